package com.belnevia.zgmzdx.config;

import android.content.Context;
import android.preference.PreferenceManager;

import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.sdk.model.command.DBCommand;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.zgmzdx.entity.TalkMsgEntity;
import com.loopj.android.http.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The app's database command (registered by LauncherApplication) over the stored system messages:
 * key 1 loads them (answered with key 1 and the list, in the order last stored), 3 stores the
 * request's list, 4 deletes them all, and 4096 (logout, or another user) deletes them too and forgets
 * the signed-in user's saved login and name.
 */
public class DbCommandImp implements DBCommand {
    private static final int LOAD = 1;
    private static final int STORE = 3;
    private static final int DELETE_ALL = 4;
    private static final int REFRESH = 4096;

    @Inject
    private DbManager mDbManager;

    @SuppressWarnings("unchecked")
    @Override
    public Response execute(Request request) {
        switch (request.getKey()) {
        case LOAD:
            // Answers with the same key, LOAD, and the stored list.
            return new Response(LOAD, mDbManager.findAll(TalkMsgEntity.class));
        case STORE:
            // Storing replaces every stored message; it does not merge with them.
            mDbManager.deleteAll(TalkMsgEntity.class);
            // The request's data must be a List of TalkMsgEntity, or this throws
            // ClassCastException after the old rows are already gone. The loop walks a copy taken
            // up front.
            for (TalkMsgEntity entity : new ArrayList<TalkMsgEntity>((List<TalkMsgEntity>) request.getData())) {
                mDbManager.save(entity);
            }
            // Only LOAD gets a response; every other key, unknown ones included, returns null.
            return null;
        case DELETE_ALL:
            mDbManager.deleteAll(TalkMsgEntity.class);
            return null;
        case REFRESH:
            // After a logout the messages go, and so do the module apps' saved login and user name and photo.
            mDbManager.deleteAll(TalkMsgEntity.class);
            Context context = AbsApplication.getApplication();
            LoginManager.getInstance(context).recordLoginMsg("", "", 0);
            // commit writes synchronously on the calling thread.
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("USER_NAME").remove("USER_PHOTO").commit();
            return null;
        default:
            return null;
        }
    }
}
