/*
 * For each of three screens, checks that the action_home menu item opens service and that the up
 * item (android.R.id.home) finishes the screen.
 */
package in.zenrivex.gogreen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

public class ActionBarTest extends AppTest {

    @Test
    public void homeItemOpensHomeAndUpItemGoesBack() throws Exception {
        Class[] screens = {allcoating.class, allpackgefinal.class, packagebye.class};
        for (Class<? extends Activity> screen : screens) {
            Activity activity = start(screen);
            shadowOf(activity).clickMenuItem(R.id.action_home);
            // Consumes the home intent, so the up click is checked on its own.
            next(activity, service.class);
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
