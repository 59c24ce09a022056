package app.listener;

import android.view.View;

/**
 * 列表项点击监听
 */
public interface OnItemClickListener {

    /**
     * @param position the row's position in the adapter's data (a header row is not counted)
     */
    void onItemClick(View view, int position);
}
