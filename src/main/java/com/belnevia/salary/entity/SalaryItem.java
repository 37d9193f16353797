/*
 * A serializable salary line: the item's name is held in type and its amount in amount, both as
 * plain strings.
 */
package com.belnevia.salary.entity;

import java.io.Serializable;

/**
 * 工资明细项
 */
public class SalaryItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 项目名称
	 */
	private String type;

	/**
	 * 金额
	 */
	private String amount;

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
}
