package app.activityresult;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/**
 * The lifecycle one registration key is bound to, with every observer added to it for that key, so
 * that unregister can remove them all.
 */
public final class f_2 {

    public final Lifecycle lifecycle;
    public final ArrayList b = new ArrayList();

    public f_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
