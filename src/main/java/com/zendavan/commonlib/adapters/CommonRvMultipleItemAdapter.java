/*
 * Lets each item pick its row layout: getDataViewType returns the item's getItemType(), and
 * getLayoutId looks that type up in the layouts map to get the layout to inflate.
 */
package com.zendavan.commonlib.adapters;

import android.util.SparseArray;

import app.listener.ItemEntity;

/**
 * 多布局适配器：每行的 getItemType() 在 SparseArray 里选出它的布局。子类在 convertItem 里绑定一行。
 */
public abstract class CommonRvMultipleItemAdapter<T extends ItemEntity> extends CommonRvAdapter<T> {

    private final SparseArray<Integer> layouts;

    public CommonRvMultipleItemAdapter(SparseArray<Integer> layouts) {
        // The layout id passed up is never read, since getLayoutId is overridden.
        super(0);
        this.layouts = layouts;
    }

    public abstract void convertItem(CommonViewHolder holder, T item, int position);

    @Override
    public void convert(CommonViewHolder helper, T item, int position) {
        convertItem(helper, item, position);
    }

    @Override
    protected int getDataViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
