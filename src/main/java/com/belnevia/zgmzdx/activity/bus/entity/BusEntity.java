package com.belnevia.zgmzdx.activity.bus.entity;

/**
 * One direction row of the bus home: the direction id and its name.
 */
public class BusEntity {
	/**
	 * directionId is 0 and directionName null until set.
	 */
	private long directionId;
	private String directionName;

	public long getDirectionId() {
		return directionId;
	}

	public void setDirectionId(long directionId) {
		this.directionId = directionId;
	}

	public String getDirectionName() {
		return directionName;
	}

	public void setDirectionName(String directionName) {
		this.directionName = directionName;
	}
}
