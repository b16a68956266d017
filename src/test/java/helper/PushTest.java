/*
 * Robolectric tests that simulate pushes and token refreshes by starting whichever service the
 * manifest registers for the Firebase action. They then inspect the notification posted with id 0
 * and the intent its content PendingIntent would open. In the stub messaging service, the extras
 * passed to start become the RemoteMessage. Together the tests fix the mapping from data keys to
 * portal pages and target activities.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.workbenches.bidmall_app.MainActivity;
import com.workbenches.bidmall_app.OpenNotification;
import com.workbenches.bidmall_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String PORTAL = "http://portal.example/bidmall/";

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    // Starts the service that the manifest registers for the action, as the platform does.
    private void start(String action, String... extras) throws Exception {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        // Extras are read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // resolveService gives null when no manifest service handles the action, which fails here
        // with NullPointerException.
        String service = context.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    private Notification push(String title, String key) throws Exception {
        start("com.google.firebase.MESSAGING_EVENT", "title", title, "body", title + " text", "data", key);
        // Every push is read back from id 0, so a later push is expected to replace the earlier
        // one.
        return shadowOf(notifications).getNotification(0);
    }

    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushShowsNotificationThatOpensItsPage() throws Exception {
        Notification fees = push("Fees", "fees");
        assertEquals("my_channel_id_01", fees.getChannelId());
        assertEquals("Fees", fees.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fees text", fees.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.logo, fees.getSmallIcon().getResId());
        assertEquals(OpenNotification.class.getName(), opened(fees).getComponent().getClassName());
        // The key "fees" maps to fee_structure.php and opens OpenNotification, while "admin" below
        // maps to the dashboard and opens MainActivity.
        assertEquals(PORTAL + "fee_structure.php", opened(fees).getStringExtra("data"));

        Intent admin = opened(push("Admin", "admin"));
        assertEquals(MainActivity.class.getName(), admin.getComponent().getClassName());
        assertEquals(PORTAL + "dashboard.php", admin.getStringExtra("data"));
    }

    @Test
    public void secondPushOpensItsOwnPageAndPushWithoutDataShowsNothing() throws Exception {
        push("Fees", "fees");
        // The key "attendence" maps to view_attendance.php; coming after the "Fees" push at id 0,
        // this shows the replacement carries its own page.
        assertEquals(PORTAL + "view_attendance.php", opened(push("Attendance", "attendence")).getStringExtra("data"));

        // Clearing first lets the null check below prove that the push without data posted
        // nothing, instead of finding the earlier notification.
        notifications.cancelAll();
        start("com.google.firebase.MESSAGING_EVENT", "title", "Empty", "body", "No data");
        assertNull(shadowOf(notifications).getNotification(0));
    }

    @Test
    public void dataOnlyPushAndPushWithoutPageStillNotify() throws Exception {
        start("com.google.firebase.MESSAGING_EVENT", "data", "fees");
        assertEquals(PORTAL + "fee_structure.php", opened(shadowOf(notifications).getNotification(0)).getStringExtra("data"));
        // A null key still goes in as a "data" extra with a null value; a notification must post,
        // with no page in its intent.
        assertNull(opened(push("News", null)).getStringExtra("data"));
    }

    @Test
    public void tokenRefreshSubscribesToTopic() throws Exception {
        start("com.google.firebase.INSTANCE_ID_EVENT");
        // The stub FirebaseMessaging logs each subscription under this tag, so the log line shows
        // the topic the refresh subscribed to.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").stream()
                .anyMatch(log -> log.msg.contains("userABC")));
    }
}
