/*
 * Local-database implementation of the ZenvoNor data source. Each query is delegated to
 * ZenvoNorStore, keyed by phone and in some methods by province and city. The result is emitted as
 * a single list or count, followed by completion. The three grouped loaders share one shaping step
 * that flattens each group into a header item followed by that group's pictures. The header is
 * built with ZenvoNor(1) and titled with the group's date, and each picture's position within its
 * group is set through setIndex. One list therefore carries headers and pictures in group order.
 */
package app.zenvonor.repository;

import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ZenvoNorListBean;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.sqlbean.ZenvoNor;

import app.database.ZenvoNorStore;
import app.zenvonor.contract.ZenvoNorContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads location pictures from ZenvoNorStore. Every method wraps its query in
 * Observable.create, so nothing is read until subscription. Each new subscriber reruns the query
 * on whatever thread it subscribes on. An exception thrown inside subscribe reaches the
 * subscriber's onError rather than the caller.
 */
public class ZenvoNorRepository implements ZenvoNorContract.ZenvoNorDataSource {

    /**
     * 加载地址和照片，封装成 ZenvoNor 数据
     */
    @Override
    public Observable<List<ZenvoNor>> loadGroupedPictures(String phone, String province, String city) {
        // Example: groups [D1: p, q] and [D2: r] become [header D1, p with index 0, q with index
        // 1, header D2, r with index 0].
        return Observable.create(new ObservableOnSubscribe<List<ZenvoNor>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ZenvoNor>> emitter) throws Exception {
                // The group order from the store is kept as returned; this loop adds no sorting or
                // filtering.
                List<ZenvoNorListBean> beans = ZenvoNorStore.getPictureDateGroups(phone, province, city);
                List<ZenvoNor> datas = new ArrayList<>();

                for (ZenvoNorListBean bean : beans) {
                    // Header rows are fresh objects made with argument 1 that carry only a title.
                    // Picture rows are the store's own objects.
                    ZenvoNor item = new ZenvoNor(1);
                    item.setItemTitle(bean.getDate());

                    datas.add(item);// 日期
                    // The index restarts at 0 in every group, so it is a position within the
                    // group, not within the flat list. A group with no pictures still yields its
                    // header.
                    for (int i = 0; i < bean.getPictures().size(); i++) {
                        ZenvoNor zenvoNor = bean.getPictures().get(i);
                        // This writes into the objects returned by the store, so they keep the
                        // index after emission.
                        zenvoNor.setIndex(i);
                        datas.add(zenvoNor);
                    }
                }

                // Exactly one list is emitted; if the store returns no groups, the list is empty.
                emitter.onNext(datas);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<ProvinceGroup>> loadProvinces(String phone) {
        return Observable.create(new ObservableOnSubscribe<List<ProvinceGroup>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProvinceGroup>> emitter) throws Exception {
                // Passed through unchanged. RxJava 2 rejects a null item, so a null result from
                // the store would reach the subscriber as an error, not as an empty list.
                List<ProvinceGroup> provinceGroups = ZenvoNorStore.getProvinceGroups(phone);
                emitter.onNext(provinceGroups);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<CityGroup>> loadCities(String phone, String province) {
        return Observable.create(new ObservableOnSubscribe<List<CityGroup>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CityGroup>> emitter) throws Exception {
                // Filtered to one province. As with provinces, the store's list is emitted as is,
                // under the same null rule.
                List<CityGroup> cityGroups = ZenvoNorStore.getCityGroups(phone, province);
                emitter.onNext(cityGroups);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<ZenvoNor>> loadPictures(String phone, String province, String city) {
        return Observable.create(new ObservableOnSubscribe<List<ZenvoNor>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ZenvoNor>> emitter) throws Exception {
                // Flat list with no header items and no index updates, unlike loadGroupedPictures
                // for the same phone, province and city.
                List<ZenvoNor> pictures = ZenvoNorStore.getPicturesByProvinceAndCity(phone, province, city);

                emitter.onNext(pictures);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<ZenvoNor>> loadPicturesByTakeTime(String phone) {
        return Observable.create(new ObservableOnSubscribe<List<ZenvoNor>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ZenvoNor>> emitter) throws Exception {
                // The order comes entirely from the store query; nothing is reordered here.
                emitter.onNext(ZenvoNorStore.getPicturesByPhoneOrderedByTakeTime(phone));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Integer> countPictures(String phone) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Emits the single count the store returns, then completes.
                emitter.onNext(ZenvoNorStore.countPicturesByPhone(phone));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<ZenvoNor>> loadAllPictures(String phone) {
        return Observable.create(new ObservableOnSubscribe<List<ZenvoNor>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ZenvoNor>> emitter) throws Exception {
                // Every picture for the phone, flat and unfiltered by place.
                emitter.onNext(ZenvoNorStore.getPicturesByPhone(phone));
                emitter.onComplete();
            }
        });
    }

    /**
     * 加载地址和照片
     *
     * @return {@link ZenvoNor}
     */
    @Override
    public Observable<List<ZenvoNor>> loadPicturesGroupedByTakeTime(String phone) {
        // Covers all of the phone's pictures, with no province or city filter, unlike
        // loadGroupedPictures.
        return Observable.create(new ObservableOnSubscribe<List<ZenvoNor>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ZenvoNor>> emitter) throws Exception {
                // Same header-and-pictures flattening as loadGroupedPictures, with the groups
                // queried by take time.
                List<ZenvoNorListBean> beans = ZenvoNorStore.getTakeTimeGroups(phone);
                List<ZenvoNor> datas = new ArrayList<>();

                for (ZenvoNorListBean bean : beans) {
                    ZenvoNor item = new ZenvoNor(1);
                    item.setItemTitle(bean.getDate());

                    datas.add(item);// 日期
                    // Indices restart at 0 per take-time group, as in the other grouped loaders.
                    for (int i = 0; i < bean.getPictures().size(); i++) {
                        ZenvoNor zenvoNor = bean.getPictures().get(i);
                        zenvoNor.setIndex(i);
                        datas.add(zenvoNor);
                    }

                }

                // One list is emitted even when there are no groups.
                emitter.onNext(datas);
                emitter.onComplete();
            }
        });
    }

    /**
     * 加载地址和照片
     */
    @Override
    public Observable<List<ZenvoNor>> loadPicturesGroupedByDate(String phone) {
        // Also unfiltered by place. It differs from loadPicturesGroupedByTakeTime only in which
        // store query builds the groups.
        return Observable.create(new ObservableOnSubscribe<List<ZenvoNor>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ZenvoNor>> emitter) throws Exception {
                // Same flattening as loadGroupedPictures, with the groups queried by date.
                List<ZenvoNorListBean> beans = ZenvoNorStore.getPictureDateGroupsByPhone(phone);
                List<ZenvoNor> datas = new ArrayList<>();

                for (ZenvoNorListBean bean : beans) {
                    ZenvoNor item = new ZenvoNor(1);
                    item.setItemTitle(bean.getDate());

                    datas.add(item);// 日期
                    for (int i = 0; i < bean.getPictures().size(); i++) {
                        // Sets the per-group position on the store's objects, restarting at 0 for
                        // each date group.
                        ZenvoNor zenvoNor = bean.getPictures().get(i);
                        zenvoNor.setIndex(i);
                        datas.add(zenvoNor);
                    }

                }

                // Emits one flat list of headers and pictures, possibly empty, then completes.
                emitter.onNext(datas);
                emitter.onComplete();
            }
        });
    }

}
