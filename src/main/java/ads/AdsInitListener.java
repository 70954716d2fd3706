/*
 * Logs the result of Unity Ads initialization under the "UnityAds" tag, success at debug level and
 * failure at error level with the error and its message.
 */
package ads;

import android.util.Log;

import com.elbevo.animepedia.kt.MainActivityKt;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

/**
 * The outcome of MainActivityKt's Unity Ads initialization, logged; showInterstitialAd shows ads
 * once it is complete.
 */
public final class AdsInitListener implements IUnityAdsInitializationListener {
    /**
     * Kept for the activity that started initialization, though neither callback reads it.
     */
    public final MainActivityKt activity;

    public AdsInitListener(MainActivityKt activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete() {
        Log.d("UnityAds", "initialization complete");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e("UnityAds", "initialization failed: " + error + " " + message);
    }
}
