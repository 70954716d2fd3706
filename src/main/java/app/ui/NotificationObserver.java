/*
 * Observes a LiveData value for the main activity and handles it according to kind. Kind 0 expects
 * a Noti and may show its message banner; any other kind expects an Integer.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.firebase.firestore.FirebaseFirestore;
import com.elbevo.animepedia.java.model.Noti;
import com.elbevo.animepedia.kt.MainActivityKt;

import java.util.Objects;

import app.common.CommonUtils;

public final class NotificationObserver implements Observer {

    /**
     * Chosen by the creator: 0 selects the notification branch, and any other value selects the
     * Integer branch.
     */
    public final int kind;
    public final MainActivityKt activity;

    public NotificationObserver(MainActivityKt activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        int unsetValue = MainActivityKt.UNSET_VALUE;
        MainActivityKt activity = this.activity;
        switch (this.kind) {
            case 0:
                Noti noti = (Noti) o;
                // When isShow is false, nothing changes, and a banner that is already shown stays
                // visible.
                if (noti.isShow()) {
                    // The message is compared with the "msg" string in the "sharedPrefAnimePedia"
                    // preferences, which defaults to "none". Each literal backslash-n pair is
                    // shown as a line break, so "Hi\nthere" appears on two lines.
                    Context applicationContext = activity.getApplicationContext();
                    FirebaseFirestore db = CommonUtils.db;
                    // Shows the message only when it differs from the stored one
                    if (!Objects.equals(applicationContext.getSharedPreferences("sharedPrefAnimePedia", Context.MODE_PRIVATE).getString("msg", "none"), noti.getMsg())) {
                        ((TextView) activity.getBinding().messageText).setText(
                                noti.getMsg().replace("\\n", System.getProperty("line.separator")));
                        ((LinearLayout) activity.getBinding().messageLayout).setVisibility(View.VISIBLE);
                    }
                }
                return;
            default:
                Integer num = (Integer) o;
                num.intValue();
                return;
        }
    }
}
