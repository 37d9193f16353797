/*
 * Keeps saved login credentials in shared preferences and exchanges them for a session token with
 * the identity service. One instance per process is created on first use. recordLoginMsg stores
 * username, password and credential type, and login later reads them back, posts them as a
 * TCredential to the login endpoint and returns the reply's "ret" string when its code is "0".
 * TCredentialType turns the stored integer into a credential kind and yields null for unknown
 * values.
 */
package com.loopj.android.http.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.config.HttpManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    private static LoginManager loginManager = null;
    private ITokenEvent iTokenEvent;
    private SharedPreferences mSharedPreferences = null;
    private String prefix;

    public interface ITokenEvent {
        String getToken();
    }

    /**
     * Runs once per process, so the "login_config" preferences and the "apiUrl" prefix come from
     * the context of the first getInstance call.
     */
    private LoginManager(Context context) {
        if (this.mSharedPreferences == null) {
            this.mSharedPreferences = context.getSharedPreferences("login_config", 0);
        }
        this.prefix = AppUtils.getMetaString(context, "apiUrl");
    }

    public ITokenEvent getiTokenEvent() {
        return this.iTokenEvent;
    }

    public void setiTokenEvent(ITokenEvent iTokenEvent) {
        this.iTokenEvent = iTokenEvent;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; contexts passed after
     * that are ignored.
     */
    public static synchronized LoginManager getInstance(Context context) {
        if (loginManager == null) {
            loginManager = new LoginManager(context);
        }
        return loginManager;
    }

    public void recordLoginMsg(String username, String password, int type) {
        // commit writes synchronously, so the values are saved before this returns.
        this.mSharedPreferences.edit().putString("mark_username", username).putString("mark_password", password).putInt("mark_type", type).commit();
    }

    public String login() {
        String username = this.mSharedPreferences.getString("mark_username", "");
        String password = this.mSharedPreferences.getString("mark_password", "");
        int credentialType = this.mSharedPreferences.getInt("mark_type", 0);
        // Returns null without sending any request when nothing is saved or the stored type is
        // outside 0 to 14. With no saved type, the default 0 maps to USERNAME.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TCredentialType.findByValue(credentialType) == null) {
            return null;
        }
        TCredential credential = new TCredential();
        credential.setName(username);
        credential.setValue(password);
        credential.setType(TCredentialType.findByValue(credentialType));
        Log.v("Login", "username:" + username);
        Map<String, Object> pararms = new HashMap<>();
        pararms.put("credential", credential);
        pararms.put("ttl", "-1");
        // Waits for the reply string from postServiceSync on a new HttpManager built from the
        // saved prefix, not from any activity's configured client.
        String ret = HttpManager.create(this.prefix).postServiceSync("/oIdentityService?_m=login", pararms);
        Log.v("Login", "ret received");
        try {
            // Code "0" yields "ret", or an empty string when "ret" is JSON null. Any other code, a
            // missing code, or text that fails to parse yields null.
            JSONObject json = new JSONObject(ret);
            String code = json.isNull("code") ? "" : json.getString("code");
            String result = json.isNull("ret") ? "" : json.getString("ret");
            if ("0".equals(code)) {
                return result;
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A non-static inner class, so each credential is tied to a LoginManager instance; login fills
     * in only name, value and type.
     */
    public class TCredential implements Serializable, Cloneable {
        private static final long serialVersionUID = 1;
        private long accountId;
        private Map<String, String> attributes;
        private long id;
        private String name;
        private TCredentialType type;
        private String value;

        public long getId() {
            return this.id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getAccountId() {
            return this.accountId;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public TCredentialType getType() {
            return this.type;
        }

        public void setType(TCredentialType type) {
            this.type = type;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Map<String, String> getAttributes() {
            return this.attributes;
        }

        public void setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
        }
    }

    public enum TCredentialType {
        USERNAME(0),
        EMAIL(1),
        MOBILE(2),
        SINA(3),
        TENCENT(4),
        RENREN(5),
        IDS(6),
        OTHER(7),
        SNC(8),
        IDS5(9),
        OAUTH(10),
        CAS(11),
        SNC_SERVER(12),
        QQ(13),
        IDSWEB(14);

        private final int value;

        TCredentialType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps 0 to 14 to the constants in declaration order, so 2 gives MOBILE; any other value,
         * such as 15 or -1, gives null.
         */
        public static TCredentialType findByValue(int value) {
            switch (value) {
                case 0:
                    return USERNAME;
                case 1:
                    return EMAIL;
                case 2:
                    return MOBILE;
                case 3:
                    return SINA;
                case 4:
                    return TENCENT;
                case 5:
                    return RENREN;
                case 6:
                    return IDS;
                case 7:
                    return OTHER;
                case 8:
                    return SNC;
                case 9:
                    return IDS5;
                case 10:
                    return OAUTH;
                case 11:
                    return CAS;
                case 12:
                    return SNC_SERVER;
                case 13:
                    return QQ;
                case 14:
                    return IDSWEB;
                default:
                    return null;
            }
        }
    }
}
