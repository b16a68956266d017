/*
 * Robolectric tests that start a screen from an intent and read which URL its WebView loaded. The
 * helper takes the activity class from the intent's component, so one path serves both explicit
 * intents and the launcher intent that the manifest declares. Going offline is simulated by
 * clearing the shadow's active network before the screen starts.
 */
package com.workbenches.bidmall_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String FEES = "http://portal.example/bidmall/fee_structure.php";

    private final Context context = RuntimeEnvironment.getApplication();

    // Starts the activity that the intent names and returns the page its WebView loaded.
    private static String loadedPage(Intent intent) throws Exception {
        // Class.forName turns the component's class name into the activity to build; a class that
        // is not an Activity fails asSubclass with ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // MainActivity makes the WebView its only content view, so it is child 0 of
        // android.R.id.content; null means loadUrl was never called.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void openNotificationLoadsItsPage() throws Exception {
        assertEquals(FEES, loadedPage(new Intent(context, OpenNotification.class).putExtra("data", FEES)));
    }

    @Test
    public void offlineLoadsNothingAndShowsToast() throws Exception {
        // This must run before the activity is built, because the connectivity check runs only
        // once, in onCreate.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(loadedPage(new Intent(context, OpenNotification.class).putExtra("data", FEES)));
        assertEquals(context.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launcherStartsMainActivityOnDashboard() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals("http://portal.example/bidmall/dashboard.php", loadedPage(launcher));
    }
}
