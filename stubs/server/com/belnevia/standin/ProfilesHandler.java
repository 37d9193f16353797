/*
 * Stand-in server (test scope): OProfilesService over the data file's "profiles" (one per page type: TProfilesIndexField
 * fields plus "content", the page's HTML), "profilesIndex" ({"fileId"} of the school logo) and "profileDepartments"
 * (TDepartment fields plus "info", the department page's HTML).
 */
package com.belnevia.standin;

import com.belnevia.scc.api.internal.standard.TDepartment;
import com.belnevia.scc.api.open.profiles.OProfilesService;
import com.belnevia.scc.api.open.profiles.TProfiles;
import com.belnevia.scc.api.open.profiles.TProfilesIndex;
import com.belnevia.scc.api.open.profiles.TProfilesIndexField;
import com.belnevia.scc.api.open.profiles.TProfilesType;
import com.google.gson.JsonObject;

import java.util.List;

public class ProfilesHandler implements OProfilesService.Iface {
    private final Store store;

    public ProfilesHandler(Store store) {
        this.store = store;
    }

    @Override
    public TProfilesIndex index() {
        TProfilesIndex index = new TProfilesIndex();
        for (JsonObject o : store.list("profilesIndex")) {
            index.setFileId(o.get("fileId").getAsLong());
        }
        List<JsonObject> all = store.list("profiles");
        index.setFields(store.page(all, null, null, TProfilesIndexField.class));
        return index;
    }

    @Override
    public TProfiles getProfiles(TProfilesType type) {
        TProfiles profiles = new TProfiles();
        profiles.setType(type);
        for (JsonObject o : store.find("profiles", o -> o.get("type").getAsString().equals(type.name()))) {
            profiles.setContent(o.get("content").getAsString());
        }
        return profiles;
    }

    @Override
    public List<TDepartment> queryDepartments() {
        return store.page(store.list("profileDepartments"), null, null, TDepartment.class);
    }

    @Override
    public String getDepartmentInfo(Long departmentId) {
        JsonObject d = store.get("profileDepartments", departmentId);
        if (d == null) {
            throw Store.error(404, "没有该院系");
        }
        return d.get("info").getAsString();
    }
}
