/*
 * Hosts the app's HTML pages in a full-screen WebView with JavaScript enabled and exposes a
 * JsInterface to those pages under the name "Android". It also starts an interstitial ad load and
 * sends an explicit broadcast to MyBroadcastReceiverBattery. The three asset URLs are public
 * fields that the test reads.
 */
package com.AlteTo;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.androidlibproject.HardwareSettingsUtil;

public class MainActivity extends Activity {
    public AdmobInterstital admobInterstital = new AdmobInterstital();
    public String curUrl = "file:///android_asset/Main.html";
    public String waitingUrl = "file:///android_asset/Waiting.html";
    public String saveChangesWait = "file:///android_asset/SaveChangesWait.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HardwareSettingsUtil reads this static context on every call, so it must be assigned
        // before any bridge method touches Wi-Fi or data.
        HardwareSettingsUtil.context = getApplicationContext();
        WebView webView = new WebView(this);
        // A plain WebViewClient makes navigation stay inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(this, webView), "Android");
        setContentView(webView);
        webView.loadUrl(curUrl);
        admobInterstital.LoadIntAd(this);
        // The explicit intent targets the receiver class directly; the start test expects
        // MyService to be started after it.
        sendBroadcast(new Intent(this, MyBroadcastReceiverBattery.class));
    }

    /**
     * Returns false when there is no active network, as when the test clears the active network
     * info.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
