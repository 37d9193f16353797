/*
 * Ties the screen's lifecycle to app-wide services. onCreate injects fields, registers the screen
 * with AppManager and restores the helper's state; onDestroy undoes the registration. Most screen
 * behaviour lives in the shared WindowHelper, which also receives saved state and activity
 * results.
 */
package com.belnevia.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belnevia.sdk.model.guice.GuicerLoader;
import com.belnevia.sdk.service.AppManager;
import com.belnevia.sdk.ui.view.advance.title.TitleBar;

/**
 * Base screen: injects its @Inject fields before the subclass's onCreate body, puts the title bar
 * (see {@link ITitle}) above the content view, and offers progress, navigation, commands and image
 * picking.
 */
public abstract class AbsActivity extends Activity implements IWindow {

    /**
     * One helper per screen, built as part of constructing the screen, so it exists before
     * onCreate runs.
     */
    private final WindowHelper helper = new WindowHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GuicerLoader.inject(this);
        AppManager.getAppManager().addActivity(this);
        helper.restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        helper.hideProgress();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (getTitleOperation() == 0) {
            super.setContentView(layoutResID);
        } else {
            // Inflating with no parent and passing the view on sends layout ids through the View
            // overload, so both paths get the title bar.
            setContentView(getLayoutInflater().inflate(layoutResID, null));
        }
    }

    @Override
    public void setContentView(View view) {
        // A getTitleOperation() of 0 means no title bar. Any other value wraps the view under a
        // new TitleBar, which is told its window only after the frame is installed.
        if (getTitleOperation() == 0) {
            super.setContentView(view);
            return;
        }
        TitleBar titleBar = new TitleBar(this);
        super.setContentView(WindowHelper.frame(this, titleBar, view));
        titleBar.setWindow(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        helper.onActivityResult(requestCode, resultCode, data);
    }

    public Activity getActivityZ() {
        return this;
    }

    @Override
    public WindowHelper windowHelper() {
        return helper;
    }
}
