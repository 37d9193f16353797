/*
 * Builds the school profile home screen: a logo and six tiles (description, song, motto,
 * departments, badge, history), each a layout wrapping a ProfilesItemView. onCreate reads the
 * screen size, sizes the tiles against a 320 by 480 design grid and wires the listeners. It then
 * posts a handler message whose handling calls getData. The service reply feeds setValue, which
 * routes each field to a tile by its type. Tapping a tile that has data opens
 * ProfilesWebviewActivity, or ProfilesDepartmentActivity for the departments tile; a tile without
 * data shows a toast instead.
 */
package com.belnevia.zgmzdx.activity.profiles;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.android.sdk.terminal.DisplayParam;
import com.belnevia.scc.api.open.profiles.OProfilesService;
import com.belnevia.scc.api.open.profiles.TProfilesIndex;
import com.belnevia.scc.api.open.profiles.TProfilesIndexField;
import com.belnevia.scc.api.open.profiles.TProfilesType;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.NetWorkUtil;
import com.belnevia.sdk.utils.ScreenUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.profiles.widget.ProfilesItemView;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class ProfilesMainActivity extends AbsActivity implements View.OnClickListener, View.OnTouchListener {
	private ImageView schoolLogoImg;

	private RelativeLayout schoolDescLayout;
	private ProfilesItemView schoolDescView;

	private RelativeLayout schoolSongLayout;
	private ProfilesItemView schoolSongView;

	private RelativeLayout schoolMottoLayout;
	private ProfilesItemView schoolMottoView;

	private RelativeLayout schoolIntroduceLayout;
	private ProfilesItemView schoolIntroduceView;

	private RelativeLayout schoolBadgeLayout;
	private ProfilesItemView schoolBadgeView;

	private RelativeLayout schoolHistoryLayout;
	private ProfilesItemView schoolHistoryView;

	/**
	 * Screen size in pixels used by getLayoutParams; screenH already has 44 dp taken off.
	 */
	private int screenW, screenH;
	/**
	 * Static flag set by ProfilesDepartmentActivity.onGoAction; the next onResume clears it and
	 * closes this screen.
	 */
	public static boolean isToHome = false;
	@Inject
	private OProfilesService.AsyncIface oProfilesService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profiles_main);

		DisplayParam display = getApplicationZ().getDisplay_2();
		screenW = display.getWidth();
		// Takes 44 dp off the display height before the tile heights are scaled. For example, if
		// 44 dp converts to 88 px, a 1280 px display leaves 1192 px.
		screenH = display.getHeight() - (int) ScreenUtils.dpToPx(this, 44);

		initView();
		setListener();
		// Must run after initView, because it sets params on the layouts found there, and after
		// screenW and screenH are set, because the sizes are scaled from them.
		setLayoutParams();
		// The handler queues the request on this thread's message queue, so the service call
		// starts after onCreate returns rather than inside it.
		mHandler.sendEmptyMessage(0);
	}

	private void initView() {
		schoolLogoImg = (ImageView) findViewById(R.id.profiles_main_logo_img);

		schoolDescLayout = (RelativeLayout) findViewById(R.id.profiles_school_layout);
		schoolDescView = (ProfilesItemView) findViewById(R.id.profiles_school_desc);

		schoolSongLayout = (RelativeLayout) findViewById(R.id.profiles_school_song_layout);
		schoolSongView = (ProfilesItemView) findViewById(R.id.profiles_school_song);

		schoolMottoLayout = (RelativeLayout) findViewById(R.id.profiles_school_motto_layout);
		schoolMottoView = (ProfilesItemView) findViewById(R.id.profiles_school_motto);

		schoolIntroduceLayout = (RelativeLayout) findViewById(R.id.profiles_college_introduce_layout);
		schoolIntroduceView = (ProfilesItemView) findViewById(R.id.profiles_college_introduce);

		schoolBadgeLayout = (RelativeLayout) findViewById(R.id.profiles_school_badge_layout);
		schoolBadgeView = (ProfilesItemView) findViewById(R.id.profiles_school_badge);

		schoolHistoryLayout = (RelativeLayout) findViewById(R.id.profiles_school_history_layout);
		schoolHistoryView = (ProfilesItemView) findViewById(R.id.profiles_school_history);
	}

	/**
	 * Sizes are given in 320 by 480 design units. Only the history tile gets right and bottom
	 * margins.
	 */
	private void setLayoutParams() {
		schoolDescLayout.setLayoutParams(getLayoutParams(104, 75, false));
		schoolSongLayout.setLayoutParams(getLayoutParams(85, 75, false));
		schoolMottoLayout.setLayoutParams(getLayoutParams(103, 75, false));
		schoolIntroduceLayout.setLayoutParams(getLayoutParams(196, 115, false));
		schoolBadgeLayout.setLayoutParams(getLayoutParams(103, 115, false));
		schoolHistoryLayout.setLayoutParams(getLayoutParams(304, 95, true));
	}

	/**
	 * The logo loads from a URL built from the file id. The banner drawable is shown while it
	 * loads and when the URI is empty.
	 */
	private void setValue(List<TProfilesIndexField> list, long fileId) {
		DisplayImageOptions options = DisplayImageOptions.createSimpleBuild()
				.cloneFrom(Define.NORMAL_OPTIONS).showImageOnLoading(R.drawable.com_bg_benner)
				.showImageForEmptyUri(R.drawable.com_bg_benner).build();
		ImageLoader.getInstance().displayImage(UrlConfig.getProfilesIcon(fileId), schoolLogoImg,
				options);
		// Fields with a null entry or null type, or with an unlisted type, are skipped, and a tile
		// with no matching field is not passed to initData in this branch. A null or empty list
		// instead passes null to every tile.
		if (list != null && list.size() > 0) {
			for (TProfilesIndexField tProfilesIndexField : list) {
				if (tProfilesIndexField != null && tProfilesIndexField.getType() != null) {
					switch (tProfilesIndexField.getType()) {
					case INTRODUCTION:
						schoolDescView.initData(tProfilesIndexField);
						break;
					case HISTORY:
						schoolHistoryView.initData(tProfilesIndexField);
						break;
					case DEPARTMENT:
						schoolIntroduceView.initData(tProfilesIndexField);
						break;
					case SCHOOL_SONG:
						schoolSongView.initData(tProfilesIndexField);
						break;
					case SCHOOL_BADGE:
						schoolBadgeView.initData(tProfilesIndexField);
						break;
					case SCHOOL_MOTTO:
						schoolMottoView.initData(tProfilesIndexField);
						break;
					default:
						break;
					}
				}
			}
		} else {
			schoolDescView.initData(null);
			schoolHistoryView.initData(null);
			schoolIntroduceView.initData(null);
			schoolBadgeView.initData(null);
			schoolMottoView.initData(null);
			schoolSongView.initData(null);
		}

		// Line counts are set after the data for every tile: the departments and history tiles get
		// two lines, the others one.
		schoolDescView.setLineNum(1);
		schoolSongView.setLineNum(1);
		schoolMottoView.setLineNum(1);
		schoolIntroduceView.setLineNum(2);
		schoolBadgeView.setLineNum(1);
		schoolHistoryView.setLineNum(2);
	}

	private void setListener() {
		// The layout and its inner item view both get the same click and touch listeners. onClick
		// and onTouch map either id to the same tile.
		schoolDescLayout.setOnClickListener(this);
		schoolDescView.setOnClickListener(this);

		schoolSongLayout.setOnClickListener(this);
		schoolSongView.setOnClickListener(this);

		schoolMottoLayout.setOnClickListener(this);
		schoolMottoView.setOnClickListener(this);

		schoolIntroduceLayout.setOnClickListener(this);
		schoolIntroduceView.setOnClickListener(this);

		schoolBadgeLayout.setOnClickListener(this);
		schoolBadgeView.setOnClickListener(this);

		schoolHistoryLayout.setOnClickListener(this);
		schoolHistoryView.setOnClickListener(this);

		schoolDescLayout.setOnTouchListener(this);
		schoolDescView.setOnTouchListener(this);

		schoolSongLayout.setOnTouchListener(this);
		schoolSongView.setOnTouchListener(this);

		schoolMottoLayout.setOnTouchListener(this);
		schoolMottoView.setOnTouchListener(this);

		schoolIntroduceLayout.setOnTouchListener(this);
		schoolIntroduceView.setOnTouchListener(this);

		schoolBadgeLayout.setOnTouchListener(this);
		schoolBadgeView.setOnTouchListener(this);

		schoolHistoryLayout.setOnTouchListener(this);
		schoolHistoryView.setOnTouchListener(this);
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
	}

	@Override
	public void onBackAction() {
		super.onBackAction();
		finish();
	}

	@Override
	public int returnBackView() {
		return R.layout.titlebar_back;
	}

	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.profiles_main_title);
	}

	@Override
	public int getTitleOperation() {
		return 3;
	}

	/**
	 * Without a network connection, the toast names that as the cause; otherwise it says the
	 * section is unavailable.
	 */
	private void showDisableToast() {
		if (!NetWorkUtil.isNetworkConnected(this)) {
			ToastUtils.showToast(this, getString(R.string.common_no_network));
		} else {
			ToastUtils.showToast(this, getString(R.string.profiles_main_kind_disable));
		}
	}

	/**
	 * isToActivity carries the tile's has-data flag. The type travels as an extra under the key
	 * TPROFILESTYPE, next to the title.
	 */
	private void toWebviewActivity(String title, TProfilesType mTProfilesType, boolean isToActivity) {
		if (isToActivity) {
			Intent intent = new Intent();
			intent.setClass(ProfilesMainActivity.this, ProfilesWebviewActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("TPROFILESTYPE", mTProfilesType);
			startActivity(intent);
		} else {
			showDisableToast();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profiles_school_layout:
		case R.id.profiles_school_desc:
			toWebviewActivity(schoolDescView.getTitleText(), schoolDescView.getTProfilesType(),
					schoolDescView.getHasData());
			break;
		case R.id.profiles_school_song_layout:
		case R.id.profiles_school_song:
			toWebviewActivity(schoolSongView.getTitleText(), schoolSongView.getTProfilesType(),
					schoolSongView.getHasData());
			break;
		case R.id.profiles_school_motto_layout:
		case R.id.profiles_school_motto:
			toWebviewActivity(schoolMottoView.getTitleText(), schoolMottoView.getTProfilesType(),
					schoolMottoView.getHasData());
			break;
		case R.id.profiles_college_introduce_layout:
		case R.id.profiles_college_introduce:
			// The departments tile opens the department list instead of the webview and passes no
			// extras.
			if (schoolIntroduceView.getHasData()) {
				Intent intent = new Intent();
				intent.setClass(ProfilesMainActivity.this, ProfilesDepartmentActivity.class);
				startActivity(intent);
			} else {
				showDisableToast();
			}
			break;
		case R.id.profiles_school_badge_layout:
		case R.id.profiles_school_badge:
			toWebviewActivity(schoolBadgeView.getTitleText(), schoolBadgeView.getTProfilesType(),
					schoolBadgeView.getHasData());
			break;
		case R.id.profiles_school_history_layout:
		case R.id.profiles_school_history:
			toWebviewActivity(schoolHistoryView.getTitleText(), schoolHistoryView.getTProfilesType(),
					schoolHistoryView.getHasData());
			break;
		default:
			break;
		}
	}

	/**
	 * Scales a design size to pixels: width is w/320 of screenW and height is h/480 of screenH,
	 * both truncated to int. For screenW 720, w 104 gives 0.325 × 720 = 234 px; for screenH 1192,
	 * h 75 gives 0.15625 × 1192 = 186.25, so 186 px. Left and top margins are 8 dp. Right and
	 * bottom margins are 8 dp only when isMarginsR is true, otherwise 0.
	 */
	private LinearLayout.LayoutParams getLayoutParams(int w, int h, boolean isMarginsR) {
		LinearLayout.LayoutParams lp;
		float scolew = (float) w / (float) 320;
		float scoleh = (float) h / (float) 480;
		int i = (int) (screenW * scolew);
		int i2 = (int) (screenH * scoleh);
		if (isMarginsR) {
			lp = new LinearLayout.LayoutParams(i, i2);
			lp.setMargins((int) ScreenUtils.dpToPx(this, 8), (int) ScreenUtils.dpToPx(this, 8),
					(int) ScreenUtils.dpToPx(this, 8), (int) ScreenUtils.dpToPx(this, 8));
		} else {
			lp = new LinearLayout.LayoutParams(i, i2);
			lp.setMargins((int) ScreenUtils.dpToPx(this, 8), (int) ScreenUtils.dpToPx(this, 8), 0,
					0);
		}
		return lp;
	}

	/**
	 * Changes the tile background only when the tile has data. Down or move sets the pressed
	 * drawable and up restores the normal one; other actions leave the background as it is.
	 */
	private void upBackground(boolean isData, MotionEvent event, int downId, int upId,
			RelativeLayout layout) {
		if (isData) {
			if (event.getAction() == MotionEvent.ACTION_DOWN
					|| event.getAction() == MotionEvent.ACTION_MOVE) {
				layout.setBackgroundResource(downId);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				layout.setBackgroundResource(upId);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.profiles_school_layout:
		case R.id.profiles_school_desc:
			upBackground(schoolDescView.getHasData(), event, R.drawable.d2076ed,
					R.drawable.d2d80f1, schoolDescLayout);
			break;
		case R.id.profiles_school_song_layout:
		case R.id.profiles_school_song:
			upBackground(schoolSongView.getHasData(), event, R.drawable.db0b0b0,
					R.drawable.dc2c2c2, schoolSongLayout);
			break;
		case R.id.profiles_school_motto_layout:
		case R.id.profiles_school_motto:
			upBackground(schoolMottoView.getHasData(), event, R.drawable.dd6b02a,
					R.drawable.de5bd3d, schoolMottoLayout);
			break;
		case R.id.profiles_college_introduce_layout:
		case R.id.profiles_college_introduce:
			upBackground(schoolIntroduceView.getHasData(), event, R.drawable.dd49b39,
					R.drawable.ddeab51, schoolIntroduceLayout);
			break;
		case R.id.profiles_school_badge_layout:
		case R.id.profiles_school_badge:
			upBackground(schoolBadgeView.getHasData(), event, R.drawable.d459ad0,
					R.drawable.d5daadb, schoolBadgeLayout);
			break;
		case R.id.profiles_school_history_layout:
		case R.id.profiles_school_history:
			upBackground(schoolHistoryView.getHasData(), event, R.drawable.dababab,
					R.drawable.db6b6b6, schoolHistoryLayout);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// and onClick fires on tap.
		return false;
	}

	private void getData() {
		showProgress();
		oProfilesService.index(new AsyncMethodCallback<TProfilesIndex>() {
			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				// Progress is hidden before the shared policy handles the error; the tiles keep
				// whatever state they had.
				hideProgress();
				ExceptionPolicy.processException(ProfilesMainActivity.this.getApplicationContext(),
						e);
			}

			@Override
			public void onComplete(TProfilesIndex mTProfilesIndex) {

				// A null index skips setValue and leaves the tiles as laid out, but the progress
				// indicator is still hidden.
				if (mTProfilesIndex != null) {
					List<TProfilesIndexField> list = mTProfilesIndex.getFields();
					setValue(list, mTProfilesIndex.getFileId());
				}
				hideProgress();
			}
		});
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			getData();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag first means only one resume acts on a single request to close.
		if (isToHome) {
			isToHome = false;
			finish();
		}
	}
}
