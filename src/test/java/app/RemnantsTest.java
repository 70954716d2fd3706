package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.res.Configuration;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.compat.BackInvokedHelper;
import app.compat.LocaleConfigHelper;
import app.error.SuppressionHandler;
import app.suppression.ThrowableSuppressor;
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
        assertArrayEquals(new Throwable[]{first, second}, cause.getSuppressed());
    }

    @Test
    public void classReferencesAreEqualByJavaClass() {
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
        LocaleConfigHelper.updateLocales(base, base, delta);
        assertNull(delta.locale);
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
                assertEquals(OnBackInvokedDispatcher.PRIORITY_OVERLAY, priority);
                registered.add(callback);
            }

            @Override
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
                registered.remove(callback);
            }
        };
        int[] backs = {0};
        OnBackInvokedCallback callback = BackInvokedHelper.registerCallback(dispatcher, () -> backs[0]++);
        registered.get(0).onBackInvoked();
        assertEquals(1, backs[0]);
        BackInvokedHelper.unregisterCallback(dispatcher, callback);
        assertEquals(0, registered.size());
    }
}
