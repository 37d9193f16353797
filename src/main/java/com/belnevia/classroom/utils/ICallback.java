/*
 * Receives POST results: the data on state 0, otherwise the state and the message.
 */
package com.belnevia.classroom.utils;

public interface ICallback {
    public void onSuccess(String url, String data, Object... objs);

    public void onFailed(String url, int state, String msg, Object... objs);

}
