/*
 * Shows one weekday's class schedule for the account and lets the user step between weekdays.
 * onCreate wires the buttons and then asks Model for the account; the callback stores it in
 * mAccount and loads today's weekday. GetData posts the account and the English weekday name to
 * the timetable URL in a BGTask, and its callback rebuilds the table with sixteen period rows.
 * Prev and Next find the current day by matching the Chinese label in mWeek back to mWeekDaysCh,
 * so that label is the only record of which day is shown.
 */
package uapp;

import adapter.ICallback;
import adapter.Model;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import config.UCACommon;

import entity.TimeTableEntity;

import gcw.uapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import util.BGTask;
import util.Gson2Object;

public class TimeTable extends Activity {
    private Button mPrev, mNext,mBack;
    private TableLayout mTable;
    private TextView mWeek;
    /**
     * mTag is appended to UCACommon.phonehost to form the request URL.
     */
    private String mAccount, mTag = "timetable.aspx";
    /**
     * Index 0 is Sunday, matching GetWeekOfDate. The English names are sent in the request and the
     * Chinese ones are shown in mWeek, so both arrays must keep seven entries in the same order.
     */
    private String[] mWeekDaysEn = {"SUNDAY", "MONDAY", "TUSEDAY", "WEDNESDAY", "THURSDAY",
            "FIRDAY", "SATURDAY"};
    private String[] mWeekDaysCh = {"星期日", "星期一", "星期二", "星期三", "星期四",
            "星期五", "星期六"};
    /**
     * Row labels in the same order in which GetData fills mClass. Row i pairs mClassTimes[i] with
     * mClass.get(i), so both must keep sixteen entries in matching order.
     */
    private String[] mClassTimes = {"第1节", "第2节", "第3节", "第4节", "第5节", "附加节", "第6节",
            "第7节", "第8节", "第9节", "附1节", "附2节", "第10节", "第11节", "第12节", "第13节"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.time_table_activity);
        mWeek = (TextView) findViewById(R.id.txt_week);
        mTable = (TableLayout) findViewById(R.id.timelist);
        mPrev = (Button) findViewById(R.id.pre);
        mNext = (Button) findViewById(R.id.next);
        mBack = (Button) findViewById(R.id.btn_back);
        mPrev.setOnClickListener(mBtnPrev);
        mNext.setOnClickListener(mBtnNext);
        mBack.setOnClickListener(mBtnBack);
        // mAccount is set only in this callback; until it runs, mAccount is null.
        Model.getModel().getAccount(this, new ICallback() {

            @Override
            public void onAccount(String account) {
                mAccount = account;
                // The first load shows today's weekday index.
                GetData(account, GetWeekOfDate(new Date(), false));
            }
        });
    }


    private View.OnClickListener mBtnPrev = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // If the label matches no Chinese weekday name, GetPosition returns 0 and stepping
            // starts from Sunday.
            int mIndex = GetPosition(mWeek.getText().toString(), true);
            mIndex--;
            // Clamps at Sunday instead of wrapping around to Saturday.
            if (mIndex < 0)
                mIndex = 0;
            GetData(mAccount, mIndex);
        }
    };
    private View.OnClickListener mBtnNext = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int mIndex = GetPosition(mWeek.getText().toString(), true);
            mIndex++;
            // Clamps at Saturday (index 6) instead of wrapping around to Sunday.
            if (mIndex > 6)
                mIndex = 6;
            GetData(mAccount, mIndex);
        }
    };
    private View.OnClickListener mBtnBack = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Index must be 0 to 6, since it indexes both weekday arrays. The label changes only after the
     * response parses, so a failed parse leaves the previous day's label in place.
     */
    private void GetData(String Account, final int Index) {
        String mUrl = UCACommon.phonehost + mTag;

        new BGTask(TimeTable.this, "gettimetable") {
            @Override
            public void callBack(String re) {

                try {
                    TimeTableEntity mEntity = Gson2Object.GetTimeTabelEntity(re);
                    // Setting the label together with the rows keeps Prev and Next working from
                    // the day that is actually shown.
                    mWeek.setText(mWeekDaysCh[Index]);
                    ArrayList<String> mClass = new ArrayList<String>();
                    mClass.add(mEntity.getOne());
                    mClass.add(mEntity.getTwo());
                    mClass.add(mEntity.getThree());
                    mClass.add(mEntity.getFour());
                    mClass.add(mEntity.getFive());
                    mClass.add(mEntity.getNoonAdd());
                    mClass.add(mEntity.getSix());
                    mClass.add(mEntity.getSeven());
                    mClass.add(mEntity.getEight());
                    mClass.add(mEntity.getNine());
                    mClass.add(mEntity.getAddOne());
                    mClass.add(mEntity.getAddTwo());
                    mClass.add(mEntity.getTen());
                    mClass.add(mEntity.getEleven());
                    mClass.add(mEntity.getTwelve());
                    mClass.add(mEntity.getThirteen());
                    // Each load adds 32 views, that is 16 rows each followed by a divider.
                    // removeViews(2, 32) drops the previous load's views, starting at index 2.
                    if (mTable.getChildCount() > 3)
                        mTable.removeViews(2, 32);
                    for (int i = 0; i < mClassTimes.length; i++) {
                        TableRow mTableRow = new TableRow(mContext);
                        TextView txt_time = new TextView(mContext);
                        txt_time.setTextColor(Color.BLACK);
                        txt_time.setText(mClassTimes[i]);
                        txt_time.setGravity(Gravity.CENTER_HORIZONTAL);
                        // The time column gets a fifth of the table width and the name column the
                        // rest; for example, a width of 500 gives 100 and 400.
                        txt_time
                                .setWidth((int) Math.ceil(mTable.getWidth() / 5));
                        TextView txt_name = new TextView(mContext);
                        txt_name.setTextColor(Color.BLACK);
                        txt_name.setText(mClass.get(i));
                        txt_name.setGravity(Gravity.CENTER_HORIZONTAL);
                        txt_name.setWidth(mTable.getWidth()
                                - (int) Math.ceil(mTable.getWidth() / 5));
                        mTableRow.addView(txt_time);
                        mTableRow.addView(txt_name);
                        mTable.addView(mTableRow);
                        // A one-pixel black line spanning the full width separates the rows.
                        View mLine = new View(mContext);
                        mLine.setBackgroundColor(Color.BLACK);
                        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, 1);
                        mLine.setLayoutParams(mParam);
                        mTable.addView(mLine);
                    }

                } catch (Exception e) {
                    // Any exception while parsing or building rows, including a null entity, only
                    // shows this toast.
                    Toast.makeText(mContext, "数据错误", Toast.LENGTH_LONG).show();
                    return;
                }

            }
        }.execute(mUrl, "Account", Account, "Week", mWeekDaysEn[Index]);
    }
    // 获取本周几
    private int GetWeekOfDate(Date Dt, Boolean Ch) {
        int w;
        Calendar cal = Calendar.getInstance();
        cal.setTime(Dt);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6 to match
        // the arrays; for example, Wednesday is 4, which becomes 3.
        w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        if (Ch) {
        } else {
        }
        return w;
    }
    // 查找星期名称对应的位置

    private int GetPosition(String Day, Boolean Ch) {
        // Returns the index of the last match, or 0 when nothing matches; Ch selects the Chinese
        // or the English array.
        int mReturn = 0;
        if (Ch) {
            for (int i = 0; i < mWeekDaysCh.length; i++) {
                if (mWeekDaysCh[i].equals(Day))
                    mReturn = i;
            }
        } else {
            for (int i = 0; i < mWeekDaysEn.length; i++) {
                if (mWeekDaysEn[i].equals(Day))
                    mReturn = i;
            }
        }

        return mReturn;
    }
}
