/*
 * Checks, under Robolectric with a plain Application, helper classes that each do a single job.
 * The two suppressors append to a throwable's suppressed list, Kotlin class references compare by
 * their Java class, and LocaleConfigHelper copies a locale list into a delta only when it differs.
 * BackInvokedHelper registers an overlay-priority back callback, the app's ActivityResultRegistry
 * ties launches and result delivery to a LifecycleOwner's state, and LiveDataObserverAdapter
 * forwards changes to a Kotlin function. Each test builds its own objects, and the shared ACTION
 * contract keeps no state.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.activityresult.ActivityResultRegistry;
import app.compat.BackInvokedHelper;
import app.compat.LocaleConfigHelper;
import app.error.SuppressionHandler;
import app.suppression.ThrowableSuppressor;
import app.ui.listeners.LiveDataObserverAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The remnants that build and do a job of their own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemnantsTest {
    @Test
    public void suppressorsRecordTheSuppressedException() {
        Throwable cause = new RuntimeException("cause");
        Throwable first = new IllegalStateException("first");
        Throwable second = new IllegalArgumentException("second");
        new ThrowableSuppressor().addSuppressed(cause, first);
        new SuppressionHandler().addSuppressed(cause, second);
        // The order first, second shows that both classes append to the same suppressed array in
        // call order instead of replacing it.
        assertArrayEquals(new Throwable[]{first, second}, cause.getSuppressed());
    }

    @Test
    public void classReferencesAreEqualByJavaClass() {
        // Two separate createKotlinClass calls give equal references, so equality goes by the
        // wrapped Java class and not by identity.
        assertEquals(Reflection.createKotlinClass(String.class), Reflection.createKotlinClass(String.class));
        assertNotEquals(Reflection.createKotlinClass(String.class), Reflection.createKotlinClass(Integer.class));
        assertSame(String.class, Reflection.createKotlinClass(String.class).getJavaClass());
    }

    @Test
    public void updateLocalesCopiesOnlyAChangedLocaleList() {
        Configuration base = new Configuration();
        Configuration changed = new Configuration();
        Configuration delta = new Configuration();
        LocaleConfigHelper.setLocales(base, LocaleListCompat.forLanguageTags("en-US"));
        LocaleConfigHelper.setLocales(changed, LocaleListCompat.forLanguageTags("fr-FR,de-DE"));
        // Base compared with itself has no difference, so nothing is copied and the delta's locale
        // stays null.
        LocaleConfigHelper.updateLocales(base, base, delta);
        assertNull(delta.locale);
        // Changed's list differs from base, so the delta receives the whole list and its primary
        // locale becomes the first entry, fr-FR, which is Locale.FRANCE.
        LocaleConfigHelper.updateLocales(base, changed, delta);
        assertEquals("fr-FR,de-DE", LocaleConfigHelper.getLocaleList(delta).toLanguageTags());
        assertEquals(Locale.FRANCE, delta.locale);
    }

    @Test
    public void backCallbackRunsTheBackActionUntilUnregistered() {
        List<OnBackInvokedCallback> registered = new ArrayList<>();
        OnBackInvokedDispatcher dispatcher = new OnBackInvokedDispatcher() {
            @Override
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
                // The dispatcher fails the test if the helper registers at any priority other than
                // overlay.
                assertEquals(OnBackInvokedDispatcher.PRIORITY_OVERLAY, priority);
                registered.add(callback);
            }

            @Override
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
                registered.remove(callback);
            }
        };
        // A one-element array lets the lambda raise a count, because a lambda can capture only
        // effectively final locals.
        int[] backs = {0};
        OnBackInvokedCallback callback = BackInvokedHelper.registerCallback(dispatcher, () -> backs[0]++);
        registered.get(0).onBackInvoked();
        assertEquals(1, backs[0]);
        BackInvokedHelper.unregisterCallback(dispatcher, callback);
        // Size 0 shows that unregistering with the returned callback removed the very callback the
        // dispatcher was given.
        assertEquals(0, registered.size());
    }

    /**
     * A minimal LifecycleOwner whose state each test moves directly through its LifecycleRegistry.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    /** A contract whose result is the result code and the data's action. */
    private static final ActivityResultContract<String, String> ACTION = new ActivityResultContract<String, String>() {
        @Override
        public Intent createIntent(Context context, String input) {
            return new Intent(input);
        }

        @Override
        public String parseResult(int resultCode, Intent intent) {
            // Encodes both values in one string, e.g. code 1 with new Intent("first") gives
            // "1:first".
            return resultCode + ":" + intent.getAction();
        }
    };

    @Test
    public void registryLaunchesAndDeliversResultsWhileTheOwnerIsStarted() {
        List<Object> launched = new ArrayList<>();
        // Records the request code and then the input instead of starting an activity.
        ActivityResultRegistry registry = new ActivityResultRegistry() {
            @Override
            public void onLaunch(int requestCode, ActivityResultContract contract, Object input) {
                launched.add(requestCode);
                launched.add(input);
            }
        };
        Owner owner = new Owner();
        LifecycleRegistry lifecycle = owner.lifecycle;
        // CREATED rather than STARTED, because the registry refuses an owner that is already
        // started.
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        List<String> results = new ArrayList<>();
        ActivityResultLauncher<String> launcher = registry.register("pick", owner, ACTION, r -> results.add((String) r));

        launcher.launch("PICK");
        // launched holds the request code at index 0 and the launch input at index 1, passed
        // through unchanged.
        assertEquals("PICK", launched.get(1));
        int requestCode = (Integer) launched.get(0);
        // Not started yet: the result waits, and is delivered once, at ON_START.
        registry.dispatchResult(requestCode, 1, new Intent("first"));
        assertEquals(0, results.size());
        // Reaching STARTED delivers the held result exactly once, parsed by ACTION.
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertEquals(List.of("1:first"), results);
        launcher.launch("PICK");
        // While the owner is started the result is delivered at once under the same request code.
        registry.dispatchResult(requestCode, 2, new Intent("second"));
        assertEquals(List.of("1:first", "2:second"), results);

        // ON_DESTROY unregisters the key: a later result reaches no callback.
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        registry.dispatchResult(requestCode, 3, new Intent("third"));
        assertEquals(2, results.size());
    }

    @Test
    public void unregisteredLauncherForgetsItsRequestCode() {
        List<Integer> codes = new ArrayList<>();
        ActivityResultRegistry registry = new ActivityResultRegistry() {
            @Override
            public void onLaunch(int requestCode, ActivityResultContract contract, Object input) {
                codes.add(requestCode);
            }
        };
        // registerFragment takes no owner, so this launcher stays registered until unregister is
        // called.
        ActivityResultLauncher<String> launcher = registry.registerFragment("pick", ACTION, r -> { });
        launcher.launch("PICK");
        // dispatchResult reports whether a callback took the result: true while registered, false
        // after unregister.
        assertTrue(registry.dispatchResult(codes.get(0), 1, new Intent("first")));
        launcher.unregister();
        assertFalse(registry.dispatchResult(codes.get(0), 1, new Intent("second")));
        try {
            launcher.launch("PICK");
            fail();
        } catch (IllegalStateException expected) {
            // The refused launch never reached onLaunch, so only the first launch's code was
            // recorded.
            assertEquals(1, codes.size());
        }
    }

    @Test(expected = IllegalStateException.class)
    public void registryRefusesAnOwnerThatIsAlreadyStarted() {
        ActivityResultRegistry registry = new ActivityResultRegistry() {
            @Override
            public void onLaunch(int requestCode, ActivityResultContract contract, Object input) {
            }
        };
        Owner owner = new Owner();
        LifecycleRegistry lifecycle = owner.lifecycle;
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        // Must throw IllegalStateException because the owner is already STARTED; the expected
        // attribute checks it.
        registry.register("pick", owner, ACTION, r -> { });
    }

    @Test
    public void observerAdapterHandsChangesToItsFunctionAndIsRemovedByIt() {
        List<Object> seen = new ArrayList<>();
        Function1<Object, Unit> function = value -> {
            seen.add(value);
            return Unit.INSTANCE;
        };
        MutableLiveData<String> data = new MutableLiveData<>();
        // observeForever needs no lifecycle, so each setValue on the main thread reaches the
        // adapter at once.
        data.observeForever(new LiveDataObserverAdapter(function));
        data.setValue("a");
        // Another adapter around the same function is the same observer.
        data.removeObserver(new LiveDataObserverAdapter(function));
        data.setValue("b");
        assertEquals(List.of("a"), seen);
    }
}
