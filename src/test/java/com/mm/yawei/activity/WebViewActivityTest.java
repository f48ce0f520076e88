/*
 * Opens the web screen from two tiles of BmfwActivity, following each started screen. For the
 * qiche tile it checks the title and the loaded address. It then fills the history by hand to show
 * that the back key first goes back a page and finishes the screen once there is nothing left. For
 * the gongjijin tile it checks the fallback address and that the close button finishes the screen
 * and destroys the web view.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.R;

import mm.frame.view.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static Activity openFrom(Activity bmfw, int tile) {
        bmfw.findViewById(tile).performClick();
        return AppRunner.follow(bmfw);
    }

    private static void back(Activity web) {
        // Calls onKeyDown directly with a back key-down event instead of dispatching the key
        // through the window.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsTheAddressBackWalksThePageHistoryAndCloseLeaves() {
        AppRunner.server();
        Activity bmfw = Robolectric.buildActivity(BmfwActivity.class).setup().get();

        Activity web = openFrom(bmfw, R.id.qiche);
        ProgressWebView page = web.findViewById(R.id.web_view);
        assertEquals("汽车票", ((TextView) web.findViewById(R.id.title_view)).getText().toString());
        assertEquals("http://hengshui.changtu.com/", shadowOf(page).getLastLoadedUrl());
        // the page's history: the address, then a link followed in it
        shadowOf(page).pushEntryToHistory("http://hengshui.changtu.com/");
        shadowOf(page).pushEntryToHistory("http://hengshui.changtu.com/line");
        back(web);
        assertEquals("http://hengshui.changtu.com/", page.getOriginalUrl());
        assertFalse(web.isFinishing());
        // The page is now at its first history entry with nothing to go back to, so this back key
        // finishes the screen.
        back(web);
        assertTrue(web.isFinishing());

        // an empty address loads the screen's fallback page; the close button leaves
        web = openFrom(bmfw, R.id.gongjijin);
        page = web.findViewById(R.id.web_view);
        assertEquals("https://www.baidu.com/", shadowOf(page).getLastLoadedUrl());
        web.findViewById(R.id.back_button).performClick();
        assertTrue(web.isFinishing());
        assertTrue(shadowOf(page).wasDestroyCalled());
    }
}
