/*
 * Runs as a foreground service that shows the battery percentage in a notification and refreshes
 * it on each battery-changed broadcast. onCreate creates the low-importance channel on Android O
 * and later, then registers the receiver. It starts in the foreground with a notification built
 * from the sticky intent that registration returns. Later broadcasts post under the same
 * NOTIFICATION_ID, so they replace that notification. The icon follows the saved iconTypeBat
 * preference.
 */
package com.AlteTo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;

import com.androidlibproject.ApplicationData;

public class MyService extends Service {
    /**
     * Shared by startForeground and notify so each update replaces the foreground notification;
     * the test looks the notification up by it.
     */
    static final int NOTIFICATION_ID = 1;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification(intent));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("battery", "Battery", NotificationManager.IMPORTANCE_LOW));
        }
        // The battery broadcast is sticky: registering returns the current level.
        startForeground(NOTIFICATION_ID, buildNotification(registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED))));
    }

    private Notification buildNotification(Intent battery) {
        int iconType = 0;
        try {
            // Load_pref gives "" for a missing key, and a non-numeric value fails to parse, so the
            // icon falls back to 0 (charging icon); only 1 selects the low-battery icon.
            iconType = Integer.parseInt(ApplicationData.Load_pref(this, "iconTypeBat"));
        } catch (Exception ex) { }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, "battery") : new Notification.Builder(this);
        // The percentage is level*100/scale in integer division: level 42 with scale 100 gives
        // "42%"; missing extras give 0*100/100 = "0%".
        return builder.setSmallIcon(iconType == 1 ? android.R.drawable.ic_lock_idle_low_battery : android.R.drawable.ic_lock_idle_charging)
                .setContentTitle("Battery")
                .setContentText(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100) + "%")
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
