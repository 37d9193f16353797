/*
 * Holds one person's salary summary and a list of per-month records, built from a JSON string.
 * resloveSalary reads the top-level string fields, then passes each salaryMonths array element to
 * SalaryMonths.reslove.
 */
package com.belnevia.salary.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工资条实体主体信息
 */
public class SalaryHomeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 身份证
	 */
	private String idsNo;

	/**
	 * 银行卡
	 */
	private String payCard;

	/**
	 * 工资
	 */
	private String salary;

	private List<SalaryMonths> salaryMonths;

	public List<SalaryMonths> getSalaryMonths() {
		return salaryMonths;
	}

	public void setSalaryMonths(List<SalaryMonths> salaryMonths) {
		this.salaryMonths = salaryMonths;
	}

	public String getIdsNo() {
		return idsNo;
	}

	public void setIdsNo(String idsNo) {
		this.idsNo = idsNo;
	}

	public String getPayCard() {
		return payCard;
	}

	public void setPayCard(String payCard) {
		this.payCard = payCard;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	/**
	 * 拼装返回的JSON
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static SalaryHomeEntity resloveSalary(String jsonStr) {
		SalaryHomeEntity homeEntity = new SalaryHomeEntity();
		try {
			// Invalid JSON is printed and an entity with every field null is returned; the method
			// itself never returns null.
			JSONObject json = new JSONObject(jsonStr);
			// An absent key becomes an empty string, whereas an absent salaryMonths array leaves
			// the list null.
			homeEntity.setIdsNo(json.has("idsNo") ? json.getString("idsNo")
					: "");
			homeEntity.setPayCard(json.has("payCard") ? json
					.getString("payCard") : "");
			homeEntity
					.setSalary(json.has("salary") ? json.getString("salary")
							: "");
			// 判断这个字段 SalaryMonths
			if (json.has("salaryMonths")) {
				JSONArray smArr = json.getJSONArray("salaryMonths");
				List<SalaryMonths> lsm = new ArrayList<SalaryMonths>();
				for (int i = 0, len = smArr.length(); i < len; i++) {
					JSONObject smArrJson = smArr.getJSONObject(i);
					// reslove catches its own errors, so a malformed month yields a partly filled
					// record. A non-object element instead jumps to the outer catch and the list
					// is never set.
					SalaryMonths sm = SalaryMonths.reslove(smArrJson);
					lsm.add(sm);
				}
				homeEntity.setSalaryMonths(lsm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return homeEntity;
	}
}
