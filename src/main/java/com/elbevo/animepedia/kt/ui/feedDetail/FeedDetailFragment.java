/*
 * Shows one quote as text over a background image, with a translucent filter pager laid over the
 * image. The user can resize the text, change the filter's opacity, drag the text, swap the
 * background through a crop screen, and confirm a download or wallpaper action. onViewCreated
 * reads the quote from the arguments, binds the views, loads the background with Glide and wires
 * the listeners, and a single onClick routes the four buttons. The crop screen is started with
 * request code 203, and its result returns through onActivityResult, which replaces the cover
 * image. The public view fields are shared with the helper listener objects, each of which is
 * given this fragment.
 */
package com.elbevo.animepedia.kt.ui.feedDetail;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import app.feeddetail.actions.FontSizeSliderListener;
import app.feeddetail.actions.SaveImageClickListener;

import androidx.fragment.app.FragmentActivity;

import app.search.adapter.AnimeListAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import callback.BackCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.model.Quote;

import app.common.CommonUtils;

import guide.GuideFinishedListener;

import java.util.ArrayList;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;

import androidx.core.content.ContextCompat;

import showcase.ShowcaseAnimation;
import showcase.ShowcaseSettings;
import showcase.ViewTarget;

import touch.DragTouchListener;

public class FeedDetailFragment extends Fragment implements View.OnClickListener {

    public ViewPager2 viewPager;
    public AnimeListAdapter pagerAdapter;
    public ConstraintLayout downloadLayout, wallpaperLayout, addImageLayout;
    public LinearLayout editorLayout, textLayout, mainScreen;
    public ImageView coverImage;
    public TextView quoteText, quoteCharNameText, opacityDisplayTv, sizeDisplayTv;
    public FloatingActionButton editorBtn;
    public Slider textSlider, opacitySlider;
    public static final int DEFAULT_INDEX = 0;
    public float touchStartX, touchStartY;
    public final int defaultState = Activity.RESULT_OK;
    public Quote quote = null;

