/*
 * Shows the quotes for one anime or one character as horizontally swiped pages and handles the
 * actions a user can take on a quote. onCreateView reads the arguments, starts the first load
 * through QuotesViewModel and wires the pager, the buttons and the observers; the LiveData flags
 * then hide the progress bar and show the empty, error or end states. The quote callbacks copy
 * text to the clipboard, add or delete a Firestore bookmark document, navigate to a detail screen,
 * or open a share dialog that leads into shareQuote. The binding is usable only between
 * onCreateView and onDestroyView, and the pager position is kept across pause and resume through
 * currentPosition and savedPosition.
 */
package com.elbevo.animepedia.kt.ui.searchDetail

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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2

import app.login.callbacks.ConfirmClickListener

import com.elbevo.animepedia.R
import com.elbevo.animepedia.databinding.FragmentSearchFeedKtBinding
import com.elbevo.animepedia.java.model.BookmarkModel
import com.elbevo.animepedia.kt.model.Anime
import com.elbevo.animepedia.kt.model.Character
import com.elbevo.animepedia.kt.model.Quote
import com.elbevo.animepedia.kt.ui.search.SearchViewModel

import app.feed.QuoteActionCallback
import app.feed.QuoteAdapter
import app.feed.DismissDialogListener
import app.feed.QuoteListObserver

import feed.AddBookmarkListener
import app.ui.listeners.QuoteDialogClickListener
import app.ui.listeners.QuotesBookmarkHandler
import feed.QuotesViewModel
import feed.RemoveBookmarkListener
import app.ui.listeners.SearchFeedClickListener

import java.io.OutputStream

import kotlin.Pair

import pager.PageChangeCallback as QuotePageChangeCallback

import app.common.CommonUtils

class SearchFeedFragmentKt : Fragment(), QuoteActionCallback {

    /**
     * Built once per view in onCreateView and left public so that code outside this fragment can
     * show the ad prompt.
     */
    lateinit var adAlertDialogBuilder : AlertDialog.Builder
    private lateinit var shareDialogBuilder: AlertDialog.Builder
    private var isShareDialogShown = false


    private lateinit var viewModel: QuotesViewModel
    private lateinit var viewModelSearch: SearchViewModel
    /**
     * Created with an empty list and this fragment as the action callback, so the pager can be
     * attached before any quotes arrive.
     */
    @JvmField val quoteAdapter: QuoteAdapter = QuoteAdapter(emptyList(), this)
    private var _binding: FragmentSearchFeedKtBinding? = null
    /**
     * Throws if read after onDestroyView or before onCreateView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!

    /**
     * Kept next to pageOffset as page display values; neither is read in this class.
     */
    private val pageScaleRatio = 0.6f
    private val pageOffset = -5

    private var anime: Anime? = null
    private var character: Character? = null
    private var detailType: Int = 0

