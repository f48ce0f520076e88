/*
 * Tests the hot topics screen, its topic detail and the followed topics screen. Category tabs
 * filter the list. A load more adds a page, and a pull down reloads the tab currently shown. Each
 * screen is built directly once the main screen has loaded the server's settings.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotBlogJobsTest {

    /** Started directly (nothing in the app opens it), after the start has loaded the server's settings. */
    private HotBlogActivity hotBlog() {
        AppRunner.mainScreen();
        HotBlogActivity screen = Robolectric.buildActivity(HotBlogActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_blogs);
        LinearLayout tabs = screen.findViewById(R.id.layout_tabs_scroller);
        // Rows and tabs load separately, so the wait needs both before any test reads them.
        AppRunner.waitFor(() -> list.getCount() > 0 && tabs.getChildCount() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void topicsAreListedByCategoryTabsAndATapOpensTheBlogDetail() {
        HotBlogActivity screen = hotBlog();
        ListView list = screen.findViewById(R.id.lv_blogs);
        assertEquals("热门话题", text(screen, R.id.txt_title));
        assertEquals(10, list.getCount());
        // getChildAt(0) is the first row laid out on screen.
        View row = list.getChildAt(0);
        assertEquals("网友1", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        assertEquals("地铁三号线何时开通？", ((TextView) row.findViewById(R.id.question)).getText().toString());
        assertEquals("处理单位:市交通运输局", ((TextView) row.findViewById(R.id.reply_department)).getText().toString());

        LinearLayout tabs = screen.findViewById(R.id.layout_tabs_scroller);
        assertEquals(4, tabs.getChildCount());
        assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("环境保护", ((TextView) tabs.getChildAt(3)).getText().toString());
        tabs.getChildAt(3).performClick();
        // The fourth tab's category has 4 topics.
        AppRunner.waitFor(() -> list.getCount() == 4);

        shadowOf(list).performItemClick(0);
        // peekNextStartedActivity leaves the intent queued, so follow can still open the detail.
        Intent detail = shadowOf(screen).peekNextStartedActivity();
        assertEquals("415", detail.getStringExtra("hotpic_id"));
        assertTrue(AppRunner.follow(screen) instanceof HotBlogDetailActivity);
    }

    @Test
    public void loadMoreAndPullDownPageTheTabShown() {
        HotBlogActivity screen = hotBlog();
        ListView list = screen.findViewById(R.id.lv_blogs);
        // Reaching the last row loads more, taking 10 rows to 12; a pull down then reloads the
        // first page of 10.
        AppRunner.scrollTo(list, list.getCount() - 1);
        AppRunner.waitFor(() -> list.getCount() == 12);
        AppRunner.scrollTo(list, 0);
        AppRunner.pullDown(screen.findViewById(R.id.layout_list));
        AppRunner.waitFor(() -> list.getCount() == 10);

        // a tab tap after a load more lists that tab from its first page, and a pull down keeps to it
        AppRunner.scrollTo(list, list.getCount() - 1);
        AppRunner.waitFor(() -> list.getCount() == 12);
        ((LinearLayout) screen.findViewById(R.id.layout_tabs_scroller)).getChildAt(3).performClick();
        AppRunner.waitFor(() -> list.getCount() == 4);
        AppRunner.scrollTo(list, 0);
        // A reload puts new objects in blogs, so a changed first object shows the pull down
        // reloaded. A count still at 4 shows it reloaded the chosen tab.
        Object shown = screen.blogs.get(0);
        AppRunner.pullDown(screen.findViewById(R.id.layout_list));
        AppRunner.waitFor(() -> screen.blogs.get(0) != shown);
        assertEquals(4, list.getCount());
    }

    @Test
    public void theBlogDetailShowsTheTopicWithTheUsersFollowState() {
        HotBlogActivity screen = hotBlog();
        // The user signs in after the list loads, so the detail request is sent as this user and
        // shows their follow state.
        AppRunner.signIn("13800017002", "123456");
        shadowOf((ListView) screen.findViewById(R.id.lv_blogs)).performItemClick(1);
        Activity detail = AppRunner.follow(screen);
        AppRunner.waitFor(() -> text(detail, R.id.hotblogdetail_title).length() > 0);

        assertEquals("热门话题", text(detail, R.id.ab_title));
        assertEquals("网友2", text(detail, R.id.hotblogdetail_title));
        assertEquals("3", text(detail, R.id.hotblogdetail_excerpt));
        assertEquals("处理单位:市住建局", text(detail, R.id.hotblogdetail_handlingunit));
        assertEquals("城区绿道建设规划征求意见", text(detail, R.id.hotblogdetail_source));
        assertEquals("关注", text(detail, R.id.hotblogdetail_btn_watch));
    }

    @Test
    public void myHotBlogShowsItsRowsAndATapOpensTheDetail() {
        AppRunner.mainScreen();
        // The rows are checked right after setup, with no wait.
        MyHotBlogActivity screen = Robolectric.buildActivity(MyHotBlogActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv);
        assertEquals("我的关注", text(screen, R.id.title));
        assertEquals(5, list.getCount());

        shadowOf(list).performItemClick(2);
        Activity detail = AppRunner.follow(screen);
        assertTrue(detail instanceof HotBlogDetailActivity);
        assertEquals("热门话题", text(detail, R.id.ab_title));
    }
}
