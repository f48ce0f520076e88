/*
 * Signs in, opens the profile screen from the personal centre and checks that it shows the user's
 * name, mobile and address. It also checks that the version entry starts UpdateActivity and that
 * the about entry starts WebViewActivity with its name extra.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserinfoActivityTest {

    @Test
    public void profileFromThePersonalCentreShowsTheUserAndItsLinks() {
        AppRunner.mainScreen();
        AppRunner.signIn("13800040601", "secret6");
        Activity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.findViewById(R.id.user_info_item).performClick();
        Activity profile = AppRunner.follow(personal);

        assertEquals("测试用户", text(profile, R.id.name));
        assertEquals("13800040601", text(profile, R.id.mobile));
        assertEquals("南湖路1号", text(profile, R.id.address));

        profile.findViewById(R.id.version_update_entry).performClick();
        // Only the class of the started intent is checked; the update screen itself is not built
        // here.
        assertEquals(UpdateActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.about_entry).performClick();
        Intent about = shadowOf(profile).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("name"));
    }

    /**
     * A missing id gives a NullPointerException, and a view that is not a TextView gives a
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
