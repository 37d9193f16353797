/*
 * Turns link strings into Android intents and launches them, reporting launches through the
 * injected application service. startActvity sends web links to WebViewActivity and passes
 * everything else to toMatcher. toMatcher first rewrites scc detail links to snc, then tries the
 * string as an installed package name, then as a local hybrid script, then against the static
 * URI_MATCHER codes, and last against an XML mapping table in toLauncherActivity. Visitors are
 * redirected to a login intent for snc app links and for mapped pages marked as needing auth.
 * URI_MATCHER is filled once in the static block and shared by every caller, including the static
 * helpers.
 */
package com.belnevia.zgmzdx.entity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.belnevia.identity.AuthHelper;
import com.belnevia.jslibrary.DetailActivity;
import com.belnevia.jslibrary.Utility;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.open.application.OApplicationService;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.log.L;
import com.belnevia.sdk.utils.PackageUtils;
import com.belnevia.zgmzdx.activity.app.AppDetailActivity;
import com.belnevia.zgmzdx.activity.app.AppListActivity;
import com.belnevia.zgmzdx.activity.common.WebViewActivity;
import com.belnevia.zgmzdx.activity.xml.XMLEntity;
import com.belnevia.zgmzdx.activity.xml.XMLSaxParseUtil;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.Collections;

/**
 * The injector hands out one instance, and the matcher table is static, so all users see the same
 * routes.
 */
@Singleton
public class UriMatcherAssist {
	public static final String URL_NEWS = "scc://belnevia.com/news";

	public static final String URL_ANNC = "scc://belnevia.com/annc";

	public static final String URL_SYS_MESSAGE = "scc://belnevia.com/sys-message";

	public static final String URL_SHNU_SNC = "snc://";

	private static final String TAG = "UriMatcher";

	/**
	 * toLoginActivity puts this extra on the login intent, and startActvity skips the hit report
	 * for any intent that carries it; only its presence matters, not its value.
	 */
	private static final String EXTRA_DATA = "EXTRA_DATA";

	// Circle
	private static final int CIRCLE_DETAIL = 9;

	/**
	 * Codes returned by URI_MATCHER.match; each must be distinct and must differ from
	 * UriMatcher.NO_MATCH, which means no route.
	 */
	private static final int APP_LIST = 5;

	private static final int APP_ID = 6;

	private static final int ACTIVITY_DETAIL = 13;

	private static final int LIVE_DETAIL = 14;

	private static final int PLANE_DETAIL = 15;

	private static final int BEST_DETAIL = 16;

	private static final int FIND_DETAIL = 17;

	public static final String AUTHORITY = "belnevia.com";

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	private AuthHelper authHelper;

	private OApplicationService.AsyncIface asyncIface;

	private AbsApplication mApplication;

	static {
		// apps
		URI_MATCHER.addURI(AUTHORITY, "app", APP_LIST);
		// "#" accepts only digits: belnevia.com/app/42 gives APP_ID, while app/abc gives NO_MATCH.
		URI_MATCHER.addURI(AUTHORITY, "app/#", APP_ID);

		// "*" matches exactly one segment: circle/12 matches, but circle/12/x does not.
		URI_MATCHER.addURI(AUTHORITY, "circle/*", CIRCLE_DETAIL);
		URI_MATCHER.addURI(AUTHORITY, "activity/*", ACTIVITY_DETAIL);
		URI_MATCHER.addURI(AUTHORITY, "live/*", LIVE_DETAIL);

		// These routes match only the bare path with no further segment.
		URI_MATCHER.addURI(AUTHORITY, "plane", PLANE_DETAIL);
		URI_MATCHER.addURI(AUTHORITY, "best", BEST_DETAIL);
		URI_MATCHER.addURI(AUTHORITY, "find", FIND_DETAIL);
	}

	/**
	 * authHelper is taken once from the application here and is used for the visitor checks in
	 * toLauncherActivity and toShnuActivity.
	 */
	@Inject
	public UriMatcherAssist(AbsApplication application, OApplicationService.AsyncIface asyncIface) {
		mApplication = application;
		this.asyncIface = asyncIface;

		authHelper = AuthHelper.getInstance(mApplication);
	}

	public static String matcherString(Context context, Uri uri) {
		if (uri.getPathSegments().size() > 1) {
			uri = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority())
					.path(uri.getPathSegments().get(0)).build();
		}

