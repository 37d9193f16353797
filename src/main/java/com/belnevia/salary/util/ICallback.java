/*
 * Result callback where success gets a string code and failure an int code plus a status
 * description.
 */
package com.belnevia.salary.util;

public interface ICallback {
	public void onSuccess(String ret, String retcode, Object... objs);
	public void onFailed(String ret, int retcode, String statusdes, Object... objs);
}
