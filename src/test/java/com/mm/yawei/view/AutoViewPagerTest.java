/*
 * Checks that AutoViewPager's handler drops its pending message 0 when the pager leaves the
 * window, and queues it again when the pager is added back. The pager sits in a plain host
 * activity and uses a two-page adapter.
 */
package com.mm.yawei.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoViewPagerTest {

    @Test
    public void thePageTickStopsOffTheWindowAndStartsAgainOnIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        AutoViewPager pager = new AutoViewPager(activity);
        root.addView(pager);
        // The two-page adapter gives the pager something to move between; each page is a bare View
        // added to and removed from the container.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 2; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        root.removeView(pager);
        // Detaching from the window must leave no message 0 queued.
        assertFalse(pager.handler.hasMessages(0));
        root.addView(pager);
        assertTrue(pager.handler.hasMessages(0));
    }
}
