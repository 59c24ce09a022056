/*
 * An info window that shows a thumbnail for one picture record, with an optional badge showing how
 * many items it stands for. bindContent parses the record's resource JSON and loads the display
 * URL with Glide. It uses the video placeholder for type 2 and the picture placeholder for types 0
 * and 1, and shows only the placeholder drawable when parsing fails. Unlike the picture and delete
 * windows, tapping the thumbnail runs the listener but does not close the window.
 */
package app.map.infowindow;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendavan.basemap.R;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.views.BadgeView;
import com.zendavan.map.views.MapView;

import app.helper.JsonUtils;

import com.app.maplib.views.overlay.infowindow.InfoWindow;

public class ThumbnailInfoWindow extends InfoWindow {
    private static final String TAG = "ThumbnailInfoWindow";

    private ZenvoNor picture;

    private View.OnClickListener clickListener;

    /**
     * Read only inside bindContent, so it must be set before the content is bound; a later change
     * does not update a badge that is already shown.
     */
    private int count;

    public ThumbnailInfoWindow(MapView mapView, ZenvoNor picture) {
        super(mapView);
        this.picture = picture;
    }

    @Override
    public int getLayoutId() {
        return R.layout.infowindow_thumbnail;
    }

    @Override
    public void bindContent(Object item) {
        ImageView ivThumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);

        Resource resource = JsonUtils.fromJson(picture.getResource(), Resource.class);
        if (resource != null) {
            // For a type other than 0, 1 or 2 no image is loaded, though the badge below still
            // applies.
            if ((picture.getResourceType() == 1) || (picture.getResourceType() == 0)) {
                //图片
                Glide.with(mapView.getContext())
                        .load(resource.getDisplayUrl())
                        .placeholder(R.drawable.img_picloading)
                        .error(R.drawable.img_picloading)
                        .into(ivThumbnail);
            } else if (picture.getResourceType() == 2) {
                //视频
                Glide.with(mapView.getContext())
                        .load(resource.getDisplayUrl())
                        .placeholder(R.drawable.icon_error_video)
                        .error(R.drawable.icon_error_video)
                        .into(ivThumbnail);
            }
            // A badge appears only when the count is above 1 and the resource parsed. For example,
            // a count of 3 shows "3" in red text on a #0D8FBF background with a badge margin of
            // -8.
            if (count > 1) {
                BadgeView badgeView = new BadgeView(mapView.getContext(), ivThumbnail);
                badgeView.setText(String.valueOf(count));
                badgeView.setBadgeMargin(-8);
                badgeView.setBadgeBackgroundColor(Color.parseColor("#0D8FBF"));
                badgeView.setTextColor(Color.RED);
                badgeView.show();
            }


        } else {
            // Without a parsed resource, the placeholder drawable itself is loaded and no badge is
            // shown, whatever the count.
            Glide.with(mapView.getContext())
                    .load(R.drawable.img_picloading)
                    .placeholder(R.drawable.img_picloading)
                    .error(R.drawable.img_picloading)
                    .into(ivThumbnail);
        }


        ivThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }

            }
        });
    }

    @Override
    public void onRelease() {

    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
