/*
 * Handles a dialog button by capturing the fragment's main screen as a bitmap and then either
 * saving it to the shared image store and offering it to a share chooser, or setting it as the
 * device wallpaper, depending on a flag fixed at construction. Before either path it asks the
 * hosting activity to show an interstitial ad and ignores any failure, so the capture still runs.
 * Both paths take the bitmap from the view's drawing cache and copy it before the cache is turned
 * off.
 */
package app.feeddetail.actions;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.ui.feedDetail.FeedDetailFragment;

import java.io.IOException;
import java.io.OutputStream;

public final class SaveImageClickListener implements DialogInterface.OnClickListener {
    public final FeedDetailFragment fragment;
    public final boolean shareMode;

    public SaveImageClickListener(FeedDetailFragment fragment, boolean share) {
        this.fragment = fragment;
        this.shareMode = share;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        int defaultIndex = FeedDetailFragment.DEFAULT_INDEX;
        // The cast assumes the host is MainActivityKt; a ClassCastException or a missing activity
        // lands in the catch below, so the dialog action carries on without the ad.
        try {
            ((MainActivityKt) (fragment.getActivity())).showInterstitialAd();
        }
        catch (Exception ex)
        {
            ex.getMessage();
        }
        if(shareMode)
        {
            View view=fragment.mainScreen;
            view.setDrawingCacheEnabled(true);
            // The copy is made while caching is still on, because disabling the cache on the next
            // line releases the cached bitmap.
            Bitmap bitmap= Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            Intent share=new Intent(Intent.ACTION_SEND);
            // The shared text is the quote followed by a string resource, sent along with the
            // image.
            share.putExtra(Intent.EXTRA_TEXT, fragment.quote.getQuote()+fragment.getString(R.string.downloadApp));
            share.setType("image/jpeg");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "title");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            ContentResolver resolver = fragment.getActivity().getContentResolver();
            // Inserting creates a new media store entry, and the returned uri is both where the
            // JPEG is written and what the share intent attaches; any exception in the writing
            // block is reported by the toast in its catch.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream stream = fragment.getActivity().getContentResolver().openOutputStream(uri);
                // Quality 100 asks the JPEG encoder for the least compression.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();
                Toast.makeText(fragment.getActivity(), "Your Image has been downloaded", Toast.LENGTH_LONG).show();

                // The stream extra is added only after the image has been written and the stream
                // closed, so the chooser target receives the complete file.
                share.putExtra(Intent.EXTRA_STREAM,uri);
                fragment.startActivity(Intent.createChooser(share,"Share Image"));
            } catch (Exception e) {
                Toast.makeText(fragment.requireContext(),"Error downloading" + e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }

        }else {


            View view = fragment.mainScreen;
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = view.getDrawingCache();

            // As in the share path, this copy must exist before caching is turned off, or the
            // bitmap would be released with the cache.
            Bitmap bm = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);


            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(fragment.getActivity().getApplicationContext());
            try {
                // API 24 and above sets it with backup allowed. Older releases call setBitmap directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // A null crop hint makes the whole bitmap the visible wallpaper area.
                    myWallpaperManager.setBitmap(bm, null, true);
                    Toast.makeText(fragment.requireContext(), "Wallpaper set! Enjoy", Toast.LENGTH_SHORT).show();

                } else {
                    myWallpaperManager.setBitmap(bm);
                    Toast.makeText(fragment.requireContext(), "Wallpaper set! Enjoy", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                Toast.makeText(fragment.requireContext(),"Error! "+e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }

        }
    }
}
