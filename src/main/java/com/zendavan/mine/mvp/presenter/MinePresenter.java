/*
 * Only hands the MineContract view to BasePresenter and adds no behaviour of its own.
 */
package com.zendavan.mine.mvp.presenter;

import com.zendavan.commonlib.mvp.BasePresenter;

import app.mine.contract.MineContract;

public class MinePresenter extends BasePresenter<MineContract.View> {
    public MinePresenter(MineContract.View view) {
        super(view);
    }
}
