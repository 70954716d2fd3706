package app.feed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;

/**
 * Listens to the feed's second query, the one below the random id that runs when nothing was found
 * at or above it: the quotes it finds go through the first query's steps. Finding none ends the
 * load, which the first query has already reported.
 */
public final class WrapAroundListener implements OnSuccessListener<QuerySnapshot> {
    public final RingQueue query;

    public WrapAroundListener(RingQueue query) {
        this.query = query;
    }

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        if (!snapshot.isEmpty()) {
            query.onSuccess(snapshot);
        }
    }
}
