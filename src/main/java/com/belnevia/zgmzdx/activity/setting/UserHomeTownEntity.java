package com.belnevia.zgmzdx.activity.setting;

/** A province or city of the district list: its name and its district code. */
public class UserHomeTownEntity {
	private String name;
	/**
	 * The district code; a province's code is what its cities carry as CODE_PARENT.
	 */
	private String pcode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}
