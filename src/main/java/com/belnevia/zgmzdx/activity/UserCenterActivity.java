/*
 * Shows the signed-in user's profile, lets the user edit single fields, and lets them replace
 * their avatar. onCreate sizes the header, binds the views, and then calls getData. getData
 * fetches the user asynchronously, stores it in user, and fillView copies its fields into the
 * views. Each row's click opens UserInfoEditActivity with the shown text and an item number that
 * is also the request code, and onActivityResult writes the returned "newValue" into both the view
 * and the cached user. A photo tap leads to onReturnImageUri, which uploads the image, sets the
 * returned id as the avatar, and sends the whole user through updateSimpleUser.
 */
package com.belnevia.zgmzdx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.ui.view.BadgeView;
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

/**
 * Screen that holds the cached profile in user; every edit path and the avatar upload read or
 * change that one object.
 */
public class UserCenterActivity extends AbsActivity {
    private RelativeLayout topLayout;
    private ImageView userPhoto;
    private TextView userNickName;
    private Button userNickNameEdit;
    private TextView userSchoolCode;
    private TextView userName;
    private TextView userDepartment;
    private TextView usertObject;
    private TextView userHomeTown;
    private TextView userBirthday;
    private TextView userSex;
    private TextView userQQ;
    private TextView userEmail;

    private LinearLayout department;
    private LinearLayout object;
    private LinearLayout hometown;
    private LinearLayout birthday;
    private LinearLayout sex;
    private LinearLayout qq;
    private LinearLayout email;

    /**
     * Used only by savedInfo, after an avatar upload, to push the full cached user to the identity
     * service.
     */
    @Inject
    private OIdentityService.AsyncIface userInfoSaved;

    /**
     * Sends the multipart avatar upload in upHeadImg.
     */
    @Inject
    private AsyncHttpClient httpClient;
    /**
     * Stays null until getData's callback fires, so gotoUserInfoEditActivity refuses edits until
     * then. Field edits change it only in memory, and it reaches the server only through
     * savedInfo.
     */
    private OUser user;

    private Context mContext;

