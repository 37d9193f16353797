package com.belnevia.zgmzdx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.inject.Inject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.android.sdk.client.Callback;
import com.belnevia.scc.api.internal.message.TPrivateMessage;
import com.belnevia.scc.api.internal.message.TPrivateMessagePage;
import com.belnevia.scc.api.open.message.OMessageService;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.sdk.service.MapSerializableProvider;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.sdk.ui.view.advance.sliding.SlidingMenu;
import com.belnevia.sdk.ui.view.advance.title.TitleBar;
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

public class MessageFragment extends AbsFragment implements OnClickListener,
	OnRefreshListener<ListView> {
    private PullToRefreshListView mPullToRefreshListView;
    private List<TalkMsgEntity> data = new ArrayList<TalkMsgEntity>();
    private MessageAdapter mAdapter;
    private Activity mActivity;
    private Dialog mDialog;
    private View back;
    private boolean mIsBack = false;

    private BadgeView badge;

    private IConfig mConfig;

    @Inject
    private MapSerializableProvider<String, CursorEntity> mMapSerializableProvider;
    private Handler mHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	    mPullToRefreshListView.onRefreshComplete();
	    hideProgress();
	};
    };
    public MessageFragment(){

    }
    public MessageFragment(boolean isback){
        super();
        mIsBack = isback;
    }

    @Inject
    private OMessageService.AsyncIface mOMessageService;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsBack", mIsBack);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = getConfig();
        if (savedInstanceState != null) {
            mIsBack = savedInstanceState.getBoolean("mIsBack");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	View contentView = inflater.inflate(R.layout.activity_message_fragment,
		null);
	PullToRefreshListView listview = (PullToRefreshListView) contentView
		.findViewById(R.id.talkList);
	TitleBar titleBar = (TitleBar) contentView.findViewById(R.id.titlebar);
	View emptyView = contentView.findViewById(R.id.emptyViewLayout);

	listview.setOnRefreshListener(this);
	emptyView.setOnClickListener(this);
	listview.setEmptyView(emptyView);
	titleBar.setWindow(this);
	mAdapter = new MessageAdapter(mActivity, data);
	listview.setAdapter(mAdapter);
	mPullToRefreshListView = listview;
	return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	Request request = new Request(1);
	doCommand(request);
	showProgress();
    }

    private void queryLastestMessage(boolean isNew, final boolean refreshView) {
	int before = isNew ? 0 : -1;
	long cursor = 0;
	if(isNew){
	    if(data.size()==0){
		cursor = 0;
	    }else{
		CursorEntity entity = mMapSerializableProvider.get(getConfig().getString("smcp_user_name_key", null),CursorEntity.buildNew());
		cursor = entity.getMessageCurosr();
		LogUtil.getLogger().d("queryLastestMessage cursor:"+cursor);
	    }
	}else{
	    cursor = Long.valueOf(data.get(data.size() - 1).getMessageId());
	}
	LogUtil.getLogger().d("queryLastestMessage cursor:"+cursor);
	mOMessageService.query(SccOptions.createMessageQuery(cursor, before, 20), SccOptions.createTMessageFetchOption(), new Callback<TPrivateMessagePage>() {

	    @Override
	    public void onComplete(TPrivateMessagePage result) {
		List<TPrivateMessage> messages = result.getItems();
		LogUtil.getLogger().d("onComplete messages size:"+messages.size());
		CursorEntity cursorEntity = mMapSerializableProvider.get(getConfig().getString("smcp_user_name_key", null), CursorEntity.buildNew());
		LogUtil.getLogger().d("onComplete getMessageDeleteCursor:"+cursorEntity.getMessageDeleteCursor());
		final List<TalkMsgEntity> entity = new ArrayList<TalkMsgEntity>();
		for(TPrivateMessage message:messages){
		    if(message.getId()>cursorEntity.getMessageDeleteCursor()){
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
		    if (isNew && isVisible()) {
			LogUtil.getLogger().d("queryLastestMessage calc cursor:"+result.getCursor());
			cursorEntity.setMessageCurosr(result.getCursor());
			mMapSerializableProvider.put(getConfig().getString("smcp_user_name_key", null), cursorEntity);
			if (entity.size() > 20L) {
			    data.clear();
			    data.addAll(0, entity);
			    mAdapter.notifyDataSetChanged();
			} else {
			    data.addAll(0, entity);
			    mAdapter.notifyDataSetChanged();
			}
			Request request = new Request(3, data);
			doCommand(request);
			if(isNew){
				    mConfig.setLong("unread_count_message", 0L);
				    onMessageNotify(-1);
			}
		    }else{
			data.addAll(entity);
			mAdapter.notifyDataSetChanged();
		    }
		}else{
		    if(refreshView)
			mAdapter.notifyDataSetChanged();
		    mPullToRefreshListView.setMore(false);
		}
		
		mHandler.sendEmptyMessageDelayed(0, 200L);
	    }
	    
	    @Override
	    public void onError(Exception ex) {
		mHandler.sendEmptyMessageDelayed(0, 200L);
		ExceptionPolicy.processException(getApplicationZ(), ex);
	    }
	});

    }

    @Override
    public void onCommandSuccess(Response response) {
	switch (response.getKey()) {
	case 1:
	    data.addAll(0, (List<TalkMsgEntity>) response.getData());
	    int size = data.size();
	    LogUtil.getLogger().d("onCommandSuccess size:" +  size);
	    queryLastestMessage(true,true);
	    break;
	default:
	    break;
	}
    }

    @Override
    public int getTitleOperation() {
	return (ThemeSettingConfig.getTheme(mActivity) == 0 || mIsBack) ? 7
		: 6;
    }

    @Override
    public int returnBackView() {
	return mIsBack ? R.layout.titlebar_back : R.layout.titlebar_list;
    }

    @Override
    public int returnActionView() {
	return R.layout.titlebar_delete;
    }

    @Override
    public CharSequence returnTitleName() {
	return getString(R.string.main_behind_notice);
    }
    
    private SlidingMenu getSlidingMenu() {
        SlidingMenu slidingMenu = ((MainActivity) getActivity())
                .getSlidingMenuInstance();
        return slidingMenu;
    }

    /* 标题栏返回按钮按下 */
    @Override
    public void onBackAction() {
     if (mIsBack) {
         getActivity().finish();
     } else {
         getSlidingMenu().toggle();
     }
    }


    /* 标题栏删除按钮按下 */
    @Override
    public void onGoAction() {
	showDeleteDialog();
    }
    
    @Override
    public void onBackViewCreated(View v) {
        back = v;
    }

    @Override
    public void onClick(View v) {
	Log.v("ddd", "onClick...");
	mPullToRefreshListView.setCurrentMode(Mode.PULL_FROM_START);
	mPullToRefreshListView.setRefreshing();
    }

    private void showDeleteDialog() {
	if (mDialog == null) {
	    CustomDialog.Builder mydl = new CustomDialog.Builder(mActivity);
	    mydl.setTitle(getString(R.string.delete_all_talk_msg));
	    mydl.setMessage(getString(R.string.are_sure_delete_all));
	    mydl.setPositiveButton(getResources().getString(R.string.dialog_positive),
		    new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			    if(data.size()!=0){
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
	    mydl.setNegativeButton(getResources().getString(R.string.dialog_negative),
		    new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			    /* User clicked Cancel */
			    mDialog.dismiss();
			}   
		    });
	mDialog = mydl.create();
	}
	mDialog.show();
    }

    @Override
    public void onMessageNotify(long num) {
        Log.v("MessageFragment", "onMessageNotify num = " + num);
        
        if (getActivity() == null) {
            return;
        }
        
        if (this.badge == null) {
            this.badge = new BadgeView(getActivity().getApplicationContext(), back);
        }
        BadgeView badge = this.badge;
       
        if (AuthHelper.getInstance(getActivity()).isVisitor()) {
            badge.hide();
        } else {
            if (num == -1) {
                num = mConfig.getLong("unread_count_message", 0);
            }
            
            if (num > 0) {
                badge.setBackgroundResource(R.drawable.com_tip_bg);

                badge.setText(" " + NumUtils.convertNum(num) + " ");
                badge.setBadgeMargin(30, 2);

                badge.show();
            } else {
                badge.hide();
            }
        }
        
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).onMessageNotify(num);
        }
    }

@Override
public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	Mode currentMode = refreshView.getCurrentMode();
	Log.v("ddd", "onRefresh..."+currentMode);
	if (currentMode == Mode.PULL_FROM_START) {//查询最新
	    queryLastestMessage(true, false);
	} else if (currentMode == Mode.PULL_FROM_END){//查询以前
	    if(data.size()!=0){
		queryLastestMessage(false, false);
	    }else {
		refreshView.onRefreshComplete();
	    }
	}
}

@Override
public int returnTitlteBackground() {
	return ThemeSettingConfig.getThemeTitleId(mActivity);
}
}
