/*
 * Shows one yellow-page entry passed in the intent under "TYELLOWPAGE" and can copy it into the
 * device contacts. fillView adds one row for each non-empty phone, fax, email, address, URL and
 * functions value, and the phone, email and URL rows launch dialer, mail or browser intents. The
 * save button posts message 2 to mhHandler, which shows progress and starts MyAsyncTask. The task
 * runs insertContacts on a worker thread, writing a raw contact plus one data row per value, then
 * posts message 1 so the progress is hidden back on the handler's thread.
 */
package com.belnevia.zgmzdx.activity.yellowpage;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.open.yellowpage.TYellowPage;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.yellowpage.widget.MemberDetailsItemView;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;

public class YellowpageMemberDetailsActivity extends AbsActivity {

	private ImageView membersHeadImg;
	private TextView membersNameText;
	private TextView membersDepartText;
	private Button saveContentsBtn;
	private LinearLayout contentsLayout;

	/**
	 * Taken from the intent in onCreate; fillView runs only when it is present.
	 */
	TYellowPage tYellowPage;
	private DisplayImageOptions mOptions;

	/**
	 * Message codes: 0 shows progress, 1 hides it, 2 starts the contact insert. The handler
	 * belongs to the thread that created the activity, so message 1 sent from the worker thread
	 * runs hideProgress there rather than on the worker.
	 */
	Handler mhHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showProgress();
				break;
			case 1:
				hideProgress();
				break;
			case 2:
				insertMember();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yellowpage_members_details);
		initView();
		setListener();
		tYellowPage = (TYellowPage) getIntent().getSerializableExtra("TYELLOWPAGE");
		if (tYellowPage!=null) {
			fillView();
		}
	}

	private void initView() {
		// Copies the circular display options and shows the default avatar both while loading and
		// when the URI is empty.
		mOptions = DisplayImageOptions.createSimpleBuild()
				.cloneFrom(Define.CIRCULAR_OPTIONS)
				.showImageOnLoading(R.drawable.com_bg_default_avatar).showImageForEmptyUri(R.drawable.com_bg_default_avatar).build();
		membersHeadImg = (ImageView)findViewById(R.id.y_members_item_label);
		membersNameText = (TextView)findViewById(R.id.y_members_item_member_text);
		membersDepartText = (TextView)findViewById(R.id.y_members_item_depart_text);
		saveContentsBtn = (Button)findViewById(R.id.y_m_details_save_contacts);
		contentsLayout = (LinearLayout)findViewById(R.id.y_m_details_content_layout);
	}

	private void fillView() {
		ImageLoader.getInstance().displayImage(UrlConfig.getYellowpageAvatar(tYellowPage.getAvatarId()), membersHeadImg, mOptions);
		// An empty name is shown as blank text instead of the raw value.
		membersNameText.setText(StringUtils.isEmpty(tYellowPage.getName())?"":tYellowPage.getName());

		// With no extension the department text keeps whatever the layout gives it.
		if (!StringUtils.isEmpty(tYellowPage.getExtension())) {
			membersDepartText.setText("分机："+tYellowPage.getExtension());
		}

		if (tYellowPage.getTels()!=null&&tYellowPage.getTels().size()>0) {
			// The number is final so each row's click listener dials its own number.
			for(final String tel : tYellowPage.getTels()) {
				MemberDetailsItemView mdi= new MemberDetailsItemView(this);
				mdi.initData(tel, R.drawable.com_ic_phone);
				mdi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// ACTION_VIEW with a tel: URI opens the dialer with the number filled in,
						// without placing the call.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+tel));
						startActivity(intent);
					}
				});
				contentsLayout.addView(mdi);
			}
		}

		// Fax rows are display only and have no click listener.
		if (tYellowPage.getFaxs()!=null&&tYellowPage.getFaxs().size()>0) {
			for(String fax : tYellowPage.getFaxs()) {
				MemberDetailsItemView mdi= new MemberDetailsItemView(this);
				mdi.initData(fax, R.drawable.com_ic_printer);
				contentsLayout.addView(mdi);
			}
		}

		if (tYellowPage.getMails()!=null&&tYellowPage.getMails().size()>0) {
			for(final String email : tYellowPage.getMails()) {
				MemberDetailsItemView mdi= new MemberDetailsItemView(this);
				mdi.initData(email, R.drawable.com_ic_e_mail);
				mdi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent;
						try {
							// If no app handles the mailto: intent, startActivity throws, and the
							// catch shows a toast instead.
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"+email));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtils.showToast(YellowpageMemberDetailsActivity.this, "没有找到相关应用", Gravity.BOTTOM, Toast.LENGTH_SHORT);
						}
					}
				});
				contentsLayout.addView(mdi);
			}
		}

		if (!StringUtils.isEmpty(tYellowPage.getAddress())) {
			MemberDetailsItemView mdi= new MemberDetailsItemView(this);
			mdi.initData(tYellowPage.getAddress(), R.drawable.com_ic_singnss);
			contentsLayout.addView(mdi);
		}

		if (!StringUtils.isEmpty(tYellowPage.getUrl())) {
			MemberDetailsItemView mdi= new MemberDetailsItemView(this);
			mdi.initData(tYellowPage.getUrl(), R.drawable.com_ic_earth);
			mdi.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// The stored URL is parsed as given, with no scheme added.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tYellowPage.getUrl()));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showToast(YellowpageMemberDetailsActivity.this, "没有找到相关应用", Gravity.BOTTOM, Toast.LENGTH_SHORT);
					}
				}
			});
			contentsLayout.addView(mdi);
		}

		if (!StringUtils.isEmpty(tYellowPage.getFunctions())) {
			MemberDetailsItemView mdi= new MemberDetailsItemView(this);
			mdi.initData(tYellowPage.getFunctions(), R.drawable.com_ic_work_permit);
			contentsLayout.addView(mdi);
		}
	}

	private void insertMember() {
		// Progress shown here stays up until insertContacts posts message 1.
		showProgress();
		MyAsyncTask mTask=new MyAsyncTask();
		mTask.execute();
	}

	private void insertContacts() {
		try {
			ContentValues values = new ContentValues();  
			// An empty raw contact is inserted first to get its id; each data row below points to
			// it through RAW_CONTACT_ID.
			Uri rawContactUri = getContentResolver().insert(RawContacts.CONTENT_URI, values);  
			long rawContactId = ContentUris.parseId(rawContactUri);  

			if (!StringUtils.isEmpty(tYellowPage.getName())) {
				// The same ContentValues is reused, so it is cleared before each row to keep keys
				// from the previous row out of it.
				values.clear();
				values.put(StructuredName.RAW_CONTACT_ID, rawContactId);
				values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
				values.put(StructuredName.GIVEN_NAME, tYellowPage.getName());  
				getContentResolver().insert(Data.CONTENT_URI, values); 
			}

			if (tYellowPage.getTels()!=null&&tYellowPage.getTels().size()>0) {
				for(String tel : tYellowPage.getTels()) {
					values.clear();
					values.put(Phone.RAW_CONTACT_ID, rawContactId);
					values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
					values.put(Phone.NUMBER, tel);
					values.put(Phone.TYPE, Phone.TYPE_MOBILE);//电话类型
					getContentResolver().insert(Data.CONTENT_URI, values); 
				}
			}

			if (tYellowPage.getFaxs()!=null&&tYellowPage.getFaxs().size()>0) {
				for(String fax : tYellowPage.getFaxs()) {
					values.clear();
					values.put(Phone.RAW_CONTACT_ID, rawContactId);
					values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
					// Fax numbers are saved under the mobile type, the same type as phone numbers.
					values.put(Phone.NUMBER, fax);
					values.put(Phone.TYPE, Phone.TYPE_MOBILE);//电话类型
					getContentResolver().insert(Data.CONTENT_URI, values); 
				}
			}

			if (tYellowPage.getMails()!=null&&tYellowPage.getMails().size()>0) {
				for(String email : tYellowPage.getMails()) {
					values.clear();
					values.put(Email.RAW_CONTACT_ID, rawContactId);
					values.put(Email.MIMETYPE, Email.CONTENT_ITEM_TYPE);
					values.put(Email.DATA, email);// 设置邮箱地址
					// Emails are saved with the other type.
					values.put(Email.TYPE, Email.TYPE_OTHER);
					getContentResolver().insert(Data.CONTENT_URI, values); 
				}
			}

			if (!StringUtils.isEmpty(tYellowPage.getAddress())) {
				values.clear();
				values.put(StructuredPostal.RAW_CONTACT_ID, rawContactId);
				values.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
				// The address goes in as one formatted string, not split into street or city.
				values.put(StructuredPostal.FORMATTED_ADDRESS, tYellowPage.getAddress());
				getContentResolver().insert(Data.CONTENT_URI, values); 
			}

			if (!StringUtils.isEmpty(tYellowPage.getUrl())) {
				values.clear();
				values.put(Website.RAW_CONTACT_ID, rawContactId);
				values.put(Data.MIMETYPE, Website.CONTENT_ITEM_TYPE);
				values.put(Website.URL, tYellowPage.getUrl());
				// The website is stored with the profile type.
				values.put(Website.TYPE, Website.TYPE_PROFILE);
				getContentResolver().insert(Data.CONTENT_URI, values); 
			}

			if (!StringUtils.isEmpty(tYellowPage.getFunctions())) {
				values.clear();
				values.put(Note.RAW_CONTACT_ID, rawContactId);
				values.put(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE);
				// The functions text is kept as the contact's note.
				values.put(Note.NOTE, tYellowPage.getFunctions());
				getContentResolver().insert(Data.CONTENT_URI, values); 
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent after the try block whether or not an insert failed, so the progress indicator is
		// always hidden.
		mhHandler.sendEmptyMessage(1);
	}

	private void setListener() {
		saveContentsBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click goes through message 2 rather than calling insertMember directly.
				mhHandler.sendEmptyMessage(2);
			}
		});
	}

	@Override
	public int returnTitlteBackground(){
		return ThemeSettingConfig.getThemeTitleId(this);
	}


	@Override
	public void onBackAction() {
		super.onBackAction();
		this.finish();
	}

	@Override
	public int returnBackView(){
		return R.layout.titlebar_back;
	}

	@Override
	public CharSequence returnTitleName() {
		return this.getString(R.string.yellowpage_details_title);
	}

	@Override
	public int getTitleOperation(){
		return 3;
	}

	/**
	 * Raw AsyncTask whose only job is to call insertContacts on a worker thread.
	 */
	class MyAsyncTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			insertContacts();
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// The contact inserts run in doInBackground, off the main thread.
		}

	}
}
