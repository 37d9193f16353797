package com.belnevia.zgmzdx.campus;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belnevia.sdk.ui.view.advance.lancher.Folder;
import com.belnevia.sdk.ui.view.advance.title.TitleBar;
import com.belnevia.zgmzdx.AppTestBase;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.provider.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Config;

/** Opens a module from its home tile, and reads and taps what a screen shows (on a tall screen that lays out whole lists). */
@Config(qualifiers = "h1600dp")
abstract class CampusTestBase extends AppTestBase {

    /** Starts the app, logged in as the user (password 123456; null: a visitor), and taps the home tile with the title. */
    protected Activity openTile(String title, String user) {
        if (user != null) {
            // Stored before startApp so the app can read them from its first screen on.
            app.getPreferenceConfig().setString("smcp_user_name_key", user);
            app.getPreferenceConfig().setString("smcp_user_password_key", "123456");
        }
        MainActivity home = startApp(MainActivity.class);
        Folder folder = (Folder) home.findViewById(R.id.folder);
        await(() -> tile(folder, title) >= 0);
        // Looked up again, because the value found inside the lambda is not kept.
        int i = tile(folder, title);
        folder.performItemClick(folder.getChildAt(i), i, i);
        return follow(home);
    }

    private static int tile(Folder folder, String title) {
        // Only once every adapter item has a child view, so getChildAt(i) matches item i rather
        // than returning null or a view not yet laid out.
        if (folder.getAdapter() != null && folder.getChildCount() == folder.getAdapter().getCount()) {
            for (int i = 0; i < folder.getChildCount(); i++) {
                if (title.equals(((ApplicationInfo) folder.getAdapter().getItem(i)).title)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The page the pager shows once it has scrolled there (an empty view before), after a frame's scroll step. */
    protected static View page(ViewPager pager) {
        // Runs one step of a running scroll; the polling in await calls this again and again until
        // the scroll is done.
        pager.computeScroll();
        // For example, item 2 with width 480 and margin 0 gives x = 960.
        int x = pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getScrollX() == x && pager.getChildAt(i).getLeft() == x) {
                return pager.getChildAt(i);
            }
        }
        // An empty view has no texts, so callers keep waiting instead of failing on null.
        return new View(pager.getContext());
    }

    /** The texts shown under the view, in layout order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown is false if the view or any ancestor is hidden; empty texts are skipped.
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The shown text view with exactly this text, or null. */
    protected static TextView view(View v, String text) {
        // Matches the whole text, not part of it.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView hit = view(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Waits until the text is shown, then taps it: a list row by item click, else its first clickable ancestor. */
    protected static void tap(Activity a, String text) {
        await(() -> view(a.getWindow().getDecorView(), text) != null);
        tap(view(a.getWindow().getDecorView(), text));
    }

    protected static void tap(View v) {
        for (View child = v; child != null; child = (View) child.getParent()) {
            // A clickable view is clicked before any list row around it, so a button inside a row
            // gets its own click.
            if (child.isClickable()) {
                child.performClick();
                return;
            }
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                // A row that is not clickable itself gets the list's item click with its position
                // and id.
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reached the root with nothing clickable on the way up.
        fail("nothing to tap");
    }

    /** Taps the title bar's action (search, home, map, send ...). */
    protected static void titleAction(Activity a) {
        ((ViewGroup) titleBar(a.getWindow().getDecorView()).getChildAt(1)).getChildAt(0).performClick();
    }

    private static TitleBar titleBar(View v) {
        // The search stops descending once v is a TitleBar; the first match in depth-first order
        // wins.
        for (int i = 0; !(v instanceof TitleBar) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TitleBar bar = titleBar(((ViewGroup) v).getChildAt(i));
            if (bar != null) {
                return bar;
            }
        }
        return v instanceof TitleBar ? (TitleBar) v : null;
    }
}
