package h6tmp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.zgmzdx.activity.xml.XMLEntity;
import com.belnevia.zgmzdx.activity.xml.XMLSaxParseUtil;
import com.belnevia.zgmzdx.provider.PlatformProvider;
import com.belnevia.zgmzdx.provider.PlatformSettings;
import com.belnevia.zgmzdx.widget.CustomDialog;
import com.belnevia.zgmzdx.widget.ContentDialog;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class H6TmpTest {
    @Test
    public void all() {
        Map<Object, XMLEntity> m = XMLSaxParseUtil.getInstance().mappingParseXml();
        assertEquals(15, m.size());
        XMLEntity e = m.get("course");
        assertEquals("0", e.getType());
        assertEquals("com.belnevia.course.CourseSplashActivity", e.getClassName());
        assertTrue(e.isAuth());
        assertEquals("RECV_COURSE", e.getPushAttrKey());
        assertEquals("课程表", e.getLabel());
        assertTrue(m.get("news").isSendbroad());
        assertFalse(m.get("news").isAuth());

        Robolectric.setupContentProvider(PlatformProvider.class, PlatformSettings.AUTHORITY);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] changes = {0};
        a.getContentResolver().registerContentObserver(PlatformSettings.Favorites.CONTENT_URI, true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override public void onChange(boolean self) { changes[0]++; }
                });
        ContentValues v = new ContentValues();
        v.put("app_id", 7L); v.put("title", "A"); v.put("index_order", 1); v.put("open_url", "scc://belnevia.com/news");
        a.getContentResolver().insert(PlatformSettings.Favorites.CONTENT_URI_NO_NOTIFICATION, v);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, changes[0]);
        ContentValues u = new ContentValues(); u.put("unread_num", 3);
        assertEquals(1, a.getContentResolver().update(PlatformSettings.Favorites.CONTENT_URI, u, "open_url = ?", new String[]{"scc://belnevia.com/news"}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes[0]);
        Cursor c = a.getContentResolver().query(PlatformSettings.Favorites.CONTENT_URI, null, null, null, "index_order asc");
        assertTrue(c.moveToFirst());
        assertEquals(3, c.getInt(c.getColumnIndexOrThrow("unread_num")));
        assertEquals(7L, c.getLong(c.getColumnIndexOrThrow("app_id")));
        c.close();
        a.getContentResolver().delete(PlatformSettings.Favorites.CONTENT_URI_NO_NOTIFICATION, null, null);
        c = a.getContentResolver().query(PlatformSettings.Favorites.CONTENT_URI_NO_NOTIFICATION, new String[]{"index_order"}, null, null, null);
        assertEquals(0, c.getCount()); c.close();

        final int[] clicked = {-9};
        CustomDialog.Builder b = new CustomDialog.Builder(a);
        b.setTitle("T"); b.setMessage("M");
        b.setPositiveButton("OK", new DialogInterface.OnClickListener() { public void onClick(DialogInterface d, int w) { clicked[0] = w; d.dismiss(); } });
        Dialog d = b.create();
        d.show();
        assertEquals("M", ((TextView) d.findViewById(com.belnevia.widget.R.id.common_widget_dialog_message)).getText().toString());
        assertEquals("T", ((TextView) d.findViewById(com.belnevia.widget.R.id.common_widget_dialog_title)).getText().toString());
        Button neg = (Button) d.findViewById(com.belnevia.widget.R.id.common_widget_dialog_negativeButton);
        assertEquals(android.view.View.GONE, neg.getVisibility());
        d.findViewById(com.belnevia.widget.R.id.common_widget_dialog_positiveButton).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(d.isShowing());

        ContentDialog.Builder cb = new ContentDialog.Builder(a);
        TextView body = new TextView(a); body.setText("body");
        cb.setContentView(body); cb.setTitle("R");
        cb.setPositiveButton("OK", null);
        Dialog d2 = cb.create(); d2.show();
        assertNull(d2.findViewById(com.belnevia.widget.R.id.common_widget_dialog_message));
        assertSame(body.getParent(), d2.findViewById(com.belnevia.widget.R.id.common_widget_dialog_content));
    }
}
