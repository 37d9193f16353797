/*
 * Shows the signed-in user's profile and lets the user edit it field by field or replace the
 * avatar. onActivityCreated starts an async user fetch; its callback stores the result in the
 * shared user field and fills the views. Field rows are wired up before the fetch returns, so each
 * edit path checks that user is set. Each row opens UserInfoEditActivity with a request code from
 * 0 to 7, and onActivityResult writes the returned "newValue" into both the view and user. An
 * image picked from camera or gallery is uploaded over HTTP, then the returned id is saved on the
 * user through the identity service.
 */
package com.belnevia.zgmzdx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.api.internal.standard.TGender;
import com.belnevia.scc.api.internal.standard.TRegion;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.sdk.ui.view.advance.sliding.SlidingMenu;
import com.belnevia.sdk.ui.view.advance.title.TitleBar;
import com.belnevia.sdk.utils.NumUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.setting.UserInfoEditActivity;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.entity.UploadEntity;
import com.belnevia.zgmzdx.log.LogUtil;
import com.belnevia.zgmzdx.widget.PopuDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class UserCenterFragment extends AbsFragment{
	
	/**
	 * Host activity captured in onAttach; theme lookups, the visitor check and message forwarding
	 * use it instead of getActivity().
	 */
	private Activity mActivity;
	private View mContentView;
	private IConfig mConfig;
	private BadgeView badge;
	private View back;
	
	/**
	 * Injected identity service whose updateSimpleUser persists the user after an avatar upload.
	 */
	@Inject
	private OIdentityService.AsyncIface userInfoSaved;
	/**
	 * Injected HTTP client used only by upHeadImg for the multipart avatar upload.
	 */
	@Inject
	private AsyncHttpClient httpClient;
	
	private ImageView userPhoto;
	private TextView userNickName,userName,userSchoolCode,userDepartment,usertObject,userHomeTown,userBirthday,userSex,userQQ,userEmail;
	private LinearLayout department,object,hometown,birthday,sex,qq,email;
	private Button userNickNameEdit;
	private RelativeLayout topLayout;
	private PopuDialog popuDialog = null;
	
	/**
	 * Profile loaded by getData; null until the first fetch completes, and replaced on every later
	 * fetch.
	 */
	private OUser user;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity=activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root view's own layout params are not applied here;
		// initTopLayout only resizes a child inside it.
		mContentView=inflater.inflate(		                                 R.layout.activity_user_center, null);		
		// Height-to-width ratio for the header block; initTopLayout multiplies the screen width by
		// it.
		float proportion = 0.55625f;
		initTopLayout(proportion,mContentView);//图片动态显示
		((TitleBar) mContentView.findViewById(R.id.titlebar)).setWindow(this);
		
		userPhoto = (ImageView) mContentView.findViewById(R.id.user_center_photo);
		userNickName = (TextView) mContentView.findViewById(R.id.user_center_nickname);
		userNickNameEdit = (Button) mContentView.findViewById(R.id.user_center_nickname_edit);
		userName = (TextView) mContentView.findViewById(R.id.user_center_name);
		userDepartment = (TextView) mContentView.findViewById(R.id.user_center_department);
		userSchoolCode = (TextView) mContentView.findViewById(R.id.user_center_schoolcode);
		usertObject = (TextView) mContentView.findViewById(R.id.user_center_object);
		userHomeTown = (TextView) mContentView.findViewById(R.id.user_center_hometown);
		userBirthday = (TextView) mContentView.findViewById(R.id.user_center_birthday);
		userSex = (TextView) mContentView.findViewById(R.id.user_center_sex);
		userQQ = (TextView) mContentView.findViewById(R.id.user_center_qq);
		userEmail = (TextView) mContentView.findViewById(R.id.user_center_email);
		department = (LinearLayout) mContentView.findViewById(R.id.user_department);
		object = (LinearLayout) mContentView.findViewById(R.id.user_object);
		hometown = (LinearLayout) mContentView.findViewById(R.id.user_hometown);
		birthday = (LinearLayout) mContentView.findViewById(R.id.user_birthday);
		sex = (LinearLayout) mContentView.findViewById(R.id.user_sex);
		qq = (LinearLayout) mContentView.findViewById(R.id.user_qq);
		email = (LinearLayout) mContentView.findViewById(R.id.user_email);
		
		return mContentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The config must be set before any onMessageNotify call with count -1, which reads the
		// stored unread count from it.
		mConfig = getConfig();
		// getData is async, so addListener runs before user exists; gotoUserInfoEditActivity
		// guards against that.
		getData();
		addListener();
	}
	
	

	@Override
	public int getTitleOperation() {
		// Picks title mode 2 when the theme value is 1 and mode 3 for every other theme value.
		return ThemeSettingConfig.getTheme(mActivity) != 1 ? 3 : 2;
	}


	@Override
	public int returnBackView() {
		return R.layout.titlebar_list;
	}

	@Override
	public void onBackViewCreated(View v) {
		back = v;
	}


	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.user_center);
	}
	
	@Override
	public void onBackAction() {
		// Casts the host to MainActivity with no type check, so the back action works only under
		// that host; the sliding menu is toggled if one exists.
		SlidingMenu slidingMenu = ((MainActivity) getActivity()).getSlidingMenuInstance();
		if(slidingMenu!=null){
			slidingMenu.toggle();
		}
	}
	
	/**
	 * Needs user to be non-null; getData calls it only after the callback has stored the result.
	 */
	private void fillView(){
		// An avatar id of 0 means none is set, so only the placeholder background is shown; any
		// other id is turned into a URL and loaded as a circular image over that background.
		if(user.getAvatar() == 0){
			userPhoto.setBackgroundResource(R.drawable.com_bt_useradd_little);
		}else{
			getImageLoader().displayImage(UrlConfig.getUserAvatarUrl(user.getAvatar()),userPhoto, Define
					.CIRCULAR_OPTIONS);
			userPhoto.setBackgroundResource(R.drawable.com_bt_useradd_little);
		}
		userNickName.setText(user.getNickname());
		userNickNameEdit.setVisibility(View.VISIBLE);
		// Name and school code carry a label prefix, e.g. label plus ":" plus the value; the other
		// fields show the raw value.
		userName.setText(getString(R.string.user_name)+":"+user.getRealname());
		userSchoolCode.setText(getString(R.string.user_school_code)+":"+user.getIdsNo());
		userDepartment.setText(user.getDepartmentName());
		usertObject.setText(user.getSpecialtyName());
		// A missing birth region shows an empty string, not "null".
		userHomeTown.setText(user.getBirthRegion() == null ? "" : user.getBirthRegion().getName());
		// A birthday of 0 counts as unset and leaves the text unchanged; otherwise the long is
		// formatted as epoch millis, e.g. 0L would give 1970-01-01 in UTC.
		if(user.getBirthday() != 0){
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			userBirthday.setText(sf.format(user.getBirthday()));
		}
		// Gender value 1 shows the male string and 2 the female string; a null gender or any other
		// value leaves the text as it was.
		if(user.getGender() != null ){
			if(user.getGender().getValue() == 1){
				userSex.setText(getString(R.string.man));
			}else if(user.getGender().getValue() == 2){
				userSex.setText(getString(R.string.woman));
			}
		}
		userQQ.setText(user.getQq());
		userEmail.setText(user.getEmail());
	}
	
	/**
	 * Each listener passes the same number as whichItem and requestCode, so onActivityResult can
	 * tell which field came back from the requestCode alone.
	 */
	private void addListener(){
		userPhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopuDialog();
			}
		});
		
		userNickNameEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The nickname row is item 0; the current text is sent as the old value to seed
				// the editor.
				gotoUserInfoEditActivity(userNickName.getText().toString(), 0,
						getString(R.string.login_nick), 0);
			}
		});
		
		department.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoUserInfoEditActivity(userDepartment.getText().toString(), 1,
						getString(R.string.user_center_department), 1);
			}
		});
		object.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoUserInfoEditActivity(usertObject.getText().toString(), 2,
						getString(R.string.user_center_object), 2);
			}
		});
		hometown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoUserInfoEditActivity(userHomeTown.getText().toString(), 3,
						getString(R.string.user_center_hometown), 3);
			}
		});
		birthday.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoUserInfoEditActivity(userBirthday.getText().toString(), 4,
						getString(R.string.user_center_birthday), 4);
			}
		});
		sex.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoUserInfoEditActivity(userSex.getText().toString(), 5,
						getString(R.string.user_center_sex), 5);
			}
		});
		qq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoUserInfoEditActivity(userQQ.getText().toString(), 6,
						getString(R.string.user_center_qq), 6);
			}
		});
		email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoUserInfoEditActivity(userEmail.getText().toString(), 7,
						getString(R.string.user_center_email), 7);
			}
		});
	}
	
	@Override
	public void onReturnImageUri(String imageUri) {
		super.onReturnImageUri(imageUri);
		LogUtil.getLogger().d(imageUri);
		upHeadImg(imageUri);
		getImageLoader().displayImage(imageUri, userPhoto, Define.CIRCULAR_OPTIONS);
	}
	
	/**
	 * The dialog is created once and reused; its labels and listeners are reset on every show.
	 */
	private void showPopuDialog() {
		if (popuDialog == null) {
			popuDialog = new PopuDialog(getActivity());
		}
		popuDialog.show();
		// Only items 3 (camera) and 4 (gallery) get actions; item 1 holds the heading text and
		// item 2 is hidden.
		popuDialog.item2.setVisibility(View.GONE);
		popuDialog.item1.setText(getString(R.string.login_upload_head));
		popuDialog.item3.setText(getString(R.string.login_camera));
		popuDialog.item4.setText(getString(R.string.login_gallery));
		popuDialog.item3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doCamera(true);
				popuDialog.dismiss();
			}
		});
		popuDialog.item4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doGallery(true);
				popuDialog.dismiss();
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any result that carries an intent is applied, keyed only on requestCode; a result
		// without an intent is ignored.
		if(intent!=null){
			switch (requestCode) {
			case 0:
				userNickName.setText(intent.getStringExtra("newValue"));
				user.setNickname(intent.getStringExtra("newValue"));
				// The nickname and department cases also ask the host activity to reload its own
				// data so that other screens pick up the change.
				if(getActivity() instanceof MainActivity){
					((MainActivity)getActivity()).getData();
				}else if(getActivity() instanceof StyleTabMainActivity){
					((StyleTabMainActivity)getActivity()).getData();
				}
				ToastUtils.showToast(getActivity(), R.string.usercenter_save_suc);
				break;
				
			case 1:
				userDepartment.setText(intent.getStringExtra("newValue"));
				user.setDepartmentName(intent.getStringExtra("newValue"));
				if(getActivity() instanceof MainActivity){
					((MainActivity)getActivity()).getData();
				}else if(getActivity() instanceof StyleTabMainActivity){
					((StyleTabMainActivity)getActivity()).getData();
				}
				ToastUtils.showToast(getActivity(), R.string.usercenter_save_suc);
				break;
			case 2:
				usertObject.setText(intent.getStringExtra("newValue"));
				user.setSpecialtyName(intent.getStringExtra("newValue"));
				ToastUtils.showToast(getActivity(), R.string.usercenter_save_suc);
				break;
			case 3:
				// Starts a fresh async fetch first. When it returns, user and every view are
				// replaced by server data, which may overwrite the local region set below.
				getData();
				userHomeTown.setText(intent.getStringExtra("newValue"));
				// Only the region name is known from the editor, so a new TRegion holds just that
				// name.
				TRegion region = new TRegion();
				region.setName(intent.getStringExtra("newValue"));
				user.setBirthRegion(region);
				ToastUtils.showToast(getActivity(), R.string.usercenter_save_suc);
				break;
				
			case 4:
				userBirthday.setText(intent.getStringExtra("newValue"));
				try {
					// Parses the "yyyy-MM-dd" text back to epoch millis. On a parse failure the
					// text view still shows the new value but user keeps the old birthday.
					user.setBirthday(new SimpleDateFormat("yyyy-MM-dd").parse(intent.getStringExtra("newValue")).getTime());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				ToastUtils.showToast(getActivity(), R.string.usercenter_save_suc);
				break;
			case 5:
				userSex.setText(intent.getStringExtra("newValue"));
				// The returned text is compared with the localized male and female strings to
				// choose the TGender; any other text changes only the view.
				if(intent.getStringExtra("newValue").equals(getString(R.string.man))){
					user.setGender(TGender.BOY);
				}else if(intent.getStringExtra("newValue").equals(getString(R.string.woman))){
					user.setGender(TGender.GIRL);
				}
				ToastUtils.showToast(getActivity(), R.string.usercenter_save_suc);
				break;
			case 6:
				userQQ.setText(intent.getStringExtra("newValue"));
				user.setQq(intent.getStringExtra("newValue"));
				ToastUtils.showToast(getActivity(), R.string.usercenter_save_suc);
				break;
			case 7:
				userEmail.setText(intent.getStringExtra("newValue"));
				user.setEmail(intent.getStringExtra("newValue"));
				ToastUtils.showToast(getActivity(), R.string.usercenter_save_suc);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * A progress indicator is shown until the callback runs. The error path hides it, and the
	 * success path hides it after fillView.
	 */
	private void getData() {
		showProgress();
		AuthHelper.getInstance(getActivity()).getAsyncUser(new AsyncMethodCallback<OUser>(){

			@Override
			public void onError(Exception ex) {
				hideProgress();
				ExceptionPolicy.processException(getApplicationZ(), ex);
			}

			@Override
			public void onComplete(OUser oUser) {
				// The fragment may be detached when the callback arrives; returning early avoids
				// getString and views with no activity.
				if (getActivity() == null) {
					return;
				}
				try {
					user = oUser;
					fillView();
					hideProgress();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}});
	}
	
	/**
	 * Any exception while building or sending the request, including a null user or a short url,
	 * is caught and only printed.
	 */
	private void upHeadImg(String url) {
		try {
		LogUtil.getLogger().d("--url="+ url);
		String s = url.substring(7, url.length());
		LogUtil.getLogger().d("--url="+ s);
		RequestParams params = new RequestParams();
		// The multipart form sends the file, a fixed business key, and the user id as owner.
		params.put("file", new File(s));
		params.put("bizKey", "user-avatar");
		params.put("owner", String.valueOf(user.getId()));
		LogUtil.getLogger().d("-------UrlConfig.getUploadUrl()==" + UrlConfig.getUploadUrl());
		httpClient.post(UrlConfig.getUploadUrl(), params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				LogUtil.getLogger().d("--------content==" + content);
				Gson gson = new Gson();
				// The response body is parsed as JSON into UploadEntity, and its id becomes the
				// new avatar id.
				UploadEntity uploadEntity = gson.fromJson(content, UploadEntity.class);
				LogUtil.getLogger().d("-------- uploadEntity.getId()==" + uploadEntity.getId());
				// Sets the new avatar id on the shared user and persists the whole object, so any
				// field edits already applied to user are sent as well.
				user.setAvatar(uploadEntity.getId());
				savedInfo(user);
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				LogUtil.getLogger().d(error);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				LogUtil.getLogger().d(error);
			}
		});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The callbacks run asynchronously. A success shows the photo-upload toast and asks the host
	 * activity to reload its data.
	 */
	private void savedInfo(OUser account) {
		userInfoSaved.updateSimpleUser(account, new AsyncMethodCallback<Void>(){

			@Override
			public void onError(Exception e) {
				ExceptionPolicy.processException(getApplicationZ(), e);
			}

			@Override
			public void onComplete(Void result) {
				// Skips UI work when the fragment has been detached before the save finished.
				if (getActivity() == null) {
					return;
				}
				ToastUtils.showToast(getActivity(), getString(R.string.upload_user_photo_success));
				if(getActivity() instanceof MainActivity){
					((MainActivity)getActivity()).getData();
				}else if(getActivity() instanceof StyleTabMainActivity){
					((StyleTabMainActivity)getActivity()).getData();
				}
			}});
	}
	
	@Override
	public void onMessageNotify(long count) {
		// The badge is attached to the title-bar view stored by onBackViewCreated, so it is
		// created lazily after that view exists.
		if(badge == null){
			badge = new BadgeView(getActivity().getApplicationContext(), back);
		}
		if (AuthHelper.getInstance(mActivity).isVisitor()) {
			badge.hide();
		} else {
			// A count of -1 means "use the stored value", read from the "unread_count_message"
			// config entry with 0 as the default.
			if(count == -1){
				count = mConfig.getLong("unread_count_message", 0);
			}
			// The badge shows only for a positive count and is hidden for 0 or any other negative
			// count.
			if(count > 0){
				badge.setBackgroundResource(R.drawable.com_tip_bg);
				badge.setText(" "+ NumUtils.convertNum(count)+" ");
				badge.setBadgeMargin(30, 2);
				badge.show();
			}else{
				badge.hide();
			}
		}
		// Forwards the count to the host; when -1 was passed in, the host gets the stored value
		// instead.
		if(mActivity instanceof MainActivity){
			((MainActivity)mActivity).onMessageNotify(count);
		}else if(mActivity instanceof StyleTabMainActivity){
			((StyleTabMainActivity)mActivity).onMessageNotify(count);
		}	
	}
	
	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(mActivity);
	}
	
	/**
	 * Without a loaded user it shows an error toast and opens nothing. Otherwise the editor gets
	 * the user, the old text, the item index and a title, and returns to onActivityResult with
	 * requestCode.
	 */
	private void gotoUserInfoEditActivity(String oldValue, int whichItem,
			String title, int requestCode) {
		if (user == null) {
			ToastUtils.showToast(getActivity(), R.string.usercenter_user_err);
		} else {
			Intent intent = new Intent(getActivity(), UserInfoEditActivity.class);
			// Passes the whole OUser object as an extra, which works only if it is Serializable or
			// Parcelable.
			intent.putExtra("user", user);
			intent.putExtra("oldValue", oldValue);
			intent.putExtra("whichItem", whichItem);
			intent.putExtra("title", title);
			startActivityForResult(intent, requestCode);
		}
	}
	
	/**
	 * Sizes the header to the full screen width and to width times proportion for its height.
	 */
	private void  initTopLayout(float proportion,View view){
		//动态调整视图
		topLayout = (RelativeLayout) view.findViewById(R.id.top_layout);

		DisplayMetrics ms = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(ms);
		float length = ms.widthPixels;
		// Example: a 1080-pixel width gives 1080 × 0.55625 = 600.75, truncated to 600 pixels high.
		float height = ms.widthPixels * proportion;

		// The cast requires top_layout's parent in the layout to be a LinearLayout; any other
		// parent would throw a ClassCastException here.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topLayout
				.getLayoutParams();
		lp.width = (int) length;
		lp.height = (int) height;
		topLayout.setLayoutParams(lp);
	}

	

	
}
