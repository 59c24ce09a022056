/*
 * Connects the track list view to a local track repository for the phone number stored in app
 * preferences. It loads province groups, city groups, tracks and route points, and saves track
 * edits. Every query method builds the same RxJava chain: the repository call runs on the io
 * scheduler, results arrive on the main thread, and the chain is wrapped with the view's lifecycle
 * transformer; all but searchTracks show a loading message on subscribe and hide it when the
 * stream ends. A successful save, through either the reactive uploadTrack or the synchronous
 * saveTrack, notifies the view and posts the same two string events on the default EventBus.
 */
package com.zendavan.track.mvp.presenter;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;

import app.helper.AppPreferences;
import app.helper.StringUtils;
import app.database.TrackRepository;
import app.track.contract.TrackListContract;
import app.track.data.TrackLocalRepository;
import app.upload.UploadScheduler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 轨迹管理presenter
 */
public class TrackPresenter extends BasePresenter<TrackListContract.TrackListView>{

	/**
	 * One repository per presenter, created in the constructor and used by every query method and
	 * by uploadTrack; saveTrack instead calls the static TrackRepository.updateTrack.
	 */
	private TrackLocalRepository repository;

	public TrackPresenter(TrackListContract.TrackListView v) {
		super(v);
		repository = new TrackLocalRepository();
	}

