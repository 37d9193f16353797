/*
 * Holds one timetable row: a 1-based lesson span taken from its anchor course, plus the courses
 * placed in that row. assembleCourseList creates rows with the course constructor and adds courses
 * to them through isContained.
 */
package com.belnevia.course.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseWeekEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * These defaults span all 12 lessons; the course constructor overwrites them.
	 */
	public int first = 1;
	public int last = 12;
	private boolean isClick;
	private boolean isAdd;
	private String label;
	private CourseEntity courseEntity;
	private List<CourseEntity> courseList = new ArrayList<CourseEntity>();
	
	public CourseWeekEntity(){
		
	}
	
	public CourseWeekEntity(CourseEntity courseEntity){
		this.courseEntity = courseEntity;
		// For example, lessons "00110" give first 3 and last 4.
		this.first = courseEntity.getLessons().indexOf("1") + 1;
		this.last = courseEntity.getLessons().lastIndexOf("1") + 1;
		courseList.add(courseEntity);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isClick() {
		return isClick;
	}

	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}

	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public CourseEntity getCourseEntity() {
		return courseEntity;
	}

	public void setCourseEntity(CourseEntity courseEntity) {
		this.courseEntity = courseEntity;
	}

	public List<CourseEntity> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<CourseEntity> courseList) {
		this.courseList = courseList;
	}
	
	public boolean isContained(CourseEntity courseEntity){
		int index = courseEntity.getLessons().indexOf("1") + 1;
		int indexEnd = courseEntity.getLessons().lastIndexOf("1") + 1;
		// True when the course's span overlaps the row's: the course starts inside the row, or the
		// row's start or end falls inside the course. A matching course is also appended to
		// courseList, which is recreated if it was set to null.
		if (first <= index && index <= last || index <= first && first <= indexEnd || index <= last && last <= indexEnd) {
			if(this.courseList == null){
				this.courseList = new ArrayList<CourseEntity>();
			}
			this.courseList.add(courseEntity);
			return true;
		}
		return false;
	}
	
}
