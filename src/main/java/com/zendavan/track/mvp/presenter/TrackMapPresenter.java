/*
 * Draws a recorded track on the map and lets the user step a flag marker along it. The track's
 * coordinates are loaded from a data source on an I/O thread and handled on the main thread, or
 * handed in directly to drawTrack. Each path adds polylines, start and end markers and label
 * markers to the map's overlay manager. The shared points list and selectedIndex hold the state
 * that seekTo, next and previous move through, and selectPoint is the one method that changes the
 * selection. A track must be loaded first; before that, points is empty and the navigation calls
 * do nothing.
 */
package com.zendavan.track.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.zendavan.basemap.BaseMapPresenter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.BoundingBox;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;
import com.zendavan.track.R;

import app.helper.DensityUtils;
import com.app.maplib.views.overlay.Marker;
import com.app.maplib.views.overlay.Polyline;
import app.track.contract.ExportDataContract;
import app.track.data.TrackPointDataSource;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter reaches the map through the inherited mapView and the screen through the inherited
 * view, which also supplies the lifecycle binding used by every load.
 */
public class TrackMapPresenter extends BaseMapPresenter<ExportDataContract.ExportProgressView> {

    /**
     * The coordinates of the current track. Each draw or load replaces this list, and seekTo, next
     * and previous index into it.
     */
    private List<GeoPoint> points = new ArrayList<>();
    /**
     * Built on first selection and reused after that, so one flag at most is added per presenter,
     * across every track drawn.
     */
    private Marker flagMarker;
    /** The label markers showTrackPoints added, replaced by reloadTrack. */
    private List<Marker> labelMarkers = new ArrayList<>();

    /**
     * Starts at 0 and is only changed by selectPoint or auto-select. Loading a new track without
     * autoSelect keeps the old index.
     */
    private int selectedIndex;
    /**
     * Stays null until a valid index has been selected.
     */
    private GeoPoint selectedPoint;

    /**
     * Supplies the geo points of a track and the stored label points by track id.
     */
    private TrackPointDataSource dataSource = new TrackPointDataSource();

    public TrackMapPresenter(ExportDataContract.ExportProgressView view, MapView mapView) {
        super(view, mapView);
    }


