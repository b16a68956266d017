/*
 * Reports whether the device has an active network that is connected or still connecting, using
 * the platform connectivity service.
 */
package helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {

    // Check connection is available or not
    public static boolean isConnectedToNetwork(Context context) {

        // Stays false when the service is unavailable or no network is active.
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            result = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            // check for network availability.

        }
        return result;
    }
}
