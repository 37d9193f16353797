package com.belnevia.zgmzdx.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.ui.view.advance.sliding.SlidingMenu;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.application.LauncherApplication;

/**
 * The home of theme 0: a sliding menu (the user, then the home, app store, messages, user centre and
 * settings pages) behind the page shown, which starts as the desktop (MainFragment).
 */
public class MainActivity extends HomeHostActivity implements View.OnClickListener {
    /**
     * Menu order is page order: MENU[i] opens page i of createFragment and is the item onPageShown
     * selects for it.
     */
    private static final int[] MENU = { R.id.menu_home, R.id.menu_app, R.id.menu_message, R.id.menu_user,
            R.id.menu_setting };

    private SlidingMenu mSlidingMenu;
    private TextView mUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mSlidingMenu = (SlidingMenu) findViewById(R.id.main_sliding_menu);
        mUserName = (TextView) findViewById(R.id.menu_user_name);
        mUserName.setOnClickListener(this);
        for (int id : MENU) {
            findViewById(id).setOnClickListener(this);
        }
        start(findViewById(R.id.menu_message));
    }

    /** Back from the login screen (or any other), the menu shows who is signed in now. */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /** Page 0 is the desktop, 1 the app store, 2 MessageFragment, 3 UserCenterFragment, 4 UserSettingFragment. */
    @Override
    protected Fragment createFragment(int index) {
        switch (index) {
        case 0:
            return new MainFragment();
        case 1:
            return new AppListFragment(1);
        case 2:
            return new MessageFragment();
        case 3:
            return new UserCenterFragment();
        case 4:
            return new UserSettingFragment();
        default:
            return null;
        }
    }

    @Override
    protected int contentId() {
        return R.id.main_content;
    }

    @Override
    protected void onPageShown(int index) {
        for (int i = 0; i < MENU.length; i++) {
            findViewById(MENU[i]).setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        // A visitor tapping the name is sent to log in. No page changes and the menu stays as it
        // is.
        if (v.getId() == R.id.menu_user_name && AuthHelper.getInstance(this).isVisitor()) {
            AuthHelper.getInstance(this).login(this, ((LauncherApplication) getApplicationZ()).getLoginListener());
            return;
        }
        for (int i = 0; i < MENU.length; i++) {
            // && binds before ||. A signed-in user's name therefore opens page 3, the user centre,
            // just as the user item does.
            if (MENU[i] == v.getId() || v.getId() == R.id.menu_user_name && i == 3) {
                show(i);
            }
        }
        // Every click that gets this far switches the page first, then toggles the menu.
        mSlidingMenu.toggle();
    }

    public SlidingMenu getSlidingMenuInstance() {
        return mSlidingMenu;
    }

    /** Shows the signed-in user (or the visitor's login prompt) at the top of the menu. */
    public void getData() {
        // A visitor shows the visitor prompt, whatever getUser would return.
        OUser user = AuthHelper.getInstance(this).isVisitor() ? null : AuthHelper.getInstance(this).getUser();
        mUserName.setText(user == null ? getString(R.string.main_behind_visitor) : user.getNickname());
    }

    /** After a logout: the menu shows the visitor and no unread count. */
    @Override
    public void logOut() {
        super.logOut();
        // Runs after the host's own logout work, so the menu reads the new state.
        getData();
    }
}
