/*
 * Draws the user's current position as an icon rotated by the bearing, fed by AMap location
 * updates through onLocationUpdate. While following is on, each update measures how far the fix
 * has moved from the last center this overlay set. The map is re-centered only once that distance
 * reaches a quarter of the map width in pixels; otherwise the overlay just redraws. Pausing stops
 * location updates and bearing-driven redraws until resume, and snap reports taps within 8 pixels
 * of the drawn position.
 */
package app.map.infowindow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;

import com.amap.api.location.AMapLocation;
import com.zendavan.basemap.R;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;

import org.osmdroid.api.IMapView;
import com.app.maplib.config.AppConfig;
import org.osmdroid.views.Projection;
import com.app.maplib.views.overlay.Overlay;

/**
 * Display of current location.
 */
public class LocationOverlay extends Overlay implements Overlay.Snapper {

    public MapView mapView;
    public Paint paint = new Paint();

    public Bitmap icon;
    /**
     * Reused for every fix and updated in place; it holds a fixed default coordinate until the
     * first update.
     */
    private GeoPoint location = new GeoPoint(39.90, 116.38);
    /**
     * Preallocated so that drawing and snapping do not create a new Point on each call.
     */
    private final Point screenPoint = new Point();
    private final Point snapScreenPoint = new Point();
    public float bearing;

    /**
     * Cleared by onPause and set by onResume. While false, location updates are dropped and
     * setBearing does not request a redraw.
     */
    private boolean trackingEnabled = true;

    public float iconOffsetY;
    public float iconOffsetX;
    public final PointF arrowOffset;


    /**
     * Stays null until the first accepted update; before then nothing is drawn and snap never
     * succeeds.
     */
    private AMapLocation lastLocation;


    public float density;

    /**
     * 是否根据位置变更移动地图
     */
    private boolean following;


    /**
     * Zero means not yet computed. It is set on the first following update to a quarter of the
     * projection width, e.g. 270 for a width of 1080 pixels, and is never recomputed after that.
     */
    private int minPixelDistance;

    /**
     * The last center this overlay pushed to the map, used as the reference point for measuring
     * drift while following.
     */
    private GeoPoint centerPoint;

    /**
     * the constructor of LocationOverlay.
     *
     * @param mapView the MapView on which the overlay should be drawn.
     */
    public LocationOverlay(MapView mapView) {
        super();

        centerPoint = new GeoPoint(39.90, 116.38);
        this.mapView = mapView;
        density = mapView.getContext().getResources().getDisplayMetrics().density;
        paint.setFilterBitmap(true);
        icon = ((BitmapDrawable) mapView.getContext().getResources().getDrawable(R.drawable.btn_location_oneself)).getBitmap();
        iconOffsetX = icon.getWidth() / 2.0f;
        iconOffsetY = icon.getHeight() / 2.0f;

        // With a density of 2 this gives (48.5, 78.5).
        arrowOffset = new PointF(24 * density + 0.5f,
                39 * density + 0.5f);

    }

    /**
     * 重新居中
     */
    public void recenterOnLocation() {
        // Turns following back on and moves the map to the latest known location, which also
        // becomes the new drift reference.
        following = true;
        centerPoint.setCoords(location.getLatitude(),location.getLongitude());
        mapView.getController().setCenter(centerPoint);
    }

    /**
     * Set the bearing of the location arrow.
     *
     * @param bearing The bearing in degrees
     */
    public void setBearing(float bearing) {
        this.bearing = bearing;
        // The bearing is always stored, but a redraw is requested only while tracking is enabled.
        if (trackingEnabled) {
            mapView.postInvalidate();
        }
    }


    private void drawIcon(final Canvas canvas, final Projection projection, AMapLocation lastLocation) {
        projection.toPixels(location, screenPoint);

        // Saving and restoring the canvas keeps the rotation from affecting anything drawn on it
        // afterwards.
        canvas.save();
        float bearing = this.bearing;
        // Only one 360 is subtracted, so 370 becomes 10 while 720 becomes 360, which rotates the
        // same as 0.
        if (bearing >= 360) {
            bearing = -360 + bearing;
        }
        //绕当前位置点旋转画布
        canvas.rotate(bearing, screenPoint.x, screenPoint.y);
        //绘制当前位置点
        canvas.drawBitmap(icon,
                screenPoint.x - iconOffsetX,
                screenPoint.y - iconOffsetY, paint);

        canvas.restore();
    }

    /**
     * 位置更新
     *
     * @param location
     */
    public void onLocationUpdate(AMapLocation location) {
        // While paused, the fix is discarded entirely, so lastLocation and the drawn position stay
        // at the previous fix.
        if (!trackingEnabled) {
            return;
        }
        lastLocation = location;
        // Latitude is read from location and longitude from lastLocation; after the previous line
        // both refer to the same object.
        this.location.setCoords(location.getLatitude(), lastLocation.getLongitude());
        if (following) {
            double distanceToAsDouble = this.location.distanceToAsDouble(centerPoint);
            float pixels = mapView.getProjection().metersToPixels((float) distanceToAsDouble);
            if (this.minPixelDistance == 0) {
                minPixelDistance = mapView.getProjection().getWidth() / 4;
            }
            String msg = "宽度1/4：" + this.minPixelDistance + "，pixels：" + pixels;
            // Example: with a 1080-pixel width the threshold is 270 px. A fix that projects 300 px
            // from centerPoint re-centers the map on it, while one at 100 px only redraws the
            // icon.
            if (pixels >= this.minPixelDistance) {
                mapView.getController().setCenter(this.location);
                centerPoint.setCoords(this.location.getLatitude(),this.location.getLongitude());
            } else {
                mapView.postInvalidate();
            }
        } else {
            mapView.postInvalidate();
        }
    }

    @Override
    public boolean snap(final int tapX, final int tapY, final Point nearest,
                        final IMapView projection) {
        boolean snapped = false;

        // Snapping needs a fix. The drawn position is written into nearest even when the tap is
        // too far away.
        if (lastLocation != null) {
            mapView.getProjection().toPixels(location, snapScreenPoint);
            nearest.x = snapScreenPoint.x;
            nearest.y = snapScreenPoint.y;

            double dx = tapX - snapScreenPoint.x;
            double dy = tapY - snapScreenPoint.y;
            // A squared distance below 64 means the tap is within 8 pixels. A tap 5 px right and 5
            // px down gives 50 and snaps; 6 and 6 gives 72 and does not.
            if (dx * dx + dy * dy < 64) {
                snapped = true;
            }
            if (AppConfig.getInstance().isDebugMode()) {
                String msg = "snap=" + snapped;
            }
        }

        return snapped;
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        //最后一个位置的Location不为空的时候才能够绘制当前位置
        if (lastLocation != null) {
            this.drawIcon(canvas, projection, lastLocation);
        }
    }

    @Override
    public void onDetach(MapView mapView) {
        super.onDetach(mapView);
        this.mapView = null;
        this.icon = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.trackingEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.trackingEnabled = true;
    }

    /**
     * 停止根据位置变更移动地图
     */
    public void stopFollowing() {
        // Later updates only redraw the icon, and the map is not moved again until
        // recenterOnLocation is called.
        this.following = false;
    }

}
