/*
 * Shows quotes one page at a time in a horizontal ViewPager2 and handles every action taken on a
 * quote card. Data comes from two activity-scoped view models: the quote view model supplies the
 * quote list and a loading flag, and the search view model supplies the character list. Both feed
 * the same long-lived adapter, which calls back into this fragment through QuoteActionCallback.
 * The binding exists only between onCreateView and onDestroyView. The pager position is saved in
 * onPause and restored in onResume. Dialog builders are created in onCreateView and shown later by
 * the back-press callback and the share flow.
 */
package com.elbevo.animepedia.kt.ui.feed

import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.common.CommonUtils
import app.feed.FeedQuoteDialogListener
import app.feed.FeedOptionsClickListener
import app.feed.QuoteViewModel as FeedViewModel
import app.feed.QuoteActionCallback
import app.feed.QuoteAdapter
import app.feed.QuoteListObserver
import app.feed.DismissDialogListener
import com.elbevo.animepedia.R
import com.elbevo.animepedia.kt.model.Character
import com.elbevo.animepedia.kt.model.Quote
import com.elbevo.animepedia.kt.ui.search.SearchViewModel
import databinding.FragmentFeedBinding
import pager.PageChangeCallback
import java.io.OutputStream

class FeedFragmentKt : Fragment(),QuoteActionCallback {

    @JvmField var currentPosition = 0
    /**
     * Written only in onPause and read only in onResume, so the pager returns to the last page
     * after a pause.
     */
    private var savedPosition = 0
    private  var isFirstLoad = false
    lateinit var viewModel: FeedViewModel
    private lateinit var viewModelSearch: SearchViewModel
    /**
     * Created once with the fragment, not with its view, so loaded quotes and characters stay in
     * it when the view is torn down and rebuilt; it is reattached to each new pager in
     * onCreateView.
     */
    @JvmField val quotesAdapter :QuoteAdapter = QuoteAdapter(emptyList(),this)
    /**
     * Configured in onCreateView but not shown from this class; its non-cancelable setup means the
     * user must pick one of its two buttons.
     */
    lateinit var adAlertDialogBuilder: AlertDialog.Builder
    private lateinit var shareDialogBuilder:AlertDialog.Builder
    private lateinit var exitAlertDialog:AlertDialog.Builder
    /**
     * Non-null only while the view exists; every binding!! below relies on being called inside
     * that window.
     */
    @JvmField var binding: FragmentFeedBinding? = null
    private var isLoadingMore = false
    val pageLimit = 8
    private val offscreenPageCount = 2
    private val pageScaleFactor = 0.6f

