/*
 * Shows one image and a two-column grid of its author's other works, and lets the user collect or
 * uncollect it, report it, save it and open its details. onCreate reads imageId and memberId from
 * the intent and starts three requests at once: image info, collection status and the first page
 * of works. Each button's clicks are throttled and passed to a consumer built with this activity.
 * The public fields hold the state these paths share. The collect and paging paths read material,
 * so they assume it has already been assigned. canLoadMore keeps a second page request from
 * starting while one is still in flight.
 */
package com.torroro.lionmoe.view.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;

import app.home.imagedetail.CollectToggleConsumer;
import app.home.imagedetail.CancelCollectionConsumer;
import app.home.imagedetail.CollectConsumer;
import app.home.imagedetail.CollectionIconObserver;
import app.home.imagedetail.CollectionStatusConsumer;
import app.home.imagedetail.ImageDetailsPageConsumer;
import app.home.imagedetail.ImageInfoConsumer;
import app.home.imagedetail.ImageInfoDialogConsumer;
import app.home.imagedetail.ImageSelectListener;
import app.home.imagedetail.ReportOpenConsumer;
import app.home.imagedetail.SaveSuccessConsumer;
import app.home.imagedetail.VipStatusConsumer;
import app.home.imagedetail.SelectCollectionDialogFragment;
import app.ui.adapter.ImageDetailsAdapter;
import app.ui.viewmodel.BooleanStateViewModel;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import app.util2.DoubleClickListener;

