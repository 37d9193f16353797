/*
 * Parses one month's page of card entries from JSON: the year and month, the incoming and outgoing
 * totals, the paging counters and the entries themselves. A missing year defaults to 1970, a
 * missing month to 1, missing counters to 0 and missing totals to empty strings. Parse errors are
 * printed and the partly filled entity is returned.
 */
package com.belnevia.campuscard.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampusCardMonthEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int year;
	private int month;
	private String amountIn;
	private String amountOut;
	/**
	 * The paging fields are copied straight from the payload; nothing here checks pageNo against
	 * totalPage.
	 */
	private int pageNo;
	private int totalPage;
	private int totalCount;
	private List<CampusCardItemEntity> itemList;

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

	public String getAmountIn() {
		return amountIn;
	}

	public void setAmountIn(String amountIn) {
		this.amountIn = amountIn;
	}

	public String getAmountOut() {
		return amountOut;
	}

	public void setAmountOut(String amountOut) {
		this.amountOut = amountOut;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<CampusCardItemEntity> getItemList() {
		return itemList;
	}

	public void setItemList(List<CampusCardItemEntity> itemList) {
		this.itemList = itemList;
	}

	public static CampusCardMonthEntity resloveData(String jsonStr) {
		CampusCardMonthEntity campusCardMonthEntity = new CampusCardMonthEntity();
		try {
			JSONObject json = new JSONObject(jsonStr);
			// These defaults match the adapter's initial year and month.
			campusCardMonthEntity.setYear(json.has("year") ? json.getInt("year") : 1970);
			campusCardMonthEntity.setMonth(json.has("month") ? json.getInt("month") : 1);
			campusCardMonthEntity.setPageNo(json.has("pageNo") ? json.getInt("pageNo") : 0);
			campusCardMonthEntity.setTotalPage(json.has("totalPage") ? json.getInt("totalPage") : 0);
			campusCardMonthEntity.setTotalCount(json.has("totalCount") ? json.getInt("totalCount") : 0);
			campusCardMonthEntity.setAmountIn(json.has("amountIn") ? json.getString("amountIn") : "");
			campusCardMonthEntity.setAmountOut(json.has("amountOut") ? json.getString("amountOut") : "");
			// Unlike the home entity, the list is set only when the key is present, so a payload
			// without items leaves getItemList returning null.
			if(json.has("items")){
				List<CampusCardItemEntity> itemLists = new ArrayList<CampusCardItemEntity>();
				JSONArray itemsArr = json.getJSONArray("items");
				// An empty array still yields an empty, non-null list.
				if (null != itemsArr && itemsArr.length() > 0) {
					for (int i = 0, len = itemsArr.length(); i < len; i++) {
						// Entries are parsed with the same item parser the home payload uses.
						itemLists.add(CampusCardItemEntity.resloveData(itemsArr.getJSONObject(i)));
					}
				}
				campusCardMonthEntity.setItemList(itemLists);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return campusCardMonthEntity;
	}
}
