/*
 * Lists official road-book tracks 20 per page and lets the user search them in the same
 * RecyclerView. Two separate paging states are kept, one for browsing (pageIndex, hasMore, tracks)
 * and one for search (searchPage, hasMoreSearch, searchResults, searchKeyword); the searching flag
 * picks which one load-more, the footer and the adapter use. Focusing the search box enters search
 * mode and the cancel button leaves it. Browse pages return through appendRoadBookList, search
 * pages through showRoadBookList, and tapping a row opens OfficialTrackDetailActivity.
 */
package com.zendavan.track.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.mvp.presenter.OfficialTrackPresenter;
import com.zendavan.track.response.RoadBookTrackListResponse;

import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnLoadMoreListener;
import refresh.listener.OnRefreshListener;
import app.helper.GeoUtils;
import app.helper.TimeUtils;
import app.track.contract.RoadBookContract;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/track/OfficialTrackListActivity")
public class OfficialTrackListActivity extends BaseActivity<OfficialTrackPresenter> implements RoadBookContract.RoadBookView {
	@BindView(R2.id.otl_titleBar)
	public CustomTitleBar otlTitleBar;
	@BindView(R2.id.ll_search)
	public LinearLayout llSearch;
	@BindView(R2.id.cet_search)
	public ClearEditText cetSearch;
	@BindView(R2.id.tv_cancel)
	public TextView tvCancel;
	@BindView(R2.id.rv_otl_track_list)
	public RecyclerView rvOtlTrackList;
	@BindView(R2.id.otl_smartRefreshLayout)
	public SmartRefreshLayout otlSmartRefreshLayout;
	@BindView(R2.id.tv_otl_no_data)
	public TextView tvOtlNoData;

	/**
	 * Next browse page to request, starting at 1; advanced after every browse response, even an
	 * empty one.
	 */
	private int pageIndex = 1;
	private static final int DEFAULT_PAGE_SIZE = 20;
	private boolean hasMore = true;
	private List<RoadBookTrackListResponse.TrackListBean> tracks = new ArrayList<>();
	private CommonRvAdapter<RoadBookTrackListResponse.TrackListBean> adapter;
	private String keyword = "";
	/**
	 * Keyword of the current search, frozen when the search key is pressed so load-more pages
	 * match the first page.
	 */
	private String searchKeyword = "";
	private int searchPage = 1;
	private static final int SEARCH_PAGE_SIZE = 20;
	private boolean hasMoreSearch = true;
	/**
	 * True from the moment the search box gains focus until cancel is tapped, even if no search
	 * has been sent.
	 */
	private boolean searching = false;
	/**
	 * Kept apart from tracks so leaving search restores the browse list without reloading it.
	 */
	private List<RoadBookTrackListResponse.TrackListBean> searchResults = new ArrayList<>();

	@Override
	public OfficialTrackPresenter createPresenter() {
		return new OfficialTrackPresenter(this);
	}

	@Override
	public void showRoadBookList(List<RoadBookTrackListResponse.TrackListBean> data) {
		// Outside search mode this callback only closes the load-more spinner; the browse list is
		// filled by appendRoadBookList.
		if (!searching) {
			otlSmartRefreshLayout.finishLoadMore(0, true, !hasMore);
			return;
		}
		// With no rows, the first search page shows the empty text and resets paging; after
		// earlier pages it just marks the end.
		if (data == null || data.size() <= 0) {
			if (searchResults == null || searchResults.size() == 0) {
				tvOtlNoData.setVisibility(View.VISIBLE);
				searchPage = 1;
				hasMoreSearch = false;
			} else {
				searchPage += 1;
				hasMoreSearch = false;
			}
		} else {
			searchResults.addAll(data);
			adapter.notifyDataSetChanged();
			// Example: 20 rows is a full page, so searchPage goes from 1 to 2 and more may follow;
			// 7 rows also advances to 2 but ends the search.
			if (data.size() == SEARCH_PAGE_SIZE) {
				searchPage += 1;
				hasMoreSearch = true;
			} else {
				searchPage += 1;
				hasMoreSearch = false;
			}
		}
		otlSmartRefreshLayout.finishLoadMore(0, true, !hasMoreSearch);
	}

	@Override
	public void showRoadBookError(String msg) {
		dismissLoadingDialog();
		// Failure closes the spinner for the active mode without touching its page counter, so the
		// next load-more asks for the same page again.
		if (!searching) {
			otlSmartRefreshLayout.finishLoadMore(0, false, !hasMore);
		} else {
			otlSmartRefreshLayout.finishLoadMore(0, false, !hasMoreSearch);
		}
		showToast(msg);
	}

	@Override
	public void appendRoadBookList(List<RoadBookTrackListResponse.TrackListBean> data) {
		// Closes the dialog from the first browse load; then a full 20-row page keeps hasMore
		// true, a shorter or empty page ends browsing, and pageIndex advances in every case.
		dismissLoadingDialog();
		if (data != null && data.size() > 0) {
			tracks.addAll(data);
			adapter.notifyDataSetChanged();
			if (data.size() == DEFAULT_PAGE_SIZE) {
				pageIndex += 1;
				hasMore = true;
			} else {
				pageIndex += 1;
				hasMore = false;
			}
		} else {
			pageIndex += 1;
			hasMore = false;
		}
		otlSmartRefreshLayout.finishLoadMore(0, true, !hasMore);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_official_track_list;
	}

