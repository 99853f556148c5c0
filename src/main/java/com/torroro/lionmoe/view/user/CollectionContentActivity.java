/*
 * Shows the items of one collection in a two-column grid, loaded 20 at a time from the
 * member-collection query. onCreate reads the fileId and title from the launching Intent, wires
 * the adapter and grid, and requests page 1. The scroll listener requests the next page when
 * scrolling stops with the last item fully visible and hasMore is true. loadPage clears hasMore
 * before each request, and the observer sets it again only for a full page of 20 or on error, so
 * idle scrolls cannot start a second load while one is pending. onComplete, also reached from
 * onError, hides whichever loading indicator is showing.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.CollectionContentAdapter;
import app.util2.ApiClient;
import app.util2.AppUtils;
import app.user.handler.CollectionContentCloseListener;
import app.user.handler.CollectionContentRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanCollectionContent;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class CollectionContentActivity extends AppCompatActivity {

    /**
     * FileId
     */
    public String fileId;
    /**
     * 收藏内容滑动刷新条
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * 收藏内容适配器
     */
    public CollectionContentAdapter adapter;
    /**
     * 收藏内容加载进度条
     */
    public ProgressBar loadProgress;
    /**
     * 收藏内容是否有下一页
     */
    public boolean hasMore = false;
    /**
     * Gson转换收藏内容列表类型
     */
    public final Type listType = new TypeToken<List<HttpBeanCollectionContent>>() {
    }.getType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_content);
        final TextView contentTitle = findViewById(R.id.collectionContent_tv_title);
        swipeRefresh = findViewById(R.id.collectionContent_swipeRefresh);
        RecyclerView recyclerView = findViewById(R.id.collectionContent_recyclerView);
        loadProgress = findViewById(R.id.collectionContent_progressBar_load);
        // getStringExtra returns null when the Intent has no such extra; the value is then sent as
        // is in every page request.
        fileId = getIntent().getStringExtra("fileId");
        final String title = getIntent().getStringExtra("title");
        contentTitle.setText(title);
        // 初始化 Adapter
        adapter = new CollectionContentAdapter(this);
        // 设置 RecyclerView的展示方式，初始 LayoutManager 为网格式
        GridLayoutManager layoutManager =
                new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The first page is requested before the refresh and scroll listeners are attached; when
        // it arrives it replaces whatever the adapter holds.
        loadPage(1);
        // 设置刷新监听器
        swipeRefresh.setOnRefreshListener(new CollectionContentRefreshListener(this));
        // 设置滚动监听器，若已加载至底部，且存在下一页，则请求更多响应数据
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is checked, so a drag or fling is evaluated once, after it
                // has fully stopped.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int currentCount = adapter.getItemCount();
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Both conditions must hold: the last item is completely visible and the last
                // reply left hasMore set. With an empty grid after a failed first load, the count
                // minus one is -1, which matches RecyclerView.NO_POSITION (-1), and hasMore is
                // true, so an idle scroll asks for 0 / 20 + 1 = page 1 again.
                if (lastVisiblePosition != currentCount - 1 || !hasMore) {
                    return;
                }
                loadProgress.setVisibility(View.VISIBLE);
                // The next page number comes from the item count and assumes every earlier page
                // held exactly 20 items: with 40 items shown, 40 / 20 + 1 requests page 3.
                loadPage(currentCount / 20 + 1);
            }
        });
        // 设置返回按钮点击监听器
        findViewById(R.id.collectionContent_ib_back).setOnClickListener(
                new CollectionContentCloseListener(this)
        );
    }

    /**
     * 填充 RecyclerView收藏内容集合
     *
     * @param pageNum int 页码
     */
    public final void loadPage(int pageNum) {
        // Clearing the flag first stops the scroll listener from requesting the same page again
        // while this request is in flight.
        hasMore = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("pageSize", "20");
        params.put("pageNum", String.valueOf(pageNum));
        ApiClient.toPresenterObservable(this, ApiClient.apiService.queryMemberCollect(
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
                // Each indicator is reset only if it is showing, so the same method serves swipe
                // refreshes, load-more requests and the first load.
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
                        "Get Collection Content ---> SUCCESS"
                );
                final String json = new Gson().toJson(bean.getData());
                // The untyped data from the reply is written back to JSON and parsed with
                // listType, so the list holds real HttpBeanCollectionContent objects.
                List<HttpBeanCollectionContent> arrayList = new Gson().fromJson(json, listType);
                // Only a page of exactly 20 items suggests there may be another; any shorter page,
                // including an empty one, leaves hasMore false and paging stops.
                if (arrayList.size() == 20) {
                    hasMore = true;
                }
                // 刷新数据，初始化 RecyclerView集合数据
                if (pageNum == 1) {
                    // Page 1 replaces the list. The removal is announced with the old size before
                    // clearing, then the new items are inserted from position 0. For example, 40
                    // old items and 12 new ones give a removal of 0 to 39, then an insertion of 0
                    // to 11.
                    final int size = adapter.getItemCount();
                    adapter.notifyItemRangeRemoved(0, size);
                    adapter.items.clear();
                    adapter.items.addAll(arrayList);
                    adapter.notifyItemRangeInserted(0, adapter.getItemCount());
                }
                // 加载更多数据，更新 RecyclerView集合数据
                else {
                    // Later pages append. The inserted range starts at the old count: 20 items
                    // plus 20 new gives a start of 40 − 20 = 20 and a count of 20.
                    adapter.items.addAll(arrayList);
                    adapter.notifyItemRangeInserted(
                            adapter.getItemCount() - arrayList.size(), arrayList.size()
                    );
                }
            }
        });
    }
}
