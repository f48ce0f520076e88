/*
 * Checks the order MMFragmentActivity keeps on recreation: the init hooks run after the fragment
 * manager has restored the saved fragments. Screen's initViews adds the fragment tagged page only
 * when none is found. After one recreate there must still be exactly one fragment; a second one
 * would mean initViews ran before the restore.
 */
package mm.frame;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A fragment screen's recreation from saved state. */
@RunWith(RobolectricTestRunner.class)
public class MMFragmentActivityTest {

    /** A screen whose initViews adds its page fragment unless one was restored. */
    public static class Screen extends MMFragmentActivity {
        @Override
        protected void initViews() {
            if (getSupportFragmentManager().findFragmentByTag("page") == null) {
                // commitNow adds the fragment at once, so it is already in the manager when the
                // state is saved during recreation.
                getSupportFragmentManager().beginTransaction().add(new Fragment(), "page").commitNow();
            }
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListeners() {
        }

        @Override
        protected boolean interceptBack() {
            return false;
        }

        @Override
        protected boolean interceptMenu() {
            return false;
        }
    }

    @Test
    public void theInitHooksSeeTheFragmentsRestoredOnRecreation() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
