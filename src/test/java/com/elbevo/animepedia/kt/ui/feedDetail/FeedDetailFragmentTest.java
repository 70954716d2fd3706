/*
 * Robolectric tests for the quote detail screen: each test builds the main activity over a small
 * Firebase data file and navigates to the detail destination with a quote, then drives the screen
 * through its views. They check the text and filter set at open, the sliders and the editor
 * toggle, the JPEG download with its share chooser, setting the wallpaper, the crop result and the
 * one-time guide. open must run first in every test, because it assigns the activity field that
 * confirm, guide and the assertions read.
 */
package com.elbevo.animepedia.kt.ui.feedDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.model.Quote;
import com.google.firebase.StandInData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.toptas.fancyshowcase.FancyShowCaseView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedDetailFragmentTest {
    /**
     * Set by open; each call replaces it with a newly built activity, so after a second open the
     * helpers look at the new one.
     */
    private MainActivityKt activity;

    /** Opens the main screen (no quotes, no news) and the editor on a quote as the feed does (argument quoteObj). */
    private FeedDetailFragment open() throws Exception {
        // The database holds only a hidden notification with an empty message, and no lists;
        // StandInData.reset is called only after the property names this file.
        Path data = Files.createTempFile("firebase", ".json");
        Files.write(data, "{\"database\": {\"notification\": {\"msg\": \"\", \"show\": false}}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.data", data.toString());
        StandInData.reset();
        Quote quote = new Quote();
        quote.setQuote("Those who break the rules are scum.");
        quote.setCharName("Kakashi");
        Bundle args = new Bundle();
        args.putParcelable("quoteObj", quote);
        // setup takes the activity through create, start and resume, so the nav host looked up
        // below already exists.
        activity = Robolectric.buildActivity(MainActivityKt.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
        host.getNavController().navigate(R.id.feedDetailFragment4, args);
        // Runs the posted navigation and fragment transactions, so the primary navigation fragment
        // is now the new detail screen.
        shadowOf(Looper.getMainLooper()).idle();
        FeedDetailFragment fragment = (FeedDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Glide answers on its own threads: wait until the cover shows its (error) image
        for (int i = 0; i < 500 && fragment.coverImage.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return fragment;
    }

    /**
     * Clicks the positive button of the newest alert dialog and lets the main looper run what the
     * click posts; the download and wallpaper buttons ask before acting.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithTheQuoteOverTheCoverAndFilter() throws Exception {
        FeedDetailFragment fragment = open();
        assertEquals("Those who break the rules are scum.", fragment.quoteText.getText().toString());
        assertEquals("-Kakashi", fragment.quoteCharNameText.getText().toString());
        // a short quote: 24 for the quote, 16 for the name
        assertEquals(24f, fragment.quoteText.getTextSize(), 0f);
        assertEquals(16f, fragment.quoteCharNameText.getTextSize(), 0f);
        assertEquals("24.0", fragment.sizeDisplayTv.getText().toString());
        // The filter over the cover starts at 0.7 alpha, and its label prints that value as a
        // float.
        assertEquals(0.7f, fragment.viewPager.getAlpha(), 0f);
        assertEquals("0.7", fragment.opacityDisplayTv.getText().toString());
        assertNotNull(fragment.coverImage.getDrawable());
        assertEquals(View.GONE, fragment.editorLayout.getVisibility());
    }

    @Test
    public void openedWithoutAQuoteItGoesBack() throws Exception {
        open();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
        host.getNavController().navigate(R.id.feedDetailFragment4);
        shadowOf(Looper.getMainLooper()).idle();
        // The destination is still the detail and its fragment still shows the first quote, so the
        // argument-less entry did not stay on top.
        assertEquals(R.id.feedDetailFragment4, host.getNavController().getCurrentDestination().getId());
        assertEquals("Those who break the rules are scum.",
                ((FeedDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).quoteText.getText().toString());
    }

    @Test
    public void slidersSetTheFilterOpacityAndTheTextSizes() throws Exception {
        FeedDetailFragment fragment = open();
        // The asserts follow setValue with no looper idle, so the slider's changes must apply at
        // once.
        fragment.opacitySlider.setValue(0.3f);
        assertEquals(0.3f, fragment.viewPager.getAlpha(), 0f);
        assertEquals("0.3", fragment.opacityDisplayTv.getText().toString());

        // Worked numbers: at 15 the quote is 15 and the name 13; at 20 the name is 16, the same as
        // at open.
        fragment.textSlider.setValue(15f);
        assertEquals(15f, fragment.quoteText.getTextSize(), 0f);
        assertEquals(13f, fragment.quoteCharNameText.getTextSize(), 0f);
        assertEquals("15.0", fragment.sizeDisplayTv.getText().toString());
        fragment.textSlider.setValue(20f);
        assertEquals(16f, fragment.quoteCharNameText.getTextSize(), 0f);
    }

    @Test
    public void editorButtonTogglesThePanel() throws Exception {
        FeedDetailFragment fragment = open();
        fragment.editorBtn.performClick();
        assertEquals(View.VISIBLE, fragment.editorLayout.getVisibility());
        fragment.editorBtn.performClick();
        assertEquals(View.GONE, fragment.editorLayout.getVisibility());
    }

    @Test
    public void downloadWritesTheScreenAsJpegAndOpensTheShareChooser() throws Exception {
        FeedDetailFragment fragment = open();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Robolectric numbers the rows it inserts from 1
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The resolver hands this buffer to whoever opens the row, so the bytes the fragment
        // writes can be inspected afterwards.
        resolver.registerOutputStream(row, jpeg);

        fragment.downloadLayout.performClick();
        // Nothing is written until the confirmation dialog's positive button is clicked.
        confirm();

        assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        byte[] bytes = jpeg.toByteArray();
        // A JPEG starts with the bytes FF D8; masking with 0xFF turns Java's signed bytes into 0
        // to 255 before comparing.
        assertTrue(bytes.length > 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is the same row the image was written to.
        assertEquals(row, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Your Image has been downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperIsSetFromTheScreen() throws Exception {
        FeedDetailFragment fragment = open();
        // Setting a wallpaper needs SET_WALLPAPER, so it is granted before the click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        fragment.wallpaperLayout.performClick();
        confirm();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Only the width is compared: the image comes from mainScreen, so its width must equal
        // that view's.
        assertEquals(fragment.mainScreen.getWidth(), wallpaper.getWidth());
        assertEquals("Wallpaper set! Enjoy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void croppedImageGoesOnTheCoverAndACropErrorIsToasted() throws Exception {
        FeedDetailFragment fragment = open();
        File file = new File(activity.getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        fragment.addImageLayout.performClick();
        // The add-image button starts CropImageActivity for a result; the recorded intent lets
        // receiveResult route the answer back to that request.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(null, Uri.fromFile(file), null, new float[0], null, 0, null, 1));
        // With RESULT_OK the cover must be decoded from the result URI, so its bitmap is 6 by 4.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result);
        Bitmap cover = ((BitmapDrawable) fragment.coverImage.getDrawable()).getBitmap();
        assertEquals(6, cover.getWidth());
        assertEquals(4, cover.getHeight());

        fragment.addImageLayout.performClick();
        crop = shadowOf(activity).getNextStartedActivityForResult();
        // Second round: no URI but an exception, sent with the cropper's error code; the toast
        // must show the exception's message.
        result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(null, null, new Exception("Cannot read the image"), new float[0], null, 0, null, 1));
        shadowOf(activity).receiveResult(crop.intent, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        assertEquals("Cannot read the image", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scans only the decor view's direct children for a showcase overlay and returns null when
     * none is attached.
     */
    private FancyShowCaseView guide() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof FancyShowCaseView) return (FancyShowCaseView) decor.getChildAt(i);
        }
        return null;
    }

    @Test
    public void guideShowsOnTheFirstVisitOnly() throws Exception {
        open();
        // three steps, each shown when the one before is touched: filters, dragging, the editor
        for (int step = 0; step < 3; step++) {
            FancyShowCaseView guide = guide();
            assertNotNull(guide);
            // Clicking the overlay dismisses it and brings up the next step, so each pass finds a
            // new one.
            guide.performClick();
        }
        assertNull(guide());
        // Preferences outlive the activity, so the flag set here makes the second open below show
        // no guide.
        assertTrue(activity.getSharedPreferences("sharedPrefAnimePedia", Context.MODE_PRIVATE).getBoolean("detailIntro", false));

        open();
        assertNull(guide());
    }
}
