/*
 * Reads and flips the Wi-Fi and mobile-data switches through system services, using a static
 * context that must be assigned first, as MainActivity does. Each toggle reads the current state
 * and sets its opposite.
 */
package com.androidlibproject;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class HardwareSettingsUtil {
    public static Context context;

    private static WifiManager wifi() {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean IsWifiOn() {
        return wifi().isWifiEnabled();
    }

    public static void toggleWifi() {
        wifi().setWifiEnabled(!IsWifiOn());
    }

    public static boolean IsDataNetworkOn() {
        return telephony().isDataEnabled();
    }

    public static void toggleDataNetwork() {
        telephony().setDataEnabled(!IsDataNetworkOn());
    }
}
