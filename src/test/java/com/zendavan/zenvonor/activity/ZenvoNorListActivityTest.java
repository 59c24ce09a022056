/*
 * Tests the list of location pictures. One test seeds two pictures a day apart and checks the
 * by-date view: count title, two date groups, newest first. It then switches to the by-place view,
 * opens Guangdong, deletes its picture in manage mode and expects a queued delete. The other seeds
 * 51 pictures in one province across two cities, so the province opens a city list before the
 * pictures. The static PHONE, DAY and seed are shared with the save and details tests.
 */
package com.zendavan.zenvonor.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.fragment.ProvinceListFragment;
import com.zendavan.zenvonor.fragment.ZenvoNorListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.database.UploadTaskRepository;
import app.database.ZenvoNorStore;
import app.helper.AppPreferences;
import app.helper.JsonUtils;
import app.helper.MediaStoreFiles;
import app.helper.TimeUtils;
import app.sync.model.SyncLog;
import stubs.host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pictures by date and by place, and the place list's manage mode deleting a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenvoNorListActivityTest {
    static final String PHONE = "13900000011";
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    static final long DAY = 24 * 3600 * 1000L;
    private final AppHost host = new AppHost();

    @Test
    public void byDateAndByPlace_manageModeDeletesAndQueuesTheDelete() throws Exception {
        AppPreferences.getInstance().setPhone(PHONE);
        long now = System.currentTimeMillis();
        seed(PHONE, 7, "广东省", "深圳市", now - DAY);
        seed(PHONE, 8, "北京市", "北京市", now);

        // As MineActivity opens it.
        ARouter.getInstance().build("/zenvonor/ZenvoNorListActivity").navigation();
        ZenvoNorListActivity list = (ZenvoNorListActivity) host.runUntil(() -> host.current() instanceof ZenvoNorListActivity, 5000);
        // The count title and the older day's header are both needed before the list counts as
        // loaded.
        host.runUntil(() -> AppHost.screenText(list).contains("位置照片(2)") && AppHost.screenText(list).contains(TimeUtils.formatDateZh(now - DAY)), 5000);
        String screen = AppHost.screenText(list);
        assertTrue(screen, screen.contains("位置照片(2)"));
        ZenvoNorListFragment byDate = (ZenvoNorListFragment) list.getSupportFragmentManager().findFragmentByTag("10010");
        // Two days, each with one picture, give 2 titles + 2 pictures = 4 rows.
        assertEquals(4, byDate.rvZenvoNor.getAdapter().getItemCount()); // two days, each a title and its picture
        // Today's header must come before yesterday's.
        assertTrue(screen.indexOf(TimeUtils.formatDateZh(now)) < screen.indexOf(TimeUtils.formatDateZh(now - DAY)));

        list.tvSort.performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sort.getContentView().findViewById(R.id.tv_place).performClick();
        host.runUntil(() -> AppHost.screenText(list).contains("广东省") && AppHost.screenText(list).contains("北京市"), 5000);
        // The by-place fragment has its own tag, separate from the by-date one.
        ProvinceListFragment byPlace = (ProvinceListFragment) list.getSupportFragmentManager().findFragmentByTag("10011");
        RecyclerView provinces = byPlace.rvProvince;
        assertEquals(2, provinces.getAdapter().getItemCount());
        assertTrue(AppHost.screenText(list).contains("广东省"));
        // Province order is not asserted, so Guangdong's adapter position is worked out from where
        // its name falls on screen.
        int guangdong = AppHost.screenText(list).indexOf("广东省") < AppHost.screenText(list).indexOf("北京市") ? 0 : 1;
        provinces.findViewHolderForAdapterPosition(guangdong).itemView.performClick();

        PlaceSortActivity place = (PlaceSortActivity) host.runUntil(() -> host.current() instanceof PlaceSortActivity, 5000);
        ZenvoNorListFragment pictures = (ZenvoNorListFragment) place.getSupportFragmentManager().findFragmentByTag("10010");
        // One day with one picture gives a title and a picture, so 2 rows.
        host.runUntil(() -> pictures.rvZenvoNor.getAdapter().getItemCount() == 2, 5000);
        assertEquals("广东省", place.tvTitle.getText().toString());
        place.tvManage.performClick();
        host.runUntil(() -> pictures.rvZenvoNor.findViewHolderForAdapterPosition(1) != null, 5000);
        assertEquals(2, pictures.rvZenvoNor.getAdapter().getItemCount());
        // Row 1 is the picture under its date title; tapping its rl_item selects it in manage
        // mode.
        pictures.rvZenvoNor.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item).performClick();
        place.findViewById(R.id.tv_delete).performClick();
        host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.zendavan.commonlib.R.id.btn_positive).performClick();
        // Deleting the only picture also removes its date title, so the list empties.
        host.runUntil(() -> pictures.rvZenvoNor.getAdapter().getItemCount() == 0, 5000);

        List<ZenvoNor> left = ZenvoNorStore.getPicturesByPhone(PHONE);
        assertEquals(1, left.size());
        assertEquals("北京市", left.get(0).getProvince());
        SyncLog delete = UploadTaskRepository.getPendingUploadTasks().get(0);
        assertEquals(2, delete.getTableType());
        assertEquals(2, delete.getOperationType());
        // Table type 2 with operation type 2, and the data id is the seeded id 7 of the Shenzhen
        // picture.
        assertEquals(7L, (long) delete.getDataId());
        assertEquals(0, pictures.rvZenvoNor.getAdapter().getItemCount());
    }

    @Test
    public void aProvinceOfMoreThan50Pictures_isBrowsedByCity() throws Exception {
        AppPreferences.getInstance().setPhone(PHONE);
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 50; i++) {
            // Seconds apart so that all 50 Shenzhen pictures have distinct times, all earlier than
            // the Guangzhou one.
            seed(PHONE, i, "广东省", "深圳市", now - i * 1000L);
        }
        // 51 pictures in Guangdong take the province past 50, so tapping it opens the city list.
        seed(PHONE, 51, "广东省", "广州市", now);
        ARouter.getInstance().build("/zenvonor/ZenvoNorListActivity").navigation();
        ZenvoNorListActivity list = (ZenvoNorListActivity) host.runUntil(() -> host.current() instanceof ZenvoNorListActivity, 5000);
        list.tvSort.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_place).performClick();
        host.runUntil(() -> AppHost.screenText(list).contains("广东省"), 5000);
        ProvinceListFragment byPlace = (ProvinceListFragment) list.getSupportFragmentManager().findFragmentByTag("10011");
        byPlace.rvProvince.findViewHolderForAdapterPosition(0).itemView.performClick();

        ZenvoNorCityActivity cities = (ZenvoNorCityActivity) host.runUntil(() -> host.current() instanceof ZenvoNorCityActivity, 5000);
        host.runUntil(() -> AppHost.screenText(cities).contains("广州市") && AppHost.screenText(cities).contains("深圳市"), 5000);
        assertEquals(2, cities.rvCity.getAdapter().getItemCount());
        String screen = AppHost.screenText(cities);
        // 50 is the Shenzhen count shown beside the city.
        assertTrue(screen, screen.contains("广东省") && screen.contains("50") && screen.contains("广州市"));
        // As with provinces, the row position comes from on-screen order.
        int guangzhou = screen.indexOf("广州市") < screen.indexOf("深圳市") ? 0 : 1;
        cities.rvCity.findViewHolderForAdapterPosition(guangzhou).itemView.performClick();
        PlaceSortActivity place = (PlaceSortActivity) host.runUntil(() -> host.current() instanceof PlaceSortActivity, 5000);
        ZenvoNorListFragment pictures = (ZenvoNorListFragment) place.getSupportFragmentManager().findFragmentByTag("10010");
        host.runUntil(() -> pictures.rvZenvoNor.getAdapter().getItemCount() == 2, 5000);
        assertEquals("广州市", place.tvTitle.getText().toString());
        assertEquals(2, pictures.rvZenvoNor.getAdapter().getItemCount()); // one day's title and its picture
    }

    /** A stored picture of the phone's owner with its JPEG file, taken and added at time. */
    static ZenvoNor seed(String phone, int id, String province, String city, long time) throws Exception {
        // Each file is named by id, so seeds with different ids never overwrite each other's JPEG.
        File file = new File(MediaStoreFiles.getStorageDir("DgTravel/Images"), "seed" + id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Resource resource = new Resource();
        resource.setLocalUrl(file.getAbsolutePath());
        ZenvoNor picture = new ZenvoNor();
        picture.setPhone(phone);
        picture.setId(id);
        // Every seed gets the same coordinates, which the details test formats and matches.
        picture.setLatitude(22.54);
        picture.setLongitude(114.05);
        picture.setResourceType(1);
        picture.setResource(JsonUtils.toJson(resource));
        picture.setProvince(province);
        picture.setCity(city);
        // The address is province + city + 某路1号, which the details test looks for on screen.
        picture.setAddress(province + city + "某路1号");
        // Create, update and take times are all the same, so ordering by any of them gives one
        // order. The date strings use the formatter whose output the list's date headers are
        // matched against.
        picture.setCreateTime(time);
        picture.setCreateTimeFormat(TimeUtils.formatDateZh(time));
        picture.setUpdateTime(time);
        picture.setTakeTime(time);
        picture.setTakeTimeFormat(TimeUtils.formatDateZh(time));
        ZenvoNorStore.insertPicture(picture);
        return picture;
    }
}
