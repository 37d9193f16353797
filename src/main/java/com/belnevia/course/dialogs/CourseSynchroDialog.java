/*
 * Shows a centered confirmation dialog of fixed width. OK calls doNativeMethod and cancel calls
 * doNativeCancelMethod on the callback given in setData, and each button closes the dialog
 * afterwards. setData can replace the title and button labels, and it must run after onCreate
 * because it uses views found there.
 */
package com.belnevia.course.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.course.R;

public class CourseSynchroDialog extends Dialog {

	private TextView titleText;
	private Button okBtn,cancelBtn;
	private ICourseSynchro iCourseSynchro;
	
	public interface ICourseSynchro{
		public void doNativeMethod();
		public void doNativeCancelMethod();
	}

	
	public CourseSynchroDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_main_synchro_dialog);
		initWindow();
		initView();
	}
	
	private void initWindow(){
		WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
		// The width comes from a dimension resource, unlike the full-width bottom dialogs.
		p.width = getContext().getResources().getDimensionPixelSize(R.dimen.course_synchro_dialog_width);
		p.gravity = Gravity.CENTER;
		getWindow().setAttributes(p);
	}
	
	private void initView(){
		titleText = (TextView) findViewById(R.id.course_more_is_selected);
		okBtn = (Button) findViewById(R.id.course_synchro_ok_btn);
		cancelBtn = (Button) findViewById(R.id.course_synchro_cancel);
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A missing callback still lets either button close the dialog.
				if(iCourseSynchro!=null){
					iCourseSynchro.doNativeMethod();
				}
				CourseSynchroDialog.this.dismiss();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(iCourseSynchro!=null){
					iCourseSynchro.doNativeCancelMethod();
				}
				CourseSynchroDialog.this.dismiss();
			}
		});
	}
	
	public void setData(String title,String oktext,String cancelText,ICourseSynchro iCourseSynchro){
		this.iCourseSynchro =  iCourseSynchro;
		// Null or empty texts keep the labels from the layout, so callers can override just some
		// of them.
		if(!TextUtils.isEmpty(title)){
			titleText.setText(title);
		}
		if(!TextUtils.isEmpty(oktext)){
			okBtn.setText(oktext);
		}
		if(!TextUtils.isEmpty(cancelText)){
			cancelBtn.setText(cancelText);
		}
	}
	
	
}