    private BadgeView badge;
    private IConfig mConfig;
    private View back;
    private Activity mActivity;
    private PopuDialog popuDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_user_center);
        // The header height is the screen width times this factor. For example, a 1080 px wide
        // screen gives (int) 600.75 = 600 px.
        initTopLayout(0.55625f);
        // Hides the base class's title bar, so this screen shows only its own header.
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        userPhoto = (ImageView) findViewById(R.id.user_center_photo);
        userNickName = (TextView) findViewById(R.id.user_center_nickname);
        userNickNameEdit = (Button) findViewById(R.id.user_center_nickname_edit);
        userDepartment = (TextView) findViewById(R.id.user_center_department);
        userSchoolCode = (TextView) findViewById(R.id.user_center_schoolcode);
        userName = (TextView) findViewById(R.id.user_center_name);
        usertObject = (TextView) findViewById(R.id.user_center_object);
        userHomeTown = (TextView) findViewById(R.id.user_center_hometown);
        userBirthday = (TextView) findViewById(R.id.user_center_birthday);
        userSex = (TextView) findViewById(R.id.user_center_sex);
        userQQ = (TextView) findViewById(R.id.user_center_qq);
        userEmail = (TextView) findViewById(R.id.user_center_email);

        department = (LinearLayout) findViewById(R.id.user_department);
        object = (LinearLayout) findViewById(R.id.user_object);
        hometown = (LinearLayout) findViewById(R.id.user_hometown);
        birthday = (LinearLayout) findViewById(R.id.user_birthday);
        sex = (LinearLayout) findViewById(R.id.user_sex);
        qq = (LinearLayout) findViewById(R.id.user_qq);
        email = (LinearLayout) findViewById(R.id.user_email);
        mConfig = getConfig();
        // The fetch runs in the background; listeners attached right after it can fire before user
        // is set, which the edit path guards against.
        getData();
        addListener();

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
        back = v;
    }

    @Override
    public CharSequence returnTitleName() {
        return getString(R.string.user_center);
    }

    @Override
    public void onBackAction() {
        finish();
    }

    private void fillView() {
        // An avatar id of 0 shows only the placeholder drawable. Any other id is loaded through
        // the image loader as a circular image, with the placeholder kept as the background until
        // or behind the load.
        if (user.getAvatar() == 0) {
            userPhoto.setBackgroundResource(R.drawable.com_bt_useradd_little);
        } else {
            getImageLoader().displayImage(UrlConfig.getUserAvatarUrl(user.getAvatar()), userPhoto, Define.CIRCULAR_OPTIONS);
            userPhoto.setBackgroundResource(R.drawable.com_bt_useradd_little);
        }

        userNickName.setText(user.getNickname());

        userNickNameEdit.setVisibility(View.VISIBLE);

        // The real name and school code are shown with a localized label and colon, so their text
        // is never sent as an edit value. Only the other rows pass their raw text on.
        userName.setText(getString(R.string.user_name) + ":" + user.getRealname());
        userSchoolCode.setText(getString(R.string.user_school_code) + ":" + user.getIdsNo());
        userDepartment.setText(user.getDepartmentName());
        usertObject.setText(user.getSpecialtyName());
        // A missing birth region shows as an empty string instead of failing on a null region.
        userHomeTown.setText(user.getBirthRegion() == null ? "" : user.getBirthRegion().getName());
        // The birthday is in epoch milliseconds, and 0 is treated as unset, leaving the layout's
        // default text. For example, 0 skips formatting, while any other value is shown as
        // yyyy-MM-dd.
        if (user.getBirthday() != 0) {
            userBirthday.setText(new SimpleDateFormat("yyyy-MM-dd").format(user.getBirthday()));
        }
        // Gender value 1 maps to the man string and 2 to the woman string. Any other value, or a
        // null gender, leaves the text unchanged.
        if (user.getGender() != null) {
            if (user.getGender().getValue() == 1) {
                userSex.setText(getString(R.string.man));
            } else if (user.getGender().getValue() == 2) {
                userSex.setText(getString(R.string.woman));
            }
        }

        userQQ.setText(user.getQq());
        userEmail.setText(user.getEmail());
    }

    /**
     * Each row passes the same number, 0 to 7, as both whichItem and requestCode. These numbers
     * must match the cases in onActivityResult, so changing one means changing the switch as well.
     */
    private void addListener() {
        userPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopuDialog();
            }
        });
        userNickNameEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoUserInfoEditActivity(userNickName.getText().toString(), 0, getString(R.string.login_nick), 0);
            }
        });
        department.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoUserInfoEditActivity(userDepartment.getText().toString(), 1, getString(R.string.user_center_department), 1);
            }
        });
        object.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoUserInfoEditActivity(usertObject.getText().toString(), 2, getString(R.string.user_center_object), 2);
            }
        });
        hometown.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoUserInfoEditActivity(userHomeTown.getText().toString(), 3, getString(R.string.user_center_hometown), 3);
            }
        });
        birthday.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoUserInfoEditActivity(userBirthday.getText().toString(), 4, getString(R.string.user_center_birthday), 4);
            }
        });
        sex.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoUserInfoEditActivity(userSex.getText().toString(), 5, getString(R.string.user_center_sex), 5);

            }
        });
        qq.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoUserInfoEditActivity(userQQ.getText().toString(), 6, getString(R.string.user_center_qq), 6);
            }
        });
        email.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoUserInfoEditActivity(userEmail.getText().toString(), 7, getString(R.string.user_center_email), 7);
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
     * The dialog is created once and reused. Its texts and click listeners are reset on every
     * show, item2 is hidden, and item1 carries the heading text.
     */
    private void showPopuDialog() {
        if (popuDialog == null) {
            popuDialog = new PopuDialog(mContext);
        }
        popuDialog.show();
        popuDialog.item2.setVisibility(View.GONE);
        popuDialog.item1.setText(getString(R.string.login_upload_head));
        popuDialog.item3.setText(getString(R.string.login_camera));
        popuDialog.item4.setText(getString(R.string.login_gallery));
        popuDialog.item3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Starts camera capture, then closes the dialog; item4 does the same with the
                // gallery.
                doCamera(true);
                popuDialog.dismiss();
            }
        });
        popuDialog.item4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                doGallery(true);
                popuDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent changes nothing, and neither does an unknown request code, since
        // the switch has no default case.
        if (intent != null) {
            switch (requestCode) {
            // Cases 0 to 7 mirror the rows set up in addListener. Each one updates the visible
            // text and the matching field on the cached user.
            case 0:
                userNickName.setText(intent.getStringExtra("newValue"));
                user.setNickname(intent.getStringExtra("newValue"));
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).getData();
                }
                break;
            case 1:
                userDepartment.setText(intent.getStringExtra("newValue"));
                user.setDepartmentName(intent.getStringExtra("newValue"));
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).getData();
                }
                break;
            case 2:
                usertObject.setText(intent.getStringExtra("newValue"));
                user.setSpecialtyName(intent.getStringExtra("newValue"));
                break;
            case 3:
                userHomeTown.setText(intent.getStringExtra("newValue"));
                // A new region is built that carries only the edited name. Any other region data
                // the user had is replaced by this object's defaults.
                TRegion region = new TRegion();
                region.setName(intent.getStringExtra("newValue"));
                user.setBirthRegion(region);
                break;
            case 4:
                userBirthday.setText(intent.getStringExtra("newValue"));
                // The text is already updated by this point. If parsing fails, the trace is
                // printed and the cached birthday keeps its old value. For example, "1990-01-02"
                // parses to that day's midnight in the default time zone.
                try {
                    user.setBirthday(new SimpleDateFormat("yyyy-MM-dd").parse(intent.getStringExtra("newValue")).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                userSex.setText(intent.getStringExtra("newValue"));
                // Gender changes only when the returned text equals the localized man or woman
                // string. Any other text updates the label but not the cached gender.
                if (intent.getStringExtra("newValue").equals(getString(R.string.man))) {
                    user.setGender(TGender.BOY);
                } else if (intent.getStringExtra("newValue").equals(getString(R.string.woman))) {
                    user.setGender(TGender.GIRL);
                }
                break;
            case 6:
                userQQ.setText(intent.getStringExtra("newValue"));
                user.setQq(intent.getStringExtra("newValue"));
                break;
            case 7:
                userEmail.setText(intent.getStringExtra("newValue"));
                user.setEmail(intent.getStringExtra("newValue"));
                break;
            }
        }
    }

    private void getData() {
        showProgress();
        // Both callbacks hide the progress shown above. On error, user stays null and the
        // exception is handed to ExceptionPolicy.
        AuthHelper.getInstance(this).getAsyncUser(new AsyncMethodCallback<OUser>() {
            @Override
            public void onError(Exception ex) {
                hideProgress();
                ExceptionPolicy.processException(getApplicationZ(), ex);
            }

            @Override
            public void onComplete(OUser oUser) {
                // The user is stored before fillView, because fillView reads every field from it.
                user = oUser;
                fillView();
                hideProgress();
            }
        });
    }

    /**
     * The upload request holds three parts: the image file, bizKey "user-avatar", and owner set to
     * the cached user's id. Any exception while building it, such as a URI shorter than the seven
     * dropped characters, is printed and nothing is sent.
     */
    private void upHeadImg(final String url) {
        try {
            LogUtil.getLogger().d("--url=" + url);
            // drop the URI scheme prefix to get a local file path
            String path = url.substring(7, url.length());

            LogUtil.getLogger().d("--url=" + path);

            RequestParams params = new RequestParams();
            params.put("file", new File(path));
            params.put("bizKey", "user-avatar");
            params.put("owner", String.valueOf(user.getId()));
            LogUtil.getLogger().d("-------UrlConfig.getUploadUrl()==" + UrlConfig.getUploadUrl());
            httpClient.post(UrlConfig.getUploadUrl(), params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    LogUtil.getLogger().d("--------content==" + content);

                    Gson gson = new Gson();
                    UploadEntity uploadEntity = gson.fromJson(content, UploadEntity.class);
                    LogUtil.getLogger().d("-------- uploadEntity.getId()==" + uploadEntity.getId());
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
     * Sends the entire cached user, so any field edited earlier on this screen is saved here along
     * with the new avatar id. Success shows a toast, and errors go to ExceptionPolicy.
     */
    private void savedInfo(OUser user) {
        userInfoSaved.updateSimpleUser(user, new AsyncMethodCallback<Void>() {

            @Override
            public void onError(Exception e) {
                ExceptionPolicy.processException(getApplicationZ(), e);
            }

            @Override
            public void onComplete(Void arg0) {
                ToastUtils.showToast(mContext, getString(R.string.upload_user_photo_success));
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).getData();
                }
            }
        });
    }

    @Override
    public void onMessageNotify(long num) {
        // The badge is created lazily, anchored on the back view captured in onBackViewCreated.
        if (badge == null) {
            badge = new BadgeView(mContext.getApplicationContext(), back);
        }
        if (AuthHelper.getInstance(this).isVisitor()) {
            badge.hide();
        } else {
            // A count of -1 means no count was passed in, so the stored "unread_count_message"
            // value is read instead, with 0 as the default.
            if (num == -1)
                num = mConfig.getLong("unread_count_message", 0);
            if (num > 0) {
                badge.hide();
            } else {
                badge.hide();
            }
        }
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).onMessageNotify(num);
        }
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
    }

    /**
     * Shows an error toast and starts nothing while the user is still null. Otherwise it passes
     * the user, the old text, the item number and the title, and the result comes back to
     * onActivityResult under requestCode.
     */
    private void gotoUserInfoEditActivity(String oldValue, int whichItem, String title, int requestCode) {
        if (user == null) {
            ToastUtils.showToast(mContext, R.string.usercenter_user_err);
        } else {
            Intent intent = new Intent(mContext, UserInfoEditActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("oldValue", oldValue);
            intent.putExtra("whichItem", whichItem);
            intent.putExtra("title", title);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Sets the header's width to the full screen width and its height to width times proportion,
     * with the cast truncating the product. The cast to LinearLayout.LayoutParams requires the
     * header's parent in the layout to be a LinearLayout.
     */
    private void initTopLayout(float proportion) {
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        DisplayMetrics dm = new DisplayMetrics();
        android.view.Display display = getWindowManager().getDefaultDisplay();

        display.getMetrics(dm);

        int imgHeight = dm.widthPixels;
        int layoutHeight = (int) (dm.widthPixels * proportion);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        linearParams.width = imgHeight;
        linearParams.height = layoutHeight;
        topLayout.setLayoutParams(linearParams);
    }

}
