/*
 * Checks the app's start-up auto-login and its update offer under Robolectric, against the
 * replacement server. startWithSavedLogin registers an account, clears the in-memory profile and
 * stores mobile and password in preferences, so the logo screen has to log in from what was saved.
 * Each test then follows to the next activity and reads the newest alert dialog. The first test
 * holds the DownloadDao class lock so that the back press lands while the download is still
 * starting. It then checks that no finished file is recorded and that a later start downloads the
 * whole file.
 */
package com.mm.yawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.mm.yawei.activity.LogoActivity;
import com.mm.yawei.activity.MainActivity;
import com.mm.yawei.model.User;

import java.io.File;
import java.time.Duration;

import mm.frame.download.Downloader;
import mm.frame.util.FileUtil;
import mm.frame.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {

    /** The logo screen, started with a saved login (as the login screen keeps it). */
    private static Activity startWithSavedLogin(String mobile, String password) {
        AppRunner.server();
        // The account is always registered with "abc123", so the password argument alone decides
        // whether the saved login succeeds; "wrong-password" makes it fail.
        AppRunner.signIn(mobile, "abc123");
        BaseApplication app = BaseApplication.getInstance();
        // Clearing the profile leaves the saved preferences as the only source for the login.
        app.setUserProfile(null);
        PreferenceUtils.save(app, "username", mobile);
        PreferenceUtils.save(app, "password", password);
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Gives the logo delay and the login request time to finish before the caller follows the
        // started activity.
        AppRunner.settle(Duration.ofSeconds(3));
        return logo;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work that the button's listener posted before the caller
        // looks at dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initLogsTheSavedUserInAgainAndOffersTheNewVersionWhoseDownloadBackStops() throws Exception {
        Activity logo = startWithSavedLogin("13800019101", "abc123");
        // The main screen is expected to log in again and set a new profile object; the wait below
        // compares references, so even an identical user counts as new.
        User fromLogo = BaseApplication.getInstance().getUserProfile();
        Activity main = AppRunner.follow(logo);
        AppRunner.waitFor(() -> BaseApplication.getInstance().getUserProfile() != fromLogo);
        assertEquals("13800019101", BaseApplication.getInstance().getUserProfile().getMobile());

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        assertEquals("最新版本2.0，是否下载？", shadowOf(offer).getMessage().toString());
        CancellableProgressDialog progress;
        // Back comes while the download is starting: its thread first waits for the download database, held here
        synchronized (Class.forName("mm.frame.download.DownloadDao")) {
            // Accepting inside the lock starts the download and shows its progress dialog, and
            // onBackPressed runs before the download thread can get past the lock.
            click(offer, DialogInterface.BUTTON_POSITIVE);
            progress = latestDownloadDialog();
            assertTrue(progress.isShowing());
            progress.onBackPressed();
        }
        // The wait runs only after the lock is released, so the download thread can go on and the
        // dialog can close.
        AppRunner.waitFor(() -> !progress.isShowing());
        String savePath = FileUtil.getTempDir(main) + File.separator + "update_2.0.apk";
        String url = BaseApplication.getInstance().getAppConfig().getAndroidUpdateUrl();
        // A fresh Downloader with the same address, path and thread count as the app uses reads
        // the same download record, so isDownloaded reflects what the cancelled run left.
        Downloader update = new Downloader(main, url, savePath);
        update.setThreadCount(mm.frame.AppConfig.threadCount);
        assertFalse(update.isDownloaded());

        // the next start offers it again, and the download runs to the end
        Robolectric.buildActivity(MainActivity.class).setup();
        // The new offer must be a different dialog instance from the cancelled one, with the same
        // title.
        AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer
                && "发现新版本".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        CancellableProgressDialog second = latestDownloadDialog();
        AppRunner.waitFor(() -> !second.isShowing());
        // The extra second lets the download finish writing its record before a new Downloader
        // reads it.
        AppRunner.settle(Duration.ofSeconds(1));
        update = new Downloader(main, url, savePath);
        update.setThreadCount(mm.frame.AppConfig.threadCount);
        assertTrue(update.isDownloaded());
        assertEquals(update.getInfo().getContentLength(), new File(savePath).length());
    }

    @Test
    public void aRefusedLoginAsksToLogInAgainOrGoOnToTheUpdateOffer() {
        AppRunner.follow(startWithSavedLogin("13800019102", "wrong-password"));
        AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "自动登录失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // A refused login leaves the cleared profile null.
        assertNull(BaseApplication.getInstance().getUserProfile());

        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("自动登录失败", shadowOf(refused).getTitle().toString());
        assertEquals("密码错误", shadowOf(refused).getMessage().toString());
        // The negative button carries on to the update offer rather than back to logging in.
        click(refused, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(refused.isShowing());
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /**
     * Other dialogs, such as the offer, are shown too, so this keeps the last
     * CancellableProgressDialog in shown order, or null if none was shown.
     */
    private static CancellableProgressDialog latestDownloadDialog() {
        CancellableProgressDialog latest = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CancellableProgressDialog) {
                latest = (CancellableProgressDialog) dialog;
            }
        }
        return latest;
    }
}
