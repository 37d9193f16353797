package com.belnevia.zgmzdx.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.api.internal.message.TPrivateMessage;
import com.belnevia.scc.api.internal.message.TPrivateMessagePage;
import com.belnevia.scc.api.open.message.OMessageService;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.sdk.service.MapSerializableProvider;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.sdk.utils.NumUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.message.adapter.MessageAdapter;
import com.belnevia.zgmzdx.config.SccOptions;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.entity.CursorEntity;
import com.belnevia.zgmzdx.entity.TalkMsgEntity;
import com.belnevia.zgmzdx.log.LogUtil;
import com.belnevia.zgmzdx.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 */
public class MessageActivity extends AbsActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>{

    private PullToRefreshListView mPullToRefreshListView;
    private MessageAdapter mAdapter;
    private List<TalkMsgEntity> data = new ArrayList<TalkMsgEntity>();
    private Context mActivity;
    private IConfig mConfig;
    private Dialog mDialog;
    private boolean mIsBack=false;

    @Inject
    private OMessageService.AsyncIface mOMessageService;
    @Inject
    private MapSerializableProvider<String, CursorEntity> mMapSerializableProvider;

    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            mPullToRefreshListView.onRefreshComplete();
            hideProgress();
        };
    };
    
    public MessageActivity()
	{
         		
	}
    
    public MessageActivity(boolean isBack) {
        this.mIsBack=isBack;
    }


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity=this;
        mConfig = getConfig();
        if (savedInstanceState != null) {
            mIsBack = savedInstanceState.getBoolean("mIsBack");
        }
        setContentView(R.layout.user_message_mian);
        PullToRefreshListView listview = (PullToRefreshListView) findViewById(R.id.talkList);
        View emptyView=findViewById(R.id.emptyViewLayout);
        listview.setOnRefreshListener(this);
        emptyView.setOnClickListener(this);
        listview.setEmptyView(emptyView);
        mAdapter = new MessageAdapter(mActivity, data);
        listview.setAdapter(mAdapter);
        
        mPullToRefreshListView = listview;
        
        Request request = new Request(1);
        doCommand(request);
        showProgress();
    }
    
    private void queryLastestMessage(boolean isNew, boolean refreshView) {
        int offset = 0;
        long cursor;
        if (isNew) {
            CursorEntity cursorEntity = mMapSerializableProvider.get(getConfig().getString("smcp_user_name_key", null), CursorEntity.buildNew());
            cursor = cursorEntity.getMessageCurosr();
            LogUtil.getLogger().d("queryLastestMessage cursor:"+cursor);
        } else {
            offset = -1;
            cursor = Long.valueOf(data.get(data.size() - 1).getMessageId());
        }
        LogUtil.getLogger().d("queryLastestMessage cursor:"+cursor);
        // 查询最新消息
        mOMessageService.query(
                SccOptions.createMessageQuery(cursor, offset, 20),
                SccOptions.createTMessageFetchOption(),
                new com.belnevia.scc.android.sdk.client.Callback<TPrivateMessagePage>() {
                    @Override
                    public void onComplete(TPrivateMessagePage result) {
                        List<TPrivateMessage> messages = result.getItems();
                        LogUtil.getLogger().d("onComplete messages size:"+messages.size());
                        CursorEntity cursorEntity = mMapSerializableProvider.get(getConfig().getString("smcp_user_name_key", null), CursorEntity.buildNew());
                        LogUtil.getLogger().d("onComplete getMessageDeleteCursor:"+cursorEntity.getMessageDeleteCursor());
                        List<TalkMsgEntity> entity = new ArrayList<TalkMsgEntity>();
                        for (TPrivateMessage message : messages) {
                            if (message.getId() > cursorEntity.getMessageDeleteCursor()) {
                                TalkMsgEntity msgEntity = new TalkMsgEntity();
                                msgEntity.setMessageId(String.valueOf(message.getId()));
                                msgEntity.setBizKey(message.getMessage().getBizKey());
                                msgEntity.setCatalog(message.getMessage().getCatalog());
                                msgEntity.setSubject(message.getMessage().getSubject());
                                msgEntity.setBody(message.getMessage().getBody());
                                msgEntity.setTimeline(message.getMessage().getCreateAt());
                                msgEntity.setRead(true);
                                entity.add(msgEntity);
                            }
                        }
                        if (entity.size() > 0) {
                            if (isNew) {
                                LogUtil.getLogger().d("queryLastestMessage calc cursor:"+result.getCursor());
                                cursorEntity.setMessageCurosr(result.getCursor());
                                mMapSerializableProvider.put(getConfig().getString("smcp_user_name_key", null), cursorEntity);
                                if (entity.size() > 20) {
                                    data.clear();
                                    data.addAll(0, entity);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    data.addAll(0, entity);
                                    mAdapter.notifyDataSetChanged();
                                }
                                Request request = new Request(3, data);
                                doCommand(request);
                                if (isNew) {
                                    // 未读数清零
                                    mConfig.setLong("unread_count_message", 0);
                                    onMessageNotify(-1);
                                }
                            } else {
                                data.addAll(entity);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (refreshView) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        mHandler.sendEmptyMessageDelayed(0, 200);
                    }

                    @Override
                    public void onError(Exception ex) {
                        mHandler.sendEmptyMessageDelayed(0, 200);
                        ExceptionPolicy.processException(getApplicationZ(), ex);
                    }
                });
    }
    
    @Override
    public void onCommandSuccess(Response response) {
        switch (response.getKey()) {
        case 1:
            data.addAll(0, (List<TalkMsgEntity>) (response.getData()));
            int size = data.size();
            LogUtil.getLogger().d("onCommandSuccess size:"+size);
            queryLastestMessage(true, true);
            break;
        default:
            break;
        }
    }
    @Override
    public int getTitleOperation() {   	
        return 7;
    }
    @Override
    public int returnBackView() {
        return R.layout.titlebar_back;
    }
    @Override
    public int returnActionView() {
        return R.layout.titlebar_delete;
    }
    @Override
    public CharSequence returnTitleName() {
        return getString(R.string.main_behind_notice);
    }
    
    @Override
    public void onBackAction() {
        finish();
    }
    
    @Override
    public void onGoAction() {
        showDeleteDialog();
    }
    
    private View back;
    private BadgeView badge;

    @Override
    public void onBackViewCreated(View v) {
        back = v;
    }

    @Override
    public void onClick(View v) {
        Log.v("ddd", "onClick...");
        mPullToRefreshListView.setRefreshing();
    }

    private void showDeleteDialog() {
        if (mDialog == null) {
            CustomDialog.Builder mydl=new CustomDialog.Builder(mActivity);
            mydl.setTitle(getString(R.string.delete_all_talk_msg));
            mydl.setMessage(getString(R.string.are_sure_delete_all));
            mydl.setPositiveButton(getResources().getString(R.string.dialog_positive), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // 记录删除游标，此后不再显示该条及更早的消息
                    if (data.size() != 0) {
                        CursorEntity cursorEntity = mMapSerializableProvider.get(getConfig().getString("smcp_user_name_key", null), CursorEntity.buildNew());
                        cursorEntity.setMessageDeleteCursor(Long.valueOf(data.get(0).getMessageId()));
                        mMapSerializableProvider.put(getConfig().getString("smcp_user_name_key", null), cursorEntity);
                        data.clear();
                        mAdapter.notifyDataSetChanged();
                        Request request = new Request(4);
                        doCommand(request);
                    }
                    mDialog.dismiss();
                    mDialog = null;
                }
            });
            mydl.setNegativeButton(getResources().getString(R.string.dialog_negative), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    mDialog.dismiss();
                }
            });
            mDialog = mydl.create();
        }
        mDialog.show();
    }

    @Override
    public void onMessageNotify(long num) {
        Log.v("MessageFragment", "onMessageNotify num = "+num);
        if (badge == null) {
            badge = new BadgeView(mActivity.getApplicationContext(), back);
        }

        if (AuthHelper.getInstance(this).isVisitor()) {
            badge.hide();
        } else {
            if (num == -1) {
                num = mConfig.getLong("unread_count_message", 0);
            }
            if (num > 0) {
                badge.setBackgroundResource(R.drawable.com_tip_bg);
                badge.setText(" "+NumUtils.convertNum(num)+" ");
                badge.setBadgeMargin(30, 2);
                badge.show();
            }else {
                badge.hide();
            }
        }
        // 主页也需要显示消息数目
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).onMessageNotify(num);
        }
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshBase.Mode currentMode = refreshView.getCurrentMode();
        Log.v("ddd", "onRefresh..."+currentMode);
        if (currentMode == PullToRefreshBase.Mode.PULL_FROM_START) {
            // 加载最新数据
            queryLastestMessage(true, false);
        } else if (currentMode == PullToRefreshBase.Mode.PULL_FROM_END) {
            // 加载更多数据
            if (data.size() != 0) {
                queryLastestMessage(false, false);
            } else {
                refreshView.onRefreshComplete();
            }
        }
    }
    
    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(mActivity);
    }
}
