package welledor.valentinedaydpmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as the launcher does: Splash, then the activity that
 * the app itself opens. Prints the activity showing. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Activity showing = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next;
        while ((next = shadowOf(showing).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            showing = Robolectric.buildActivity(type, next).setup().get();
        }
        System.out.println("Showing: " + showing.getClass().getSimpleName());
    }
}
