/*
 * Drives the main screen's phone tile under Robolectric and checks that its target depends on who
 * is signed in. One account reaches HotLineActivity, whose three-row list opens WebViewActivity
 * pages. A guest or another account reaches the HotLineDetailActivity introduction instead. Each
 * test starts from AppRunner.mainScreen, signs in where it needs to, then clicks the tile.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotLineJobsTest {

    /**
     * Clicks the tile on the given main screen and returns what AppRunner.follow yields, so the
     * caller can check which activity the click chose.
     */
    private static Activity phoneTile(Activity main) {
        main.findViewById(R.id.iv_phone).performClick();
        return AppRunner.follow(main);
    }

    @Test
    public void aUserWithPermissionOneSeesTheStatTypesAndATapOpensItsPage() {
        Activity main = AppRunner.mainScreen();
        AppRunner.signIn("13900000000", "123456");
        Activity hotline = phoneTile(main);
        assertTrue(hotline instanceof HotLineActivity);
        assertEquals("热线情况", ((TextView) hotline.findViewById(R.id.ab_title)).getText().toString());
        ListView list = hotline.findViewById(R.id.hotline_list);
        // The list fills asynchronously, so its count is polled rather than read at once.
        AppRunner.waitFor(() -> list.getCount() == 3);

        // The started intent is taken from the shadow rather than followed, so the web page never
        // loads and only its extras are checked.
        shadowOf(list).performItemClick(1);
        Intent page = shadowOf(hotline).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("诉求办结统计", page.getStringExtra("name"));
        assertTrue(page.getStringExtra("path").endsWith("/page/stat/2"));
    }

    @Test
    public void guestsAndOtherUsersSeeTheHotLineIntroduction() {
        Activity main = AppRunner.mainScreen();
        Activity intro = phoneTile(main);
        assertTrue(intro instanceof HotLineDetailActivity);
        assertTrue(((TextView) intro.findViewById(R.id.hotlineintro_content)).getText().toString()
                .contains("12345市长公开电话"));

        // Signing in a different account after the main screen exists still leads to the
        // introduction, so the tile's choice follows the current user at each click.
        AppRunner.signIn("13800017001", "123456");
        assertTrue(phoneTile(main) instanceof HotLineDetailActivity);
    }
}
