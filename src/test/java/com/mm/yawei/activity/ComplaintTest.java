/*
 * Tests the business-environment complaint screens: the home list with its collapsible notice,
 * adding a complaint, the map address picker and the user's own complaints. The home screen is
 * built directly after the app has started. The add screen is reached by clicking through home as
 * a signed-in user. Map and camera results are handed back with receiveResult on the shadow of the
 * calling screen. The server records are then read back through direct posts. Helpers and the
 * seeding of the user's appeals are shared with AppealAddTest and AppealListsTest.
 */
package com.mm.yawei.activity;

import static com.mm.yawei.activity.AppealAddTest.clickAddCell;
import static com.mm.yawei.activity.AppealAddTest.clickRow;
import static com.mm.yawei.activity.AppealAddTest.openMain;
import static com.mm.yawei.activity.AppealAddTest.pick;
import static com.mm.yawei.activity.AppealAddTest.text;
import static com.mm.yawei.activity.AppealAddTest.writeJpeg;
import static com.mm.yawei.activity.AppealListsTest.pull;
import static com.mm.yawei.activity.AppealListsTest.rows;
import static com.mm.yawei.activity.AppealListsTest.userWithAppeals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.mm.yawei.AppRunner;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.R;
import com.mm.yawei.fragment.MySQFragment;
import com.mm.yawei.model.Appeal;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the complaints home, adding a complaint, the map address picker, my complaints. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    /** Nothing in the app starts the complaints home: it is started directly, after the app's start. */
    static YshjtsActivity openHome() {
        // More than one item means the notice row and at least one news row have loaded.
        openMain();
        YshjtsActivity home = Robolectric.buildActivity(YshjtsActivity.class).setup().get();
        AppRunner.waitFor(() -> home.items.size() > 1);
        return home;
    }

    @Test
    public void homeListsTheNewsAfterTheNoticeExpandsOpensRowsAndAsksAGuestToLogIn() {
        YshjtsActivity home = openHome();
        ListView list = home.listView;
        // While the list is collapsed it shows only its first row.
        assertEquals(1, list.getAdapter().getCount());
        home.findViewById(R.id.linear_yshjts).performClick();
        // Tapping the header expands the list to every loaded item.
        assertEquals(home.items.size(), list.getAdapter().getCount());
        assertTrue(list.isShown());
        assertEquals("市民填写诉求须知", home.adapter.getNews(0).getTitle());
        clickRow(list, 0);
        assertTrue(AppRunner.follow(home) instanceof AppealNoticeActivity);
        // News rows open the web view, with the row's web URL as the path.
        clickRow(list, 1);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新闻详情", page.getStringExtra("name"));
        assertEquals(home.items.get(1).getWebUrl(), page.getStringExtra("path"));
        // A second tap collapses the list back to one row, with the list and the add button still
        // shown.
        home.findViewById(R.id.linear_yshjts).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.isShown() && home.findViewById(R.id.img_yshjts_add).isShown());

        // A guest gets a login dialog and no screen is started.
        home.findViewById(R.id.img_yshjts_add).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        AppRunner.signIn("13800052001", "pass1234");
        home.findViewById(R.id.img_yshjts_add).performClick();
        assertEquals(YshjtsAddActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.img_yshjts_mylist).performClick();
        assertEquals(MyYshjtsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The first back press only warns with a toast and does not finish.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        SecurityManager host = System.getSecurityManager();
        // System.exit is turned into a SecurityException so the test JVM survives the second
        // press. The empty checkPermission lets every other check pass, including putting the old
        // manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The second back press calls exit, which now throws.
            assertThrows(SecurityException.class, () -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        } finally {
            // The earlier manager is always restored, even if the assert fails.
            System.setSecurityManager(host);
        }
        // finish was called before the exit, so the screen is already finishing.
        assertTrue(home.isFinishing());
    }

    static YshjtsAddActivity openAdd(String mobile) {
        AppRunner.signIn(mobile, "pass1234");
        YshjtsActivity home = openHome();
        home.findViewById(R.id.img_yshjts_add).performClick();
        YshjtsAddActivity add = (YshjtsAddActivity) AppRunner.follow(home);
        // The spinner gets an adapter only after the screen's category data has arrived.
        AppRunner.waitFor(() -> ((Spinner) add.findViewById(R.id.type_spinner)).getAdapter() != null);
        return add;
    }

    /** Title, content, district, category and field; the user's name, mobile and address are filled in. */
    static void fill(YshjtsAddActivity add) {
        ((TextView) add.findViewById(R.id.title_input)).setText("开办企业排队久");
        ((TextView) add.findViewById(R.id.content_input)).setText("窗口太少");
        // Each view opens its own picker. City row 0, category row 0 and area row 1 give the texts
        // checked in the add test.
        add.findViewById(R.id.occurTime_view).performClick();
        pick(add.cityPicker, 0);
        add.findViewById(R.id.category_view).performClick();
        pick(add.categoryPicker, 0);
        add.findViewById(R.id.subject_view).performClick();
        pick(add.areaPicker, 1);
    }

    @Test
    public void addComplaintWithTheMapAddressAndAPhotoSendsTheCodesUploadsAndCloses() throws Exception {
        // openAdd signs the user in first, so the profile name, mobile and address fill the form.
        YshjtsAddActivity add = openAdd("13800052002");
        assertEquals("测试用户|13800052002|南湖路1号", text(add, R.id.name_input) + "|" + text(add, R.id.phone_input)
                + "|" + text(add, R.id.address_input));
        // A notice dialog shows when the add screen opens; its confirm button closes it.
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.confirm_btn).performClick();
        assertFalse(notice.isShowing());
        fill(add);
        // content_input holds 4 characters and 496 are left, so the counter counts down from 500.
        assertEquals("还可以输入496个字", text(add, R.id.area_view));
        assertEquals("襄州区|营商环境|办理施工许可", text(add, R.id.occurTime_view) + "|"
                + text(add, R.id.category_view) + "|" + text(add, R.id.subject_view));
        add.findViewById(R.id.radio_value_1).performClick();
        add.findViewById(R.id.radio_value_4).performClick();

        add.findViewById(R.id.constantAddress).performClick();
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        // The map screen is built from the intent the add screen asked for, so it returns its
        // result to that request.
        EditAddressMap map = Robolectric.buildActivity(EditAddressMap.class, request).setup().get();
        AppRunner.waitFor(() -> !text(map, R.id.address_text).isEmpty());
        map.findViewById(R.id.done).performClick();
        // The map's result code and intent are fed back by hand as the add screen's activity
        // result.
        shadowOf(add).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("浙江省嘉兴市南湖区城南街道中环南路1288号", text(add, R.id.address_input));

        clickAddCell(add, R.id.image_grid);
        ShadowDialog.getLatestDialog().findViewById(R.id.textView1).performClick();
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        // The camera intent names an output file. A JPEG is written there before RESULT_OK arrives
        // with null data, so the add screen reads the file it chose.
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        AppRunner.waitFor(() -> add.imagePaths.size() == 1);

        add.findViewById(R.id.submit_btn).performClick();
        // Submitting sends the complaint and then uploads the photo; this toast comes after the
        // upload.
        AppRunner.waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRunner.settle(Duration.ofMillis(1200));
        assertTrue(add.isFinishing());
        JSONObject sent = AppRunner.post("appeal/list", "keytype=1&keyid=" + BaseApplication.getInstance()
                .getUserProfile().getId() + "&type=0&page=0&Keyquery=MyYshjts").getJSONArray("data").getJSONObject(0);
        // The sent complaint has 448 and 450 as its two codes, ispublic 1 and secrecy false.
        assertEquals("开办企业排队久|448|450|1|false", String.join("|", sent.getString("title"), sent.getString("zxfl1"),
                sent.getString("zxfl2"), sent.getString("ispublic"), sent.getString("secrecy")));
    }

    @Test
    public void aMissingFieldStopsTheComplaint() {
        YshjtsAddActivity add = openAdd("13800052003");
        int[] fields = { R.id.title_input, R.id.content_input, R.id.occurTime_view, R.id.category_view,
                R.id.subject_view, R.id.name_input, R.id.address_input, R.id.phone_input };
        for (int field : fields) {
            // The form is filled again on every pass, so only one field is missing at a time.
            fill(add);
            String kept = text(add, field);
            ((TextView) add.findViewById(field)).setText(field == R.id.category_view ? "其他" : "");
            // The toast is reset so the assert can't see a toast from an earlier pass.
            ShadowToast.reset();
            add.findViewById(R.id.submit_btn).performClick();
            assertEquals("请检查信息的是否填写完整", ShadowToast.getTextOfLatestToast());
            ((TextView) add.findViewById(field)).setText(kept);
        }
    }

    /**
     * Builds a new row view for the position through the adapter, so the row need not be on
     * screen.
     */
    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void mapPickerLocatesListsNearbyPlacesGeocodesATapSearchesAndReturnsTheAddress() {
        // The same map screen is reached from the appeal add screen, and its result fills
        // et_address.
        SuqiuAddActivity add = AppealAddTest.openAdd("13800052005");
        add.findViewById(R.id.ll_by_map).performClick();
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        EditAddressMap map = Robolectric.buildActivity(EditAddressMap.class, request).setup().get();
        // More than one row means the current location row plus nearby places.
        AppRunner.waitFor(() -> map.resultAdapter.getCount() > 1);
        assertEquals("浙江省嘉兴市南湖区城南街道中环南路1288号", text(map, R.id.address_text));
        AMap amap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        assertTrue(amap.isMyLocationEnabled());
        // Locating leaves one marker, with the camera on the located latitude at zoom 16.
        assertEquals(1, amap.getMarkers().size());
        assertEquals(30.7498, amap.getCameraTarget().latitude, 1e-9);
        assertEquals(16f, amap.getCameraZoom(), 0);
        ListView places = (ListView) map.findViewById(R.id.search_result_list);
        assertEquals("当前位置", rowText(places, 0, R.id.name));
        assertEquals("南湖区政务服务中心", rowText(places, 1, R.id.name));

        // A tap is reverse geocoded into the address text.
        amap.performClick(new LatLng(30.7606, 120.7531));
        AppRunner.waitFor(() -> "坛弄1号".equals(text(map, R.id.address_text)));
        // The tap moves the marker, leaving one marker rather than two.
        assertEquals(1, amap.getMarkers().size());
        assertEquals(120.7531, amap.getMarkers().get(0).getPosition().longitude, 1e-9);

        // A search with an empty keyword only shows a prompt.
        map.findViewById(R.id.search_button).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        ((TextView) map.findViewById(R.id.search_input)).setText("图书馆");
        map.findViewById(R.id.search_button).performClick();
        // The results keep the current location row at 0, so the one match is at row 1.
        AppRunner.waitFor(() -> places.getAdapter().getCount() == 2);
        assertEquals("南湖区图书馆", rowText(places, 1, R.id.name));
        // Choosing a result row sets the address text at once, with no wait.
        clickRow(places, 1);
        assertEquals("广益路600号", text(map, R.id.address_text));

        map.findViewById(R.id.done).performClick();
        assertTrue(map.isFinishing());
        shadowOf(add).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("广益路600号", text(add, R.id.et_address));
    }

    @Test
    public void myComplaintsListTheUsersComplaintsByTabWithRefreshLoadMoreAndDetail() throws Exception {
        // Kind 448 seeds 11 complaints and one plain appeal, so this list pages 10 then 11 like
        // the appeal list.
        userWithAppeals("13800052004", "448");
        YshjtsActivity home = openHome();
        home.findViewById(R.id.img_yshjts_mylist).performClick();
        MyYshjtsActivity my = (MyYshjtsActivity) AppRunner.follow(home);
        MySQFragment all = my.fragments.get(0);
        AppRunner.waitFor(() -> rows(all) == 10);
        assertEquals("我的投诉", text(my, R.id.header_title));
        assertEquals("448诉求10", ((Appeal) all.listView.getAdapter().getItem(0)).getTitle());
        all.listView.setSelection(9);
        AppRunner.waitFor(() -> rows(all) == 11);
        all.listView.setSelection(0);
        AppRunner.waitFor(() -> all.listView.getFirstVisiblePosition() == 0);
        pull(all.refreshLayout);
        AppRunner.waitFor(() -> rows(all) == 10);

        my.findViewById(R.id.tab_button_three).performClick();
        // The third tab's one row is its placeholder.
        AppRunner.waitFor(() -> rows(my.fragments.get(2)) == 1);
        ((ViewPager) my.findViewById(R.id.content_pager)).setCurrentItem(1);
        assertEquals(R.id.tab_button_two, ((RadioGroup) my.findViewById(R.id.tab_group)).getCheckedRadioButtonId());

        clickRow(all.listView, 0);
        Activity detail = AppRunner.follow(my);
        assertEquals("主题: 448诉求10", text(detail, R.id.topic));
    }
}
