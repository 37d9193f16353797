/*
 * Single-method interface whose implementer returns a string each time onEventChanged is called.
 */
package com.belnevia.course.utils;

public interface IOnEvent {
	public String onEventChanged();
}
