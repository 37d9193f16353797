/*
 * Lets the user switch the app's display language between Chinese and English. On creation it
 * reads a stored flag and shows a check image on the matching row. Tapping the other row applies
 * the new locale to the app's resources and saves the flag. It then opens a main screen chosen by
 * the theme, calls AppExit and closes itself. The static helpers apply a locale and read or write
 * the stored flag from any Context.
 */
package com.belnevia.zgmzdx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.service.AppManager;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.entity.PushEntity;

import java.util.Locale;

public class LanguageActivity extends AbsActivity {

	private ImageView languageChina;
	private ImageView languageEnglish;
	private LinearLayout cnLayout;
	private LinearLayout enLayout;

	private Context context;
	private PushEntity mPushEntity;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.language);

		findView();

	}

	private void findView() {

		languageChina = (ImageView) findViewById(R.id.language_cn_img);
		languageEnglish = (ImageView) findViewById(R.id.language_en_img);
		// Any stored value other than "english", including the "chinese" default returned when
		// nothing is saved, marks the Chinese row as selected.
		if ("english".equals(getLanguageFlag(context))) {
			languageChina.setVisibility(View.INVISIBLE);
			languageEnglish.setVisibility(View.VISIBLE);
		} else {
			languageChina.setVisibility(View.VISIBLE);
			languageEnglish.setVisibility(View.INVISIBLE);
		}

		cnLayout = (LinearLayout) findViewById(R.id.language_cn_layout);
		enLayout = (LinearLayout) findViewById(R.id.language_en_layout);

		cnLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The check image's visibility doubles as the selection state: if Chinese is
					// already active, only the prompt toast is shown and nothing changes.
					if (languageChina.getVisibility() == View.VISIBLE) {
						ToastUtils.showToast(LanguageActivity.this,
								getString(R.string.lang_prompt),
								Gravity.CENTER, 3000);
					} else {
						languageChina.setVisibility(View.VISIBLE);
						languageEnglish.setVisibility(View.INVISIBLE);

						// The locale is applied and saved before toMainActivity runs, so both are
						// in place before the next screen is launched.
						switchLanguage(Locale.CHINESE, context);
						setLanguageFlag("chinese", context);

						toMainActivity();
                        AppManager.getAppManager().AppExit(LanguageActivity.this,true);
						finish();
					}
				} catch (Exception e) {
				}

			}
		});

		enLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Mirrors the Chinese handler: a tap on the already-selected English row only
					// shows the prompt toast.
					if (languageEnglish.getVisibility() == View.VISIBLE) {
						ToastUtils.showToast(LanguageActivity.this,
								getString(R.string.lang_prompt),
								Gravity.CENTER, 3000);
					} else {
						languageChina.setVisibility(View.INVISIBLE);
						languageEnglish.setVisibility(View.VISIBLE);
						switchLanguage(Locale.ENGLISH, context);
						setLanguageFlag("english", context);

						toMainActivity();
                        AppManager.getAppManager().AppExit(LanguageActivity.this,true);
						finish();
					}
				} catch (Exception e) {
				}
			}
		});

	}

	/**
	 * 切换显示语言
	 * 
	 * @param locale
	 * @param context
	 */
	public static void switchLanguage(Locale locale, Context context) {
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// Setting config.locale and passing the config back through updateConfiguration changes
		// which localized resources later lookups through this context's Resources return.
		config.locale = locale;
		resources.updateConfiguration(config, dm);
	}

	/**
	 * 设置 标识当前语言的标识
	 * 
	 * @param flag
	 * @param context
	 */
	public static void setLanguageFlag(String flag, Context context) {

		// The preferences file and the key inside it share the name "lan_flag"; commit writes
		// synchronously, so the flag is stored before the caller goes on to exit.
		SharedPreferences flagLan = context.getSharedPreferences(
				"lan_flag", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = flagLan.edit();
		editor.putString("lan_flag", flag);
		editor.commit();
	}

	/**
	 * 获取 标识当前语言的标识
	 * 
	 */
	public static String getLanguageFlag(Context context) {

		SharedPreferences flagLan = context.getSharedPreferences("lan_flag",
				Context.MODE_PRIVATE);

		// When no flag has been saved yet, "chinese" is returned.
		return flagLan.getString("lan_flag", "chinese");
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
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
	public CharSequence returnTitleName() {
		return getString(R.string.user_setting_language);
	}

	@Override
	public void onBackAction() {
		finish();
	}

	private void toMainActivity() {
		// The notice extra from the launching intent is passed on as is and is null when the
		// intent did not carry it.
		mPushEntity = (PushEntity) getIntent()
				.getSerializableExtra("EXTRA_NOTICE");

		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_NOTICE", mPushEntity);
		// Theme 0 starts MainActivity with the notice bundle; any other theme starts
		// StyleTabMainActivity without it.
		if (ThemeSettingConfig.getTheme(this) == 0) {
			doActivity(MainActivity.class, bundle);
		}else {
			doActivity(StyleTabMainActivity.class);
		}
		finish();
	}
}
