/*
 * Builds a context that carries the locale chosen by LocaleManager and holds the LocaleManager
 * class lock throughout. On API levels above 24 it updates the given resources and returns a
 * wrapper around a configuration context for that locale. When no locale is chosen there and the
 * system locale shares the language of the current configuration, it returns null without changes.
 * On 24 or lower it only updates the resources in place and returns null.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

final class ContextOverride extends ContextWrapper {
    private ContextOverride(Context context) {
        super(context);
    }

    public static ContextOverride wrapWithLocale(Context context) {
        synchronized(LocaleManager.class) {
            ContextOverride result = null;
            LocaleManager manager = LocaleManager.instance;
            // With no LocaleManager instance or no resources, nothing changes and null is
            // returned.
            if (manager != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    Configuration configuration = resources.getConfiguration();
                    Locale locale = manager.currentLocale;
                    if (Build.VERSION.SDK_INT > 24) {
                        // With no explicit choice, the system locale is used.
                        if (locale == null) {
                            locale = LocaleManager.getSystemLocale();
                            boolean sameLang = LocaleManager.isSameLanguage(LocaleManager.getConfigLocale(context.getResources().getConfiguration()), locale);
                            if (sameLang) {
                                return null;
                            }
                        }

                        Configuration newConfig = LocaleManager.applyLocale(configuration, locale);
                        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
                        ContextOverride overrideContext = new ContextOverride(context.createConfigurationContext(newConfig));
                        result = overrideContext;
                    } else if (locale != null) {
                        Configuration newConfig = LocaleManager.applyLocale(configuration, locale);
                        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
                    }
                }
            }

            return result;
        }
    }
}
