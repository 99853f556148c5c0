/*
 * Shows a vertical list of materials for one second-level label, loaded 10 per page through
 * queryImageDepo. The first page loads when the view is created and again on swipe refresh,
 * replacing the list each time. Reaching the last item while scrolling is idle requests the next
 * page and appends it. canLoadMore gates paging: each request clears it, and it is set again by a
 * full page or by an error, so scrolling cannot start another page request while one is pending.
 */
package app.home.imagedetail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.HomeMaterialAdapter;
import app.util2.ApiClient;
import app.util2.AppUtils;

import com.google.gson.Gson;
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

public class HomeChildFragment extends Fragment {

    /**
     * itemWidth is handed to HomeMaterialAdapter; twoLabelId is sent with every page request.
     */
    public final int itemWidth;
    public final int twoLabelId;
    public Context context;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public HomeMaterialAdapter adapter;

    /**
     * Starts false, so scrolling loads nothing until the first page has answered.
     */
    public boolean canLoadMore = false;
    public final Type materialType = new TypeToken<List<HttpBeanMaterial>>() {
    }.getType();

    public HomeChildFragment(int itemWidth, int twoLabelId) {
        this.itemWidth = itemWidth;
        this.twoLabelId = twoLabelId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_child, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // context and the views below are stored in fields because loadMaterials and its observer
        // use them, so loadMaterials must not run before this method has set them.
        context = view.getContext();

        /*Binding*/
        refreshLayout = view.findViewById(R.id.homeChild_swipeRefresh);
        RecyclerView recyclerView = view.findViewById(R.id.homeChild_recyclerView);
        progressBar = view.findViewById(R.id.homeChild_progressBar_load);

        /*Adapter*/
        adapter = new HomeMaterialAdapter(context, itemWidth);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        /*Load*/
        loadMaterials(1);

        /*Refresh*/
        refreshLayout.setOnRefreshListener(() -> {
            loadMaterials(1);
        });

        /*Load More*/
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This holds the item count, not a position; the last item's position is this
                    // value minus 1.
                    int lastItemPosition = adapter.getItemCount();
                    int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition == lastItemPosition - 1 && canLoadMore) {
                        progressBar.setVisibility(View.VISIBLE);
                        // The page number follows from the count of items held: with 20 items, 20
                        // / 10 + 1 asks for page 3, matching pages of 10.
                        loadMaterials(lastItemPosition / 10 + 1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public final void loadMaterials(int pageNum) {
        // Cleared before the request so that a scroll arriving in the meantime cannot trigger a
        // duplicate load.
        canLoadMore = false;
        var body = new HashMap<String, String>();
        body.put("twoLabelId", String.valueOf(twoLabelId));
        body.put("pageNum", String.valueOf(pageNum));
        // A page size of 10 matches the divisor used to compute page numbers and the full-page
        // test in onNext.
        body.put("pageSize", "10");
        ApiClient.toPresenterObservable(context,
                        ApiClient.apiService.queryImageDepo(ApiClient.buildJsonBody(body)))
                .subscribe(new Observer() {
                    @Override
                    public void onComplete() {
                        // Disable refresh and load progress
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resume loading
                        canLoadMore = true;
                        // No onComplete follows an error, so the indicators are hidden here as well.
                        onComplete();
                    }

                    @Override
                    public void onNext(Object response) {
                        HttpBean bean = (HttpBean) response;
                        Log.i("--------------------", "Get Home Material ---> SUCCESS");

                        // The data is decrypted with AppUtils.decryptAes; when that returns null,
                        // the adapter is left as it is and canLoadMore stays false.
                        Optional.ofNullable(AppUtils.decryptAes(bean.getData().toString()))
                                .ifPresent(json -> {
                                    List<HttpBeanMaterial> items =
                                            (List<HttpBeanMaterial>) new Gson().fromJson(json, materialType);
                                    // The first page replaces the list, later pages are appended
                                    if (pageNum == 1) {
                                        if (adapter.items.size() != 0) {
                                            // Removal is signalled for the old count, then the
                                            // list is emptied and refilled, and insertion is
                                            // signalled from position 0 for the new count.
                                            adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
                                            adapter.items.clear();
                                        }
                                        adapter.items.addAll(items);
                                        adapter.notifyItemRangeInserted(0, adapter.getItemCount());
                                    } else {
                                        adapter.items.addAll(items);
                                        // The inserted range starts after the old rows: with 10
                                        // rows and 10 new items, it starts at 20 - 10 = 10 and
                                        // covers 10 items.
                                        adapter.notifyItemRangeInserted(adapter.getItemCount() - items.size(),
                                                items.size());
                                    }
                                    // A full page of 10 means more may follow
                                    if (items.size() == 10) {
                                        canLoadMore = true;
                                    }
                                });
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }
}
