/*
 * Shows the app's about screen: onCreate sets the layout, finds the version label and fills it
 * with the app_version string plus a fixed version text, while the title-bar hooks supply the back
 * and home layouts, the about title and a background taken from the current theme setting.
 */
package com.belnevia.zgmzdx.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

public class AboutActivity extends AbsFragmentActivity {
	
	private TextView aboutVersion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about);
		
		// findView has to run first, since fillView writes into the label it looks up.
		findView();
		fillView();
	}

	@Override
	public int getTitleOperation() {
		return 3;
	}
	
	@Override
	public int returnBackView() {
		return R.layout.titlebar_back;
	}

	@Override
	public int returnActionView() {
		return R.layout.titlebar_home;
	}

    @Override
    public CharSequence returnTitleName() {
        return getString(R.string.about);
    }
    @Override
    public void onBackAction() {
    	finish();
    }
	private void findView() {
    	aboutVersion = (TextView)findViewById(R.id.about_version);
	}
	
	private void fillView() {
		aboutVersion.setText(getString(R.string.app_version) + "4.3.0");
	}
	public int returnTitlteBackground(){
		return ThemeSettingConfig.getThemeTitleId(this);
	}
}
