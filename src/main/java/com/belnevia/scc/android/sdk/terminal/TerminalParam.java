package com.belnevia.scc.android.sdk.terminal;

/** The identity of this device and client build. */
public class TerminalParam {
    /**
     * Set only; this class offers no getters and checks neither value.
     */
    private String imei;
    private String version;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
