/*
 * Shows one bus line's details in a list backed by BusLineAdapter, and handles collecting,
 * uncollecting, reserving a seat and opening the assessment screen for that line. onCreate reads
 * lineId and weekIndex and builds the views, then getData fetches the line; fillView builds the
 * adapter once the fetch completes. The adapter calls back into this activity, and each callback
 * sends visitors to login instead of acting. A reservation runs in steps: bespeakBus stores
 * stationId, queryReservationDate loads up to two dates into resData, and getTime fills the two
 * choice buttons and opens the overlay. The finish button then turns the choice into
 * reservationTime and calls reservationBus, which refetches the line on success.
 */
package com.belnevia.zgmzdx.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.android.sdk.ex.SccException;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TBusDataOptions;
import com.belnevia.scc.api.open.bus.TCollectStatus;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.scc.api.open.bus.TLineRunTime;
import com.belnevia.scc.api.open.bus.TReservationDate;
import com.belnevia.scc.api.open.bus.TReservationStatus;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.adapter.BusLineAdapter;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusLineDetailsActivity extends AbsActivity {
    PullToRefreshListView listview;
    private BusLineAdapter busLineAdapter;
    private long stationId;
    private Button reservationFinishBtn;
    private Button reservationWeekText;
    private RelativeLayout reservationLayout;
    private LinearLayout reservationBottomLayout;
    private TextView reservationLineText;
    private Button reservationNextWeekText;
    /**
     * Dates from the latest query. Entry 0 backs reservationWeekText and entry 1 backs
     * reservationNextWeekText; any further entries are ignored.
     */
    List<TReservationDate> resData;
    TLine tLine;

    @Inject
    private OBusService.AsyncIface oBusService;

    private long lineId = 0;
    /**
     * Day of the week, 1 to 7, passed to the adapter and turned into a TLineRunTime by getRunTime.
     * It defaults to 1 when the extra is absent.
     */
    private int weekIndex = 1;

    String[] weekArr = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};
    /**
     * Timestamp of the chosen entry, set only by the finish button just before reservationBus
     * reads it.
     */
    long reservationTime = 0;
    /**
     * The two choice flags are kept mutually exclusive by the button listeners, and getTime clears
     * both whenever the overlay is refilled.
     */
    boolean weekSelected = false;
    boolean nextWeekSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_line_details_main);

        lineId = getIntent().getLongExtra("lineId", 0L);
        weekIndex = getIntent().getIntExtra("weekIndex", 1);

        Log.d("course", "weekIndex========" + weekIndex);

        initView();
        getData();
        setListener();
    }

    private void initView() {
        reservationLayout = (RelativeLayout) findViewById(R.id.bus_reservation_layout);
        reservationBottomLayout = (LinearLayout) findViewById(R.id.bus_reservation_bottom_layout);
        reservationWeekText = (Button) findViewById(R.id.bus_line_reservation_week);
        reservationLineText = (TextView) findViewById(R.id.bus_line_reservation_line);
        reservationNextWeekText = (Button) findViewById(R.id.bus_line_reservation_next_week);
        reservationFinishBtn = (Button) findViewById(R.id.bus_line_reservation_finish);
        // Alpha is out of 255, so 30 leaves the overlay background mostly transparent.
        reservationLayout.getBackground().setAlpha(30);
        reservationLayout.setVisibility(View.GONE);
        listview = (PullToRefreshListView) findViewById(R.id.bus_line_details_listview);
        // Pull-to-refresh is turned off; the list is only reloaded through getData.
        listview.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void fillView(TLine tLine) {
        this.tLine = tLine;
        // A new adapter is created on every fetch, including the refetch after a reservation, so
        // its collect state comes from the freshly loaded line.
        busLineAdapter = new BusLineAdapter(this, tLine, new BusLineAdapter.IbusLine() {

            @Override
            public void optionLine(long lineId, TCollectStatus busLineAdapter) {
                // A visitor is sent to login and the tapped action is dropped; it is not retried
                // after login.
                if (AuthHelper.getInstance(BusLineDetailsActivity.this).isVisitor()) {
                    AuthHelper.getInstance(BusLineDetailsActivity.this).login(BusLineDetailsActivity.this, ((LauncherApplication) getApplicationZ()).getLoginListener());
                    return;
                }
                // Passes the status the adapter currently shows, and optionCollectLine picks
                // uncollect or collect from it.
                optionCollectLine(busLineAdapter);
            }

            @Override
            public void bespeakBus(long mStationId) {
                if (AuthHelper.getInstance(BusLineDetailsActivity.this).isVisitor()) {
                    AuthHelper.getInstance(BusLineDetailsActivity.this).login(BusLineDetailsActivity.this, ((LauncherApplication) getApplicationZ()).getLoginListener());
                    return;
                }
                // Stored here because both queryReservationDate and the later reservationBus read
                // it.
                stationId = mStationId;
                showReservationDialog();
            }

            @Override
            public void toAssessActivity(long lineId) {
                if (AuthHelper.getInstance(BusLineDetailsActivity.this).isVisitor()) {
                    AuthHelper.getInstance(BusLineDetailsActivity.this).login(BusLineDetailsActivity.this, ((LauncherApplication) getApplicationZ()).getLoginListener());
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(BusLineDetailsActivity.this, BusLineAssessActivity.class);
                intent.putExtra("lineId", lineId);
                startActivity(intent);
            }

        }, weekIndex);
        listview.setAdapter(busLineAdapter);
    }

    private void setListener() {
        // A tap on the dimmed area outside the panel closes the overlay without reserving.
        reservationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reservationLayout.setVisibility(View.GONE);
            }
        });

        // The empty click listener makes the panel clickable, so taps inside it are consumed and
        // do not reach the overlay's close handler.
        reservationBottomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        reservationFinishBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is sent unless one of the two choices was picked. If resData is null or
                // empty, the tap is ignored silently.
                if (weekSelected || nextWeekSelected) {
                    if (resData == null || resData.size() <= 0) {
                        return;
                    }
                    // Entry 1 is used only when it exists. getTime hides the second button when
                    // there is a single entry, so nextWeekSelected cannot be set in that case.
                    if (resData.size() > 1) {
                        if (nextWeekSelected) {
                            reservationTime = resData.get(1).getTimestamp();
                        }
                    }
                    if (weekSelected) {
                        reservationTime = resData.get(0).getTimestamp();
                    }
                    reservationBottomLayout.setVisibility(View.GONE);
                    reservationLayout.setVisibility(View.GONE);

                    reservationBus();
                } else {
                    ToastUtils.showToast(BusLineDetailsActivity.this, "请选择预约时间");
                }
            }
        });

        // A repeat tap on the selected choice does nothing. Otherwise this choice is highlighted
        // and the other is greyed out.
        reservationWeekText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!weekSelected) {
                    weekSelected = true;
                    nextWeekSelected = false;
                    reservationWeekText.setTextColor(getResources().getColor(R.color.c73a2f2));
                    reservationNextWeekText.setTextColor(getResources().getColor(R.color.c515151));
                }
            }
        });

        reservationNextWeekText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!nextWeekSelected) {
                    weekSelected = false;
                    nextWeekSelected = true;
                    reservationWeekText.setTextColor(getResources().getColor(R.color.c515151));
                    reservationNextWeekText.setTextColor(getResources().getColor(R.color.c73a2f2));
                }
            }
        });
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
    }

    @Override
    public void onBackAction() {
        super.onBackAction();
        finish();
    }

    @Override
    public int returnBackView() {
        return R.layout.titlebar_back;
    }

    @Override
    public CharSequence returnTitleName() {
        return getString(R.string.bus_line_details_title);
    }

    @Override
    public int getTitleOperation() {
        return 7;
    }

    @Override
    public int returnActionView() {
        return R.layout.titlebar_home;
    }

    @Override
    public void onGoAction() {
        super.onGoAction();
        // The static flag is set before going home, so this activity's own onResume closes it if
        // it is ever resumed.
        BusMainActivity.isToHome = true;
        LauncherApplication.getInstance();
        LauncherApplication.toHome(this);
        finish();
    }

    /**
     * Loads the full line data (all set, base cleared). It runs once on start and again after each
     * successful reservation so that the list shows current reservation state.
     */
    private void getData() {
        showProgress();
        TBusDataOptions bOptions = new TBusDataOptions();
        bOptions.setAll(true);
        bOptions.setBase(false);
        oBusService.getLine(lineId, bOptions, new AsyncMethodCallback<TLine>() {
            @Override
            public void onComplete(TLine line) {
                fillView(line);
                hideProgress();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                hideProgress();
                ExceptionPolicy.processException(getApplicationContext(), e);
            }
        });
    }

    private void optionCollectLine(TCollectStatus busLineAdapter) {
        showProgress();
        // Both branches refresh the adapter the same way on success: updateCollectStatus flips its
        // state and notifyDataSetChanged redraws the list. On failure the shown state is left
        // unchanged.
        if (TCollectStatus.COLLECTED == busLineAdapter) {
            oBusService.uncollect(lineId, new AsyncMethodCallback<Void>() {
                @Override
                public void onComplete(Void aVoid) {
                    hideProgress();
                    BusLineDetailsActivity.this.busLineAdapter.updateCollectStatus();
                    BusLineDetailsActivity.this.busLineAdapter.notifyDataSetChanged();
                    ToastUtils.showToast(BusLineDetailsActivity.this, "取消收藏成功");
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    ExceptionPolicy.processException(getApplicationContext(), e);
                }
            });
        } else {
            oBusService.collect(lineId, new AsyncMethodCallback<Void>() {
                @Override
                public void onComplete(Void aVoid) {
                    hideProgress();
                    BusLineDetailsActivity.this.busLineAdapter.updateCollectStatus();
                    BusLineDetailsActivity.this.busLineAdapter.notifyDataSetChanged();
                    ToastUtils.showToast(BusLineDetailsActivity.this, "收藏成功");
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    ExceptionPolicy.processException(getApplicationContext(), e);
                }
            });
        }
    }

    private void reservationBus() {
        showProgress();
        LogUtil.getLogger().d("stationId========" + stationId);
        // Relies on stationId from bespeakBus and reservationTime from the finish button, both set
        // before this call.
        oBusService.reservation(stationId, reservationTime, new AsyncMethodCallback<Void>() {

            @Override
            public void onComplete(Void aVoid) {
                hideProgress();
                ToastUtils.showToast(BusLineDetailsActivity.this, "预约成功");
                getData();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                hideProgress();
                // For error codes 3502 and 3505 the server's own message is shown as a toast.
                // Every other failure goes to ExceptionPolicy.
                if (e instanceof SccException) {
                    if (((SccException) e).getCode() == 3502) {
                        ToastUtils.showToast(BusLineDetailsActivity.this, ((SccException) e).getMessage());
                    } else if (((SccException) e).getCode() == 3505) {
                        ToastUtils.showToast(BusLineDetailsActivity.this, ((SccException) e).getMessage());
                    } else {
                        ExceptionPolicy.processException(getApplicationContext(), e);
                    }
                } else {
                    ExceptionPolicy.processException(getApplicationContext(), e);
                }
            }
        });
    }

    /**
     * The overlay does not open here. It appears only after queryReservationDate succeeds and
     * getTime fills it.
     */
    private void showReservationDialog() {
        queryReservationDate();
    }

    /**
     * Refills the choice overlay from resData after clearing both selections and texts. The status
     * of each entry picks the text: reserved, open with seats left, open with zero seats, or not
     * reservable. A status outside these four leaves the button blank.
     */
    private void getTime() {
        try {
            weekSelected = false;
            nextWeekSelected = false;
            reservationWeekText.setTextColor(getResources().getColor(R.color.c515151));
            reservationNextWeekText.setTextColor(getResources().getColor(R.color.c515151));
            reservationWeekText.setText("");
            reservationNextWeekText.setText("");
            // Dates are split on the first space into two format arguments, so "A B" gives "A" and
            // "B". A date without a space throws, and the catch below then keeps the overlay
            // hidden.
            if (resData.get(0).getStatus() == TReservationStatus.RESERVED) {
                reservationWeekText.setText(getString(R.string.bus_line_reservation_reserved_text, resData
                        .get(0).getDate().split(" ")[0], resData.get(0).getDate().split(" ")[1],
                        String.valueOf(resData.get(0).getSeats())));
            } else if (resData.get(0).getStatus() == TReservationStatus.UNRESERVE) {
                if (resData.get(0).getSeats() > 0) {
                    reservationWeekText.setText(getString(R.string.bus_line_reservation_unreserve_text,
                            resData.get(0).getDate().split(" ")[0], resData.get(0).getDate().split(" ")[1],
                            String.valueOf(resData.get(0).getSeats())));
                } else {
                    reservationWeekText.setText(getString(R.string.bus_line_reservation_unreserve_noseat_text,
                            resData.get(0).getDate().split(" ")[0], resData.get(0).getDate().split(" ")[1],
                            String.valueOf(resData.get(0).getSeats())));
                }
            } else if (resData.get(0).getStatus() == TReservationStatus.NORESERVE) {
                reservationWeekText.setText(getString(R.string.bus_line_reservation_noreserve_text,
                        resData.get(0).getDate().split(" ")[0], resData.get(0).getDate().split(" ")[1]));
            }

            // With two or more entries both buttons and the line text are shown; with only one
            // entry, just the first button appears.
            if (resData.size() > 1) {
                if (resData.get(1).getStatus() == TReservationStatus.RESERVED) {
                    reservationNextWeekText.setText(getString(R.string.bus_line_reservation_reserved_text,
                            resData.get(1).getDate().split(" ")[0], resData.get(1).getDate().split(" ")[1],
                            String.valueOf(resData.get(1).getSeats())));
                } else if (resData.get(1).getStatus() == TReservationStatus.UNRESERVE) {
                    if (resData.get(1).getSeats() > 0) {
                        reservationNextWeekText.setText(getString(R.string.bus_line_reservation_unreserve_text,
                                resData.get(1).getDate().split(" ")[0], resData.get(1).getDate().split(" ")[1],
                                String.valueOf(resData.get(1).getSeats())));
                    } else {
                        reservationNextWeekText.setText(getString(R.string.bus_line_reservation_unreserve_noseat_text,
                                resData.get(1).getDate().split(" ")[0], resData.get(1).getDate().split(" ")[1],
                                String.valueOf(resData.get(1).getSeats())));
                    }
                } else if (resData.get(1).getStatus() == TReservationStatus.NORESERVE) {
                    reservationNextWeekText.setText(getString(R.string.bus_line_reservation_noreserve_text,
                            resData.get(1).getDate().split(" ")[0], resData.get(1).getDate().split(" ")[1]));
                }

                reservationNextWeekText.setVisibility(View.VISIBLE);
                reservationWeekText.setVisibility(View.VISIBLE);
                reservationLineText.setVisibility(View.VISIBLE);
            } else {
                reservationWeekText.setVisibility(View.VISIBLE);
                reservationNextWeekText.setVisibility(View.GONE);
                reservationLineText.setVisibility(View.GONE);
            }
            reservationLayout.setVisibility(View.VISIBLE);
            reservationBottomLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            reservationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open overlay first; a second back press then leaves the screen.
        if (reservationLayout.getVisibility() == View.VISIBLE) {
            reservationLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes this screen when returning from a flow that set the go-home flag, so the user is
        // not brought back to it.
        if (BusMainActivity.isToHome) {
            finish();
        }
    }

    private void queryReservationDate() {
        showProgress();
        // The query is keyed by the stored station and the weekday of this screen.
        oBusService.queryReservationDate(stationId, getRunTime(),
                new AsyncMethodCallback<List<TReservationDate>>() {
                    @Override
                    public void onComplete(List<TReservationDate> mResList) {
                        resData = mResList;
                        getTime();
                        hideProgress();
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        hideProgress();
                        ExceptionPolicy.processException(getApplicationContext(), e);
                    }
                });
    }

    /**
     * Turns weekIndex into a weekday: 1 is MONDAY and so on up to 7, SUNDAY. Any other value, such
     * as 0 or 8, falls back to MONDAY.
     */
    private TLineRunTime getRunTime() {
        TLineRunTime time;
        switch (weekIndex) {
            case 1:
                time = TLineRunTime.MONDAY;
                break;
            case 2:
                time = TLineRunTime.TUESDAY;
                break;
            case 3:

                time = TLineRunTime.WEDNESDAY;
                break;
            case 4:
                time = TLineRunTime.THURSDAY;
                break;
            case 5:
                time = TLineRunTime.FRIDAY;
                break;
            case 6:
                time = TLineRunTime.SATURDAY;
                break;
            case 7:
                time = TLineRunTime.SUNDAY;
                break;
            default:

                time = TLineRunTime.MONDAY;
                break;
        }
        return time;
    }

}
