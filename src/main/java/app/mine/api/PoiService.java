/*
 * Fetches the point-of-interest list and thins it for map display. getPoiList builds a signed
 * request bean from the stored phone number and sends it through buildRequestBody, which
 * serialises, logs and encodes it. loadPoiClusters turns a pixel merge radius into a ground
 * distance. It then goes through the list in order and keeps only the visible points that
 * filterClustered finds far enough from those already kept.
 */
package app.mine.api;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;
import com.zendavan.map.utils.BoundingBox;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;
import com.zendavan.mine.response.GetPoiListResponse;
import com.zendavan.mine.response.GetPoiListResponse.InterestPointListBean;

import app.helper.AppPreferences;
import app.helper.JsonUtils;
import app.helper.LogUtil;
import app.helper.SignUtils;
import app.helper.StreamUtils;
import app.map.MapDataRepository;
import com.app.maplib.util.ScaleUtils;
import app.mine.contract.PoiMapContract;
import app.mine.http.MineApi;
import app.network.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class PoiService extends MapDataRepository implements PoiMapContract.Model {
    @Override
    public Observable<GetPoiListResponse> getPoiList() {
        String phone = AppPreferences.getInstance().getPhone();
        User user = new User(phone);
        CommonBean common = new CommonBean();
        String actionName = "getPoiList";
        common.setAct(actionName);
        common.setApp(App.getInstance());
        common.setUser(user);
        // The sign is computed over the JSON of the bean before its sign field is set. The act,
        // app and user fields must therefore be set first, or they fall outside the signature.
        common.setSign(SignUtils.sign(JsonUtils.toJson(common)));
        return RetrofitClient.getRetrofit().create(MineApi.class).getPoiList(buildRequestBody(common));
    }

    @Override
    public Observable<List<InterestPointListBean>> loadPoiClusters(final List<InterestPointListBean> flowPoints, final MapView mapView, final int mergePx) {
        return Observable.create(new ObservableOnSubscribe<List<InterestPointListBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<InterestPointListBean>> emitter) throws Exception {
                double zoomLevel = mapView.getZoomLevelDouble();

                // The ground resolution at the view centre's latitude, multiplied by mergePx,
                // turns the merge radius from screen pixels into the distance that
                // calculateLineDistance measures. For example, 0.6 per pixel and 50 px give 30.
                double resolution = ScaleUtils.groundResolution(mapView.getBoundingBox().getCenterWithDateLine().getLatitude(), zoomLevel);
                double clusterDistance = mergePx * resolution;
                // From zoom 18 up, the radius is widened by about the square root of two, so 30
                // becomes 42.42.
                if (zoomLevel >= 18.0) {
                    // 高缩放级别下放大合并阈值
                    clusterDistance *= 1.414;
                }

                List<InterestPointListBean> infos = new ArrayList<>();
                BoundingBox viewBound = mapView.getBoundingBox();
                // Off-screen points are skipped and the first visible point is always kept, so the
                // result follows the order of flowPoints. An empty or fully off-screen list emits
                // an empty list.
                for (InterestPointListBean poi : flowPoints) {
                    if (viewBound.contains(new GeoPoint(poi.getLatitude(), poi.getLongitude()))) {
                        InterestPointListBean fitElem = filterClustered(poi, infos, clusterDistance);
                        if (fitElem != null) {
                            infos.add(fitElem);
                        }
                    }
                }
                emitter.onNext(infos);
                emitter.onComplete();
            }
        });
    }

    // 过滤合并要素
    private InterestPointListBean filterClustered(InterestPointListBean flowPoint, List<InterestPointListBean> flowPoints, double clusterDistance) {
        // Returns flowPoint if no kept point lies within clusterDistance, and null otherwise. With
        // a radius of 30, a point 20 from a kept one is dropped and a point 35 away is kept.
        InterestPointListBean fitPoint = flowPoint;
        DPoint point1;
        DPoint point2;
        for (InterestPointListBean poi : flowPoints) {
            point1 = new DPoint(poi.getLatitude(), poi.getLongitude());
            point2 = new DPoint(fitPoint.getLatitude(), fitPoint.getLongitude());
            if (CoordinateConverter.calculateLineDistance(point1, point2) < clusterDistance) {
                fitPoint = null;
                break;
            }
        }
        return fitPoint;
    }

    public RequestBody buildRequestBody(Object object) {
        String json = JsonUtils.toJson(object);
        LogUtil.log(json);

        String packResult = StreamUtils.encode(json);
        return RequestBody.create(MediaType.parse("utf-8"), packResult);
    }
}
