/*
 * Lets the user give a bus line a whole-star rating and a text assessment, then submits both to
 * the bus service. The line id comes from the "lineId" intent extra and defaults to 0. The rating
 * starts at 5, and fractional ratings are cut down to whole stars. The title bar's send action
 * checks the text before it makes the asynchronous assessing call. When that call succeeds, the
 * activity sets a static flag on BusLineAssessActivity and closes itself.
 */
package com.belnevia.zgmzdx.activity.bus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RatingBar;

import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TLineAssessing;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusLineAssessEditActivity extends AbsActivity {
    private RatingBar ratingBar;
    private EditText ratingEdit;

    @Inject
    private OBusService.AsyncIface oBusService;

    /**
     * Id of the line being assessed, read once in onCreate and sent unchanged with the assessment.
     */
    long lineId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_line_assess_edit_main);

        lineId = getIntent().getLongExtra("lineId", 0L);

        initView();
        setListener();
    }

    private void initView() {
        ratingBar = (RatingBar) findViewById(R.id.bus_line_assess_rating);
        ratingEdit = (EditText) findViewById(R.id.bus_line_assess_edit);

        // Preselects the full five stars, so a user who never touches the bar submits a rating of
        // 5.
        ratingBar.setRating(5);
    }

    private void setListener() {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Truncates rather than rounds, so a half-star choice of 3.5 becomes 3, and the
                // value later cast in getData is already whole.
                ratingBar.setRating((int) rating);
            }
        });

        ratingEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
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
        return getString(R.string.bus_line_to_assess);
    }

    @Override
    public int getTitleOperation() {
        return 7;
    }

    @Override
    public int returnActionView() {
        return R.layout.titlebar_send;
    }

    @Override
    public void onGoAction() {
        super.onGoAction();
        // Sends the current text as typed, without trimming.
        getData(ratingEdit.getText().toString());
    }

    /**
     * Validates the text, then submits it together with the truncated rating. Any rejection only
     * shows a toast and keeps the screen open for editing.
     */
    private void getData(String assessContent) {
        if (StringUtils.isEmpty(assessContent)) {
            ToastUtils.showToast(this, getString(R.string.bus_line_assess_isempty));
        } else if (assessContent.length() > 200) {
            ToastUtils.showToast(this, getString(R.string.bus_line_assess_more_than));
        } else {
            // The progress indicator is hidden again in both callbacks, so it never stays up after
            // the request ends.
            showProgress();
            oBusService.assessing(lineId, (int) ratingBar.getRating(), assessContent,
                    new AsyncMethodCallback<TLineAssessing>() {
                        @Override
                        public void onComplete(TLineAssessing tLineAssessing) {
                            hideProgress();
                            ToastUtils.showToast(BusLineAssessEditActivity.this, getString(R.string.bus_line_assess_success));
                            // The flag is set only on success and only before finish; on error the
                            // screen stays open and the flag is left untouched.
                            BusLineAssessActivity.assessSuccess = true;
                            finish();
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
}
