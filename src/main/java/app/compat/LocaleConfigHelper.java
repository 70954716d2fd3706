/*
 * Bridges Configuration locale lists and LocaleListCompat by round-tripping through language tag
 * strings. It also copies locales from one configuration into another, but only when they differ
 * from a reference configuration.
 */
package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.Objects;

public abstract class LocaleConfigHelper {
    /**
     * Unless the two locale lists are equal, configuration3 takes configuration2's locale list
     * and its locale field together.
     */
    public static void updateLocales(final Configuration configuration, final Configuration configuration2, final Configuration configuration3) {
        final LocaleList locales = configuration.getLocales();
        final LocaleList locales2 = configuration2.getLocales();
        if (!Objects.equals(locales2, locales)) {
            configuration3.setLocales(locales2);
            configuration3.locale = configuration2.locale;
        }
    }

    public static LocaleListCompat getLocaleList(final Configuration configuration) {
        // The conversion goes through a comma-separated tag string, which keeps the list's order.
        return LocaleListCompat.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(final LocaleListCompat localeListCompat) {
        // Changes the process-wide default locale list, not just one configuration.
        LocaleList.setDefault(LocaleList.forLanguageTags(localeListCompat.toLanguageTags()));
    }

    public static void setLocales(final Configuration configuration, final LocaleListCompat localeListCompat) {
        // Mutates the given configuration in place.
        configuration.setLocales(LocaleList.forLanguageTags(localeListCompat.toLanguageTags()));
    }
}
