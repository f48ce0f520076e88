/*
 * Checks the start screen, built directly: it must store the returned system info and app
 * configuration and then move on to MainActivity. It enters as a guest, or logs the account in
 * again when preferences hold a saved username and password. AppRunner.server is started first so
 * the screen's requests are answered.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mm.yawei.AppRunner;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.database.SysInfoDao;

import mm.frame.util.PreferenceUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    @Test
    public void startSendsInitSavesTheConfigAndOpensTheMainScreenAsAGuest() {
        AppRunner.server();
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The start screen moves on only after time passes, so the clock is advanced three seconds
        // before following it.
        AppRunner.settle(Duration.ofSeconds(3));

        Activity main = AppRunner.follow(logo);
        assertTrue(main instanceof MainActivity);
        assertTrue(new SysInfoDao(main).hasSysInfo());
        assertNotNull(BaseApplication.getInstance().getAppConfig());
        // With no saved account the profile stays null, so the guest path logs no one in.
        assertEquals(null, BaseApplication.getInstance().getUserProfile());
    }

    @Test
    public void startWithASavedAccountLogsInAgainAndOpensTheMainScreen() {
        AppRunner.signIn("13800040101", "secret1");
        BaseApplication app = BaseApplication.getInstance();
        // The profile is cleared so only the saved preferences can restore it. The values match
        // the account signIn set up, so the automatic login succeeds.
        app.setUserProfile(null);
        PreferenceUtils.save(app, "username", "13800040101");
        PreferenceUtils.save(app, "password", "secret1");

        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        AppRunner.settle(Duration.ofSeconds(3));

        assertTrue(AppRunner.follow(logo) instanceof MainActivity);
        assertEquals("13800040101", app.getUserProfile().getMobile());
        assertEquals("13800040101", PreferenceUtils.get(app, "username"));
        assertEquals("secret1", PreferenceUtils.get(app, "password"));
    }
}
