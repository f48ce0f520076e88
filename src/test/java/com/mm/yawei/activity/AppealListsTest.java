/*
 * Drives the user's appeal list, the appeal detail with its rating, the public case list and the
 * case search through Robolectric against the stub server. The helpers seed a user's appeals with
 * direct server posts, count adapter rows, fake a pull-down gesture and make an address with no
 * server behind it. Each test opens screens by clicks, picks up the started screen with
 * AppRunner.follow, then waits on row counts. The counts show page sizes: a first page of 10 rows
 * and 11 after a load more. The last test swaps and restores the "yawei.server" system property.
 */
package com.mm.yawei.activity;

import static com.mm.yawei.activity.AppealAddTest.clickRow;
import static com.mm.yawei.activity.AppealAddTest.openMain;
import static com.mm.yawei.activity.AppealAddTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.R;
import com.mm.yawei.fragment.MySQFragment;
import com.mm.yawei.model.Appeal;
import com.mm.yawei.model.User;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mm.frame.view.RefreshLoadmoreLayout;
import stubserver.StubServer;

/** Issue 5, jobs 4-6: my appeals, the appeal detail and its rating, the public cases and the search. */
@RunWith(RobolectricTestRunner.class)
public class AppealListsTest {

    /** Signs in a user with 11 appeals and one business-environment complaint (zxfl1 448). */
    static User userWithAppeals(String mobile, String kind) throws Exception {
        // The returned User's token authorises every appeal post below.
        User user = AppRunner.signIn(mobile, "pass1234");
        // i runs from 0 to 11 inclusive, so there are 12 posts.
        for (int i = 0; i <= 11; i++) {
            // Only the last post switches kind. With kind "" it is filed as 448; with kind "448"
            // it is filed as "". Either way 11 appeals of the given kind reach the filtered list.
            String zxfl1 = i < 11 ? kind : ("448".equals(kind) ? "" : "448");
            // Titles run kind + "诉求0" to kind + "诉求10", so the newest appeal of the kind is number
            // 10.
            AppRunner.post("appeal/add", "token=" + user.getToken() + "&title=" + kind + "诉求" + i
                    + "&suggestion=内容" + i + "&isopen=false&zxfl1=" + zxfl1);
        }
        return user;
    }

    /**
     * Gives -1 until the fragment has a list and an adapter, so a wait for 10 or 1 can't pass
     * early. The count can include a placeholder row shown for an empty tab.
     */
    static int rows(MySQFragment page) {
        return page.listView == null || page.listView.getAdapter() == null ? -1 : page.listView.getAdapter().getCount();
    }

