/*
 * Edits a mark on a track: it reads a Track and either a TrackPoint or a RoutePoint from the
 * intent, shows that point's distance, altitude, coordinates and the current time, and lets the
 * user attach one picture or video and a description of up to fifty characters. The attachment
 * state lives in mediaList and, for track points, in trackPoint's resource fields;
 * onActivityResult and onViewClicked both update these and keep the four image views' visibility
 * in step. The confirm menu hands the state to MarkPresenter, choosing the track-point or
 * route-point save, and onSaveComplete closes the screen.
 */
package com.zendavan.track.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.mvp.presenter.MarkPresenter;

import app.gallery.GalleryPicker;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import app.helper.GeoUtils;
import app.helper.JsonUtils;
import app.helper.TimeUtils;
import app.track.contract.TrackSaveContract;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MarkEditActivity extends BaseActivity<MarkPresenter> implements TrackSaveContract.TrackSaveView {

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;

    @BindView(R2.id.iv_picture)
    public ImageView ivPicture;
    @BindView(R2.id.iv_play)
    public ImageView ivPlay;
    @BindView(R2.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R2.id.iv_add_pic)
    public ImageView ivAddPic;

    @BindView(R2.id.et_desc)
    public EditText etDesc;
    @BindView(R2.id.tv_count)
    public TextView tvCount;

    @BindView(R2.id.tv_distance)
    public TextView tvDistance;
    @BindView(R2.id.tv_altitude)
    public TextView tvAltitude;
    @BindView(R2.id.tv_createTime)
    public TextView tvCreateTime;
    @BindView(R2.id.tv_latlng)
    public TextView tvLatlng;

    /**
     * Holds only media newly picked in the gallery. It starts empty, is replaced on each picker
     * result, is cleared by delete, and is passed to the presenter as it stands.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private Track track;
    /**
     * A non-null trackPoint selects track-point mode; routePoint is used only when trackPoint is
     * null.
     */
    private TrackPoint trackPoint;
    private RoutePoint routePoint;

    /**
     * Shared by the input length filter and the counter text, so both always show the same cap.
     */
    private int maxDescLength = 50;

    @Override
    public void onSaveComplete() {
        // Called through TrackSaveView once a save finishes; it just closes the editor.
        finish();
    }

    @Override
    public MarkPresenter createPresenter() {
        return new MarkPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves the current picture and
        // mediaList unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code passed to forResult in onViewClicked.
                case 188:
                    //图片选择
                    mediaList = GalleryPicker.obtainResult(data);
                    if (mediaList != null && mediaList.size() > 0) {
                        // Shows the compressed file when the picker produced one, otherwise the
                        // original path.
                        String path = mediaList.get(0).isCompressed() ? mediaList.get(0).getCompressPath() : mediaList.get(0).getPath();
                        Glide.with(this).load(path).into(ivPicture);
                        ivAddPic.setVisibility(View.GONE);
                        ivDelete.setVisibility(View.VISIBLE);
                        ivPicture.setVisibility(View.VISIBLE);
                        // The play overlay is shown only when the first item's picture type is a
                        // video.
                        if (PictureTypeHelper.isVideo(mediaList.get(0).getPictureType()))
                            ivPlay.setVisibility(View.VISIBLE);
                        else
                            ivPlay.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mark_edit;
    }

    @Override
    public void initView() {
        super.initView();

        titleBar.setTitle("标注点编辑");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        titleBar.addClickableTextMenu("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trackPoint decides the save path: when it is null the route-point save runs,
                // even if routePoint is null as well.
                if(trackPoint == null){
                    presenter.saveRoutePointMark(track,routePoint,mediaList,etDesc.getText().toString());
                }else {
                    presenter.saveTrackPointMark(track,trackPoint,mediaList,etDesc.getText().toString());
                }
            }
        });
        // The filter rejects typing past fifty characters, so the counter never goes above
        // "50/50".
        etDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDescLength)});
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters after each edit: typing "hello" shows "5/50".
                tvCount.setText(editable.toString().length() + "/" + maxDescLength);
            }
        });
        // Extras are read after the listeners are attached, so the setText below also updates the
        // counter.
        trackPoint = getIntent().getParcelableExtra("trackPoint");
        track = getIntent().getParcelableExtra("track");
        routePoint = getIntent().getParcelableExtra("routePoint");
        if (trackPoint == null) {
            // With neither point present the four labels keep whatever the layout defines, and
            // only the empty attachment state is shown.
            if(routePoint != null){
                tvDistance.setText("距离："+ GeoUtils.formatDistanceEn(routePoint.getDistance()));
                tvAltitude.setText("海拔："+ GeoUtils.formatDistanceEn(routePoint.getAltitude()));
                // The time label shows the moment the screen opened, not a time taken from the
                // point.
                tvCreateTime.setText(TimeUtils.formatDateTimeSeconds(System.currentTimeMillis()));
                tvLatlng.setText(GeoUtils.formatCoordinates(routePoint.getLatitude(), routePoint.getLongitude()));
            }
            ivAddPic.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            ivPicture.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
        } else {
            tvDistance.setText("距离："+ GeoUtils.formatDistanceEn(trackPoint.getDistance()));
            tvAltitude.setText("海拔："+ GeoUtils.formatDistanceEn(trackPoint.getAltitude()));
            tvCreateTime.setText(TimeUtils.formatDateTimeSeconds(System.currentTimeMillis()));
            tvLatlng.setText(GeoUtils.formatCoordinates(trackPoint.getLatitude(), trackPoint.getLongitude()));
            // The point stores its attachments as a JSON array string; only the first entry is
            // displayed.
            List<Resource> resourceList = JsonUtils.fromJsonArray(trackPoint.getResourceList(), Resource[].class);
            if (resourceList != null && resourceList.size() > 0) {
                ivAddPic.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
                ivPicture.setVisibility(View.VISIBLE);

                // The same drawable covers loading and failure, so a broken link looks like an
                // image that is still loading.
                Glide.with(this)
                        .load(resourceList.get(0).getDisplayUrl())
                        .placeholder(R.drawable.img_picloading)
                        .error(R.drawable.img_picloading)
                        .into(ivPicture);
                // A resource type of 2 shows the play overlay; every other value hides it.
                if (trackPoint.getResourceType() == 2) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                }

            } else {
                ivAddPic.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                ivPicture.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            }
            // The length filter also applies to setText, so a stored description longer than fifty
            // characters is shown cut to fifty.
            etDesc.setText(trackPoint.getDescription());
        }
    }

    @OnClick({R2.id.iv_picture, R2.id.iv_delete, R2.id.iv_add_pic})
    public void onViewClicked(View view) {
        // Tapping the picture itself does nothing.
        if (view.getId() == R.id.iv_picture) {

        } else if (view.getId() == R.id.iv_delete) {
            // Delete clears newly picked media and, for a track point, resets its resource type to
            // 0 and its resource list to an empty string, so a later save sends no attachment; a
            // route point has no stored attachment to reset.
            mediaList.clear();
            if (trackPoint != null) {
                trackPoint.setResourceType(0);
                trackPoint.setResourceList("");
            }
            ivAddPic.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            ivPicture.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_add_pic) {
            // Opens the picker for a single item; its result comes back to onActivityResult under
            // request code 188.
            GalleryPicker.create(this)
                    .type(0)
                    .maxSelectNum(1)//图片选择数量
                    .forResult(188);//requestCode形参
        }
    }
}
