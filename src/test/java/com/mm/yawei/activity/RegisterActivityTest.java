/*
 * Covers RegisterActivity. A full registration requests an SMS code, which locks the phone field
 * and starts a countdown on the button. It also opens the agreement page and picks the gender from
 * a dialog, and its result is checked by logging in over HTTP. The second test walks the form's
 * checks in order, each corrected field revealing the next message, and ends with the server
 * refusing a wrong code. Codes are read back through AppRunner.server's lastCode.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registerFromTheLoginScreenWithTheSmsCodeAndTheChosenGender() throws Exception {
        AppRunner.mainScreen();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        // The register link on the login screen leads here, and follow returns the started screen.
        Activity register = AppRunner.follow(login);

        type(register, R.id.phone_et, "13800040301");
        register.findViewById(R.id.get_code_btn).performClick();
        AppRunner.waitFor(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two more seconds pass so the countdown is under way when the button is checked: its text
        // then ends with the resend wording and it is not clickable.
        AppRunner.settle(Duration.ofSeconds(2));
        assertFalse(register.findViewById(R.id.phone_et).isEnabled());
        Button getCode = register.findViewById(R.id.get_code_btn);
        assertTrue(getCode.getText().toString().endsWith("秒重新发送") && !getCode.isClickable());

        register.findViewById(R.id.agreement_et).performClick();
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("注册协议", agreement.getStringExtra("name"));

        register.findViewById(R.id.type_tv).performClick();
        // The gender dialog is taken as the latest dialog, and tapping its female entry writes
        // that label into type_tv.
        ShadowDialog.getLatestDialog().findViewById(R.id.female_text).performClick();
        assertEquals("女", ((TextView) register.findViewById(R.id.type_tv)).getText().toString());

        // Despite its name, confirm_pwd_et holds the SMS code, here the code the server last
        // issued for this phone.
        type(register, R.id.confirm_pwd_et, AppRunner.server().lastCode("13800040301"));
        type(register, R.id.pwd_et, "secret3");
        type(register, R.id.name_et, "李四");
        type(register, R.id.address_et, "人民路2号");
        ((CheckBox) register.findViewById(R.id.agreement_cb)).setChecked(true);
        register.findViewById(R.id.register_btn).performClick();
        AppRunner.waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen finishes some time after the success toast, so the clock is advanced before
        // checking.
        AppRunner.settle(Duration.ofMillis(1200));
        assertTrue(register.isFinishing());

        // The login reply's data array holds the stored account, which proves the sex and nickname
        // typed in the form were saved on the server.
        JSONObject user = login("13800040301", "secret3").getJSONArray("data").getJSONObject(0);
        assertEquals("女", user.getString("sex"));
        assertEquals("李四", user.getString("nickname"));
    }

    @Test
    public void registerChecksTheFormAndShowsTheServerMessageForAWrongCode() {
        AppRunner.mainScreen();
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A ten-digit phone is rejected before any request. Registering before a code has been
        // obtained is also refused.
        type(register, R.id.phone_et, "1380004030");
        register.findViewById(R.id.get_code_btn).performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.register_btn).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        type(register, R.id.phone_et, "13800040302");
        register.findViewById(R.id.get_code_btn).performClick();
        AppRunner.waitFor(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = AppRunner.server().lastCode("13800040302");
        // The phone is made malformed again after the code is sent, so the phone check can appear
        // in the middle of the sequence.
        type(register, R.id.phone_et, "1380004030");
        // Each step sets one field and expects the next failing check, in this order: code,
        // password present, password of at least six characters, phone format, name, address,
        // agreement. The second code step types a value different from the real one. The code is
        // then non-empty yet wrong, which is why the final submit gets the server's code error.
        Object[][] steps = { { R.id.confirm_pwd_et, "", "请填写验证码" },
                { R.id.confirm_pwd_et, code.equals("000000") ? "111111" : "000000", "请输入密码" },
                { R.id.pwd_et, "12345", "密码不能小于6位" }, { R.id.pwd_et, "secret3", "手机号格式错误" },
                { R.id.phone_et, "13800040302", "请填写您的姓名" }, { R.id.name_et, "李四", "请填写您的联系地址" },
                { R.id.address_et, "人民路2号", "请同意注册协议" } };
        for (Object[] step : steps) {
            type(register, (Integer) step[0], (String) step[1]);
            register.findViewById(R.id.register_btn).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }

        ((CheckBox) register.findViewById(R.id.agreement_cb)).setChecked(true);
        register.findViewById(R.id.register_btn).performClick();
        AppRunner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The failed registration leaves the screen open.
        assertFalse(register.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** What the server now holds for the account: its login reply. */
    private static JSONObject login(String mobile, String password) throws Exception {
        // Logs in with a form-encoded POST straight to the server, bypassing the app, and parses
        // the whole reply as JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server().getUrl() + "/app/api/account/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a rejected login fails the test
        // instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
