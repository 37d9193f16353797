/*
 * Screen listing buildings with free classrooms for a campus, date and lesson range taken from the
 * launching intent. onCreate sets the layout, binds views and sends queryBuildingDatas; the reply
 * reaches onSuccess or onFailed, which call fillView and then hide the loading overlay, at once or
 * after a delay through mHandler. Picking a new lesson range in the lesson list saves it to
 * preferences and queries again, while the empty-state button and the right title action open the
 * settings screen.
 */
package com.belnevia.classroom;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belnevia.classroom.adapter.ClassroomItemAdapter;
import com.belnevia.classroom.adapter.ClassroomLessonAdapter;
import com.belnevia.classroom.entity.TBuilding;
import com.belnevia.classroom.entity.TBuildingDatas;
import com.belnevia.classroom.utils.ClassroomUtils;
import com.belnevia.classroom.widget.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教室空闲
 */
public class ClassroomMainActivity extends ClassroomBaseActivity implements
        TitleBar.OnActionChangedListener {

    private TextView areaText;
    private Button emptyBtn;

    private RelativeLayout emptyLayout;
    private RelativeLayout loadingGifLayout;
    private TextView emptyText;
    private GridView classroomGridview;// 教学楼
    private TextView timeText;// 时间

    private ListView lessonListview;// 课程时间

    private ClassroomLessonAdapter lessonAdapter;

    /**
     * st and ed hold lesson numbers as strings; the adapter's callback sets them one above the
     * indexes it reports.
     */
    String st;// 起始节次
    String ed;// 结束节次
    String date;// 日期
    String campusId;// 校区
    String campusName;// 校区名称
    SharedPreferences shared;
    long startTime = 0;//记录开始请求的时间点
    /**
     * Compared with the time since startTime to decide whether hiding the loading overlay is
     * delayed.
     */
    long mTime = 1500;//为了保证Loading图至少显示1.5秒
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede init, since the findViewById calls need the inflated layout; the base class
        // also hands the title bar to initTitleBar here.
        setContentView(R.layout.classroom_main_layout);
        
        init();
        setClick();
        
        shared = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();
        st = intent.getStringExtra("st");
        ed = intent.getStringExtra("ed");
        date = intent.getStringExtra("date");
        campusId = intent.getStringExtra("campusId");
        campusName = intent.getStringExtra("campusName");
        // Runs after init, because the query shows loadingGifLayout and hides emptyLayout.
        queryBuildingDatas(st, ed, date, campusId);
    }

    private void init() {
        areaText = (TextView) findViewById(R.id.classroom_main_area);
        timeText = (TextView) findViewById(R.id.classroom_main_time);
        emptyText = (TextView) findViewById(R.id.classroom_main_empty_hint);
        emptyBtn = (Button) findViewById(R.id.classroom_main_empty_btn);
        emptyLayout = (RelativeLayout) findViewById(R.id.classroom_main_empty_layout);
        lessonListview = (ListView) findViewById(R.id.classroom_main_listview);
        classroomGridview = (GridView) findViewById(R.id.classroom_main_gridview);
        loadingGifLayout = (RelativeLayout) findViewById(R.id.classroom_loading_gif_layout);
    }

    private void fillView(
            List<TBuilding> buildingList) {
        areaText.setText(campusName);
        timeText.setText(ClassroomUtils.getWeeks(date));
        // The lesson adapter is made once and kept across queries, while the grid adapter is
        // rebuilt on each reply.
        if (lessonAdapter == null) {
            lessonAdapter = new ClassroomLessonAdapter(
                    ClassroomMainActivity.this, st, ed,
                    new ClassroomLessonAdapter.IChangeDate() {
                        @Override
                        public void changeDate(int mst, int med) {
                            // Example: mst 2 and med 3 give st "3" and ed "4", which are saved and
                            // sent as the new query.
                            st = String.valueOf(mst + 1);
                            ed = String.valueOf(med + 1);
                            setSearchKey(mst+1, med+1);
                            queryBuildingDatas(st, ed, date, campusId);
                        }
                    });
            lessonListview.setAdapter(lessonAdapter);
            // Scrolls to the adapter's st position only when it is not negative.
            if (lessonAdapter.st >= 0)
                lessonListview.setSelection(lessonAdapter.st);
        }

        // A null list from onFailed or an empty result shows the empty-state layout in place of
        // the grid.
        if (buildingList == null || buildingList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            classroomGridview.setVisibility(View.GONE);
        } else {
            classroomGridview.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            ClassroomItemAdapter classroomAdapter = new ClassroomItemAdapter(
                    ClassroomMainActivity.this, buildingList, st, ed, date,
                    campusId, campusName);
            classroomGridview.setAdapter(classroomAdapter);

        }

    }

    private void setClick() {
        emptyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ClassroomMainActivity.this,
                        ClassroomSettingActivity.class);
                // CLEAR_TOP closes any activities above an already running settings activity in
                // the task, rather than stacking another copy above this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    private void queryBuildingDatas(String st, String ed, String date,
            String campusId) {
    	// Shown before the request and hidden in onSuccess or onFailed; startTime marks when it
    	// appeared.
    	loadingGifLayout.setVisibility(View.VISIBLE);
    	startTime = System.currentTimeMillis();
        emptyLayout.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("st", st);
        params.put("ed", ed);
        params.put("date", date);
        params.put("campusId", campusId);
        // Replies arrive at this activity's onSuccess or onFailed, matched by this URL.
        post("/oClassroomService?_m=queryBuildingDatas", this, params, null);
    }

    @Override
    public void onSuccess(String url, String data, Object... param) {
        super.onSuccess(url, data, param);
        if ("/oClassroomService?_m=queryBuildingDatas".equals(url)) {
            List<TBuilding> buildingList = TBuilding.resloveTCampus(data);
            fillView(buildingList);
            long ms = System.currentTimeMillis();
            // The delay is the full mTime, not the remainder: a reply after 400 ms keeps the
            // overlay until about 1900 ms.
            if(ms - startTime < mTime){//延迟1.5秒消失
            	mHandler.sendEmptyMessageDelayed(0, mTime);
            }else{
            	loadingGifLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailed(String url, int statusCode, String msg,
            Object... param) {
        super.onFailed(url, statusCode, msg, param);
        if ("/oClassroomService?_m=queryBuildingDatas".equals(url)) {
            // Passing null takes fillView's empty-state path.
            fillView(null);
            long ms = System.currentTimeMillis();
            if(ms - startTime < mTime){//延迟1.5秒消失
            	mHandler.sendEmptyMessageDelayed(0, mTime);
            }else{
            	loadingGifLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any message, whatever its what, hides the overlay.
     */
    Handler mHandler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		loadingGifLayout.setVisibility(View.GONE);
    	}
    };
    
    @Override
    protected void initTitleBar(TitleBar titleBar) {
        // title, left action and right action
        titleBar.setMode(7);
        titleBar.setTitleName("空闲教室");
        titleBar.setLeftActionImage(R.drawable.com_tit_bt_back);
        titleBar.setRightActionImage(R.drawable.com_bt_ttb_word_1_bg_btn);
        titleBar.setRightActionText("查询");
        // Left and right actions arrive at onLeftActionChanged and onRightActionChanged below.
        titleBar.setOnActionChangedListener(this);
        titleBar.setBackgroundResource(R.drawable.com_tit_bg);
        super.initTitleBar(titleBar);
    }

    @Override
    public void onLeftActionChanged() {
        finish();
    }

    @Override
    public void onRightActionChanged() {
        Intent intent = new Intent();
        intent.setClass(ClassroomMainActivity.this, ClassroomSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void setSearchKey(int s, int e) {
        String settingCla = shared.getString("classroom_setting_class", null);
        Log.d("classroom", "settingCla======" + settingCla);
        // With no saved setting, getString returns null, Gson yields null and nothing is written.
        TBuildingDatas buildingDatas = new Gson().fromJson(settingCla, TBuildingDatas.class);
        if (null != buildingDatas) {
            buildingDatas.setLessongStart(s);
            buildingDatas.setLessonEnd(e);
            // Writes the updated start and end back as JSON under the same key.
            ClassroomUtils.setSharedByKey("classroom_setting_class", new Gson().toJson(buildingDatas), shared);
        }
    }
}
