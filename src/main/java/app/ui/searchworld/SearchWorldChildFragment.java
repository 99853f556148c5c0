/*
 * Shows one tab's materials in a two-span staggered grid and fetches them 20 per page, filtered by
 * the type passed in. loadPage runs for the first load, for pull-to-refresh through
 * WorldChildRefreshListener, and when scrolling stops near the end. Each response is decrypted and
 * handed to WorldMaterialConsumer, which replaces or appends items and sets hasMore when a full
 * page arrives.
 */
package app.ui.searchworld;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.Fragment;

import app.ui.adapter.SearchWorldMaterialAdapter;
import app.util2.ApiClient;
import app.util2.AppUtils;

import com.google.gson.reflect.TypeToken;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanSearchWorldMaterial;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 画集世界-tab
 */
public class SearchWorldChildFragment extends Fragment {

    public Context context;
    public boolean hasMore = false;
    /**
     * Reused buffer for the last fully visible position of each of the grid's two spans; its
     * length must be at least the span count.
     */
    public final int[] lastPositions = new int[2];

    /**
     * Pixel width handed to the adapter; SearchWorldFragment computes it as half the usable screen
     * width.
     */
    public final int itemWidth;
    /**
     * Sent as the type parameter of every page request.
     */
    public final String type;
    public final Type materialType = new TypeToken<List<HttpBeanSearchWorldMaterial>>() {
    }.getType();

    public SearchWorldMaterialAdapter adapter;

    public SwipeRefreshLayout refreshLayout;
    public ProgressBar loadingBar;

    public SearchWorldChildFragment(int itemWidth, String type) {
        this.itemWidth = itemWidth;
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_world_child, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = view.getContext();

        // 视图
        refreshLayout = view.findViewById(R.id.searchWorldChild_swipeRefresh);
        loadingBar = view.findViewById(R.id.searchWorldChild_progressBar_load);
        final RecyclerView recyclerView = view.findViewById(R.id.searchWorldChild_recyclerView);

        // 加载物料并设置 LayoutManager
        adapter = new SearchWorldMaterialAdapter(this.context, itemWidth);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
        );
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // First load of page 1 for this tab's type.
        loadPage(1);

        // 刷新
        refreshLayout.setOnRefreshListener(new WorldChildRefreshListener(this));

        // 分页加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // last completely visible position of each span
                    int[] lastPositions = layoutManager.findLastCompletelyVisibleItemPositions(SearchWorldChildFragment.this.lastPositions);
                    // The larger of the two spans' positions measures how far down the grid is
                    // shown.
                    int maxPosition = Math.max(lastPositions[0], lastPositions[1]);
                    final int itemCount = adapter.getItemCount();
                    // Loads early, once one of the last three items is fully visible: with 40
                    // items the threshold is position 37.
                    if (maxPosition >= itemCount - 3) {
                        if (hasMore) {
                            loadingBar.setVisibility(View.VISIBLE);
                            // Next page from the item count: 40 items gives 40 / 20 + 1 = 3.
                            loadPage(itemCount / 20 + 1);
                        }
                    }
                }
            }
        });
    }

    public final void loadPage(int pageNum) {
        // Cleared before the request so further idle scrolls do not start a duplicate load while
        // it runs.
        hasMore = false;
        final HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");
        params.put("type", type);

        // 获取搜索结果
        ApiClient.toPresenterObservable(this.context, ApiClient.apiService.queryForeignImages(ApiClient.buildJsonBody(params)))
            .subscribe(new Observer<HttpBean>() {

                @Override
                public void onComplete() {
                    // Hides whichever indicator this request started: the refresh spinner or the
                    // bottom loading bar.
                    if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                    if (loadingBar.getVisibility() == View.VISIBLE) loadingBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onSubscribe(final Disposable d) {
                    // Nothing
                }

                @Override
                public void onError(final Throwable t) {
                    // Re-enabled on failure so a later idle scroll near the end retries the same
                    // page, as the item count has not changed.
                    hasMore = true;
                    // No onComplete follows an error, so the indicators are hidden here as well.
                    onComplete();
                }

                @Override
                public void onNext(final HttpBean value) {
                    Log.i("--------------------", "Get Search World Material ---> SUCCESS");
                    // A null decrypt result is skipped; otherwise WorldMaterialConsumer parses the
                    // list and updates the adapter for pageNum.
                    Optional.ofNullable(AppUtils.decryptAes(value.getData().toString()))
                        .ifPresent(new WorldMaterialConsumer(SearchWorldChildFragment.this, pageNum));
                }

            });
    }

}