import org.greenrobot.eventbus.EventBus;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.bean.HttpBeanMaterial;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ImageDetailsActivity extends AppCompatActivity implements ImageSelectListener {
    public ImageView materialImage,avatarImage;
    public TextView userNameText,collectionText,checkText,authorHintText;
    /**
     * The displayed image. collectOrCancel and collectImage read its id, memberId and url, and the
     * scroll listener reads its memberId, so each of these paths expects it to be non-null.
     */
    public HttpBeanMaterial material;
    public ImageDetailsAdapter adapter;
    /**
     * Chooses the branch in collectOrCancel: true leads to cancelling, false to collecting. It
     * starts false.
     */
    public boolean isCollected;
    /**
     * Its state LiveData drives the collection icon through CollectionIconObserver.
     */
    public BooleanStateViewModel viewModel;
    /**
     * Paging gate. It starts false, loadMoreImages clears it before every request, and the onError
     * path below sets it back to true. The scroll listener loads a page only while it is true.
     */
    public boolean canLoadMore = false;
    /**
     * Fallback for a missing int extra, so an absent imageId or memberId is sent to the server as
     * 0.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Gson type token for List<HttpBeanMaterial>. The anonymous TypeToken subclass keeps the
     * generic argument that a plain class literal loses to erasure.
     */
    public final Type materialListType = new TypeToken<List<HttpBeanMaterial>>() {}.getType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);

        materialImage = findViewById(R.id.imageDetails_img_material);
        avatarImage = findViewById(R.id.imageDetails_img_avatar);
        userNameText = findViewById(R.id.imageDetails_tv_userName);
        collectionText = findViewById(R.id.imageDetails_tv_collection);
        checkText = findViewById(R.id.imageDetails_tv_check);
        authorHintText = findViewById(R.id.imageDetails_tv_authorHint);
        RecyclerView recyclerView = findViewById(R.id.imageDetails_recyclerView);

        // Used for the info and status requests. The paging request uses memberId below.
        int imageId = getIntent().getIntExtra("imageId", DEFAULT_VALUE);
        int memberId = getIntent().getIntExtra("memberId", DEFAULT_VALUE);

        // The provider is scoped to this activity, so the same ViewModel is returned after a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(BooleanStateViewModel.class);
        viewModel.state.observe(this, new CollectionIconObserver(this));
        // Puts the icon in the uncollected state before the status request answers.
        viewModel.state.setValue(false);

        adapter = new ImageDetailsAdapter(this,this);
        // Two columns, vertical, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2, GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //滑动到底部时加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only once scrolling stops, which gives one check per fling instead of one
                // per scroll frame.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = adapter.getItemCount();
                    // Returns -1 when no item is fully visible. On an empty adapter itemCount - 1
                    // is also -1, so the equality below still holds and a load is attempted if
                    // canLoadMore is true.
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    if(lastVisibleItem == (itemCount - 1)) {
                        if(canLoadMore) {
                            // Assumes full pages of 20, matching pageSize in loadMoreImages. For
                            // example, 40 items loaded gives 40 / 20 + 1 = page 3.
                            int pageNum = (itemCount / 20) + 1;
                            // Later pages take the author id from material, not from the intent's
                            // memberId.
                            loadMoreImages(pageNum, material.getMemberId());
                        }
                    }
                }
            }
        });

        // All three requests run independently, so their responses can arrive in any order.
        loadImageInfo(imageId);
        loadCollectionStatus(imageId);
        // The first page uses the memberId extra, because material may not be loaded yet.
        loadMoreImages(1, memberId);

        // An anonymous subclass with no overrides, so every behaviour comes from
        // DoubleClickListener itself.
        materialImage.setOnClickListener(new DoubleClickListener() {});


        // throttleFirst lets the first click through and drops any further clicks for one second.
        // This keeps a double tap from sending two collect requests.
        RxView.clicks(collectionText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new CollectToggleConsumer(this))
                .isDisposed();


        RxView.clicks(findViewById(R.id.imageDetails_tv_seePicInfo))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ImageInfoDialogConsumer(this))
                .isDisposed();


        RxView.clicks(findViewById(R.id.imageDetails_ib_report))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ReportOpenConsumer(this))
                .isDisposed();



        RxView.clicks(findViewById(R.id.imageDetails_ib_down))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new VipStatusConsumer(this))
                .isDisposed();

    }


    /**
     * @function 收藏或取消收藏当前展示的图片信息
     */
    public final void collectOrCancel(boolean collectOnly) {
        if (isCollected) {
            // An already collected image with collectOnly true only shows a toast; the cancel request is
            // sent only when collectOnly is false.
            if (collectOnly) {
                AppUtils.showToast(this, "您已收藏该图片");
                return;
            }
            //取消收藏当前图片
            int imageId = material.getId();
            HashMap<String, String> bodyMap = new HashMap<>();
            bodyMap.put("imageId", String.valueOf(imageId));

            // The body carries only imageId. The user id and token go as separate arguments, and
            // CancelCollectionConsumer handles the result.
            ApiClient.
                    toSimpleObservable(this, ApiClient.apiService.removeMemberCollect(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(bodyMap)))
                    .subscribe(new CancelCollectionConsumer(this)).isDisposed();


        } else {
            //收藏当前图片
            HttpBeanCollection collection = EventBus.getDefault().getStickyEvent(HttpBeanCollection.class);
            // Requires a sticky HttpBeanCollection event to have been posted before this point.
            // getStickyEvent returns null when there is none, and the next call would then fail.
            List<HttpBeanCollection.DataDTO> data = collection.getData();
            // Exactly one folder is collected into directly. Zero folders or two or more open the
            // selection dialog with the whole list.
            if (data.size() == 1) {
                //只有一个收藏夹时直接收藏到该文件夹中
                collectImage(material.getMemberId(), material.getId(), material.getUrl(), data.get(0).getId());
            } else {
                //展示dialog让用户选择收藏到哪一个文件夹中
                SelectCollectionDialogFragment selectCollectionDialogFragment = new SelectCollectionDialogFragment(this, data);
                // Shown under the tag "selectCollectionDialog" in this activity's fragment
                // manager.
                selectCollectionDialogFragment.show(getSupportFragmentManager(), "selectCollectionDialog");
            }
        }
    }


    /**
     * @function 收藏到指定文件夹中
     * @param authorId 作者id
     * @param imageId 图片id
     * @param imageUrl 图片链接
     * @param collectId 收藏夹id
     */
    public final void collectImage(int authorId, int imageId, String imageUrl, int collectId) {
        // Every value is sent as a string. The folder id goes under the key fileId.
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("authorId", String.valueOf(authorId));
        bodyMap.put("imageId", String.valueOf(imageId));
        bodyMap.put("imageUrl", imageUrl);
        bodyMap.put("fileId", String.valueOf(collectId));

        // CollectConsumer handles the response.
        ApiClient.
                toSimpleObservable(this,ApiClient.apiService.addMemberCollect(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(bodyMap)))
                .subscribe(new CollectConsumer(this)).isDisposed();
    }


    /**
     * @function 获取该用户更多的作品
     * @param pageNum 请求页数
     * @param memberId 用户id
     */
    public final void loadMoreImages(int pageNum, int memberId) {
        // Cleared before the request so that scroll stops during the request cannot start a
        // duplicate page load.
        canLoadMore = false;
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("pageNum", String.valueOf(pageNum));
        // Must stay equal to the divisor 20 in the scroll listener, or the page numbers computed
        // there will be wrong.
        bodyMap.put("pageSize", "20");
        bodyMap.put("memberId", String.valueOf(memberId));

        ApiClient.toPresenterObservable(this,ApiClient.apiService.queryImageDepoByMemberId(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(bodyMap)))
                .subscribe(new PageObserver(this) {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // The response data is encrypted text. decryptAes turns it into a string,
                        // and a null result skips the page consumer.
                        HttpBean result = (HttpBean) value;
                        Log.i("--------------------", "Get Up More Work ---> SUCCESS");
                        Optional.ofNullable(AppUtils.decryptAes(result.getData().toString()))
                                .ifPresent(new ImageDetailsPageConsumer(this));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enables paging so that a later scroll stop can retry the same page.
                        canLoadMore = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * @function 保存当前显示的图片
     */
    public final SaveTarget downloadTarget = new SaveTarget(this) {
        @Override
        public void onResourceReady(Bitmap resource, Transition transition) {
            // The name is lionmoe followed by the current epoch milliseconds and .jpg, so each
            // save gets a distinct title.
            String filename = Utils.newBuilder("lionmoe").append(System.currentTimeMillis()).append(".jpg").toString();
            // insertImage returns the new image's URL string, or null if the insert fails.
            String insert = MediaStore.Images.Media.insertImage(getContentResolver(),
                    resource,
                    filename,
                    "");
            // Runs the success consumer only when a URL came back. Here this is the SaveTarget,
            // which carries the activity.
            Optional.ofNullable(insert).ifPresent(new SaveSuccessConsumer(this)
            );
        }
        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    };

    /**
     * @function 获取当前展示的图片的更多信息
     * @param imageId 图片id
     */
    public final void loadImageInfo(int imageId) {
        HashMap<String, String> bodyMap = new HashMap<>();
        // This request uses the key "Id", while the other requests in this class use "imageId".
        bodyMap.put("Id", String.valueOf(imageId));

        ApiClient.
                toSimpleObservable(this,ApiClient.apiService.queryImageDepoById(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(bodyMap)))
                .subscribe(new ImageInfoConsumer(this)).isDisposed();
    }


    /**
     * @function 查询当前图片的收藏状态
     * @param imageId 图片id
     */
    public final void loadCollectionStatus(int imageId) {
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("imageId", String.valueOf(imageId));

        // CollectionStatusConsumer handles the answer.
        ApiClient.
                toSimpleObservable(this,ApiClient.apiService.queryMemberCollectByImageAndMember(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(bodyMap)))
                .subscribe(new CollectionStatusConsumer(this)).isDisposed();
    }

    /** The observer of a page of more works; the page consumer reaches the activity through it. */
    public abstract static class PageObserver implements Observer {
        /**
         * Set once in the constructor. An anonymous subclass passes itself to consumers, and they
         * use this field to reach the activity.
         */
        public final ImageDetailsActivity activity;

        public PageObserver(ImageDetailsActivity activity) {
            this.activity = activity;
        }
    }

    /** The Glide target that saves the loaded bitmap; the success consumer toasts on its activity. */
    public abstract static class SaveTarget extends CustomTarget<Bitmap> {
        public final ImageDetailsActivity activity;

        public SaveTarget(ImageDetailsActivity activity) {
            this.activity = activity;
        }
    }
}
