/*
 * Stand-in for Unity Ads' IUnityAdsInitializationListener (an ad service, not served here): told when
 * UnityAds.initialize ends.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
