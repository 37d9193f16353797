/*
 * One month's salary total and its itemised lines, parsed from JSON. resloveDetails parses a
 * string and delegates to reslove, which SalaryHomeEntity also calls for each array element.
 */
package com.belnevia.salary.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工资详细信息
 */
public class SalaryMonths implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 年
	 */
	private String year;

	/**
	 * 月
	 */
	private String month;

	/**
	 * 总工资
	 */
	private String amount;

	/**
	 * 工资明细
	 */
	private List<SalaryItem> salaryItems;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public List<SalaryItem> getSalaryItems() {
		return salaryItems;
	}

	public void setSalaryItems(List<SalaryItem> salaryItems) {
		this.salaryItems = salaryItems;
	}

	/**
	 * 拼装返回的详情
	 * 
	 * @param jsonStr
	 * @return
	 */

	public static SalaryMonths resloveDetails(String jsonStr) {
		// Stays null when the string cannot be parsed, unlike reslove, which always returns an
		// object.
		SalaryMonths salaryMonths = null;
		try {
			JSONObject smArrJson = new JSONObject(jsonStr);
			salaryMonths = reslove(smArrJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return salaryMonths;
	}

	public static SalaryMonths reslove(JSONObject smArrJson) {
		SalaryMonths salaryMonths = new SalaryMonths();
		try {
			// Missing year, month or amount keys become empty strings.
			salaryMonths
					.setYear(smArrJson.has("year") ? smArrJson.getString("year")
							: "");
			salaryMonths.setMonth(smArrJson.has("month") ? smArrJson
					.getString("month") : "");
			salaryMonths.setAmount(smArrJson.has("amount") ? smArrJson
					.getString("amount") : "");
			// 判断这个字段 salarys
			if (smArrJson.has("salarys")) {
				JSONArray sArr = smArrJson.getJSONArray("salarys");
				List<SalaryItem> lsi = new ArrayList<SalaryItem>();
				// Each salarys element becomes a SalaryItem whose missing amount or type is an
				// empty string.
				for (int j = 0, slen = sArr.length(); j < slen; j++) {
					SalaryItem si = new SalaryItem();
					si.setAmount(sArr
							.getJSONObject(j)
							.has("amount") ? sArr.getJSONObject(j).getString(
							"amount") : "");
					si.setType(sArr
							.getJSONObject(j)
							.has("type") ? sArr.getJSONObject(j).getString(
							"type") : "");
					lsi.add(si);
				}
				// Assigned only after the whole array is read, so an exception partway through
				// leaves salaryItems null while year, month and amount stay set.
				salaryMonths.setSalaryItems(lsi);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return salaryMonths;
	}

}
