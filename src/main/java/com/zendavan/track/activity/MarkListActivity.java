/*
 * Shows the marks of one track: it reads the track's id from the intent, uses the stored track's
 * title for the title bar, and hosts a TrackMarkFragment that gets the same id as an argument.
 * After the activity is recreated it reuses the fragment it finds by tag instead of adding a
 * second one.
 */
package com.zendavan.track.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.fragment.TrackMarkFragment;

import app.helper.StringUtils;
import app.database.TrackRepository;

/**
 * 标注点列表页面
 */
public class MarkListActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;

    private TrackMarkFragment trackMarkFragment;
    /**
     * The same tag is used to add the fragment and to find it again after recreation.
     */
    private final String fragmentTag = "10010";
    private Long autoincrementId;

    @Override
    public BasePresenter createPresenter() {
        // The screen has no presenter; all work is done by the fragment.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mark_list;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra gives -1, which is still passed to the repository lookup and to the
        // fragment.
        autoincrementId = getIntent().getLongExtra("autoincrementId", -1);
        Track dbTrack = TrackRepository.getTrack(autoincrementId);
        // When no track is found the title keeps whatever the title bar shows by default.
        if (dbTrack != null) {
            String title = StringUtils.nullToEmpty(dbTrack.getTitle());
            titleBar.setTitle(title);
        }
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up rather than created again.
        if (savedState != null) {
            trackMarkFragment = (TrackMarkFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }

        if (trackMarkFragment == null) {
            Bundle args = new Bundle();
            args.putLong("autoincrementId", autoincrementId);
            trackMarkFragment = new TrackMarkFragment();
            trackMarkFragment.setArguments(args);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The isAdded check keeps a restored fragment from being added a second time; show then
        // makes sure it is visible in either case.
        if (!trackMarkFragment.isAdded())
            transaction.add(R.id.fl_content_layout, trackMarkFragment, fragmentTag);
        transaction.show(trackMarkFragment);
        transaction.commit();
    }
}