    /**
     * Moves the flag to points[index] and records the selection. Indexes outside 0..size-1 are
     * ignored, which lets seekTo, next and previous pass unchecked values.
     */
    private void selectPoint(int index){
        // When points is empty, size()-1 is -1, so every index returns here.
        if (index<0 || index > points.size() - 1){
            return;
        }
        // The flag marker is only added to the overlay manager once; later calls just move it.
        if (flagMarker==null){
            flagMarker = new Marker(mapView);
            final Bitmap flagBmp = BitmapFactory.decodeResource(mapView.getResources(),R.drawable.ic_label_flag);
            flagMarker.setIcon(flagBmp);
            mapView.getOverlayManager().add(flagMarker);

        }
        GeoPoint flagPt = points.get(index);
        flagMarker.setPosition(flagPt);
        mapView.postInvalidate();

        // The selection is recorded only after the flag has moved, so a rejected index leaves both
        // fields as they were.
        selectedIndex = index;
        selectedPoint = points.get(index);
    }
    //绘制轨迹线、起点终点以及标注点
    public void drawTrack(boolean autoSelect, final Track track, final List<TrackPoint> trackPoints, final List<GeoPoint> geoPoints){
        // The list is replaced before the size check. A short track therefore still becomes the
        // list that navigation uses, even though nothing is drawn for it.
        points = geoPoints;
        // Tracks with 0, 1 or 2 points return silently here, while the two load methods show a
        // toast for the same case.
        if (points.size()<=2) {
            return;
        }

        // Every segment uses the same width (the dp_4 dimension) and the same opaque color, and a
        // new polyline is set up the same way each time an invalid point breaks the line.
        Polyline line = new Polyline(mapView);
        line.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
        final int color = Color.argb(255, 248, 123, 1);
        line.setColor(color);

        // The bounds start at the opposite extremes, so the first valid point sets both the min
        // and the max. For example, (30.1, 120.2) and (30.3, 120.0) give a latitude range of
        // 30.1–30.3 and a longitude range of 120.0–120.2.
        double minLat = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE;
        for (GeoPoint pt : geoPoints){
            // A point outside ±90 latitude or ±180 longitude is left out of the line and out of
            // the bounds. It also ends the current polyline. For example, A, B, bad, C, D gives
            // two lines, A–B and C–D, with no joining stroke. A bad first point adds a polyline
            // with no points.
            if (pt.getLatitude()<-90||pt.getLatitude()>90||pt.getLongitude()<-180||pt.getLongitude()>180){
                //直接丢弃不在有效范围内的店
                mapView.getOverlayManager().add(line);
                line = new Polyline(mapView);
                line.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
                line.setColor(color);
                continue;
            }
            line.addPoint(pt);
            final double lat = pt.getLatitude();
            final double lon = pt.getLongitude();
            minLat = Math.min(minLat, lat);
            minLon = Math.min(minLon, lon);
            maxLat = Math.max(maxLat, lat);
            maxLon = Math.max(maxLon, lon);
        }
        // The last segment is only added after the loop finishes.
        mapView.getOverlayManager().add(line);

        //不选择自动选择的话还是自动缩放
        BoundingBox box = new BoundingBox(maxLat,maxLon,minLat,minLon);
        // The camera fits the bounds of the valid points, with 50dp of padding converted to pixels
        // for this screen.
        mapView.zoomToBoundingBox(box,true, DensityUtils.dp2px(mapView.getContext(),50f));


        // The start and end markers use the first and last entries of the raw list, whether or not
        // those points passed the range check.
        GeoPoint starting = geoPoints.get(0);
        GeoPoint destination = geoPoints.get(geoPoints.size()-1);
        //起点终点图标
        Marker startingM = new Marker(mapView);
        final Bitmap startingBmp = BitmapFactory.decodeResource(mapView.getResources(),R.drawable.ic_starting);
        startingM.setIcon(startingBmp);
        startingM.setAnchor(0.5f,0.5f);
        startingM.setPosition(starting);
        mapView.getOverlayManager().add(startingM);


        Marker destinationM = new Marker(mapView);
        final Bitmap destinationBmp = BitmapFactory.decodeResource(mapView.getResources(),R.drawable.ic_destination);
        destinationM.setIcon(destinationBmp);
        destinationM.setAnchor(0.5f,0.5f);
        destinationM.setPosition(destination);
        mapView.getOverlayManager().add(destinationM);

        //起始的时候默认是0，自动开始
        if (autoSelect&&geoPoints.size()>0){
            // This picks the first point, so the flag appears at the start. The size check always
            // passes here because of the earlier return.
            selectedIndex = 0;
            selectPoint(selectedIndex);
        }

        // These label markers are not recorded in labelMarkers, so reloadTrack leaves them on the
        // map.
        for (TrackPoint point : trackPoints) {
            Marker marker = new Marker(mapView);
            final Bitmap normalLabeBmp = BitmapFactory.decodeResource(mapView.getResources(),R.drawable.ic_label_normal);
            marker.setIcon(normalLabeBmp);
            final GeoPoint pt = new GeoPoint(point.getLatitude(),point.getLongitude());
            marker.setPosition(pt);
            mapView.getOverlayManager().add(marker);
        }

        mapView.postInvalidate();
    }

