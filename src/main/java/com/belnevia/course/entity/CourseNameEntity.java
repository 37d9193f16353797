/*
 * Serialisable course-name record; year and term have setters but no getters, so only id and name
 * can be read back through the class.
 */
package com.belnevia.course.entity;

import java.io.Serializable;

/**
 * One course name of the term's catalogue.
 */
public class CourseNameEntity implements Serializable {

	/**
	 * Fixed serialVersionUID for serialised copies.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String year;
	private String term;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setTerm(String term) {
		this.term = term;
	}
}
