/*
 * Changes the signed-in user's mobile from the personal centre. A number already in use is
 * refused; a free number goes through the stub server's SMS code. Afterwards the app profile, the
 * saved username and the server all agree on the new number, and logout still works.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeMobileActivityTest {

    @Test
    public void changeMobileFromThePersonalCentreToAFreeNumber() {
        AppRunner.mainScreen();
        // The first sign-in makes the first number a known account, so changing to it is refused
        // below. The second sign-in leaves the other user signed in.
        AppRunner.signIn("13800040802", "secret8");
        AppRunner.signIn("13800040801", "secret8");
        BaseApplication app = BaseApplication.getInstance();
        Activity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.findViewById(R.id.change_mobile_item).performClick();
        Activity change = AppRunner.follow(personal);

        type(change, R.id.mobile_input, "13800040802");
        change.findViewById(R.id.send_code_button).performClick();
        AppRunner.waitFor(() -> "手机号已经注册过了".equals(ShadowToast.getTextOfLatestToast()));

        type(change, R.id.mobile_input, "13800040803");
        change.findViewById(R.id.send_code_button).performClick();
        AppRunner.waitFor(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // lastCode returns the code the stub recorded for that number.
        type(change, R.id.code_input, AppRunner.server().lastCode("13800040803"));
        change.findViewById(R.id.confirm_button).performClick();
        AppRunner.waitFor(() -> "修改手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        // The change screen finishes on a delay after the success toast.
        AppRunner.settle(Duration.ofMillis(1200));

        assertTrue(change.isFinishing());
        // The new number must be in the in-memory profile, the saved "username" preference and the
        // server's account.
        assertEquals("13800040803", app.getUserProfile().getMobile());
        assertEquals("13800040803", PreferenceUtils.get(app, "username"));
        assertEquals("13800040803", AppRunner.signIn("13800040803", "secret8").getMobile());

        // logging out right after the change: the server still knows the account the app sends
        personal.findViewById(R.id.logout_button).performClick();
        // Logout asks for confirmation; the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.waitFor(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        // Logout clears the profile and leaves an empty string, not null, in the username
        // preference.
        assertNull(app.getUserProfile());
        assertEquals("", PreferenceUtils.get(app, "username"));
    }

    /**
     * Sets a field's text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
