/*
 * Resizes and fills a tab badge view. setBadgeCount chooses a dot, a round count, a pill-shaped
 * count or 99+ from the number and sizes it in dp using the display density. setSize forces a
 * square size in pixels. Both return at once on a null view.
 */
package app.ui.tabs;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.zendavan.commonlib.tablayout.MsgView;

/**
 * 徽章view的大小和显示数量修改
 */
public class BadgeUtils {
    /**
     * 设置控件大小
     */
    public static void setSize(MsgView view, int size) {
        if (view == null) {
            return;
        }
        // The view's layout params must already be RelativeLayout.LayoutParams; any other type
        // makes this cast throw.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.width = size;
        lp.height = size;
        view.setLayoutParams(lp);
    }

    /**
     * 设置显示内容(红点，具体数值)
     */
    public static void setBadgeCount(MsgView view, int num) {
        if (view == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        view.setVisibility(View.VISIBLE);
        // Example at density 2: a count of zero or less gives a 10 px dot with no text. 7 gives a
        // 36 px square. 42 and 150 both get a 36 px height, a wrap-content width (-2) and 12 px
        // side padding.
        if (num <= 0) {//圆点,设置默认宽高
            view.setStrokeWidth(0);
            view.setText("");
            lp.width = (int) (5 * metrics.density);
            lp.height = (int) (5 * metrics.density);
            view.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * metrics.density);
            if (num > 0 && num < 10) {//圆形：位数<=1
                lp.width = (int) (18 * metrics.density);
                view.setText(num + "");
            } else if (num > 9 && num < 100) {//圆角矩形
                lp.width = -2;
                view.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);
                view.setText(num + "");
            } else {//数字超过两位,显示99+
                lp.width = -2;
                view.setPadding((int) (6 * metrics.density), 0, (int) (6 * metrics.density), 0);
                view.setText("99+");
            }
            view.setLayoutParams(lp);
        }
    }

}
