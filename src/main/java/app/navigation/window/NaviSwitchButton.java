/*
 * Shows a floating button that returns to the current navigation screen, and removes it again.
 * showFloatButton builds the button only when PermissionChecker allows it and hands it to
 * FloatWindowManager with desktop display turned off. It returns whether the button was shown, and
 * dismiss destroys the manager's window.
 */
package app.navigation.window;

import android.content.Context;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.navigation.R;

import app.navigation.window.permission.PermissionChecker;

public class NaviSwitchButton {

    public final static int DRIVE_NAVI_TYPE = 122;
    public final static int RIDE_NAVI_TYPE = 123;

    public static boolean showFloatButton(final Context context, final int type) {
        if(PermissionChecker.getInstance().checkPermission(context)) {
            ImageView button = new ImageView(BaseApplication.getInstance());
            button.setImageResource(R.drawable.icon_navigationchange);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The route is chosen at click time from the type captured when the button was
                    // shown. Only drive navigation passes fromFloatWindow=true, and any other type
                    // value does nothing.
                    switch (type) {
                        case DRIVE_NAVI_TYPE:
                            ARouter.getInstance().build("/navigation/DriveNaviActivity").withBoolean("fromFloatWindow",true).navigation();
                            break;
                        case RIDE_NAVI_TYPE:
                            ARouter.getInstance().build("/navigation/RideNaviActivity").navigation();
                            break;
                    }
                }
            });
            FloatWindowManager.with(BaseApplication.getInstance()).setView(button).setX(0, 0).setY(1, 0.3f).setMoveStyle(500, new BounceInterpolator()).setDesktopShow(false).build();
            return true;
        }
        return false;
    }

    public static void dismiss() {
        FloatWindowManager.destroy();
    }

}
