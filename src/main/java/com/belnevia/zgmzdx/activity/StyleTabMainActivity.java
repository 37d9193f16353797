package com.belnevia.zgmzdx.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.belnevia.scc.api.open.application.OApplicationService;
import com.belnevia.sdk.ui.view.advance.lancher.Folder;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import java.util.Map;

import javax.inject.Inject;

/**
 * The home of themes 1 and 2: a tab bar (home, app store, messages, user centre, settings) under the
 * page shown. Theme 1's home is the desktop grid (MainFragment); theme 2's pages the tiles
 * (StyleThirdMainFragment), whose folders report their taps and touches to this activity.
 */
public class StyleTabMainActivity extends HomeHostActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnTouchListener,
        Folder.OnSpaceAreaListener {
    /**
     * The position in this array is the page index: TABS[i] is page i of createFragment and the
     * tab selected by onPageShown(i).
     */
    private static final int[] TABS = { R.id.tab_home, R.id.tab_app, R.id.tab_message, R.id.tab_user,
            R.id.tab_setting };


    @Inject
    private OApplicationService.AsyncIface mApplicationIface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style_tab_main);
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        start(findViewById(R.id.tab_message));
    }

    /** Page 0 is the desktop, 1 the app store, 2 MessageFragment, 3 UserCenterFragment, 4 UserSettingFragment. */
    @Override
    protected Fragment createFragment(int index) {
        switch (index) {
        case 0:
            // The theme is read when page 0 is created, so theme 2 gets the tiles and any other
            // value gets the desktop grid.
            return ThemeSettingConfig.getTheme(this) == 2 ? new StyleThirdMainFragment() : new MainFragment();
        case 1:
            return new AppListFragment();
        case 2:
            return new MessageFragment();
        case 3:
            return new UserCenterFragment();
        case 4:
            return new UserSettingFragment();
        default:
            // Indexes outside 0..4 have no page.
            return null;
        }
    }

    @Override
    protected int contentId() {
        return R.id.tab_content;
    }

    @Override
    protected void onPageShown(int index) {
        // Exactly one tab is selected, the one at index; an index outside 0..4 leaves none
        // selected.
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        // A view whose id is not in TABS shows nothing.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                show(i);
            }
        }
    }

    /** Sends the desktop order of theme 2 to the server; called on IconsAdapter.save's own thread. */
    public void uploadLartest(Map<Short, Map<Long, Short>> order) {
        // No callback is passed, so neither success nor failure of the upload is seen here.
        mApplicationIface.sortUserApplications(order, null);
    }

    /** The tab bar shows no user: the user centre page shows its own changes. */
    public void getData() {
    }

    /**
     * The cast holds only while page 0 is StyleThirdMainFragment, that is under theme 2; under
     * theme 1 page 0 is MainFragment and this throws ClassCastException.
     */
    private StyleThirdMainFragment pager() {
        return (StyleThirdMainFragment) getFragment(0);
    }

    /**
     * The folder listeners below all forward to the theme 2 pager, so they share pager()'s rule.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pager().onItemClick(parent, view, position, id);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return pager().onItemLongClick(parent, view, position, id);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return pager().onTouch(v, event);
    }

    @Override
    public void onSpaceAreaChanged() {
        pager().onSpaceAreaChanged();
    }
}
