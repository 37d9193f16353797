/*
 * Shows the app authorization screen: it inflates the login_app_auth_main layout and takes its
 * title bar background colour from the current theme setting.
 */
package com.belnevia.zgmzdx.activity.login;

import android.os.Bundle;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

/**
 * 应用授权界面
 *
 */
public class AppAuthActivity extends AbsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_app_auth_main);
		
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
	}

}
