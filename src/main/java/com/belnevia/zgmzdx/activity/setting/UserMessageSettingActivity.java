/*
 * Edits the user's push notification preferences, which are stored as remote user attributes.
 * getData collects the attribute keys, three fixed push keys plus one per parsed XML entry that
 * has a push key, and fetches their values asynchronously. Only when the values arrive does it
 * fill the views and attach the listeners. Every switch change writes "1" or "0" into a fresh copy
 * of mapSet and calls saveData, which sends that copy. map holds the last values the server
 * confirmed and is used to redraw when a save fails.
 */
package com.belnevia.zgmzdx.activity.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.ui.view.Switch;
import com.belnevia.sdk.utils.ScreenUtils;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.xml.XMLEntity;
import com.belnevia.zgmzdx.activity.xml.XMLSaxParseUtil;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class UserMessageSettingActivity extends AbsActivity {

	@Inject
	private OIdentityService.AsyncIface setAttributes;

	@Inject
	private OIdentityService.AsyncIface getAttributes;

	private Switch getPush;
	private Switch nightPush;
	/**
	 * Last values known to be stored remotely; replaced only by a fetch or a confirmed save.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Values being requested; listeners replace it with a modified copy rather than editing it in
	 * place.
	 */
	private Map<String, String> mapSet = new HashMap<String, String>();
	ListView pushListview;
	/**
	 * One row per parsed XML entry with a push key, in the order the parsed map yields them; the
	 * adapter reads rows straight from this list.
	 */
	List<PushEntity> lpe = new ArrayList<PushEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_message_setting);
		findView();
		getData();
	}

	private void findView() {
		getPush = (Switch) findViewById(R.id.user_message_get_push);
		nightPush = (Switch) findViewById(R.id.user_message_night_push);
		pushListview = (ListView) findViewById(R.id.user_push_listview);
		pushListview.setCacheColorHint(0);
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
		return getString(R.string.user_setting_message);
	}

	@Override
	public void onBackAction() {
		finish();
	}

	private void fillView() {
		// A missing or unexpected RECV_PUSH still shows push as on, but leaves the night switch's
		// enabled state unchanged.
		if ("0".equals(map.get("RECV_PUSH"))) {
			getPush.setChecked(false);
			nightPush.setEnabled(false);
		} else if ("1".equals(map.get("RECV_PUSH"))) {
			getPush.setChecked(true);
			nightPush.setEnabled(true);
		} else {
			getPush.setChecked(true);
		}
		// Night push is on only for an explicit "1"; a missing value means off.
		if ("0".equals(map.get("RECV_NIGHT_PUSH"))) {
			nightPush.setChecked(false);
		} else if ("1".equals(map.get("RECV_NIGHT_PUSH"))) {
			nightPush.setChecked(true);
		} else {
			nightPush.setChecked(false);
		}
		// 获取消息类型开关的值
		int size = lpe.size();
		for (int i = 0; i < size; i++) {
			// Message types use the opposite default: only an explicit "0" turns a row off, so a
			// key absent from the result shows as on.
			if ("0".equals(map.get(lpe.get(i).getPushKey()))) {
				lpe.get(i).setChecked(false);
			} else {
				lpe.get(i).setChecked(true);
			}
		}

		// Rows are enabled unless RECV_PUSH is exactly "0".
		if ("0".equals(map.get("RECV_PUSH"))) {
			userMsgSetAdapter = new UserMsgSetAdapter(false);
		} else {
			userMsgSetAdapter = new UserMsgSetAdapter(true);
		}
		// The list is sized to show every row without scrolling, with a width 20 dp short of the
		// display. The cast applies before multiplying, so at density 1.5 each row is 82 px and
		// four rows give 328 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getApplicationZ().getDisplay_2().getWidth()
				- (int) ScreenUtils.dpToPx(this, 20), (int) ScreenUtils.dpToPx(this, 55) * userMsgSetAdapter.getCount());
		lp.setMargins(0, (int) ScreenUtils.dpToPx(this, 20), 0, 0);

		pushListview.setAdapter(userMsgSetAdapter);
		pushListview.setLayoutParams(lp);
	}

	private void addListener() {
		getPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// mapSet is a copy of the last requested values, so map changes only after the save
				// succeeds.
				mapSet = new HashMap<String, String>(mapSet);
				if (isChecked) {
					// A missing value becomes "1", a "0" flips to "1", and any other value is left
					// as is; saveData still runs in every case.
					if (mapSet.get("RECV_PUSH") == null) {
						mapSet.put("RECV_PUSH", "1");
					} else if ("0".equals(mapSet.get("RECV_PUSH"))) {
						mapSet.put("RECV_PUSH", "1");
					}
					nightPush.setEnabled(true);
					userMsgSetAdapter.setIsEnable(true);
				} else {
					if (mapSet.get("RECV_PUSH") == null) {
						mapSet.put("RECV_PUSH", "0");
					} else if ("1".equals(mapSet.get("RECV_PUSH"))) {
						mapSet.put("RECV_PUSH", "0");
					}
					// Turning push off disables the night switch and every message-type row.
					nightPush.setEnabled(false);
					userMsgSetAdapter.setIsEnable(false);

				}
				userMsgSetAdapter.notifyDataSetChanged();
				saveData();
			}
		});

		nightPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Same value rule as RECV_PUSH, but night push toggles no other controls.
				mapSet = new HashMap<String, String>(mapSet);
				if (isChecked) {
					if (mapSet.get("RECV_NIGHT_PUSH") == null) {
						mapSet.put("RECV_NIGHT_PUSH", "1");
					} else if ("0".equals(mapSet.get("RECV_NIGHT_PUSH"))) {
						mapSet.put("RECV_NIGHT_PUSH", "1");
					}
				} else {
					if (mapSet.get("RECV_NIGHT_PUSH") == null) {
						mapSet.put("RECV_NIGHT_PUSH", "0");
					} else if ("1".equals(mapSet.get("RECV_NIGHT_PUSH"))) {
						mapSet.put("RECV_NIGHT_PUSH", "0");
					}
				}
				saveData();
			}
		});
	}

	private void getData() {
		Set<String> set = new HashSet<String>();

		set.add("RECV_HELP");
		set.add("RECV_NIGHT_PUSH");
		set.add("RECV_PUSH");
		// Each entry with a non-empty push attribute key adds that key to the request and a row to
		// lpe. A key shared by two entries is requested once but gives two rows.
		Map<Object, XMLEntity> xpx = XMLSaxParseUtil.getInstance().mappingParseXml();
		if (xpx != null && xpx.size() > 0) {
			Iterator<Object> it = xpx.keySet().iterator();
			while (it.hasNext()) {
				XMLEntity xmlEntity = xpx.get(it.next().toString());
				if (!StringUtils.isEmpty(xmlEntity.getPushAttrKey())) {
					set.add(xmlEntity.getPushAttrKey());
					PushEntity pe = new PushEntity();
					pe.setLabel(xmlEntity.getLabel());
					pe.setPushKey(xmlEntity.getPushAttrKey());
					lpe.add(pe);
				}
			}
		}
		LogUtil.getLogger().d(set.toString());
		getAttributes.getUserAttributes(set, new AsyncMethodCallback<Map<String, String>>() {

			@Override
			public void onError(Exception exception) {
				LogUtil.getLogger().e(exception);
				ExceptionPolicy.processException(getApplicationContext(), exception);
			}

			@Override
			public void onComplete(Map<String, String> result) {
				LogUtil.getLogger().d(result.size());
				map = result;
				// Both fields now point at the same map; the listeners copy mapSet before any put,
				// so map stays as fetched.
				mapSet = result;
				LogUtil.getLogger().d(map.toString());
				// addListener runs after fillView, so the initial setChecked calls do not trigger
				// a save.
				fillView();
				addListener();
			}
		});
	}

	private void saveData() {
		// The map sent is captured so that a confirmed save commits exactly those values, even if
		// a later toggle has meanwhile replaced mapSet.
		final Map<String, String> sent = mapSet;
		setAttributes.setUserAttributes(sent, new AsyncMethodCallback<Void>() {

			@Override
			public void onError(Exception exception) {
				// On failure the view is rebuilt from map, which still holds the last saved values.
				mapSet = map;
				fillView();
				ExceptionPolicy.processException(getApplicationContext(), exception);
			}

			@Override
			public void onComplete(Void response) {
				map = sent;
			}
		});
	}

	class PushEntity {
		private String label;
		private String pushKey;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getPushKey() {
			return pushKey;
		}

		public void setPushKey(String pushKey) {
			this.pushKey = pushKey;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		private boolean isChecked;
	}

	class ViewHolder {
		public ViewHolder() {
		}

		TextView labelText;
		Switch pushSwitch;
	}

	UserMsgSetAdapter userMsgSetAdapter;
	
	public int returnTitlteBackground(){
		return ThemeSettingConfig.getThemeTitleId(UserMessageSettingActivity.this);
	}

	public class UserMsgSetAdapter extends BaseAdapter {

		/**
		 * When false, every row's switch is drawn disabled; the getPush listener toggles this flag
		 * and redraws.
		 */
		boolean isEnable = false;

		public UserMsgSetAdapter(boolean isEnable) {
			this.isEnable = isEnable;
		}

		public void setIsEnable(boolean isEnable) {
			this.isEnable = isEnable;
		}

		@Override
		public int getCount() {
			return lpe != null ? lpe.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Rows read lpe directly, so no item or stable ID is provided.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int index, View convertView, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			if (null == convertView) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(UserMessageSettingActivity.this).inflate(
						R.layout.activity_user_message_setting_item, null);
				viewHolder.labelText = (TextView) convertView.findViewById(R.id.user_message_setting_label);
				viewHolder.pushSwitch = (Switch) convertView.findViewById(R.id.user_message_setting_push);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.labelText.setText(lpe.get(index).getLabel());
			viewHolder.pushSwitch.setOnCheckedChangeListener(null);
			viewHolder.pushSwitch.setChecked(lpe.get(index).isChecked());

			// A recycled row's listener is cleared before setChecked and the new one set after it,
			// so restoring the row's state does not trigger a save; the listener keeps the row's
			// state, so a redraw shows it as the user left it.
			viewHolder.pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					mapSet = new HashMap<String, String>(mapSet);
					lpe.get(index).setChecked(isChecked);
					if (isChecked) {
						if (mapSet.get(lpe.get(index).getPushKey()) == null) {
							mapSet.put(lpe.get(index).getPushKey(), "1");
						} else if ("0".equals(mapSet.get(lpe.get(index).getPushKey()))) {
							mapSet.put(lpe.get(index).getPushKey(), "1");
						}
					} else {
						if (mapSet.get(lpe.get(index).getPushKey()) == null) {
							mapSet.put(lpe.get(index).getPushKey(), "0");
						} else if ("1".equals(mapSet.get(lpe.get(index).getPushKey()))) {
							mapSet.put(lpe.get(index).getPushKey(), "0");
						}
					}
					saveData();
				}
			});
			viewHolder.pushSwitch.setEnabled(isEnable);

			// A single row or the first row uses the top shape, the last row the bottom shape, and
			// the rest the middle shape; three rows get top, middle, bottom.
			if (lpe.size() == 1) {
				convertView.setBackgroundResource(R.drawable.com_list_up);
			} else if (index == 0) {
				convertView.setBackgroundResource(R.drawable.com_list_up);
			} else if (index == lpe.size() - 1) {
				convertView.setBackgroundResource(R.drawable.com_list_down);
			} else {
				convertView.setBackgroundResource(R.drawable.com_list_middle);
			}

			return convertView;
		}

	}
}
