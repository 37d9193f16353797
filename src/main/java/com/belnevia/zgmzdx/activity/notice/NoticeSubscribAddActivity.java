/*
 * Shows a grid of online notice channels for the current user and lets them subscribe or
 * unsubscribe one channel or all of them at once. onCreate loads the first page through the async
 * announcement service, and fillView hands the result to an adapter that is given mHandler.
 * Messages on that handler with what 0, 1 or 2 drive addSource, cancelSource or optionAllSource.
 * Each of these calls the service and, on success, updates the adapter's status and raises
 * NoticeSubscribeListActivity.chooseSource so the channel list reloads when it is shown again.
 * Every remote call here shows a progress indicator and hides it in both the success and the error
 * callback.
 */
package com.belnevia.zgmzdx.activity.notice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;

import com.belnevia.scc.android.sdk.client.Session;
import com.belnevia.scc.api.internal.announcement.TSubscribeSource;
import com.belnevia.scc.api.internal.announcement.TSubscribeSourceDataOptions;
import com.belnevia.scc.api.internal.announcement.TSubscribeSourceQuery;
import com.belnevia.scc.api.internal.announcement.TSubscribeSourceStatus;
import com.belnevia.scc.api.open.announcement.OAnnouncementService;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.notice.adapter.NoticeSubscribAddAdapter;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * 通知中心的频道列表
 */
public class NoticeSubscribAddActivity extends AbsActivity {

    private Context mContext;
    private GridView gridViewSubscribList;

    /**
     * Null until the first page of channels arrives; fillView uses this to choose between creating
     * the adapter and appending to it.
     */
    private NoticeSubscribAddAdapter noticeSubAddAdapter;

    /**
     * Asynchronous service, so every call in this class delivers its result through an
     * AsyncMethodCallback rather than a return value.
     */
    @Inject
    private OAnnouncementService.AsyncIface noticeService;

