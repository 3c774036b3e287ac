/*
 * Loads one AdMob interstitial, holds it in mInterstitialAd while it is ready and shows it on
 * request. LoadIntAd fills the field asynchronously when a load succeeds and clears it when the
 * load fails or the shown ad is dismissed. CheckIfLoaded therefore reports whether a ready ad is
 * held, and ShowAd does nothing until a load has succeeded.
 */
package com.AlteTo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstital {

    /**
     * Ad unit id sent with every load request.
     */
    static String adId = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Null means no ad is ready; the load callback and the dismissal callback are the only code
     * here that changes it.
     */
    public InterstitialAd mInterstitialAd = null;

    public void LoadIntAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load returns at once and the result arrives later in the callback, so CheckIfLoaded
        // called straight after this may still see the previous value.
        InterstitialAd.load(context, adId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("Ad", "onAdLoaded");

                        // The dismissal callback is attached at load time so the field is cleared
                        // after the ad closes; nothing here starts a new load, so LoadIntAd must
                        // be called again for another ad.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("Ad", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    public boolean CheckIfLoaded() {
        return mInterstitialAd != null;
    }

    public void ShowAd(Activity activity) {
        // Without a loaded ad the call is silently skipped.
        if (mInterstitialAd != null) {

            mInterstitialAd.show(activity);
        }
    }
}
