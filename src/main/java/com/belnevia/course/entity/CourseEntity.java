/*
 * Mutable serialisable record of one timetable course: fifteen fields, each with a getter and a
 * setter, and no logic, so no value is checked, trimmed or defaulted here.
 */
package com.belnevia.course.entity;

import java.io.Serializable;

/**
 * One course of the user's timetable, as stored in the local course table and shown on screen.
 */
public class CourseEntity implements Serializable {

	/**
	 * The fixed serialVersionUID lets serialised copies load after compatible field changes;
	 * changing it makes earlier serialised copies fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id is a primitive int, so an unset id reads as 0, while CourseServiceEntity can leave its id
	 * unset.
	 */
	private int id;
	private String name;
	private String teacher;
	private String classroom;
	private String week;
	private String weeks;
	/**
	 * lessons, beginTime and endTime are free text; any format or ordering between them is up to
	 * the callers.
	 */
	private String lessons;
	private String beginTime;
	private String endTime;
	private String eduNo;
	private String year;
	private String term;
	private String updateAt;
	/**
	 * isSysData is text, not a boolean, so tests on it must match the exact string stored.
	 */
	private String isSysData;
	private String token;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public String getClassroom() {
		return classroom;
	}

	public void setClassroom(String classroom) {
		this.classroom = classroom;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getWeeks() {
		return weeks;
	}

	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}

	public String getLessons() {
		return lessons;
	}

	public void setLessons(String lessons) {
		this.lessons = lessons;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEduNo() {
		return eduNo;
	}

	public void setEduNo(String eduNo) {
		this.eduNo = eduNo;
	}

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

	public String getUpdateAt() {
		return updateAt;
	}

	public void setUpdateAt(String updateAt) {
		this.updateAt = updateAt;
	}

	public String getIsSysData() {
		return isSysData;
	}

	public void setIsSysData(String isSysData) {
		this.isSysData = isSysData;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