    /**
     * Loads the stored label points of a track by id on the I/O scheduler and adds a marker for
     * each one on the main thread. Each marker goes into labelMarkers so reloadTrack can remove it
     * later. Unlike the track loads, this one shows no loading message and does not call onShow.
     */
    public void showTrackPoints(Long trackId) {
        dataSource.loadTrackPoints(trackId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                //指定下一个subscribe，observable的线程在哪里操作
                .observeOn(AndroidSchedulers.mainThread())
                //等subscribe结束了执行，还是在主线程上
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(view.bindToLifecycle()).subscribe(new Observer<List<TrackPoint>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<TrackPoint> trackPoints) {
                // Markers are added to the list alongside the overlay, and reloadTrack relies on
                // the two staying matched.
                for (TrackPoint point : trackPoints) {
                    Marker marker = new Marker(mapView);
                    final Bitmap normalLabeBmp = BitmapFactory.decodeResource(mapView.getResources(),R.drawable.ic_label_normal);
                    marker.setIcon(normalLabeBmp);
                    final GeoPoint pt = new GeoPoint(point.getLatitude(),point.getLongitude());
                    marker.setPosition(pt);
                    mapView.getOverlayManager().add(marker);
                    labelMarkers.add(marker);
                }
                mapView.postInvalidate();
            }

            @Override
            public void onError(Throwable e) {
                // On failure, markers that are already on the map stay there.
                showToast("加载失败！");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Replaces the label markers with the stored points of the track with this id, after its
     * marks changed ("10021").
     */
    public void reloadTrack(Long trackId) {
        // The old markers are removed and the list is cleared before the new load starts, so the
        // new markers are not swept away with the old ones.
        mapView.getOverlayManager().removeAll(labelMarkers);
        labelMarkers.clear();
        showTrackPoints(trackId);
    }

    /**
     * Loads the track's coordinates asynchronously, draws them in the same way as drawTrack, then
     * chains showTrackPoints for the labels. Because of that chain, the labels here are tracked
     * and can be replaced by reloadTrack.
     */
    public void loadTrack(boolean autoSelect, final Track track) {
        dataSource.loadGeoPoints(track)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //主线程操作的事情，更新ui
                        view.showMessage("正在加载...");
                    }
                })
                //指定下一个subscribe，observable的线程在哪里操作
                .observeOn(AndroidSchedulers.mainThread())
                //等subscribe结束了执行，还是在主线程上
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after completion, error or disposal, so onShow is called
                        // on every path, including the short-track toast case and load errors.
                        view.onShow();
                    }
                }).compose(view.bindToLifecycle()).subscribe(new Observer<List<GeoPoint>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<GeoPoint> geoPoints) {
                // The drawing steps match drawTrack, including the replacement of points before
                // the size check and the splitting of lines at out-of-range points.
                points = geoPoints;
                if (points.size()<=2) {
                    showToast("数据解析错误！");
                    return;
                }

                Polyline line = new Polyline(mapView);
                line.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
                final int color = Color.argb(255, 248, 123, 1);
                line.setColor(color);

                double minLat = Double.MAX_VALUE;
                double maxLat = -Double.MAX_VALUE;
                double minLon = Double.MAX_VALUE;
                double maxLon = -Double.MAX_VALUE;
                for (GeoPoint pt : geoPoints){
                    if (pt.getLatitude()<-90||pt.getLatitude()>90||pt.getLongitude()<-180||pt.getLongitude()>180){
                        //直接丢弃不在有效范围内的店
                        mapView.getOverlayManager().add(line);
                        line = new Polyline(mapView);
                        line.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
                        line.setColor(color);
                        continue;
                    }
                    line.addPoint(pt);
                    final double lat = pt.getLatitude();
                    final double lon = pt.getLongitude();
                    minLat = Math.min(minLat, lat);
                    minLon = Math.min(minLon, lon);
                    maxLat = Math.max(maxLat, lat);
                    maxLon = Math.max(maxLon, lon);
                }
                mapView.getOverlayManager().add(line);

                //不选择自动选择的话还是自动缩放
                BoundingBox box = new BoundingBox(maxLat,maxLon,minLat,minLon);
                mapView.zoomToBoundingBox(box,true, DensityUtils.dp2px(mapView.getContext(),50f));


                GeoPoint starting = geoPoints.get(0);
                GeoPoint destination = geoPoints.get(geoPoints.size()-1);
                //起点终点图标
                Marker startingM = new Marker(mapView);
                final Bitmap startingBmp = BitmapFactory.decodeResource(mapView.getResources(),R.drawable.ic_starting);
                startingM.setIcon(startingBmp);
                startingM.setAnchor(0.5f,0.5f);
                startingM.setPosition(starting);
                mapView.getOverlayManager().add(startingM);


                Marker destinationM = new Marker(mapView);
                final Bitmap destinationBmp = BitmapFactory.decodeResource(mapView.getResources(),R.drawable.ic_destination);
                destinationM.setIcon(destinationBmp);
                destinationM.setAnchor(0.5f,0.5f);
                destinationM.setPosition(destination);
                mapView.getOverlayManager().add(destinationM);

                //起始的时候默认是0，自动开始
                if (autoSelect&&geoPoints.size()>0){
                    selectedIndex = 0;
                    selectPoint(selectedIndex);
                }

                // Labels are requested only after a successful draw. A short track returns before
                // this line, so no labels are loaded for it.
                showTrackPoints(track.getAutoincrementId());

                mapView.postInvalidate();
            }

            @Override
            public void onError(Throwable e) {
                showToast("加载失败！");
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Works like loadTrack, but the label markers come from the caller's list instead of a second
     * load. These markers are not recorded in labelMarkers.
     */
    public void loadTrackWithPoints(boolean autoSelect, final Track track, final List<TrackPoint> trackPoints) {
        dataSource.loadGeoPoints(track)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //主线程操作的事情，更新ui
                        view.showMessage("正在加载...");
                    }
                })
                //指定下一个subscribe，observable的线程在哪里操作
                .observeOn(AndroidSchedulers.mainThread())
                //等subscribe结束了执行，还是在主线程上
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.onShow();
                    }
                }).compose(view.bindToLifecycle()).subscribe(new Observer<List<GeoPoint>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(List<GeoPoint> geoPoints) {
                points = geoPoints;
                if (points.size()<=2) {
                    showToast("数据解析错误！");
                    return;
                }

                Polyline line = new Polyline(mapView);
                line.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
                final int color = Color.argb(255, 248, 123, 1);
                line.setColor(color);

                double minLat = Double.MAX_VALUE;
                double maxLat = -Double.MAX_VALUE;
                double minLon = Double.MAX_VALUE;
                double maxLon = -Double.MAX_VALUE;
                for (GeoPoint pt : geoPoints){
                    if (pt.getLatitude()<-90||pt.getLatitude()>90||pt.getLongitude()<-180||pt.getLongitude()>180){
                        //直接丢弃不在有效范围内的店
                        mapView.getOverlayManager().add(line);
                        line = new Polyline(mapView);
                        line.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
                        line.setColor(color);
                        continue;
                    }
                    line.addPoint(pt);
                    final double lat = pt.getLatitude();
                    final double lon = pt.getLongitude();
                    minLat = Math.min(minLat, lat);
                    minLon = Math.min(minLon, lon);
                    maxLat = Math.max(maxLat, lat);
                    maxLon = Math.max(maxLon, lon);
                }
                mapView.getOverlayManager().add(line);

                //不选择自动选择的话还是自动缩放
                BoundingBox box = new BoundingBox(maxLat,maxLon,minLat,minLon);
                mapView.zoomToBoundingBox(box,true, DensityUtils.dp2px(mapView.getContext(),50f));


                GeoPoint starting = geoPoints.get(0);
                GeoPoint destination = geoPoints.get(geoPoints.size()-1);
                //起点终点图标
                Marker startingM = new Marker(mapView);
                final Bitmap startingBmp = BitmapFactory.decodeResource(mapView.getResources(),R.drawable.ic_starting);
                startingM.setIcon(startingBmp);
                startingM.setAnchor(0.5f,0.5f);
                startingM.setPosition(starting);
                mapView.getOverlayManager().add(startingM);


                Marker destinationM = new Marker(mapView);
                final Bitmap destinationBmp = BitmapFactory.decodeResource(mapView.getResources(),R.drawable.ic_destination);
                destinationM.setIcon(destinationBmp);
                destinationM.setAnchor(0.5f,0.5f);
                destinationM.setPosition(destination);
                mapView.getOverlayManager().add(destinationM);

                //起始的时候默认是0，自动开始
                if (autoSelect&&geoPoints.size()>0){
                    selectedIndex = 0;
                    selectPoint(selectedIndex);
                }

                // A null or empty list simply adds no labels.
                if (trackPoints!=null&&trackPoints.size()>0){
                    for (TrackPoint point : trackPoints) {
                        Marker marker = new Marker(mapView);
                        final Bitmap normalLabeBmp = BitmapFactory.decodeResource(mapView.getResources(),R.drawable.ic_label_normal);
                        marker.setIcon(normalLabeBmp);
                        final GeoPoint pt = new GeoPoint(point.getLatitude(),point.getLongitude());
                        marker.setPosition(pt);
                        mapView.getOverlayManager().add(marker);
                    }
                }
                mapView.postInvalidate();

            }

            @Override
            public void onError(Throwable e) {
                showToast("加载失败！");
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Returns null until a point has been selected; after that, it returns the last point chosen.
     */
    public GeoPoint getSelectedPoint() {
        return selectedPoint;
    }

    //0-100，%
    public void seekTo(int percent){
        // Integer math rounds down. With 11 points and 33%, (10*33)/100 = 3. Any result outside
        // the list is dropped by selectPoint. Unlike next and previous, this method reports no
        // progress to the view.
        selectPoint((points.size()-1)*percent/100);
    }

    public void next(){
        // Only steps when a next point exists. With an empty list, index 1 is not below 0, so
        // nothing happens.
        int index = selectedIndex+1;
        if (index<points.size()){
            selectPoint(index);
            // Progress is the share of the way from the first point to the last. With 11 points
            // and index 5, 5/10 = 0.5, which is reported as 50.
            double progress = (double) index/(points.size()-1);
            view.showExportProgress((int) (progress*100));
        }
    }

    public void previous(){
        // Stops at the first point, so 0 is the lowest index reached. The reported value is
        // computed the same way as in next.
        int index = selectedIndex-1;
        if (index>=0){
            selectPoint(index);
            double progress = (double) index/(points.size()-1);
            view.showExportProgress((int) (progress*100));
        }
    }
}
