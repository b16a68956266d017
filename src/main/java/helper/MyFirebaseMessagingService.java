/*
 * Turns incoming Firebase data messages into a system notification whose tap opens a screen chosen
 * by the message's "data" key. onMessageReceived reads the title and body from the notification
 * part and the key from the data map, then passes all three to ShowNotification. That method picks
 * the target activity and page extra and wraps them in a pending intent. It makes sure a
 * notification channel exists on Android 8 and later, then posts the notification under ID 0, so
 * each push replaces the one before.
 */
package helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.workbenches.bidmall_app.MainActivity;
import com.workbenches.bidmall_app.OpenNotification;
import com.workbenches.bidmall_app.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * These hold the last message's target and fields; each received message overwrites them
     * before they are used, so no value carries over between pushes.
     */
    Intent intent;
    String Data;
    private final String ADMIN_CHANNEL_ID = "admin_channel";
    String title,message;

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // A message with an empty data map shows no notification.
        if (remoteMessage.getData().size() > 0) {

            Log.d("data", "Message data payload: " + remoteMessage.getData());

            // Data-only pushes carry no notification part, so title and body become null and the
            // notification is shown without them.
            title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null;
            message = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;
            // The value of the "data" key picks the page to open; a missing key gives null, which
            // ShowNotification handles.
            Data = remoteMessage.getData().get("data");

            Log.d("data", "Message data payload: " + title);
            Log.d("data", "Message data payload: " + message);
            Log.d("data", "Message data payload: " + Data);

            ShowNotification(title,message,Data);
        }
    }


    // Builds and shows the notification
    private void ShowNotification(String title, String message, String data) {
        Log.d("info","Show Notification method called "+message);
        Log.d("info","Show Notification method called "+title);
        Log.d("info","Show Notification method called "+data);

        // Default target: MainActivity with no page extra, used when the key matches none of the
        // cases below.
        intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Turning null into an empty string lets the equals checks below run without a
        // NullPointerException; the empty string matches no case, so the default target stays.
        if (data == null) data = "";

        // different page to open for each data type
        if(data.equals("activity")){
            intent = new Intent(MyFirebaseMessagingService.this, OpenNotification.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("data", "http://portal.example/bidmall/activity_profile.php");
        }

        if(data.equals("announcement")){
            intent = new Intent(MyFirebaseMessagingService.this, OpenNotification.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("data", "http://portal.example/bidmall/view_announcements.php");
        }

        if(data.equals("assignment")){
            intent = new Intent(MyFirebaseMessagingService.this, OpenNotification.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("data", "http://portal.example/bidmall/view_assignments.php");
        }

        if(data.equals("results")){
            intent = new Intent(MyFirebaseMessagingService.this, OpenNotification.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("data", "http://portal.example/bidmall/results_section.php");
        }

        if(data.equals("fees")){
            intent = new Intent(MyFirebaseMessagingService.this, OpenNotification.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("data", "http://portal.example/bidmall/fee_structure.php");
        }

        if(data.equals("time_table")){
            intent = new Intent(MyFirebaseMessagingService.this, OpenNotification.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("data", "http://portal.example/bidmall/view_time_table.php");
        }

        if(data.equals("attendence")){
            intent = new Intent(MyFirebaseMessagingService.this, OpenNotification.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("data", "http://portal.example/bidmall/view_attendance.php");
        }

        if(data.equals("payment")){
            intent = new Intent(MyFirebaseMessagingService.this, OpenNotification.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("data", "http://portal.example/bidmall/fee_structure.php");
        }

        if(data.equals("exam")){
            intent = new Intent(MyFirebaseMessagingService.this, OpenNotification.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("data", "http://portal.example/bidmall/results_section.php");
        }

        // Unlike the other keys, "admin" keeps MainActivity as the target but still passes a page
        // through the extra.
        if(data.equals("admin")){
            intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("data", "http://portal.example/bidmall/dashboard.php");
        }



        // FLAG_UPDATE_CURRENT hands the shared request code 0 this push's page; FLAG_ONE_SHOT fires it once.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        String CHANNEL_ID="my_channel_id_01";
        Uri notificationSound= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);



        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; older versions use the builder's sound, defaults and
        // priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            // Creating a channel whose ID already exists leaves that channel's earlier settings in
            // place, so changes here reach only devices that have not created it yet.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_MAX);

            // Configure the notification channel.
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // Pattern in milliseconds: start at once, vibrate 1000, pause 500, vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The builder targets the channel created above through the same CHANNEL_ID.
        NotificationCompat.Builder notificationBuilder=new NotificationCompat.Builder(this,CHANNEL_ID);

        // Auto-cancel removes the notification once it is tapped; the max priority matters only
        // before Android 8, where channel importance does not apply.
        notificationBuilder.setSmallIcon(R.drawable.logo).setContentTitle(title).setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis()).setContentInfo(message)
                .setContentText(message).setNumber(1).setAutoCancel(true).setSound(notificationSound).setStyle(new NotificationCompat.BigTextStyle()).setContentIntent(pendingIntent).setPriority(Notification.PRIORITY_MAX);

        // Because the ID is always 0, a new push replaces the notification already shown rather
        // than adding another.
        notificationManager.notify(0,notificationBuilder.build());

    }
}
