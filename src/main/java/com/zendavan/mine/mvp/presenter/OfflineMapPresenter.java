/*
 * Draws two kinds of map overlay. Points added through addPoint become one marker each, and from
 * two points on, a filled rectangle bounding them is drawn too. showTrack asks TrackAreaService
 * for a track's area and path. It then draws the area polygon, the path polyline, and start and
 * end markers, and zooms to the area. Both paths share routeLine, so clearing either one removes
 * whichever polygon is currently shown.
 */
package com.zendavan.mine.mvp.presenter;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.zendavan.basemap.BaseMapPresenter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.map.utils.BoundingBox;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;
import com.zendavan.mine.R;
import com.zendavan.mine.bean.TrackArea;

import app.helper.DensityUtils;
import com.app.maplib.views.overlay.Marker;
import com.app.maplib.views.overlay.Polygon;
import com.app.maplib.views.overlay.Polyline;
import app.mine.api.TrackAreaService;
import app.mine.contract.OfflineMapContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapPresenter extends BaseMapPresenter<OfflineMapContract.View> {

    /**
     * Holds the polygon drawn last, either the selection rectangle or the track area;
     * clearOverlays and clearTrackOverlays both remove it.
     */
    private Polygon routeLine;
    private Polyline trackLine;
    private List<GeoPoint> selectedPoints = new ArrayList<>();
    /**
     * One marker per entry of selectedPoints, rebuilt from scratch on each redraw.
     */
    private List<Marker> markers = new ArrayList<>();
    private Marker startMarker;
    private Marker endMarker;

    /**
     * showTrack's onNext replaces both lists with the service's lists, so getTrackPoints returns
     * the received list, and clearTrackOverlays empties whichever list is current.
     */
    private List<GeoPoint> trackPoints = new ArrayList<>();
    private List<GeoPoint> areaPoints = new ArrayList<>();

    private TrackAreaService trackAreaModel = new TrackAreaService();
    /**
     * Handle of the running track query, kept so that the next showTrack can dispose it first.
     */
    private Disposable trackQuery;

    public OfflineMapPresenter(OfflineMapContract.View view, MapView mapView) {
        super(view, mapView);
        loadPolylines();
    }

    /**
     * Removes only the polygon and the selection markers; trackLine and the start and end markers
     * stay on the map.
     */
    private void clearOverlays() {
        if (routeLine != null) {
            mapView.getOverlayManager().remove(routeLine);
            routeLine = null;
        }
        for (Marker marker : markers) {
            marker.removeFromMap(mapView);
        }
        mapView.postInvalidate();
        markers.clear();
    }

    /**
     * Rebuilds every selection overlay from selectedPoints. It clears the old ones first, so
     * repeated calls never stack markers.
     */
    private void redrawSelection() {
        clearOverlays();
        // With fewer than two points, no rectangle is drawn, only markers.
        if (selectedPoints.size() >= 2) {
            double top = 0;
            double bottom = 0;
            double left = 0;
            double right = 0;
            // Example: points (lat 30, lon 120) and (31, 119). The first sets top=bottom=30 and
            // left=right=120; the second raises top to 31 and lowers left to 119. The corners then
            // become (30,120), (31,120), (31,119), (30,119).
            for (int i = 0; i < selectedPoints.size(); ++i) {
                GeoPoint gp = selectedPoints.get(i);
                // Seeding all four bounds from the first point matters, because the 0 defaults
                // would stretch the box to latitude 0 and longitude 0.
                if (i == 0) {
                    top = gp.getLatitude();
                    bottom = gp.getLatitude();
                    left = gp.getLongitude();
                    right = gp.getLongitude();
                } else {
                    // else-if is enough: bottom never exceeds top, so a value above top cannot
                    // also be below bottom.
                    if (gp.getLatitude() > top) {
                        top = gp.getLatitude();
                    } else if (gp.getLatitude() < bottom) {
                        bottom = gp.getLatitude();
                    }
                    if (gp.getLongitude() > right) {
                        right = gp.getLongitude();
                    } else if (gp.getLongitude() < left) {
                        left = gp.getLongitude();
                    }
                }
            }

            // GeoPoint takes latitude first. The corners run in one rotational order, so the
            // outline does not cross itself.
            List<GeoPoint> corners = new ArrayList<>();
            corners.add(new GeoPoint(bottom, right));//右下
            corners.add(new GeoPoint(top, right));  //右上
            corners.add(new GeoPoint(top, left));   //左上
            corners.add(new GeoPoint(bottom, left));//左下

            routeLine = new Polygon();
            routeLine.setFillColor(Color.argb(128, 79, 207, 249));
            routeLine.setStrokeColor(Color.argb(255, 247, 199, 88));
            routeLine.setStrokeWidth(8);
            routeLine.setPoints(corners);
            mapView.getOverlayManager().add(routeLine);
        }
        for (GeoPoint geoPoint : selectedPoints) {
            Marker marker = new Marker(mapView);
            marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.img_measure_red));
            marker.setAnchor(0.5F, 0.5F);
            marker.setPosition(geoPoint);
            mapView.getOverlayManager().add(marker);
            markers.add(marker);
        }
        mapView.postInvalidate();
    }

    /**
     * addPoint and removeLastPoint redraw at once. getSelectedPoints returns the live list, so
     * changes made through it show only at the next redraw.
     */
    public void addPoint(GeoPoint point) {
        selectedPoints.add(point);
        redrawSelection();
    }

    public List<GeoPoint> getSelectedPoints() {
        return selectedPoints;
    }

    public List<GeoPoint> getTrackPoints() {
        return trackPoints;
    }

    /**
     * Overlays go first, while markers still matches the list; no redraw follows, since nothing is
     * left to draw.
     */
    public void clearSelection() {
        clearOverlays();
        selectedPoints.clear();
    }

    /**
     * Does nothing on an empty selection.
     */
    public void removeLastPoint() {
        if (selectedPoints.size() > 0) {
            selectedPoints.remove(selectedPoints.size() - 1);
            redrawSelection();
        }
    }

    /**
     * Removes the shared polygon and every track overlay, then empties the current point lists;
     * selection markers stay.
     */
    public void clearTrackOverlays() {
        if (routeLine != null) {
            mapView.getOverlayManager().remove(routeLine);
            routeLine = null;
        }
        if (trackLine != null) {
            mapView.getOverlayManager().remove(trackLine);
            trackLine = null;
        }
        if (startMarker != null) {
            mapView.getOverlayManager().remove(startMarker);
            startMarker = null;
        }
        if (endMarker != null) {
            mapView.getOverlayManager().remove(endMarker);
            endMarker = null;
        }
        trackPoints.clear();
        areaPoints.clear();
    }

    /**
     * Disposing an earlier query stops its late reply from drawing over this track. The old track
     * overlays are cleared before the new request is sent.
     */
    public void showTrack(Track track, int action) {
        if (trackQuery != null) {
            trackQuery.dispose();
        }
        clearTrackOverlays();
        trackAreaModel.queryTrackArea(track, action)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(view.<TrackArea>bindToLifecycle())
                .subscribe(new Observer<TrackArea>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the handle that the next showTrack disposes.
                        trackQuery = d;
                    }

                    @Override
                    public void onNext(TrackArea trackArea) {
                        trackPoints = trackArea.getTrackPoints();
                        areaPoints = trackArea.getAreaPoints();

                        routeLine = new Polygon();
                        routeLine.setFillColor(Color.argb(128, 79, 207, 249));
                        routeLine.setStrokeColor(Color.argb(255, 247, 199, 88));
                        routeLine.setStrokeWidth(8);
                        routeLine.setPoints(areaPoints);
                        mapView.getOverlayManager().add(routeLine);

                        //展示轨迹
                        trackLine = new Polyline(mapView);
                        trackLine.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
                        trackLine.setColor(Color.argb(255, 248, 123, 1));
                        trackLine.setPoints(trackPoints);
                        mapView.getOverlayManager().add(trackLine);

                        // Zooms to the area polygon's bounds, not the track's, with a 50 dp margin
                        // converted to pixels.
                        mapView.zoomToBoundingBox(BoundingBox.fromGeoPoints(areaPoints), true,DensityUtils.dp2px(mapView.getContext(), 50));

                        // The start and end markers use the Track's own coordinates, not the first
                        // and last trackPoints.
                        GeoPoint startPoint = new GeoPoint(track.getStartLatitude(), track.getStartLongitude());
                        GeoPoint endPoint = new GeoPoint(track.getEndLatitude(), track.getEndLongitude());

                        startMarker = new Marker(mapView);
                        startMarker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.ic_starting));
                        startMarker.setAnchor(0.5F, 0.5F);
                        startMarker.setPosition(startPoint);
                        mapView.getOverlayManager().add(startMarker);

                        endMarker = new Marker(mapView);
                        endMarker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.ic_destination));
                        endMarker.setAnchor(0.5F, 0.5F);
                        endMarker.setPosition(endPoint);
                        mapView.getOverlayManager().add(endMarker);

                        // One repaint is queued after all overlays are added.
                        mapView.postInvalidate();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
