/*
 * Lists the user's download records, 20 per page, with pull to refresh, a select-all checkbox and
 * a throttled batch-delete button. Paging uses the same hasMore protocol as the other list
 * screens: loadPage clears the flag, and the scroll listener requests the next page only when the
 * list is idle, the last item is fully visible and the flag is set. In this file, onError is the
 * only place that sets hasMore back to true. A successful reply is passed, with its page number,
 * to DownRecordPageConsumer, which receives the activity. onComplete hides whichever indicator is
 * showing, on success and, through onError, on failure.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.DownRecordAdapter;
import app.util2.ApiClient;
import app.util2.AppUtils;
import app.user.handler.BatchDeleteConsumer;
import app.user.handler.DownRecordCloseListener;
import app.user.handler.DownRecordPageConsumer;
import app.user.handler.DownRecordRefreshListener;
import app.user.handler.OptionalWrapFunction;
import app.user.handler.SelectAllCheckListener;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import com.google.gson.reflect.TypeToken;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanDownRecord;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class DownRecordActivity extends AppCompatActivity {

    /**
     * 下载记录是否有下一页
     */
    public boolean hasMore = false;
    /**
     * 下载记录滑动刷新条
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * 下载记录适配器
     */
    public DownRecordAdapter adapter;
    /**
     * 下载记录加载进度条
     */
    public ProgressBar loadProgress;
    /**
     * 下载记录全选多选框组件
     */
    public CheckBox selectAll;
    /**
     * Gson转换下载记录列表类型
     */
    public final Type listType = new TypeToken<List<HttpBeanDownRecord>>() {
    }.getType();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_record);
        swipeRefresh = findViewById(R.id.downRecord_swipeRefresh);
        RecyclerView recyclerView = findViewById(R.id.downRecord_recyclerView);
        loadProgress = findViewById(R.id.downRecord_progressBar_load);
        // selectAll is kept in a field because the select-all listener and other handlers that
        // receive this activity can reach it.
        selectAll = findViewById(R.id.downRecord_cb_selectAll);
        // 初始化 Adapter
        adapter = new DownRecordAdapter(this);
        // 设置 RecyclerView的展示方式，初始 LayoutManager 为列表式
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadPage(1);
        // 设置刷新监听器
        swipeRefresh.setOnRefreshListener(new DownRecordRefreshListener(this));
        // 设置滚动监听器，若已加载至底部，且存在下一页，则请求更多响应数据
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is checked, so each drag or fling is evaluated once, after
                // it stops.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int currentCount = adapter.getItemCount();
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisiblePosition != currentCount - 1 || !hasMore) {
                    return;
                }
                loadProgress.setVisibility(View.VISIBLE);
                // The next page is derived from the count at 20 per page: 60 records gives 60 / 20
                // + 1 = page 4. This holds only if every earlier page was full.
                loadPage(currentCount / 20 + 1);
            }
        });
        // 设置全选多选框监听器
        selectAll.setOnCheckedChangeListener(new SelectAllCheckListener(this));
        // 设置删除点击监听器
        RxView.clicks(
                findViewById(R.id.downRecord_bt_delete)
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new BatchDeleteConsumer(this)
        ).isDisposed();
        // 设置返回按钮点击监听器
        findViewById(R.id.downRecord_ib_back).setOnClickListener(new DownRecordCloseListener(this));
    }

    /**
     * 填充 RecyclerView下载记录集合
     *
     * @param pageNum int 页码
     */
    public final void loadPage(int pageNum) {
        // Clearing the flag before the request keeps idle scrolls from requesting the same page
        // again while this one is pending.
        hasMore = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");
        ApiClient.toPresenterObservable(this, ApiClient.apiService.queryDownloadRecords(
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
                Log.i("--------------------", "Get Down Record ---> SUCCESS");
                // Null data skips the page consumer entirely. The consumer also runs only if
                // OptionalWrapFunction returns a non-empty Optional, and it gets pageNum so it can
                // tell a refresh from an appended page.
                Optional.ofNullable(bean.getData()).flatMap(
                        OptionalWrapFunction.INSTANCE
                ).ifPresent(new DownRecordPageConsumer(DownRecordActivity.this, pageNum));
            }
        });
    }
}
