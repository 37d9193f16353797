package h10tmp;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.belnevia.zgmzdx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H10LayoutsTmpTest {
    @Test
    public void inflateAll() throws Exception {
        LayoutInflater inf = LayoutInflater.from(RuntimeEnvironment.getApplication());
        int[] ids = { R.layout.news_subscribe_list, R.layout.news_fragment_main, R.layout.news_classify_list_item,
                R.layout.news_subscribe_add_main, R.layout.news_subscribe_add_item, R.layout.news_details_main,
                R.layout.news_attachment_list_item, R.layout.notice_subscribe_list, R.layout.notice_subscribe_item_main,
                R.layout.notice_classify_list_item, R.layout.notice_subscribe_add_main, R.layout.notice_subscribe_add_item,
                R.layout.notice_details_main, R.layout.notice_attachment_list_item, R.layout.weibo_subscribe_list,
                R.layout.weibo_subscribe_list_item, R.layout.weibo_subscribe_add_list, R.layout.weibo_subscribe_add_item,
                R.layout.campus_scenery_show_main, R.layout.campus_scenery_show_one_main, R.layout.campus_scenery_show_two_main,
                R.layout.campus_scenery_show_more_main, R.layout.campus_scenery_show_more_item, R.layout.campus_scenery_details_main,
                R.layout.campus_scenery_details_item, R.layout.campus_scenery_add_main, R.layout.com_tit_bt_add,
                R.layout.titlebar_home, R.layout.titlebar_back, R.layout.titlebar_camera };
        for (int id : ids) {
            System.out.println("H10 layout " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
            View v = inf.inflate(id, null);
            assertNotNull(v);
        }
        View more = inf.inflate(R.layout.campus_scenery_show_more_main, null);
        more.findViewById(R.id.campus_scenery_more_dialog_layout).getBackground().setAlpha(100);
        more.findViewById(R.id.button1).getBackground().setAlpha(230);
        assertNotNull(RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.com_bt_scenery_love));
        android.content.Context c = RuntimeEnvironment.getApplication();
        System.out.println("H10 pkg=" + c.getPackageName() + " attr=" + c.getResources().getIdentifier("ptrMode", "attr", c.getPackageName()) + " str=" + c.getResources().getIdentifier("news_details_info", "string", c.getPackageName()));
        System.out.println("H10 " + RuntimeEnvironment.getApplication().getString(R.string.news_details_info, "a", "b", "3", "t"));
        System.out.println("H10 " + android.text.Html.fromHtml(RuntimeEnvironment.getApplication().getString(R.string.campus_scenery_more_hot_s)));
    }
}
