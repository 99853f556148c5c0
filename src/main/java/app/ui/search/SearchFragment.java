/*
 * Shows search results in a two-column grid and fetches them 20 per page. loadSearchPage is the
 * single entry for requests: the first load, pull-to-refresh, Enter in the keyword box, the cancel
 * button and scrolling to the end all call it. Each response is decrypted and handed to
 * SearchResultConsumer, which replaces the list for page 1 or appends, and sets hasMore when a
 * full page arrived. keyword and hasMore are shared with the helper classes, which read and write
 * them directly.
 */
package app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.Fragment;

import app.ui.adapter.SearchMaterialAdapter;
import app.util2.ApiClient;
import app.util2.AppUtils;

import com.google.gson.reflect.TypeToken;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanMaterial;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 搜索
 */
public class SearchFragment extends Fragment {

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * HttpBeanMaterial items rather than maps.
     */
    public final Type listType = new TypeToken<List<HttpBeanMaterial>>() {
    }.getType();

    public Context context;
    /**
     * Current search text; null means no content parameter is sent. SearchKeyListener sets it and
     * ClearSearchConsumer resets it.
     */
    public String keyword = null;
    /**
     * Cleared before each request; set again only when a response holds exactly 20 items or when a
     * request fails.
     */
    public boolean hasMore = false;

    public SearchMaterialAdapter adapter;

    public SwipeRefreshLayout refreshLayout;
    public ProgressBar        loadingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = view.getContext();

        // 视图
        final EditText       etKeyword    = view.findViewById(R.id.search_et_content);
        final Button         btCancel     = view.findViewById(R.id.search_bt_cancel);
        final RecyclerView   recyclerView = view.findViewById(R.id.search_recyclerView);
        refreshLayout = view.findViewById(R.id.search_swipeRefresh);
        loadingBar = view.findViewById(R.id.search_progressBar_load);

        final InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 加载热门并设置 LayoutManager
        adapter = new SearchMaterialAdapter(this.context);
        final GridLayoutManager layoutManager = new GridLayoutManager(this.context, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // First load of page 1 with the current keyword field, which is null unless a search was
        // made.
        loadSearchPage(1, keyword);

        // 刷新
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));

        // 分页加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only once scrolling stops, and only when the last adapter item is fully
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final int itemCount = adapter.getItemCount();
                    if(layoutManager.findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                        if (hasMore) {
                            loadingBar.setVisibility(View.VISIBLE);
                            // Next page number comes from the item count: with 40 items loaded it
                            // requests 40 / 20 + 1 = 3.
                            loadSearchPage(itemCount / 20 + 1, keyword);
                        }
                    }
                }
            }
        });

        // 软键盘搜索事件
        etKeyword.setOnKeyListener(new SearchKeyListener(this, etKeyword));

        // 清空事件
        btCancel.setOnClickListener(new SearchClearClickListener(this, etKeyword, inputManager));
    }

    public final void loadSearchPage(int pageNum, String keyword) {
        // Cleared first so scroll events during the request cannot start a second load.
        hasMore = false;
        final HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");
        // The parameter keyword, not the field, decides whether content is added.
        Optional.ofNullable(keyword).ifPresent(new KeywordParamConsumer(params, keyword));

        // 获取搜索结果
        ApiClient.toPresenterObservable(this.context, ApiClient.apiService.queryImageDepoByCount(ApiClient.buildJsonBody(params)))
            .subscribe(new Observer() {

                @Override
                public void onComplete() {
                    // Stops whichever indicator started this request: the swipe spinner for a
                    // refresh, the bottom bar for a page load.
                    if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                    if (loadingBar.getVisibility() == View.VISIBLE) loadingBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onSubscribe(final Disposable d) {
                    // Nothing
                }

                @Override
                public void onError(final Throwable t) {
                    // Lets the next idle scroll at the end retry; the item count is unchanged, so
                    // the same page number is requested.
                    hasMore = true;
                    // No onComplete follows an error, so the indicators are hidden here as well.
                    onComplete();
                }

                @Override
                public void onNext(final Object value) {
                    Log.i("--------------------", "Get Hot Collection Img ---> SUCCESS");
                    // The data is decrypted from its string form; a null result is skipped,
                    // otherwise SearchResultConsumer parses it and updates the adapter for
                    // pageNum.
                    Optional.ofNullable(AppUtils.decryptAes(((HttpBean) value).getData().toString()))
                        .ifPresent(new SearchResultConsumer(SearchFragment.this, pageNum));
                }

            });
    }

}
