/*
 * Lets the user add a description and a place name to a photo passed in the intent extra photoUrl,
 * and submit it as a campus scenery entry. Pressing OK checks both text lengths, hides the
 * keyboard and asks the base activity to decode the photo path. The decode result arrives in
 * onReturnBitmap, which uploads the file over HTTP. The upload response carries an image id that
 * createScenery sends, with the text, through the asynchronous campus view service, and only that
 * call's success closes the screen. Cancel, the title back action and the hardware back key all
 * lead to one reusable quit confirmation dialog.
 */
package com.belnevia.zgmzdx.activity.scenery;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belnevia.scc.api.open.campusView.OCampusViewService;
import com.belnevia.scc.api.open.campusView.TImageView;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.entity.UploadEntity;
import com.belnevia.zgmzdx.log.LogUtil;
import com.belnevia.zgmzdx.widget.CustomDialog;

import java.io.File;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * 添加校园风景图片
 */
public class CampusSceneryAddActivity extends AbsActivity {

    private Button cancelBtn;
    private Button okBtn;
    private EditText descEdit;
    private EditText locaEdit;
    private ImageView sceneryImg;

    /**
     * Injected asynchronous service client; createScenery is its only caller here, and its
     * callbacks hide the progress indicator started by upHeadImg.
     */
    @Inject
    private OCampusViewService.AsyncIface oCampusViewService;

    /**
     * Fetched in onCreate, before any click can happen, so the OK handler can hide the soft
     * keyboard.
     */
    InputMethodManager imManager;

    /**
     * Built lazily by showQuitDialog and reused on later calls; reset to null only when the user
     * confirms leaving.
     */
    Dialog mDialog;

    private String TAG = "uploadImage";

