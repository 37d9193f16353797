/*
 * Saves and reads small pieces of app state in Android SharedPreferences through static getter and
 * setter pairs, each pair tied to one named preferences file and one key. Login details, user
 * identity, splash background, server address, home layout, token, cookie, app list, client id,
 * wheel positions and message timing sit in separate files, so clearing one file leaves the others
 * intact. Every setter writes with commit, which blocks the calling thread until the write
 * finishes. The login name and password pair goes through SimpleCrypto before it is stored and
 * after it is read, and each field uses its own fixed key label.
 */
package com.belnevia.jslibrary.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareprefenceUtil {
	/**
	 * Name of the preferences file that holds the three login entries used by getUserLoginInfo,
	 * setUserLoginInfo and clearUserInfo.
	 */
	public final static String PREFERENCES_LOGIN = "sharepreferenceLogin";

	/**
	 * Preferences file for user type, user name, user and role id; clearUserInfo removes all four
	 * of its keys.
	 */
	public final static String PREFERENCES_NAME = "COMMON_DATA";
	
	/**
	 * Values stored under HOMESTYLE_LABEL by setHomeStyle; getHomeStyle falls back to
	 * HOMESTYLE_DEFAULT (0) when nothing is saved, and nothing here checks that a stored value
	 * lies between 0 and 3.
	 */
	public final static int HOMESTYLE_DEFAULT = 0;
	public final static int HOMESTYLE_PAGEMARK = 1;
	public final static int HOMESTYLE_VIEWPAGER = 2;
	public final static int HOMESTYLE_ANIMATION = 3;

	/**
	 * Values meant for setUserType; getUserType returns "guest", the visitor value, when no type
	 * is stored, so a fresh install reads as a visitor.
	 */
	public final static String USERTYPE_STUDENT    = "student";
	public final static String USERTYPE_TEACHER    = "teacher";
	public final static String USERTYPE_VISITOR    = "guest";
	
	/**
	 * Used as the name of a preferences file, not as a key, by the wheel view methods.
	 */
	public final static String WHEELVIEW_LOCATION    = "wheel";

    private Context mContext;

    public ShareprefenceUtil(Context context) {
        this.mContext = context;
    }
    
    /**
     * Returns a three-element array in a fixed order: index 0 is the user name, 1 the password and
     * 2 the login flag. Missing entries read as "" for the first two and "0" for the flag, so no
     * element is null.
     */
    public static String[] getUserLoginInfo(Context context){
    	String[] user=new String[3];
    	SharedPreferences pref = context.getSharedPreferences(
                PREFERENCES_LOGIN, Context.MODE_APPEND);
    	user[0]=pref.getString("userName", "");
    	user[1]=pref.getString("passWord", "");
    	user[2]=pref.getString("isLogin", "0");
    	return user;
    }
    
    /**
     * Writes all three login entries in one commit; a null argument removes that entry, and it
     * then reads back as its default in getUserLoginInfo.
     */
    public static void setUserLoginInfo(Context context,String userName,String passWord,String isLogin){
    	SharedPreferences pref = context.getSharedPreferences(
                PREFERENCES_LOGIN, Context.MODE_APPEND);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString("userName", userName);
    	editor.putString("passWord", passWord);
    	editor.putString("isLogin",isLogin);
    	editor.commit();
    }
    
    public static void setUserType(Context context,String userType){
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString("userType", userType);
    	editor.commit();
    }

    /**
     * Returns "guest", the same text as USERTYPE_VISITOR, when no type has been stored.
     */
    public static String getUserType(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
    	String userName=pref.getString("userType", "guest");
		return userName;
    }
    /**
     * Reads the "scc.prefs" file, which no method here writes. Returns "" for a null context but
     * null when the key is absent, so callers must handle both.
     */
    public static String getIdRoles(Context context) {
        if (context == null)
            return "";

        SharedPreferences pref = context.getSharedPreferences("scc.prefs", Context.MODE_APPEND);
        String idRoles = pref.getString("idRoles", null);
        return idRoles;
    }
    /**
     * Stored in COMMON_DATA, separate from the "userName" entry that setUserLoginInfo writes to
     * the login file; the two values are not kept in step.
     */
    public static void setUserName(Context context,String userName){
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString("userName", userName);
    	editor.commit();
    }

    /**
     * Falls back to a fixed display string when no name is stored, so the result is never null.
     */
    public static String getUserName(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
    	String userName=pref.getString("userName", "游客");
		return userName;
    }

    public static void setUser(Context context,String user){
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString("user", user);
    	editor.commit();
    }

    /**
     * Defaults to "guest", like getUserType.
     */
    public static String getUser(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
    	String user=pref.getString("user", "guest");
		return user;
    }
    public static void setUserRoleid(Context context,String roleid){
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString("roleid", roleid);
    	editor.commit();
    }
    /**
     * Returns an empty string when no role id is stored.
     */
    public static String getUserRoleid(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_APPEND);
    	String roleid =pref.getString("roleid", "");
		return roleid;
    }
    
    /**
     * 清理用户信息
     * @param context
     */
    public static void clearUserInfo(Context context) {
    	// Committing with clear empties the whole login file, so getUserLoginInfo afterwards
    	// returns "", "", "0".
    	SharedPreferences pref = context.getSharedPreferences(
                PREFERENCES_LOGIN, Context.MODE_APPEND);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString("isLogin",null);
    	editor.clear();
    	editor.commit();
    	
    	// The common file is not cleared; putting null removes the four user keys one by one, so
    	// their getters return defaults afterwards, for example "guest" from getUserType.
    	pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
    	editor = pref.edit();
    	editor.putString("roleid", null);
    	editor.putString("user", null);
    	editor.putString("userName", null);
    	editor.putString("userType", null);
    	editor.commit();
	}
    
    /**
     * Preferences file and keys for the encrypted login name and password, kept apart from
     * PREFERENCES_LOGIN.
     */
    private static String LOGIN_SP_LABEL = "login_sp_label";
	private static String LOGIN_USERNMAE_LABEL="login_usernmae_label";
	private static String LOGIN_PASSWORD_LABEL="login_password_label";
	
	/**
	 * 设置登陆的用户名
	 * 
	 * @param context
	 * @param userName
	 */
	public static void setLoginUserName(Context context, String userName) {
		// A null context makes the call a silent no-op.
		if (context == null)
			return;
		String mUserName = null;
		// If encryption throws, the stack trace is printed and mUserName stays null, so the put
		// below removes any earlier stored name.
		try {
			mUserName = SimpleCrypto.encrypt(
					"EN_KEY_USERNAME", userName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SharedPreferences pref = context.getSharedPreferences(
				LOGIN_SP_LABEL, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(LOGIN_USERNMAE_LABEL, mUserName);
		editor.commit();
	}

	/**
	 * 获取登陆的用户名
	 * 
	 * @param context
	 */
	public static String getLoginUserName(Context context) {
		// Returns "" for a null context, while getLoginPassword returns null in the same case.
		if (context == null)
			return "";

		SharedPreferences pref = context.getSharedPreferences(
				LOGIN_SP_LABEL, Context.MODE_APPEND);
		// When nothing is stored, null is passed to decrypt; its result or exception decides the
		// outcome, and any exception gives null.
		String mUserName = pref.getString(LOGIN_USERNMAE_LABEL, null);
		String userName = null;
		try {
			userName = SimpleCrypto.decrypt(
					"EN_KEY_USERNAME", mUserName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userName;
	}
	
	/**
	 * 设置登陆的用户口令
	 * 
	 * @param context
	 * @param password
	 */
	public static void setLoginPassword(Context context, String password) {
		if (context == null)
			return;
		// Follows the same pattern as setLoginUserName but with the password label, so a failed
		// encryption removes the stored password.
		String mPassword = null;
		try {
			mPassword = SimpleCrypto.encrypt(
					"EN_KEY_PASSWORD", password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SharedPreferences pref = context.getSharedPreferences(
				LOGIN_SP_LABEL, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(LOGIN_PASSWORD_LABEL, mPassword);
		editor.commit();
	}

	/**
	 * 获取登陆的用户口令
	 * 
	 * @param context
	 */
	public static String getLoginPassword(Context context) {
		// A null context gives null, unlike getLoginUserName.
		if (context == null)
			return null;

		SharedPreferences pref = context.getSharedPreferences(
				LOGIN_SP_LABEL, Context.MODE_APPEND);
		String mPassword = pref.getString(LOGIN_PASSWORD_LABEL, null);
		String password = null;
		try {
			// Each field must be decrypted with the same label used to encrypt it in its setter;
			// with a different label the stored value cannot be read back.
			password = SimpleCrypto.decrypt(
					"EN_KEY_PASSWORD", mPassword);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return password;
	}

	/**
	 * 清理登陆的用户名和口令
	 * 
	 * @param context
	 */
	public static void clearLogin(Context context) {
		// Putting null for both labels removes the stored name and password at commit.
		SharedPreferences pref = context.getSharedPreferences(
				LOGIN_SP_LABEL, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(LOGIN_PASSWORD_LABEL, null);
		editor.putString(LOGIN_USERNMAE_LABEL, null);
		editor.commit();
		editor.clear();
	}
	
	//闪屏动画对应的shareprefence-------------->begin
	private static String SLASH_SP_LABEL="slash_sp_label";
	private static String SLASH__TIME_LABEL="slash__time_label";
	private static String SLASH__IMGSRC_LABEL="slash__imgsrc_label";
	
	/**
	 * Stores the time as an opaque string with no format check; getSlashBgTime returns null until
	 * it is set.
	 */
	public static void setSlashBgTime(Context context,String time){
		SharedPreferences pref = context.getSharedPreferences(
				SLASH_SP_LABEL, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(SLASH__TIME_LABEL, time);
		editor.commit();
	}
	public static String getSlashBgTime(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				SLASH_SP_LABEL, Context.MODE_APPEND);
		String time=pref.getString(SLASH__TIME_LABEL, null);
		return time;
	}
	
	/**
	 * Kept in the same splash file as the time but under its own key, so the two are set
	 * independently.
	 */
	public static void setSlashBgPath(Context context,String imgSrc){
		SharedPreferences pref = context.getSharedPreferences(
				SLASH_SP_LABEL, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(SLASH__IMGSRC_LABEL, imgSrc);
		editor.commit();
	}
	public static String getSlashBgPath(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				SLASH_SP_LABEL, Context.MODE_APPEND);
		String src=pref.getString(SLASH__IMGSRC_LABEL, null);
		return src;
	}
	//闪屏动画对应的shareprefence-------------->end


	//HttpURL对应的shareprefence-------------->begin
	private final static String HTTPURL_SP="httpurl_sp";
	private final static String HTTPURL_SP_VALUE="httpurl_sp_value";
	
	/**
	 * The address is stored without checks; getHttpURL returns null until it is set, so callers
	 * need their own fallback.
	 */
	public static void setHttpURL(Context context,String httpURL){
		SharedPreferences pref = context.getSharedPreferences(
				HTTPURL_SP, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(HTTPURL_SP_VALUE, httpURL);
		editor.commit();
	}
	
	public static String getHttpURL(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				HTTPURL_SP, Context.MODE_APPEND);
		String src=pref.getString(HTTPURL_SP_VALUE, null);
		return src;
	}
	//HttpURL对应的shareprefence-------------->end
	
	//HomeStlye对应的shareprefence-------------->begin
	public final static String HOMESTYLE_SP="homestyle_sp";
	public final static String HOMESTYLE_LABEL="homestyle_label";
	public final static String HOMESTYLE_DEFAULT_LABEL="homestyle_default_label";
	
	/**
	 * Returns HOMESTYLE_DEFAULT (0) when no style has been saved.
	 */
	public static int getHomeStyle(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				HOMESTYLE_SP, Context.MODE_APPEND);
		return pref.getInt(HOMESTYLE_LABEL, HOMESTYLE_DEFAULT);
	}
	
	public static void setHomeStyle(Context context,int mode){
		SharedPreferences pref = context.getSharedPreferences(
				HOMESTYLE_SP, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(HOMESTYLE_LABEL, mode);
		editor.commit();
	}
	/**
	 * A separate boolean in the same file as the style value, defaulting to false; setHomeStyle
	 * does not change it.
	 */
	public static boolean getHomeStyleFlag(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				HOMESTYLE_SP, Context.MODE_APPEND);
		return pref.getBoolean(HOMESTYLE_DEFAULT_LABEL, false);
	}
	
	public static void setHomeStyleFlag(Context context,boolean flag){
		SharedPreferences pref = context.getSharedPreferences(
				HOMESTYLE_SP, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(HOMESTYLE_DEFAULT_LABEL, flag);
		editor.commit();
	}
	//HomeStlye对应的shareprefence-------------->end
	
	public final static String JS_STATUS_SP="smcp_js_status_sp";
	public final static String JS_STATUS_LABEL="smcp_js_status_label";	
	
	/**
	 * Returns false until setJSStatus stores true.
	 */
	public static boolean getJSStatus(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				JS_STATUS_SP, Context.MODE_APPEND);
		return pref.getBoolean(JS_STATUS_LABEL, false);
	}
	
	public static void setJSStatus(Context context,boolean status){
		SharedPreferences pref = context.getSharedPreferences(
				JS_STATUS_SP, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(JS_STATUS_LABEL, status);
		editor.commit();
	}
	
	/* 地图选择当前校区的ID */
	public final static String CAPUSMAP_AREA_SP="capusmap_area_sp";
	public final static String CAPUSMAP_AREA_SP_LABEL = "capusmap_area_sp_label";	
	
	/**
	 * Returns null until an area id has been stored.
	 */
	public static String getCapusmap_areaID(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				CAPUSMAP_AREA_SP, Context.MODE_APPEND);
		return pref.getString(CAPUSMAP_AREA_SP_LABEL, null);
	}
	
	public static void setCapusmap_areaID(Context context,String area){
		SharedPreferences pref = context.getSharedPreferences(
				CAPUSMAP_AREA_SP, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(CAPUSMAP_AREA_SP_LABEL, area);
		editor.commit();
	}
	
	/** 用户的验证字符串保存到shareprefence */
	public final static String TOKEN_SP="token_sp";
	public final static String TOKEN_SP_LABEL = "token_sp_label";	
	
	/**
	 * Returns null only before any setToken call; after setToken(null) it returns "".
	 */
	public static String getToken(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				TOKEN_SP, Context.MODE_APPEND);
		return pref.getString(TOKEN_SP_LABEL, null);
	}
	
	/**
	 * For a null token, the editor applies clear before the puts at commit, whatever order they
	 * were called in, so the file ends up holding only this key set to "". For example,
	 * setToken(null) followed by getToken gives "".
	 */
	public static void setToken(Context context,String token){
		SharedPreferences pref = context.getSharedPreferences(
				TOKEN_SP, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		if (token == null) {
			editor.putString(TOKEN_SP_LABEL, "");
			editor.clear();
		} else {
			editor.putString(TOKEN_SP_LABEL, token);
		}
		
		editor.commit();
	}
	
	/** 用户的Cookie字符串保存到shareprefence */
	public final static String COOKIE_SP="cookie_sp";
	public final static String COOKIE_SP_LABEL = "cookie_sp_label";	
	/**
	 * Same contract as getToken: null before any write, "" after setCookie(null).
	 */
	public static String getCookie(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				COOKIE_SP, Context.MODE_APPEND);
		return pref.getString(COOKIE_SP_LABEL, null);
	}
	
	/**
	 * Mirrors setToken: null wipes the cookie file and leaves the key holding "".
	 */
	public static void setCookie(Context context,String cookie){
		SharedPreferences pref = context.getSharedPreferences(COOKIE_SP,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		if (cookie == null) {
			editor.putString(COOKIE_SP_LABEL, "");
			editor.clear();
		} else {
			editor.putString(COOKIE_SP_LABEL, cookie);
		}

		editor.commit();
	}
	
	/** 用户主页的应用列表信息 */
	public final static String HOME_APPLIST_SP="home_applist_sp";
	public final static String HOME_APPLIST_SP_LABEL = "home_applist_sp_label";	
	/**
	 * Returns null before any write and "" after setHomeApplist(null).
	 */
	public static String getHomeApplist(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				HOME_APPLIST_SP, Context.MODE_APPEND);
		return pref.getString(HOME_APPLIST_SP_LABEL, null);
	}
	
	/**
	 * Mirrors setToken: null clears the file and leaves an empty string under the key.
	 */
	public static void setHomeApplist(Context context,String homeApplist){
		SharedPreferences pref = context.getSharedPreferences(HOME_APPLIST_SP,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		if (homeApplist == null) {
			editor.putString(HOME_APPLIST_SP_LABEL, "");
			editor.clear();
		} else {
			editor.putString(HOME_APPLIST_SP_LABEL, homeApplist);
		}

		editor.commit();
	}
	
	/**
	 * 推送服务的clientId
	 */
	public final static String GEXIN_CLIENTID_SP="gexin_client_sp";
	public final static String GEXIN_CLIENTID_SP_LABEL = "gexin_client_sp_label";
	/**
	 * Returns null until a client id is stored, and "" after setGexin_clientId(null).
	 */
	public static String getGexin_clientId(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				GEXIN_CLIENTID_SP, Context.MODE_APPEND);
		return pref.getString(GEXIN_CLIENTID_SP_LABEL, null);
	}
	
	/**
	 * Same null handling as setToken.
	 */
	public static void setGexin_clientId(Context context,String clientID){
		SharedPreferences pref = context.getSharedPreferences(GEXIN_CLIENTID_SP,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		if (clientID == null) {
			editor.putString(GEXIN_CLIENTID_SP_LABEL, "");
			editor.clear();
		} else {
			editor.putString(GEXIN_CLIENTID_SP_LABEL, clientID);
		}

		editor.commit();
	}
	
	/**
	 * Saves both indexes in one commit under the keys "area" and "type". This file is opened with
	 * MODE_PRIVATE, while the other files here use MODE_APPEND.
	 */
	public static void setWheelViewLocation(Context context,
			int area,int type) {
		SharedPreferences wheelLocation = context.getSharedPreferences(
				WHEELVIEW_LOCATION, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = wheelLocation.edit();
		editor.putInt("area", area);
		editor.putInt("type", type);
		editor.commit();
	}

	/**
	 * Chooses the key by exact, case-sensitive match on "area" or "type". Any other string,
	 * including null, returns 0, and so does a key that was never saved. For example,
	 * getWheelViewLocation(ctx, "Area") returns 0.
	 */
	public static int getWheelViewLocation(Context context,
			String location) {
		int wheelLocation = 0;
		SharedPreferences sPreferences = context.getSharedPreferences(
				WHEELVIEW_LOCATION, Context.MODE_PRIVATE);
		if ("area".equals(location)) {
			wheelLocation = sPreferences.getInt("area", 0);
		} else if ("type".equals(location)) {
			wheelLocation = sPreferences.getInt("type", 0);
		}
		return wheelLocation;
	}
	
	/* 记录消息时间对应的shareprefence */
	public final static String MESSAGE_TIME_SP="message_time_sp";
	public final static String MESSAGE_TIME_SP_LABEL = "message_time_sp_label";
	
	/**
	 * Returns 0 when no time has been stored, so any positive time compared against it counts as
	 * later.
	 */
	public static long getMessageTime(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				MESSAGE_TIME_SP, Context.MODE_APPEND);
		return pref.getLong(MESSAGE_TIME_SP_LABEL, 0);
	}
	
	/**
	 * Overwrites the stored time without checking that the new value is later.
	 */
	public static void setMessageTime(Context context,long time){
		SharedPreferences pref = context.getSharedPreferences(
				MESSAGE_TIME_SP, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(MESSAGE_TIME_SP_LABEL, time);
		editor.commit();
	}
	
	/**
	 * Stored in MESSAGE_TIME_SP alongside the message time.
	 */
	public final static String MESSAGE_TIME_SP_LABEL_SOUND = "message_time_sp_label_sound";
	/**
	 * Defaults to true, so sound stays on until setMessageSoundFlag(false) is stored.
	 */
	public static boolean getMessageSoundFlag(Context context){
		SharedPreferences pref = context.getSharedPreferences(
				MESSAGE_TIME_SP, Context.MODE_APPEND);
		return pref.getBoolean(MESSAGE_TIME_SP_LABEL_SOUND, true);
	}
	
	public static void setMessageSoundFlag(Context context,boolean flag){
		SharedPreferences pref = context.getSharedPreferences(
				MESSAGE_TIME_SP, Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(MESSAGE_TIME_SP_LABEL_SOUND, flag);
		editor.commit();
	}

}
