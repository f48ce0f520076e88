/*
 * Exercises the hot-topic list reached from the main screen: paging by scrolling to the last row,
 * pulling down to reset to the first page, keyword search, refusal of an empty keyword, and a
 * detail screen filled from the tapped row. The hottopics helper opens the screen and waits for
 * the first page, so every test begins from loaded rows. Later counts change asynchronously and
 * are awaited with waitFor or a fixed settle.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HottopicJobsTest {

    /** The main screen's hot topic tile, with the first page of hottopic/list (13 cases) shown. */
    private HottopicActivity hottopics() {
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.iv_hottopic).performClick();
        HottopicActivity screen = (HottopicActivity) AppRunner.follow(main);
        ListView list = screen.findViewById(R.id.listview);
        // Waiting for any rows rather than exactly ten keeps the helper usable by tests that
        // assert the count themselves.
        AppRunner.waitFor(() -> list.getCount() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void hotTopicsComeByPagesWithRefreshSearchAndATapOpensTheDetail() {
        HottopicActivity screen = hottopics();
        ListView list = screen.findViewById(R.id.listview);
        assertEquals("案例选登", text(screen, R.id.title_view));
        // A page holds ten rows. The 13 served cases give 10 on the first page and the remaining 3
        // once the next page arrives.
        assertEquals(10, list.getCount());

        // Scrolling to the last row loads the next page and appends it, so the count grows from 10
        // to 13 rather than being replaced.
        AppRunner.scrollTo(list, list.getCount() - 1);
        AppRunner.waitFor(() -> list.getCount() == 13);
        // The pull-down starts from the top row. Refresh replaces the appended rows with page one,
        // so 13 drops back to 10.
        AppRunner.scrollTo(list, 0);
        AppRunner.pullDown(screen.findViewById(R.id.refresh_layout));
        AppRunner.waitFor(() -> list.getCount() == 10);

        ((EditText) screen.findViewById(R.id.search_input)).setText("小区");
        screen.findViewById(R.id.search_button).performClick();
        // The search result replaces the list, three rows here.
        AppRunner.waitFor(() -> list.getCount() == 3);

        shadowOf(list).performItemClick(0);
        assertTrue(AppRunner.follow(screen) instanceof HottopicDetailActivity);
    }

    @Test
    public void theDetailShowsTheTappedTopic() {
        HottopicActivity screen = hottopics();
        // Position 1 is the second case on the first page. The detail assertions below hold that
        // case's data, so they change if the served order changes.
        shadowOf((ListView) screen.findViewById(R.id.listview)).performItemClick(1);
        Activity detail = AppRunner.follow(screen);

        assertEquals("案例选登详情", text(detail, R.id.title_view));
        assertEquals("夜间施工噪音扰民", text(detail, R.id.hottopic_detail_title));
        // The fill time and unit are compared with their label prefixes and leading spaces, so the
        // exact formatting the detail screen builds is part of the check.
        assertEquals("填报时间：2024.06.27", text(detail, R.id.hottopic_detail_filltime));
        assertEquals("    责任单位：市生态环境局", text(detail, R.id.hottopic_detail_unit));
        assertTrue(text(detail, R.id.hottopic_detail_content).startsWith("市民反映：夜间施工噪音扰民"));
        assertTrue(text(detail, R.id.hottopic_detail_extra_content).startsWith("市生态环境局已到现场核实"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndASearchAfterLoadMoreStartsAtTheFirstPage() {
        HottopicActivity screen = hottopics();
        ListView list = screen.findViewById(R.id.listview);

        screen.findViewById(R.id.search_button).performClick();
        // With an empty box the search stops at a toast and nothing replaces the list, so the
        // first page's ten rows stay.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(10, list.getCount());

        AppRunner.scrollTo(list, list.getCount() - 1);
        AppRunner.waitFor(() -> list.getCount() == 13);
        ((EditText) screen.findViewById(R.id.search_input)).setText("小区");
        screen.findViewById(R.id.search_button).performClick();
        // A fixed settle is used instead of waitFor so the count is read after pending loads
        // finish, not at the first moment it happens to equal 3.
        AppRunner.settle(Duration.ofSeconds(1));
        assertEquals(3, list.getCount());
        // page is read straight off the activity. The search must reset it to 0 even though load
        // more had advanced it.
        assertEquals(0, (int) screen.page);
    }
}
