package com.belnevia.zgmzdx.activity.app;

import android.os.Bundle;

import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.zgmzdx.activity.AppListFragment;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

/**
 * The app store on a screen of its own (the "more" tile, the home's search, scc://belnevia.com/app):
 * the store list with a back button; the extra isSearch opens its search variant.
 */
public class AppListActivity extends AbsFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a restore the fragment manager brings the list back
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // Without the isSearch extra this is the plain store list.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    new AppListFragment(true, getIntent().getBooleanExtra("isSearch", false))).commit();
        }
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
    }
}
