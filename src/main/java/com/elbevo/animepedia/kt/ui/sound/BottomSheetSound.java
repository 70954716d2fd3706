/*
 * Shows a bottom sheet that lets the user set a sound as the default ringtone, notification tone
 * or alarm, or download it, and then bumps a usage counter for that sound in the Firebase Realtime
 * Database under "sounds". Tapping one of the three set options stores the target type in setType,
 * checks write-settings access and opens a confirm dialog. The dialog's button calls
 * downloadOrSetAudio, which either queues a DownloadManager download or finds or fetches a cached
 * mp3 and passes it to setAudioAsRingtone. A missing file is fetched by SoundDownloadTask, which
 * reports back through onFileReady. setType is shared state read by the dialog text, the
 * RingtoneManager call and updateSoundCounter, so it must be set before any of them runs.
 */
package com.elbevo.animepedia.kt.ui.sound;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.model.Sound;

import app.common.CommonUtils;
import app.sound.DownloadCallback;
import soundsheet.SoundCallback;
import app.sound.SoundDownloadTask;
import app.sound.SoundSheetClickListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;


public class BottomSheetSound extends BottomSheetDialogFragment implements DownloadCallback {
    public ConstraintLayout setRingtone;
    public TextView title;
    public ImageView parent;
    public ConstraintLayout setAlarm, setNotification, download_cl, closebtn;

    /**
     * Target of the current action, -1 until a button sets it. Its value goes straight into
     * RingtoneManager.setActualDefaultRingtoneUri, so it must hold a RingtoneManager type such as
     * TYPE_RINGTONE (1).
     */
    public int setType = -1;
    public Sound sound;
    /**
     * Has the same value as RingtoneManager.TYPE_NOTIFICATION (2), so choosing it sets the default
     * notification sound despite the name.
     */
    private static final int setAsRingtoneTwo = 2;
    /**
     * Has the same value as RingtoneManager.TYPE_ALARM (4).
     */
    private static final int setAsAlarm = 4;
    /**
     * Not a RingtoneManager type. It only picks the download counter in updateSoundCounter.
     */
    public final int downloadType = 5;
    /**
     * When true, downloadOrSetAudio skips the interstitial ad before acting.
     */
    public boolean skipAd = false;

    public Activity activity;

    public LinearLayout optionLayout, rateLayout, progressLayout;
    public ShapeableImageView imageView;

    public static final int perm = 0;
    public DatabaseReference soundsReference;

    public SoundCallback mListener;

    /**
     * The framework uses this no-arg constructor when it recreates the fragment. sound then stays
     * null, and onCreateView dismisses the sheet.
     */
    @Keep
    public BottomSheetSound() {
    }

    /**
     * sound, activity and mListener must be non-null for the actions to work. Later methods
     * dereference them without checks.
     */
    public BottomSheetSound(SoundCallback mListener, Sound sound, FragmentActivity activity, Boolean skip_addshow) {
        this.sound = sound;
        this.activity = activity;
        this.mListener = mListener;
        this.skipAd = skip_addshow;
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_sound, container, false);

        setRingtone = v.findViewById(R.id.setAsRingtone_cl);
        setAlarm = v.findViewById(R.id.setAsAlarm_cl);
        setNotification = v.findViewById(R.id.setAsNotification_cl);
        download_cl = v.findViewById(R.id.downloadAudio_cl);
        closebtn = v.findViewById(R.id.closeBtm_cl);
        title = v.findViewById(R.id.soundName_tv);
        parent = v.findViewById(R.id.parent_iv);

        optionLayout = v.findViewById(R.id.ll_sound_options);
        rateLayout = v.findViewById(R.id.ll_sound_rate);
        progressLayout = v.findViewById(R.id.ll_sound_progress);
        imageView = v.findViewById(R.id.bgUrl_iv);


        // All counter updates in updateSoundCounter are written under this "sounds" node, one
        // child per sound id.
        soundsReference = FirebaseDatabase.getInstance().getReference("sounds");

