/*
 * Lists the user's uploaded creations, 10 per page, with pull to refresh, swipe-to-reveal row
 * actions, an upload button and a back button. One SwipeActionCallback instance is attached to the
 * RecyclerView through ItemTouchHelper and handed to the adapter and the refresh listener, so they
 * all share the same swipe state. Paging follows the same hasMore protocol as the other list
 * screens: loadPage clears the flag and a full page of 10 sets it again. When a page comes back
 * short, an extra item with id 0 is appended after the real items. The activity itself is passed
 * to the adapter as its CreationDeleteCallback.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.CreationAdapter;
import app.util2.ApiClient;
import app.util2.AppUtils;
import app.util2.SwipeActionCallback;
import app.user.handler.CreationCloseClickListener;
import app.user.handler.CreationDeleteCallback;
import app.user.handler.CreationUploadNavigator;
import app.user.handler.RefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanCreation;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CreationActivity extends AppCompatActivity implements CreationDeleteCallback {

    /**
     * 创作内容是否有下一页
     */
    public boolean hasMore = false;
    /**
     * 创作内容滑动刷新条
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * 创作内容适配器
     */
    public CreationAdapter adapter;
    /**
     * 创作内容加载进度条
     */
    public ProgressBar loadProgress;
    /**
     * Gson转换创作内容列表类型
     */
    public final Type listType = new TypeToken<List<HttpBeanCreation>>() {
    }.getType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        swipeRefresh = findViewById(R.id.creation_swipeRefresh);
        loadProgress = findViewById(R.id.creation_progressBar_load);
        final RecyclerView recyclerView = findViewById(R.id.creation_recyclerView);
        // Rows are sized to the screen width less 20 dp, in pixels. The swipe callback gets a 50
        // dp action width for the area a swipe opens.
        final int itemWidth = AppUtils.screenWidth - AppUtils.dpToPx(this, 20.0F);
        final int actionWidth = AppUtils.dpToPx(this, 50.0F);
        SwipeActionCallback actionCallback = new SwipeActionCallback(actionWidth);
        new ItemTouchHelper(actionCallback).attachToRecyclerView(recyclerView);
        // The last argument is this activity in its role as CreationDeleteCallback, so delete
        // actions from a row call back into this screen.
        adapter = new CreationAdapter(this, itemWidth, actionCallback, this);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadPage(1);
        // 设置刷新监听器，下滑刷新数据
        swipeRefresh.setOnRefreshListener(new RefreshListener(this, actionCallback));
        // 设置滚动监听器，若已加载至底部，且存在下一页，则请求更多响应数据
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any change of scroll state, not only idle, first closes the row that is swiped
                // open, so no row stays open while the list moves.
                actionCallback.resetActiveItem();
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int currentCount = adapter.getItemCount();
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisiblePosition != currentCount - 1 || !hasMore) {
                    return;
                }
                loadProgress.setVisibility(View.VISIBLE);
                // With 10 items per page, 30 items shown gives 30 / 10 + 1 = page 4. This relies
                // on every earlier page having been full.
                loadPage(currentCount / 10 + 1);
            }
        });
        // 设置发布点击监听器
        RxView.clicks(
                findViewById(R.id.creation_ib_upload)
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new CreationUploadNavigator(this)
        ).isDisposed();
        // 设置返回按钮点击监听器
        findViewById(R.id.creation_ib_back).setOnClickListener(
                new CreationCloseClickListener(this)
        );
    }

    /**
     * 填充 RecyclerView创作内容集合
     *
     * @param pageNum int 页码
     */
    public final void loadPage(int pageNum) {
        // Clearing the flag before the request stops the scroll listener from asking for the same
        // page twice while this one is pending.
        hasMore = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        ApiClient.toPresenterObservable(this, ApiClient.apiService.queryUploadedImages(
                AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(params)
        )).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {}
            @Override
            public void onError(Throwable t) {
                // After a failure, hasMore is set again so that scrolling to the bottom retries
                // the load. No onComplete follows an error, so the indicators are hidden here too.
                hasMore = true;
                onComplete();
            }
            @Override
            public void onComplete() {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                if (loadProgress.getVisibility() == View.VISIBLE) {
                    loadProgress.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onNext(Object value) {
                HttpBean bean = (HttpBean) value;
                Log.i(
                        "--------------------",
                        "Get Up Load Creation ---> SUCCESS"
                );
                final String json = new Gson().toJson(bean.getData());
                List<HttpBeanCreation> arrayList = new Gson().fromJson(json, listType);
                // 刷新数据，初始化 RecyclerView集合数据
                if (pageNum == 1) {
                    // On a refresh, the removal is announced only when items exist. The new items
                    // are then inserted from position 0, which also drops a placeholder left by an
                    // earlier short page.
                    if (adapter.items.size() != 0) {
                        final int size = adapter.getItemCount();
                        adapter.notifyItemRangeRemoved(0, size);
                        adapter.items.clear();
                    }
                    adapter.items.addAll(arrayList);
                    adapter.notifyItemRangeInserted(
                            0, adapter.getItemCount()
                    );
                }
                // 加载更多数据，更新 RecyclerView集合数据
                else {
                    // Appended items are announced from the old count onwards: 10 items plus 10
                    // new gives an insertion starting at 10 with a count of 10.
                    adapter.items.addAll(arrayList);
                    adapter.notifyItemRangeInserted(
                            adapter.getItemCount() - arrayList.size(),
                            arrayList.size()
                    );
                }
                // Exactly 10 items keeps paging on. Fewer, including none, appends a placeholder
                // with id 0 instead and leaves hasMore false. For example, a first page of 4 holds
                // 5 entries, with the placeholder at position 4.
                if (arrayList.size() == 10) {
                    hasMore = true;
                } else {
                    // 在末尾添加 id 为 0 的占位项
                    HttpBeanCreation creation = new HttpBeanCreation();
                    creation.setId(0);
                    adapter.items.add(creation);
                    adapter.notifyItemInserted(adapter.getItemCount() - 1);
                }
            }
        });
    }
}
