/*
 * Shows road books as five tabbed fragment pages and, once the search box gains focus, swaps them
 * for a single paged search-result list fed by the presenter. Gaining focus sets the searching
 * flag and shows the result pane. The keyboard search action resets paging to page 1 and queries
 * with the typed keyword. The load-more gesture asks for the next page using the keyword of the
 * last search. The presenter answers through showRoadBookList or showError, which append results,
 * advance currentPage, set hasMore and close the load-more animation; the cancel button clears
 * every piece of search state and brings the tabs back.
 */
package com.zendavan.roadbook.activity;

import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnLoadMoreListener;
import refresh.listener.OnRefreshListener;
import com.zendavan.commonlib.tablayout.SlidingTabLayout;
import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.roadbook.R;
import com.zendavan.roadbook.R2;
import com.zendavan.roadbook.fragment.RoadBookListFragment;
import app.core.roadbook.mvp.contract.RoadBookContract;
import com.zendavan.roadbook.mvp.presenter.RoadBookPresenter;
import com.zendavan.roadbook.response.RoadBookListResponse;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/roadbook/RoadBookListActivity")
public class RoadBookListActivity extends BaseActivity<RoadBookPresenter> implements RoadBookContract.View {

    @BindView(R2.id.rbl_titleBar)
    public CustomTitleBar rblTitleBar;
    @BindView(R2.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R2.id.cet_search)
    public ClearEditText cetSearch;
    @BindView(R2.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R2.id.rbl_road_book_list)
    public RelativeLayout rlRoadBookList;
    @BindView(R2.id.stl_road_book_list)
    public SlidingTabLayout stlRoadBookList;
    @BindView(R2.id.vp_road_book_list)
    public ViewPager vpRoadBookList;

    @BindView(R2.id.rbl_search_result)
    public FrameLayout rblSearchResult;
    @BindView(R2.id.rbl_smartRefreshLayout)
    public SmartRefreshLayout rblSmartRefreshLayout;
    @BindView(R2.id.rv_rbl_road_book_list)
    public RecyclerView rvRoadBookList;
    @BindView(R2.id.tv_rbl_no_data)
    public TextView tvNoData;

    /**
     * Built in initRoadBookList, which initView calls; it renders the rows of roadBookList in the
     * search-result pane.
     */
    private CommonRvAdapter<RoadBookListResponse.RoadBookListBean> roadBookAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * One title per fragment created in initView, in the same order as the indices 0 to 4 passed
     * to newInstance, so the two counts must match.
     */
    private final String[] tabTitles = {"进藏", "穿越", "休闲", "系列", "国外"};
    /**
     * Follows the search box text on every edit, so it can differ from loadedKeyword once the user
     * types after a search.
     */
    private String searchKeyword = "";
    /**
     * Keyword of the query whose pages are currently shown; load-more requests use it.
     */
    private String loadedKeyword = "";
    /**
     * Sent with each request; a reply of exactly this many items is taken to mean another page may
     * exist.
     */
    private static final int pageSize = 20;
    /**
     * Next page to request, counted from 1; it moves forward after each reply that arrives while
     * items are shown.
     */
    private int currentPage = 1;
    /**
     * Passed negated as the noMoreData flag of the refresh layout, so false puts the footer into
     * its no-more state.
     */
    private boolean hasMore = true;
    /**
     * Set when the search box gains focus and cleared by cancel; load-more and the error path act
     * only while it is true.
     */
    private boolean searching = false;
    /**
     * The list the adapter displays; replies are appended to it, and both the search action and
     * cancel empty it in place.
     */
    private List<RoadBookListResponse.RoadBookListBean> roadBookList = new ArrayList<>();

    @Override
    public RoadBookPresenter createPresenter() {
        return new RoadBookPresenter(this);
    }

    @Override
    public void showError(String msg) {
        // Ends the load-more spinner at once as unsuccessful, but only in search mode, keeping the
        // no-more state as hasMore says.
        dismissLoadingDialog();
        if(searching){
            rblSmartRefreshLayout.finishLoadMore(0,false,!hasMore);
        }
        showToast(msg);
    }

