/*
 * Parses the card home JSON into one entity holding the identifiers, balance, a display status, a
 * loss URL, the recent entries and the per-month summaries. Missing string keys become empty
 * strings and missing arrays become empty lists, and the status code is replaced by a display
 * label before it is stored. A parse failure is printed and the partly filled entity is returned,
 * so any field not yet reached stays null.
 */
package com.belnevia.campuscard.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampusCardHomeEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String idsNo;
	private String cardNo;
	private String amount;
	private String status;
	private String lossUrl;
	private List<CampusCardItemEntity> itemList;
	private List<CampusCardHomeItemEntity> monthItemList;
	
	public String getLossUrl() {
		return lossUrl;
	}

	public void setLossUrl(String lossUrl) {
		this.lossUrl = lossUrl;
	}

	public String getIdsNo() {
		return idsNo;
	}

	public List<CampusCardHomeItemEntity> getMonthItemList() {
		return monthItemList;
	}

	public void setMonthItemList(List<CampusCardHomeItemEntity> monthItemList) {
		this.monthItemList = monthItemList;
	}

	public void setIdsNo(String idsNo) {
		this.idsNo = idsNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<CampusCardItemEntity> getItemList() {
		return itemList;
	}

	public void setItemList(List<CampusCardItemEntity> itemList) {
		this.itemList = itemList;
	}

	public static CampusCardHomeEntity resloveData(String jsonStr) {
		CampusCardHomeEntity campusCardHomeEntity = new CampusCardHomeEntity();
		try {
			JSONObject json = new JSONObject(jsonStr);
			campusCardHomeEntity.setIdsNo(json.has("idsNo") ? json.getString("idsNo") : "");
			campusCardHomeEntity.setCardNo(json.has("cardNo") ? json.getString("cardNo") : "");
			campusCardHomeEntity.setAmount(json.has("amount") ? json.getString("amount") : "");
			// A missing status key is treated as DISABLED, so it gets the same label as an
			// explicit DISABLED.
			campusCardHomeEntity.setStatus(getStatus(json.has("status") ? json.getString("status") : "DISABLED"));
			campusCardHomeEntity.setLossUrl(json.has("lossUrl") ? json.getString("lossUrl") : "");
			
			List<CampusCardItemEntity> itemLists = new ArrayList<CampusCardItemEntity>();
			// Reused for the months array once the entries array is done.
			JSONArray itemsArr;
			if(json.has("ecardItems")){
				itemsArr = json.getJSONArray("ecardItems");
				// An empty array leaves the list empty rather than null, so callers need no null
				// check once parsing gets this far.
				if (null != itemsArr && itemsArr.length() > 0) {
					for (int i = 0, len = itemsArr.length(); i < len; i++) {
						// Each element must be a JSON object; any other element throws and ends
						// parsing, which leaves both lists unset.
						itemLists.add(CampusCardItemEntity.resloveData(itemsArr.getJSONObject(i)));
					}
				}
			}
			campusCardHomeEntity.setItemList(itemLists);
			
			List<CampusCardHomeItemEntity> monthItemList = new ArrayList<CampusCardHomeItemEntity>();
			if(json.has("ecardMonths")){
				itemsArr = json.getJSONArray("ecardMonths");
				if (null != itemsArr && itemsArr.length() > 0) {
					for (int i = 0, len = itemsArr.length(); i < len; i++) {
						monthItemList.add(CampusCardHomeItemEntity.resloveData(itemsArr.getJSONObject(i)));
					}
				}
			}
			campusCardHomeEntity.setMonthItemList(monthItemList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return campusCardHomeEntity;
	}
	
	/**
	 * Maps the codes DISABLED, ENABLED and LOSE to display labels; empty, null or unrecognized
	 * codes fall back to the DISABLED label.
	 */
	private static String getStatus(String st){
		String status = "停用";
		if(!TextUtils.isEmpty(st)){
			if("DISABLED".equals(st)){
				status = "停用";
			} else if("ENABLED".equals(st)){
				status = "正常";
			} else if("LOSE".equals(st)){
				status = "挂失";
			}
		}
		return status;
	}
}
