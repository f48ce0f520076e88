/*
 * Follows a signed-in user from the avatar to PersonalActivity and checks that its three items
 * start the user info, password and mobile screens. It then logs out through the confirmation
 * dialog. Logout must finish the screen, clear the application's user profile and blank the saved
 * username and password.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.mm.yawei.AppRunner;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.R;

import mm.frame.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Test
    public void personalCentreOpensItsScreensAndLogsOutAfterTheConfirmDialog() {
        Activity main = AppRunner.mainScreen();
        AppRunner.signIn("13800040501", "secret5");
        BaseApplication app = BaseApplication.getInstance();
        // The credentials are saved by hand so the logout below has stored values to clear.
        PreferenceUtils.save(app, "username", "13800040501");
        PreferenceUtils.save(app, "password", "secret5");
        main.findViewById(R.id.avatar).performClick();
        Activity personal = AppRunner.follow(main);
        assertTrue(personal instanceof PersonalActivity);

        int[] items = { R.id.user_info_item, R.id.update_password_item, R.id.change_mobile_item };
        Class<?>[] screens = { UserinfoActivity.class, UpdatePwdActivity.class, ChangeMobileActivity.class };
        // items and screens are parallel arrays. Each started intent is taken off the queue in
        // turn, so none of these screens actually opens.
        for (int i = 0; i < items.length; i++) {
            personal.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
        }

        personal.findViewById(R.id.logout_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen finishes asynchronously after the confirm, so finishing is awaited before the
        // cleared state is checked.
        AppRunner.waitFor(() -> personal.isFinishing());

        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());
        assertNull(app.getUserProfile());
        // After logout the preferences read back as empty strings, not null.
        assertEquals("", PreferenceUtils.get(app, "username"));
        assertEquals("", PreferenceUtils.get(app, "password"));
    }
}
