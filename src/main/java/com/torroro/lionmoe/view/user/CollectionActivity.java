/*
 * Lists the member's collections in a vertical RecyclerView, with swipe actions and
 * pull-to-refresh. The ItemTouchHelper, the adapter and the scroll listener all share one
 * SwipeActionCallback, so all three act on the same swiped row. loadPage fetches the first page
 * and hands the result to CollectionAcceptor along with this activity. The activity also serves as
 * the adapter's CollectionDialogCallback.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.CollectionAdapter;
import app.user.handler.CollectionAcceptor;
import app.user.handler.CollectionCloseListener;
import app.user.handler.CollectionCreateAction;
import app.user.handler.CollectionDialogCallback;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import app.util2.SwipeActionCallback;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class CollectionActivity extends AppCompatActivity implements CollectionDialogCallback {

    /**
     * Public, and set before the first loadPage runs, so any handler holding this activity can
     * reach it.
     */
    public SwipeRefreshLayout refreshLayout;

    public static final int DEFAULT_VALUE = 0;

    public CollectionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        refreshLayout = findViewById(R.id.collection_swipeRefresh);
        RecyclerView recyclerView = findViewById(R.id.collection_recyclerView);
        //实现拖曳和滑动删除的辅助类
        SwipeActionCallback callback = new SwipeActionCallback(AppUtils.dpToPx(CollectionActivity.this, 100.0F));
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        //创建Adapter
        adapter = new CollectionAdapter(CollectionActivity.this, callback, CollectionActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        //初始化数据
        loadPage();
        // A pull reloads the same first page rather than fetching a next one.
        refreshLayout.setOnRefreshListener(() -> {
            loadPage();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, resets the callback's
                // active item.
                callback.resetActiveItem();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

        });

        RxView.clicks(findViewById(R.id.collection_bt_create))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new CollectionCreateAction(CollectionActivity.this)).isDisposed();

        findViewById(R.id.collection_ib_back).setOnClickListener(new CollectionCloseListener(CollectionActivity.this));
    }

    /**
     * Sends the same request as MainActivity.loadCollection: page 1 with 20 items. The result goes
     * to CollectionAcceptor instead of being posted as a sticky event.
     */
    public final void loadPage() {
        HashMap<String, String> hashMap = Utils.mapOf2("pageNum", "1",
                "pageSize", "20");
        ApiClient.toSimpleObservable(CollectionActivity.this,
                ApiClient.apiService.queryMemberFileList(AppUtils.userId, AppUtils.token,
                        ApiClient.buildJsonBody(hashMap)))
                .subscribe(new CollectionAcceptor(CollectionActivity.this)).isDisposed();
    }

}
