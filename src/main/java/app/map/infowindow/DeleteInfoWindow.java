/*
 * An info window that inflates the delete layout. Tapping its delete text runs the optional
 * listener and then closes the window.
 */
package app.map.infowindow;

import android.view.View;
import android.widget.TextView;

import com.zendavan.basemap.R;
import com.zendavan.map.views.MapView;

import com.app.maplib.views.overlay.infowindow.InfoWindow;

/**
 * 删除对话框
 */
public class DeleteInfoWindow extends InfoWindow {

    /**
     * May stay null, in which case a tap only closes the window.
     */
    private View.OnClickListener deleteClickListener;

    public DeleteInfoWindow(MapView mapView) {
        super(mapView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.infowindow_delete;
    }

    @Override
    public void bindContent(Object item) {
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    deleteClickListener.onClick(v);
                }
                // The window closes after the listener runs, and also closes when no listener was
                // set.
                close();

            }
        });
    }

    @Override
    public void onRelease() {

    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }
}
