/*
 * Static counterparts of the ZenvoNorView display callbacks, each taking the view plus a raw List
 * or a count. Every body is empty, so the calls change nothing.
 */
package app.zenvonor.contract;

import java.util.List;

/**
 * {@link ZenvoNorContract.ZenvoNorView} 的空实现
 */

public final class ZenvoNorViews {

    public static void showProvinces(ZenvoNorContract.ZenvoNorView view, List provinceGroups) {

    }

    public static void showCities(ZenvoNorContract.ZenvoNorView view, List cityGroups) {

    }

    public static void showPictures(ZenvoNorContract.ZenvoNorView view, List pictures) {

    }

    public static void showCount(ZenvoNorContract.ZenvoNorView view, int count) {

    }
}
