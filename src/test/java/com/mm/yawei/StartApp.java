/*
 * Runs the app from its launcher screen outside a test report. main runs the nested Robolectric
 * test through JUnitCore and exits with 0 only on success. The test builds LogoActivity and
 * settles three seconds on each screen. It follows the started activities until none is left and
 * prints AppRunner's description of the last screen.
 */
package com.mm.yawei;

import android.app.Activity;

import com.mm.yawei.activity.LogoActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): launches the launcher activity under Robolectric against the replacement server, lets the
 * logo animation and the requests finish, follows the screens it opens and prints the screen reached.
 * Run with: mvn -B test-compile exec:exec@start
 */
public class StartApp {

    public static void main(String[] args) {
        boolean ok = JUnitCore.runClasses(Run.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() {
            System.out.println("replacement server: " + AppRunner.server().getUrl());
            Activity screen = Robolectric.buildActivity(LogoActivity.class).setup().get();
            // follow returns null once the current screen started nothing, which ends the loop
            // with screen on the last one reached.
            for (Activity next = screen; next != null; next = AppRunner.follow(screen)) {
                screen = next;
                AppRunner.settle(Duration.ofSeconds(3));
            }
            System.out.println(AppRunner.describe(screen));
        }
    }
}
