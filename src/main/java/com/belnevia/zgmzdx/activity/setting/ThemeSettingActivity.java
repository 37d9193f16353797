/*
 * Lets the user pick an app theme from a grid. initData builds theme entries with names and
 * background bitmaps, uses the theme_configuration string resource to choose which of them to
 * list, and hands that shared list to ThemeGridAdapter. The adapter marks the cell whose theme
 * number, derived from its name, equals the number stored in ThemeSettingConfig. Tapping an
 * unmarked cell calls doActivity for that theme's main screen and stores the new theme number with
 * its title background. It then finishes this screen and calls the app manager's AppExit.
 */
package com.belnevia.zgmzdx.activity.setting;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.sdk.service.AppManager;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.activity.StyleTabMainActivity;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.entity.ThemeEntity;

import java.util.ArrayList;
import java.util.List;

public class ThemeSettingActivity extends AbsFragmentActivity {
	private GridView themeGrid;
	private Context mContext;
	/**
	 * The adapter keeps this same list instance, so entries added here are the ones the grid
	 * shows.
	 */
	private List<ThemeEntity> themeList = new ArrayList<ThemeEntity>();
	private ThemeGridAdapter themeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		findView();
		initData();
	}

	private void findView() {
		// The layout is set here, before findViewById, because the grid lookup needs the inflated
		// views.
		setContentView(R.layout.theme_setting);
		themeGrid = (GridView) findViewById(R.id.theme_grid);
	}

	/**
	 * 主题数据加载
	 */
	private void initData() {
		// Bitmap decoding can fail or run out of memory. Both are only logged, and if that happens
		// before the adapter is set, the grid stays empty.
		try {
			ThemeEntity theme1 = new ThemeEntity();
			theme1.setName(getString(R.string.theme_default));
			// The adapter never reads this flag; the marker comes from the stored theme number.
			theme1.setSelected(true);
			theme1.setThemeBg(BitmapFactory.decodeResource(getResources(), R.drawable.com_bg_4));
			ThemeEntity theme2 = new ThemeEntity();
			theme2.setName(getString(R.string.theme_night));
			theme2.setSelected(true);
			theme2.setThemeBg(BitmapFactory.decodeResource(getResources(), R.drawable.com_bg_1));
			
			ThemeEntity theme3 = new ThemeEntity();
			theme3.setName(getString(R.string.theme_color));
			theme3.setSelected(true);
			theme3.setThemeBg(BitmapFactory.decodeResource(getResources(), R.drawable.com_bg_3));
			// 通过读取配置文件,判断数据的显示.
			if (getString(R.string.theme_configuration) != null && !getString(R.string.theme_configuration).equals("")) {
				// A value containing a comma, such as "1,2", lists default and night. Exactly "1"
				// lists default only and "2" night only. Any other value, or an empty one, adds
				// nothing and the grid is empty.
				if (getString(R.string.theme_configuration).contains(",")) {
					themeList.add(theme1);
					themeList.add(theme2);
				}else if(getString(R.string.theme_configuration).equals("1")){
					themeList.add(theme1);
				}else if(getString(R.string.theme_configuration).equals("2")){
					themeList.add(theme2);
				}
			}
			// Keeps a single adapter even if initData ran again; here it runs once, from onCreate.
			if (themeAdapter == null) {
				themeAdapter = new ThemeGridAdapter(themeList, mContext);
				themeGrid.setAdapter(themeAdapter);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description 加载主题数据的适配器
	 */
	class ThemeGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<ThemeEntity> themeList;
		private Context context;

		public ThemeGridAdapter(List<ThemeEntity> list, Context context) {
			super();
			this.context = context;
			this.themeList = list;
		}

		@Override
		public int getCount() {
			return themeList.size();
		}

		@Override
		public Object getItem(int position) {
			return themeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Hoder hoder;
			// Cells are inflated once and their child views cached in a Hoder tag, so recycled
			// cells skip findViewById.
			if (convertView == null) {
				hoder = new Hoder();
				inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.theme_grid_list_item, null);
				hoder.themeIcon = (ImageView) convertView.findViewById(R.id.theme_icon);
				hoder.themeName = (TextView) convertView.findViewById(R.id.theme_name);
				hoder.isSelected = (TextView) convertView.findViewById(R.id.theme_is_selected);
				convertView.setTag(hoder);
			} else {
				hoder = (Hoder) convertView.getTag();
			}
			hoder.themeIcon.setImageBitmap(themeList.get(position).getThemeBg());
			hoder.themeName.setText(themeList.get(position).getName());
			// Status and listener are rebound on every call because a recycled cell may have shown
			// another theme.
			initThemeStatus(position, hoder.isSelected, convertView);
			return convertView;
		}
		
		/**
		 * Maps an entry to its stored theme number by its display name: night gives 1, color gives
		 * 2, and any other name, the default included, gives 0.
		 */
		private int themeNo(int position) {
			String name = themeList.get(position).getName();
			if (name.equals(getString(R.string.theme_night))) return 1;
			if (name.equals(getString(R.string.theme_color))) return 2;
			return 0;
		}

		public void initThemeStatus(final int position, final View view, View convertview){
			final int theme = themeNo(position);
			// 当前主题序号与该项的主题序号相同时显示选中标记
			if(ThemeSettingConfig.getTheme(mContext) == theme){
				view.setVisibility(View.VISIBLE);
			}else{
				view.setVisibility(View.GONE);
			}
			convertview.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// A visible marker means this theme is already current, so only a toast is
					// shown.
					if(view.getVisibility() == View.VISIBLE){
						ToastUtils.showToast(mContext, getString(R.string.ChangeStyle_style_ing), Gravity.CENTER, 3000);
						return;
					}else{
						// The theme number is taken from the tapped theme itself, not from its
						// position in the grid.
						if(theme == 0){
							// Theme 0 opens MainActivity and stores a drawable title background.
							// Themes 1 and 2 open StyleTabMainActivity with a colour; for example,
							// tapping night stores theme 1 with style_tab_color.
							doActivity(MainActivity.class);
							ThemeSettingConfig.setTheme(mContext,theme,R.drawable.com_tit_bg);
						}else if(theme== 1){
							doActivity(StyleTabMainActivity.class);
							ThemeSettingConfig.setTheme(mContext,theme,R.color.style_tab_color);
						}else{
							doActivity(StyleTabMainActivity.class);
							ThemeSettingConfig.setTheme(mContext,theme,R.color.style3_title_color);
						}
						ToastUtils.showToast(mContext, getString(R.string.ChangeStyle_style_alter), Gravity.CENTER, 3000);
						notifyDataSetChanged();
						finish();
						AppManager.getAppManager().AppExit(ThemeSettingActivity.this,true);
					}
				}
				
			});
		}

		class Hoder {
			ImageView themeIcon;
			TextView themeName;
			TextView isSelected;
		}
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
	public void onBackViewCreated(View v) {
		super.onBackViewCreated(v);

	}

	@Override
	public void onBackAction() {
		super.onBackAction();
		finish();
	}
	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.user_setting_theme);
	}
	
	public int returnTitlteBackground(){
		return ThemeSettingConfig.getThemeTitleId(this);
	}

}
