package adapter;

import android.content.Context;
import android.preference.PreferenceManager;

import com.belnevia.sdk.model.guice.util.AppUtils;

import config.UCACommon;

/**
 * The legacy screens' access to the signed-in user. getAccount also takes the phone service's
 * address from the manifest meta-data "phonehost", so the screens' requests go where the app is set up.
 */
public class Model {
    /**
     * Single shared instance; every legacy screen goes through getModel().
     */
    private static final Model MODEL = new Model();

    public static Model getModel() {
        return MODEL;
    }

    /** Gives the account of the signed-in user (default preference "USER_NAME"). */
    public void getAccount(Context context, ICallback callback) {
        // Set before the callback runs, so requests the screen makes from onAccount already use
        // the configured host.
        UCACommon.phonehost = AppUtils.getMetaString(context, "phonehost");
        // "" when no USER_NAME is saved, so callers see an empty account rather than null.
        callback.onAccount(PreferenceManager.getDefaultSharedPreferences(context).getString("USER_NAME", ""));
    }
}
