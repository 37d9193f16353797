/*
 * Handles an incoming intent and then finishes at once. For the login action, if a session is
 * active it starts a logout through Exec, which clears the stored password when it completes. It
 * then starts the login flow either way. Any other intent takes a URI from a push notice in the
 * extras, or else from the intent data, and passes it to the injected UriMatcherAssist to open the
 * matching screen.
 */
package com.belnevia.zgmzdx.activity;

import android.net.Uri;
import android.os.Bundle;

import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.android.sdk.client.Session;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.entity.PushEntity;
import com.belnevia.zgmzdx.entity.UriMatcherAssist;
import com.belnevia.zgmzdx.log.LogUtil;

import javax.inject.Inject;

public class ControlActvity extends AbsActivity {

    @Inject
    private UriMatcherAssist mUriMatcherAssist;

    /**
     * Set only on the non-login path, from the "EXTRA_NOTICE" extra.
     */
    private PushEntity mPushEntity;

    @Inject
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        if ("belnevia.intent.action.LOGIN".equals(action)) {
            // Checked before the login flow starts, so an active session is logged out first.
            final boolean isLogin = session.isLogin();
            LogUtil.getLogger().d("--------ACTION_LOGIN=" +  isLogin);
            if (isLogin) {
                Exec.exe(new Task<Boolean>() {

                    @Override
                    public Boolean call() throws Exception {
                        return session.logout();
                    }

                    @Override
                    public void onComplete(Boolean result) {
                        LogUtil.getLogger().d("-----result----" + result);
                        // Runs whatever the logout result, and also when it is false, clearing the
                        // saved password value to an empty string.
                        getConfig().setString("smcp_user_password_key","");
                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtil.getLogger().e(e);
                    }

                });
            }
            // Started without waiting for the logout task, and runs whether or not a session was
            // active.
            AuthHelper.getInstance(this).login(this, ((LauncherApplication) getApplicationZ()).getLoginListener());
        } else {
            // A push notice in the extras takes priority over the intent's data URI.
            Uri uri = getIntent().getData();
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mPushEntity = (PushEntity) bundle.getSerializable("EXTRA_NOTICE");
                if (mPushEntity != null) {
                    // The notice's URL replaces any data URI; when there is no notice, the intent
                    // data is used as is.
                    uri = Uri.parse(mPushEntity.getUrl());
                }
            }
            LogUtil.getLogger().d("toMatcher uri:" + uri);
            // With neither a notice nor data, nothing is opened and the activity just finishes.
            if (uri != null) {
                mUriMatcherAssist.startActvity(this, uri.toString(), -1L);
            }
        }
        // Called on both paths, so this activity shows no screen of its own.
        finish();
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
    }
}
