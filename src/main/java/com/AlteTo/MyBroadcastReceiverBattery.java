/*
 * Starts MyService for each broadcast this receiver gets, unless the boolean "closeApp" in the
 * private preferences file of the same name is true.
 */
package com.AlteTo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

public class MyBroadcastReceiverBattery extends BroadcastReceiver {
    /**
     * Static field holding the intent from the latest start.
     */
    public static Intent startServiceIntent = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedCloseApp = context.getSharedPreferences("closeApp", Context.MODE_PRIVATE);
        boolean isAppClosed = false;
        try
        {
             // A failed read leaves the flag false, so the service is still started.
             isAppClosed = sharedCloseApp.getBoolean("closeApp", false);
        }
        catch (Exception ex){}
        if (!isAppClosed)
        {
            startServiceIntent = new Intent(context, MyService.class);
            // From API 26 startForegroundService is used, which requires the service to call
            // startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(startServiceIntent);
            } else {
                context.startService(startServiceIntent);
            }
        }
    }
}
