package com.belnevia.sdk.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belnevia.scc.android.sdk.terminal.DisplayParam;
import com.belnevia.sdk.model.guice.GuicerLoader;

/**
 * Base fragment: injects its @Inject fields when it is created, and offers the AbsActivity helpers.
 * Its title hooks ({@link ITitle}) are read by the TitleBar in its layout when it calls
 * titleBar.setWindow(this).
 */
public abstract class AbsFragment extends Fragment implements IWindow {

    private final WindowHelper helper = new WindowHelper(this);

    public AbsFragment() {
        GuicerLoader.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.saveState(outState);
    }

    @Override
    public void onDestroy() {
        helper.hideProgress();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        helper.onActivityResult(requestCode, resultCode, data);
    }

    /** The screen size. */
    public DisplayParam getDisplay() {
        return getApplicationZ().getDisplay_2();
    }

    @Override
    public WindowHelper windowHelper() {
        return helper;
    }
}
