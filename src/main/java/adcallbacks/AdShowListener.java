/*
 * Writes each stage of an interstitial's show to the log under the "UnityAds" tag, one line per
 * callback with the placement id first; no state is kept between callbacks.
 */
package adcallbacks;

import android.util.Log;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Logs how an interstitial shown by MainActivityKt.showInterstitialAd went.
 */
public final class AdShowListener implements IUnityAdsShowListener {

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // The only error-level line; both the error and the message are appended so that a failed
        // show can be told apart by its cause.
        Log.e("UnityAds", placementId + " show failed: " + error + " " + message);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        Log.d("UnityAds", placementId + " shown");
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        Log.d("UnityAds", placementId + " clicked");
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        Log.d("UnityAds", placementId + " complete: " + state);
    }
}
