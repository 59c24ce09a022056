/*
 * Loads and saves the signed-in user's own interest points through the model and hands the results
 * to the view. Every query and save goes through load, which subscribes on the io scheduler,
 * delivers on the main thread, ends with the view's lifecycle and turns errors into a message. The
 * phone number read from preferences keys each query. Adding and editing share onSaved, which on
 * success posts an event bus string so other screens reload, then closes the editor through
 * hideLoading.
 */
package com.zendavan.interestpoint.mvp.presenter;

import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.InterestPoint;

import app.helper.AppPreferences;
import app.helper.ErrorMessages;
import app.interestpoint.contract.InterestPointContract;
import app.interestpoint.model.InterestPointModelImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The user's own points from the local database: groups by province and city, lists, search, and
 * saving a new or edited point (its upload is queued by the model).
 */
public class InterestPointPresenter extends BasePresenter<InterestPointContract.View> {

    /**
     * Built here rather than passed in, so each presenter owns its own model instance.
     */
    private final InterestPointContract.Model model = new InterestPointModelImpl();

    public InterestPointPresenter(InterestPointContract.View view) {
        super(view);
    }

    /**
     * Read on each call rather than cached, so a query always uses the phone number stored at the
     * time it starts.
     */
    private String phone() {
        return AppPreferences.getInstance().getPhone();
    }

    /**
     * Runs the query off the main thread and hands the result to the view while it lives.
     */
    private <T> void load(Observable<T> query, Consumer<T> onResult) {
        // bindToLifecycle disposes the subscription when the view ends, so neither the result nor
        // the error message reaches a view that is gone.
        query.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<T>bindToLifecycle())
                .subscribe(onResult, e -> showMessage(ErrorMessages.describeError(e)));
    }

    public void loadProvinceGroups() {
        load(model.getProvinceGroups(phone()), groups -> view.showProvinceGroups(groups));
    }

    public void loadCityGroups(String province) {
        load(model.getCityGroups(phone(), province), groups -> view.showCityGroups(groups));
    }

    public void loadInterestPoints(String province, String city) {
        load(model.getInterestPoints(phone(), province, city), points -> view.showInterestPoints(points));
    }

    public void searchInterestPoints(String keyword) {
        // Search results go to the same showInterestPoints as a city list, so the view shows them
        // in the same list.
        load(model.searchInterestPoints(phone(), keyword), points -> view.showInterestPoints(points));
    }

    public void addInterestPoint(String title, double lat, double lng, int type, String address, String province,
                                 String city, String contactNumber, String description, List<LocalMedia> media) {
        // The model answers with an int result code, and both add and update pass it to the same
        // onSaved.
        load(model.addInterestPoint(title, lat, lng, type, address, province, city, contactNumber, description, media),
                this::onSaved);
    }

    /**
     * This call takes no coordinates, province or city; only the fields given here are passed to
     * the model along with the existing point.
     */
    public void updateInterestPoint(InterestPoint interestPoint, String title, int type, String address,
                                    String contactNumber, String description, List<LocalMedia> media) {
        load(model.updateInterestPoint(interestPoint, title, type, address, contactNumber, description, media),
                this::onSaved);
    }

    /**
     * 0 = stored: the open lists and details reload on "10017", and hideLoading closes the editor.
     */
    private void onSaved(int result) {
        // Any result other than 0 counts as a failure. In that case hideLoading is not called, so
        // the editor stays open with its input.
        if (result == 0) {
            showMessage("保存成功");
            EventBus.getDefault().post("10017");
            view.hideLoading();
        } else {
            showMessage("保存失败");
        }
    }
}
