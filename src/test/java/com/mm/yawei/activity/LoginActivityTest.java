/*
 * Covers LoginActivity, starting with how it is reached from the main screen's login dialog. A
 * successful login sets the application's user profile, saves the typed credentials in preferences
 * and opens MainActivity. Empty or malformed fields are refused locally, and a wrong password
 * shows the server's message. Each test signs the account in first and then clears the profile, so
 * the app acts as a guest while the later successful login shows the server still accepts the
 * password.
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
public class LoginActivityTest {

    @Test
    public void loginFromTheMainScreenKeepsTheUserAndOpensTheMainScreen() {
        AppRunner.signIn("13800040201", "secret2");
        BaseApplication app = BaseApplication.getInstance();
        app.setUserProfile(null);
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.avatar).performClick();
        // As a guest the avatar opens a dialog whose positive button leads to the login screen.
        // The short settle lets that click's work run before following.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.settle(Duration.ofMillis(300));
        Activity login = AppRunner.follow(main);
        assertTrue(login instanceof LoginActivity);

        type(login, R.id.phone_input, "13800040201");
        type(login, R.id.password_input, "secret2");
        login.findViewById(R.id.login_button).performClick();
        // Login completes asynchronously, and the profile becoming non-null signals that the reply
        // has been handled.
        AppRunner.waitFor(() -> app.getUserProfile() != null);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800040201", app.getUserProfile().getMobile());
        // The credentials are stored under username and password, the same keys LogoActivityTest
        // fills for the automatic login at start.
        assertEquals("13800040201", PreferenceUtils.get(app, "username"));
        assertEquals("secret2", PreferenceUtils.get(app, "password"));
        assertTrue(AppRunner.follow(login) instanceof MainActivity);
    }

    @Test
    public void loginRefusesEmptyOrMalformedFieldsAndShowsTheServerMessageForAWrongPassword() {
        AppRunner.signIn("13800040202", "secret2");
        BaseApplication.getInstance().setUserProfile(null);
        AppRunner.mainScreen();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row is phone, password and expected toast, and a ten-digit phone fails the format
        // check. These three are refused without a request, which is why the toast can be read at
        // once.
        String[][] cases = { { "", "secret2", "请填写手机号" }, { "13800040202", "", "请填写密码" },
                { "1380004020", "secret2", "请手机号格式不正确" } };
        for (String[] c : cases) {
            type(login, R.id.phone_input, c[0]);
            type(login, R.id.password_input, c[1]);
            login.findViewById(R.id.login_button).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        type(login, R.id.phone_input, "13800040202");
        type(login, R.id.password_input, "wrong22");
        login.findViewById(R.id.login_button).performClick();
        // A wrong password is judged by the server, so the toast is awaited. The profile stays
        // null because the failed login sets nothing.
        AppRunner.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BaseApplication.getInstance().getUserProfile());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
