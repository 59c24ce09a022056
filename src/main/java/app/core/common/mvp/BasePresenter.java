package app.core.common.mvp;

/**
 * Lifecycle contract of the map presenters (BaseMapPresenter): started with the screen, released
 * with it.
 */
public interface BasePresenter {

    void onStart();

    void onDestroy();
}