    companion object {
        const val INITIAL_VALUE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from construction and registered with this fragment as lifecycle owner, so it
        // intercepts Back only while the fragment is at least started and is removed when the
        // fragment is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitAlertDialog.show()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this,onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentFeedBinding.inflate(inflater,container,false)
        // Scoped to the activity, so these view models outlive this fragment's view and are shared
        // with other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity())[FeedViewModel::class.java]
        viewModelSearch = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        binding!!.quotesListVp.adapter = quotesAdapter
        binding!!.quotesListVp.orientation= ViewPager2.ORIENTATION_HORIZONTAL;
        binding!!.retryBtn.setOnClickListener{

                binding!!.retryBtn.visibility=View.GONE
                // Retry runs the quote query again (the count of the first load) and hands the adapter
                // whatever characterListLiveData holds at the moment of the click.
                viewModelSearch.characterListLiveData.value?.let { quotesAdapter.setCharacters(it) }
                viewModel.loadQuotes(2)

        }
        // Observers use viewLifecycleOwner so they stop before onDestroyView clears the binding.
        viewModelSearch.characterListLiveData.observe(viewLifecycleOwner) { allCharList: List<Character> ->
            quotesAdapter.setCharacters(allCharList)
        }

        viewModel.quotes.observe(viewLifecycleOwner, QuoteListObserver(0,this))

        // The spinner is hidden on every emission, and Retry appears only for true with an empty
        // adapter. For example, true with 0 quotes shows the toast and Retry, true with 5 quotes
        // hides Retry, and false hides Retry.
        viewModel.isLoading.observe(viewLifecycleOwner) { it: Boolean ->

        binding!!.progressBar.visibility = View.GONE
       if(it){
           if (quotesAdapter.quoteList.isEmpty()){
               Toast.makeText(requireContext(), "Couldn't fetch Quotes Try Again ", Toast.LENGTH_SHORT).show()
               binding!!.retryBtn.visibility = View.VISIBLE
           }else{
               binding!!.retryBtn.visibility = View.GONE
           }

       }else{
           binding!!.retryBtn.visibility = View.GONE
       }

        }

        // Registered on each newly created pager, because the old pager and its callbacks are
        // dropped with the previous view.
        binding!!.quotesListVp.registerOnPageChangeCallback(PageChangeCallback(1,this))
    adAlertDialogBuilder= AlertDialog.Builder(requireActivity(), R.style.MyDialogTheme)
        adAlertDialogBuilder.setTitle("More Quotes").setCancelable(false).setMessage("Click Yes to load more quotes after a short Ad")
        adAlertDialogBuilder.setPositiveButton("Yes,Load more!!",FeedOptionsClickListener(this,3))
        adAlertDialogBuilder.setNegativeButton("No",DismissDialogListener(0))

        // Built here but shown only by the back-press callback; all three buttons share
        // FeedOptionsClickListener and differ only by the code passed.
        exitAlertDialog= AlertDialog.Builder(requireActivity(), R.style.MyDialogTheme)
        exitAlertDialog.setTitle("Exit").setMessage(
            Html.fromHtml("Do <b><i>Rate</i></b> and <b>Follow Us</b> if you like our work, Datebayoo!!!")).setNegativeButton("Rate Us",FeedOptionsClickListener(this,1)).setNeutralButton("Follow Us",FeedOptionsClickListener(this,2)).setPositiveButton("EXIT :(",FeedOptionsClickListener(this,0))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment, which can outlive its view on the back stack, does
        // not keep the old view tree.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        savedPosition = currentPosition
    }
    override fun onResume() {
        super.onResume()
        // Example: leaving while on page 4 stores 4 in onPause; when the view is rebuilt and
        // resumed, the pager is moved back to page 4.
        binding!!.quotesListVp.setCurrentItem(savedPosition)
    }


    /**
     * Copies the quote text to the clipboard; the same text serves as both the clip label and its
     * content.
     */
    override fun onBookmark(quote: Quote) {
        val cm = requireContext().getSystemService((Context.CLIPBOARD_SERVICE)) as ClipboardManager
        val clip: ClipData? = ClipData.newPlainText(quote.quote,quote.quote)
        if(clip!=null){
            cm.setPrimaryClip(clip)
            CommonUtils.showToast("Copied",context)
        }
    }

    /**
     * Passes the inverse of the current flag, so each call toggles the bookmark; the position lets
     * the view model address that one item.
     */
    override fun onLike(position: Int, quote: Quote) {
    viewModel.bookmarkQuote(!quote.isBookMarked,quote,position)
    }

    /**
     * Operation 1 shares plain text, operation 2 captures the visible quote card as a JPEG and
     * shares it, and any other value only shows a toast.
     */
    fun shareQuote(operation: Int, quote: Quote) {
        when(operation){
            1 -> {val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                // The shared text is the quote, a newline, then the downloadApp string.
                putExtra(Intent.EXTRA_TEXT, "${quote.quote}\n${requireActivity().getString(R.string.downloadApp)}")
            }
                val shareIntent = Intent.createChooser(sendIntent, "Share")
                requireActivity().startActivity(shareIntent)
            }
            2 ->{

                // Searches from the window's root view rather than this fragment's view, so it
                // takes the first view with id parent_cl found in the whole window.
                val quoteView = binding!!.root.rootView.findViewById<ConstraintLayout>(R.id.parent_cl)
                // With the drawing cache enabled, drawingCache returns a bitmap of the view's
                // current drawing.
                quoteView.isDrawingCacheEnabled = true

                // Hide the action buttons so they are not part of the captured image
                binding!!.root.rootView.findViewById<LinearLayout>(R.id.linearLayout).visibility = View.INVISIBLE
                val bitmap = Bitmap.createBitmap(quoteView.drawingCache)

                // The buttons are shown again and the cache is turned off right after the capture,
                // so the card looks unchanged to the user.
                binding!!.root.rootView.findViewById<LinearLayout>(R.id.linearLayout).visibility = View.VISIBLE
                quoteView.isDrawingCacheEnabled = false
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.downloadApp))
                shareIntent.type = "image/jpeg"
                // Below Android Q, writing to shared media needs both storage permissions; on Q
                // and above the app can insert its own images into MediaStore without them.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {

