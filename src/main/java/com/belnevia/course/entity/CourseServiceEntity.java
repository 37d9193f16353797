package com.belnevia.course.entity;

/**
 * The course sent as the userCourse parameter of saveOrUpdateCourse (Gson JSON). The id is only
 * written when it was set, so a new course goes out without one.
 */
public class CourseServiceEntity {

	/**
	 * Gson leaves null fields out by default, which is why a course that was never given an id
	 * goes out without one.
	 */
	private Integer id;
	private String name;
	private String teacher;
	private String classroom;
	private String lessons;
	private String weeks;
	private String week;
	private String beginTime;
	private String endTime;
	private String year;
	private String term;

	public int getId() {
		// Reads 0 for an unset id.
		return id == null ? 0 : id;
	}

	/**
	 * Any call, even with 0, sets the id, so it will then be written.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public void setClassroom(String classroom) {
		this.classroom = classroom;
	}

	public String getLessons() {
		return lessons;
	}

	public void setLessons(String lessons) {
		this.lessons = lessons;
	}

	public String getWeeks() {
		return weeks;
	}

	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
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
}
