package com.belnevia.campuscard.util;

/** Manifest meta-data for the campus card module: the SDK's reader (getMetaString, getConfigMap). */
public class AppUtils extends com.belnevia.sdk.model.guice.util.AppUtils {
}