		return uri.toString();
	}

	/**
	 * Opens the detail screen for a numeric app id, then reports one hit for that id with no
	 * callback.
	 */
	public void startAppActvity(Fragment fragment, long appid) {
		Intent intent = toAppDetailActivity(fragment.getActivity(), appid);
		fragment.startActivity(intent);

		asyncIface.hitApp(Collections.singletonMap(appid, 1L), null);
	}

	public void startActvity(Context context, String uri, long appId) {
		startActvity(context, uri, null, appId);
	}

	/**
	 * A context that is not an Activity fails the cast below; that exception and any routing
	 * failure end in the catch blocks, and nothing is launched.
	 */
	public void startActvity(Context context, String uri, String defaultTitle, long appId) {
		try {
			L.i(TAG, "startActvity uri = " + uri);

			Intent intent = getIntentByUri(context, uri, defaultTitle, appId);
			if (intent != null) {
				Activity activity = (Activity) context;
				AuthHelper.getInstance(activity).authIntent(intent);
				activity.startActivity(intent);

				// The hit is reported only after a launch and only for intents without EXTRA_DATA,
				// so login redirects are not counted.
				if (!intent.hasExtra(EXTRA_DATA)) {
					L.i(TAG, "hit url = " + uri);
					asyncIface.hitAppByUrl(Collections.singletonMap(uri, 1L), TOSType.Android, null);
				}
			}

		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Intent getIntentByUri(Context context, String uri, String defaultTitle, long appId) {
		L.i(TAG, "getUriIntent uri = " + uri);

		Intent intent = null;
		if (uri.startsWith("http") || uri.startsWith("www")) {
			intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", uri);
		} else {
			intent = toMatcher(context, uri, defaultTitle, appId);
		}

		return intent;
	}

	private Intent toMatcher(Context context, String openUri, String defaultTitle, long appId) {
		L.i(TAG, "toMatcher uri = " + openUri);

		Intent intent = null;
		// The rewrite runs before every check, so the package, hybrid and matcher steps all see
		// the snc form.
		openUri = interptorMatcher(openUri);
		// The whole link string is tried as a package name; if such a package is installed, the
		// intent comes from its activities.
		if (PackageUtils.isPackageInstall(context, openUri)) {
			intent = PackageUtils.queryActivitiesForPackage(context, openUri);
		} else if (openUri.contains("Hybird/")) {
			String jsURL = Utility.getJsUrlFromopenUrl(context, openUri);
			Log.d(TAG, "jsURL: " + jsURL);

			// If the script named by the link is not stored locally, the app detail screen is
			// opened with the link instead.
			if (Utility.jsFileExsit(jsURL)) {
				intent = toHybirdActivity(context, jsURL, defaultTitle);
			} else {
				intent = toAppDetailActivity(context, openUri, appId);
			}
		} else {
			Uri uri = Uri.parse(openUri);
			int ret = URI_MATCHER.match(uri);
			switch (ret) {
			case APP_LIST:
				intent = toAppListActivity(context);
				break;

			case APP_ID:
				// Segment 1 is all digits because of the "#" route, but a digit string too long
				// for a long throws NumberFormatException, which startActvity catches.
				String mAppId = uri.getPathSegments().get(1);
				intent = toAppDetailActivity(context, Long.valueOf(mAppId));
				break;

			case CIRCLE_DETAIL:
			case ACTIVITY_DETAIL:
			case LIVE_DETAIL:
			case BEST_DETAIL:
			case FIND_DETAIL:
			case PLANE_DETAIL:
				intent = toUriActivity(context, uri);
				// The package is pinned before the availability check, so the check asks whether
				// that package can handle the link; if not, the app detail screen is shown.
				intent.setPackage("com.belnevia.shnu");
				if (!PackageUtils.isIntentAvailable(context, intent)) {
					intent = toAppDetailActivity(context, openUri, appId);
				} else {
					intent = toShnuActivity(context, uri);
				}
				break;

			default:
				intent = null;

				// When toLauncherActivity returns true it has already started something itself, so
				// intent stays null and startActvity launches nothing more and reports no hit.
				if (!toLauncherActivity(context, uri)) {
					if (!PackageUtils.isUriAvailable(context, openUri)) {
						intent = toAppDetailActivity(context, openUri, appId);
					} else {
						intent = toUriActivity(context, uri);
					}
				}
				break;
			}
		}

		return intent;
	}

	private boolean toLauncherActivity(Context context, Uri uri) {
		boolean res = false;

		try {
			// The first path segment is the key into the parsed XML mapping; a link with no path
			// throws here, is caught, and gives false.
			XMLEntity entity = XMLSaxParseUtil.getInstance().mappingParseXml().get(uri.getPathSegments().get(0));
			if (entity != null) {
				if (entity.isAuth() && authHelper.isVisitor()) {
					context.startActivity(toLoginActivity(context));
					res = true;
				} else {
					String type = entity.getType();
					// Mapped types other than "0" still return true without starting anything.
					if (type.equals("0")) {
						// The notice broadcast is limited to this app's package and is sent before
						// the mapped activity starts.
						if (entity.isSendbroad()) {
							PushEntity pushEntity = new PushEntity();
							pushEntity.setUrl(uri.toString());
							LogUtil.getLogger().d("entity = " + pushEntity.getUrl());
							Intent intent = new Intent("belnevia.action.ACTION_NOTICE_RESET");
							intent.putExtra("EXTRA_NOTICE", pushEntity);
							intent.setPackage(context.getPackageName());

							context.sendBroadcast(intent);
						}

						Intent intent = new Intent();
						// If the mapped class cannot be loaded, res stays false and the caller
						// falls back to the URI checks.
						intent.setClass(context, Class.forName(entity.getClassName()));
						intent.setData(uri);
						intent.putExtra("data", entity.getGoal());
						context.startActivity(intent);
					}
					res = true;
				}
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	private static String interptorMatcher(String openUri) {
		L.i(TAG, "interptorMatcher openUri = " + openUri);

		Uri uri = Uri.parse(openUri);
		int match = URI_MATCHER.match(uri);
		switch (match) {
		case CIRCLE_DETAIL:
		case ACTIVITY_DETAIL:
		case LIVE_DETAIL:
		case BEST_DETAIL:
		case FIND_DETAIL:
		case PLANE_DETAIL:
			if ("scc".equals(uri.getScheme())) {
				uri = new Uri.Builder().scheme("snc").authority(uri.getAuthority()).path(uri.getPath()).build();
				openUri = uri.toString();
			}
			break;
		}

		return openUri;
	}

	/**
	 * Static path that applies the same scc-to-snc rewrite but skips the package, auth and
	 * availability checks.
	 */
	public static Intent getIntent(Context context, String openUri) {
		openUri = interptorMatcher(openUri);
		Uri uri = Uri.parse(openUri);
		return toUriActivity(context, uri);
	}

	public Intent toAppDetailActivity(Context context, long id) {
		LogUtil.getLogger().d("toDetailActivity appid:" + id);
		Intent intent = new Intent(context, AppDetailActivity.class);
		intent.putExtra("EXTRA_APP_ID", id);
		return intent;
	}

	public Intent toAppDetailActivity(Context context, String uri, long appId) {
		LogUtil.getLogger().d("toDetailActivity uri:" + uri);
		LogUtil.getLogger().d("toDetailActivity appId:" + appId);
		Intent intent = new Intent(context, AppDetailActivity.class);
		intent.putExtra("EXTRA_APP_URL", uri);
		// The id extra is added only for a positive appId; otherwise the screen gets the link
		// alone.
		if (appId > 0) {
			intent.putExtra("EXTRA_APP_ID", appId);
		}
		return intent;
	}

	public Intent toAppListActivity(Context context) {
		LogUtil.getLogger().d("toAppListActivity");
		Intent intent = new Intent(context, AppListActivity.class);
		return intent;
	}

	public Intent toShnuActivity(Context context, Uri uri) {
		LogUtil.getLogger().d("toShnuActivity uri:" + uri);
		Intent intent;

		// Visitors get the login intent instead. For signed-in users the notice broadcast is sent
		// here, while the intent is still being built, so it goes out before the caller starts the
		// activity.
		if (authHelper.isVisitor()) {
			intent = toLoginActivity(context);
		} else {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.setData(uri);
			intent.setPackage("com.belnevia.shnu");

			PushEntity entity = new PushEntity();
			entity.setUrl(uri.toString());
			LogUtil.getLogger().d("entity = " + entity.getUrl());
			Intent it = new Intent("belnevia.action.ACTION_NOTICE_RESET");
			it.putExtra("EXTRA_NOTICE", entity);
			it.setPackage(context.getPackageName());

			context.sendBroadcast(it);
		}

		return intent;
	}

	/**
	 * No package is set, so any installed handler for the link may be chosen.
	 */
	public static Intent toUriActivity(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.setData(uri);
		return intent;
	}

	public Intent toLoginActivity(Context context) {
		Log.v(TAG, "startActvity login...");
		Intent intent = new Intent("belnevia.intent.action.LOGIN");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_DATA, "");
		intent.setPackage(context.getPackageName());
		return intent;
	}

	/**
	 * title may be null when startActvity was called without a default title.
	 */
	public Intent toHybirdActivity(Context context, String jsURL, String title) {
		Log.d(TAG, jsURL);

		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra("html", jsURL);
		intent.putExtra("titletext", title);
		return intent;
	}
}
