package com.belnevia.zgmzdx.config;

import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.model.guice.util.AppUtils;

/**
 * Addresses of files kept by the backend. Every picture, attachment and icon is a file with an
 * id, served at {apiUrl}/file/{id}; uploads are posted to {apiUrl}/file/upload. apiUrl is the
 * manifest meta-data the API clients use.
 */
public class UrlConfig {
	private static final String FILE_PATH = "/file/";

	/**
	 * FILE_PATH starts with "/", so apiUrl must not end in one. Example: file id 42 gives
	 * {apiUrl}/file/42. A null id gives {apiUrl}/file/null.
	 */
	private static String getFileUrl(Long fileId) {
		return AppUtils.getMetaString(AbsApplication.getApplication(), "apiUrl") + FILE_PATH + fileId;
	}

	public static String getUploadUrl() {
		// The same path as files, with "upload" in place of an id.
		return AppUtils.getMetaString(AbsApplication.getApplication(), "apiUrl") + FILE_PATH + "upload";
	}

	/**
	 * Every kind of file shares one address form; the methods differ only by name.
	 */
	public static String getAppIconUrl(long fileId) {
		return getFileUrl(fileId);
	}

	public static String getAppPosterImageUrl(long fileId) {
		return getFileUrl(fileId);
	}

	public static String getAppDetailImageUrl(long fileId) {
		return getFileUrl(fileId);
	}

	public static String getSplashImage(long fileId) {
		return getFileUrl(fileId);
	}

	public static String getAnncAttachUrl(long fileId) {
		return getFileUrl(fileId);
	}

	public static String getNewsAttachUrl(long fileId) {
		return getFileUrl(fileId);
	}

	public static String getNewsIconUrl(long fileId) {
		return getFileUrl(fileId);
	}

	/**
	 * Callers pass -1 for a line or car without an icon; no file has that id, so the image
	 * loader falls back to its placeholder.
	 */
	public static String getBusIcon(long fileId) {
		return getFileUrl(fileId);
	}

	public static String getCviewImg(long imageId) {
		return getFileUrl(imageId);
	}

	public static String getCviewZoomImg(long imageId) {
		return getFileUrl(imageId);
	}

	public static String getProfilesIcon(long fileId) {
		return getFileUrl(fileId);
	}

	public static String getprofilesColumnIcon(long fileId) {
		return getFileUrl(fileId);
	}

	/**
	 * -1 (no avatar) gives the placeholder, as for {@link #getBusIcon(long)}.
	 */
	public static String getUserAvatarUrl(long fileId) {
		return getFileUrl(fileId);
	}

	/**
	 * Takes the entry's avatar id as it comes, so an entry without one gets the placeholder.
	 */
	public static String getYellowpageAvatar(Long fileId) {
		// A Long, so a missing id arrives as null and becomes ".../file/null".
		return getFileUrl(fileId);
	}
}
