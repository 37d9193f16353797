/*
 * Holds one launcher application entry: its title, icon, database id, remote URLs, run and operate
 * types and display order. It copies those fields into ContentValues under fixed column names so a
 * caller can write the entry to a database.
 */
package com.belnevia.zgmzdx.provider;

import android.content.ContentValues;
import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * This class represents the actual Applications.
 * 
 */
public class ApplicationInfo implements Serializable{

	public static final long NO_ID = -1L;

	/**
	 * The application name.
	 */
	public String title;// 应用标题

	/**
	 * A bitmap of the icon.
	 */
	public Bitmap iconBitmap;

	/**
	 * The id in the database for this item
	 */
	public long id;

	public long appId;
	public int unReadNum;
	public String iconUrl;
	public String intallUrl;
	public String openUrl;
	public int runType;
	public int operateType;

	/**
	 * 应用的排列顺序
	 */
	public int index;
	public String packFileName = "";

	public ApplicationInfo() {
	}

	public void setIcon(Bitmap icon) {
		this.iconBitmap = icon;
	}

	public void onAddToDatabase(ContentValues values) {
		values.put("index_order", index);
		writeBitmap(values, iconBitmap);
	}

	/**
	 * Writes the descriptive columns and then calls onAddToDatabase, so a full write also includes
	 * index_order. The id, unReadNum and packFileName fields are not written by either method.
	 */
	public void onAddtoDatabaseAll(ContentValues values) {
		values.put("app_id", appId);
		values.put("title", title);
		values.put("icon_url", iconUrl);
		values.put("install_url", intallUrl);
		values.put("open_url", openUrl);
		values.put("run_type", runType);
		values.put("operate_type", operateType);
		onAddToDatabase(values);
	}

	private void writeBitmap(ContentValues values, Bitmap bitmap) {
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
