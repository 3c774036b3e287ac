/*
 * Exposes methods to JavaScript in a WebView page: reading and toggling Wi‑Fi and mobile data,
 * checking connectivity, opening Wi‑Fi settings or a store page, saving an icon type preference,
 * closing the activity and driving the interstitial flow. The ad methods read MainActivity's
 * admobInterstital and URL fields and post their work to the UI thread, because JavaScript
 * interface calls arrive on a background thread while WebView must be used on the UI thread.
 * StartIntIfLoaded or SaveChangeIntIfLoaded navigates to a waiting page only when an ad is ready,
 * and startIntAfterWaiting then shows the ad and moves on.
 */
package com.AlteTo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.androidlibproject.ApplicationData;
import com.androidlibproject.HardwareSettingsUtil;

public class JsInterface {
    private MainActivity context;
    private WebView webView;

    public JsInterface(MainActivity context, WebView webView) {
        this.webView = webView;
        this.context = context;
    }

    @JavascriptInterface
    public String getWifiStatus() {
        // Booleans go back to JavaScript as the strings "true" or "false".
        return String.valueOf(HardwareSettingsUtil.IsWifiOn());
    }

    @JavascriptInterface
    public void toggleWifiStatus() {
        // The toggle returns nothing, so the page has to call getWifiStatus again to see the new
        // state.
        Toast.makeText(context, "Processing...", Toast.LENGTH_SHORT).show();
        HardwareSettingsUtil.toggleWifi();
    }

    @JavascriptInterface
    public String getDataStatus() {
        return String.valueOf(HardwareSettingsUtil.IsDataNetworkOn());
    }

    @JavascriptInterface
    public void toggleDataNetwork() {
        Toast.makeText(context, "Processing...", Toast.LENGTH_SHORT).show();
        HardwareSettingsUtil.toggleDataNetwork();
    }

    @JavascriptInterface
    public String  isInternetConnected() {
        return String.valueOf(context.isNetworkAvailable());
    }

    @JavascriptInterface
    public void  wifiSettingsPage() {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @JavascriptInterface
    public String getPackName() {
        return context.getPackageName();
    }

    @JavascriptInterface
    public void openMarket(String appName) {
        try {
            // The market scheme targets an installed store app; if nothing handles it, the catch
            // opens the same package id as a web URL instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName )));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName )));
        }
    }

    @JavascriptInterface
    public void SetIconType(int type) {
        try {
            // Saved as a string under "iconTypeBat"; any exception is swallowed, so a failed save
            // is silent.
            ApplicationData.Save_pref(context, "iconTypeBat", String.valueOf(type));
        } catch (Exception ex) { }
    }

    @JavascriptInterface
    public int GetIconType() {
        // Falls back to 0 when the preference is empty, not numeric or unreadable: "2" gives 2, ""
        // gives 0, "x" throws NumberFormatException, which is caught, giving 0.
        int iconType = 0;
        try {
            String pref = ApplicationData.Load_pref(context, "iconTypeBat");
            if (pref.length() > 0)
                iconType = Integer.parseInt(pref);
        } catch (Exception ex) { }

        return iconType;
    }

    @JavascriptInterface
    public void StartIntIfLoaded() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With an ad ready the page goes to the waiting URL first; otherwise it goes
                // straight to curUrl.
                if (context.admobInterstital.CheckIfLoaded())
                    webView.loadUrl(context.waitingUrl);
                else
                    webView.loadUrl(context.curUrl);
            }
        });
    }

    @JavascriptInterface
    public void SaveChangeIntIfLoaded(){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // There is no else branch, so without a ready ad the current page stays as it is.
                if (context.admobInterstital.CheckIfLoaded())
                    webView.loadUrl(context.saveChangesWait);
            }
        });
    }

    @JavascriptInterface
    public void startIntAfterWaiting(final boolean loadUrlFlag) {
        try {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ShowAd does nothing without a loaded ad, so the navigation below still
                    // happens; a true flag loads curUrl, false loads the bundled battery settings
                    // page.
                    context.admobInterstital.ShowAd(context);
                    if (loadUrlFlag)
                        webView.loadUrl(context.curUrl);
                    else
                        webView.loadUrl("file:///android_asset/BatterySettings.html");
                }
            });
        }
        catch (Exception ex){}
    }

    @JavascriptInterface
    public void CloseAct() {
        try {
            context.finish();
        }
        catch (Exception ex){}
    }
}
