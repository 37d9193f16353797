package com.belnevia.course.entity;

import java.io.Serializable;

/**
 * The user's school year, term and the date (yyyy-MM-dd) of the Monday of week 1.
 */
public class UserTermEntity implements Serializable {

	/**
	 * Kept fixed so serialised terms stay readable.
	 */
	private static final long serialVersionUID = 1L;

	private String year;
	private String term;
	/**
	 * Kept as text in yyyy-MM-dd form; week numbers count from this Monday.
	 */
	private String date;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
