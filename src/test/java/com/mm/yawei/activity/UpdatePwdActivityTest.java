/*
 * Tests the change-password screen against the test server. The first test changes the password
 * from the personal centre, checks that the screen finishes and the stored password is replaced,
 * then clears the profile and starts the splash screen to show that the next start signs in with
 * the new password. The second test walks through the field checks and then sends a wrong old
 * password, expecting the server's message and the screen to stay open.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.mm.yawei.AppRunner;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.R;

import java.time.Duration;

import mm.frame.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {

    @Test
    public void changePasswordFromThePersonalCentre() {
        AppRunner.mainScreen();
        AppRunner.signIn("13800040701", "secret7");
        BaseApplication app = BaseApplication.getInstance();
        // The later splash start in this test signs in from these saved values, so the password
        // entry must be the one the change rewrites.
        PreferenceUtils.save(app, "username", "13800040701");
        PreferenceUtils.save(app, "password", "secret7");
        Activity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.findViewById(R.id.update_password_item).performClick();
        Activity update = AppRunner.follow(personal);

        fill(update, "secret7", "newsecret7", "newsecret7");
        update.findViewById(R.id.update).performClick();
        AppRunner.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Advances 1.2 s of looper time so that a delayed finish after the toast can run before
        // isFinishing is checked.
        AppRunner.settle(Duration.ofMillis(1200));
        assertTrue(update.isFinishing());
        assertEquals("newsecret7", PreferenceUtils.get(app, "password"));

        // the next start logs in again with the new password
        app.setUserProfile(null);
        // The profile was cleared just before, so a non-null profile can only come from this start
        // signing in again.
        Robolectric.buildActivity(LogoActivity.class).setup();
        AppRunner.waitFor(() -> app.getUserProfile() != null);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800040701", app.getUserProfile().getMobile());
    }

    @Test
    public void changePasswordChecksTheFieldsAndShowsTheServerMessageForAWrongOldPassword() {
        AppRunner.mainScreen();
        AppRunner.signIn("13800040702", "secret7");
        Activity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // Each row holds the old, new and confirm text and the expected toast, with exactly one
        // field wrong per row.
        String[][] cases = { { "", "newsecret7", "newsecret7", "请输入旧密码" }, { "secret7", "", "newsecret7", "请输入新密码" },
                { "secret7", "newsecret7", "", "请确认旧密码" }, { "secret7", "newsecret7", "other77", "两次密码不一致" } };
        for (String[] c : cases) {
            // The same screen is reused, and fill overwrites all three fields, so no text carries
            // over between rows.
            fill(update, c[0], c[1], c[2]);
            update.findViewById(R.id.update).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        fill(update, "wrong77", "newsecret7", "newsecret7");
        update.findViewById(R.id.update).performClick();
        AppRunner.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
    }

    private static void fill(Activity activity, String oldPassword, String newPassword, String confirm) {
        ((EditText) activity.findViewById(R.id.old_password)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.new_password)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.confirm_password)).setText(confirm);
    }
}
