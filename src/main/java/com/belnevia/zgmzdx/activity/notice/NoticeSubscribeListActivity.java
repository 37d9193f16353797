/*
 * Shows the user's subscribed announcement channels as swipeable tabs, one fragment per channel,
 * or a no-channels message when there are none. onCreate first checks whether the launching URI
 * has a second path segment and, if so, opens the detail screen for that id and requests finish,
 * though the setup below still runs. An empty pager is attached first. Then initNotice fetches the
 * announcement index on a background task and marks which first-page announcements were already
 * read, and setValue builds the fragments for fillView. The static flags dismissActivity and
 * chooseSource are written by NoticeSubscribAddActivity and read in onResume, which either closes
 * this screen or reloads the channels.
 */
package com.belnevia.zgmzdx.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.announcement.TAnnouncement;
import com.belnevia.scc.api.internal.announcement.TSubscribeSource;
import com.belnevia.scc.api.open.announcement.AnnouncementIndex;
import com.belnevia.scc.api.open.announcement.OAnnouncementService;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.application.LauncherModel;
import com.belnevia.zgmzdx.config.AnnouncementConfig;
import com.belnevia.zgmzdx.config.ServiceUtils;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NoticeSubscribeListActivity extends AbsFragmentActivity {
    private ViewPager noticesubListPager;
    private TabPageIndicator noticesubListIndicator;
    private TextView noticeTextNoSource;
    private RelativeLayout noticeLayoutTitle;

    private Context mContext;

    /**
     * Replaced by a new adapter on every fillView call rather than updated in place.
     */
    private MyFragmentAdapter mfa;

    private int itemWidth = 0;
    /**
     * Computed in setValue from itemWidth, the channel count and the indicator width.
     */
    private int itemWidthCount = 0;

    /**
     * Synchronous service whose calls block; in this class it is called only inside the Exec task
     * in initNotice.
     */
    @Inject
    private OAnnouncementService.Iface noticeService;

    /**
     * Set by NoticeSubscribAddActivity when the user goes home; onResume then finishes this
     * activity.
     */
    public static boolean dismissActivity = false;
    /**
     * Set after any successful subscription change; onResume then reloads the channels through
     * initNotice.
     */
    public static boolean chooseSource = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Deep-link handling: a null getData() or a non-numeric second segment throws, the
        // exception is caught and printed, and the normal list is shown. With segments [a, 123]
        // the detail screen opens with id 123.
        try {
            List<String> pathSeg = getIntent().getData().getPathSegments();
            LogUtil.getLogger().d("pathSeg========" + (pathSeg == null));
            if (pathSeg != null && pathSeg.size() > 1) {
                LogUtil.getLogger().d("pathSeg========" + pathSeg.get(0));
                LogUtil.getLogger().d("pathSeg========" + pathSeg.get(1));
                Intent intent = new Intent();
                intent.setClass(this, NoticeDetailsActivity.class);
                intent.putExtra("id", Long.parseLong(pathSeg.get(1)));
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_subscribe_list);
        mContext = this;
        initView();
        // An empty adapter is attached first so the indicator has a pager before the index
        // arrives.
        fillView(null);
        initNotice();
        setListener();
        // Clears the unread count for the announcement URI, whose timestamp initNotice stores
        // again later.
        ServiceUtils.getInstance().clearUnreadCount(mContext, "scc://belnevia.com/annc");
        String openUrl = getIntent().getStringExtra("openUrl");
        if (openUrl != null && openUrl.length() > 0) {
            LauncherModel.updateItemInDatabaseWithNotification(this, openUrl);
        }
    }

    private void initView() {

        noticesubListPager = (ViewPager) findViewById(R.id.notice_subscribe_list_pager);
        noticesubListIndicator = (TabPageIndicator) findViewById(R.id.notice_subscribe_list_indicator);
        noticeTextNoSource = (TextView) findViewById(R.id.notice_text_no_source);
        noticeLayoutTitle = (RelativeLayout) findViewById(R.id.notice_layout_title);
        itemWidth = (int) getResources().getDimension(R.dimen.subscribelist_item_width);
    }

    /**
     * Builds one FragmentEntity per subscribed channel, in server order. Only the first fragment
     * gets the preloaded announcement page and the read-id list; the others are built with the
     * shorter constructor and null.
     */
    private void setValue(AnnouncementIndex result, List<Long> hasReadList) {
        NoticeFragment tf = null;
        List<FragmentEntity> lfe = new ArrayList<FragmentEntity>();
        int issueSize = result.getSubscribeSourceList().size();

        // Example: itemWidth 100, 5 channels and an indicator 300 pixels wide give 500 - 100 - 300
        // = 100. getWidth is 0 if the indicator has not been laid out yet.
        itemWidthCount = itemWidth * issueSize - itemWidth - noticesubListIndicator.getWidth();

        for (int i = 0; i < issueSize; i++) {
            TSubscribeSource issue = result.getSubscribeSourceList().get(i);
            if (i == 0) {
                tf = new NoticeFragment(this, getImageLoader(), issue.getId(), issue.getName(),
                        result.getAnnouncementPage().getItems(), hasReadList);
            } else {
                tf = new NoticeFragment(this, getImageLoader(), issue.getId(), issue.getName(), null);
            }
            LogUtil.getLogger().d("----obj.getId()=" + issue.getId() + "--obj.getName()=" + issue.getName());
            FragmentEntity ft = new FragmentEntity();
            ft.setmFragment(tf);
            ft.setFragmentLabel(issue.getName());
            lfe.add(ft);
        }

        fillView(lfe);

        // With no channels the title bar, pager and indicator are hidden and the no-source text is
        // shown; otherwise it is the reverse.
        if (issueSize == 0) {
            noticeTextNoSource.setVisibility(View.VISIBLE);
            noticeLayoutTitle.setVisibility(View.GONE);
            noticesubListPager.setVisibility(View.GONE);
            noticesubListIndicator.setVisibility(View.GONE);
        } else {
            noticeLayoutTitle.setVisibility(View.VISIBLE);
            noticesubListPager.setVisibility(View.VISIBLE);
            noticesubListIndicator.setVisibility(View.VISIBLE);
            noticeTextNoSource.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        // Returning false leaves the touch to the indicator's own handling.
        noticesubListIndicator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    checkItemPosition();
                }
                return false;
            }
        });

        noticesubListIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                checkItemPosition();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void checkItemPosition() {
    }

    /**
     * Recreates the adapter from issues, which may be null for an empty pager, rebinds the
     * indicator, selects the first tab when there is one, and refreshes the tab strip.
     */
    private void fillView(List<FragmentEntity> issues) {
        mfa = new MyFragmentAdapter(this, issues);
        noticesubListPager.setAdapter(mfa);
        noticesubListIndicator.setViewPager(noticesubListPager);
        if (mfa.getCount() > 0) {
            noticesubListIndicator.setCurrentItem(0);
        }
        noticesubListIndicator.notifyDataSetChanged();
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
        return R.layout.com_tit_bt_add;
    }

    @Override
    public int returnBackView() {
        return R.layout.titlebar_back;
    }

    @Override
    public CharSequence returnTitleName() {
        return getString(R.string.notice_subscribe_list_title);
    }

    @Override
    public void onGoAction() {
        super.onGoAction();
        // Visitors are sent to login with the application's login listener; signed-in users open
        // NoticeSubscribAddActivity.
        if (AuthHelper.getInstance(mContext).isVisitor()) {
            AuthHelper.getInstance(mContext).login(NoticeSubscribeListActivity.this, ((LauncherApplication) this.getApplicationZ()).getLoginListener());
        } else {
            doActivity(NoticeSubscribAddActivity.class);
        }
    }

    @Override
    public void onBackAction() {
        super.onBackAction();
        finish();
    }

    /**
     * Runs the blocking initAnnouncementIndex inside Exec.exe. call stores its results under the
     * keys HasReadList and AnnouncementIndex, and onComplete reads them back by the same keys, so
     * the two must stay in step.
     */
    private void initNotice() {
        showProgress();
        Exec.exe(new Task<Map<String, Object>>() {

            @Override
            public Map<String, Object> call() throws Exception {
                Map<String, Object> resultMap = new HashMap<String, Object>();
                List<Long> hasReadList = new ArrayList<Long>();
                AnnouncementIndex result = noticeService.initAnnouncementIndex();
                // If the page has no items, hasReadList stays empty; otherwise it holds every id
                // that AnnouncementConfig reports as read.
                if (result.getAnnouncementPage().getItems() != null) {
                    List<TAnnouncement> list = result.getAnnouncementPage().getItems();
                    for (TAnnouncement temp : list) {
                        if (AnnouncementConfig.getInstance().checkIsRead(temp.getId())) {
                            Log.d("NoticeSubscribeListActivity", "has read : " + temp.getId());
                            hasReadList.add(temp.getId());
                        }
                    }
                }
                resultMap.put("HasReadList", hasReadList);
                resultMap.put("AnnouncementIndex", result);

                return resultMap;
            }

            @Override
            public void onComplete(Map<String, Object> result) {
                AnnouncementIndex response = (AnnouncementIndex) result.get("AnnouncementIndex");
                List<Long> hasReadList = (List<Long>) result.get("HasReadList");
                // Any exception from setValue or the timestamp update is caught and printed, so
                // hideProgress below still runs; the timestamp is saved only if setValue succeeds.
                try {
                    setValue(response, hasReadList);
                    ServiceUtils.getInstance().setUnreadCountTimetamp(getApplicationContext(), "scc://belnevia.com/annc",
                            response.getAnnouncementPage().getTimestamp());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideProgress();
            }

            @Override
            public void onError(Exception exception) {
                Log.d("NoticeSubscribeListActivity", "getAnnouncementById error = " + exception.getMessage());
                LogUtil.getLogger().d(exception);
                hideProgress();
                ExceptionPolicy.processException(getApplicationContext(), exception);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // dismissActivity is checked first and also clears chooseSource, so a screen that is
        // finishing does not reload. chooseSource is reset in every case, so one change causes one
        // reload.
        if (dismissActivity) {
            dismissActivity = false;
            chooseSource = false;
            finish();
        }
        if (chooseSource) {
            initNotice();
        }
        chooseSource = false;
    }

    /**
     * Keeps fragments and tab titles in two parallel lists filled from FragmentEntity objects, so
     * index i in listFragment and labels belongs to the same channel. A null entity list gives a
     * count of 0.
     */
    class MyFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> listFragment = new ArrayList<Fragment>();
        private List<String> labels = new ArrayList<String>();
        private List<FragmentEntity> listFragmentEntity = new ArrayList<FragmentEntity>();

        public MyFragmentAdapter(FragmentActivity a, List<FragmentEntity> _listFragmentEntity) {
            super(a.getSupportFragmentManager());
            listFragmentEntity = _listFragmentEntity;
            if (listFragmentEntity != null) {
                addFragment();
            }

        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labels.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild them all.
            return POSITION_NONE;
        }

        /**
         * Empty override, so pages leaving the pager's range are not removed by the base class.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }

        /**
         * Needs listFragmentEntity to be non-null; the constructor calls it only in that case.
         */
        public void addFragment() {
            int len = listFragmentEntity.size();
            for (int i = 0; i < len; i++) {
                addTab(listFragmentEntity.get(i).getmFragment());
                labels.add(listFragmentEntity.get(i).getFragmentLabel());
            }
        }

        /**
         * Notifies the pager after each added fragment, so a list of n entities triggers n
         * notifications.
         */
        public void addTab(Fragment f) {
            listFragment.add(f);
            notifyDataSetChanged();
        }

    }

    /**
     * Pairs a channel's fragment with its tab label for MyFragmentAdapter.
     */
    class FragmentEntity {
        private Fragment mFragment;
        private String fragmentLabel;

        public FragmentEntity() {
            super();
        }

        public Fragment getmFragment() {
            return this.mFragment;
        }

        public void setmFragment(Fragment m) {
            this.mFragment = m;
        }

        public String getFragmentLabel() {
            return this.fragmentLabel;
        }

        public void setFragmentLabel(String s) {
            this.fragmentLabel = s;
        }
    }
}
