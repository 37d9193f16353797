package com.belnevia.zgmzdx.activity.scenery.entity;

import com.belnevia.scc.api.open.campusView.TImageView;

/**
 * One photo in a column of the waterfall: its display size and its index in the whole list.
 */
public class ImageEntity {
	private int width;
	private int height;
	/**
	 * The index in the whole list, not in the column, so a tap in any column maps back to its list
	 * item.
	 */
	private int position;
	private TImageView imageEntity;

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public TImageView getImageEntity() {
		return imageEntity;
	}

	public void setImageEntity(TImageView imageEntity) {
		this.imageEntity = imageEntity;
	}
}
