/*
 * View callbacks for showing a list of bitmaps, showing a single bitmap, or clearing all of them.
 */
package app.zenvonor.contract;

import com.zendavan.zenvonor.bean.BitmapBean;

import com.zendavan.commonlib.mvp.BaseView;

import java.util.List;

public interface BitmapContract {

    interface BitmapView extends BaseView {

        void showBitmaps(List<BitmapBean> bitmapBeans);

        void showBitmap(BitmapBean bitmapBean);

        void clearBitmaps();

    }

}
