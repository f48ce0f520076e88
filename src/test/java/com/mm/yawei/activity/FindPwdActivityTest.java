/*
 * Tests password recovery by SMS code against the stub server. For a registered number the code is
 * sent, the phone field locks, the new password is saved and it then signs in. An unregistered
 * number gets no code and the field stays editable.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    @Test
    public void findPasswordFromTheLoginScreenSetsTheNewPassword() {
        // Signing in registers the account. Clearing the profile then leaves the app as a guest
        // for the login screen.
        AppRunner.signIn("13800040401", "secret4");
        BaseApplication.getInstance().setUserProfile(null);
        AppRunner.mainScreen();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        Activity findPwd = AppRunner.follow(login);

        type(findPwd, R.id.et_phone, "13800040401");
        findPwd.findViewById(R.id.btn_get_verify_code).performClick();
        AppRunner.waitFor(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent the number can't be changed, so the code stays tied to it.
        assertFalse(findPwd.findViewById(R.id.et_phone).isEnabled());

        type(findPwd, R.id.et_verifycode, AppRunner.server().lastCode("13800040401"));
        type(findPwd, R.id.et_password, "newsecret4");
        findPwd.findViewById(R.id.btn_submit).performClick();
        AppRunner.waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen finishes on a delay after the success toast.
        AppRunner.settle(Duration.ofMillis(1200));
        assertTrue(findPwd.isFinishing());
        assertEquals("13800040401", AppRunner.signIn("13800040401", "newsecret4").getMobile());
    }

    @Test
    public void findPasswordRefusesAnUnregisteredMobile() {
        AppRunner.mainScreen();
        Activity findPwd = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(findPwd, R.id.et_phone, "13800040402");
        findPwd.findViewById(R.id.btn_get_verify_code).performClick();
        AppRunner.waitFor(() -> "该手机号没有注册".equals(ShadowToast.getTextOfLatestToast()));
        // No code is recorded for an unregistered number.
        assertEquals(null, AppRunner.server().lastCode("13800040402"));
        assertTrue(findPwd.findViewById(R.id.et_phone).isEnabled());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
