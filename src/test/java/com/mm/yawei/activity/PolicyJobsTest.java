/*
 * Exercises the policy screens reached from the main screen's policy tile. These are the type list
 * with keyword filtering, the per-type policy list with paging, pull-to-refresh and search, and
 * the detail screen. types waits for the type list, and policies goes one step further: it taps
 * the first type and waits for that type's first page. So the tests start from loaded lists, and
 * later counts are awaited or settled.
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
import com.mm.yawei.model.Policy;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PolicyJobsTest {

    /** The main screen's policy tile opens the types; the list shows what policy/types returned. */
    private Activity types() {
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.iv_zczd).performClick();
        Activity types = AppRunner.follow(main);
        ListView list = types.findViewById(R.id.listView);
        // Any count is enough here, because the tests assert the exact number of types themselves.
        AppRunner.waitFor(() -> list.getCount() > 0);
        return types;
    }

    /** The first type (就业创业, 12 policies) tapped: the policy list with its first page. */
    private PolicyActivity policies() {
        Activity types = types();
        ListView typeList = types.findViewById(R.id.listView);
        shadowOf(typeList).performItemClick(0);
        PolicyActivity screen = (PolicyActivity) AppRunner.follow(types);
        ListView list = screen.findViewById(R.id.result_list);
        AppRunner.waitFor(() -> list.getCount() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void typesAreListedFilteredByKeywordAndATapOpensTheirPolicies() {
        Activity types = types();
        ListView list = types.findViewById(R.id.listView);
        // Four types are served. The filter below narrows them to one, and an empty keyword
        // restores all four, so unlike the policy search an empty keyword is accepted on this
        // screen.
        assertEquals(4, list.getCount());

        ((EditText) types.findViewById(R.id.searchInput)).setText("社会");
        types.findViewById(R.id.searchButton).performClick();
        AppRunner.waitFor(() -> list.getCount() == 1);
        ((EditText) types.findViewById(R.id.searchInput)).setText("");
        types.findViewById(R.id.searchButton).performClick();
        AppRunner.waitFor(() -> list.getCount() == 4);

        // Position 1 is the second type. Its id and name travel in the intent, and the policy list
        // for it then loads three rows.
        shadowOf(list).performItemClick(1);
        Activity policies = AppRunner.follow(types);
        assertTrue(policies instanceof PolicyActivity);
        assertEquals("2", policies.getIntent().getStringExtra("typeid"));
        assertEquals("社会保障", policies.getIntent().getStringExtra("type"));
        ListView rows = policies.findViewById(R.id.result_list);
        AppRunner.waitFor(() -> rows.getCount() == 3);
    }

    @Test
    public void policiesComeByPagesWithRefreshSearchAndATapOpensTheDetail() {
        PolicyActivity screen = policies();
        ListView list = screen.findViewById(R.id.result_list);
        // The first type has 12 policies at ten per page, so page one shows 10 and loading more
        // appends the last 2.
        assertEquals(10, list.getCount());

        AppRunner.scrollTo(list, list.getCount() - 1);
        AppRunner.waitFor(() -> list.getCount() == 12);
        // The pull-down starts from the top row. Refresh replaces the appended rows with page one,
        // so 12 drops back to 10.
        AppRunner.scrollTo(list, 0);
        AppRunner.pullDown(screen.findViewById(R.id.refresh_layout));
        AppRunner.waitFor(() -> list.getCount() == 10);

        ((EditText) screen.findViewById(R.id.keyword_edit)).setText("创业");
        screen.findViewById(R.id.search_button).performClick();
        // The search result replaces the list, four rows here.
        AppRunner.waitFor(() -> list.getCount() == 4);

        shadowOf(list).performItemClick(0);
        Activity detail = AppRunner.follow(screen);
        assertTrue(detail instanceof PolicyDetailActivity);
        // The detail receives the whole Policy as a serializable extra, so the tapped row's
        // question can be read from the intent without inspecting the screen.
        assertEquals("高校毕业生自主创业可以申请哪些补贴？",
                ((Policy) detail.getIntent().getSerializableExtra("policy")).getQuestion());
    }

    @Test
    public void theDetailShowsTheTappedPolicy() {
        PolicyActivity screen = policies();
        // Position 1 of the first page. The texts below are that policy's, with the labels and
        // leading spaces the detail screen adds.
        shadowOf((ListView) screen.findViewById(R.id.result_list)).performItemClick(1);
        Activity detail = AppRunner.follow(screen);

        assertEquals("政策详情", text(detail, R.id.header_title));
        assertEquals("失业人员如何办理失业登记？", text(detail, R.id.policy_name_text));
        assertEquals("填报时间：2024.06.27", text(detail, R.id.fill_time_text));
        assertEquals("    责任单位：人社局", text(detail, R.id.unit_text));
        assertTrue(text(detail, R.id.content_text).startsWith("失业人员如何办理失业登记"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndASearchAfterLoadMoreStartsAtTheFirstPage() {
        PolicyActivity screen = policies();
        ListView list = screen.findViewById(R.id.result_list);

        screen.findViewById(R.id.search_button).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // An empty keyword stops at a toast, and the list keeps its first page of ten.
        assertEquals(10, list.getCount());

        AppRunner.scrollTo(list, list.getCount() - 1);
        AppRunner.waitFor(() -> list.getCount() == 12);
        ((EditText) screen.findViewById(R.id.keyword_edit)).setText("补贴");
        screen.findViewById(R.id.search_button).performClick();
        // A fixed settle is used rather than waitFor, so the count is taken after every pending
        // load has run.
        AppRunner.settle(Duration.ofSeconds(1));
        assertEquals(4, list.getCount());
        // currentPage is read off the activity. The search resets it to 0 even though load more
        // had advanced it.
        assertEquals(0, (int) screen.currentPage);
    }
}
