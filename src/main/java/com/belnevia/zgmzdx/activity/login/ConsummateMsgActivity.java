/*
 * Lets a just-signed-in user complete their profile (nickname, gender, avatar) before continuing.
 * It starts from an OUser passed in the intent. Finish validates the fields. If a new picture was
 * picked, it is first posted as a multipart upload, and the returned id is fed into the
 * identity-service update. Otherwise the update runs directly. On success the credentials from the
 * intent are saved to config, and MainActivity opens only when started from the splash screen.
 * Leaving by back goes through a dialog whose confirm button logs out, wipes local data and
 * restarts the login flow.
 */
package com.belnevia.zgmzdx.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.android.sdk.client.Session;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.standard.TGender;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.utils.StringStyleCheck;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.sdk.utils.Utils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.application.LauncherModel;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.entity.UploadEntity;
import com.belnevia.zgmzdx.log.LogUtil;
import com.belnevia.zgmzdx.widget.CustomDialog;
import com.belnevia.zgmzdx.widget.PopuDialog;

import java.io.File;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class ConsummateMsgActivity extends AbsActivity implements
		View.OnClickListener {

	private Button btnCamera; // 拍照
	private Button btnAlbum; // 相册
	private Button btnMan; // 男
	private Button btnWoman; // 女
	private ImageView btnHead;

	private Button btnFinish; // 完成
	private Button btnNicekDel;
	private EditText editTextNick;

	/**
	 * Written into the OUser at update time: 1 maps to TGender.BOY and 2 to TGender.GIRL, while
	 * other values leave the gender untouched.
	 */
	private int sex = 1; // 男 1；女 2
	/**
	 * Filled by onReturnImageUri; while blank, finish skips the upload and keeps the avatar id
	 * already on the user.
	 */
	private String headPath = ""; // 头像地址
	private PopuDialog popuDialog = null;
	private Context mContext;
	/**
	 * Pixel offset, read from a dimension resource, that the scroll view jumps to when the soft
	 * keyboard opens.
	 */
	private int scrollToY = 0;
	/**
	 * User record from the intent; updateUserInfo edits it in place and sends it whole to the
	 * identity service.
	 */
	private OUser oUser;
	/**
	 * Credentials passed in by the caller; they are written to config only after the profile
	 * update succeeds.
	 */
	private String userName;
	private String password;
	private KeyboardLayout keyboardLayout;
	private ScrollView scrollView;
	/**
	 * Fetched lazily on the first finish tap and reused afterwards.
	 */
	private InputMethodManager inputManager = null; // 输入法管理器
	/**
	 * Built on the first back request and reused, so both dialog buttons refer to the same
	 * instance.
	 */
	private Dialog exitDialog;
	private boolean isFromSplash = false ; // 从闪屏页面跳转过来


	/**
	 * Injected collaborators: the session is used only by logout, the identity service by the
	 * profile update, and the HTTP client by the avatar upload.
	 */
	@Inject
	private Session mSession;
	@Inject
	private OIdentityService.AsyncIface identityService;
	@Inject
	private AsyncHttpClient httpClient;

	/**
	 * Circular options that show the add-photo drawable while loading, on failure and for an empty
	 * URI, so a user without an avatar sees the add button.
	 */
	private DisplayImageOptions mOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_consummate_msg);

		isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);
		
		mContext = this;

		scrollToY = (int) this.getResources().getDimension(
				R.dimen.consummate_activity_keyboard_position);

		// May be null; initView handles that case, but later steps read it directly.
		oUser = (OUser) getIntent().getSerializableExtra("OUser");

		userName = getIntent().getStringExtra("smcp_user_name_key");
		password = getIntent().getStringExtra("smcp_user_password_key");

		mOptions = DisplayImageOptions.createSimpleBuild()
				.cloneFrom(Define.CIRCULAR_OPTIONS)
				.showImageOnLoading(R.drawable.login_bt_add)
				.showImageOnFail(R.drawable.login_bt_add)
				.showImageForEmptyUri(R.drawable.login_bt_add)
				.build();

		// initView must run before setListener, because the listeners are attached to the views it
		// looks up.
		initView();
		setListener();
	}

	private void initView() {
		btnCamera = (Button) this.findViewById(R.id.login_btn_camera);
		btnAlbum = (Button) this.findViewById(R.id.login_btn_album);

		btnMan = (Button) this.findViewById(R.id.login_btn_man);
		btnWoman = (Button) this.findViewById(R.id.login_btn_woman);
		btnHead = (ImageView) this.findViewById(R.id.login_btn_head);

		btnFinish = (Button) this.findViewById(R.id.login_btn_finish);

		btnNicekDel = (Button) this.findViewById(R.id.login_text_nick_del);
		editTextNick = (EditText) this.findViewById(R.id.login_edittext_nick);

		scrollView = (ScrollView) this
				.findViewById(R.id.login_consummate_layout);
		keyboardLayout = (KeyboardLayout) this
				.findViewById(R.id.login_consummate_keyboard_layout);
	
		
		if(oUser != null){
			if(!Utils.isNullOrEmpty(oUser.getNickname())){
				editTextNick.setText(oUser.getNickname());
				// Places the cursor after the pre-filled nickname.
				editTextNick.setSelection(oUser.getNickname().length());
			}
			
			// Gender value 2 selects female; null or any other value falls back to male, so sex
			// ends up as 1 or 2.
			if(oUser.getGender() != null && oUser.getGender().getValue() == 2){
				sex = 2;
				btnMan.setSelected(false);
				btnWoman.setSelected(true);
			}else{
				sex = 1;
				btnMan.setSelected(true);
				btnWoman.setSelected(false);
			}
			
			String url = "";
			// An avatar id of 0 or less leaves the URL empty, which mOptions renders as the
			// add-photo drawable.
			if(oUser.getAvatar() > 0){
				url = UrlConfig.getUserAvatarUrl(oUser.getAvatar());
			}
			
			getImageLoader().displayImage(url, btnHead, mOptions);
			
		}else{
			// With no user record, male is shown selected, matching the initial sex value of 1.
			btnMan.setSelected(true);
			btnWoman.setSelected(false);
		}
	
	}

	private void setListener() {
		btnCamera.setOnClickListener(this);
		btnAlbum.setOnClickListener(this);
		btnMan.setOnClickListener(this);
		btnWoman.setOnClickListener(this);
		btnHead.setOnClickListener(this);
		btnFinish.setOnClickListener(this);
		btnNicekDel.setOnClickListener(this);

		editTextNick.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The delete button shows only while the nickname has text; clearing it through
				// that button hides the button again via this same watcher.
				if (editTextNick.getText().toString().length() > 0) {
					btnNicekDel.setVisibility(View.VISIBLE);
				} else {
					btnNicekDel.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		keyboardLayout
				.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {

					@Override
					public void onKeyBoardStateChange(int state) {
						switch (state) {
						case -2:
							// 软键盘关闭
							scrollView.post(new Runnable() {
								@Override
								public void run() {
									scrollView.scrollTo(0, 0); // 滚回顶部
								}
							});
							break;
						case -3:
							// 软键盘打开
							scrollView.post(new Runnable() {
								@Override
								public void run() {
									scrollView.scrollTo(0, scrollToY); // 滚动条
																		// 显示位置
								}
							});
							break;
						}
					}

				});

	}

	@Override
	public void onClick(View v) {

		// The camera and album buttons call the base-class pickers directly; the head image offers
		// the same two choices through a popup.
		switch (v.getId()) {
		case R.id.login_btn_camera: // 拍照
			doCamera(true);
			break;
		case R.id.login_btn_album: // 相册
			doGallery(true);
			break;
		case R.id.login_btn_man: // 男
			sex = 1;
			btnMan.setSelected(true);
			btnWoman.setSelected(false);
			break;
		case R.id.login_btn_head: // 头像
			showPopuDialog();
			break;
		case R.id.login_btn_woman: // 女
			sex = 2;
			btnMan.setSelected(false);
			btnWoman.setSelected(true);
			break;
		case R.id.login_text_nick_del: // 删除昵称
			editTextNick.setText("");
			break;
		case R.id.login_btn_finish: // 完成
			checkNick();
			break;
		}

	}

	/**
	 * 检查用户昵称
	 */
	private void checkNick() {

		String strNick = editTextNick.getText().toString();
		if (inputManager == null) {
			inputManager = (InputMethodManager) editTextNick.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// Hides the soft keyboard on every finish tap, whether or not validation passes.
		inputManager.hideSoftInputFromWindow(editTextNick.getWindowToken(), 0);

		// Checks run in order: required fields, then length, then allowed characters, and only the
		// first failure shows a toast. An avatar counts as missing only when none was picked and
		// the stored avatar id is 0.
		if (StringUtils.isBlank(strNick) || (sex == 0)
				|| ((StringUtils.isBlank(headPath)) && (oUser.getAvatar() == 0))) {
			ToastUtils.showToast(mContext, getString(R.string.login_msg_consummate_hint),
					Gravity.BOTTOM, Toast.LENGTH_SHORT);
		} else if (strNick.length() < 2 || strNick.length() > 10) {
			ToastUtils.showToast(mContext, getString(R.string.login_nick_empty_hint),
					Gravity.BOTTOM, Toast.LENGTH_SHORT);
		} else if (StringStyleCheck.checkStringStyle(strNick,
				"^[\u4e00-\u9fa5a-zA-Z0-9_]+$") == false) {
			ToastUtils.showToast(mContext, getString(R.string.login_nick_style_hint),
					Gravity.BOTTOM, Toast.LENGTH_SHORT);
		} else {

			// With no new picture, the update runs at once with id 0, which keeps the current
			// avatar; otherwise the id returned by the upload is applied.
			if (StringUtils.isBlank(headPath)) {
				updateUserInfo(0);
			} else {
				upHeadImg(headPath);
			}

		}

	}

	@Override
	public void onBackPressed() {
		// The hardware back key never leaves directly; it asks whether to log out.
		showLogoutDialog();
	}

	@Override
	public void onReturnImageUri(String imageUri) {
		super.onReturnImageUri(imageUri);

		Log.d("cp", "---imageUri=" + imageUri);
		// Storing the picked or captured image URI here makes the next finish upload it.
		headPath = imageUri;
		// The new image is shown with the plain circular options, not mOptions.
		getImageLoader().displayImage(imageUri, btnHead, Define.CIRCULAR_OPTIONS);

	}

	@Override
	public void onReturnBitmap(String strUri, ImageView imageView,
			Bitmap bitmap, File imgFile) {
		super.onReturnBitmap(strUri, imageView, bitmap, imgFile);
		// Only logs; the avatar is taken from onReturnImageUri instead.
		Log.d("cp", "---strUri=" + strUri);

	}

	/**
	 * 弹出popu选择
	 */
	private void showPopuDialog() {
		// The popup is created once; its texts and click listeners are reapplied after each show,
		// with item2 hidden and items 3 and 4 launching the camera and gallery.
		if (popuDialog == null)
			popuDialog = new PopuDialog(mContext);

		popuDialog.show();

		popuDialog.item2.setVisibility(View.GONE);
		popuDialog.item1.setText(getString(R.string.login_upload_head));
		popuDialog.item3.setText(getString(R.string.login_camera));
		popuDialog.item4.setText(getString(R.string.login_gallery));

		popuDialog.item3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				doCamera(true);
				popuDialog.dismiss();
			}
		});

		popuDialog.item4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				doGallery(true);
				popuDialog.dismiss();
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result handling stays in the base class; this override only logs the codes.
		super.onActivityResult(requestCode, resultCode, data);

		Log.d("cp", "------onActivityResult-------requestCode=" + requestCode
				+ "----------resultCode=" + resultCode);

	}
	
	@Override
	public int getTitleOperation() {
		return 3;
	}

	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.consummate_title);
	}

	@Override
	public int returnBackView() {
		return R.layout.titlebar_back;
	}

	@Override
	public void onBackAction() {
		super.onBackAction();
		// The title-bar back action also ends in the logout dialog, after the base handling.
		showLogoutDialog();
	}

	/**
	 * 更新用户资料
	 */
	private void updateUserInfo(final long imgId) {

		// The nickname is read from the field again rather than from the string checkNick
		// validated.
		if (sex == 1) {
			oUser.setGender(TGender.BOY);
		} else if (sex == 2) {
			oUser.setGender(TGender.GIRL);
		}

		oUser.setNickname(editTextNick.getText().toString());
		// Only a positive id replaces the avatar, so the 0 passed when no image was picked keeps
		// the current one.
		if (imgId > 0) {
			oUser.setAvatar(imgId);
		}

		// Errors hide progress and go to the shared exception policy, so the user stays on this
		// screen.
		identityService.updateSimpleUser(oUser, new AsyncMethodCallback<Void>() {

			@Override
			public void onError(Exception e) {
				LogUtil.getLogger().d(e);
				hideProgress();
				ExceptionPolicy.processException(
						ConsummateMsgActivity.this.getApplicationContext(), e);
			}

			@Override
			public void onComplete(Void arg0) {
				hideProgress();

				// The username and password are persisted only here, after the server has accepted
				// the profile.
				getConfig().setString("smcp_user_name_key", userName);
				getConfig().setString("smcp_user_password_key", password);

				if(isFromSplash){
					doActivity(MainActivity.class) ;
				}
				
				// The caller receives result code 3 whether or not MainActivity was opened.
				setResult(3);
				finish();

			}
		});

	}

	/**
	 * 上传头像
	 * 
	 * @param url 图片地址，去掉前 7 个字符后作为本地文件路径
	 */
	private void upHeadImg(String url) {
		// Covers the whole request setup, so a failure building the path or the file parameter
		// only prints a stack trace.
		try {

			showProgress();

			LogUtil.getLogger().d("--url=" + url);
			// Drops the first seven characters and uses the rest as a local path; for example, a
			// 30-character URI leaves a 23-character path.
			url = url.substring(7, url.length());
			LogUtil.getLogger().d("--url=" + url);

			RequestParams params = new RequestParams();
			// Multipart fields: the image file, the avatar business key, and the user id as owner.
			params.put("file", new File(url)); // 传递参数
			params.put("bizKey", "user-avatar"); // 使用用户的头像业务
			params.put("owner", String.valueOf(oUser.getId())); // 传入用户ID

			LogUtil.getLogger().d(
					"-------UrlConfig.getUploadUrl()==" + UrlConfig.getUploadUrl());
			// The response body is JSON parsed into UploadEntity, whose id goes to updateUserInfo;
			// progress is then hidden when the identity call ends.
			httpClient.post(UrlConfig.getUploadUrl(), params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(String content) {
							super.onSuccess(content);
							try {

								LogUtil.getLogger().d("--------content==" + content);

								Gson gson = new Gson();
								UploadEntity uploadEntity = gson.fromJson(
										content, UploadEntity.class);

								LogUtil.getLogger().d(
										"-------- uploadEntity.getId()=="
												+ uploadEntity.getId());

								// Chains the profile update onto the upload, so the avatar id and
								// the other fields are saved in one call.
								updateUserInfo(uploadEntity.getId());

							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							} catch (Exception e) {
							}
						}

						@Override
						public void onFailure(Throwable error) {
							super.onFailure(error);
							hideProgress();
							LogUtil.getLogger().d(error);
							ToastUtils.showToast(mContext, R.string.exception_network_no);
						}

						@Override
						public void onFailure(Throwable error, String content) {
							super.onFailure(error, content);
							LogUtil.getLogger().d(error);
							ToastUtils.showToast(mContext, R.string.exception_network_no);
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 退出对话框
	 */
	private void showLogoutDialog() {
		// Both buttons dismiss the dialog, and only the positive one logs out first.
		if (exitDialog == null) {
			CustomDialog.Builder myd2 = new CustomDialog.Builder(this);
			myd2.setTitle(getResources().getString(R.string.consummate_exit_title));
			myd2.setMessage(getResources().getString(
					R.string.consummate_exit_content));
			myd2.setPositiveButton(getResources().getString(R.string.consummate_exit_ok_btn),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							logout();
							exitDialog.dismiss();
						}
					});
			myd2.setNegativeButton(getResources().getString(R.string.consummate_exit_ng_btn),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							exitDialog.dismiss();
						}
					});
			exitDialog = myd2.create();
		}
		exitDialog.show();

	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
	}
	
	/**
	 * 退出登录
	 */
	private void logout() {
		showProgress();
		Log.v("sss", "logout");
		// call() performs Session.logout. onComplete then clears the stored password (the username
		// stays), resets the unread message count, deletes the local database, sends request 4096,
		// restarts login through AuthHelper with the application's listener, and finishes with
		// RESULT_OK.
		Exec.exe(new Task<Boolean>() {

			@Override
			public Boolean call() throws Exception {
				hideProgress();
				return mSession.logout();
			}

			@Override
			public void onComplete(Boolean result) {
				hideProgress();
				
				LogUtil.getLogger().d("-----result----"+result);
				
				//清除密码
				getConfig().setString("smcp_user_password_key", "");
				
				//清除新消息提醒条数
				getConfig().setLong("unread_count_message", 0);
				
				//清除数据库
				LauncherModel.deleteDatase(getApplicationZ().getApplicationContext()) ;

				Request request = new Request(4096);
				doCommand(request); // 刷新
				
				AuthHelper.getInstance(ConsummateMsgActivity.this).login(ConsummateMsgActivity.this, ((LauncherApplication)getApplicationZ()).getLoginListener());

				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onError(Exception ex) {
				// On error the activity stays open and the stored credentials are not cleared.
				LogUtil.getLogger().e(ex);
				hideProgress();
				ExceptionPolicy.processException(getApplicationZ(),
						ex);
			}
		});
	}

}
