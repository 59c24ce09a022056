/*
 * Shows interest points as clickable markers on the map. fetchInterestPoints loads the point list
 * in the background and caches it in interestPoints. It then calls loadInterestPoints, which
 * passes the cached list to the service together with the map view and an icon anchor offset.
 * Every marker already tracked is replaced by one marker per point the service returns. Both
 * requests run on the io scheduler, deliver their results on the main thread and are bound to the
 * view's lifecycle.
 */
package com.zendavan.mine.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.basemap.BaseMapPresenter;
import com.zendavan.basemap.R;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;
import com.zendavan.mine.response.GetPoiListResponse;

import app.helper.ErrorMessages;
import com.app.maplib.views.overlay.Marker;
import app.mine.contract.PoiMapContract;
import app.mine.api.PoiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣点
 */
public class PoiMapPresenter extends BaseMapPresenter<PoiMapContract.View> {

    /**
     * Markers this presenter has put on the map. The list is created lazily when the first marker
     * is drawn, and removeMarkers empties it rather than replacing it, so it stays null until
     * something has been drawn.
     */
    private List<Marker> markers;
    // 兴趣点图标Y轴中心点距离图标边缘高度
    private int iconAnchorY = 0;
    /**
     * Point list from the last response whose errcode was 0; loadInterestPoints returns early
     * while it is null, and nothing in the constructor fills it.
     */
    private List<GetPoiListResponse.InterestPointListBean> interestPoints;

    private PoiService poiRepository;

    /**
     * The constructor only sets up the service and calls loadPolylines from the base presenter;
     * points appear only after fetchInterestPoints is called.
     */
    public PoiMapPresenter(PoiMapContract.View view, MapView mapView) {
        super(view, mapView);
        poiRepository = new PoiService();
        loadPolylines();
    }

    /**
     * Only a response with errcode 0 replaces the cached list and triggers a redraw. Other codes
     * are dropped without any message, and a failed request shows a toast built by ErrorMessages.
     */
    public void fetchInterestPoints() {
        poiRepository
                .getPoiList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(((PoiMapContract.View) view).<GetPoiListResponse>bindToLifecycle())
                .subscribe(new Observer<GetPoiListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(GetPoiListResponse getPoiListResponse) {
                        if (null != getPoiListResponse && getPoiListResponse.getErrcode() == 0) {
                            interestPoints = getPoiListResponse.getInterestPointList();
                            loadInterestPoints();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(ErrorMessages.describeError(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Detaches each tracked marker from mapView, then clears the same list instance so later adds
     * reuse it; before the first draw it does nothing.
     */
    private void removeMarkers() {
        if (null != markers) {
            for (Marker marker : markers) {
                marker.remove(mapView);
            }
            markers.clear();
        }
    }

    /**
     * Redraws from the cached list without fetching again, so it can run on its own once a fetch
     * has succeeded; a null mapView also stops it.
     */
    public void loadInterestPoints() {
        if (null == interestPoints || null == mapView) {
            return;
        }

        // Zero serves as "not measured yet", so the icon is decoded only to read its height and is
        // then recycled. A 48 px tall icon gives 24. An icon only 1 px tall would give 0 and be
        // decoded again on every call.
        if (iconAnchorY == 0) {
            final Bitmap bitmap = BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon_interest_1);
            iconAnchorY = bitmap.getHeight() / 2;
            bitmap.recycle();
        }

        final int anchorY = iconAnchorY;

        // The service gets the whole cached list, the map view and the anchor offset, and emits
        // the list of points to draw; its errors are ignored here.
        poiRepository
                .loadPoiClusters(interestPoints, mapView, anchorY)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(((PoiMapContract.View) view).<List<GetPoiListResponse.InterestPointListBean>>bindToLifecycle())
                .subscribe(new Observer<List<GetPoiListResponse.InterestPointListBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(final List<GetPoiListResponse.InterestPointListBean> interestPointList) {

                        // A null result leaves whatever markers are already on the map untouched.
                        if (null == interestPointList) {
                            return;
                        }

                        // Old markers are removed only once the new list has arrived, so the map
                        // is never left empty while the request is pending.
                        removeMarkers();

                        for (final GetPoiListResponse.InterestPointListBean interestPoint : interestPointList) {
                            Marker marker = new Marker(mapView);
                            marker.setType(2);
                            marker.setPosition(new GeoPoint(interestPoint.getLatitude(), interestPoint.getLongitude()));
                            // Types 1, 2, 3, 5 and 6 each get their own icon. Type 4 and any other
                            // value share the plain icon_interest drawable. Each marker decodes
                            // its own bitmap.
                            if (interestPoint.getType() == 1) {
                                marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon_interest_1));
                            } else if (interestPoint.getType() == 2) {
                                marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon_interest_2));
                            } else if (interestPoint.getType() == 3) {
                                marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon_interest_3));
                            } else if (interestPoint.getType() == 4) {
                                marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon_interest));
                            } else if (interestPoint.getType() == 5) {
                                marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon_interest_5));
                            } else if (interestPoint.getType() == 6) {
                                marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon_interest_6));
                            } else {
                                marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon_interest));
                            }
                            // A click opens the official interest point detail route, passing this
                            // point's id as poiId; the loop variable is final so the listener can
                            // capture it.
                            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker clickedMarker, MapView mapView) {
                                    ARouter.getInstance().build("/interestpoint/OfficialInterestPointDetailActivity").withInt("poiId", interestPoint.getId()).navigation();
                                    return true;
                                }
                            });
                            // The marker is added to the map's overlays and also to markers, so
                            // the next redraw can remove it.
                            mapView.getOverlayManager().add(marker);

                            if (null == markers) {
                                markers = new ArrayList<>();
                            }
                            markers.add(marker);
                        }
                        // postInvalidate asks the map to redraw once, after all markers have been
                        // added.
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
