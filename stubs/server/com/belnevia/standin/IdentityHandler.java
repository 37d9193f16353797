/*
 * Stand-in server (test scope): OIdentityService. Accounts come from the data file's "accounts":
 * {"id","name","password","user":{OUser fields},"attributes":{name:value}}.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.internal.identity.TUser;
import com.belnevia.scc.api.internal.identity.TUserDataOptions;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class IdentityHandler implements OIdentityService.Iface {
    private final Store store;

    public IdentityHandler(Store store) {
        this.store = store;
    }

    @Override
    public String login(TCredential credential, Long ttl) {
        return store.login(credential.getName(), credential.getValue());
    }

    /** The JSON twin (LoginManager): params credential (JSON) and ttl. */
    public String login(Form form) {
        TCredential credential = form.json("credential", TCredential.class);
        return store.login(credential.getName(), credential.getValue());
    }

    @Override
    public Boolean logout() {
        store.logout();
        return Boolean.TRUE;
    }

    @Override
    public OUser getSimpleUser() {
        return store.as(store.account().get("user"), OUser.class);
    }

    @Override
    public void updateSimpleUser(OUser user) {
        JsonObject account = store.account();
        JsonObject u = store.tree(user);
        u.add("id", account.get("id"));
        account.add("user", u);
    }

    /** The account's user with its attributes (the only data options the app asks for). */
    @Override
    public TUser getUser(TUserDataOptions options) {
        OUser u = getSimpleUser();
        TUser t = new TUser();
        t.setId(u.getId());
        t.setNickname(u.getNickname());
        t.setIdsNo(u.getIdsNo());
        t.setGender(u.getGender());
        t.setAvatar(u.getAvatar());
        t.setAttributes(attributes());
        return t;
    }

    @Override
    public Map<String, String> getUserAttributes(Set<String> keys) {
        Map<String, String> all = attributes();
        if (keys != null) {
            all.keySet().retainAll(keys);
        }
        return all;
    }

    @Override
    public void setUserAttributes(Map<String, String> attributes) {
        Map<String, String> all = attributes();
        all.putAll(attributes);
        store.account().add("attributes", store.tree(all));
    }

    private Map<String, String> attributes() {
        JsonObject a = store.account().getAsJsonObject("attributes");
        Map<String, String> m = a == null ? null : store.as(a, new TypeToken<Map<String, String>>() { }.getType());
        return m == null ? new HashMap<>() : m;
    }
}
