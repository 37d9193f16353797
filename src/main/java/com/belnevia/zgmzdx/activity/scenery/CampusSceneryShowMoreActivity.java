/*
 * Shows campus scenery photos from a paged remote service as a two-column waterfall, switchable
 * between hot and latest ordering, and lets signed-in users pick or take a photo to add. Each tab
 * click or the first load posts a handler message that sets viewType and calls getData(0); its
 * callback runs initData, which places each image in the shorter column and resizes both ListViews
 * to the taller column's height. Scrolling the outer MyScrollView to its exact bottom requests the
 * next page with mCursor, and isSendRequest stops a second request while one is pending. Favorite
 * changes arrive by broadcast and update both imageList and the two adapters.
 */
package com.belnevia.zgmzdx.activity.scenery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.api.open.campusView.ImageViewPage;
import com.belnevia.scc.api.open.campusView.OCampusViewService;
import com.belnevia.scc.api.open.campusView.TImageView;
import com.belnevia.scc.api.open.campusView.TImageViewListType;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.scenery.entity.ImageEntity;
import com.belnevia.zgmzdx.activity.scenery.view.MyScrollView;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class CampusSceneryShowMoreActivity extends AbsActivity {

	/**
	 * Copy of the tab header that is shown or hidden by scroll direction; hotSceneryText2 and
	 * newSceneryText2 live in it, and both copies are kept in the same state.
	 */
	private LinearLayout floatLayout;

	private ListView mListViewLeft;
	private ListView mListViewRight;

	private TextView hotSceneryText;
	private TextView newSceneryText;

	private TextView hotSceneryText2;
	private TextView newSceneryText2;

	private RelativeLayout bottomLayout;
	private Button cameraBtn;
	private Button photoBtn;
	private Button cancelBtn;
	private MyScrollView pullScrollView;
	private DisplayImageOptions mOptions;

	@Inject
	private OCampusViewService.AsyncIface oCampusViewService;

	int imageScreenWidth = 151;

	/**
	 * Running pixel totals of item heights placed in the left and right columns; initData reads
	 * them to choose a column and the layout params use the larger one.
	 */
	int listView1Height = 0;
	int listView2Height = 0;

	/**
	 * Cursor returned by the last non-empty page, passed to the next getData when paging; 0 means
	 * start from the first page.
	 */
	long mCursor = 0;

	/**
	 * Scroll offset captured at touch-down, by the scroll view or by an image, and compared
	 * against later offsets to decide header visibility.
	 */
	private int upY = 0;

	private boolean isSendRequest = false;

	/** 接收获取点击喜欢刷新数据 */
	private ClickLoveReceiver clickLoveReceiver = new ClickLoveReceiver();

	private TImageViewListType viewType = TImageViewListType.HOT;

	private List<TImageView> imageList = new ArrayList<TImageView>();

	/**
	 * Marks the latest tab as selected in both header copies, then posts message 2 so the list
	 * reloads from cursor 0 in LATEST order.
	 */
	private View.OnClickListener newClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			newSceneryText.setBackgroundResource(R.drawable.vpi__tab_selected_holo);
			hotSceneryText.setBackgroundResource(R.drawable.vpi__tab_bg_line_holo);

			hotSceneryText.setText(getString(R.string.campus_scenery_more_hot));
			newSceneryText.setText(Html.fromHtml(getString(R.string.campus_scenery_more_new_s)));

			newSceneryText2.setBackgroundResource(R.drawable.vpi__tab_selected_holo);
			hotSceneryText2.setBackgroundResource(R.drawable.vpi__tab_bg_line_holo);

			hotSceneryText2.setText(getString(R.string.campus_scenery_more_hot));
			newSceneryText2.setText(Html.fromHtml(getString(R.string.campus_scenery_more_new_s)));

			mHandler.sendEmptyMessage(2);
		}
	};

	/**
	 * Mirror of newClick for the hot tab; posts message 1, which reloads from cursor 0 in HOT
	 * order.
	 */
	private View.OnClickListener hotClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			hotSceneryText.setBackgroundResource(R.drawable.vpi__tab_selected_holo);
			newSceneryText.setBackgroundResource(R.drawable.vpi__tab_bg_line_holo);

			hotSceneryText.setText(Html.fromHtml(getString(R.string.campus_scenery_more_hot_s)));
			newSceneryText.setText(getString(R.string.campus_scenery_more_new));

			hotSceneryText2.setBackgroundResource(R.drawable.vpi__tab_selected_holo);
			newSceneryText2.setBackgroundResource(R.drawable.vpi__tab_bg_line_holo);

			hotSceneryText2.setText(Html.fromHtml(getString(R.string.campus_scenery_more_hot_s)));
			newSceneryText2.setText(getString(R.string.campus_scenery_more_new));
			mHandler.sendEmptyMessage(1);
		}
	};

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
	}

	@Override
	public int getTitleOperation() {
		return 7;
	}

	/** 重写返回键点击事件移除弹窗并返回上一界面 */
	@Override
	public void onBackAction() {
		// When the photo-source sheet is visible (0 is View.VISIBLE), back only hides it;
		// otherwise the screen closes.
		super.onBackAction();
		if (0 == bottomLayout.getVisibility()) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			finish();
		}
	}

	@Override
	public int returnBackView() {
		return R.layout.titlebar_back;
	}

	@Override
	public int returnActionView() {
		return R.layout.titlebar_camera;
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		// Visitors are sent to login instead of getting the sheet, so only signed-in users can
		// start adding a photo.
		if (AuthHelper.getInstance(this).isVisitor()) {
			AuthHelper.getInstance(this).login(this, ((LauncherApplication) this.getApplicationZ()).getLoginListener());
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.campus_scenery_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(Define.NORMAL_OPTIONS).build();

		// Column width: screen width minus three list margins, split in two; for example 720 px
		// with a 10 px margin gives (720 - 30) / 2 = 345.
		imageScreenWidth = (getApplicationZ().getDisplay_2().getWidth() - getResources().getDimensionPixelSize(
				R.dimen.campus_scenery_more_list_margin) * 3) / 2;

		setContentView(R.layout.campus_scenery_show_more_main);
		initView();
		setListener();
		// Must be registered before any favorite broadcast arrives; onDestroy unregisters it.
		registerReceiver(clickLoveReceiver, new IntentFilter("clickLoveReceiver"));
		mHandler.sendEmptyMessage(1);
	}

	private void initView() {

		floatLayout = (LinearLayout) findViewById(R.id.campus_scenery_more_top_layout2);
		mListViewLeft = (ListView) findViewById(R.id.campus_scenery_more_listview_left);
		mListViewRight = (ListView) findViewById(R.id.campus_scenery_more_listview_right);

		hotSceneryText = (TextView) findViewById(R.id.campus_scenery_more_hot_text);
		newSceneryText = (TextView) findViewById(R.id.campus_scenery_more_new_text);

		hotSceneryText2 = (TextView) findViewById(R.id.campus_scenery_more_hot_text2);
		newSceneryText2 = (TextView) findViewById(R.id.campus_scenery_more_new_text2);
		bottomLayout = (RelativeLayout) findViewById(R.id.campus_scenery_more_dialog_layout);
		// Alpha of 100 out of 255 makes the sheet's backdrop translucent over the list.
		bottomLayout.getBackground().setAlpha(100);

		cameraBtn = (Button) findViewById(R.id.button3);
		photoBtn = (Button) findViewById(R.id.button2);
		cancelBtn = (Button) findViewById(R.id.button1);

		cameraBtn.getBackground().setAlpha(230);
		photoBtn.getBackground().setAlpha(230);
		cancelBtn.getBackground().setAlpha(230);

		pullScrollView = (MyScrollView) findViewById(R.id.campus_scenery_more_scrollvew);

		hotSceneryText.setText(Html.fromHtml(getString(R.string.campus_scenery_more_hot_s)));
		newSceneryText.setText(getString(R.string.campus_scenery_more_new));

		hotSceneryText2.setText(Html.fromHtml(getString(R.string.campus_scenery_more_hot_s)));
		newSceneryText2.setText(getString(R.string.campus_scenery_more_new));

	}

	private void setListener() {

		// Tapping the dimmed backdrop closes the sheet, like cancel does.
		bottomLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bottomLayout.setVisibility(View.GONE);
			}
		});

		photoBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The sheet is hidden after the picker or camera is started; the result comes back
				// through onReturnImageUri.
				doGallery();
				bottomLayout.setVisibility(View.GONE);
			}
		});

		cameraBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doCamera();
				bottomLayout.setVisibility(View.GONE);
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bottomLayout.setVisibility(View.GONE);
			}
		});

		hotSceneryText.setOnClickListener(hotClick);
		hotSceneryText2.setOnClickListener(hotClick);

		newSceneryText.setOnClickListener(newClick);
		newSceneryText2.setOnClickListener(newClick);

		pullScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					// Start point for the direction test in the MOVE, OUTSIDE and UP cases.
					upY = view.getScrollY();

					break;
				case MotionEvent.ACTION_MOVE:
					int scrollY = view.getScrollY();

					// The header is shown unless content has moved more than 20 px down since
					// touch-down: with upY 100, scrollY 115 keeps it visible and 125 hides it; at
					// the very top it is always shown.
					if (upY > view.getScrollY() - 20 || scrollY == 0) {
						floatLayout.setVisibility(View.VISIBLE);
					} else {
						floatLayout.setVisibility(View.GONE);
					}

					// The scroll view's single child holds both lists, so its measured height is
					// the full scrollable content height.
					View view2 = (View) pullScrollView.getChildAt(0);

					// 获取真实高度
					int scrollViewMeasuredHeight = view2.getMeasuredHeight();

					// Loads the next page only when the content is scrolled exactly to its bottom
					// and no request is pending; isSendRequest stays true until initData runs or
					// the request fails.
					if ((scrollY + view.getHeight()) == scrollViewMeasuredHeight && !isSendRequest) {
						if (imageList != null) {
							getData(mCursor);
						} else {
							getData(0);
						}
					}

					break;

				// Same visibility and bottom-of-content check as ACTION_MOVE.
				case MotionEvent.ACTION_OUTSIDE:
					int scrollY2 = view.getScrollY();

					if (upY > view.getScrollY() - 20 || scrollY2 == 0) {
						floatLayout.setVisibility(View.VISIBLE);
					} else {
						floatLayout.setVisibility(View.GONE);
					}

					View view3 = (View) pullScrollView.getChildAt(0);

					// 获取真实高度
					int scrollViewMeasuredHeight2 = view3.getMeasuredHeight();

					if ((scrollY2 + view.getHeight()) == scrollViewMeasuredHeight2 && !isSendRequest) {
						if (imageList != null) {
							getData(mCursor);
						} else {
							getData(0);
						}
					}

					break;
				case MotionEvent.ACTION_UP:
					int scrollY3 = view.getScrollY();

					if (upY > view.getScrollY() - 20 || scrollY3 == 0) {
						floatLayout.setVisibility(View.VISIBLE);
					} else {
						floatLayout.setVisibility(View.GONE);
					}

					// After the finger lifts the view may still be flinging, so a delayed message
					// 3 checks again after 550 ms and shows the header if it ended at the top.
					mHandler.sendEmptyMessageDelayed(3, 550);
					upY = 0;
					break;
				}
				// Returning false lets MyScrollView still handle the touch and scroll normally.
				return false;
			}
		});

	}

	/**
	 * 绑定数据
	 * 
	 * @param cursor
	 * @param mImageViewPage
	 */
	private void initData(long cursor, ImageViewPage mImageViewPage) {

		// An empty or missing page changes nothing except clearing isSendRequest, so mCursor keeps
		// its last value and the columns stay as they are.
		if (null != mImageViewPage && null != mImageViewPage.getImageView() && mImageViewPage.getImageView().size() > 0) {
			mCursor = null != mImageViewPage.getCursor() ? mImageViewPage.getCursor() : 0;
			int sizeEndCount = 0;
			// Cursor 0 means a fresh load (tab switch or first open): the page's list replaces
			// imageList and positions start at 0; otherwise new items append and positions
			// continue from the old size.
			if (cursor == 0) {
				imageList.clear();
				sizeEndCount = 0;
				imageList = mImageViewPage.getImageView();
			} else {
				sizeEndCount = imageList.size();
				for (TImageView mTImageView : mImageViewPage.getImageView()) {
					imageList.add(mTImageView);
				}
			}

			// Rebuilds both adapters on a fresh load or when none exist yet; otherwise new items
			// are appended to the existing adapters so earlier rows keep their column.
			if (0 == cursor || iAdapterLeft == null || iAdapterRight == null) {
				listView1Height = 0;
				listView2Height = 0;

				List<ImageEntity> listData1 = new ArrayList<ImageEntity>();
				List<ImageEntity> listData2 = new ArrayList<ImageEntity>();

				int size = mImageViewPage.getImageView().size();

				for (int i = 0; i < size; i++) {
					ImageEntity imageEntity = new ImageEntity();
					imageEntity.setWidth(imageScreenWidth);
					// Position is the image's index in imageList, which the details screen uses to
					// open the tapped image.
					imageEntity.setPosition(i + sizeEndCount);
					imageEntity.setHeight(getImageHeight(mImageViewPage.getImageView().get(i).getImageWidth(),
							mImageViewPage.getImageView().get(i).getImageHeigth()));
					// Each image goes to the shorter column, ties going left: heights 300, 200,
					// 150 give left 300, then right 200, then right again because 300 > 200,
					// ending at 300 and 350.
					if (listView1Height > listView2Height) {
						imageEntity.setImageEntity(mImageViewPage.getImageView().get(i));
						listView2Height += imageEntity.getHeight();
						listData2.add(imageEntity);
					} else {
						listView1Height += imageEntity.getHeight();
						imageEntity.setImageEntity(mImageViewPage.getImageView().get(i));
						listData1.add(imageEntity);
					}
				}
				iAdapterLeft = new ImageAdapter(listData1);
				iAdapterRight = new ImageAdapter(listData2);

				mListViewLeft.setAdapter(iAdapterLeft);
				mListViewRight.setAdapter(iAdapterRight);
				// Both lists get fixed heights from the column totals, so the new layout params
				// must be set after the loop has finished updating them.
				mListViewLeft.setLayoutParams(getLeftLayoutParams());
				mListViewRight.setLayoutParams(getRightLayoutParams());
			} else {

				int size = mImageViewPage.getImageView().size();

				for (int i = 0; i < size; i++) {
					ImageEntity imageEntity = new ImageEntity();
					imageEntity.setWidth(imageScreenWidth);
					imageEntity.setPosition(i + sizeEndCount);
					imageEntity.setHeight(getImageHeight(mImageViewPage.getImageView().get(i).getImageWidth(),
							mImageViewPage.getImageView().get(i).getImageHeigth()));
					if (listView1Height > listView2Height) {
						imageEntity.setImageEntity(mImageViewPage.getImageView().get(i));
						listView2Height += imageEntity.getHeight();
						iAdapterRight.addItem(imageEntity);
					} else {
						listView1Height += imageEntity.getHeight();
						imageEntity.setImageEntity(mImageViewPage.getImageView().get(i));
						iAdapterLeft.addItem(imageEntity);
					}
				}
				iAdapterLeft.notifyDataSetChanged();
				iAdapterRight.notifyDataSetChanged();

				update();

			}
		}

		// Cleared whether or not data arrived, so the next bottom-of-scroll can request again.
		isSendRequest = false;

	}

	/**
	 * Width matches imageScreenWidth; height is the taller column plus its dividers, so both lists
	 * are the same height inside the scroll view.
	 */
	public LinearLayout.LayoutParams getLeftLayoutParams() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				(getApplicationZ().getDisplay_2().getWidth() - getResources().getDimensionPixelSize(
						R.dimen.campus_scenery_more_list_margin) * 3) / 2,
				(listView1Height > listView2Height ? listView1Height : listView2Height) + getDividerHeight());

		lp.setMargins(getResources().getDimensionPixelSize(R.dimen.campus_scenery_more_list_margin) - 2, 0, 0, 0);

		return lp;
	}

	public LinearLayout.LayoutParams getRightLayoutParams() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				(getApplicationZ().getDisplay_2().getWidth() - getResources().getDimensionPixelSize(
						R.dimen.campus_scenery_more_list_margin) * 3) / 2,
				(listView1Height > listView2Height ? listView1Height : listView2Height) + getDividerHeight());

		lp.setMargins(getResources().getDimensionPixelSize(R.dimen.campus_scenery_more_list_margin), 0,
				getResources().getDimensionPixelSize(R.dimen.campus_scenery_more_list_margin), 0);

		return lp;
	}

	/**
	 * Divider space for the column with more rows: count - 1 gaps, so 5 rows with an 8 px divider
	 * give 32; an empty column gives -8, clamped to 0.
	 */
	private int getDividerHeight() {
		int dh = 0;
		if (iAdapterLeft != null && iAdapterRight != null) {
			int count = 0;
			if (iAdapterLeft.getCount() > iAdapterRight.getCount()) {
				count = iAdapterLeft.getCount();
			} else {
				count = iAdapterRight.getCount();
			}
			dh = (count - 1) * (int) getResources().getDimension(R.dimen.campus_scenery_more_list_divider_height);
			dh = dh > 0 ? dh : 0;
		}
		return dh;
	}

	ImageAdapter iAdapterLeft;
	ImageAdapter iAdapterRight;

	/**
	 * Posted to the UI thread so it can be called from the service callback path in initData.
	 */
	public void update() {
		runOnUiThread(new Runnable() {
			public void run() {
				mListViewLeft.setLayoutParams(getLeftLayoutParams());
				mListViewRight.setLayoutParams(getRightLayoutParams());
			}
		});

	}

	private String getImagePath(long pWidth) {
		return UrlConfig.getCviewZoomImg(pWidth);
	}

	/**
	 * Message codes: 1 reloads HOT, 2 reloads LATEST, 0 reapplies list sizes, 3 shows the header
	 * if the view rests at the top.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				viewType = TImageViewListType.HOT;
				getData(0);

				break;
			case 2:
				viewType = TImageViewListType.LATEST;
				getData(0);
				break;
			case 0:
				update();
				break;
			case 3:
				if (pullScrollView.getScrollY() == 0) {
					floatLayout.setVisibility(View.VISIBLE);
				}
				break;
			}

			super.handleMessage(msg);
		}

	};

	/**
	 * 获取数据
	 * 
	 * @param pCursor
	 */
	private void getData(final long pCursor) {
		// Set before the call so the touch listener cannot start a second request while this one
		// is outstanding.
		isSendRequest = true;
		// The progress indicator is shown only for first-page loads, not while paging.
		if (0 == pCursor) {
			showProgress();
		}

		// Requests 20 images of the current viewType after pCursor; pCursor is passed on to
		// initData to tell a fresh load from an append.
		oCampusViewService.queryImageView((TImageViewListType) viewType, pCursor, 20,
				new AsyncMethodCallback<ImageViewPage>() {

					@Override
					public void onError(Exception pException) {
						pException.printStackTrace();
						// Failure releases the request guard, so scrolling to the bottom again
						// retries with the same cursor.
						isSendRequest = false;
						hideProgress();
						ExceptionPolicy.processException(getApplicationContext(), pException);
					}

					@Override
					public void onComplete(ImageViewPage mImageViewPage) {
						initData(pCursor, mImageViewPage);
						hideProgress();
					}
				});
	}

	/**
	 * 选择照片/拍照返回结果，跳转到添加页面
	 * 
	 * @param imageUri
	 *            结果地址
	 **/
	@Override
	public void onReturnImageUri(final String imageUri) {
		// The chosen or captured image's URI is handed to the add screen under the "photoUrl"
		// extra.
		Intent intent = new Intent();
		intent.setClass(this, CampusSceneryAddActivity.class);
		intent.putExtra("photoUrl", imageUri);
		startActivity(intent);

	}

	@Override
	public void onReturnBitmap(String strUri, ImageView imageView, Bitmap bitmap, File file) {
		super.onReturnBitmap(strUri, imageView, bitmap, file);

	}

	/**
	 * Scales the source size to the column width keeping aspect ratio: 1000x800 at width 345 gives
	 * 345 * 800 / 1000 = 276. A zero width throws ArithmeticException, which is caught and yields
	 * 200.
	 */
	private int getImageHeight(int baseWidth, int baseHeight) {
		int i = 0;
		try {
			i = imageScreenWidth * baseHeight / baseWidth;
		} catch (Exception e) {
			e.printStackTrace();
			i = 200;
		}
		return i;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// With the sheet visible, back hides it and returns false; any other key, or back with the
		// sheet hidden, goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && 0 == bottomLayout.getVisibility()) {
			bottomLayout.setVisibility(View.GONE);
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/** 点击喜欢刷新列表 */
	private void updateFavoriteCount(final long favoriteCount, final long itemId) {
		runOnUiThread(new Runnable() {

			public void run() {
				// Updates every matching entry in imageList, which is what the details screen
				// receives, then lets each adapter update its own entries and redraw.
				int size = imageList.size();
				for (int i = 0; i < size; i++) {
					if (imageList.get(i).getId().longValue() == itemId) {
						imageList.get(i).setFavoriteCount(favoriteCount);
					}
				}
				iAdapterLeft.updateFavoriteCount(itemId, favoriteCount);
				iAdapterLeft.notifyDataSetChanged();

				iAdapterRight.updateFavoriteCount(itemId, favoriteCount);
				iAdapterRight.notifyDataSetChanged();
			}
		});
	}

	class ClickLoveReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the image id and new count from the "ITEMID" and "FAVORITECOUNT" extras,
			// defaulting to 0 when absent.
			long itemId = intent.getLongExtra("ITEMID", 0);
			long favoriteCount = intent.getLongExtra("FAVORITECOUNT", 0);
			updateFavoriteCount(favoriteCount, itemId);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (clickLoveReceiver != null) {
			unregisterReceiver(clickLoveReceiver);
		}
	}

	/**
	 * Row views cached in the row's tag so a recycled row skips findViewById.
	 */
	class ItemViewHolder {

		ImageView imageView;

		Button loveBtn;

		RelativeLayout layout;
	}

	class ImageAdapter extends BaseAdapter {

		/**
		 * Item width, the same formula as imageScreenWidth, used for each row's list layout
		 * params.
		 */
		int screenWidth = (CampusSceneryShowMoreActivity.this.getApplicationZ().getDisplay_2().getWidth() - CampusSceneryShowMoreActivity.this
				.getResources().getDimensionPixelSize(R.dimen.campus_scenery_more_list_margin) * 3) / 2;

		/**
		 * Starts as half the screen width but the constructor replaces it with the column width,
		 * which is used to size the image.
		 */
		int mScreenWidth = CampusSceneryShowMoreActivity.this.getApplicationZ().getDisplay_2().getWidth() / 2;

		List<ImageEntity> adapterImageList = new ArrayList<ImageEntity>();

		int marginSize = 5;

		/**
		 * Keeps the given list itself, so addItem appends to the list built in initData.
		 */
		public ImageAdapter(List<ImageEntity> mImageList) {
			adapterImageList = mImageList;

			marginSize = CampusSceneryShowMoreActivity.this.getResources().getDimensionPixelSize(
					R.dimen.campus_scenery_more_list_image_margin);

			mScreenWidth = (CampusSceneryShowMoreActivity.this.getApplicationZ().getDisplay_2().getWidth() - CampusSceneryShowMoreActivity.this
					.getResources().getDimensionPixelSize(R.dimen.campus_scenery_more_list_margin) * 3) / 2;

		}

		@Override
		public int getCount() {
			return adapterImageList != null ? adapterImageList.size() : 0;
		}

		public void updateFavoriteCount(long itemId, long favoriteCount) {
			int size = adapterImageList.size();
			for (int i = 0; i < size; i++) {
				if (adapterImageList.get(i).getImageEntity().getId().longValue() == itemId) {
					adapterImageList.get(i).getImageEntity().setFavoriteCount(favoriteCount);
					// Besides setting the count, each matching entry's favorited flag flips
					// between 1 and 0, so one broadcast reverses the current state.
					if (1 == adapterImageList.get(i).getImageEntity().getHasFavorited().shortValue()) {
						adapterImageList.get(i).getImageEntity().setHasFavorited((short) 0);
					} else {
						adapterImageList.get(i).getImageEntity().setHasFavorited((short) 1);
					}
				}
			}
		}

		@Override
		public Object getItem(int pPosition) {
			// Rows are read from adapterImageList by position; the adapter API's item and id are
			// not used here.
			return null;
		}

		public void addItem(ImageEntity imageEntity) {
			adapterImageList.add(imageEntity);
		}

		@Override
		public long getItemId(int pPosition) {
			return 0;
		}

		@Override
		public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
			final ItemViewHolder holder;
			// Global index into imageList, captured for the click handler below, not the row's
			// position in this column.
			final int mIndex = adapterImageList.get(pPosition).getPosition();
			if (null == pConvertView) {
				holder = new ItemViewHolder();
				pConvertView = LayoutInflater.from(CampusSceneryShowMoreActivity.this).inflate(
						R.layout.campus_scenery_show_more_item, null);
				holder.imageView = (ImageView) pConvertView.findViewById(R.id.campus_sencery_show_more_img);
				holder.loveBtn = (Button) pConvertView.findViewById(R.id.campus_sencery_show_more_love);
				holder.layout = (RelativeLayout) pConvertView.findViewById(R.id.campus_sencery_show_more_layout);
				pConvertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) pConvertView.getTag();
			}

			// Counts above 999 show as "999+" so the button label stays short.
			holder.loveBtn.setText(adapterImageList.get(pPosition).getImageEntity().getFavoriteCount().longValue() > 999 ? "999+"
					: String.valueOf(adapterImageList.get(pPosition).getImageEntity().getFavoriteCount()));
			ImageLoader.getInstance().displayImage(
					getImagePath(adapterImageList.get(pPosition).getImageEntity().getImageId().longValue()),
					holder.imageView, mOptions);

			holder.imageView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:

						// A touch starting on an image records the scroll offset itself, so the
						// outer listener's direction test has a start point.
						upY = pullScrollView.getScrollY();
						Log.d("ontouch", "**image**upY***d*" + upY);

						break;
					}

					return false;
				}
			});

			holder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(CampusSceneryShowMoreActivity.this, CampusSceneryDetailsActivity.class);
					// Passes the whole imageList and this image's index so the details screen can
					// page through every loaded image.
					intent.putExtra("IMAGES", (Serializable) imageList);
					intent.putExtra("IMAGE_POSITION", mIndex);
					CampusSceneryShowMoreActivity.this.startActivity(intent);
				}
			});

			// The row and its image are given the precomputed column width and height, so row
			// heights match the totals used for the list height.
			pConvertView.setLayoutParams(new AbsListView.LayoutParams(screenWidth, adapterImageList.get(pPosition)
					.getHeight()));

			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(mScreenWidth, adapterImageList.get(pPosition).getHeight());
			holder.imageView.setLayoutParams(rp);

			return pConvertView;
		}

	}
}
