/*
 * An info window that shows one picture record. It parses the record's resource JSON and loads the
 * display URL with Glide into the image view, choosing an image or video placeholder by resource
 * type and showing a play icon for videos. Tapping the image runs the optional listener and closes
 * the window.
 */
package app.map.infowindow;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendavan.basemap.R;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.map.views.MapView;

import app.helper.JsonUtils;

import com.app.maplib.views.overlay.infowindow.InfoWindow;

/**
 * 资源图片对话框
 */
public class PictureInfoWindow extends InfoWindow {

    private ZenvoNor picture;
    private View.OnClickListener clickListener;

    public PictureInfoWindow(MapView mapView, ZenvoNor picture) {
        super(mapView);
        this.picture = picture;
    }

    @Override
    public int getLayoutId() {
        return R.layout.infowindow_picture;
    }

    @Override
    public void bindContent(Object item) {
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
        ImageView ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        // The resource field is stored as JSON. If it parses to null, the else branch runs: the
        // image view stays as inflated and the play icon is hidden.
        Resource resource = JsonUtils.fromJson(picture.getResource(), Resource.class);
        if (resource != null) {
            // Type 1 loads as an image with the picture-loading placeholder and no play icon; type
            // 2 uses the video placeholder and shows the play icon. Any other type loads nothing
            // and leaves the play icon as the layout set it.
            if (picture.getResourceType() == 1) {
                //图片
                Glide.with(mapView.getContext())
                        .load(resource.getDisplayUrl())
                        .placeholder(R.drawable.img_picloading)
                        .error(R.drawable.img_picloading)
                        .into(ivImg);
                ivPlay.setVisibility(View.GONE);
            } else if (picture.getResourceType() == 2) {
                //视频
                Glide.with(mapView.getContext())
                        .load(resource.getDisplayUrl())
                        .placeholder(R.drawable.icon_error_video)
                        .error(R.drawable.icon_error_video)
                        .into(ivImg);
                ivPlay.setVisibility(View.VISIBLE);
            }
        } else {
            ivPlay.setVisibility(View.GONE);
        }


        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // The window closes after every tap, with or without a listener.
                close();
            }
        });
    }

    @Override
    public void onRelease() {

    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


}