    companion object {
        const val DEFAULT_CASE = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchFeedKtBinding.inflate(inflater, container, false)
        // Scoped to the fragment rather than the view, so loaded quotes survive view recreation;
        // the search model is scoped to the activity so it can share its list with other screens.
        viewModel = ViewModelProvider(this)[QuotesViewModel::class.java]
        viewModelSearch = ViewModelProvider(requireActivity())[SearchViewModel::class.java]

        //SetUpArgs
        detailType = arguments?.getInt("case")!!
        // Both arguments must be present: a missing "case" or "animeObj" throws here even when the
        // screen is opened for a character.
        anime = arguments?.getParcelable("animeObj")!!
        // Loads only when the model holds no quotes yet, so returning to this fragment with a kept
        // view model does not fetch the same quotes again.
        if(viewModel._quotesListLiveData.value.isNullOrEmpty())
            loadDetailData()

        //SetUpMainView
        binding.searchfeedRv.adapter = quoteAdapter
        binding.searchfeedRv.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        //SetUBtns
        binding.errorLayout.retryButton.setOnClickListener(SearchFeedClickListener(this,0))
        binding.retryBtn.setOnClickListener(SearchFeedClickListener(this,1))


        //Setup Observer
        viewModelSearch.searchList.observe(viewLifecycleOwner) { allCharList ->
            quoteAdapter.setCharacters(allCharList)
        }
        // The character list from the search model reaches the adapter through the observer above,
        // separately from the quote list.
        viewModel._quotesListLiveData.observe(viewLifecycleOwner, QuoteListObserver(1,this))


        viewModel.isNoData.observe(viewLifecycleOwner) {
            if (it){
                binding.progressBar.visibility = View.GONE
                Toast.makeText(requireContext(),"No Data Found",Toast.LENGTH_SHORT).show()
                // The error layout appears only when nothing has been loaded; if quotes are
                // already on screen, the toast alone reports that no more data was found.
                if (quoteAdapter.quoteList.size == 0) {
                    val errorCl = binding.root.findViewById<View>(R.id.errorLayout)
                    errorCl.visibility = View.VISIBLE
                }
            }
        }
        viewModel.isError.observe(viewLifecycleOwner) {
            if (it){
                binding.progressBar.visibility = View.GONE
                Toast.makeText(requireContext(),"Error",Toast.LENGTH_SHORT).show()

                // Retry stays visible only while the pager is empty, so an error on a later page
                // leaves the loaded quotes usable without a retry button.
                if (quoteAdapter.quoteList.size == 0) {
                    binding.retryBtn.visibility = View.VISIBLE
                } else {
                    binding.retryBtn.visibility = View.GONE
                }
            }
        }
        viewModel.isLastQuote.observe(viewLifecycleOwner) {
            if (it){
                binding.progressBar.visibility = View.GONE
                Toast.makeText(requireContext(),"Last Quote",Toast.LENGTH_SHORT).show()
            }
        }


        //SetUp Ad dialog
        adAlertDialogBuilder = AlertDialog.Builder(requireActivity(), R.style.MyDialogTheme)
        adAlertDialogBuilder.setTitle("More Quotes")
        // Not cancelable, so the user must pick one of the two buttons to close it.
        adAlertDialogBuilder.setCancelable(false)
        adAlertDialogBuilder.setMessage("Click Yes to load more quotes after a short Ad")
        adAlertDialogBuilder.setPositiveButton("Yes,Load more!!",ConfirmClickListener(this,2))
        adAlertDialogBuilder.setNegativeButton("No",DismissDialogListener(2))

        // Listen for page change
        binding.searchfeedRv.registerOnPageChangeCallback(QuotePageChangeCallback(2,this))
        // The page change callback registered above gets this fragment and can read or update its
        // public position fields.
        return binding.root
    }
    private var loadingStarted = false
    /**
     * onPause copies currentPosition here and onResume moves the pager back to it; with 12 as the
     * current page at pause, the pager reopens on page 12.
     */
    @JvmField var savedPosition: Int = 0
    /**
     * Replaced by the anime or character size in loadDetailData; 5 remains only when neither case
     * applies.
     */
    private var totalSize: Int= 5
    @JvmField var currentPosition: Int = 0
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed view hierarchy; any later use of
        // binding throws.
        _binding = null
    }
    override fun onPause() {
        super.onPause()
        savedPosition = currentPosition
    }
    override fun onResume() {
        super.onResume()
        binding.searchfeedRv.currentItem = savedPosition
    }

    override fun onBookmark(quote: Quote) {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The quote text is used both as the clip label and as the copied content.
        val clip = ClipData.newPlainText(quote.quote,quote.quote)
        clipboardManager.setPrimaryClip(clip ?: return)
        CommonUtils.showToast("Copied",activity)
    }

    override fun onLike(i: Int, quote: Quote) {
        // The target state: true means the quote is not bookmarked yet and a bookmark must be
        // written.
        val isBookmark = !quote.isBookMarked
        val repository = viewModel.repository
        // Adds the bookmark when the quote is not bookmarked yet, otherwise removes it
        if (isBookmark) {
            val bookmark = BookmarkModel()
            bookmark.animeId = quote.animeId
            bookmark.animeName = quote.animeName
            bookmark.charName = quote.charName
            bookmark.quote = quote.quote
            bookmark.quoteId = quote.quoteId
            bookmark.bgUrl = quote.bgUrl
            bookmark.userId = repository.auth.uid
            // The document id is the signed-in user's uid, so each user has at most one bookmark
            // per quote and set overwrites an existing one; the uid assertion throws if no user is
            // signed in.
            val task = repository.firestore.collection("Quotes").document(quote.quoteId).collection("Bookmarks")
                .document(repository.auth.uid!!).set(bookmark)
            // The list position i goes to the success listener together with the quote.
            task.addOnSuccessListener(AddBookmarkListener(repository, i, quote))
            task.addOnFailureListener(QuotesBookmarkHandler(repository, 4))
        } else {
            val bookmark = BookmarkModel()
            bookmark.animeId = quote.animeId
            bookmark.animeName = quote.animeName
            bookmark.charName = quote.charName
            bookmark.quote = quote.quote
            bookmark.quoteId = quote.quoteId
            bookmark.bgUrl = quote.bgUrl
            bookmark.userId = repository.auth.uid
            // Deletes the same Quotes/{quoteId}/Bookmarks/{uid} document that the add branch
            // writes.
            val task = repository.firestore.collection("Quotes").document(quote.quoteId).collection("Bookmarks")
                .document(repository.auth.uid!!).delete()
            task.addOnSuccessListener(RemoveBookmarkListener(repository, i))
            // Success and failure are both handed to the same listener type with the same
            // position.
            task.addOnFailureListener(RemoveBookmarkListener(repository, i))
        }
    }

    fun fetchQuotes (n: Int) {
        val repository = viewModel.repository
        // Reads the next n quotes after the repository's last snapshot, using it as the paging
        // cursor; with n = 10, the ten documents following that snapshot are requested.
        val task = repository.quotesQuery.limit(n.toLong()).startAfter(repository.lastSnapshot).get()
        task.addOnSuccessListener(QuotesBookmarkHandler(repository, 3))
        task.addOnFailureListener(QuotesBookmarkHandler(repository, 2))
        // The progress bar is shown as soon as the request starts; the isNoData, isError and
        // isLastQuote observers hide it again.
        binding.progressBar.visibility = View.VISIBLE
    }
    // Case 2 loads quotes of an anime, case 1 quotes of a character
    fun loadDetailData() {
        // Any other case value, such as DEFAULT_CASE, sets no size and starts no load.
        if (detailType == 2) {
            totalSize = anime!!.size
            viewModel.loadQuotes(detailType,anime!!.animeId)
        }
        if (detailType == 1) {
            // The character argument is read only here, and the assertion below throws if
            // "charObj" was not passed.
            character = arguments?.getParcelable("charObj")
            totalSize = character!!.size
            viewModel.loadQuotes(detailType,character!!.charId)
        }
    }

    /**
     * A shareFlag of 1 shares plain text, 2 shares a picture of the quote page, and any other
     * value only shows a toast.
     */
    fun shareQuote (shareFlag: Int, quote: Quote) {
        when (shareFlag) {
            1 -> { //Text
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, quote.quote + "\n" + getString(R.string.downloadApp))
                }
                val shareIntent = Intent.createChooser(sendIntent, "Share")
                requireActivity().startActivity(shareIntent)

            }
            2 -> { //Image
                val rootView = binding.searchfeedRv.rootView
                // Looks up the first parent_cl in the whole window hierarchy, which is the quote
                // view that gets captured.
                val quoteView = rootView.findViewById<ConstraintLayout>(R.id.parent_cl)
                quoteView.isDrawingCacheEnabled = true
                // Hides the layout with the id linearLayout so it is left out of the captured
                // image, and shows it again right after the copy.
                binding.searchfeedRv.rootView.findViewById<LinearLayout>(R.id.linearLayout).visibility = View.INVISIBLE

                // The copy is made before the drawing cache is switched off, because switching it
                // off releases the cache.
                val bitmap: Bitmap = Bitmap.createBitmap(quoteView.drawingCache)
                binding.searchfeedRv.rootView.findViewById<LinearLayout>(R.id.linearLayout).visibility = View.VISIBLE
                quoteView.isDrawingCacheEnabled = false

                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.downloadApp))
                share.type = "image/jpeg"

                // From Android Q onward the image goes into MediaStore without storage
                // permissions; below Q both read and write permissions must already be granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.TITLE, "title")
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    // Insert returns the URI of a new, empty image entry that the JPEG is then
                    // written into.
                    val imageUri =
                        requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                    var outputStream: OutputStream? = null
                    try {
                        outputStream = requireActivity().contentResolver.openOutputStream(imageUri!!)
                        // Written as JPEG at quality 100, the highest setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)
                        outputStream.close()
                        Toast.makeText(context, "Your Image is ready to Share", Toast.LENGTH_LONG).show()
                        share.putExtra(Intent.EXTRA_STREAM, imageUri)
                        startActivity(Intent.createChooser(share, "Share Image"))
                    } catch (e: Exception) {
                        outputStream?.close()
                        // On any failure the inserted entry is deleted so no empty image is left
                        // in the gallery.
                        imageUri?.let { requireActivity().contentResolver.delete(it, null, null) }
                        Toast.makeText(activity, "Error sharing image" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }


                } else { // Android SDK < Q
                    if (ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            requireActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val values = ContentValues()
                        values.put(MediaStore.Images.Media.TITLE, "title")
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        val imageUri =
                            requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        var outputStream: OutputStream? = null
                        try {
                            outputStream = requireActivity().contentResolver.openOutputStream(imageUri!!)
                            bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream!!)
                            outputStream.close()
                            Toast.makeText(context,"Your Image is ready to Share",Toast.LENGTH_LONG).show()
                            share.putExtra(Intent.EXTRA_STREAM,imageUri)
                            startActivity(Intent.createChooser(share,"Share Image"))
                        }
                        catch (e:Exception) {
                            outputStream?.close()
                            imageUri?.let { requireActivity().contentResolver.delete(it, null, null) }
                            Toast.makeText(activity, "Error sharing image" + e.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    }else {
                        // Asks for both permissions with request code 1; this tap ends without
                        // sharing, so the user has to share again once access is granted.
                        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE),1)
                    }
                }
            }
            else -> Toast.makeText(activity, "Incorrect Share input", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDownload(quote: Quote) {
        // Passes the quote to the detail screen under the "quoteObj" key.
        NavHostFragment.findNavController(this).navigate(R.id.action_searchFeedFragmentKt_to_feedDetailFragment4, bundleOf(Pair("quoteObj",quote)))
    }

    override fun onCopy(quote: Quote) {
        // A fresh builder is made on every call, so each dialog carries the quote it was opened
        // for.
        shareDialogBuilder = AlertDialog.Builder(requireActivity(), R.style.MyDialogTheme)
        shareDialogBuilder.setTitle("Share Quote")
        shareDialogBuilder.setMessage(
            Html.fromHtml("Share as" +
                    "<b>Text" +
                    "</b> or <b>Image" +
                    "</b>" +
                    "\nNote: if you share as image it also gets downloaded in your device :)"
            )
        )
        // The TEXT and IMAGE buttons pass 0 and 1 to QuoteDialogClickListener together with this
        // fragment and the quote.
        shareDialogBuilder.setNegativeButton("TEXT",QuoteDialogClickListener(this, quote,0))
        shareDialogBuilder.setPositiveButton("IMAGE",QuoteDialogClickListener(this, quote,1))
        shareDialogBuilder.show()

    }



}