    public FeedDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the crop screen's result is handled, matched by the same code 203 that onClick
        // passes when starting it; other request codes are ignored.
        if (requestCode == 203) {
            CropImage.ActivityResult result = null;
            if (data != null) {
                // The result is taken from the "CROP_IMAGE_EXTRA_RESULT" extra only if it is a
                // CropImage.ActivityResult; otherwise result stays null.
                Parcelable parcelableExtra = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                if (parcelableExtra instanceof CropImage.ActivityResult) {
                    result = (CropImage.ActivityResult) parcelableExtra;
                }
            }
            // Any other result code, such as a cancel, leaves the cover image unchanged and shows
            // nothing.
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUriContent();
                coverImage.setImageURI(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Throwable error = result.getError();
                Toast.makeText(requireContext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with the fragment as lifecycle owner keeps the callback active only while
        // this fragment is started, and it is removed when the fragment is destroyed.
        BackCallback callback = new BackCallback(3, this, true);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feed_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The quote must arrive in the arguments under "quoteObj", because every later step reads
        // quote; without it the screen goes back at once.
        if (getArguments() != null && getArguments().getParcelable("quoteObj") != null) {
            quote = getArguments().getParcelable("quoteObj");
        } else {
            Navigation.findNavController(requireView()).navigateUp();
            return;
        }

        textLayout = view.findViewById(R.id.textLayout_ll);
        editorBtn = view.findViewById(R.id.editor);
        mainScreen = view.findViewById(R.id.mainScreen);
        editorLayout = view.findViewById(R.id.editorLayout);
        viewPager = view.findViewById(R.id.viewpager);
        coverImage = view.findViewById(R.id.coverImage);
        textSlider = view.findViewById(R.id.text_slider);
        opacitySlider = view.findViewById(R.id.opacity_slider);
        opacityDisplayTv = view.findViewById(R.id.opacity_display_tv);
        sizeDisplayTv = view.findViewById(R.id.size_display_tv);
        quoteText = view.findViewById(R.id.quote_tv);
        quoteCharNameText = view.findViewById(R.id.charName_tv);
        downloadLayout = view.findViewById(R.id.download);
        wallpaperLayout = view.findViewById(R.id.wallpaper);
        addImageLayout = view.findViewById(R.id.addImage);

        // The pager gets a single filter drawable, so it has one page; the same drawable is the
        // fallback image if the background URL fails to load.
        ArrayList<Integer> filterList = new ArrayList<>();
        filterList.add(R.drawable.gradient_h);
        pagerAdapter = new AnimeListAdapter(requireActivity(), filterList);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);

        // Loads the quote's background URL into the cover image, cropped to fill it and without a
        // fade-in.
        Glide.with(requireContext()).load(quote.getBgUrl())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .error(R.drawable.gradient_h).into(coverImage);

        // The filter starts at 70% opacity, and the opacity slider and its label are seeded from
        // the pager's actual alpha, so all three agree at 0.7.
        viewPager.setAlpha(.7f);
        opacitySlider.setValue(viewPager.getAlpha());
        opacityDisplayTv.setText("" + viewPager.getAlpha());
        quoteText.setText(quote.getQuote());
        quoteCharNameText.setText(quote.getCharName());
        // textSizesFor takes the quote's length and returns an array in which element 0 sizes the
        // quote text and seeds the size slider, and element 1 sizes the character name.
        quoteText.setTextSize(CommonUtils.textSizesFor(quote.getQuote().length())[0]);
        quoteCharNameText.setTextSize(CommonUtils.textSizesFor(quote.getQuote().length())[1]);
        textSlider.setValue(CommonUtils.textSizesFor(quote.getQuote().length())[0]);
        sizeDisplayTv.setText("" + textSlider.getValue());
        // Replaces the plain name set above with a dash-prefixed one, so "Name" becomes "-Name".
        quoteCharNameText.setText("-" + quote.getCharName());

        // Set the OnTouchListener for the LinearLayout
        textLayout.setOnTouchListener(new DragTouchListener(this, 2));
        // All four buttons share this fragment as their click listener, and onClick tells them
        // apart by view id.
        downloadLayout.setOnClickListener(this);
        editorBtn.setOnClickListener(this);
        wallpaperLayout.setOnClickListener(this);
        addImageLayout.setOnClickListener(this);

        // Both sliders use the same listener class, told apart by the second argument: 0 for
        // opacity, 1 for text size.
        opacitySlider.addOnChangeListener(new FontSizeSliderListener(this, 0));
        textSlider.addOnChangeListener(new FontSizeSliderListener(this, 1));

        SharedPreferences sp = requireContext().getSharedPreferences("sharedPrefAnimePedia", Context.MODE_PRIVATE);
        // A missing flag reads as false, so the intro guide runs on the first visit; this method
        // only reads the flag and never writes it.
        boolean wasShownIntro = sp.getBoolean("detailIntro", false);
        if (!wasShownIntro) {
            // Intro guide for the first visit
            FragmentActivity activity = requireActivity();
            ShowcaseSettings filterSettings = new ShowcaseSettings();
            ShowcaseAnimation filterAnimation = new ShowcaseAnimation();
            filterSettings.closeOnTouch = true;
            filterSettings.fitsWindow = true;
            filterSettings.title = "Swipe Left to Change Filters";
            filterAnimation.enterAnimation = null;
            FancyShowCaseView filterGuide = new FancyShowCaseView(activity, filterSettings, filterAnimation);

            ShowcaseSettings dragSettings = new ShowcaseSettings();
            ShowcaseAnimation dragAnimation = new ShowcaseAnimation();
            dragSettings.closeOnTouch = true;
            dragSettings.focusScale = 2.0;
            dragSettings.title = "Drag text to change position";
            dragAnimation.enterAnimation = null;
            FancyShowCaseView dragGuide = new FancyShowCaseView(activity, dragSettings, dragAnimation);

            ShowcaseSettings editorSettings = new ShowcaseSettings();
            ShowcaseAnimation editorAnimation = new ShowcaseAnimation();
            editorSettings.closeOnTouch = true;
            editorSettings.focusScale = 2.0;
            editorSettings.fitsWindow = true;
            // Of the three guide steps, only this one has a focus target, the editor button.
            FloatingActionButton focusView = editorBtn;
            editorSettings.focus = new ViewTarget(focusView);
            editorSettings.title = "Click to Edit Text Size , Transparency of Filter And Download or Set Image as Wallpaper";
            editorAnimation.enterAnimation = null;
            FancyShowCaseView editorGuide = new FancyShowCaseView(activity, editorSettings, editorAnimation);

            // The queue shows the steps in the order they are added: filter swipe, then text drag,
            // then the editor button.
            FancyShowCaseQueue queue = new FancyShowCaseQueue();
            queue.add(filterGuide);
            queue.add(dragGuide);
            queue.add(editorGuide);
            queue.show();
            queue.setCompleteListener(new GuideFinishedListener(this, 17));
        }

    }

    /**
     * Passing true always hides the editor panel and restores the edit icon. Passing false toggles
     * the panel: a visible panel is hidden, and a hidden one is shown with the icon switched to
     * the error drawable. onClick passes false, so each tap on the editor button toggles the
     * panel.
     */
    public void setEditorVisible(boolean visible) {
        if (visible) {
            editorLayout.setVisibility(View.GONE);
            editorBtn.setImageResource(R.drawable.ic_baseline_edit_24);
        } else {
            if (editorLayout.getVisibility() == View.VISIBLE) {
                editorLayout.setVisibility(View.GONE);
                editorBtn.setImageResource(R.drawable.ic_baseline_edit_24);
            } else {
                editorLayout.setVisibility(View.VISIBLE);
                editorBtn.setImageResource(R.drawable.error);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.download) {
            downloadLayout.setEnabled(false);
            // Below API 29, both storage permissions must already be granted before the dialog is
            // shown. If either is missing, both are requested with code 1 and no dialog appears on
            // this tap. From API 29 on, the dialog is shown directly.
            if (Build.VERSION.SDK_INT < 29) {
                if (ContextCompat.checkSelfPermission(requireActivity(), permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireActivity(), permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showConfirmationDialog("Download as Image after a short Ad", true);
                } else {
                    downloadLayout.setEnabled(true);
                    this.requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE}, 1);
                }
            } else {
                showConfirmationDialog("Download as Image after a short Ad", true);
            }
            // The button is disabled while this branch runs and is enabled again on every path
            // before the handler returns.
            downloadLayout.setEnabled(true);


        } else if (id == R.id.wallpaper) {
            wallpaperLayout.setEnabled(false);
            // If the wallpaper permission is missing, it is requested with code 2 and no dialog is
            // shown; otherwise the dialog asks to set the wallpaper.
            if (ContextCompat.checkSelfPermission(requireActivity(), permission.SET_WALLPAPER) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{permission.SET_WALLPAPER}, 2);
            } else {
                showConfirmationDialog("Set as Wallpaper after a short Ad", false);
            }

            wallpaperLayout.setEnabled(true);

        } else if (id == R.id.addImage) {
            // The crop intent is built by hand: default options and a null source are packed into
            // a bundle under "CROP_IMAGE_EXTRA_BUNDLE". Code 203 routes the result back to
            // onActivityResult.
            CropImageOptions cropImageOptions = new CropImageOptions();
            Context context = requireContext();
            Intent cropIntent = new Intent();
            cropIntent.setClass(context, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
            cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(cropIntent, 203);
        } else if (id == R.id.editor) {
            setEditorVisible(false);

        }
    }


    /**
     * The dialog can be cancelled and has only a YES button, whose listener receives this fragment
     * and isDownload. The download button passes true and the wallpaper button passes false.
     * Cancelling or dismissing the dialog triggers nothing further.
     */
    public void showConfirmationDialog(final String msg, final boolean isDownload) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext(), R.style.MyDialogTheme);
        //set title for alert dialog
        alertDialogBuilder.setTitle(
                "Confirmation"
        );
        //set message for alert dialog
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(
                msg
        );

        alertDialogBuilder.setPositiveButton("YES", new SaveImageClickListener(this, isDownload));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
