package com.workbenches.bidmall_app;

// Opens the page that a tapped notification hands it, the same way as MainActivity.
public class OpenNotification extends MainActivity {
}
