/*
 * Card record with three text fields, built from one JSON object by resloveData and serialisable
 * so it can be handed between components as a whole.
 */
package com.belnevia.campuscard.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One card record: type, amount and time, all text.
 */
public class CampusCardItemEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String amount;
	private String time;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Missing keys become empty strings.
	 */
	public static CampusCardItemEntity resloveData(JSONObject json) {
		CampusCardItemEntity itemEntity = new CampusCardItemEntity();
		// If a getString call throws, the exception is only printed: fields set before it keep
		// their values, later ones stay null, and the object is still returned.
		try {
			itemEntity.setType(json.has("type") ? json.getString("type") : "");
			itemEntity.setAmount(json.has("amount") ? json.getString("amount") : "");
			itemEntity.setTime(json.has("time") ? json.getString("time") : "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemEntity;
	}
}
