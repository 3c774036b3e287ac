/*
 * Robolectric tests build MainActivity, find its WebView and the JsInterface registered as
 * "Android", and drive the app through that bridge. They check loaded pages, started activities
 * and services, preferences and the battery notification. Each test gets a fresh activity from the
 * field initializers. Helpers compare the last loaded URL and confirm the asset exists, and drain
 * the main looper before reading started services.
 */
package com.AlteTo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.androidlibproject.ApplicationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    /**
     * The content view's first child is the WebView passed to setContentView.
     */
    private final ShadowWebView web = shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    private final JsInterface bridge = (JsInterface) web.getJavascriptInterface("Android");

    // Every page the code loads must be among the assets.
    private void assertShows(String url) throws Exception {
        assertEquals(url, web.getLastLoadedUrl());
        app.getAssets().open(url.substring(22)).close();
    }

    private Intent nextService() {
        // Idling runs pending broadcasts so that service starts made by receivers are recorded
        // before being read.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void start() throws Exception {
        assertEquals("com.AlteTo", activity.getPackageName());
        assertShows(activity.curUrl);
        assertNotNull(web.getWebViewClient());
        // InterstitialAd.load calls onAdLoaded at once here, so the ad counts as loaded right
        // after onCreate.
        assertTrue(activity.admobInterstital.CheckIfLoaded());
        assertEquals(MyService.class.getName(), nextService().getComponent().getClassName());
    }

    @Test
    public void togglesFlipWifiAndDataState() {
        // Statuses are compared as strings; each toggle must change its reading.
        String wifi = bridge.getWifiStatus(), data = bridge.getDataStatus();
        bridge.toggleWifiStatus();
        bridge.toggleDataNetwork();
        assertNotEquals(wifi, bridge.getWifiStatus());
        assertNotEquals(data, bridge.getDataStatus());
    }

    @Test
    public void internetFollowsActiveNetwork() {
        // The default active network is connected; clearing it makes isNetworkAvailable return
        // false.
        assertEquals("true", bridge.isInternetConnected());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("false", bridge.isInternetConnected());
    }

    @Test
    public void wifiSettingsPage() {
        bridge.wifiSettingsPage();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void openMarketFallsBackToWebPage() {
        bridge.openMarket(bridge.getPackName());
        assertEquals("market://details?id=com.AlteTo", shadowOf(activity).getNextStartedActivity().getDataString());
        String page = "http://play.google.com/store/apps/details?id=com.AlteTo";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        // checkActivities(true) makes starting an unresolvable intent throw, so the market URI
        // fails and the bridge falls back to the web page registered as resolvable just above.
        shadowOf(app).checkActivities(true);
        bridge.openMarket(bridge.getPackName());
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void iconTypeFallsBackToZero() {
        assertEquals(0, bridge.GetIconType());
        bridge.SetIconType(1);
        assertEquals(1, bridge.GetIconType());
        // A non-numeric saved value must read back as 0.
        ApplicationData.Save_pref(app, "iconTypeBat", "x");
        assertEquals(0, bridge.GetIconType());
    }

    @Test
    public void waitingPagesOnlyWithAdLoaded() throws Exception {
        // While the ad is loaded, both calls show waiting pages. Showing the ad dismisses it at
        // once and returns to Main, leaving no ad loaded. After that, both calls stay on Main, and
        // startIntAfterWaiting(false) opens BatterySettings.
        bridge.StartIntIfLoaded();
        assertShows(activity.waitingUrl);
        bridge.SaveChangeIntIfLoaded();
        assertShows(activity.saveChangesWait);
        bridge.startIntAfterWaiting(true);
        assertShows(activity.curUrl);
        assertFalse(activity.admobInterstital.CheckIfLoaded());
        bridge.SaveChangeIntIfLoaded();
        assertShows(activity.curUrl);
        bridge.startIntAfterWaiting(false);
        assertShows("file:///android_asset/BatterySettings.html");
        bridge.StartIntIfLoaded();
        assertShows(activity.curUrl);
    }

    @Test
    public void closeAct() {
        bridge.CloseAct();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bootStartsServiceUnlessClosed() {
        // Drains the start caused by onCreate so the next read sees only boot-triggered starts.
        nextService();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(MyService.class.getName(), nextService().getComponent().getClassName());
        // commit writes synchronously, so the receiver sees the flag on the next boot broadcast.
        app.getSharedPreferences("closeApp", Context.MODE_PRIVATE).edit().putBoolean("closeApp", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(nextService());
    }

    private void sendLevel(int level) {
        // "level" and "scale" match BatteryManager.EXTRA_LEVEL and EXTRA_SCALE; because the
        // broadcast is sticky, a later registration receives it at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void serviceShowsBatteryLevelWithSavedIcon() {
        bridge.SetIconType(1);
        sendLevel(42);
        // The new service's registerReceiver returns the sticky level-42 intent, and the saved
        // icon type 1 selects the low-battery icon.
        Notification shown = shadowOf(Robolectric.buildService(MyService.class).create().get()).getLastForegroundNotification();
        assertEquals("42%", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(android.R.drawable.ic_lock_idle_low_battery, shown.getSmallIcon().getResId());
        sendLevel(17);
        // The second broadcast reaches the registered receiver, which posts under the same ID and
        // replaces the text.
        shown = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(MyService.NOTIFICATION_ID);
        assertEquals("17%", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
