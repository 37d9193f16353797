package com.belnevia.classroom.utils;

/** Manifest meta-data for the classroom module: the SDK's reader (getMetaString, getConfigMap). */
public class AppUtils extends com.belnevia.sdk.model.guice.util.AppUtils {
}
