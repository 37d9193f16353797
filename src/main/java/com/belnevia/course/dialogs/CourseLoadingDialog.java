package com.belnevia.course.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.belnevia.course.R;

/**
 * Centred "syncing" dialog shown while the timetable is synchronised with the server.
 */
public class CourseLoadingDialog extends Dialog {

	/**
	 * The theme decides the look; the caller supplies it.
	 */
	public CourseLoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set here, so it is applied when the dialog is first shown.
		setContentView(R.layout.course_loading_dialog);
	}
}
