package com.belnevia.zgmzdx.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnevia.zgmzdx.R;

/**
 * The home style chosen in the theme settings: 0 is the sliding-menu home (MainActivity), 1 the
 * tab home and 2 the tab home with paged tiles (StyleTabMainActivity). The title-bar background
 * that goes with the style is stored beside it.
 */
public class ThemeSettingConfig {
	private static final String PREFS_NAME = "theme_config";
	private static final String KEY_THEME = "theme";
	private static final String KEY_TITLE_BG = "theme_title_bg";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getTheme(Context context) {
		// 0, the sliding-menu home, when no theme has been chosen.
		return getPreferences(context).getInt(KEY_THEME, 0);
	}

	/**
	 * @param titleBgRes a drawable or color resource used as every title bar's background
	 */
	public static void setTheme(Context context, int theme, int titleBgRes) {
		// Both values go in one commit, so setTheme always writes the theme and its title
		// background together.
		getPreferences(context).edit().putInt(KEY_THEME, theme).putInt(KEY_TITLE_BG, titleBgRes).commit();
	}

	/**
	 * Until a theme is chosen, the title bars use the default style's background.
	 */
	public static int getThemeTitleId(Context context) {
		// Every title bar asks here, so a new background shows on the next screen that builds a
		// title bar.
		return getPreferences(context).getInt(KEY_TITLE_BG, R.drawable.com_tit_bg);
	}
}
