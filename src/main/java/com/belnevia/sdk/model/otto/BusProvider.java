package com.belnevia.sdk.model.otto;

/** Holds the one Bus of the app. */
public class BusProvider {
    /**
     * Created with the class, so every caller gets the same Bus.
     */
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
