package listeners;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.elbevo.animepedia.java.model.Noti;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.MainViewModel;

/**
 * Clicks on MainActivityKt's views; kind 5 is the notification banner's close button: it hides the
 * banner and stores its message under "msg", so NotificationObserver does not show it again.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivityKt activity;
    public final int kind;

    public ActivityClickListener(MainActivityKt activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            Noti noti = new ViewModelProvider(activity).get(MainViewModel.class).getNotification().getValue();
            activity.getApplicationContext().getSharedPreferences("sharedPrefAnimePedia", Context.MODE_PRIVATE)
                    .edit().putString("msg", noti.getMsg()).apply();
            activity.getBinding().messageLayout.setVisibility(View.GONE);
        }
    }
}
