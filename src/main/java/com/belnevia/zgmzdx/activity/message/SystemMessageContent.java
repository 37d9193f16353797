/*
 * Row content for one message that shows the subject in a title and, when a body exists, adds a
 * WebViewModel child to the lower part. The child views are looked up in onFinishInflate, so this
 * view must be inflated from a layout holding those ids before setEntity is called.
 */
package com.belnevia.zgmzdx.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.entity.TalkMsgEntity;

public class SystemMessageContent extends LinearLayout {

	private TextView title;
	private Context context;
	private LinearLayout upLayout,downLayout;
	
	
	public SystemMessageContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){
		this.context = context;
	}

	public SystemMessageContent(Context context) {
		this(context,null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		title = (TextView) findViewById(R.id.title);
		upLayout = (LinearLayout) findViewById(R.id.upPart);
		downLayout = (LinearLayout) findViewById(R.id.downPart);
	}
	
	public void setEntity(TalkMsgEntity entity){
		title.setText(entity.getSubject());
		// Clears the previous child first, so that reusing this view for another message does not
		// stack a second WebViewModel under the old one.
		downLayout.removeAllViewsInLayout();
		if(TextUtils.isEmpty(entity.getBody())){
			//如果内容不存在，把title下面空缺出来的边距去掉
			title.setPadding(0, 0, 0, 0);
			downLayout.setVisibility(View.GONE);
		}else{
			//如果消息内容存在，给title添加个边距
			title.setPadding(0, 0, 0 ,10);
			downLayout.setVisibility(View.VISIBLE);
			// A new child is built from the stored context on each call, and its entity is set
			// after it has been added to the layout.
			WebViewModel webView = new WebViewModel(context);
			LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			webView.setLayoutParams(lp);
			downLayout.addView(webView);
			webView.setEntity(entity);
		}
	}
	
}
