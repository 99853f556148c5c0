/*
 * Shows one image's details above a two-column grid of more images by the same member, paged 20 at
 * a time when the user scrolls to the end. onCreate registers with EventBus and requests the image
 * named by the "imageId" extra; MaterialDetailsConsumer handles the reply. EventBus events drive
 * three things: a posted HttpBeanMaterial reloads details, EventImageInfoNotify sets the collect
 * button's state, and a posted collection DataDTO adds the image to that collection. The material
 * field, which paging and collecting read, has to be set before those run. Registration is paired
 * with unregister in onDestroy.
 */
package com.torroro.lionmoe.view.main;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.EventImageInfoNotify;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.bean.HttpBeanMaterial;

import handler.ImageDetailsConsumer;
import handler.SelectCollectionDialog;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.DebugLog;
import ui.MaterialAdapter;
import ui.MaterialDetailsConsumer;

import util.AppUtils;
import util.BaseClickListener;
import util.HttpUtils;
import util.ImageSavedConsumer;

public class ImageDetailsActivity extends AppCompatActivity {

	/**
	 * Gate for paging. It starts false, so no page is requested until something sets it true.
	 * loadMoreImages clears it when a request starts and sets it again only after a full page of
	 * 20 or a failure, so idle scrolls cannot stack requests.
	 */
	public boolean canLoadMore = false;
	/**
	 * Current image. Its member id keys paging, and its id and url are sent when collecting.
	 */
	public HttpBeanMaterial material;
	public MaterialAdapter adapter;

