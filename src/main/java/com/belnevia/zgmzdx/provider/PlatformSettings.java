package com.belnevia.zgmzdx.provider;

import android.net.Uri;

/**
 * Contract of the desktop store (PlatformProvider): one row per tile of the home screen.
 * Columns: _id, index_order, app_id, title, icon_url, install_url, open_url, run_type,
 * operate_type, unread_num.
 */
public class PlatformSettings {
	/**
	 * Must be the authority the provider is registered under, or the resolver finds no provider
	 * for these uris.
	 */
	public static final String AUTHORITY = "com.belnevia.zgmzdx.settings";

	/**
	 * Both uris name the same table and differ only in the notify parameter that
	 * PlatformProvider.sendNotify reads.
	 */
	public static final class Favorites {
		/**
		 * Writes through this uri tell the observers of CONTENT_URI (the home screens reload).
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
				+ PlatformProvider.TABLE_FAVORITES + "?" + PlatformProvider.PARAMETER_NOTIFY + "=true");

		/**
		 * Writes through this uri tell nobody.
		 */
		public static final Uri CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://" + AUTHORITY + "/"
				+ PlatformProvider.TABLE_FAVORITES + "?" + PlatformProvider.PARAMETER_NOTIFY + "=false");
	}
}
