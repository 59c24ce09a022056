package app.mine.contract;

import com.zendavan.commonlib.mvp.BaseView;

public interface MineContract {

    interface View extends BaseView {
    }
}