	/**
	 * Fetches province groups for the stored phone number; the doFinally step hides the loading
	 * message whether the stream completes or errors.
	 */
	public void loadProvinces() {
		repository.fetchProvinceGroups(AppPreferences.getInstance().getPhone())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						// Runs on the thread that called the method, not on the io thread, because
						// doOnSubscribe sits below subscribeOn, so the view shows loading before
						// any query work starts.
						view.showLoading("正在加载...");
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(new Action() {
					@Override
					public void run() throws Exception {
						// Because observeOn comes before doFinally, hideLoading runs on the main
						// thread after onNext and the terminal event, so the message is cleared
						// whichever way the stream ends.
						view.hideLoading();
					}
				})
				.compose(view.bindToLifecycle())
				.subscribe(new Observer<List<ProvinceGroup>>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(List<ProvinceGroup> provinceGroups) {
						view.showProvinceGroups(provinceGroups);
					}

					@Override
					public void onError(Throwable e) {}

					@Override
					public void onComplete() {}
				});
	}

	/**
	 * Same chain as loadProvinces, narrowed to the cities of the given province.
	 */
	public void loadCities(String province) {
		repository.fetchCityGroups(AppPreferences.getInstance().getPhone(), province)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						view.showLoading("正在加载...");
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(new Action() {
					@Override
					public void run() throws Exception {
						view.hideLoading();
					}
				})
				.compose(view.bindToLifecycle())
				.subscribe(new Observer<List<CityGroup>>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(List<CityGroup> cityGroups) {
						view.showCityGroups(cityGroups);
					}

					@Override
					public void onError(Throwable e) {}

					@Override
					public void onComplete() {}
				});
	}

	/**
	 * Tracks for one province and city; results go to appendTracks, whereas searchTracks hands its
	 * results to showTracks.
	 */
	public void loadTracks(String province, String city) {
		repository.fetchTracksInRange(AppPreferences.getInstance().getPhone(), province, city)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						view.showLoading("正在加载...");
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(new Action() {
					@Override
					public void run() throws Exception {
						view.hideLoading();
					}
				})
				.compose(view.bindToLifecycle())
				.subscribe(new Observer<List<Track>>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(List<Track> tracks) {
						view.appendTracks(tracks);
					}

					@Override
					public void onError(Throwable e) {}

					@Override
					public void onComplete() {}
				});
	}

	/**
	 * Unlike the other query methods, this one passes no phone number, and it shows its own
	 * initializing message.
	 */
	public void loadRoutePoints() {
		repository.fetchRoutePoints()
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						view.showLoading("正在初始化...");
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(new Action() {
					@Override
					public void run() throws Exception {
						view.hideLoading();
					}
				})
				.compose(view.bindToLifecycle())
				.subscribe(new Observer<List<RoutePoint>>() {

					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(List<RoutePoint> routePointList) {
						view.showRoutePoints(routePointList);
					}

					@Override
					public void onError(Throwable e) {}

					@Override
					public void onComplete() {}
				});
	}

	/**
	 * Hands the points and edited fields to the repository, which emits an integer status that
	 * decides success.
	 */
	public void uploadTrack(List<RoutePoint> points, String title, String startName, String endName, String desc, boolean load) {
		repository.saveTrackRoute(AppPreferences.getInstance().getPhone(), points, title, startName, endName, desc, load)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						view.showLoading("正在保存...");
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(new Action() {
					@Override
					public void run() throws Exception {
						view.hideLoading();
					}
				})
				.compose(view.bindToLifecycle())
				.subscribe(new Observer<Integer>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Integer integer) {
						// Example: an emitted 0 shows the success message, calls showTrackSaved
						// and posts "10020" then "10019"; an emitted 1 only shows the failure
						// message.
						if (integer == 0) {
							showMessage("保存成功");
							view.showTrackSaved();
							// 发送事件通知
							EventBus.getDefault().post("10020");
							EventBus.getDefault().post("10019");
						} else {
							showMessage("保存失败");
						}
					}

					@Override
					public void onError(Throwable e) {
						// A stream error gets the same failure message as a non-zero status, so
						// the user sees no difference between the two.
						showMessage("保存失败");
					}

					@Override
					public void onComplete() {}
				});
	}

	/**
	 * 根据关键字搜索轨迹
	 */
	public void searchTracks(String keyword) {
		// Searches through fetchTracksByCity, with the keyword as its second argument; the
		// subscribe and finally hooks are empty, so no loading message appears for a search.
		repository.fetchTracksByCity(AppPreferences.getInstance().getPhone(), keyword)
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally(new Action() {
					@Override
					public void run() throws Exception {
					}
				})
				.compose(view.bindToLifecycle())
				.subscribe(new Observer<List<Track>>() {

					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(List<Track> tracks) {
						view.showTracks(tracks);
					}

					@Override
					public void onError(Throwable e) {}

					@Override
					public void onComplete() {}
				});
	}

	/**
	 * 保存轨迹
	 */
	public void saveTrack(Track track, String title, String startName, String endName, String description, boolean loadFlag) {
		// Checks run in order: title, then start name, then end name. The first empty one shows
		// its prompt and returns before the track is touched; the description may be empty.
		if (StringUtils.isEmpty(title)) {
			showMessage("请输入标题");
			return;
		}
		if (StringUtils.isEmpty(startName)) {
			showMessage("请输入起点");
			return;
		}
		if (StringUtils.isEmpty(endName)) {
			showMessage("请输入终点");
			return;
		}
		// The passed Track is changed in place, so the caller's object holds the new values even
		// if the database update then fails.
		track.setTitle(title);
		track.setStartName(startName);
		track.setEndName(endName);
		track.setDescription(description);
		track.setIsLoad(loadFlag);
		// Stamped before the update so the stored row carries the edit time.
		track.setUpdateTime(System.currentTimeMillis());
		// Runs synchronously on the calling thread, unlike the RxJava-based methods above.
		boolean success = TrackRepository.updateTrack(track);
		// On success, an upload task is scheduled with the track's autoincrement id, the track's
		// phone and a second currentTimeMillis reading. That reading can be a few milliseconds
		// later than updateTime. The view is notified only after this.
		if (success) {
			// 修改成功
			UploadScheduler.updateTrackTask(BaseApplication.getInstance(), track.getAutoincrementId(), System.currentTimeMillis(), track.getPhone());
			showMessage("保存成功");
			view.showTrackSaved();
			// 发送事件通知
			EventBus.getDefault().post("10020");
			EventBus.getDefault().post("10019");
		} else {
			// 修改失败
			showMessage("保存失败");
		}
	}
}
