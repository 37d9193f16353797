package com.belnevia.salary.util;

/** Manifest meta-data for the salary module: the SDK's reader (getMetaString, getConfigMap). */
public class AppUtils extends com.belnevia.sdk.model.guice.util.AppUtils {
}
