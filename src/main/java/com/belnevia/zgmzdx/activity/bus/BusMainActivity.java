/*
 * Shows the bus service home screen. On creation it fetches one index from the injected async bus
 * service, lists its directions through BusMainAdapter, and shows its reservations in a swipeable
 * pager with one dot indicator per page. The adapter's search callbacks feed querySuggest, which
 * fills a suggestion panel, and toDetailsByKey. Tapping a row opens BusDetailsActivity by
 * direction id. Once reservations are shown, a Timer re-fetches the index every minute and
 * rebuilds only the reservation pager. The static isToHome flag lets later screens ask this one to
 * finish when it next resumes.
 */
package com.belnevia.zgmzdx.activity.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TBusIndex;
import com.belnevia.scc.api.open.bus.TReservation;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.adapter.BusBespeakMainAdapter;
import com.belnevia.zgmzdx.activity.bus.adapter.BusMainAdapter;
import com.belnevia.zgmzdx.activity.bus.widget.BusBespeakViewPager;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusMainActivity extends AbsActivity {
	// 全局变量
	public static boolean isToHome = false;

	// UI
	PullToRefreshListView listview;
	private ListView byKeyListview;
	private LinearLayout bottomLayout;
	private BusBespeakViewPager viewPager;
	private LinearLayout viewLayout;
	private LinearLayout bespeakViewLayout;

	// 适配器
	BusMainAdapter busMainAdapter;
	BusBespeakMainAdapter bespeakAdapter;

	// 数据
	TBusIndex tBusIndex;
	/**
	 * Replaced on every successful suggest query and null until the first one, which is why the
	 * suggestion click handler checks it.
	 */
	private KeyAdapter keyAdapter;

	// 变量
	Timer bespeakTimer = new Timer();
	/**
	 * Both the first delay and the repeat period of the reservation refresh in milliseconds: 60 *
	 * 1000 = 60000, one minute.
	 */
	long updateBespeakTime = 60 * 1000;
	/**
	 * The one refresh task currently scheduled, kept so updateBespeak can cancel it before
	 * scheduling a replacement.
	 */
	private TimerTask bespeakTask;
	/**
	 * Set in onDestroy before the Timer is cancelled. updateBespeak checks it because scheduling
	 * on a cancelled java.util.Timer throws IllegalStateException.
	 */
	private boolean destroyed = false;

	@Inject
	private OBusService.AsyncIface oBusService;
	private ArrayList<TextView> posterText = new ArrayList<TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Cleared before super.onCreate so a flag left from an earlier visit cannot make the
		// onResume that follows creation finish this screen.
		isToHome = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_main);
		// Must run first, since setListener and fillView use the views it looks up.
		initView();
		setListener();
		getData();
	}

	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.bus_main_listview);
		// Pulling is turned off, so the list behaves as a plain list.
		listview.setMode(PullToRefreshBase.Mode.DISABLED);
		byKeyListview = (ListView) findViewById(R.id.bus_main_search_listview);
		bottomLayout = (LinearLayout) findViewById(R.id.bus_search_listview_layout);
		// The suggestion panel starts hidden and appears only after a suggest query returns.
		bottomLayout.setVisibility(View.GONE);
		viewPager = (BusBespeakViewPager) findViewById(R.id.bus_main_bespeak_viewpager);
		viewLayout = (LinearLayout) findViewById(R.id.bus_main_bespeak_view_img);
		bespeakViewLayout = (LinearLayout) findViewById(R.id.bus_main_bespeak_view);
	}

	/**
	 * Needs tBusIndex set; its only caller is getData's success callback, right after that
	 * assignment.
	 */
	private void fillView() {
		busMainAdapter = new BusMainAdapter(this, tBusIndex.getDirections(),
				new BusMainAdapter.IBusMain() {

					@Override
					public void searchBusLine(String key) {
						toDetailsByKey(key);
					}

					@Override
					public void searchSuggest(String key) {
						querySuggest(key);
					}
				});
		listview.setAdapter(busMainAdapter);
		addCrie(tBusIndex.getReservations());
	}

	/**
	 * Rebuilds the pager and its dot row from scratch on each call, so periodic refreshes replace
	 * the dots rather than append to them. A null or empty list hides the whole reservation block
	 * instead.
	 */
	private void addCrie(List<TReservation> tReservationList) {
		if (tReservationList != null && tReservationList.size() > 0) {
			bespeakViewLayout.setVisibility(View.VISIBLE);
			bespeakAdapter = new BusBespeakMainAdapter(this, tReservationList);
			viewPager.setAdapter(bespeakAdapter);
			viewLayout.removeAllViews();
			// posterText must match the pager pages one to one, because onPageSelected indexes it
			// by page position.
			posterText.clear();
			if (bespeakAdapter != null && bespeakAdapter.getCount() > 0) {
				// Each rebuild reschedules the refresh, so the next fetch comes a full period
				// after this one.
				updateBespeak();
				final int size = bespeakAdapter.getCount();
				for (int i = 0; i < size; i++) {
					TextView tv = new TextView(this);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							(int) getResources().getDimension(
									R.dimen.bus_bespeak_crie_dimen),
							(int) getResources().getDimension(
									R.dimen.bus_bespeak_crie_dimen));
					// Left margin in raw pixels, spacing the dots apart.
					lp.setMargins(15, 0, 0, 0);
					tv.setLayoutParams(lp);
					// The first dot starts highlighted to match page 0.
					if (i == 0) {
						tv.setBackgroundResource(R.drawable.com_ic_crie_pressed);
					} else {
						tv.setBackgroundResource(R.drawable.com_ic_crie_normal);
					}
					viewLayout.addView(tv);
					posterText.add(tv);
				}
			}
		} else {
			bespeakViewLayout.setVisibility(View.GONE);
		}
	}

	private void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(BusMainActivity.this,
						BusDetailsActivity.class);
				// The clicked position is shifted down by one before the adapter lookup, so list
				// position 1 reads direction entry 0.
				intent.putExtra("id", busMainAdapter.getBusEntity(position - 1)
						.getDirectionId());
				intent.putExtra("name",
						busMainAdapter.getBusEntity(position - 1)
								.getDirectionName());
				intent.putExtra("key", busMainAdapter.getKey());
				startActivity(intent);
			}
		});
		byKeyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (keyAdapter != null) {
					// getKeyByPosition returns an empty string instead of throwing when the
					// position has no entry.
					toDetailsByKey(keyAdapter.getKeyByPosition(position));
				}
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Highlights only the dot at the selected index. With 3 dots and page 2 selected,
				// dot 2 is pressed and dots 0 and 1 are normal.
				int size = posterText.size();
				for (int i = 0; i < size; i++) {
					if (i == position) {
						posterText.get(i).setBackgroundResource(
								R.drawable.com_ic_crie_pressed);
					} else {
						posterText.get(i).setBackgroundResource(
								R.drawable.com_ic_crie_normal);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig
				.getThemeTitleId(BusMainActivity.this);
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
		return getString(R.string.bus_bus_rental_service);
	}

	@Override
	public int getTitleOperation() {
		return 7;
	}

	@Override
	public int returnActionView() {
		return R.layout.titlebar_user;
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		// Visitors are sent through login with the application's login listener instead of
		// reaching the personal service screen.
		if (AuthHelper.getInstance(this).isVisitor()) {
			AuthHelper
					.getInstance(this)
					.login(this,
              ((LauncherApplication) getApplicationZ()).getLoginListener());
		} else {
			Intent intent = new Intent();
			intent.setClass(BusMainActivity.this,
					BusOfMyServiceActivity.class);
			startActivity(intent);
		}
	}

	private void getData() {
		// The progress indicator is hidden in both callbacks; on failure this happens before the
		// shared exception handling.
		showProgress();
		oBusService.index(new AsyncMethodCallback<TBusIndex>() {

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				hideProgress();
				ExceptionPolicy.processException(getApplicationContext(), e);
			}

			@Override
			public void onComplete(TBusIndex tmBusIndex) {
				// Stored before fillView, which reads the directions and reservations from this
				// field.
				tBusIndex = tmBusIndex;
				fillView();
				hideProgress();
			}
		});
	}

	private void querySuggest(String key) {
		// An empty key hides the panel without a service call. A non-empty key leaves the panel as
		// it is until results arrive.
		if (StringUtils.isEmpty(key)) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			oBusService.suggest(key, new AsyncMethodCallback<List<String>>() {

				@Override
				public void onComplete(List<String> ls) {
					keyAdapter = new KeyAdapter(BusMainActivity.this, ls);
					byKeyListview.setAdapter(keyAdapter);
					bottomLayout.setVisibility(View.VISIBLE);
				}

				// Failures are only printed, so the previous suggestions stay visible.
				@Override
				public void onError(Exception e) {
					e.printStackTrace();
				}
			});
		}
	}

	private void toDetailsByKey(String key) {
		Intent intent = new Intent();
		intent.setClass(BusMainActivity.this, BusDetailsActivity.class);
		// A search sends direction id 0 and a fixed title, so the key is the only query input
		// passed along.
		intent.putExtra("id", 0);
		intent.putExtra("name", "搜索结果");
		intent.putExtra("key", key);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset before finishing so the flag does not close a later instance of this screen.
		if (isToHome) {
			isToHome = false;
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		bespeakTimer.cancel();
		super.onDestroy();
	}

	private void updateBespeak() {
		// keep a single periodic refresh task
		if (destroyed) {
			return;
		}
		// Cancelling the previous task means each rebuild leaves one periodic refresh rather than
		// a growing number of them.
		if (bespeakTask != null) {
			bespeakTask.cancel();
		}
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				getBespeak();
			}
		};
		bespeakTask = timerTask;
		// The first run comes after one period and then repeats each period: at 60000 ms, fetches
		// happen at 60 s, 120 s and so on until addCrie reschedules.
		bespeakTimer.schedule(timerTask, updateBespeakTime, updateBespeakTime);
	}

	private void getBespeak() {
		// Re-fetches the whole index but uses only the reservations, leaving the direction list as
		// shown. Errors are only printed, and the current task keeps its schedule.
		oBusService.index(new AsyncMethodCallback<TBusIndex>() {

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onComplete(TBusIndex tmBusIndex) {
				addCrie(tmBusIndex.getReservations());
			}
		});
	}

	/**
	 * Backs the suggestion list with the strings from one suggest call; a null list counts as
	 * empty.
	 */
	class KeyAdapter extends BaseAdapter {
		Context mContext;
		List<String> ls;

		public KeyAdapter(Context c, List<String> ls) {
			this.mContext = c;
			this.ls = ls;
		}

		@Override
		public int getCount() {
			return ls != null ? ls.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * Any failure, such as a null list or an out-of-range position, is printed and yields the
		 * empty string.
		 */
		public String getKeyByPosition(int position) {
			String key = "";
			try {
				key = ls.get(position);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return key;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and reused through the ViewHolder tag, so later binds only
			// set the text.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.bus_main_by_key_item_view, null);
				holder.tv = (TextView) convertView
						.findViewById(R.id.bus_line_key_item_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv.setText(ls.get(position));
			return convertView;
		}
	}

	class ViewHolder {
		TextView tv;
	}
}
