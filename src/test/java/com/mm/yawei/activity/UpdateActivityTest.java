/*
 * Drives the update screen the way a user reaches it: starts the test server, lets the splash
 * screen run, signs in, clicks the version entry on the user-info screen and follows the screen it
 * starts. It then checks the version lines and the tip, the view intent to the download address,
 * the toast shown once the latest version equals the current one, and the back button.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.R;
import com.mm.yawei.model.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    /**
     * A missing id gives a NullPointerException, and a view that is not a TextView gives a
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBothVersionsAndOpensTheDownloadAddressOrSaysItIsTheLatest() {
        AppRunner.server();
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        AppRunner.settle(Duration.ofSeconds(3));
        shadowOf(logo).getNextStartedActivity(); // the main screen, not followed here
        AppRunner.signIn("13800019201", "abc123");
        Activity userinfo = Robolectric.buildActivity(UserinfoActivity.class).setup().get();
        userinfo.findViewById(R.id.version_update_entry).performClick();
        Activity update = AppRunner.follow(userinfo);

        assertEquals("更新升级", text(update, R.id.update_title_view));
        assertEquals("当前版本：1.0", text(update, R.id.version_current));
        assertEquals("最新版本：2.0", text(update, R.id.version_latest));
        assertEquals("最新版本2.0请及时下载", text(update, R.id.tip));
        // With latest 2.0 and current 1.0, the click starts a view intent whose data is the
        // server's base address plus /download/app.apk.
        update.findViewById(R.id.update_button).performClick();
        Intent open = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(AppRunner.server().getUrl() + "/download/app.apk", open.getDataString());

        // a config whose latest version is the app's own
        BaseApplication.getInstance().setAppConfig(new AppConfig("", "", "0", "0", "1.0", "0", "1.0", 10,
                AppRunner.server().getUrl() + "/download/app.apk", "", ""));
        // The app config was replaced after the screen opened, so this click reads the new one,
        // whose latest version 1.0 equals the current 1.0.
        update.findViewById(R.id.update_button).performClick();
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
        // The first click's intent was already taken off the queue, so null here shows this click
        // started nothing.
        assertNull(shadowOf(update).getNextStartedActivity());

        update.findViewById(R.id.update_back_button).performClick();
        assertTrue(update.isFinishing());
    }
}
