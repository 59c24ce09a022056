/*
 * Supplies the single View that stands for a load-more footer.
 */
package com.zendavan.commonlib.smartrefresh.api;

import android.view.View;

/**
 * 加载更多底部
 */
public interface RefreshFooter {

    View getView();
}