	/**
	 * Gson target for decoding a page into a list of HttpBeanMaterial. The anonymous TypeToken
	 * subclass keeps the generic argument at runtime.
	 */
	public final Type listType = new TypeToken<List<HttpBeanMaterial>>() {
	}.getType();
	public ImageView imageDetails_img_material;
	public ImageView imageDetails_img_avatar;
	public TextView imageDetails_tv_userName;
	/**
	 * Its tag holds a Boolean for whether the image is collected. onImageInfoNotify writes it and
	 * collect reads it.
	 */
	public TextView imageDetails_tv_collection;
	public TextView imageDetails_tv_check;
	public TextView imageDetails_tv_authorHint;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_details);

		imageDetails_img_material = findViewById(R.id.imageDetails_img_material);
		imageDetails_img_avatar = findViewById(R.id.imageDetails_img_avatar);
		imageDetails_tv_userName = findViewById(R.id.imageDetails_tv_userName);
		imageDetails_tv_collection = findViewById(R.id.imageDetails_tv_collection);
		imageDetails_tv_check = findViewById(R.id.imageDetails_tv_check);
		imageDetails_tv_authorHint = findViewById(R.id.imageDetails_tv_authorHint);
		RecyclerView imageDetails_recyclerView = findViewById(R.id.imageDetails_recyclerView);

		// Needed for the three @Subscribe handlers below. It must be matched by the unregister in
		// onDestroy.
		EventBus.getDefault().register(ImageDetailsActivity.this);

		// Defaults to 0 when the extra is missing, and that 0 is still sent as the Id.
		int tempId = getIntent().getIntExtra("imageId", 0);

		adapter = new MaterialAdapter(ImageDetailsActivity.this);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
		imageDetails_recyclerView.setLayoutManager(layoutManager);
		imageDetails_recyclerView.setAdapter(adapter);
		imageDetails_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Paging fires only when scrolling stops. With an empty grid,
				// findLastCompletelyVisibleItemPosition gives NO_POSITION (-1), which equals
				// itemCount - 1, so this check also passes then.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					int itemCount = adapter.getItemCount();
					int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
					if (lastVisibleItem == itemCount - 1) {
						if (canLoadMore) {
							// The next page comes from integer division. With 40 items, 40 / 20 +
							// 1 = 3, so page 3 is requested.
							loadMoreImages(itemCount / 20 + 1, material.getMemberId());
						}
					}
				}
			}
		});

		// The initial load passes an empty url, while onMaterial passes null.
		// MaterialDetailsConsumer receives whichever was given.
		loadMaterial(tempId, "");

		// The anonymous subclass overrides nothing, so clicks get only BaseClickListener's own
		// behaviour.
		imageDetails_img_material.setOnClickListener(new BaseClickListener() {

		});

		/*举报按钮点击处理*/
		RxView.clicks(findViewById(R.id.imageDetails_ib_report)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ImageDetailsConsumer(this, 0)).isDisposed();

		/*下载按钮点击*/
		RxView.clicks(findViewById(R.id.imageDetails_ib_down)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ImageDetailsConsumer(this, 1)).isDisposed();

		/*收藏按钮点击处理*/
		RxView.clicks(imageDetails_tv_collection).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ImageDetailsConsumer(this, 2)).isDisposed();

		/*查看图片信息点击处理*/
		RxView.clicks(findViewById(R.id.imageDetails_tv_seePicInfo)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ImageDetailsConsumer(this, 3)).isDisposed();
	}

	/**
	 * Posts {"Id": tempId} with the global token and user id. The response and the url go to
	 * MaterialDetailsConsumer.
	 */
	public final void loadMaterial(int tempId, String url) {
		HashMap<String, String> paramMap = new HashMap<>();
		paramMap.put("Id", String.valueOf(tempId));
		HttpUtils.request(ImageDetailsActivity.this, HttpUtils.api.getImageDetails(AppUtils.token, AppUtils.userId, HttpUtils.toBody(paramMap)))
				.subscribe(new MaterialDetailsConsumer(ImageDetailsActivity.this, url)).isDisposed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(ImageDetailsActivity.this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMaterial(HttpBeanMaterial tempMaterial) {
		int tempId = tempMaterial.getId();
		loadMaterial(tempId, null);
	}

	public final void loadMoreImages(int pageNum, int memberId) {
		// Cleared before the request, so more idle scrolls at the end do nothing until this one
		// returns.
		canLoadMore = false;
		HashMap<String, String> paramMap = new HashMap<>();
		paramMap.put("pageNum", String.valueOf(pageNum));
		paramMap.put("pageSize", "20");
		paramMap.put("memberId", String.valueOf(memberId));
		HttpUtils.requestSilently(ImageDetailsActivity.this, HttpUtils.api.getMemberImages(HttpUtils.toBody(paramMap)))
				.subscribe(new Observer() {
					@Override
					public void onNext(Object o) {
						HttpBean imageInfo = (HttpBean) o;
						// The Gson returned after logging turns the untyped data back into JSON,
						// so it can be decoded again as a typed list.
						String data = DebugLog.logAndGetGson("--------------------", "Get Up More Work ---> SUCCESS").toJson(imageInfo.getData());
						List<HttpBeanMaterial> tempMaterialList = new Gson().fromJson(data, listType);
						// A page of exactly 20 reopens paging. A shorter page is taken as the
						// last, and canLoadMore stays false.
						if (tempMaterialList.size() == 20) {
							canLoadMore = true;
						}
						adapter.items.addAll(tempMaterialList);
						// The start is computed after addAll. With 20 old and 20 new items it is
						// 40 - 20 = 20, length 20.
						adapter.notifyItemRangeInserted(adapter.getItemCount() - tempMaterialList.size(), tempMaterialList.size());
					}

					@Override
					public void onError(Throwable e) {
						// A failure reopens paging. The item count has not changed, so the next
						// idle scroll asks for the same page again.
						canLoadMore = true;
					}

					@Override
					public void onComplete() {

					}

					@Override
					public void onSubscribe(Disposable d) {

					}
				});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onImageInfoNotify(EventImageInfoNotify eventImageInfoNotify) {
		// Type 0 marks the image as not collected and type 1 as collected; both update the tag and
		// the icon. Type 2 opens the collection picker. Other values are ignored.
		switch (eventImageInfoNotify.getType()) {
			case 0:
				imageDetails_tv_collection.setTag(false);
				imageDetails_tv_collection.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.home_collection_off, 0, 0, 0);
				break;
			case 1:
				imageDetails_tv_collection.setTag(true);
				imageDetails_tv_collection.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.home_collection_on, 0, 0, 0);
				break;
			case 2:
				new SelectCollectionDialog().show(getSupportFragmentManager(), "selectCollectionDialog");
				break;
		}
	}

	public final void collect(boolean isFav) {

		// The tag must already hold a Boolean, because unboxing a null tag throws. If the image is
		// already collected, isFav true only shows a toast, and false sends a cancel request whose
		// result goes to code 5.
		if ((boolean) imageDetails_tv_collection.getTag()) {
			if (isFav) {
				AppUtils.showToast(ImageDetailsActivity.this, "您已收藏该图片");
			} else {
				int tempId = material.getId();
				HashMap<String, String> paramMap = new HashMap<>();
				paramMap.put("imageId", String.valueOf(tempId));
				HttpUtils.request(ImageDetailsActivity.this, HttpUtils.api.cancelCollection(AppUtils.token, AppUtils.userId, HttpUtils.toBody(paramMap))).subscribe(new ImageDetailsConsumer(ImageDetailsActivity.this, 5)).isDisposed();
			}
		} else {
			// Needs a sticky HttpBeanCollection to have been posted. With exactly one collection
			// the image is added straight to it. Otherwise the picker opens, and the choice comes
			// back through onCollection.
			List<HttpBeanCollection.DataDTO> tempList = EventBus.getDefault().getStickyEvent(HttpBeanCollection.class).getData();
			if (tempList.size() == 1) {
				addToCollection(material.getId(), material.getUrl(), tempList.get(0).getId());
			} else {
				new SelectCollectionDialog().show(getSupportFragmentManager(), "selectCollectionDialog");
			}

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCollection(HttpBeanCollection.DataDTO collection) {
		addToCollection(material.getId(), material.getUrl(), collection.getId());
	}

	public final void addToCollection(int imageId, String imageUrl, int fileId) {
		HashMap<String, String> paramMap = new HashMap<>();
		paramMap.put("imageId", String.valueOf(imageId));
		paramMap.put("imageUrl", imageUrl);
		paramMap.put("fileId", String.valueOf(fileId));
		// The result goes to ImageDetailsConsumer with code 4. The same consumer takes 0 to 3 from
		// the report, download, collect and picture-info buttons, and 5 from a cancel.
		HttpUtils.request(ImageDetailsActivity.this, HttpUtils.api.addCollection(AppUtils.token, AppUtils.userId, HttpUtils.toBody(paramMap))).subscribe(new ImageDetailsConsumer(ImageDetailsActivity.this, 4)).isDisposed();
	}

	/**
	 * Glide target for downloads. It saves the bitmap to MediaStore under a timestamped name.
	 */
	public final CustomTarget<Bitmap> bitmapTarget = new CustomTarget() {
		@Override
		public void onResourceReady(Object o, Transition transition) {
			Bitmap resource = (Bitmap) o;
			String desc = "lionmoe" + System.currentTimeMillis() + ".jpg";
			String url = MediaStore.Images.Media.insertImage(getContentResolver(), resource, desc, "");
			// insertImage returns null on failure, and then ImageSavedConsumer is not called. Here
			// this is the anonymous CustomTarget, not the activity.
			Optional.ofNullable(url).ifPresent(new ImageSavedConsumer(this));
		}

		@Override
		public void onLoadCleared(Drawable drawable) {

		}
	};
}
