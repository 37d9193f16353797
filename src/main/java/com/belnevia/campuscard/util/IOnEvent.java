/*
 * Declares one callback, onEventChanged, which returns a String.
 */
package com.belnevia.campuscard.util;

/**
 * 回调类
 */
public interface IOnEvent {
    public String onEventChanged();
}
