package app.sound;

import com.elbevo.animepedia.kt.ui.sound.SoundFragmentKt;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * The failure listener of the sounds tab's play counter (type 1; type 0 has no caller): the
 * failure is read and dropped, so playback goes on.
 */
public final class MultiTypeHandler implements OnFailureListener {
    public final int type;

    public MultiTypeHandler(int type) {
        this.type = type;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 0:
                // Throws if the exception is null.
                Intrinsics.checkNotNullParameter(exc, "e");
                exc.getMessage();
                return;
            default:
                int index = SoundFragmentKt.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(exc, "e");
                exc.getMessage();
                return;
        }
    }
}
