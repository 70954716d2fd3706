/*
 * Sets up the main screen by inflating the view binding, wiring the navigation graph to the bottom
 * bar and the Up button, and observing two LiveData streams from MainViewModel. Before it starts
 * the Unity Ads SDK, it records privacy metadata with personalisation and consent turned off.
 * Crash reports are tagged with the signed-in user's id. onCreate must run before anything else,
 * because every lateinit field is assigned there. showInterstitialAd relies on the SDK
 * initialisation that onCreate starts.
 */
package com.elbevo.animepedia.kt

import adcallbacks.AdShowListener
import ads.AdsInitListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elbevo.animepedia.R
import com.elbevo.animepedia.databinding.ActivityMainKtBinding
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.ads.metadata.MetaData
import listeners.ActivityClickListener
import app.ui.BottomNavVisibilityListener
import app.ui.NotificationObserver

class MainActivityKt : AppCompatActivity() {

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Public and only assigned in onCreate, so reading it from outside before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainKtBinding
    private lateinit var viewModel: MainViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainKtBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoping the provider to this activity returns the same MainViewModel after a
        // configuration change, so observed LiveData keeps its last value.
        viewModel = ViewModelProvider(this).get(
            MainViewModel::class.java
        )

        // Setup NavController
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_container)
                as NavHostFragment

        // Must be assigned before the destination listener and bottom bar setup below, and before
        // onSupportNavigateUp can be called.
        navController = navHostFragment.navController
        // Building from the graph makes only its start destination top-level, so Up appears on
        // every other destination.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()

        // Add BottomNavVisibilityListener
        navController.addOnDestinationChangedListener(BottomNavVisibilityListener(this@MainActivityKt))

        // Setup for BottomNavigationView
        NavigationUI.setupWithNavController(binding.bottomNav, navController)

        // Both observers are tied to this activity's lifecycle, so they receive updates only while
        // it is started and are removed when it is destroyed.
        viewModel.getNotification()
            .observe(this, NotificationObserver(this, 0))

        // Attach the observer to LiveData
        viewModel.getStatus().observe(this, NotificationObserver(this, 1))

        binding.button.setOnClickListener(ActivityClickListener(this, 5))

        // Set non-personalized data
        val metaData = MetaData(this)
        // All three metadata entries are committed before UnityAds.initialize, so the SDK sees
        // them from its first request.
        metaData["user.nonbehavioral"] = true
        metaData.commit()

        // Explicitly set consent to false for 'pipl.consent'
        val piplConsentMetaData = MetaData(this)
        piplConsentMetaData["pipl.consent"] = false
        piplConsentMetaData.commit()

        // Explicitly set consent to false for 'privacy.consent'
        val privacyConsentMetaData = MetaData(this)
        privacyConsentMetaData["privacy.consent"] = false
        privacyConsentMetaData.commit()

        // The false argument runs the SDK outside test mode, and AdsInitListener receives the
        // completion or failure callback.
        UnityAds.initialize(applicationContext, "YOUR_UNITY_GAME_ID", false, AdsInitListener(this))

        // uid is null when no user is signed in, and the Crashlytics user id is then left unset.
        val currentUserId =
            FirebaseAuth.getInstance().uid

        //Sending Current user id to crashlytics
        if (currentUserId != null) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setUserId(currentUserId)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // When NavigationUI cannot handle Up, such as on a top-level destination, the default
        // activity behaviour decides the result.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    fun showInterstitialAd(){
        // If the SDK is not ready, no ad is shown on this call. Initialisation is started again so
        // that a later call can show one.
        if (UnityAds.isInitialized()){
            UnityAds.show(this@MainActivityKt, "Interstitial_Android",
                UnityAdsShowOptions(),AdShowListener())
        }
        else{
            UnityAds.initialize(applicationContext, "YOUR_UNITY_GAME_ID", false,
                AdsInitListener(this))
        }
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
