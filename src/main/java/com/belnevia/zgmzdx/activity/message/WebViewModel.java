package com.belnevia.zgmzdx.activity.message;

import android.content.Context;
import android.webkit.WebView;

import com.belnevia.zgmzdx.entity.TalkMsgEntity;

/**
 * The body of a system message, which the server sends as HTML, shown under its title.
 */
public class WebViewModel extends WebView {

	public WebViewModel(Context context) {
		super(context);
		// Colour 0 is fully transparent, so whatever lies under the message shows through.
		setBackgroundColor(0);
	}

	public void setEntity(TalkMsgEntity entity) {
		// The body is read as UTF-8 HTML; with no base URL its relative links have nothing to
		// resolve against.
		loadDataWithBaseURL(null, entity.getBody(), "text/html", "utf-8", null);
	}
}
