/*
 * Stand-in for Unity Ads' UnityAdsShowOptions (an ad service, not served here): the options of one show;
 * the app sets none.
 */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