        if (sound != null) {
            title.setText(sound.getSoundName());

            // Each of the three set buttons records its type first, because the confirm dialog and
            // the later system call read setType.
            setRingtone.setOnClickListener(v1 -> {
                setType = RingtoneManager.TYPE_RINGTONE;
                requestWriteSettings();
            });
            setAlarm.setOnClickListener(v12 -> {
                setType = setAsAlarm;
                requestWriteSettings();
            });
            setNotification.setOnClickListener(v13 -> {
                setType = setAsRingtoneTwo;
                requestWriteSettings();
            });
            // Download, close and rate taps go to SoundSheetClickListener. The number tells that
            // listener which button fired.
            download_cl.setOnClickListener(new SoundSheetClickListener(this, 3));
            closebtn.setOnClickListener(new SoundSheetClickListener(this, 4));
            rateLayout.setOnClickListener(new SoundSheetClickListener(this, 5));


            if (sound.getBgUrl() != null) {
                // The same background URL fills both the header and the card image. Each has its
                // own drawable to show if loading fails.
                Glide.with(requireContext()).load(sound.getBgUrl()).transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.gradient_h).into(parent);
                Glide.with(requireContext()).load(sound.getBgUrl()).transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.bug).into(imageView);
            } else {
                // A missing background is logged to Crashlytics with the sound id. Without a URL
                // or a name the sheet cannot work, so it closes, and otherwise local drawables
                // stand in.
                FirebaseCrashlytics.getInstance().log("null received in sound bgurl btm sheet " + sound.getSoundId());
                if (sound.getSoundUrl() == null || sound.getSoundName() == null) {
                    dismiss();
                } else {
                    Glide.with(requireContext()).load(R.drawable.gradient_h).error(R.drawable.gradient_h).into(parent);
                    Glide.with(requireContext()).load(R.drawable.bug).error(R.drawable.bug).into(imageView);
                }
            }
        } else {
            // Without a sound there is nothing to act on, so the sheet closes right after
            // inflating.
            dismiss();
        }
        return v;
    }

    /**
     * Writing the default ringtone needs the write-settings grant on API 23 and above. Below API
     * 23 no grant is needed, so the confirm dialog opens at once.
     */
    public final void requestWriteSettings() {
        setRingtone.setEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(activity)) {
                showConfirmDialog(true, false);
            } else {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI opens the settings page for this app alone, not the general
                    // list.
                    intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(requireContext(), "Erro activity", Toast.LENGTH_LONG).show();
                }
                setRingtone.setEnabled(true);
                Toast.makeText(requireContext(), "Please click again after giving the permission", Toast.LENGTH_LONG).show();
            }
        } else {
            showConfirmDialog(true, false);
        }
    }

    /**
     * The boolean flags pass through unchanged to downloadOrSetAudio. If setType matches none of
     * the three types, the dialog gets no title and no positive button.
     */
    public final void showConfirmDialog(boolean setRingtoneOrNotification, boolean download) {
        // Network is checked before the dialog opens, because both actions need to fetch the
        // audio. Without network the sheet closes.
        if (CommonUtils.isNetworkConnected(requireContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyDialogTheme);
            if (setRingtoneOrNotification) {
                if (setType == RingtoneManager.TYPE_RINGTONE) {
                    builder.setTitle("Set sound as ringtone");
                    builder.setMessage("The sound will be set after the short Ad");
                    // The ringtone and notification branches share the title and differ only in
                    // the button text.
                    builder.setPositiveButton("YES, SET RINGTONE", (dialogInterface, i) -> downloadOrSetAudio(setRingtoneOrNotification, download));
                }
                if (setType == setAsRingtoneTwo) {
                    builder.setTitle("Set sound as ringtone");
                    builder.setMessage("The sound will be set after the short Ad");
                    builder.setPositiveButton("YES, SET NOTIFICATION", (dialogInterface, i) -> downloadOrSetAudio(setRingtoneOrNotification, download));
                }
                if (setType == setAsAlarm) {
                    builder.setTitle("Set sound as alarm");
                    builder.setMessage("The sound will be set after the short Ad");
                    builder.setPositiveButton("YES, SET ALARM", (dialogInterface, i) -> downloadOrSetAudio(setRingtoneOrNotification, download));
                }
            } else {
                // The download branch is used when setRingtoneOrNotification is false, whatever
                // setType holds.
                builder.setTitle("Download sound");
                builder.setMessage("The sound will be downloaded after the short Ad");
                builder.setPositiveButton("YES, DOWNLOAD SONG", (dialogInterface, i) -> downloadOrSetAudio(setRingtoneOrNotification, download));
            }
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            Toast.makeText(requireContext(), "No Internet Try again ", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    /**
     * The two flags are checked independently. With both true the sound is queued for download and
     * also set as a tone.
     */
    public final void downloadOrSetAudio(boolean setRingtoneNotification, boolean download) {
        // Network is checked again, because the user may have lost connection while the dialog was
        // open.
        if (CommonUtils.isNetworkConnected(requireContext())) {
            // The option buttons are swapped for the progress layout until updateSoundCounter
            // swaps in the rate layout.
            progressLayout.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.GONE);
            try {
                if (!skipAd) {
                    ((MainActivityKt) getActivity()).showInterstitialAd();
                }
            } catch (Exception ignore) {
                ignore.getMessage();
            }
            Sound sound = this.sound;

            if (download) {
                try {
                    Uri downloadUri = Uri.parse(sound.getSoundUrl());
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                    request.addRequestHeader("Accept", "audio/mpeg");
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDescription("Downloading " + sound.getSoundName());
                    request.setTitle("Downloading " + sound.getSoundName());
                    // The file lands in Downloads/animePediaSounds/<name>.mp3. For example, the
                    // name "AC/DC" becomes "AC_DC.mp3" after fileNameOf.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/animePediaSounds/" + fileNameOf(sound.getSoundName()) + ".mp3");
                    DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    // enqueue only queues the request. The system fetches the file later and shows
                    // a notification when it completes.
                    downloadManager.enqueue(request);
                    Toast.makeText(requireContext(), "Your Audio has been Downloaded in animePediaSounds Folder in Downloads", Toast.LENGTH_LONG).show();
                    mListener.onComplete();
                    // Any exception while building or queueing the request shows its message and
                    // skips the callback and the counter update.
                    updateSoundCounter();
                } catch (Exception e) {
                    Toast.makeText(requireContext(), "Error " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            if (setRingtoneNotification) {
                File file;
                // Both branches give the same path: <external cache>/<sound id>.mp3.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(activity.getExternalCacheDir().getAbsolutePath(), fileNameOf(sound.getSoundId()) + ".mp3");
                } else {
                    file = new File(activity.getExternalCacheDir(), fileNameOf(sound.getSoundId()) + ".mp3");
                }
                // A file left in the cache by an earlier run is used straight away. Otherwise
                // SoundDownloadTask fetches it and calls onFileReady with the result.
                if (file.exists()) {
                    setAudioAsRingtone(file);
                } else {
                    new SoundDownloadTask(this, sound, activity).execute();
                }
            }
        } else {
            Toast.makeText(requireContext(), "No Internet Try again ", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    /**
     * String.valueOf turns a null name into "null". Both kinds of slash become underscores so the
     * name cannot add directory levels, e.g. "a/b\c" gives "a_b_c".
     */
    private static String fileNameOf(String soundName) {
        return String.valueOf(soundName).replace('/', '_').replace('\\', '_');
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty permissions array means the request was interrupted, so there is nothing to act
        // on.
        if (permissions.length == 0) {
            return;
        }
        // An empty grantResults leaves this true, and the code then falls through to the
        // request-code switch.
        boolean allPermissionsGranted = true;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                // A permission that is neither granted nor eligible for a rationale is taken as
                // permanently denied, and only the system settings page can change it.
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    //denied
                } else {
                    if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                    } else {
                        //set to never ask again
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            if (somePermissionsForeverDenied) {
                // The dialog cannot be dismissed by tapping outside. The user must choose Settings
                // or Cancel.
                new AlertDialog.Builder(requireContext())
                        .setTitle("Permissions Required")
                        .setMessage("You have forcefully denied some of the required permissions " +
                                "for this action. Please open settings, go to permissions and allow them to enjoy the services.")
                        .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 1000);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .create().show();
            }
            return;
        }
        //perform action when allowed is selected
        switch (requestCode) {
            // Only request code 1 is handled. It re-enables the download button in either outcome
            // so the user can tap again.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireContext(), "Click again to download", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireContext(), "Permission not given", Toast.LENGTH_SHORT).show();
                }
                download_cl.setEnabled(true);
                break;
            }
        }
    }

    /**
     * Registers the file as an audio item flagged as ringtone, notification, alarm and music, then
     * makes it the default for setType. On success it notifies mListener and updates the counter.
     */
    public final void setAudioAsRingtone(File file) {
        File k = new File(file.getPath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, sound.getSoundName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.ARTIST, sound.getAnimeName());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        SoundCallback listener = this.mListener;
        Context context = activity;
        // From Q onward the bytes are copied into a new MediaStore item. The cache file is deleted
        // afterwards, since the MediaStore item holds its own copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  //for Q+ devices
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                int size = (int) file.length();
                // The whole file is read into one array sized from file.length(), so memory use
                // grows with the sound's size.
                byte[] bytes = new byte[size];
                try {
                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                    buf.read(bytes, 0, bytes.length);
                    buf.close();
                    outputStream.write(bytes);
                    outputStream.close();
                    outputStream.flush();
                    // setType picks which default is replaced: 1 for ringtone, 2 for notification,
                    // 4 for alarm.
                    RingtoneManager.setActualDefaultRingtoneUri(context, setType, uri);
                    Toast.makeText(requireContext(), "It is Set Enjoy :) " +
                            "\nRate us if you like our work and a big thankyou for the support.", Toast.LENGTH_LONG).show();
                    listener.onComplete();
                    file.delete();
                    updateSoundCounter();
                } catch (IOException e) {
                    Toast.makeText(requireContext(), "Error IOE " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ignored) {
                Toast.makeText(requireContext(), "Error ignored " + ignored.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                // Before Q the row points at the cache file through DATA, so the file is kept and
                // not deleted here.
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                // An existing row with the same path is removed first, so that setting the same
                // sound twice does not leave duplicate rows.
                context.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
                Uri newUri = context.getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(context, setType, newUri);
                context.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
                listener.onComplete();
                Toast.makeText(requireContext(), "It is Set Enjoy :) \nRate us if you like our work and a big thankyou for the support.", Toast.LENGTH_LONG).show();
                updateSoundCounter();
            } catch (Exception e) {
                Toast.makeText(requireContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Called after each successful action. The arguments differ only in which position holds 1:
     * the first for ringtone, the second for alarm, the third for download, the fourth for
     * notification. The completion result is ignored.
     */
    public final void updateSoundCounter() {
        // The progress layout gives way to the rate layout, which ends the flow started in
        // downloadOrSetAudio.
        progressLayout.setVisibility(View.GONE);
        rateLayout.setVisibility(View.VISIBLE);
        if (setType == RingtoneManager.TYPE_RINGTONE) {
            soundsReference.child(sound.getSoundId()).updateChildren(sound.getSoundHashMapWithIncrement(1, 0, 0, 0, 0))
                    .addOnCompleteListener(task -> {
                    });
        } else if (setType == setAsRingtoneTwo) {
            soundsReference.child(sound.getSoundId()).updateChildren(sound.getSoundHashMapWithIncrement(0, 0, 0, 1, 0))
                    .addOnCompleteListener(task -> {
                    });
        } else if (setType == setAsAlarm) {
            soundsReference.child(sound.getSoundId()).updateChildren(sound.getSoundHashMapWithIncrement(0, 1, 0, 0, 0))
                    .addOnCompleteListener(task -> {
                    });
        } else if (setType == downloadType) {
            soundsReference.child(sound.getSoundId()).updateChildren(sound.getSoundHashMapWithIncrement(0, 0, 1, 0, 0))
                    .addOnCompleteListener(task -> {
                    });
        }
    }


    @Override
    public final void onFileReady(Sound sound, File file) {
        // SoundDownloadTask passes a null file when its fetch failed. The sheet then reports the
        // sound's name and closes, and no tone is changed.
        if (file == null) {
            Toast.makeText(requireContext(), "Some Error for this sound please email us the issue or Please try Again " + sound.getSoundName(), Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            setAudioAsRingtone(file);
        }
    }


}
