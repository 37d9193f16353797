/*
 * Shows a swipeable, full-screen gallery of campus scenery images passed in through the launching
 * Intent, with a bottom bar holding the current image's description, location, uploader and
 * favorite count. The inner pager adapter builds each page and loads its image through the image
 * loader. Region results are decoded on a Decode thread, and a Display runnable posted back draws
 * them. Page selections, favorite toggles and view counts go through mHandler, keyed by message
 * codes. The service callbacks come back as code 3, which updates the shared mImageUrls list,
 * broadcasts the new count and redraws the bar.
 */
package com.belnevia.zgmzdx.activity.scenery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.api.open.campusView.OCampusViewService;
import com.belnevia.scc.api.open.campusView.TImageView;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.log.L;
import com.belnevia.sdk.ui.view.advance.gallery.PhotoView;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.bitmap.BitmapUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * Acts as its own ViewPager page listener, so onPageSelected drives view counting and the bottom
 * bar. Its OnClickListener method is empty.
 */
public class CampusSceneryDetailsActivity extends AbsActivity implements
		OnPageChangeListener, OnClickListener {
	private SamplePagerAdapter samplePagerAdapter;
	private ViewPager mViewPager;
	private ImageButton backBtn;
	private RelativeLayout bottomLayout;
	private TextView imgDescText;
	private RelativeLayout topLayout;
	private Button uploadBtn;
	private Button loveBtn;
	private Button locaBtn;
	/**
	 * Injected async service for favorites and view counts. Its callbacks reach the views only
	 * through mHandler or runOnUiThread.
	 */
	@Inject
	private OCampusViewService.AsyncIface oCampusViewService;
	private DisplayImageOptions mOptions;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Image records read from the "IMAGES" extra. This same list object is handed to the adapter,
	 * so changes made by update are seen by both. It stays null if the extra is missing or is not
	 * a List.
	 */
	List<TImageView> mImageUrls = null;
	/**
	 * Index of the last selected page, saved under "STATE_POSITION". It is set only by
	 * onPageSelected and onRestoreInstanceState.
	 */
	private int mPosition;
	/**
	 * True between onStop and onStart. While it is set, dispatchTouchEvent swallows every touch.
	 */
	private boolean mPaused;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onReturnContentLayout());
		Bundle bundle = getIntent().getExtras();
		try {
			mImageUrls = (List<TImageView>) bundle.getSerializable("IMAGES");
			if (mImageUrls != null && mImageUrls.size() > 0 && bundle.getInt("IMAGE_POSITION", 0) == 0) {
				// The first image's view is counted here because onPageSelected is not called for
				// a start at page 0; any other start page is counted by onPageSelected.
				sendMessage(2, mImageUrls.get(0).getId(), 0);
			}
		} catch (Exception e) {
		}
		// The start position is read again outside the try, so it is known even if reading the
		// images failed. A saved state overrides it just below.
		int pagerPosition = bundle.getInt("IMAGE_POSITION", 0);
		L.i(CampusSceneryDetailsActivity.class.getSimpleName(), "imageUrls:"
				+ mImageUrls + " position:" + pagerPosition);
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}
		// Empty URIs show ic_empty and failures show ic_error. Images are cached on disc, scaled
		// exactly and decoded as RGB_565, which takes 2 bytes per pixel against 4 for ARGB_8888.
		// They fade in over 300 ms.
		mOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		uploadBtn = (Button) findViewById(R.id.campus_scenery_details_upload);
		loveBtn = (Button) findViewById(R.id.campus_scenery_details_love_btn);
		locaBtn = (Button) findViewById(R.id.campus_scenery_details_loca_btn);
		imgDescText = (TextView) findViewById(R.id.campus_scenery_details_desc);
		bottomLayout = (RelativeLayout) findViewById(R.id.campus_scenery_details_bottom_layout);
		topLayout = (RelativeLayout) findViewById(R.id.picture_mask_up_layout);
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		backBtn = (ImageButton) findViewById(R.id.campus_scenery_back_btn);
		mViewPager.setPageMarginDrawable(new ColorDrawable(0xff000000));
		samplePagerAdapter = new SamplePagerAdapter(
				getApplicationContext(), mImageLoader, mOptions, mImageUrls);
		mViewPager.setAdapter(samplePagerAdapter);
		// The listener is set before setCurrentItem, so a nonzero start page reaches
		// onPageSelected.
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setCurrentItem(pagerPosition);
		imgDescText.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Fills the bar for the start page directly. With a nonzero start, onPageSelected has
		// already filled it once.
		changeImgDesc(pagerPosition);
		setListener();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the selected page across recreation; onCreate and onRestoreInstanceState read it
		// back.
		outState.putInt("STATE_POSITION", mPosition);
	}

	/**
	 * Shows or hides both bars in one step. The bottom bar's visibility therefore stands for both.
	 */
	private void visibleBottomLayout() {
		if (bottomLayout.getVisibility() == View.VISIBLE) {
			bottomLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.VISIBLE);
		}
	}

	private void setListener() {
		// Setting a null listener still makes a view clickable, so these views take taps without
		// acting on them.
		topLayout.setOnClickListener(null);
		bottomLayout.setOnClickListener(null);
		imgDescText.setOnClickListener(null);
		locaBtn.setOnClickListener(null);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Created while the activity is constructed, so it runs on the main thread. The codes are 0
	 * add favorite, 1 remove favorite, 2 count a view, 3 apply a new favorite count and 4 toggle
	 * the bars. Unknown codes are ignored.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				addFavorite(msg.getData().getLong("IMAGE_ID", 0), msg.getData()
						.getInt("IMAGE_POSITION", 0));
				break;
			case 1:
				removeFavorite(msg.getData().getLong("IMAGE_ID", 0), msg
						.getData().getInt("IMAGE_POSITION", 0));
				break;
			case 2:
				incrViewCount(msg.getData().getLong("IMAGE_ID", 0));
				break;
			case 3:
				update(msg.getData().getInt("IMAGE_POSITION", 0), msg.getData()
						.getLong("IMAGE_LOVE_COUNT", 0), msg.getData()
						.getBoolean("IMAGE_IS_ADD"));
				break;
			case 4:
				visibleBottomLayout();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Update the description box to be displayed
	 * 
	 * @param position
	 */
	private void changeImgDesc(final int position) {
		// Does nothing when the list is null or the position is past its end; for example, size 3
		// with position 3 is skipped.
		if (mImageUrls != null && mImageUrls.size() > position) {
			// The bar is updated on the UI thread. When called from the UI thread, such as from
			// update, runOnUiThread runs the code at once.
			runOnUiThread(new Runnable() {
				public void run() {
					imgDescText.setText(mImageUrls.get(position)
							.getDescription());
					if (StringUtils.isEmpty(mImageUrls.get(position)
							.getLocationName())) {
						locaBtn.setVisibility(View.GONE);
					} else {
						locaBtn.setVisibility(View.VISIBLE);
						locaBtn.setText(mImageUrls.get(position)
								.getLocationName());
					}
					// A favorited value of 1 shows the filled heart. Any other value shows the
					// plain one.
					if (mImageUrls.get(position).getHasFavorited() == 1) {
						loveBtn.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.com_bt_scenery_love, 0, 0, 0);
					} else {
						loveBtn.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.com_bt_scenery_love_normal, 0, 0, 0);
					}
					loveBtn.setText(String.valueOf(mImageUrls.get(position)
							.getFavoriteCount()));
					// Shows no text when the uploader is empty. Otherwise it formats the uploader
					// into the campus_scenery_upload string.
					uploadBtn
							.setText(StringUtils.isEmpty(mImageUrls
									.get(position).getUploader()) ? ""
									: getString(
											R.string.campus_scenery_upload,
											mImageUrls.get(position)
													.getUploader()));
					// The listener is replaced on each call and captures this position, so a tap
					// acts on the page most recently passed to changeImgDesc.
					loveBtn.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// Visitors are sent to login with the application's login listener,
							// and nothing is favorited.
							if (AuthHelper.getInstance(
									CampusSceneryDetailsActivity.this)
									.isVisitor()) {
								AuthHelper
										.getInstance(
												CampusSceneryDetailsActivity.this)
										.login(
												CampusSceneryDetailsActivity.this,
												((LauncherApplication) getApplicationZ())
														.getLoginListener());
							} else {
								// A favorited value of 0 adds and a value of 1 removes. Any other
								// value does nothing.
								if (mImageUrls.get(position).getHasFavorited() == 0) {
									addFavorite(mImageUrls.get(position)
											.getId(), position);
								} else if (mImageUrls.get(position)
										.getHasFavorited() == 1) {
									removeFavorite(mImageUrls.get(position)
											.getId(), position);
								}
							}
						}
					});
				}
			});
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// onCreate already moved the pager to this position from the same bundle. This mainly sets
		// mPosition.
		mPosition = savedInstanceState.getInt("STATE_POSITION");
		mViewPager.setCurrentItem(mPosition);
	}

	/**
	 * Layout hook read by onCreate.
	 */
	protected int onReturnContentLayout() {
		return R.layout.campus_scenery_details_main;
	}

	@Override
	public void onStart() {
		super.onStart();
		mPaused = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		mPaused = true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent m) {
		// Returning true marks the touch as consumed, so no view gets it while the activity is
		// stopped.
		if (mPaused) {
			return true;
		} else {
			return super.dispatchTouchEvent(m);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// mImageUrls is non-null here, because the adapter reports no pages when it is null.
		mPosition = position;
		sendMessage(2, mImageUrls.get(position).getId(), position);
		changeImgDesc(position);
	}

	/**
	 * Pages come from the shared image list. The adapter also listens to the image loader,
	 * swapping each page's spinner and image as loading moves on.
	 */
	class SamplePagerAdapter extends PagerAdapter implements
			ImageLoadingListener {

		private Context context;
		private List<TImageView> imageUrls;
		private ImageLoader imageLoader;
		private DisplayImageOptions options;

		/**
		 * Built with the adapter in onCreate, on the main thread. Decode threads post Display to
		 * it.
		 */
		private Handler handler = new Handler();
		private LayoutInflater inflater;

		public SamplePagerAdapter(Context context, ImageLoader imageLoader,
				DisplayImageOptions options, List<TImageView> imageUrls) {
			this.context = context;
			this.imageLoader = imageLoader;
			this.options = options;
			this.imageUrls = imageUrls;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return imageUrls != null ? imageUrls.size() : 0;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE for any non-empty list makes notifyDataSetChanged rebuild every page.
			// With an empty list it falls back to the default.
			return imageUrls != null && imageUrls.size() > 0 ? POSITION_NONE
					: super.getItemPosition(object);
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			View imageLayout = inflater.inflate(
					R.layout.campus_scenery_details_item, container, false);
			PhotoView image = (PhotoView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the image toggles the bars through message 4.
					mHandler.sendEmptyMessage(4);
				}
			});
			// The spinner is stored as the image's tag. Every loader callback and Display read it
			// back from there.
			image.setTag(spinner);
			// Loads the URL built from the record's image id. This adapter is the listener, so the
			// callbacks below receive this PhotoView.
			imageLoader.decoderImage(UrlConfig.getCviewImg(imageUrls.get(position).getImageId()), image, options,
					this);

			container.addView(imageLayout, 0);
			// The inflated layout is the page key that isViewFromObject compares and destroyItem
			// removes.
			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			if (view != null) {
				// While loading, the spinner shows and the image is hidden.
				ProgressBar spinner = (ProgressBar) view.getTag();
				spinner.setVisibility(View.VISIBLE);
				view.setVisibility(View.GONE);
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			String message = null;
			// The message only feeds the log line. A reason type not listed leaves it null.
			switch (failReason.getType()) {
			case IO_ERROR:
				message = "Input/Output error";
				break;
			case DECODING_ERROR:
				message = "Image can't be decoded";
				break;
			case NETWORK_DENIED:
				message = "Downloads are denied";
				break;
			case OUT_OF_MEMORY:
				message = "Out Of Memory error";
				break;
			case UNKNOWN:
				message = "Unknown error";
				break;
			}
			Log.w(CampusSceneryDetailsActivity.class.getSimpleName(),
					"imageUri = " + imageUri + " message = " + message);
			// The spinner goes away and the image shows again, which lets the failure drawable
			// appear.
			ProgressBar spinner = (ProgressBar) view.getTag();
			spinner.setVisibility(View.GONE);
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (view != null) {
				PhotoView image = (PhotoView) view;
				ProgressBar spinner = (ProgressBar) image.getTag();
				spinner.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onLoadingRegionComplete(String imageUri, View view,
				Object result) {
			if (view != null) {
				// A region result is decoded off the UI thread. The tiles come back through this
				// adapter's handler.
				new Decode(view, result, handler).start();
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			if (view != null) {
				ProgressBar spinner = (ProgressBar) view.getTag();
				spinner.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Runs on the main thread after being posted by Decode. It hands the decoded tiles to the
	 * PhotoView and swaps the spinner out. Exceptions are printed, so a bad tile set does not
	 * crash the screen.
	 */
	static class Display implements Runnable {

		private View view;
		private Bitmap[] bitmaps;

		public Display(View view, Bitmap[] bitmaps) {
			this.view = view;
			this.bitmaps = bitmaps;
		}

		@Override
		public void run() {
			try {
				PhotoView image = (PhotoView) view;
				ProgressBar spinner = (ProgressBar) image.getTag();
				image.setSplitedBitmaps(bitmaps);
				spinner.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Worker thread that decodes a region result into an array of bitmaps.
	 */
	static class Decode extends Thread {
		private View view;
		private Object object;
		private Handler handler;

		public Decode(View view, Object object, Handler handler) {
			this.view = view;
			this.object = object;
			this.handler = handler;
		}

		@Override
		public void run() {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Options are set to ARGB_8888, and a sample size is then chosen from the result
			// before decoding.
			BitmapUtils.configOptions(options, Bitmap.Config.ARGB_8888);
			BitmapUtils.sampleOptions(options, object);
			Bitmap[] bitmaps = BitmapUtils.decodeBitmaps(object, options);
			// The views must be changed on the main thread, so the display step is posted back.
			handler.post(new Display(view, bitmaps));
		}
	}

	/**
	 * Packs an image id and position for codes 0 to 2. Code 2 reads only the id.
	 */
	private void sendMessage(int key, long id, int position) {
		Message msg = new Message();
		msg.what = key;
		Bundle bundle = new Bundle();
		bundle.putLong("IMAGE_ID", id);
		bundle.putInt("IMAGE_POSITION", position);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * Packs a position, a new favorite count and a flag for code 3.
	 */
	private void sendMessage(int key, long imageLoveCount, int position,
			boolean isAdd) {
		Message msg = new Message();
		msg.what = key;
		Bundle bundle = new Bundle();
		bundle.putInt("IMAGE_POSITION", position);
		bundle.putLong("IMAGE_LOVE_COUNT", imageLoveCount);
		bundle.putBoolean("IMAGE_IS_ADD", isAdd);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * 加关注
	 * 
	 * @param imageViewId
	 */
	private void addFavorite(long imageViewId, final int position) {
		// The progress shown here is hidden on both the success and the error path.
		showProgress();
		oCampusViewService.addFavorite(imageViewId,
				new AsyncMethodCallback<Long>() {
					public void onComplete(Long newPoint) {
						// A null or negative count leaves the list and bar unchanged, but progress
						// is still hidden.
						if (newPoint != null && newPoint >= 0) {
							// Goes through mHandler, so update runs from the main message queue.
							sendMessage(3, newPoint, position, true);
						}
						hideProgress();
					}

					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						hideProgress();
						ExceptionPolicy.processException(
								CampusSceneryDetailsActivity.this.getApplicationContext(), e);
					}
				});
	}

	/**
	 * 取消关注
	 * 
	 * @param imageViewId
	 * @param position
	 */
	private void removeFavorite(long imageViewId, final int position) {
		showProgress();
		oCampusViewService.removeFavorite(imageViewId,
				new AsyncMethodCallback<Long>() {
					public void onComplete(Long newPoint) {
						if (newPoint != null && newPoint >= 0) {
							// Sends code 3 with the flag true, like addFavorite. update flips the
							// favorited state either way.
							sendMessage(3, newPoint, position, true);
						}
						hideProgress();
					}

					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						hideProgress();
						ExceptionPolicy.processException(
								CampusSceneryDetailsActivity.this.getApplicationContext(), e);
					}
				});
	}

	/**
	 * 增加点击数
	 * 
	 * @param imageViewId
	 */
	private void incrViewCount(long imageViewId) {
		// Fire and forget: success does nothing, and errors go to ExceptionPolicy.
		oCampusViewService.incrViewCount(imageViewId,
				new AsyncMethodCallback<Void>() {

					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						hideProgress();
						ExceptionPolicy.processException(
								CampusSceneryDetailsActivity.this.getApplicationContext(), e);
					}

					@Override
					public void onComplete(Void result) {
					}
				});
	}

	/**
	 * 改变下部UI及状态的修改
	 * 
	 * @param position
	 *            点赞的索引值
	 * @param newPoint
	 *            修改后点赞的值
	 * @param isAdd
	 *            是否是添加关注
	 */
	private void update(final int position, final long newPoint,
			final boolean isAdd) {
		// isAdd is not read. The new state comes from flipping the record's current favorited
		// value.
		runOnUiThread(new Runnable() {
			public void run() {
				// A value of 1 becomes 0, and any other value becomes 1.
				if(mImageUrls.get(position).getHasFavorited() == 1) {
					mImageUrls.get(position).setHasFavorited((short) 0);
				} else {
					mImageUrls.get(position).setHasFavorited((short) 1);
				}
				// The count returned by the service replaces the local one.
				mImageUrls.get(position).setFavoriteCount(newPoint);
				// Broadcasts the image id and its new count under the "clickLoveReceiver" action,
				// so receivers for that action can refresh their copies.
				Intent intent = new Intent();
				intent.putExtra("ITEMID", mImageUrls.get(position).getId());
				intent.putExtra("FAVORITECOUNT", mImageUrls.get(position)
						.getFavoriteCount());
				intent.setAction("clickLoveReceiver");
				sendBroadcast(intent);
				// Redraws the love button for that position, but only while that page is still
				// the one shown.
				if (position == mViewPager.getCurrentItem()) {
					changeImgDesc(position);
				}
			}
		});
	}

	@Override
	public int returnTitlteBackground() {
		// Title bar background comes from the theme settings for this activity.
		return ThemeSettingConfig
				.getThemeTitleId(CampusSceneryDetailsActivity.this);
	}

	@Override
	public int getTitleOperation() {
		return 0;
	}

	@Override
	public void onBackAction() {
		// Closes the screen after the base back handling.
		super.onBackAction();
		finish();
	}

	@Override
	public int returnBackView() {
		return R.layout.titlebar_back;
	}

	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.campus_scenery_details_title);
	}

}