	/**
	 * 初始化视图
	 */
	@Override
	public void initView() {
		super.initView();

		otlTitleBar.setTitle("行者示例官方轨迹");
		otlTitleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
			@Override
			public void onBack() {
				finish();
			}
		});
		otlTitleBar.addIconMenu(R.drawable.ic_involve, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInformationDialog("请关注微信公众号“行者示例”，在菜单栏“自驾路书”-“自驾轨迹库”的轨迹中点击收藏，将轨迹导入至我的轨迹。");
			}
		});

		tvCancel.setVisibility(View.GONE);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel wipes all search state; setting the text to null also fires the
				// TextWatcher, which sets keyword to "" again.
				keyword = "";
				searchKeyword = "";
				searchPage = 1;
				searching = false;
				hasMoreSearch = true;
				searchResults.clear();
				tvCancel.setVisibility(View.GONE);
				cetSearch.setText(null);

				// The keyboard token comes from whichever view held focus, which may be none.
				View view = getCurrentFocus();
				cetSearch.clearFocus();
				if (view != null) {
					hideKeyboard(view.getWindowToken());
				}

				tvOtlNoData.setVisibility(View.GONE);
				// Restores the browse list and its end-of-data state, untouched while searching.
				adapter.setData(tracks);
				otlSmartRefreshLayout.setEnableRefresh(true);
				otlSmartRefreshLayout.setNoMoreData(!hasMore);
				otlSmartRefreshLayout.setEnableLoadMore(true);
			}
		});

		llSearch.setFocusable(true);
		llSearch.setFocusableInTouchMode(true);
		llSearch.setBackgroundColor(getResources().getColor(R.color.colorWhite));
		cetSearch.setHint("搜索轨迹");
		cetSearch.setBackgroundColor(getResources().getColor(R.color.bgGray));
		cetSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Tracks the box text on every edit. It is sent only on the search action; search
				// load-more sends the keyword of that search.
				keyword = s.toString();
			}
		});
		cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action starts a search; other actions return false
				// and get default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					tvOtlNoData.setVisibility(View.GONE);
					// A new search restarts at page 1 with an empty result list, even for the same
					// keyword.
					searchPage = 1;
					searchResults.clear();
					adapter.notifyDataSetChanged();
					searchKeyword = keyword;
					presenter.searchTracks(searchKeyword, searchPage, SEARCH_PAGE_SIZE);
					return true;
				}
				return false;
			}
		});
		cetSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Only gaining focus switches modes; losing focus keeps search mode until cancel
				// is tapped.
				if (hasFocus) {
					tvCancel.setVisibility(View.VISIBLE);
					searching = true;
					adapter.setData(searchResults);
					otlSmartRefreshLayout.setEnableRefresh(true);
					otlSmartRefreshLayout.setNoMoreData(!hasMoreSearch);
					otlSmartRefreshLayout.setEnableLoadMore(true);

				}
			}
		});

		setupList();

		// Only the first browse load shows a loading dialog; appendRoadBookList and
		// showRoadBookError dismiss it.
		showLoadingDialog("", true, dialog -> {
			finish();
		});
		presenter.loadTrackList(pageIndex, DEFAULT_PAGE_SIZE);
	}

	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (im != null) {
				im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}


	private void setupList() {
		adapter = new CommonRvAdapter<RoadBookTrackListResponse.TrackListBean>(R.layout.item_official_track_list) {
			@Override
			public void convert(CommonViewHolder helper, RoadBookTrackListResponse.TrackListBean trackBean, int position) {
				helper.setText(R.id.tv_otl_title, trackBean.getTitle());
				// Subtitle: creation date, distance in 千米, then view count, joined by " / ".
				helper.setText(R.id.tv_otl_orders, TimeUtils.formatDateDots(trackBean.getCreateTime()) + " / " + GeoUtils.formatKilometers(trackBean.getDistance()) + "千米" + " / " + "浏览人数 " + (trackBean.getViewCount()));
				helper.setOnClickListener(R.id.ll_otl_item, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(OfficialTrackListActivity.this, OfficialTrackDetailActivity.class);
						// Sent as the "trackId" extra that OfficialTrackDetailActivity reads,
						// where a missing value becomes -1.
						intent.putExtra("trackId", trackBean.getId());
						startActivity(intent);
					}
				});
			}
		};
		adapter.setData(tracks);
		rvOtlTrackList.setLayoutManager(new LinearLayoutManager(this));
		rvOtlTrackList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelSize(R.dimen.dp_0_5), ContextCompat.getColor(this, R.color.lineColor)));
		rvOtlTrackList.setAdapter(adapter);
		otlSmartRefreshLayout.setEnableRefresh(true);
		otlSmartRefreshLayout.setNoMoreData(false);
		otlSmartRefreshLayout.setEnableLoadMore(true);
		otlSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				// Pull-to-refresh requests no data; it only ends the animation after 2000 ms and
				// restores the active mode's end-of-data state.
				refreshlayout.finishRefresh(2000);
				refreshlayout.setEnableRefresh(true);
				if (searching) {
					refreshlayout.setNoMoreData(!hasMoreSearch);
				} else {
					refreshlayout.setNoMoreData(!hasMore);
				}
				refreshlayout.setEnableLoadMore(true);
			}
		});
		otlSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				// Each mode continues from its own page counter, and search reuses the frozen
				// searchKeyword.
				if (searching) {
					presenter.searchTracks(searchKeyword, searchPage, SEARCH_PAGE_SIZE);
				} else {
					presenter.loadTrackList(pageIndex, DEFAULT_PAGE_SIZE);
				}
			}
		});
	}



}
