/*
 * Searches points of interest with the AMap POI service and returns the chosen place's latitude
 * and longitude to the caller as an OK result. Two lists share the screen: a history list of saved
 * keywords and places, shown while the box is empty, and a paged result list filled by
 * onPoiSearched. Typing, the keyboard search action and the category buttons all set the keyword
 * and call searchPage for page 1, while a pull-up loads the next page. currentPage is stepped back
 * when a later page fails. The caller may pass a city code and a GeoPoint location in the intent.
 */
package com.zendavan.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonRvMultipleItemAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.main.R;
import com.zendavan.main.R2;
import com.zendavan.map.utils.GeoPoint;

import app.listener.OnItemClickListener;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnRefreshLoadMoreListener;
import app.sync.model.PoiSearchRecord;
import app.helper.StringUtils;
import app.database.SearchHistoryStore;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R2.id.srl_search)
    public SmartRefreshLayout srlSearch;
    @BindView(R2.id.rv_search)
    public RecyclerView rvSearch;
    @BindView(R2.id.rv_history)
    public RecyclerView rvHistory;
    @BindView(R2.id.cet_search)
    public ClearEditText cetSearch;
    @BindView(R2.id.tv_msg)
    public TextView tvMsg;
    /**
     * Current text of the search box; onPoiSearched drops results whose query string differs from
     * its trimmed value.
     */
    private String keyword = "";
    /**
     * 1-based page last requested. Load-more advances it, and a failed later page steps it back.
     */
    private int currentPage = 1;
    private CommonRvAdapter<PoiItem> searchAdapter;
    private CommonRvMultipleItemAdapter<PoiSearchRecord> historyAdapter;
    /**
     * City filter for every query; set to an empty string when the intent has none.
     */
    private String cityCode;
    /**
     * Optional centre for category searches; null when the intent carries no location.
     */
    private GeoPoint location;

    /**
     * 历史搜索记录
     */
    private void initHistoryList() {
        // Layouts keyed by item type: 0 for a keyword, 1 for a saved place, 2 for the
        // clear-history row.
        SparseArray<Integer> sa = new SparseArray<>();
        sa.put(0, R.layout.item_keyword);
        sa.put(1, R.layout.item_search);
        sa.put(2, R.layout.layout_clear_history);
        historyAdapter = new CommonRvMultipleItemAdapter<PoiSearchRecord>(sa) {
            @Override
            public void convertItem(CommonViewHolder holder, PoiSearchRecord item, int position) {
                // Only types 0 and 1 have text to bind; the clear-history row needs none.
                if (item.getItemType() == 0) {
                    holder.setText(R.id.tv_keyword, item.getKeyword());
                } else if (item.getItemType() == 1) {
                    holder.setText(R.id.tv_title, item.getTitle());
                    holder.setText(R.id.tv_address, item.getAddress());
                }
            }
        };
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A keyword row refills the box, which the text watcher turns into a new search. A
                // place row updates its history entry and returns its coordinates. Any other row
                // asks before clearing history.
                PoiSearchRecord item = historyAdapter.getItem(position);
                if (item.getItemType() == 0) {
                    cetSearch.setText(item.getKeyword());
                } else if (item.getItemType() == 1) {
                    SearchHistoryStore.updateSearchHistory(item);
                    Intent intent = new Intent();
                    intent.putExtra("latitude", item.getLatitude());
                    intent.putExtra("longitude", item.getLongitude());
                    // -1 is Activity.RESULT_OK; the caller reads the "latitude" and "longitude"
                    // extras.
                    setResult(-1, intent);
                    finish();
                } else {
                    InformationDialog dialog = new InformationDialog(SearchActivity.this);
                    dialog.setMessage("清空历史记录？");
                    dialog.setPositiveButton("确定", new InformationDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            // After clearing, showHistory reloads the now-empty store and hides
                            // the list.
                            SearchHistoryStore.clearSearchHistory();
                            refreshHistory(SearchActivity.this);
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.show();
                }
            }
        });
        // Divider thickness and colour come from resources, the same as for the result list.
        rvHistory.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                ContextCompat.getColor(this, R.color.lineColor)));
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(historyAdapter);
    }

    /**
     * 显示历史搜索记录
     */
    private void showHistory() {
        rvSearch.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        // 显示历史搜索数据
        List<PoiSearchRecord> historyPoiList = SearchHistoryStore.loadRecentSearches();
        if (historyPoiList.size() > 0) {
            PoiSearchRecord searchRecord = new PoiSearchRecord();
            searchRecord.setType(2);
            historyPoiList.add(searchRecord);
            historyAdapter.setData(historyPoiList);
            rvHistory.setVisibility(View.VISIBLE);
        } else {
            rvHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化搜索
     */
    private void initSearchList() {
        // Each result shows its title and one address string joined from province, city, area name
        // and snippet.
        searchAdapter = new CommonRvAdapter<PoiItem>(R.layout.item_search) {
            @Override
            public void convert(CommonViewHolder holder, PoiItem item, int position) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() +
                        item.getAdName() + item.getSnippet());
            }
        };
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 保存搜索历史
                SearchHistoryStore.recordPoiSearch(searchAdapter.getItem(position));
                // Coordinates come from the item's LatLonPoint and go back under the same extras
                // the history list uses.
                LatLonPoint pt = searchAdapter.getItem(position).getLatLonPoint();
                Intent intent = new Intent();
                intent.putExtra("latitude", pt.getLatitude());
                intent.putExtra("longitude", pt.getLongitude());
                setResult(-1, intent);
                finish();
            }
        });
        rvSearch.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                ContextCompat.getColor(this, R.color.lineColor)));
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(searchAdapter);
        // A pull-up asks for the next page; a pull-down resets to page 1.
        srlSearch.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // nextPage returns the old value but has already advanced the field, for example
                // from 1 to 2, so searchPage is passed 2.
                nextPage(SearchActivity.this);
                searchPage(SearchActivity.this, currentPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                searchPage(SearchActivity.this, currentPage);
            }
        });
    }

    /**
     * 开始搜索
     */
    private void searchPoi(int currentPage) {
        rvHistory.setVisibility(View.GONE);
        rvSearch.setVisibility(View.VISIBLE);
        // The keyword is trimmed for the query, the category argument is left empty, and cityCode
        // limits the city.
        PoiSearch.Query query = new PoiSearch.Query(keyword.trim(), "", cityCode);
        // 设置每页条数
        query.setPageSize(20);
        // 设置页码
        query.setPageNum(currentPage);
        query.setSpecial(true);
        // Results are requested sorted by distance.
        query.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // For the six words used by the category buttons, and only when a location was passed, the
        // search is limited to a 2000-metre circle around it; other keywords search the whole
        // city.
        if (location != null && (keyword.equals("美食") || keyword.equals("酒店") ||
                keyword.equals("加油站") || keyword.equals("景点") || keyword.equals("银行") ||
                keyword.equals("汽修"))) {
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(),
                    location.getLongitude()), 2000);
            poiSearch.setBound(searchBound);
        }
        // Results arrive asynchronously in onPoiSearched.
        poiSearch.setOnPoiSearchListener(this);
        // 异步查询
        poiSearch.searchPOIAsyn();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: this screen calls the search service and the history store directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        super.initData();
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reaches here, including setText from the buttons or history rows. A
                // non-empty box searches page 1, and an empty one brings history back.
                keyword = s.toString();
                // Moves the cursor to the end after the text is replaced.
                cetSearch.setSelection(keyword.length());
                if(!StringUtils.isEmpty(s.toString())) {
                    currentPage = 1;
                    searchPage(SearchActivity.this, currentPage);
                } else {
                    refreshHistory(SearchActivity.this);
                }
            }
        });
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. It also records the keyword in history,
                // which typing alone does not.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = v.getText().toString();
                    if (!StringUtils.isEmpty(keyword)) {
                        currentPage = 1;
                        searchPage(SearchActivity.this, currentPage);
                        // 保存搜索关键字
                        SearchHistoryStore.recordKeyword(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        // 设置获取焦点
        cetSearch.requestFocus();
    }

    @Override
    public void initView() {
        super.initView();
        // A null city code is stored as empty, so the query always gets a string.
        cityCode = getIntent().getStringExtra("cityCode");
        if (cityCode == null) {
            cityCode = "";
        }
        location = getIntent().getParcelableExtra("location");
        // The history adapter must exist before showHistory fills it; the result list is set up
        // afterwards.
        initHistoryList();
        showHistory();
        initSearchList();
    }

    @OnClick({R2.id.tv_back, R2.id.iv_back, R2.id.tv_delicious_food, R2.id.tv_spots,
            R2.id.tv_hotel, R2.id.tv_bank, R2.id.tv_gasstation, R2.id.tv_garage})
    public void onViewClicked(View view) {
        // Both back controls finish. Each category button only sets the text, and the text watcher
        // then starts the search.
        if(view.getId() == R.id.iv_back) {
            finish();
        } else if(view.getId() == R.id.tv_back) {
            finish();
        } else if(view.getId() == R.id.tv_delicious_food) {
            cetSearch.setText("美食");
        } else if(view.getId() == R.id.tv_hotel) {
            cetSearch.setText("酒店");
        } else if(view.getId() == R.id.tv_gasstation) {
            cetSearch.setText("加油站");
        } else if(view.getId() == R.id.tv_spots) {
            cetSearch.setText("景点");
        } else if(view.getId() == R.id.tv_bank) {
            cetSearch.setText("银行");
        } else if(view.getId() == R.id.tv_garage) {
            cetSearch.setText("汽修");
        }
    }

    // 重新搜索
    public static void searchPage(SearchActivity activity, int currentPage) {
        // Static wrapper the listeners in this class use to reach the private search method.
        activity.searchPoi(currentPage);
    }

    public static String getKeyword(SearchActivity activity) {
        return activity.keyword;
    }

    /**
     * Returns the value it stored.
     */
    public static String setKeyword(SearchActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    public static int getCurrentPage(SearchActivity activity) {
        return activity.currentPage;
    }

    public static int setCurrentPage(SearchActivity activity, int currentPage) {
        activity.currentPage = currentPage;
        return currentPage;
    }

    public static int nextPage(SearchActivity activity) {
        // Post-increment: returns the page from before the advance.
        return activity.currentPage++;
    }

    public static CommonRvAdapter getSearchAdapter(SearchActivity activity) {
        return activity.searchAdapter;
    }

    public static void refreshHistory(SearchActivity activity) {
        activity.showHistory();
    }

    public static CommonRvMultipleItemAdapter getHistoryAdapter(SearchActivity activity) {
        return activity.historyAdapter;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // A result without a query can't be matched to a page, so currentPage decides. Page 1
        // empties the list and stops load-more; a later page is rolled back so the next pull-up
        // retries it.
        if (result.getQuery() == null) {
            showToast("搜索失败，请重新搜索！");
            if (currentPage == 1) {
                searchAdapter.clearData();
                srlSearch.finishRefresh();
                srlSearch.setNoMoreData(true);
            } else {
                currentPage--;
                srlSearch.finishLoadMore();
            }
            return;
        }
        // Results for a keyword other than the current one are ignored.
        if (!keyword.trim().equals(result.getQuery().getQueryString())) {
            // Stale results still end any pending load-more animation.
            srlSearch.finishLoadMore();
            return;
        }
        // Code 1000 is the branch that shows results. On page 1 an empty answer shows the
        // no-result message and disables load-more.
        if (rcode == 1000) {
            List<com.amap.api.services.core.PoiItem> tList = result.getPois();
            if (result.getQuery().getPageNum() == 1) {
                searchAdapter.clearData();
                srlSearch.finishRefresh();
                if (tList.size() > 0) {
                    List<PoiItem> tList2 = new ArrayList<>(tList);
                    searchAdapter.setData(tList2);
                    tvMsg.setVisibility(View.GONE);
                    srlSearch.setNoMoreData(false);
                } else {
                    tvMsg.setVisibility(View.VISIBLE);
                    srlSearch.setNoMoreData(true);
                }
            } else {
                // A later page with items appends them; an empty later page marks the end of data.
                if (tList.size() > 0) {
                    List<PoiItem> tList2 = new ArrayList<>(tList);
                    searchAdapter.addAll(tList2);
                    srlSearch.finishLoadMore();
                } else {
                    srlSearch.finishLoadMoreWithNoMoreData();
                }
            }
        } else if (rcode == 1802 || rcode == 1804 || rcode == 1806) {
            // These three codes get the network toast; every other code gets the generic toast,
            // with the same page handling.
            showToast("搜索失败，请检查网络！");
            if (result.getQuery().getPageNum() == 1) {
                searchAdapter.clearData();
                srlSearch.finishRefresh();
                srlSearch.setNoMoreData(true);
            } else {
                // For example, a failed page 3 sets currentPage back to 2, so the next pull-up
                // asks for page 3 again.
                currentPage--;
                srlSearch.finishLoadMore();
            }
        } else {
            showToast("搜索失败，请重新搜索！");
            if (result.getQuery().getPageNum() == 1) {
                searchAdapter.clearData();
                srlSearch.finishRefresh();
                srlSearch.setNoMoreData(true);
            } else {
                currentPage--;
                srlSearch.finishLoadMore();
            }
        }
        System.gc();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
