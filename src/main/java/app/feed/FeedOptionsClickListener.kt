/*
 * Runs one fixed choice when a dialog button is clicked: closing the host activity, opening the
 * app's store listing, opening a configured Instagram page, or reloading quotes. The clicked
 * button index is ignored, so each button needs its own instance with its own action value. If an
 * external app can't be launched, a browser intent is tried, then a short toast is shown.
 */
package app.feed

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import com.elbevo.animepedia.R
import com.elbevo.animepedia.kt.MainActivityKt
import com.elbevo.animepedia.kt.ui.feed.FeedFragmentKt

/**
 * The action value picks the branch: 0, 1 and 2 are handled explicitly, and any other value
 * reloads the feed.
 */
class FeedOptionsClickListener(
    val fragment: FeedFragmentKt,
    val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (action) {
            0 -> {
                run {
                    //app exit
                    fragment.requireActivity().finish()
                    return
                }
            }

            1 -> {
                // open the store page, falling back to the web page
                val uri  = "market://details?id=com.elbevo.animepedia".toUri()
                // The market scheme resolves only when a store app is installed; without one,
                // startActivity throws ActivityNotFoundException and the web listing is tried.
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    fragment.startActivity(goToMarket)
                } catch (e2: ActivityNotFoundException) {
                    try {
                        fragment.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "http://play.google.com/store/apps/details?id=com.elbevo.animepedia"
                                    .toUri()
                            )
                        )
                    } catch (e2: Exception) {
                        // Reached only if the web intent also fails; the toast includes the
                        // exception's message.
                        Toast.makeText(
                            fragment.context,
                            "Error Opening Site " + e2.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            2 -> {
                //follow
                try {
                    val uri =
                        "http://instagram.com/_u/${fragment.getString(R.string.instapageId)}".toUri()
                    val likeIng = Intent(Intent.ACTION_VIEW, uri)
                    // Pinning the package makes the launch throw when that app is absent, which
                    // leads to the catch below.
                    likeIng.setPackage("com.instagram.android")

                    fragment.startActivity(likeIng)
                } catch (e: Exception) {
                    Toast.makeText(
                        fragment.context,
                        "Error Opening Instagram App :" + e.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Same URI without a package, so any app that handles http links can open it.
                    val uri = ("http://instagram.com/_u/${fragment.getString(R.string.instapageId)}").toUri()
                    val likeIng = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        fragment.startActivity(likeIng)
                    } catch (e2: ActivityNotFoundException) {
                        Toast.makeText(
                            fragment.context,
                            "Error Opening Site :" + e2.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                run {
                    // Any failure showing the ad, including the activity not being MainActivityKt,
                    // is swallowed so the reload still runs.
                    try {
                        (fragment.activity as MainActivityKt).showInterstitialAd()
                    } catch (e: Exception) {
                    }
                    // binding is force-unwrapped next, so the fragment's view must still exist
                    // when the button is pressed.
                    fragment.viewModel.loadQuotes(fragment.pageLimit)
                    fragment.binding!!.progressBar.visibility = View.VISIBLE
                }
            }
        }
    }
}