    /**
     * Injected HTTP client that upHeadImg uses for the multipart image upload.
     */
    @Inject
    private AsyncHttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_scenery_add_main);
        imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // init must run before setListener, because the listeners are attached to the views that
        // init looks up.
        init();
        setListener();
    }

    /**
     * 初始化
     *
     */
    private void init() {
        cancelBtn = (Button)findViewById(R.id.campus_scenery_add_cancel_btn);
        okBtn = (Button)findViewById(R.id.campus_scenery_add_ok_btn);
        descEdit = (EditText)findViewById(R.id.campus_scenery_add_desc);
        locaEdit = (EditText)findViewById(R.id.campus_scenery_add_loca);
        sceneryImg = (ImageView)findViewById(R.id.campus_scenery_add_img);
        // The preview is loaded only when the intent carries a non-empty photoUrl; the same extra
        // is passed to decodeBitmap again when OK is pressed.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("photoUrl"))) {
            getImageLoader().displayImage(getIntent().getStringExtra("photoUrl"), sceneryImg, Define.NORMAL_OPTIONS);
        }
    }

    /**
     * 设置监听事件
     *
     */
    private void setListener() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuitDialog();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Lengths are counted in Java chars, so a 140-char description passes and a
                // 141-char one is rejected. If both fields are too long, only the description
                // message appears, because it is checked first.
                if(descEdit.getText().toString().length() > 140){
                    ToastUtils.showToast(CampusSceneryAddActivity.this,"描述字数最多140个字");
                }else if(locaEdit.getText().toString().length() > 10){
                    ToastUtils.showToast(CampusSceneryAddActivity.this,"地点字数最多10个字");
                }else {
                    // The keyboard is hidden only after validation passes. Decoding then starts
                    // from the intent path, not from the image shown in sceneryImg.
                    imManager.hideSoftInputFromWindow(descEdit.getWindowToken(), 0);
                    decodeBitmap(getIntent().getStringExtra("photoUrl"),sceneryImg);
                }
            }
        });
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
    }

    @Override
    public int getTitleOperation() {
        return 3;
    }

    @Override
    public void onBackAction() {
        // Runs the base back action first, then asks for confirmation through the shared quit
        // dialog.
        super.onBackAction();
        showQuitDialog();
    }

    @Override
    public int returnBackView() {
        return R.layout.titlebar_back;
    }

    @Override
    public CharSequence returnTitleName() {
        return getString(R.string.campus_scenery_create_ok);
    }

    // // // // // // // // // // // // // // // // // // // //++ 系统事件list
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling is skipped and leaving
        // happens only through the dialog's positive button; all other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showQuitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    // // // // // // // // // // // // // // // // // // // //-- 系统事件list

    /**
     * 创建报景点
     * @param imageId 服务器返回图片ID
     *
     */
    private void createScenery(long imageId) {
        // The text fields are read when the upload has finished, not when OK was pressed.
        TImageView image = new TImageView();
        image.setDescription(descEdit.getText().toString());
        image.setLocationName(locaEdit.getText().toString());
        image.setImageId(imageId);

        Log.d(TAG, "imageId======" + imageId);

        // onComplete shows a toast saying the entry awaits review and closes the activity. onError
        // passes the exception to ExceptionPolicy and leaves the screen open, so OK can be pressed
        // again. Both callbacks hide the progress shown in upHeadImg.
        oCampusViewService.createImageView(image, new AsyncMethodCallback<TImageView>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                hideProgress();
                ExceptionPolicy.processException(getApplicationContext(), e);
                ToastUtils.showToast(CampusSceneryAddActivity.this,"上传失败");
                Log.d(TAG, "上传图片失败");
            }

            @Override
            public void onComplete(TImageView response) {
                hideProgress();
                Log.d(TAG, "上传图片成功");
                ToastUtils.showToast(CampusSceneryAddActivity.this, "上传成功,请等待审核");
                finish();
            }
        });
    }

    /**
     * 解码图片并显示
     *
     * @param strUri 地址/data/aaa/b.jpg
     * @param imageView 显示图片的控件
     */
    @Override
    public void decodeBitmap(final String strUri, final ImageView imageView) {
        Log.d(TAG, "strUri==" + strUri);
        // Only logs and delegates; per its own doc comment, onReturnBitmap is the callback through
        // which the decoded bitmap and file come back.
        super.decodeBitmap(strUri, imageView);
    }

    /**
     * 解码图片回调
     *
     * @param strUri 地址/data/aaa/b.jpg
     * @param imageView 显示图片的控件
     * @param head 解压出来的bitmap
     */
    @Override
    public void onReturnBitmap(String strUri, ImageView imageView, Bitmap head, File file) {
        super.onReturnBitmap(strUri, imageView, head, file);

        Log.d(TAG, "strUri=" + strUri);
        Log.d(TAG, "file==null**********" + (file == null));
        Log.d(TAG, "bitmap==null**********" + (head == null));
        // Only the file is uploaded; the decoded bitmap head is just logged here.
        upHeadImg(file);
    }

    private void upHeadImg(File file) {
        // Everything in the try runs after showProgress, including the file.length() log. So a
        // null file throws there, the catch hides the progress, and no toast is shown.
        try{
            showProgress();

            Log.d(TAG, "file.length()==========" + file.length());

            // The multipart body holds the image file plus a fixed bizKey value sent alongside it
            // to the upload URL.
            final RequestParams params = new RequestParams();
            params.put("file", file);
            params.put("bizKey", "cview-img");
            LogUtil.getLogger().d("-------UrlConfig.getUploadUrl()=="+UrlConfig.getUploadUrl());
            httpClient.post(UrlConfig.getUploadUrl(), params, new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    LogUtil.getLogger().d("--------content=="+content);
                    // The response body is parsed as JSON into UploadEntity, and its id becomes
                    // the imageId of the scenery record. Progress stays visible here because
                    // createScenery's callbacks hide it.
                    UploadEntity uploadEntity = new Gson().fromJson(content,UploadEntity.class);
                    LogUtil.getLogger().d("-------- uploadEntity.getId()=="+uploadEntity.getId());

                    Log.d(TAG, "uploadEntity.getName======" + uploadEntity.getName());
                    Log.d(TAG, "uploadEntity.getName======" + uploadEntity.getId());

                    createScenery(uploadEntity.getId());
                }
                @Override
                public void onFailure(Throwable error) {
                    // Both failure overloads do the same work, so the progress is hidden and a
                    // toast with the error message appears whichever one the client invokes.
                    super.onFailure(error);
                    hideProgress();
                    ToastUtils.showToast(CampusSceneryAddActivity.this,"上传图片操作失败："+ error.getMessage());
                    LogUtil.getLogger().d(error);
                    Log.d(TAG, "上传图片操作失败1");
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    hideProgress();
                    ToastUtils.showToast(CampusSceneryAddActivity.this,"上传图片操作失败="+ error.getMessage());
                    LogUtil.getLogger().d(error);
                    Log.d(TAG, "上传图片操作失败2");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            hideProgress();
        }
    }

    /**
     * 显示退出dialog
     *
     */
    private void showQuitDialog() {
        // The builder runs only while no cached dialog exists; later calls just show the same
        // instance again.
        if (null == mDialog) {
            CustomDialog.Builder mydl = new CustomDialog.Builder(this);
            mydl.setTitle(getString(R.string.dialog_title));
            mydl.setMessage(getString(R.string.dialog_text1));
            mydl.setPositiveButton(getResources().getString(R.string.dialog_positive),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Confirming dismisses the dialog, drops the cached instance and
                            // finishes the activity.
                            mDialog.dismiss();
                            mDialog = null;
                            finish();
                        }
                    });
            mydl.setNegativeButton(getResources().getString(R.string.dialog_negative),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Declining only dismisses, so mDialog is kept and the next back press
                            // or cancel reuses it.
                            mDialog.dismiss();
                        }
                    });
            mDialog = mydl.create();
        }

        mDialog.show();
    }
}
