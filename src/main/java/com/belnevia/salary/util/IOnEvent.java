package com.belnevia.salary.util;

/**
 * 事件通知
 * 
 */
public interface IOnEvent {
	/**
	 * 当事件发生改变时，调用其函数，返回改变事件名
	 * 
	 * @return
	 */
	public String onEventChanged();
}
