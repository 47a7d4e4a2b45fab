/*
 * Applies a per-app language preference over the system locale. A subclass supplies the preference
 * and is held in the static instance; applyPreferredLocale parses it and compares it with the
 * given context's locale. When they differ, it sets the JVM default locale, rewrites the
 * application context's resource configuration and records the locale in currentLocale. The static
 * helpers read a Configuration's locale for the running API level, wrap contexts with the override
 * and compare locales by tag.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

public abstract class LocaleManager
{
	/**
	 * Stays null until a subclass is assigned here; while null, applyPreferredLocale does nothing.
	 */
	static LocaleManager instance;
	
	public static Context wrapContext(Context base)
	{
		Context androidOverride = ContextOverride.wrapWithLocale(base);
		return (androidOverride != null) ? androidOverride : base;
	}
	
	static Configuration applyLocale(Configuration config, Locale locale)
	{
		// API 24 and up use a one-entry LocaleList for both the process default list and the
		// configuration; API 17 to 23 call setLocale, and older levels set the field. The passed
		// Configuration itself is changed and returned.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			LocaleList localeList = new LocaleList(locale);
			LocaleList.setDefault(localeList);
			config.setLocales(localeList);
		}
		else if (Build.VERSION.SDK_INT >= 17) // Build.VERSION_CODES.JELLY_BEAN_MR1
		{
			config.setLocale(locale);
		}
		else
			config.locale = locale;
		return config;
	}
	
	public static Locale getOverrideLocale()
	{
		Locale locale = null;
		BaseApplication app = BaseApplication.getInstance();
		if (app != null)
		{
			locale = getContextLocale(app);
		}
		
		if (locale == null)
			return Locale.getDefault();
		return locale;
	}
	
	Locale currentLocale;
	private void storeLocale(Locale locale)
	{
		if (TextUtils.isEmpty(getPreferredLanguage()))
			currentLocale = null;
		else
			currentLocale = locale;
	}
	
	private static String toLocaleTag(Locale locale)
	{
		String language = locale.getLanguage();
		String country = locale.getCountry();
		// Example: en with country US gives en_US; a locale without a country gives just its
		// language.
		return (TextUtils.isEmpty(country)) ? language : (language + '_' + country);
	}
	
	public static Locale getConfigLocale(Configuration config)
	{
		Locale dest = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			LocaleList localeList = config.getLocales();
			dest = localeList.get(0);
			if (dest != null)
				return dest;
		}
		dest = config.locale;
		return dest;
	}
	
	public static void applyPreferredLocale(Context activity)
	{
		synchronized (LocaleManager.class)
		{
			if (instance == null)
			{
				return;
			}
			
			String country;
			String language;
			
			// make sure not applied when the preferred locale is already current
			do
			{
				// The do-while(false) runs once, so each break skips all remaining steps.
				String preferredLanguage = instance.getPreferredLanguage();
				if (TextUtils.isEmpty(preferredLanguage))
					break;
				
				if (preferredLanguage.equals("zh"))
					preferredLanguage = "zh_TW"; // adjust the mapping
				
				Locale previous = getContextLocale(activity);
				
				if (TextUtils.isEmpty(preferredLanguage)) // is to use system locale
				{
					Locale local_system = getSystemLocale();
					language = local_system.getLanguage();
					country = local_system.getCountry();
				}
				else
				{
					language = null;
					country = "";
					final int length = preferredLanguage.length();
					// Example: en_GB gives language en and country GB, taking characters 0-1 and
					// 3-4 and ignoring the separator; a two-letter code sets only the language,
					// and any other length stops here.
					if (length == 5)
					{
						language = preferredLanguage.substring(0, 2);
						country = preferredLanguage.substring(3, 5);
					}
					else if (length == 2)
					{
						language = preferredLanguage;
					}
					else
						break;
					
					if (TextUtils.isEmpty(language))
						break;
					if (TextUtils.isEmpty(previous.getLanguage()))
						break;
				}
				
				// Example: a preference of en_GB against a current en_US differs in country, so a
				// new locale is built; an exact match only records the current locale and stops.
				if (previous.getLanguage().equals(language) && previous.getCountry().equals(country))
				{
					instance.storeLocale(previous);
					break;
				}
				
				Locale newLocale;
				if (TextUtils.isEmpty(country))
					newLocale = new Locale(language);
				else
					newLocale = new Locale(language, country);
				
				Resources resources = activity.getResources();
				Configuration config = new Configuration(resources.getConfiguration());
				try
				{
					Locale.setDefault(newLocale);
				}
				catch (Throwable ignored)
				{
				}
				Configuration appliedConfig = applyLocale(config, newLocale);
				instance.storeLocale(newLocale);
				
				// The new configuration is written to the application context's resources, not to
				// those of the context passed in.
				activity = activity.getApplicationContext();
				if (activity == null)
					break;
				resources = activity.getResources();
				if (resources == null)
					break;
				resources.updateConfiguration(appliedConfig, resources.getDisplayMetrics());
			} while (false);
		}
	}
	
	// "zh" and "zh_TW" are treated as the same language
	public static boolean isSameLanguage(Locale locale1, Locale locale2)
	{
		final String part1 = toLocaleTag(locale1);
		final String part2 = toLocaleTag(locale2);
		
		// Example: zh_CN against zh_TW is false, since the tags differ and neither is plain zh.
		return (part1.equals(part2)) ||
				((part1.equals("zh") || part2.equals("zh")) &&
						(part1.equals("zh_TW") || part2.equals("zh_TW")));
	}
	
	public static Locale getSystemLocale()
	{
		return getConfigLocale(Resources.getSystem().getConfiguration());
	}
	
	private static Locale getContextLocale(Context context)
	{
		return getConfigLocale(context.getResources().getConfiguration());
	}
	
	protected abstract String getPreferredLanguage();
}
