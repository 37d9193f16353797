/*
 * Stand-in server (test scope): OVersionService over the data file's "versions", TClientVersion fields
 * (published ones have publishFlag 1). An update check offers the highest published number of the OS
 * above the client's.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.internal.version.TClientVersion;
import com.belnevia.scc.api.internal.version.TNewVersionFlag;
import com.belnevia.scc.api.internal.version.TUpgradeInfo;
import com.belnevia.scc.api.open.version.OVersionService;
import com.google.gson.JsonObject;

public class VersionHandler implements OVersionService.Iface {
    private final Store store;

    public VersionHandler(Store store) {
        this.store = store;
    }

    @Override
    public TUpgradeInfo getUpgradeInfo(String version, TOSType osType) {
        TUpgradeInfo info = new TUpgradeInfo();
        for (JsonObject v : store.find("versions", v -> v.get("osType").getAsString().equals(osType.name())
                && v.get("publishFlag").getAsInt() == 1)) {
            String number = v.get("number").getAsString();
            if (compare(number, version) > 0
                    && (info.getClientVersion() == null || compare(number, info.getClientVersion().getNumber()) > 0)) {
                info.setClientVersion(store.as(v, TClientVersion.class));
                info.setNewVersionFlag(TNewVersionFlag.NEW);
            }
        }
        return info;
    }

    /** Compares dotted version numbers part by part ("4.10" above "4.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
