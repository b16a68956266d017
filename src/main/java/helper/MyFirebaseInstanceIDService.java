/*
 * When Firebase issues a new instance token, this requests the token and subscribes the install to
 * a fixed messaging topic, so pushes sent to that topic reach the device.
 */
package helper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "mFirebaseIIDService";

    private static final String SUBSCRIBE_TO = "userABC";
    String TOKEN;

    @Override
    public void onTokenRefresh() {

        FirebaseInstanceId.getInstance().getToken();

        FirebaseMessaging.getInstance().subscribeToTopic(SUBSCRIBE_TO);

    }
}
