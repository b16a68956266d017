/*
 * Builds a WebView as the whole screen each time the activity is created. The connectivity check
 * then either loads a page or only shows the no-connection toast, so an offline start leaves a
 * blank WebView that onCreate does not retry.
 */
package com.workbenches.bidmall_app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import helper.ConnectivityHelper;

// Shows the portal page handed in the "data" extra, the dashboard when none is.
public class MainActivity extends Activity {

    private static final String DASHBOARD = "http://portal.example/bidmall/dashboard.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);

        String page = getIntent().getStringExtra("data");
        if (ConnectivityHelper.isConnectedToNetwork(this)) {
            // A missing extra, as in a start from the launcher, falls back to DASHBOARD.
            webView.loadUrl(page != null ? page : DASHBOARD);
        } else {
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
