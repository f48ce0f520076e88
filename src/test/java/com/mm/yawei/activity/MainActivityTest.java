/*
 * Covers MainActivity for a guest and for a signed-in user. The news header toggles between a
 * single notice row and the full list, and rows open either the notice screen or a news web page.
 * Tiles start their screens, a guest gets a login dialog for account-only tiles, and one back
 * press gives the exit toast. openMain enters through the start screen so the main screen gets the
 * same setup as a real start, and started reports which activity a click asked for.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.R;
import com.mm.yawei.model.News;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the server, lets the start screen run three seconds, follows it to the main screen
     * and settles one more second so its lists have loaded before any assertion.
     */
    private static MainActivity openMain() {
        AppRunner.server();
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        AppRunner.settle(Duration.ofSeconds(3));
        MainActivity main = (MainActivity) AppRunner.follow(logo);
        AppRunner.settle(Duration.ofSeconds(1));
        return main;
    }

    private static String started(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call reports the activity
        // started by this click and not by an earlier one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void newsListExpandsRowsOpenTheirScreensAndTilesOpenTheirsForAGuest() {
        MainActivity main = openMain();
        ListView list = main.findViewById(R.id.news_list);

        // collapsed: the notice row alone, the tiles below it
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("市民填写诉求须知", ((News) list.getAdapter().getItem(0)).getTitle());
        // rl_expand holds the tiles: it shows while the list is collapsed and is hidden once the
        // list expands.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_expand).getVisibility());

        main.findViewById(R.id.ll_expand_header).performClick();
        assertTrue(list.isShown());
        assertEquals(View.GONE, main.findViewById(R.id.rl_expand).getVisibility());
        assertTrue(list.getAdapter().getCount() > 1);
        // The row view is built from the adapter directly, so its text can be read and the view
        // passed to performItemClick.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("市政务服务中心延长周末办事时间", ((TextView) row.findViewById(R.id.headline_content)).getText().toString());

        list.performItemClick(row, 1, 0);
        Activity web = AppRunner.follow(main);
        assertTrue(web instanceof WebViewActivity);
        assertEquals("新闻详情", ((TextView) web.findViewById(R.id.title_view)).getText().toString());
        assertTrue(web.getIntent().getStringExtra("path").endsWith("/page/news/100"));
        // Row 0 is the notice, which opens its own screen instead of a web page like the news
        // rows.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(AppRunner.follow(main) instanceof AppealNoticeActivity);

        // A second header click collapses the list back to the single notice row with the tiles
        // shown.
        main.findViewById(R.id.ll_expand_header).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_expand).getVisibility());

        assertEquals(".activity.HottopicActivity", started(main, R.id.iv_hottopic));
        assertEquals(".activity.BmfwActivity", started(main, R.id.iv_bmfw));
        // For a guest the phone tile gives the introduction screen.
        assertEquals(".activity.HotLineDetailActivity", started(main, R.id.iv_phone));
        assertEquals(".activity.PolicyTypeActivity", started(main, R.id.iv_zczd));

        // a guest gets the login dialog for my appeals, adding one and the personal centre
        for (int tile : new int[] { R.id.iv_my_suqiu, R.id.iv_add_suqiu, R.id.avatar }) {
            main.findViewById(tile).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("当前操作需要登录才能完成,\n是否去登录?",
                    ((TextView) shadowOf(dialog).getView().findViewById(R.id.dialog_text)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The looper is idled so whatever the positive button posted has run before following.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppRunner.follow(main) instanceof LoginActivity);
        }

        // One back press yields the prompt toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedInUserOpensMyAppealsAddAppealAndThePersonalCentre() {
        AppRunner.server();
        AppRunner.signIn("13800019001", "abc123");
        MainActivity main = openMain();

        // Signed in, these three tiles start their screens directly instead of showing the login
        // dialog. The phone tile still gives the introduction for this account.
        assertEquals(".activity.MySQActivity", started(main, R.id.iv_my_suqiu));
        assertEquals(".activity.SuqiuAddActivity", started(main, R.id.iv_add_suqiu));
        assertEquals(".activity.PersonalActivity", started(main, R.id.avatar));
        assertEquals(".activity.HotLineDetailActivity", started(main, R.id.iv_phone));
    }
}
