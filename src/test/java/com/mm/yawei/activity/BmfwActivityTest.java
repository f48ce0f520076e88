/*
 * Walks from the splash screen to the main screen and into the convenience services screen. It
 * checks that each of the 13 tiles starts WebViewActivity with the tile's own label as "name" and
 * the expected "path" extra. Finally the back button closes the screen.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BmfwActivityTest {

    @Test
    public void eachTileOpensTheWebViewWithItsNameAndAddress() {
        // The stub server is started before the splash screen makes its first request.
        AppRunner.server();
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Three seconds let the splash screen's delayed move to the main screen happen.
        AppRunner.settle(Duration.ofSeconds(3));
        Activity main = AppRunner.follow(logo);
        main.findViewById(R.id.iv_bmfw).performClick();
        Activity bmfw = AppRunner.follow(main);
        assertTrue(bmfw instanceof BmfwActivity);

        int[] tiles = { R.id.gongjijin, R.id.shebao, R.id.shenghuo, R.id.yuyue, R.id.shouji, R.id.weizhang,
                R.id.jiashizheng, R.id.etc, R.id.qiche, R.id.gaosu, R.id.hangban, R.id.chaoxi, R.id.kongqi };
        // The paths line up with tiles by index; most tiles send an empty path.
        String[] paths = { "", "", "", "", "", "", "http://app1.henanga.gov.cn/jmth5/queryTraffic/queryTrafficJszMsg",
                "", "http://hengshui.changtu.com/", "http://gstxfcx.yyhj.hnzwfw.gov.cn/gaosu.html", "", "", "" };
        for (int i = 0; i < tiles.length; i++) {
            TextView tile = bmfw.findViewById(tiles[i]);
            tile.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only its
            // own tile's start.
            Intent web = shadowOf(bmfw).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(tile.getText().toString(), web.getStringExtra("name"));
            assertEquals(paths[i], web.getStringExtra("path"));
        }

        bmfw.findViewById(R.id.back_image).performClick();
        assertTrue(bmfw.isFinishing());
    }
}
