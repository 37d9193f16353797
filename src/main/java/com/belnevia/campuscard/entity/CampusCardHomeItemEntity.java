package com.belnevia.campuscard.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One month tile of the home page: year, month (1-12) and the month's amount.
 */
public class CampusCardHomeItemEntity implements Serializable {

	/**
	 * Kept fixed so serialised tiles stay readable while the class changes compatibly.
	 */
	private static final long serialVersionUID = 1L;

	private int year;
	private int month;
	private String amount;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * Missing numbers default to 1970 and 1, as in CampusCardMonthEntity; a missing amount to "".
	 */
	public static CampusCardHomeItemEntity resloveData(JSONObject json) {
		// Never returns null; on a parse error the tile keeps what was set before the failure.
		CampusCardHomeItemEntity itemEntity = new CampusCardHomeItemEntity();
		try {
			// getInt also accepts numeric strings such as "2015"; a non-numeric value throws,
			// leaving year 0 and month and amount unset.
			itemEntity.setYear(json.has("year") ? json.getInt("year") : 1970);
			itemEntity.setMonth(json.has("month") ? json.getInt("month") : 1);
			itemEntity.setAmount(json.has("amount") ? json.getString("amount") : "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemEntity;
	}
}