    /**
     * Supplies the user id for the channel query.
     */
    @Inject
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_subscribe_add_main);
        // The view lookup and mContext both come before the first load, because fillView needs the
        // grid and the context when the response arrives.
        mContext = this;
        initView();
        getNoticeList(0);
    }

    private void initView() {
        gridViewSubscribList = (GridView) findViewById(R.id.notice_subscribe_add_gridview);
    }

    /**
     * On the first response the adapter is created with the handler and attached to the grid; on
     * later calls the new channels are appended to the existing adapter and the grid is refreshed.
     */
    private void fillView(List<TSubscribeSource> issues) {
        if (noticeSubAddAdapter == null) {
            noticeSubAddAdapter = new NoticeSubscribAddAdapter(mContext, issues, mHandler);
            gridViewSubscribList.setAdapter(noticeSubAddAdapter);
        } else {
            noticeSubAddAdapter.addMore(issues);
            noticeSubAddAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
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
    public int returnBackView() {
        return R.layout.titlebar_back;
    }

    @Override
    public CharSequence returnTitleName() {
        return getString(R.string.notice_subscribe_add_title);
    }

    @Override
    public void onGoAction() {
        super.onGoAction();
        // Tells the channel list activity to finish itself in its onResume instead of showing
        // again.
        NoticeSubscribeListActivity.dismissActivity = true;
        LauncherApplication.getInstance().toHome(this);
        finish();
    }

    @Override
    public void onBackAction() {
        super.onBackAction();
        finish();
    }

    /**
     * Dispatches on msg.what: 0 subscribes and 1 unsubscribes one channel, both reading position,
     * status and sourceId from the bundle; 2 acts on all channels, reading isSubscribeAll with
     * false as the default. Other codes are ignored, and a missing int or long key reads as 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    final int position = msg.getData().getInt("position");
                    final int status = msg.getData().getInt("status");
                    final long sourceId = msg.getData().getLong("sourceId");
                    addSource(sourceId, position, status);
                    break;
                case 1:
                    final int positionCancel = msg.getData().getInt("position");
                    final int statusCancel = msg.getData().getInt("status");
                    final long sourceIdCancel = msg.getData().getLong("sourceId");
                    cancelSource(sourceIdCancel, positionCancel, statusCancel);
                    break;
                case 2:
                    final boolean isSubscribeAll = msg.getData().getBoolean("isSubscribeAll", false);
                    optionAllSource(isSubscribeAll);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests up to 20 online channels starting at offSet for the session user, asking for base
     * data plus the user's subscription state. For example, offSet 0 asks for channels 0 to 19.
     * The response goes to fillView; on failure the exception is logged and passed to
     * ExceptionPolicy.
     */
    private void getNoticeList(long offSet) {
        showProgress();

        TSubscribeSourceQuery query = new TSubscribeSourceQuery();
        query.setOffset(offSet);
        query.setLimit(20L);
        query.setUid(session.getUserId());
        query.setStatus(TSubscribeSourceStatus.ONLINE);
        query.setRoles(null);

        TSubscribeSourceDataOptions options = new TSubscribeSourceDataOptions();
        options.setBase(true);
        options.setUserSubscribeStatus(true);

        noticeService.querySubscribeSources(query, options, new AsyncMethodCallback<List<TSubscribeSource>>() {
            @Override
            public void onComplete(List<TSubscribeSource> response) {
                fillView(response);
                hideProgress();
            }

            @Override
            public void onError(Exception exception) {
                LogUtil.getLogger().d(exception);
                hideProgress();
                ExceptionPolicy.processException(getApplicationContext(), exception);
            }
        });
    }

    /**
     * 频道订阅
     *
     * @param sourceId 频道id
     * @param position adapter的下标
     * @param status   adapter的status
     */
    private void addSource(long sourceId, final int position, final int status) {
        // The new status comes from the handler message, not from the response, and is applied
        // only after the server confirms the subscribe. Setting chooseSource makes the channel
        // list reload on its next onResume.
        showProgress();

        noticeService.subscribe(sourceId, new AsyncMethodCallback<Void>() {
            @Override
            public void onComplete(Void response) {
                NoticeSubscribeListActivity.chooseSource = true;
                noticeSubAddAdapter.updateSourceStatus(position, status);
                noticeSubAddAdapter.notifyDataSetChanged();
                hideProgress();
            }

            @Override
            public void onError(Exception exception) {
                LogUtil.getLogger().d(exception);
                hideProgress();
                ExceptionPolicy.processException(getApplicationContext(), exception);
            }
        });
    }

    /**
     * 频道取消订阅
     *
     * @param sourceId 频道id
     * @param position adapter的下标
     * @param status   adapter的status
     */
    private void cancelSource(long sourceId, final int position, final int status) {
        // Mirrors addSource with unsubscribe; on error the adapter keeps the old status for that
        // position.
        showProgress();

        noticeService.unsubscribe(sourceId, new AsyncMethodCallback<Void>() {
            @Override
            public void onComplete(Void response) {
                NoticeSubscribeListActivity.chooseSource = true;
                noticeSubAddAdapter.updateSourceStatus(position, status);
                noticeSubAddAdapter.notifyDataSetChanged();
                hideProgress();
            }

            @Override
            public void onError(Exception exception) {
                LogUtil.getLogger().d(exception);
                hideProgress();
                ExceptionPolicy.processException(getApplicationContext(), exception);
            }
        });
    }

    /**
     * 频道列表删除和订阅
     *
     * @param isSubscribeAll 是否全选
     */
    private void optionAllSource(boolean isSubscribeAll) {
        // True leads to unsubscribe4All and false to subscribe4All. On success, either way,
        // updateAllSourceStatus refreshes every item and chooseSource is raised; on error the
        // adapter is left unchanged.
        showProgress();

        if (isSubscribeAll) {
            noticeService.unsubscribe4All(new AsyncMethodCallback<Void>() {
                @Override
                public void onComplete(Void response) {
                    noticeSubAddAdapter.updateAllSourceStatus();
                    NoticeSubscribeListActivity.chooseSource = true;
                    noticeSubAddAdapter.notifyDataSetChanged();
                    hideProgress();
                }

                @Override
                public void onError(Exception exception) {
                    LogUtil.getLogger().d(exception);
                    hideProgress();
                    ExceptionPolicy.processException(getApplicationContext(), exception);
                }
            });
        } else {
            noticeService.subscribe4All(new AsyncMethodCallback<Void>() {
                @Override
                public void onComplete(Void response) {
                    noticeSubAddAdapter.updateAllSourceStatus();
                    NoticeSubscribeListActivity.chooseSource = true;
                    noticeSubAddAdapter.notifyDataSetChanged();
                    hideProgress();
                }

                @Override
                public void onError(Exception exception) {
                    LogUtil.getLogger().d(exception);
                    hideProgress();
                    ExceptionPolicy.processException(getApplicationContext(), exception);
                }
            });
        }
    }
}