    @Override
    public void showRoadBookList(List<RoadBookListResponse.RoadBookListBean> roadBookList) {
        // The parameter shadows the field; this.roadBookList is the displayed list. With pageSize
        // 20, a first reply of 20 gives 20 rows, currentPage 2 and hasMore true; a next reply of 7
        // gives 27 rows, currentPage 3 and hasMore false.
        if(roadBookList != null && roadBookList.size() > 0){
            this.roadBookList.addAll(roadBookList);
            roadBookAdapter.notifyDataSetChanged();
            if(roadBookList.size() == pageSize){
                currentPage ++;
                hasMore = true;
            }else{
                currentPage ++;
                hasMore = false;
            }
        }else{
            // A null or empty reply with nothing shown reveals the no-data text and resets to page
            // 1; with rows already shown it only stops further paging.
            if(this.roadBookList == null || this.roadBookList.size() == 0){
                tvNoData.setVisibility(View.VISIBLE);
                currentPage = 1;
                hasMore = false;
            }else{
                currentPage ++;
                hasMore = false;
            }
        }
        // Closes load-more as successful on every reply and marks no more data when hasMore is
        // false.
        rblSmartRefreshLayout.finishLoadMore(0,true,!hasMore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_road_book_list;
    }

    @Override
    public void initView() {
        super.initView();
        rblTitleBar.setTitle("途遥官方路书");
        rblTitleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

        // The screen starts in tab mode, with the search pane and cancel button hidden.
        rblSearchResult.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchKeyword = "";
                loadedKeyword = "";
                currentPage = 1;
                searching = false;
                hasMore = true;
                // Cleared in place so the adapter keeps the same list reference that setData is
                // given below.
                roadBookList.clear();
                rblSearchResult.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                rlRoadBookList.setVisibility(View.VISIBLE);
                vpRoadBookList.setVisibility(View.VISIBLE);
                cetSearch.setText(null);
                // The focused view is read before focus is cleared so its window token can be used
                // to hide the keyboard.
                View currentView = getCurrentFocus();
                cetSearch.clearFocus();
                if (currentView != null) {
                    hideSoftInput(currentView.getWindowToken());
                }
                tvNoData.setVisibility(View.GONE);
                roadBookAdapter.setData(roadBookList);
                rblSmartRefreshLayout.setEnableRefresh(true);
                rblSmartRefreshLayout.setNoMoreData(!hasMore);
                rblSmartRefreshLayout.setEnableLoadMore(true);
            }
        });

        // Lets the search container itself hold focus, including in touch mode.
        llSearch.setFocusable(true);
        llSearch.setFocusableInTouchMode(true);
        llSearch.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        cetSearch.setHint("搜索路书");
        cetSearch.setBackgroundColor(getResources().getColor(R.color.bgGray));
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search action reads this field, so it uses whatever text is in the box at
                // that moment.
                searchKeyword = editable.toString();
            }
        });
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action starts a query; any other action returns false
                // so its default handling still runs.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    tvNoData.setVisibility(View.GONE);
                    currentPage = 1;
                    roadBookList.clear();
                    roadBookAdapter.notifyDataSetChanged();
                    // Records the keyword of this search so later load-more pages keep using it
                    // even if the box text changes.
                    loadedKeyword = searchKeyword;
                    presenter.searchRoadBooks(searchKeyword,currentPage,pageSize);
                    return true;
                }else{
                    return false;
                }
            }
        });
        cetSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus switches panes; losing focus leaves the search pane up until
                // cancel is pressed.
                if(b){
                    rlRoadBookList.setVisibility(View.GONE);
                    vpRoadBookList.setVisibility(View.GONE);
                    rblSearchResult.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    searching = true;
                    roadBookAdapter.setData(roadBookList);
                    rblSmartRefreshLayout.setEnableRefresh(true);
                    // Reopening the pane after a finished search keeps the footer in its no-more
                    // state.
                    rblSmartRefreshLayout.setNoMoreData(!hasMore);
                    rblSmartRefreshLayout.setEnableLoadMore(true);
                }
            }
        });

        initRoadBookList();

        // Each fragment gets the index of its tab title, from 0 to 4.
        RoadBookListFragment fragment0 = RoadBookListFragment.newInstance(0);
        fragments.add(fragment0);
        RoadBookListFragment fragment1 = RoadBookListFragment.newInstance(1);
        fragments.add(fragment1);
        RoadBookListFragment fragment2 = RoadBookListFragment.newInstance(2);
        fragments.add(fragment2);
        RoadBookListFragment fragment3 = RoadBookListFragment.newInstance(3);
        fragments.add(fragment3);
        RoadBookListFragment fragment4 = RoadBookListFragment.newInstance(4);
        fragments.add(fragment4);

        // Ties the tab strip to the pager, pairing tabTitles with fragments by position.
        stlRoadBookList.setViewPager(vpRoadBookList,tabTitles,this,fragments);
    }

    /**
     * Sets up the row binding, the list divider and the refresh and load-more listeners of the
     * search-result list.
     */
    private void initRoadBookList(){
        roadBookAdapter = new CommonRvAdapter<RoadBookListResponse.RoadBookListBean>(R.layout.item_road_book_list) {
            @Override
            public void convert(CommonViewHolder helper, RoadBookListResponse.RoadBookListBean bean, int pos) {
                helper.setText(R.id.tv_road_book_title,bean.getTitle());
                // Writes an empty author label when there is no author or nickname, so a reused
                // row never shows an earlier author.
                if(bean.getAuthor() != null && bean.getAuthor().getNickname() != null){
                    helper.setText(R.id.tv_road_book_author,"原创："+bean.getAuthor().getNickname());
                }else{
                    helper.setText(R.id.tv_road_book_author,"");
                }
                // A cover URL is loaded with the placeholder shown while loading and on error;
                // with no URL, any pending load on the reused view is cancelled and the
                // placeholder is set directly.
                if(!TextUtils.isEmpty(bean.getCoverUrl())){
                    Glide.with(context)
                            .load(bean.getCoverUrl())
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder)
                            .into((ImageView)helper.findView(R.id.iv_road_book_cover));
                }else{
                    ImageView coverView = (ImageView)helper.findView(R.id.iv_road_book_cover);
                    Glide.with(context).clear(coverView);
                    coverView.setImageResource(R.drawable.image_placeholder);
                }
                helper.setOnClickListener(R.id.ll_road_book_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent roadBookDetailIntent = new Intent(RoadBookListActivity.this,RoadBookDetailActivity.class);
                        // The detail screen receives the book id under the extra key
                        // "road.book.id".
                        roadBookDetailIntent.putExtra("road.book.id",bean.getId());
                        startActivity(roadBookDetailIntent);
                    }
                });
            }
        };
        roadBookAdapter.setData(roadBookList);
        rvRoadBookList.setLayoutManager(new LinearLayoutManager(this));
        rvRoadBookList.addItemDecoration(new RecycleViewDivider(
                this, 0, getResources().getDimensionPixelSize(R.dimen.dp_0_5), ContextCompat.getColor(this,R.color.lineColor)));
        rvRoadBookList.setAdapter(roadBookAdapter);
        rblSmartRefreshLayout.setEnableRefresh(true);
        // Nothing has been loaded yet, so load-more starts without the no-more state.
        rblSmartRefreshLayout.setNoMoreData(false);
        rblSmartRefreshLayout.setEnableLoadMore(true);
        rblSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads nothing; it only ends the animation and restores the load-more state
                refreshLayout.finishRefresh(2000);
                refreshLayout.setEnableRefresh(true);
                // Only in search mode does the no-more state follow hasMore.
                if(searching){
                    refreshLayout.setNoMoreData(!hasMore);
                }
                refreshLayout.setEnableLoadMore(true);
            }
        });
        rblSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(searching){
                    // currentPage has already been advanced by the last reply, so this asks for
                    // the page after the rows shown.
                    presenter.searchRoadBooks(loadedKeyword,currentPage,pageSize);
                }
            }
        });
    }

    /**
     * Does nothing if the token is null or the input method service is unavailable.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (manager != null)
                manager.hideSoftInputFromWindow(token,  InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
