package com.belnevia.sdk.model.otto;

/** The app's event bus. ClientModule binds the one instance; no code posts to it or subscribes yet. */
public class Bus {
}