                        // Each share inserts a new MediaStore row, so every image share also
                        // leaves a new image on the device.
                        val values = ContentValues().apply {
                            put(MediaStore.Images.Media.TITLE, "title")
                            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        }
                        val uri =
                            requireActivity().contentResolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                values
                            )

                        // A null uri or stream makes the !! throw inside this try, so such
                        // failures end in the catch and its error toast.
                        try {
                            requireActivity().contentResolver.openOutputStream(uri!!)
                                .use { out: OutputStream? ->
                                    bitmap.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        100,
                                        out!!
                                    )
                                }
                            Toast.makeText(
                                activity,
                                "Your Image is ready to Share",
                                Toast.LENGTH_LONG
                            ).show()
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            startActivity(Intent.createChooser(shareIntent, "Share Image"))
                        } catch (e: Exception) {
                            // Deletes the row that was just inserted, so a failed write does not
                            // leave an empty image entry behind.
                            uri?.let { requireActivity().contentResolver.delete(it, null, null) }
                            Toast.makeText(
                                context,
                                "Error sharing image" + e.localizedMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // Asks for both permissions with request code 1 and returns without
                        // sharing; nothing is captured into MediaStore on this pass.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), 1

                        )

                    }
                }else{
                    // Same insert, write and share steps as the pre-Q branch, but with no
                    // permission check.
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.TITLE, "title")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    }
                    val uri =
                        requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    try {
                        requireActivity().contentResolver.openOutputStream(uri!!)
                            .use { out: OutputStream? ->
                                bitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    out!!
                                )
                            }
                        Toast.makeText(activity,"Your Image is ready to Share",    Toast.LENGTH_LONG)
                            .show()
                        // The receiving app reads the image through this content URI rather than a
                        // file path.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        startActivity(Intent.createChooser(shareIntent, "Share Image"))
                    } catch (e: Exception) {
                        uri?.let { requireActivity().contentResolver.delete(it, null, null) }
                        Toast.makeText(
                            context,
                            "Error sharing image" + e.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {
                Toast.makeText(context,"Incorrect Share input",Toast.LENGTH_SHORT).show()
            }


        }
    }

    /**
     * Passes the quote to the detail screen under the key "quoteObj"; bundleOf accepts it only if
     * Quote is a type a Bundle can hold, such as Parcelable or Serializable.
     */
    override fun onDownload(quote: Quote) {
        val args = bundleOf("quoteObj" to quote)
        NavHostFragment.findNavController(this).navigate(R.id.action_feedFragmentKt_to_feedDetailFragment4,args)

    }

    override fun onCopy(quote: Quote) {
      // A new builder is made on each call, so the dialog's listeners carry this call's quote: 0
      // for the TEXT button and 1 for IMAGE.
      shareDialogBuilder =AlertDialog.Builder(requireActivity(), R.style.MyDialogTheme)
        shareDialogBuilder.setTitle("Share Quote").setMessage(Html.fromHtml("Share as<b>Text</b> or <b>Image</b>\nNote: if you share as image it also gets downloaded in your device :)")).setNegativeButton("TEXT",FeedQuoteDialogListener(this,quote,0)).setPositiveButton("IMAGE",FeedQuoteDialogListener(this,quote,1))
        shareDialogBuilder.show()
    }



}
