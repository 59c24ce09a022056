/*
 * Loads the phone's pictures and their groupings for a ZenvoNorView and hands each result to one
 * view method. Every load method follows the same chain. It reads the phone number from
 * AppPreferences at call time and asks ZenvoNorRepository for an observable. The observable runs
 * on the io scheduler, switches to the Android main thread, is bound to the view's lifecycle and
 * forwards each onNext value to the view. The doOnSubscribe and doOnTerminate hooks and the
 * onError, onComplete and onSubscribe callbacks have empty bodies, so a query that errors or emits
 * nothing leaves the view as it was. Six methods share showPictures, so a view that starts two of
 * them shows whichever list arrives last.
 */
package com.zendavan.zenvonor.mvp.presenter;

import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.ZenvoNor;

import app.helper.AppPreferences;
import app.zenvonor.contract.ZenvoNorContract;
import app.zenvonor.repository.ZenvoNorRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ZenvoNorPresenter extends BasePresenter<ZenvoNorContract.ZenvoNorView> {
    /**
     * One repository per presenter, created with it and shared by every load below.
     */
    private ZenvoNorRepository repository = new ZenvoNorRepository();

    /**
     * BasePresenter keeps this argument as the view field that every callback below uses.
     */
    public ZenvoNorPresenter(ZenvoNorContract.ZenvoNorView view) {
        super(view);
    }

    public void loadPictureCount() {
        // The phone number is read on each call rather than cached, so a change in AppPreferences
        // applies from the next load.
        String phone = AppPreferences.getInstance().getPhone();
        // subscribeOn moves the repository work to the io scheduler, and the later observeOn makes
        // every following step, including the view callback, run on the main thread.
        repository.countPictures(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        // Each emitted count goes straight to showCount; no other callback in this
                        // chain touches the view.
                        view.showCount(count);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is not kept, so the lifecycle binding is the only thing that
                    // ends the stream early.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Feeds the province grid of ProvinceListFragment. Each list emitted by loadProvinces replaces
     * what the view shows, because showProvinces sets the adapter data rather than appending.
     */
    public void loadProvinceGroups() {
        String phone = AppPreferences.getInstance().getPhone();
        repository.loadProvinces(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<List<ProvinceGroup>>() {
                    @Override
                    public void onNext(List<ProvinceGroup> provinceGroups) {
                        view.showProvinces(provinceGroups);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Same chain with the province added to the repository query; each emitted list goes to
     * showCities.
     */
    public void loadCityGroups(String province) {
        String phone = AppPreferences.getInstance().getPhone();
        repository.loadCities(phone, province)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<List<CityGroup>>() {
                    @Override
                    public void onNext(List<CityGroup> cityGroups) {
                        // One showCities call per list the repository emits.
                        view.showCities(cityGroups);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Passes both province and city to loadGroupedPictures. It differs from loadPicturesByCity
     * only in the repository method it calls, and both end in showPictures.
     */
    public void loadPicturesByProvince(String province, String city) {
        String phone = AppPreferences.getInstance().getPhone();
        repository.loadGroupedPictures(phone,province,city)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<List<ZenvoNor>>() {
                    @Override
                    public void onNext(List<ZenvoNor> pictures) {
                        view.showPictures(pictures);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    public void loadPicturesByCity(String province, String city) {
        String phone = AppPreferences.getInstance().getPhone();
        // Same three arguments as loadPicturesByProvince, but queried through loadPictures.
        repository.loadPictures(phone,province,city)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<List<ZenvoNor>>() {
                    @Override
                    public void onNext(List<ZenvoNor> pictures) {
                        // The view gets no sign of which picture query produced this list.
                        view.showPictures(pictures);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Takes no date argument. It queries repository.loadPicturesGroupedByDate with only the
     * phone number.
     */
    public void loadPicturesByDate() {
        String phone = AppPreferences.getInstance().getPhone();
        // This method, loadPicturesWithoutDate, loadNoPlacePictures and loadUnsortedPictures take
        // no argument besides the stored phone, so their results depend only on that number and
        // the repository.
        repository.loadPicturesGroupedByDate(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<List<ZenvoNor>>() {
                    @Override
                    public void onNext(List<ZenvoNor> pictures) {
                        // Date-grouped lists reach the view through the same showPictures callback
                        // as the province and city loads.
                        view.showPictures(pictures);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Queries repository.loadPicturesGroupedByTakeTime with only the phone number. The result
     * shares showPictures with every other picture load.
     */
    public void loadPicturesWithoutDate() {
        String phone = AppPreferences.getInstance().getPhone();
        // Uses loadPicturesGroupedByTakeTime, while loadNoPlacePictures below uses
        // loadPicturesByTakeTime; the two share only the phone argument and the showPictures
        // callback.
        repository.loadPicturesGroupedByTakeTime(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<List<ZenvoNor>>() {
                    @Override
                    public void onNext(List<ZenvoNor> pictures) {
                        view.showPictures(pictures);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Queries repository.loadPicturesByTakeTime with only the phone number.
     */
    public void loadNoPlacePictures() {
        String phone = AppPreferences.getInstance().getPhone();
        // Same chain as loadPicturesWithoutDate apart from the repository method.
        repository.loadPicturesByTakeTime(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<List<ZenvoNor>>() {
                    @Override
                    public void onNext(List<ZenvoNor> pictures) {
                        view.showPictures(pictures);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Queries repository.loadAllPictures with only the phone number.
     */
    public void loadUnsortedPictures() {
        String phone = AppPreferences.getInstance().getPhone();
        // Every list loadAllPictures emits for this phone is handed to showPictures unchanged.
        repository.loadAllPictures(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<List<ZenvoNor>>() {
                    @Override
                    public void onNext(List<ZenvoNor> pictures) {
                        // As in every load here, only onNext acts; an error ends the stream
                        // through the empty onError below.
                        view.showPictures(pictures);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }
}
