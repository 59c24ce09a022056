/*
 * An info window that inflates the interest layout and shows the title given at construction; the
 * item passed to bindContent is ignored.
 */
package app.map.infowindow;

import android.widget.TextView;

import com.zendavan.basemap.R;
import com.zendavan.map.views.MapView;

import com.app.maplib.views.overlay.infowindow.InfoWindow;

/**
 * 兴趣点对话框
 */
public class InterestInfoWindow extends InfoWindow {

    private String title;

    public InterestInfoWindow(MapView mapView, String title) {
        super(mapView);
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.infowindow_interest;
    }

    @Override
    public void bindContent(Object item) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // A null title is shown as empty text.
        if (title == null) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onRelease() {

    }
}
