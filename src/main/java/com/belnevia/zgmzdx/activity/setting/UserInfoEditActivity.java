/*
 * Edits one profile field of a user, picked by the integer extra "whichItem": 0 nickname, 1
 * department, 2 specialty, 3 home region, 4 birthday, 5 gender, 6 QQ, 7 email. onCreate reads the
 * extras, and fillView shows only the widget for that item. The text box, the gender buttons, the
 * birthday dialog and the region list each put the chosen value into newValue. Save runs saveData,
 * which writes newValue onto the user, validates items 0, 6 and 7 in invlidate, and sends the user
 * through savedInfo. Back compares newValue with oldValue and asks before it drops a change.
 */
package com.belnevia.zgmzdx.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belnevia.scc.api.internal.standard.TGender;
import com.belnevia.scc.api.internal.standard.TRegion;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.StringStyleCheck;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;
import com.belnevia.zgmzdx.widget.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class UserInfoEditActivity extends AbsActivity {

	private TextView titleName;
	DatePicker datePicker;
	private Button man, woman;
	private EditText editInput;
	private TextView birthday;
	private ExpandableListView expandableListView;
	private MyExpandableListAdapter expandableAdapter;
	private List<UserHomeTownEntity> group = new ArrayList<UserHomeTownEntity>();
	private List<Map<String, List<UserHomeTownEntity>>> childList = new ArrayList<Map<String, List<UserHomeTownEntity>>>();
	private DBManager dbm;
	private SQLiteDatabase db;

	/**
	 * Chooses the field being edited. Any value outside 0 to 7 shows no editor, and saveData then
	 * does nothing.
	 */
	private int whichItem;
	/**
	 * Taken from the "oldValue" extra and used with equals and length without a null check, so the
	 * caller must pass it. Comparing it with newValue is how an unsaved change is detected.
	 */
	private String oldValue = "";
	/**
	 * Text items fill this from editInput when saving or going back. Items 3, 4 and 5 start it at
	 * oldValue in fillView, so an editor the user never touched does not count as changed.
	 */
	private String newValue = "";
	/**
	 * The four selection fields below are set only when a region row is tapped. Item 3 saves
	 * childName and childCode only after such a tap.
	 */
	private String childCode = "";
	private String groupCode = "";
	private String childName = "";
	private String groupName = "";
	/**
	 * The date the picker currently shows, as yyyy-MM-dd. It reaches newValue only when the
	 * dialog's positive button is pressed.
	 */
	private String birthdayStr = "";
	

	/**
	 * Deserialized from the "user" extra. Each save changes only one field on this object, but the
	 * whole object is sent to updateSimpleUser.
	 */
	private OUser user;
	
	/**
	 * Asynchronous identity service. savedInfo is its only caller here.
	 */
	@Inject
	private OIdentityService.AsyncIface userInfoSaved;
	
	private InputMethodManager im;

	private String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_edit);
		
		findView();
		whichItem = getIntent().getIntExtra("whichItem", 0);
		oldValue = getIntent().getStringExtra("oldValue");
		title = getIntent().getStringExtra("title");
		user = (OUser) getIntent().getSerializableExtra("user");
		LogUtil.getLogger().d(title);
		LogUtil.getLogger().d(oldValue);
		im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		fillView();
		addListener();
	}

	@Override
	public int getTitleOperation() {
		return 7;
	}
	
	@Override
	public int returnBackView() {
		return R.layout.titlebar_back;
	}

	@Override
	public int returnActionView() {
		return R.layout.titlebar_save;
	}
	
	/**
	 * fillView writes the title through titleName, so this callback must have run before fillView
	 * is called in onCreate.
	 */
	@Override
	public boolean onTitleBarViewCreated(TextView title) {
		titleName = title;
		return true;
	}
	
	/**
	 * Title-bar back. Text items read the box again, so text that was typed but not saved counts
	 * as a change. showDialog(0) opens the discard confirmation built by onCreateDialog(int).
	 */
	@Override
	public void onBackAction() {
		super.onBackAction();
		if (whichItem == 0 || whichItem == 1 || whichItem == 2 || whichItem == 6 || whichItem == 7) {
			newValue = editInput.getText().toString();
		}
		if (!oldValue.equals(newValue)) {
			showDialog(0);
		} else
			finish();
	}
	
	/**
	 * Title-bar save button. Validation and the network call happen in saveData.
	 */
	@Override
	public void onGoAction() {
		super.onGoAction();
		saveData();
	}
	
	private void findView() {
		editInput = (EditText) findViewById(R.id.user_edit_input);
		man = (Button) findViewById(R.id.user_edit_man);
		woman = (Button) findViewById(R.id.user_edit_woman);
		birthday = (TextView) findViewById(R.id.user_edit_birthday);
		// 寝由家乡设为可单选的expandableListView
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
	}

	/**
	 * Hides every editor first, then shows only those for whichItem. The LengthFilters cap input
	 * at 10 characters for a nickname, 20 for department and specialty, 11 for QQ and 30 for
	 * email. setSelection puts the cursor after the prefilled text.
	 */
	private void fillView() {
		titleName.setText(title);
		editInput.setVisibility(View.GONE);
		man.setVisibility(View.GONE);
		woman.setVisibility(View.GONE);
		birthday.setVisibility(View.GONE);
		expandableListView.setVisibility(View.GONE);

		switch (whichItem) {
		case 0:
			editInput.setVisibility(View.VISIBLE);
			editInput.setHint(getString(R.string.login_nick_style_hint));
			editInput.setText(oldValue);
			editInput.setSelection(oldValue.length());
			InputFilter[] filter0 = { new InputFilter.LengthFilter(10) };
			editInput.setFilters(filter0);
			break;

		case 1:
			editInput.setVisibility(View.VISIBLE);
			editInput.setHint(getString(R.string.input_xy));
			editInput.setText(oldValue);
			editInput.setSelection(oldValue.length());
			InputFilter[] filter1 = { new InputFilter.LengthFilter(20) };
			editInput.setFilters(filter1);
			break;
		case 2:
			editInput.setVisibility(View.VISIBLE);
			editInput.setHint(getString(R.string.input_zy));
			editInput.setText(oldValue);
			editInput.setSelection(oldValue.length());
			InputFilter[] filter2 = { new InputFilter.LengthFilter(20) };
			editInput.setFilters(filter2);
			break;
		// Loads the whole region table from the database right away, before the adapter is built.
		// Setting newValue to oldValue means an untouched list is not reported as a change.
		case 3:
			expandableListView.setVisibility(View.VISIBLE);
			inintData();
			editInput.setHint(getString(R.string.input_home));
			editInput.setText(oldValue);
			newValue = oldValue;
			// 创建Adapter适配器对象
			expandableAdapter = new MyExpandableListAdapter(this, group,
					childList);
			// 为ExpandableListView添加Adapter对象
			expandableListView.setAdapter(expandableAdapter);
			expandableListView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
			break;
		case 4:
			birthday.setVisibility(View.VISIBLE);
			birthday.setHint(getString(R.string.input_birthday));
			birthday.setText(oldValue);
			newValue = oldValue;
			break;
		// The current gender is marked with a right-hand drawable. If oldValue matches neither
		// label, neither button is marked.
		case 5:
			man.setVisibility(View.VISIBLE);
			woman.setVisibility(View.VISIBLE);
			newValue = oldValue;
			if (oldValue.equals(getString(R.string.man))) {
				man.setCompoundDrawablesWithIntrinsicBounds(0,
						0, R.drawable.serve_bt_subscription_cancel, 0);
			} else if (oldValue.equals(getString(R.string.woman))) {
				woman.setCompoundDrawablesWithIntrinsicBounds(0,
						0, R.drawable.serve_bt_subscription_cancel, 0);
			}
			break;
		case 6:
			editInput.setVisibility(View.VISIBLE);
			editInput.setHint(getString(R.string.input_qq));
			editInput.setText(oldValue);
			editInput.setSelection(oldValue.length());
			editInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
			break;
		case 7:
			editInput.setVisibility(View.VISIBLE);
			editInput.setHint(getString(R.string.input_email));
			editInput.setText(oldValue);
			editInput.setSelection(oldValue.length());
			editInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
			break;
		default:
			break;
		}
	}

	/**
	 * The birthday text opens the date dialog. The man and woman buttons move the right-hand
	 * drawable so that only one shows, and they store the label string in newValue. saveData maps
	 * that label back to a TGender.
	 */
	private void addListener() {

		birthday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCreateDialog();

			}
		});

		man.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				man.setCompoundDrawablesWithIntrinsicBounds(0,
						0, R.drawable.serve_bt_subscription_cancel, 0);
				woman.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0);
				newValue = getString(R.string.man);
			}
		});
		woman.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				woman.setCompoundDrawablesWithIntrinsicBounds(0,
						0, R.drawable.serve_bt_subscription_cancel, 0);
				man.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				newValue = getString(R.string.woman);

			}
		});
	}

	/**
	 * Text items read the box here. Items 0, 6 and 7 go through invlidate, which can reject the
	 * input with a toast and not save. Every other item is written and saved directly.
	 */
	private void saveData() {

		if (whichItem == 0 || whichItem == 1 || whichItem == 2 || whichItem == 6 || whichItem == 7) {
			newValue = editInput.getText().toString();
		}

		if (whichItem == 0 || whichItem == 6 || whichItem == 7)
			invlidate();
		else if (whichItem == 1) {
			user.setDepartmentName(newValue);
			savedInfo(user);
		} else if (whichItem == 2) {
			user.setSpecialtyName(newValue);
			savedInfo(user);
		} else if (whichItem == 3) {
			// Without a tapped region row the existing home region is kept as it is.
			if (childCode.length() > 0) {
				TRegion region = new TRegion();
				region.setId(0l);
				region.setName(childName);
				region.setCode(childCode);
				user.setBirthRegion(region);
			}
			savedInfo(user);
		} else if (whichItem == 4) {
			// Parses text such as "1990-05-07" into epoch milliseconds in the default time zone.
			// If parsing fails, the trace is printed, the birthday stays as it was, and the save
			// below still runs.
			try {
				user.setBirthday(new SimpleDateFormat("yyyy-MM-dd").parse(newValue).getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			savedInfo(user);
		} else if (whichItem == 5)  {
			// A newValue that matches neither label leaves the gender unchanged, but the user is
			// still saved.
			if (newValue.equals(getString(R.string.man))){
				user.setGender(TGender.BOY);
			} else if (newValue.equals(getString(R.string.woman))) {
				user.setGender(TGender.GIRL);
			}
			savedInfo(user);
		}
	}

	/**
	 * Adds every level-1 row of t_code_district to group, in cursor order. Each entry's pcode
	 * holds its own district code, which later keys its city list. db must already be open, and
	 * inintData arranges that.
	 */
	public void initProvince() {
		Cursor cursor = null;
		try {
			
			String sql = "select name_district,code_district from t_code_district where lev_district=1";
			cursor = db.rawQuery(sql, null);
			cursor.moveToFirst();
			do {
				String name = cursor.getString(cursor
						.getColumnIndex("NAME_DISTRICT"));
				String code = cursor.getString(cursor
						.getColumnIndex("CODE_DISTRICT"));
				UserHomeTownEntity myListItem = new UserHomeTownEntity();
				myListItem.setName(name);
				myListItem.setPcode(code);
				group.add(myListItem);

			} while (cursor.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();

	}

	// 得到市
	public List<UserHomeTownEntity> initCity(String pcode, String cityName) {
		List<UserHomeTownEntity> child = new ArrayList<UserHomeTownEntity>();
		Cursor cursor = null;

		try {
			String sql = "select code_district,name_district from t_code_district where lev_district=2 and  code_parent=?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(pcode) });
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				do {
					String code = cursor.getString(cursor
							.getColumnIndex("CODE_DISTRICT"));
					String name = cursor.getString(cursor
							.getColumnIndex("NAME_DISTRICT"));
					UserHomeTownEntity myListItem = new UserHomeTownEntity();
					myListItem.setName(name);
					myListItem.setPcode(code);
					child.add(myListItem);

				} while (cursor.moveToNext());
			} else {
				UserHomeTownEntity myListItem = new UserHomeTownEntity();
				myListItem.setName(cityName);
				myListItem.setPcode(pcode);
				child.add(myListItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();
		return child;
	}

	// 初始化数据
	private void inintData() {
		dbm = new DBManager(this);
		dbm.openDatabase();
		db = dbm.getDatabase();
		initProvince();
		int groupSize = group.size();
		for (int i = 0; i < groupSize; i++) {
			Map<String, List<UserHomeTownEntity>> map = new HashMap<String, List<UserHomeTownEntity>>();
			List<UserHomeTownEntity> child = initCity(group.get(i).getPcode(), group.get(i).getName());
			map.put(group.get(i).getPcode(), child);
			childList.add(map);
		}
		dbm.closeDatabase();
		db.close();
	}

	// 可单选的expandablelistview的适配器类
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		List<UserHomeTownEntity> group;
		List<Map<String, List<UserHomeTownEntity>>> child;
		private Context context;
		/**
		 * Id of the last checked radio button, encoded as groupPosition*100 + childPosition; -1
		 * means none is checked. For example, group 2, child 5 gives 205. Ids stay distinct only
		 * while each group has fewer than 100 children.
		 */
		private int temp = -1;
		private LayoutInflater mInflater;

		public MyExpandableListAdapter(Context context,
				List<UserHomeTownEntity> group,
				List<Map<String, List<UserHomeTownEntity>>> child) {
			super();
			this.group = group;
			this.child = child;
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return this.getUserHomeTownEntity(groupPosition, childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Finds the map at the same index as the group and looks up the list under that group's
		 * code.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			Map<String, List<UserHomeTownEntity>> childMap = child
					.get(groupPosition);
			return childMap.get(group.get(groupPosition).getPcode()).size();
		}

		/**
		 * Reuses rows through the ChildView holder. The id, listener and checked state are set on
		 * every bind, because a recycled view may have shown another position.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildView nv = null;
			if (convertView == null) {
				nv = new ChildView();
				convertView = mInflater.inflate(
						R.layout.activity_user_home_item2, null);
				nv.tv1 = (RadioButton) convertView.findViewById(R.id.city);

				convertView.setTag(nv);
			} else {
				nv = (ChildView) convertView.getTag();
			}
			if (this.getUserHomeTownEntity(groupPosition, childPosition) != null) {
				nv.tv1.setText(this.getUserHomeTownEntity(groupPosition,
						childPosition).getName());
			}
			// Encodes the position as the view id, so the listener can find the previously checked
			// button with findViewById(temp) and uncheck it. If that button is off screen, the
			// lookup returns null, and the button is cleared only when it is bound again through
			// the temp check below.
			nv.tv1.setId(groupPosition * 100 + childPosition);
			// The listener is replaced before setChecked runs below. setChecked(true) therefore
			// fires it and stores the same id in temp again, and setChecked(false) changes
			// nothing.
			nv.tv1
					.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								if (temp != -1) {
									RadioButton tempButton = ((RadioButton) ((Activity) context)
											.findViewById(temp));
									if (tempButton != null) {
										tempButton.setChecked(false);
									}
								}
								temp = buttonView.getId(); // 保存的是id号
							}
						}
					});
			// 如果id吻合
			if ((groupPosition) * 100 + childPosition == temp) {
				nv.tv1.setChecked(true);
			} else {
				nv.tv1.setChecked(false);
			}

			final int group_id = groupPosition;
			final int child_id = childPosition;
			// Stores the tapped region's codes and names for saveData. newValue takes the city
			// name, so going back detects the change and a successful save returns that name.
			nv.tv1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					groupCode = group.get(group_id).getPcode();
					childCode = expandableAdapter.getUserHomeTownEntity(
							group_id, child_id).getPcode();
					groupName = group.get(group_id).getName();
					childName = expandableAdapter.getUserHomeTownEntity(
							group_id, child_id).getName();
					LogUtil.getLogger().d("groupCode=" + groupCode);
					LogUtil.getLogger().d("childCode=" + childCode);
					LogUtil.getLogger().d("groupName" + groupName);
					LogUtil.getLogger().d("childName=" + childName);
					newValue = childName;
				}
			});

			convertView.setTag(nv);
			return convertView;
		}

		// 根据组列表的位置和子列表的位置获取都市实体对象
		public UserHomeTownEntity getUserHomeTownEntity(int groupPosition,
				int childPosition) {
			UserHomeTownEntity parentUserHomeTownEntity = group
					.get(groupPosition);
			Map<String, List<UserHomeTownEntity>> childMap = child
					.get(groupPosition);
			List<UserHomeTownEntity> childList = childMap.get(parentUserHomeTownEntity.getPcode());
			if (childList != null && childList.size() > childPosition) {
				return childList.get(childPosition);
			}
			return null;

		}

		@Override
		public Object getGroup(int groupPosition) {
			return group.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return group.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * The first province row gets the top background, and every other row gets the middle one.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ParentView nv = null;
			if (convertView == null) {
				nv = new ParentView();
				convertView = mInflater.inflate(
						R.layout.activity_user_home_item1, null);
				nv.tv1 = (TextView) convertView.findViewById(R.id.province);
				convertView.setTag(nv);
			} else {
				nv = (ParentView) convertView.getTag();
			}
			if(groupPosition==0){
				convertView.setBackgroundResource(R.drawable.com_list_up);
			}else{
				convertView.setBackgroundResource(R.drawable.com_list_middle);
			}
			nv.tv1.setText(group.get(groupPosition).getName());
			convertView.setTag(nv);
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * The ids returned are the positions themselves, which stay fixed because the lists do not
		 * change after loading.
		 */
		@Override
		public boolean hasStableIds() {
			return true;
		}

		private class ChildView {
			private RadioButton tv1;
		}

		private class ParentView {
			private TextView tv1;
		}
	}

	// 日期关联监听返回时间
	private class DateChangedListener implements DatePicker.OnDateChangedListener {

		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			String tempMonth;
			if (monthOfYear + 1 < 10)
				tempMonth = "0" + (monthOfYear + 1);
			else
				tempMonth = String.valueOf(monthOfYear + 1);
			String tempDay;
			if (dayOfMonth < 10)
				tempDay = "0" + dayOfMonth;
			else
				tempDay = String.valueOf(dayOfMonth);
			birthdayStr = new StringBuilder()
					.append(String.valueOf(year)).append("-")
					.append(tempMonth).append("-").append(tempDay).toString();
		}
	}

	/**
	 * The picker opens on today's date, not the stored birthday. birthdayStr is set to today as
	 * well, so pressing the positive button without scrolling picks today. Cancel leaves birthday
	 * and newValue unchanged. The returned dialog is already shown, and the caller ignores it.
	 */
	protected Dialog onCreateDialog() {
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.activity_user_birthday_dialog, null);
		datePicker = (DatePicker) textEntryView
				.findViewById(R.id.datePicker1);

		Calendar cal = Calendar.getInstance();
		datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
				.get(Calendar.DAY_OF_MONTH), new DateChangedListener());
		String tempMonth;
		if (cal.get(Calendar.MONTH) + 1 < 10)
			tempMonth = "0" + (cal.get(Calendar.MONTH) + 1);
		else
			tempMonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String tempDay;
		if (cal.get(Calendar.DAY_OF_MONTH) < 10)
			tempDay = "0" + cal.get(Calendar.DAY_OF_MONTH);
		else
			tempDay = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		birthdayStr = new StringBuilder()
				.append(String.valueOf(cal.get(Calendar.YEAR))).append("-")
				.append(tempMonth).append("-").append(tempDay).toString();

		AlertDialog alert = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.user_center_set_birthday))
				.setView(textEntryView)
				.setNegativeButton(getString(R.string.mcp_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						})
				.setPositiveButton(getString(R.string.dialog_positive),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								birthday.setText(birthdayStr);
								newValue = birthdayStr;

							}
						}).show();
		return alert;
	}
	

	/**
	 * Hides the keyboard, then checks the text for items 0, 6 and 7. A nickname must be non-empty
	 * and match its pattern. QQ and email may be empty, which saves an empty value. Non-empty QQ
	 * or email text must match its pattern, and QQ must also be 5 to 11 characters long. Otherwise
	 * a toast is shown and nothing is sent.
	 */
	private void invlidate() {

		im.hideSoftInputFromWindow(editInput.getWindowToken(), 0);
		switch (whichItem) {
		case 0:
			if (editInput.getText().toString().length() > 0) {
				if (StringStyleCheck.checkStringStyle(editInput.getText()
						.toString(), "^[一-龥a-zA-Z0-9_]+$")) {
					user.setNickname(newValue);
					savedInfo(user);
				} else {
					String msg = getString(R.string.login_nick_style_hint);
					ToastUtils.showToast(this, msg, 80, 0);
				}
			} else {
				ToastUtils.showToast(this,
						getString(R.string.user_center_nick_name_empty), 80, 0);
			}
			break;
		case 6:
			if (editInput.getText().toString().length() > 0) {
				if (StringStyleCheck.checkStringStyle(editInput.getText()
						.toString(), "^[1-9]{1}[0-9]{4,11}")) {
					if (editInput.getText().toString().length() < 5
							|| editInput.getText().toString().length() > 11) {
						String msg = getString(R.string.user_center_qq_error);
						ToastUtils.showToast(this, msg, 80, 0);
					} else {
						user.setQq(newValue);
						savedInfo(user);
					}
				}else {
					String msg = getString(R.string.user_center_qq_error);
					ToastUtils.showToast(this, msg, 80, 0);
				}
			} else {
				user.setQq(newValue);
				savedInfo(user);
			}
			break;
		case 7:
			if (editInput.getText().toString().length() > 0) {
				if (StringStyleCheck.checkStringStyle(editInput.getText()
						.toString(), "^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$")) {
					user.setEmail(newValue);
					savedInfo(user);
				} else {
					String msg = getString(R.string.user_center_email_error);
					ToastUtils.showToast(this, msg, 80, 0);
				}
			} else {
				user.setEmail(newValue);
				savedInfo(user);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Id 0 builds the discard confirmation. The positive button closes the activity without
	 * saving, and the negative button only dismisses the dialog. Any other id returns null.
	 */
	@Override
	public Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {
		case 0: {
			CustomDialog.Builder mydl = new CustomDialog.Builder(
					this);
			mydl.setTitle(this.getResources().getString(R.string.dialog_title));
			mydl.setMessage(this.getResources().getString(R.string.dialog_text1));
			mydl.setPositiveButton(this.getResources().getString(
					R.string.dialog_positive),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
							UserInfoEditActivity.this.finish();
						}
					});
			mydl.setNegativeButton(this.getResources().getString(
					R.string.dialog_negative),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
			dialog = mydl.create();
		}
			break;
		default:
			break;
		}
		return dialog;

	}
	
	/**
	 * The hardware back key follows the same rule as onBackAction. The key is consumed when the
	 * value changed, so the dialog can decide. Otherwise the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (whichItem == 0 || whichItem == 1 || whichItem == 2 || whichItem == 6 || whichItem == 7) {
				newValue = editInput.getText().toString();
			}
			if (!oldValue.equals(newValue)) {
				showDialog(0);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);

	}
	
	/**
	 * Shows progress while the update runs. On error, progress is hidden, the exception goes to
	 * ExceptionPolicy, and the activity stays open so the user can retry. On success, it returns
	 * whichItem as the result code, not a standard result constant, along with a "newValue" extra,
	 * and then finishes.
	 */
	private void savedInfo(OUser user) {
		showProgress();
		userInfoSaved.updateSimpleUser(user, new AsyncMethodCallback<Void>() {

			@Override
			public void onError(Exception e) {
				hideProgress();
				ExceptionPolicy.processException(getApplicationContext(), e);
			}

			@Override
			public void onComplete(Void arg0) {
				hideProgress();
				Intent intent = new Intent();
				intent.putExtra("newValue", newValue);
				setResult(whichItem, intent);
				finish();
			}
			
		});
	}
	
	/**
	 * The title-bar background comes from the theme setting for this context.
	 */
	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
	}

}
