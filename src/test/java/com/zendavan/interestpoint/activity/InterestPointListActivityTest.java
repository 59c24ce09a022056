/*
 * Stores points directly with PoiScreens.point, opens the list by its route, and waits until the
 * province grouping shows "广东省", so each test stores at least one point there. The tests open a
 * province's points, enter manage mode and delete one, checking the row and the queued delete.
 * Another stores 51 points in one province, where the city screen opens instead. The last opens
 * search from the list tab and filters by title. No StandInServer is started; only the phone and
 * token are set.
 */
package com.zendavan.interestpoint.activity;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.interestpoint.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.database.InterestPointQuery;
import app.database.UploadTaskRepository;
import app.helper.AppPreferences;
import app.sync.model.SyncLog;
import stubs.host.AppHost;

import static com.zendavan.interestpoint.PoiScreens.PHONE;
import static com.zendavan.interestpoint.PoiScreens.point;
import static com.zendavan.interestpoint.PoiScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Points by province and by city, the list, manage mode with delete, and search, from the route
 * that Mine opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestPointListActivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void login() {
        AppPreferences.getInstance().setPhone(PHONE);
        AppPreferences.getInstance().setToken("token");
    }

    private Activity openList() {
        ARouter.getInstance().build("/interestpoint/InterestPointListActivity").navigation();
        // Waits for "广东省" as well as the activity, because the grouping fills after the screen
        // opens.
        return host.runUntil(() -> host.current() instanceof InterestPointListActivity
                && AppHost.screenText(host.current()).contains("广东省"), 5000);
    }

    @Test
    public void provinceOpensItsPoints_manageModeDeletesAndQueuesTheDelete() {
        // Only this point has a server id (7), which the queued delete must carry; the other two
        // have 0.
        InterestPoint uploaded = point("山顶茶馆", "广东省", "深圳市", 7);
        point("湖边驿站", "广东省", "深圳市", 0);
        point("西湖客栈", "浙江省", "杭州市", 0);
        Activity list = openList();
        // Each province row shows its name, then a newline, then its point count: one point for
        // 浙江省.
        assertTrue(AppHost.screenText(list), AppHost.screenText(list).contains("浙江省\n1"));

        // With just two points in 广东省, tapping the province goes straight to the manage screen;
        // the 51-point test below gets the city screen instead.
        tapRow(list.findViewById(R.id.rv_province_group), "广东省");
        InterestPointManageActivity place = (InterestPointManageActivity) host.runUntil(() ->
                host.current() instanceof InterestPointManageActivity && AppHost.screenText(host.current()).contains("湖边驿站"), 5000);
        assertFalse(AppHost.screenText(place).contains("西湖客栈"));
        place.tvManage.performClick();
        // Manage mode shows selection icons; once they show, tapping a row selects it instead of
        // opening it.
        host.runUntil(() -> place.findViewById(R.id.iv_select).isShown(), 5000);
        tapRow(place.findViewById(R.id.rv_interest_point), "山顶茶馆");
        place.findViewById(R.id.tv_delete).performClick();
        host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof InformationDialog, 5000);
        ((InformationDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        // After the dialog is confirmed, waits for the row to leave the screen while the other 广东省
        // point stays.
        host.runUntil(() -> !AppHost.screenText(place).contains("山顶茶馆"), 5000);

        assertNull(InterestPointQuery.getInterestPointById(uploaded.getAutoincrementId()));
        assertTrue(AppHost.screenText(place).contains("湖边驿站"));
        SyncLog delete = UploadTaskRepository.getPendingUploadTasks().get(0);
        assertEquals(0, delete.getTableType());
        // The same table type 0 and operation type 2 as a delete from the details screen, with
        // data id 7, the server id.
        assertEquals(2, delete.getOperationType());
        assertEquals(7L, (long) delete.getDataId());
    }

    @Test
    public void provinceOfMoreThanFiftyPointsOpensItsCities() {
        // 50 points in 深圳市 plus one in 广州市 make 51 in the province, past the fifty that the test's
        // name counts on.
        for (int i = 0; i < 50; i++) {
            point("深圳点" + i, "广东省", "深圳市", 0);
        }
        point("广州塔下", "广东省", "广州市", 0);
        Activity list = openList();
        tapRow(list.findViewById(R.id.rv_province_group), "广东省");
        InterestPointCityActivity cities = (InterestPointCityActivity) host.runUntil(() ->
                host.current() instanceof InterestPointCityActivity && AppHost.screenText(host.current()).contains("广州市"), 5000);
        // The city row shows the name and the count 50.
        assertTrue(AppHost.screenText(cities), AppHost.screenText(cities).contains("深圳市\n50"));

        tapRow(cities.rvCity, "广州市");
        Activity city = host.runUntil(() -> host.current() instanceof InterestPointManageActivity
                && AppHost.screenText(host.current()).contains("广州塔下"), 5000);
        // The city screen lists only 广州市's point, none of the fifty 深圳点 rows.
        assertFalse(AppHost.screenText(city).contains("深圳点"));
    }

    @Test
    public void listTabSearchFindsOwnPointsByTitle() {
        point("山顶茶馆", "广东省", "深圳市", 0);
        point("西湖客栈", "浙江省", "杭州市", 0);
        InterestPointListActivity list = (InterestPointListActivity) openList();
        // Switches to the list tab, then waits for three children: the two points and a leading
        // row whose click opens search.
        list.tvList.performClick();
        host.runUntil(() -> list.findViewById(R.id.rv_interest_point) != null
                && ((RecyclerView) list.findViewById(R.id.rv_interest_point)).getChildCount() == 3, 5000);
        RecyclerView rows = list.findViewById(R.id.rv_interest_point);
        rows.getChildAt(0).performClick();
        InterestPointSearchActivity search = (InterestPointSearchActivity) host.runUntil(() ->
                host.current() instanceof InterestPointSearchActivity, 5000);

        ((EditText) search.cetSearch).setText("客栈");
        host.runUntil(() -> AppHost.screenText(search).contains("西湖客栈"), 5000);
        assertFalse(AppHost.screenText(search).contains("山顶茶馆"));
        // A title no stored point contains; the screen must show its empty message and drop the
        // earlier result.
        search.cetSearch.setText("温泉");
        host.runUntil(() -> AppHost.screenText(search).contains("没有找到相关的兴趣点"), 5000);
        assertFalse(AppHost.screenText(search).contains("西湖客栈"));
    }
}
