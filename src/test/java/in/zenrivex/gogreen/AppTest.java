/*
 * Base class for the Robolectric tests. Before each test it starts WebService and sets the JVM's
 * http.proxyHost and proxyPort to it, so the app's plain-HTTP requests through HttpURLConnection
 * reach it instead of the real server. After each test it stops the service. The helpers start
 * activities, pump the main looper while AsyncTask threads work, follow the intents that screens
 * start, seed a logged-in customer and read view text.
 */
package in.zenrivex.gogreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.WebService;

/** Starts the replacement web service for each test and points the app's requests at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    WebService webService;

    @Before
    public void startWebService() throws Exception {
        // Built with 0, and the port it actually listens on is read back through port().
        webService = new WebService(0);
        // HttpURLConnection sends http URLs to this proxy host and port, so the requests need no
        // change to Url's addresses.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(webService.port()));
    }

    @After
    public void stopWebService() {
        webService.stop();
    }

    /** Runs the main looper until the condition holds: the AsyncTasks work on real threads. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds, each with 20 ms of looper time and 10 ms of real sleep, which is at
        // least 5 seconds of real waiting before the test fails.
        for (int i = 0; i < 500; i++) {
            // Runs main-thread work posted by background threads, such as onPostExecute, which
            // would otherwise stay queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call())
                return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Waits for a toast and returns its text. */
    static String toast() throws Exception {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, intent(screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist and its
        // onCreate tasks have started.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen that the activity opens next, checks it and starts it as the app starts it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // peek leaves the intent queued; getNextStartedActivity below takes it out, so a later
        // call sees only newer intents.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Starts the target with the very intent the screen built, so its extras, such as
        // membership's pid, carry over.
        return start(screen, intent);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    static void logIn() {
        // commit writes synchronously, so a screen started next already sees the id. These values
        // match the customer the login test gets back for 9876543210 and wash123.
        prefs().edit().putString("id", "1").putString("name", "Asha Rao")
                .putString("phone", "9876543210").putString("pass", "wash123").commit();
    }

    /** Waits for the list's rows and returns row i. */
    static View row(RecyclerView list, int i) throws Exception {
        // No holder exists until onPostExecute sets the adapter and a layout pass runs.
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
