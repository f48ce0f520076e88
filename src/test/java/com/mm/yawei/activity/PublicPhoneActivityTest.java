/*
 * Covers PublicPhoneActivity: a paged phone list with load more and pull-to-refresh, and a tap
 * that asks for confirmation before starting a dial intent. Rows with an empty number do nothing
 * when tapped. open builds the screen after the main screen has been set up and waits for rows. It
 * hands the activity back through a one-element array because its return value is already the
 * list.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PublicPhoneActivityTest {

    /** Started directly (nothing in the app opens it), after the start has loaded the server's settings. */
    private ListView open(PublicPhoneActivity[] screen) {
        AppRunner.mainScreen();
        screen[0] = Robolectric.buildActivity(PublicPhoneActivity.class).setup().get();
        ListView list = screen[0].findViewById(R.id.phoneListView);
        AppRunner.waitFor(() -> list.getCount() > 0);
        return list;
    }

    @Test
    public void listsThePhonesByPagesAndATapDialsAfterConfirming() {
        PublicPhoneActivity[] screen = new PublicPhoneActivity[1];
        ListView list = open(screen);
        // There are ten rows per page, so the 14 served numbers give 10 at first and 14 after
        // loading more.
        assertEquals(10, list.getCount());
        assertEquals("公开电话", ((TextView) screen[0].findViewById(R.id.titleView)).getText().toString());

        AppRunner.scrollTo(list, list.getCount() - 1);
        AppRunner.settle(Duration.ofSeconds(1));
        assertEquals(14, list.getCount());

        AppRunner.scrollTo(list, 0);
        // Refresh replaces the appended rows with page one, so 14 drops back to 10.
        AppRunner.pullDown(screen[0].findViewById(R.id.refreshLoadmoreLayout));
        AppRunner.settle(Duration.ofSeconds(1));
        assertEquals(10, list.getCount());

        shadowOf(list).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打电话？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dial is an ACTION_DIAL intent with a tel: URI built from the row's number, and the
        // dialog closes once it is sent.
        Intent dial = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:81200000", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyNumberIsIgnoredAndCancelDialsNothing() {
        PublicPhoneActivity[] screen = new PublicPhoneActivity[1];
        ListView list = open(screen);
        AppRunner.scrollTo(list, list.getCount() - 1);
        AppRunner.settle(Duration.ofSeconds(1));

        // Row 13 is the last of the 14 and is scrolled into view before it is clicked.
        AppRunner.scrollTo(list, 13);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(list).performItemClick(13);
        // Row 13 has an empty number, so no new dialog appears and the latest dialog is still the
        // same object.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // Row 12 has a number and gets the dialog. Cancelling must close it and start no activity.
        shadowOf(list).performItemClick(12);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen[0]).getNextStartedActivity());
    }
}