    /** A pull down on the refresh layout, past the refresh distance. */
    static void pull(RefreshLoadmoreLayout layout) {
        // One timestamp serves as both down time and event time for every event. Each pair is
        // {action, y}; x stays 50 and the meta state is 0.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 },
                { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
            // The events go through dispatchTouchEvent, so the layout's own touch handling decides
            // whether to refresh.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }

    /** The address of a replacement server that has stopped: requests to it get no reply. */
    static String stoppedServer() {
        // Port 0 lets the stub choose a free port. The URL read after stop still names that port,
        // with nothing listening on it.
        StubServer gone = StubServer.start(0);
        gone.stop();
        return gone.getUrl();
    }

    /**
     * Seeds 11 plain appeals plus one 448 complaint, then waits until the first tab shows its
     * first page of 10.
     */
    static MySQActivity openMyAppeals(String mobile) throws Exception {
        userWithAppeals(mobile, "");
        Activity main = openMain();
        main.findViewById(R.id.iv_my_suqiu).performClick();
        MySQActivity my = (MySQActivity) AppRunner.follow(main);
        AppRunner.waitFor(() -> rows(my.fragments.get(0)) == 10);
        return my;
    }

    @Test
    public void myAppealsListTheUsersAppealsByTabWithRefreshLoadMoreAndDetail() throws Exception {
        MySQActivity my = openMyAppeals("13800051001");
        assertEquals("我的诉求", text(my, R.id.header_title));
        MySQFragment all = my.fragments.get(0);
        // The newest appeal heads the list, so row 0 is the last one of kind "" that was posted.
        assertEquals("诉求10", ((Appeal) all.listView.getAdapter().getItem(0)).getTitle());
        // Selecting the last of 10 rows reaches the list end and asks for page two, which adds the
        // 11th appeal.
        all.listView.setSelection(9);
        AppRunner.waitFor(() -> rows(all) == 11);
        // The list must be back at the top before the pull, or the gesture would not start a
        // refresh.
        all.listView.setSelection(0);
        AppRunner.waitFor(() -> all.listView.getFirstVisiblePosition() == 0);
        pull(all.refreshLayout);
        // A refresh reloads from the first page, so the count falls from 11 back to 10.
        AppRunner.waitFor(() -> rows(all) == 10);

        my.findViewById(R.id.tab_button_three).performClick();
        MySQFragment answered = my.fragments.get(2);
        // The third tab has no appeals, so its single row is the placeholder.
        AppRunner.waitFor(() -> rows(answered) == 1);
        View empty = answered.listView.getAdapter().getView(0, null, answered.listView);
        assertEquals("暂无数据", ((TextView) empty).getText().toString());
        ((ViewPager) my.findViewById(R.id.content_pager)).setCurrentItem(1);
        assertEquals(R.id.tab_button_two, ((RadioGroup) my.findViewById(R.id.tab_group)).getCheckedRadioButtonId());
        // The second tab also lists the user's 10 newest appeals.
        AppRunner.waitFor(() -> rows(my.fragments.get(1)) == 10);

        clickRow(all.listView, 0);
        Activity detail = AppRunner.follow(my);
        assertTrue(detail instanceof SQDetailActivity);
        assertEquals("主题: 诉求10", text(detail, R.id.topic));
    }

    @Test
    public void detailShowsTheAppealAndARatingIsSentAndRefreshesTheLists() throws Exception {
        // As in the first test, the list is loaded past page one here. The later drop back to 10
        // rows then proves the rating refreshed the list.
        MySQActivity my = openMyAppeals("13800051002");
        MySQFragment all = my.fragments.get(0);
        all.listView.setSelection(9);
        AppRunner.waitFor(() -> rows(all) == 11);
        all.listView.setSelection(0);
        AppRunner.waitFor(() -> all.listView.getFirstVisiblePosition() == 0);
        clickRow(all.listView, 0);
        SQDetailActivity detail = (SQDetailActivity) AppRunner.follow(my);
        assertEquals("我的诉求", text(detail, R.id.page_title));
        assertEquals("内容10", text(detail, R.id.content_question));
        assertTrue(text(detail, R.id.question_time).startsWith("诉求时间: 20"));
        assertEquals("评价", text(detail, R.id.evaluate_btn));

        // Rating with neither choice made only shows a prompt toast.
        detail.findViewById(R.id.evaluate_btn).performClick();
        assertEquals("请选择满意 或者 不满意", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.satisfied_yes).performClick();
        detail.findViewById(R.id.handling_no).performClick();
        detail.findViewById(R.id.evaluate_btn).performClick();
        AppRunner.waitFor(() -> "已评价".equals(ShadowToast.getTextOfLatestToast()));
        // The count falling from 11 to 10 shows the list was reloaded from page one after the
        // rating.
        AppRunner.waitFor(() -> rows(all) == 10);
        // The detail screen finishes on a delay after the rating, hence the settle before checking
        // isFinishing.
        AppRunner.settle(Duration.ofMillis(1200));
        assertTrue(detail.isFinishing());

        // Reads the first row of the user's list straight from the server: keytype=1, the user's
        // id, type=0, page=0 and Keyquery=MySq.
        JSONObject rated = AppRunner.post("appeal/list", "keytype=1&keyid=" + BaseApplication.getInstance()
                .getUserProfile().getId() + "&type=0&page=0&Keyquery=MySq").getJSONArray("data").getJSONObject(0);
        // The four values are joined with spaces so one assert covers them. The expected string
        // pairs satisfied_yes with satisfied 1 and handling_no with deal_result 0.
        assertEquals("诉求10 1 0 1", rated.getString("title") + " " + rated.getString("satisfied") + " "
                + rated.getString("deal_result") + " " + rated.getString("service_process"));
    }

    @Test
    public void publicCasesListByPagesOpenTheDetailAndTheSearchListsMatches() throws Exception {
        // The app is started first, then the case list is built directly.
        openMain();
        ALXDActivity cases = Robolectric.buildActivity(ALXDActivity.class).setup().get();
        AppRunner.waitFor(() -> cases.items.size() == 10);
        assertEquals("案例选登", text(cases, R.id.anli_title));
        View row = cases.adapter.getView(0, null, cases.resultList);
        assertEquals("办理单位:", ((TextView) row.findViewById(R.id.org)).getText().toString());
        // After a load more the count need only pass 10; how many rows page two holds depends on
        // the stub's data.
        cases.resultList.setSelection(9);
        AppRunner.waitFor(() -> cases.items.size() > 10);

        int rated = 0;
        // The loop has no bound. If no case has this title, items.get throws and the test fails.
        while (!"咨询新生儿医保办理".equals(cases.items.get(rated).getTitle())) {
            rated++;
        }
        clickRow(cases.resultList, rated);
        Activity detail = AppRunner.follow(cases);
        assertEquals("案例选登", text(detail, R.id.page_title));
        // An already rated case shows the rated label and a disabled button, so it can't be rated
        // again.
        assertEquals("已评价", text(detail, R.id.evaluate_btn));
        assertFalse(detail.findViewById(R.id.evaluate_btn).isEnabled());

        cases.findViewById(R.id.anli_ailxd_search_button).performClick();
        // A search with an empty keyword only shows a prompt and starts no screen.
        assertEquals("请输入搜索的关键字", ShadowToast.getTextOfLatestToast());
        ((TextView) cases.findViewById(R.id.anli_ailxd_search_input)).setText("咨询");
        cases.findViewById(R.id.anli_ailxd_search_button).performClick();
        SearchListActivity search = (SearchListActivity) AppRunner.follow(cases);
        // The stub has three titles containing the keyword, and each found title is checked for
        // it.
        AppRunner.waitFor(() -> search.dataList.size() == 3);
        for (Appeal found : search.dataList) {
            assertTrue(found.getTitle().contains("咨询"));
        }
        clickRow(search.resultList, 2);
        assertTrue(AppRunner.follow(search) instanceof SQDetailActivity);
    }

    @Test
    public void aLoadMoreWithNoReplyEndsWithAToastAndTheNextAsksTheSamePage() throws Exception {
        MySQActivity my = openMyAppeals("13800051003");
        MySQFragment all = my.fragments.get(0);
        // Waiting for the second tab's page too means its first load is done before the server
        // address changes.
        AppRunner.waitFor(() -> rows(my.fragments.get(1)) == 10);
        String server = AppRunner.server().getUrl();
        // Points the app's next requests at the stopped server. The real address is kept so it can
        // be restored.
        System.setProperty("yawei.server", stoppedServer());
        all.listView.setSelection(9);
        // The load more fails, and the failure shows as this toast.
        AppRunner.waitFor(() -> "获取诉求列表失败".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("yawei.server", server);
        // Scrolling away and back to the end asks again for the page that failed.
        all.listView.setSelection(0);
        AppRunner.waitFor(() -> all.listView.getFirstVisiblePosition() == 0);
        all.listView.setSelection(9);
        // 11 rows means the retry fetched the second page, the same one that failed.
        AppRunner.waitFor(() -> rows(all) == 11);
    }
}
