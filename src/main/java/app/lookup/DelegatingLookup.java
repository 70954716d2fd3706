/*
 * Forwards every lookup to a Lookup held in an atomic reference; while that reference is empty it
 * returns the shared EMPTY result, reports not ready and contains nothing. The constructor
 * registers an IndexedCallback carrying this object with the source. The source must also be a
 * DeferredProvider, or the cast throws a ClassCastException.
 */
package app.lookup;

import java.util.concurrent.atomic.AtomicReference;

import app.callback.IndexedCallback;
import app.deferred.DeferredSource;
import app.provider.DeferredProvider;
import app.result.LookupResult;

public final class DelegatingLookup implements Lookup {

    /**
     * One result wrapping null, shared by every instance, returned whenever no delegate is set.
     */
    public static final LookupResult EMPTY = new LookupResult((Object) null);

    public final AtomicReference<Lookup> delegate = new AtomicReference<>(null);
    public final DeferredSource source;

    public DelegatingLookup(DeferredSource source) {
        this.source = source;

        ((DeferredProvider) source).onAvailable(new IndexedCallback(this, 25));
    }

    public final LookupResult lookup(String key) {
        // The reference is read once into a local, so the null check and the call use the same
        // delegate even if another thread replaces it in between.
        Lookup current = delegate.get();
        // Each call goes to the Lookup that is set, whatever its class.
        return (current == null) ? EMPTY : current.lookup(key);
    }

    public final boolean isReady() {
        Lookup current = delegate.get();
        return current != null && current.isReady();
    }

    public final boolean contains(String key) {
        Lookup current = delegate.get();
        return current != null && current.contains(key);
    }
}
