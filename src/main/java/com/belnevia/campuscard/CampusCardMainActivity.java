/*
 * Shows a campus-card home screen: balance, card number and status, the three monthly totals and a
 * list of recent records, all filled from one network request. onCreate wires the views and shows
 * "--" placeholders through fillView(null), then getData posts to the home-page service and hands
 * the parsed reply back to fillView. A touch listener on the scroll view stretches mainLayout
 * while the user drags down from the top. Releasing more than touchHeight below the press point
 * calls getData again. downY, lh and dipValue are shared by the touch code and getLayoutParam,
 * which derives every height of mainLayout.
 */
package com.belnevia.campuscard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircularBitmapDisplayer;
import com.belnevia.campuscard.entity.CampusCardHomeEntity;
import com.belnevia.campuscard.entity.CampusCardHomeItemEntity;
import com.belnevia.campuscard.entity.CampusCardItemEntity;
import com.belnevia.campuscard.util.ExceptionUtils;
import com.belnevia.campuscard.util.ICallback;
import com.belnevia.campuscard.view.CampusCardDetailsItemView;
import com.belnevia.campuscard.view.CampusCardItemView;
import com.belnevia.campuscard.view.TitleBar;
import com.belnevia.widget.gif.NumAnimation;
import com.belnevia.widget.utils.ProgressUtils;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class CampusCardMainActivity extends CampusCardBaseActivity implements TitleBar.OnActionChangedListener {

    private TextView campusDetailNum,campusUserName,campusUserCard,campusUserCardStatus;
    private ImageView campusUserPhoto,backBtn;
    private Button toDetailsBtn;
    private Button toHelpBtn;
    private CampusCardItemView firstView,secondView,thirdView;
    private TitleBar mTitleBar;
    private LinearLayout contentLayout;
    private ScrollView pullToRefreshScrollView;
    private RelativeLayout topLayout,mainLayout,userInfoLayout;
    /**
     * Y position of the last ACTION_DOWN, the origin for both the stretch amount and the refresh
     * threshold.
     */
    float downY;
    /**
     * Base height of mainLayout in dp; dipValue turns it into pixels before any layout math.
     */
    int lh = 285;
    /**
     * Drag distance that triggers a refresh, compared directly with event coordinates, so it is in
     * pixels, not dp.
     */
    int touchHeight = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.campus_card_activity_main);
        SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Log.d("campusCard",share.getString("USER_NAME",""));
        Log.d("campusCard",share.getString("USER_PHOTO",""));
        // initView must run before setClick and fillView, because both dereference the view fields
        // it assigns.
        initView();
        setClick();
        // Shows the placeholder state until the request started by getData below returns.
        fillView(null);
        campusUserName.setText(share.getString("USER_NAME",""));
        // Any exception while building the options or starting the image load is only printed, so
        // the rest of onCreate still runs.
        try {
            DisplayImageOptions CIRCULAR_OPTIONS = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(true).considerExifParams(true)
                    .displayer(new CircularBitmapDisplayer()).build();
            // Copies the circular, memory-and-disc-cached options and adds com_bg_img while
            // loading and when the stored URL is empty.
            DisplayImageOptions mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(CIRCULAR_OPTIONS)
                    .showImageOnLoading(R.drawable.com_bg_img).showImageForEmptyUri(R.drawable.com_bg_img).build();
            ImageLoader.getInstance().displayImage(share.getString("USER_PHOTO",""), campusUserPhoto,mOptions);
        } catch (Exception e){
            e.printStackTrace();
        }
        getData();
        // mTitleBar is assigned only in initTitleBar, so that method has to have run before this
        // line.
        mTitleBar.setOnActionChangedListener(this);

    }

    /**
     * //初始化view
     */
    private void initView() {
        // Looks up every view used later; the casts fail with ClassCastException if the layout ids
        // point to other view types.
        campusUserPhoto = (ImageView) findViewById(R.id.campus_card_main_user_photo_img);
        campusDetailNum = (TextView)findViewById(R.id.campus_card_main_num);
        campusUserName = (TextView)findViewById(R.id.campus_card_user_name_text);
        campusUserCard = (TextView)findViewById(R.id.campus_card_user_card_text);
        campusUserCardStatus = (TextView)findViewById(R.id.campus_card_state_text);
        firstView = (CampusCardItemView)findViewById(R.id.campus_card_main_first_item);
        secondView = (CampusCardItemView)findViewById(R.id.campus_card_main_second_item);
        thirdView = (CampusCardItemView)findViewById(R.id.campus_card_main_third_item);
        toHelpBtn = (Button)findViewById(R.id.campus_card_help_btn);
        toDetailsBtn = (Button)findViewById(R.id.campus_card_main_to_detail);
        backBtn = (ImageView)findViewById(R.id.campus_card_action_back);
        topLayout = (RelativeLayout)findViewById(R.id.campus_card_main_top_layout);
        mainLayout = (RelativeLayout)findViewById(R.id.campus_card_main_layout);
        userInfoLayout = (RelativeLayout)findViewById(R.id.campus_card_main_bottom_layout);
        contentLayout = (LinearLayout)findViewById(R.id.campus_card_main_content_layout);
            // Drawable alpha runs from 0 to 255, so 45 leaves the top and user-info backgrounds
            // mostly transparent.
            topLayout.getBackground().setAlpha(45);

        userInfoLayout.getBackground().setAlpha(45);
        pullToRefreshScrollView = (ScrollView)findViewById(R.id.campus_card_main_scrollview);
    }

    /**
     * 设置点击事件
     */
    private void setClick() {
        //跳转到详情
        toDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joda's getMonthOfYear is 1 to 12, so the details screen receives the current
                // calendar year and month as they read.
                DateTime date = new DateTime(System.currentTimeMillis());
                toDetials(date.getYear(),date.getMonthOfYear());

            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Drives a hand-made pull-to-refresh: DOWN records the origin, MOVE stretches mainLayout,
        // and UP checks the threshold and restores the base height.
        pullToRefreshScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch(event.getAction()){
                    case MotionEvent.ACTION_UP:
                        // Only a release more than touchHeight below the press point, with the list
                        // at its top, counts as a pull-to-refresh.
                        if(event.getY()-downY > touchHeight && pullToRefreshScrollView.getScrollY() == 0){
                            getData();
                        }
                        // Runs on every release, refreshed or not, so the stretched header always
                        // snaps back to lh.
                        mainLayout.setLayoutParams(getLayoutParam(0));
                        break;
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        zoomLayout(event.getY());

                }

                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // normally alongside this handling.
                return false;
            }
        });
    }

    /**
     * 填充view
     * @param homeEntity
     */
    private void fillView(final CampusCardHomeEntity homeEntity) {
        // A null entity fills the month views and balance with "--" and returns before anything
        // reads the entity.
        if (homeEntity==null) {

            firstView.setData("--年--月","--");
            secondView.setData("--年--月","--");
            thirdView.setData("--年--月","--");
            campusDetailNum.setText("--");
            int w = getWindowManager().getDefaultDisplay().getWidth();
            float scale = getResources().getDisplayMetrics().density;
            int h = (int) (1 * scale + 0.5f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,h);
            for (int i = 0; i < 0; i++) {
                CampusCardDetailsItemView ccdiv = new CampusCardDetailsItemView(this);
                View view = new View(this);
                view.setBackgroundColor(getResources().getColor(R.color.cdddddd));
                view.setLayoutParams(lp);
                contentLayout.addView(ccdiv);
                contentLayout.addView(view);
            }
            return;
        }

        // The raw amount string is shown first; if it does not parse as a float, the exception is
        // printed and the text stays unanimated.
        campusDetailNum.setText(homeEntity.getAmount());
        try {
            float num = Float.parseFloat(homeEntity.getAmount());
            doAnimation(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        campusUserCard.setText(getString(R.string.campus_card_no_hint,homeEntity.getCardNo()));
        campusUserCardStatus.setText(getString(R.string.campus_card_status_hint,homeEntity.getStatus()));
        // The help button only gets a listener once real data arrives; before that, taps do
        // nothing here.
        toHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("LOSSURL",homeEntity.getLossUrl());
                intent.setClass(CampusCardMainActivity.this,CampusCardHelpActivity.class);
                startActivity(intent);
            }
        });
        int w = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, dipValue(1));
        // Clears earlier rows so a pull-to-refresh replaces the list instead of appending to it.
        if(contentLayout.getChildCount()>0){
            contentLayout.removeAllViews();
        }
        // Each record adds two children, the item view and a 1dp grey divider as wide as the
        // screen. With 3 records the layout holds 6 children.
        if (homeEntity.getItemList()!= null&&homeEntity.getItemList().size()>0) {
            int size = homeEntity.getItemList().size();
            for (int i = 0; i < size; i++) {
                CampusCardDetailsItemView ccdiv = new CampusCardDetailsItemView(this);
                ccdiv.setData(homeEntity.getItemList().get(i).getType(), homeEntity.getItemList().get(i).getTime(), homeEntity.getItemList().get(i).getAmount());
                View view = new View(this);
                view.setBackgroundColor(getResources().getColor(R.color.cdddddd));
                view.setLayoutParams(lp);
                contentLayout.addView(ccdiv);
                contentLayout.addView(view);
            }
        } else {
            // A null or empty record list shows a single centered hint 150dp high instead of rows.
            TextView tv = new TextView(this);
            tv.setLayoutParams(new LinearLayout.LayoutParams(w,dipValue(150)));
            tv.setGravity(Gravity.CENTER);
            tv.setText(getResources().getString(R.string.campus_card_no_data_hint));
            contentLayout.addView(tv);
        }
        // The cases fall through on purpose: size 3 fills the third, second and first views, and
        // size 2 fills the second and first. A size of 0 or above 3 matches no case, so the month
        // views keep whatever they showed before.
        switch (homeEntity.getMonthItemList().size()) {
            case 3:
                thirdView.setData(joinStr(homeEntity.getMonthItemList().get(2).getYear(),homeEntity.getMonthItemList().get(2).getMonth()),homeEntity.getMonthItemList().get(2).getAmount());
                thirdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads from homeEntity when tapped, so it opens the details
                        // for the month this entity listed in that slot.
                        toDetials(homeEntity.getMonthItemList().get(2).getYear(),homeEntity.getMonthItemList().get(2).getMonth());
                    }
                });
            case 2:
                secondView.setData(joinStr(homeEntity.getMonthItemList().get(1).getYear(),homeEntity.getMonthItemList().get(1).getMonth()),homeEntity.getMonthItemList().get(1).getAmount());
                secondView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toDetials(homeEntity.getMonthItemList().get(1).getYear(),homeEntity.getMonthItemList().get(1).getMonth());
                    }
                });
            case 1:
                firstView.setData(joinStr(homeEntity.getMonthItemList().get(0).getYear(),homeEntity.getMonthItemList().get(0).getMonth()),homeEntity.getMonthItemList().get(0).getAmount());
                firstView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toDetials(homeEntity.getMonthItemList().get(0).getYear(),homeEntity.getMonthItemList().get(0).getMonth());
                    }
                });
                break;
        }
    }
    /**
     * 调用网络请求
     */
    private void getData() {
        // The progress dialog is hidden in both callbacks, so each request that is started also
        // closes it.
        ProgressUtils.showProgress(this,R.string.campus_card_data_loading);

        Map<String, Object> params = new HashMap<>();
        // Sends an empty parameter map; the reply body goes to CampusCardHomeEntity.resloveData
        // and then to fillView, which also accepts null.
        post("/oEcardService?_m=getHomePage", new ICallback() {
            @Override
            public void onSuccess(String url, String data, Object... objs) {
                Log.d("campusCard", "url:" + url);
                Log.d("campusCard", "data:" + data);
                Log.d("campusCard", "objs:" + objs.toString());

                fillView(CampusCardHomeEntity.resloveData(data));
                // Hidden only after fillView returns, so an exception while filling views would
                // leave the dialog showing.
                ProgressUtils.hideProgress();
            }

            @Override
            public void onFailed(String url, int state, String msg, Object... objs) {
                Log.d("campusCard", "url:" + url);
                Log.d("campusCard", "state:" + state);
                Log.d("campusCard", "msg:" + msg);
                Log.d("campusCard", "objs:" + objs.toString());
                ProgressUtils.hideProgress();
                // The numeric state is passed as a string together with the message for
                // ExceptionUtils to report.
                ExceptionUtils.processException(CampusCardMainActivity.this,String.valueOf(state),msg);
            }
        }, params);
    }

    @Override
    public void onLeftActionChanged() {

    }

    @Override
    public void onRightActionChanged() {

    }

    /**
     * 初始化bar上的action
     */
    @Override
    protected void initTitleBar(TitleBar titleBar) {
        // Keeps the bar for the listener registration in onCreate, then hides it, so this screen's
        // own back image handles navigation.
        mTitleBar = titleBar;
        titleBar.setMode(3);
        mTitleBar.setTitleName("name");
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Opens CampusCardDetailsActivity with integer extras YEAR and MONTH; the details button and
     * all three month views use this.
     */
    private void toDetials(int year, int month) {
        Intent intent = new Intent();
        intent.setClass(this,CampusCardDetailsActivity.class);
        intent.putExtra("YEAR",year);
        intent.putExtra("MONTH",month);
        startActivity(intent);
    }

    /**
     * 数字动画
     * @param num 设定的值
     */
    private void doAnimation(float num) {
        Log.d("campusCard","num=="+num);
        // Animates campusDetailNum for 1000 ms with an accelerating curve, using num as its target
        // value; fill-after is off.
        NumAnimation na = new NumAnimation(this,campusDetailNum,num);
        na.setDuration(1000);
        na.setFillAfter(false);
        na.setInterpolator(new AccelerateInterpolator());
        na.startAnimation();
    }

    /**
     * Formats the campus_card_time_hint resource with the year and month as strings, producing the
     * label of a month view.
     */
    private String joinStr(int s1,int s2) {
        return getResources().getString(R.string.campus_card_time_hint,String.valueOf(s1),String.valueOf(s2));
    }
    private void zoomLayout(float currentY) {

        // Stretches when the finger is at or below the press point with the list at its top, or
        // when mainLayout is already taller than its base height. Otherwise it resets to the base
        // height.
        if((currentY >= downY && pullToRefreshScrollView.getScrollY() == 0)||mainLayout.getHeight() > dipValue(lh)){
            // The offset in pixels goes to getLayoutParam; a finger above downY gives a negative
            // offset and a height below the base.
            mainLayout.setLayoutParams(getLayoutParam((int) (currentY-downY)));
        }else {
            mainLayout.setLayoutParams(getLayoutParam(0));
        }
    }

    private RelativeLayout.LayoutParams getLayoutParam (int y){

        int w = getWindowManager().getDefaultDisplay().getWidth();
        // Integer math grows the base by y/1000 of itself. At density 2 the base is 570px, and
        // y=200 gives 570*200=114000, /10=11400, /100=114, so the height is 684px.
        int h = dipValue(lh) + (dipValue(lh) * y/10/100);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w,h);

        return lp;
    }

    private int dipValue(int value) {
        float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding. At density 1.5, one dp gives 1*1.5+0.5=2.0, which
        // is 2px.
        int h = (int) (value * scale + 0.5f);

        return h;
    }

}
