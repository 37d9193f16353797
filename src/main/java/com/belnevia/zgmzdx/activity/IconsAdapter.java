/*
 * Adapts a list of ApplicationInfo items to launcher grid cells. It keeps a map from each item to
 * its list index, and rebuilds it whenever the items change. getPosition reads that map, and save
 * writes it to the local database and uploads it. reorderItems moves an item and marks the order
 * as changed. Edit mode shows delete icons. Items with id -1 are the add-control cell, which is
 * ignored for ordering and hidden while editing.
 */
package com.belnevia.zgmzdx.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.ui.view.advance.lancher.ArrayAdapter;
import com.belnevia.sdk.ui.view.advance.lancher.BubbleTextView;
import com.belnevia.sdk.ui.view.advance.lancher.FastBitmapDrawable;
import com.belnevia.sdk.ui.view.advance.lancher.IconCache;
import com.belnevia.sdk.utils.AndroidVersionCheckUtils;
import com.belnevia.sdk.utils.NumUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.application.LauncherModel;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.provider.ApplicationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class IconsAdapter extends ArrayAdapter<ApplicationInfo>
{

    /**
     * Item-to-index map, rebuilt by buildSortingMap from the constructors, replaceItems and
     * notifyDataSetChanged; it depends on ApplicationInfo equality, and equal items collapse to
     * the last index.
     */
    private HashMap<ApplicationInfo, Integer> mTreeMap = new HashMap<ApplicationInfo, Integer>();
    /**
     * Checked only when no convertView is given, before a new cell is inflated.
     */
    private WeakHashMap<ApplicationInfo, View> mViewCache = new WeakHashMap<ApplicationInfo, View>();

    private ImageLoader mImageLoader = ImageLoader.getInstance();

    private Context mContext;
    private IconCache mIconCache;
    /**
     * Each constructor sets only one of these two; save picks which one to call by the theme
     * value.
     */
    private StyleTabMainActivity mActivity;
    private MainFragment mFragment;

    private boolean mIsEditMode = false;
    /**
     * Set by reorderItems and cleared by save once its worker thread has started.
     */
    private boolean isSwicth = false;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public IconsAdapter(
            MainFragment fragment, Context context, ArrayList<ApplicationInfo> items, IconCache iconCache) {
        super(context, 0, items);
        this.mFragment = fragment;
        mContext = context;
        mIconCache = iconCache;

        buildSortingMap();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public IconsAdapter(
            StyleTabMainActivity activity, Context context, ArrayList<ApplicationInfo> items, IconCache iconCache) {
        super(context, 0, items);
        mContext = context;
        mIconCache = iconCache;
        mActivity = activity;

        buildSortingMap();
    }

    @Override
    public void replaceItems(ArrayList<ApplicationInfo> items){
        super.replaceItems(items);

        buildSortingMap();
    }

    /**
     * Clears and refills the map in list order; for example, [A, B, C] gives {A=0, B=1, C=2}.
     */
    private void buildSortingMap() {
        HashMap<ApplicationInfo,Integer> tableMap = mTreeMap;
        List<ApplicationInfo> objects = getItems();
            tableMap.clear();
            for (int i = 0; i < objects.size(); i++) {
                tableMap.put(objects.get(i), i);
            }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position beyond the item list returns null instead of a view.
        if(getItems()!=null&&position<getItems().size()){
        ApplicationInfo info = getItem(position);

        View v = null;

        if (convertView == null) {
            v = mViewCache.get(info);
            if (v == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                v = inflater.inflate(R.layout.folder_cell, null);
            }
        } else {
            v = convertView;
        }
        // Before Honeycomb, the cell at the move position is made invisible and every other cell
        // is set visible again, since recycled views keep their old visibility.
        if (!AndroidVersionCheckUtils.hasHoneycomb()) {
            if (position == getMovePosition()) {
                v.setVisibility(View.INVISIBLE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
        buildView(v, info);
        return v;
        }
        Log.i("ddd", "position..."+position);
        return null;
    }

    /**
     * Writes only when the order changed since the last save or when nowSave is true.
     */
    public void save(boolean nowSave) {
        Log.i("ddd", "save..."+isSwicth);
        if(isSwicth || nowSave) {
            new Thread(new Runnable(){

                @Override
                public void run() {
                    //更新本地数据
                    try {
                        @SuppressWarnings("unchecked")
                        HashMap<ApplicationInfo, Integer> tableMap = (HashMap<ApplicationInfo, Integer>) mTreeMap.clone();
                        Iterator<Map.Entry<ApplicationInfo, Integer>> iter = tableMap.entrySet().iterator();

                        //更新服务器数据
                        Map<Long, Short> serverOrder = new HashMap<Long, Short>();
                        while (iter.hasNext()) {
                            Map.Entry<ApplicationInfo, Integer> entry = iter.next();
                            ApplicationInfo info = entry.getKey();
                            //过滤掉添加控件
                            if (info.id != -1) {
                                info.index = entry.getValue();
                                LauncherModel.updateItemInDatabase(mContext, info);
                                // The index is narrowed to short for the upload; index 5 becomes
                                // (short) 5.
                                serverOrder.put(info.appId, (short)info.index);
                            }
                        }

                        // Theme value 2 uploads through the activity, and any other value through
                        // the fragment, in both cases as a single map keyed by (short) 0.
                        if(ThemeSettingConfig.getTheme(mContext) == 2){
                            mActivity.uploadLartest(Collections.singletonMap((short) 0, serverOrder));
                        } else {
                            mFragment.uploadLartest(Collections.singletonMap((short) 0, serverOrder));
                        }
                    } catch(Exception e) {}
                }
            }).start();
            // Cleared right after the thread starts, not after the upload succeeds.
            isSwicth = false;
        }
    }

    public void buildView(View v, final ApplicationInfo info) {
        final BubbleTextView item = (BubbleTextView) v.findViewById(R.id.item);
        ImageView delete = (ImageView) v.findViewById(R.id.delete);
        final TextView unReadNum = (TextView) v.findViewById(R.id.unread_num);

        // Only theme values 2 and 1 set a text colour; any other value leaves the colour the view
        // already has.
        if(ThemeSettingConfig.getTheme(mContext) == 2){
            item.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if(ThemeSettingConfig.getTheme(mContext) == 1){
            item.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        item.setText(info.title);
        Log.v("dds","info.iconBitmap:"+info.iconBitmap +" " + info.title);
        // With no cached bitmap, the default icon is shown and the image is loaded by URL; on
        // success the result goes through IconCache into info.iconBitmap, so later calls use it
        // directly.
        if (info.iconBitmap != null) {
            item.setCompoundDrawablesWithIntrinsicBounds(null,
                    new FastBitmapDrawable(info.iconBitmap), null, null);
        } else {
            item.setCompoundDrawablesWithIntrinsicBounds(null,
                    new FastBitmapDrawable(mIconCache.getDefaultBitmap()), null, null);
            mImageLoader.loadImage(info.iconUrl, Define.NORMAL_OPTIONS,
                    new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        info.iconBitmap = mIconCache.getIcon(info.iconUrl, loadedImage);
                        item.setCompoundDrawablesWithIntrinsicBounds(null,
                                new FastBitmapDrawable(info.iconBitmap), null, null);
                    }
                }
            });
        }

        // A count of zero hides the badge with INVISIBLE, which keeps its layout space; other
        // counts are formatted by NumUtils.convertNum.
        if (info.unReadNum == 0) {
            unReadNum.setVisibility(View.INVISIBLE);
        } else {
            unReadNum.setText(NumUtils.convertNum(info.unReadNum));
            unReadNum.setVisibility(View.VISIBLE);
        }

        // In edit mode, the add-control cell hides both its icon and its delete button; in normal
        // mode every item is visible and no delete button shows.
        if (mIsEditMode) {
            // 如果是添加控件不连左上连和小控件
            if (info.id == -1) {
                delete.setVisibility(View.INVISIBLE);
                item.setVisibility(View.INVISIBLE);
            } else {
                delete.setVisibility(View.VISIBLE);
                item.setVisibility(View.VISIBLE);
            }
        } else {
            delete.setVisibility(View.INVISIBLE);
            item.setVisibility(View.VISIBLE);
        }
        // The tag lets callers get the item back from the cell view.
        v.setTag(info);
    }

    @Override
    public boolean isIgnore(ApplicationInfo item) {
        // Tells the base adapter to leave the add-control cell out of its handling.
        return item.id == -1;
    }

    public void startEditMode() {
        mIsEditMode = true;
        // Calls the super method directly, skipping the map rebuild, since only the display mode
        // changes.
        super.notifyDataSetChanged();
    }

    public void stopEditMode() {
        mIsEditMode = false;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // the number may be increased
        buildSortingMap();

        super.notifyDataSetChanged();
    }

    @Override
    public void reorderItems(int originalPos, int newPos) {
        HashMap<ApplicationInfo,Integer> mTreeMap = this.mTreeMap;
        List<ApplicationInfo> apps = getItems();
        Log.v("ddd","reorderItems originalPos:"+originalPos+" newPos:"+newPos);
        // Moving from 0 to 2 in [A, B, C, D] removes A to give [B, C, D], then inserts it to give
        // [B, C, A, D]; the overridden notifyDataSetChanged then rebuilds the index map.
        ApplicationInfo obj = apps.remove(originalPos);
        apps.add(newPos, obj);
        notifyDataSetChanged();
        isSwicth = true;
    }

    @Override
    public int getPosition(ApplicationInfo item){
        int tabItem=0;
        try{
            HashMap<ApplicationInfo, Integer> tableMap = mTreeMap;
            if(item!=null&&tableMap!=null){
                // An item not in the map makes get return null, and unboxing it throws; the catch
                // then returns 0, as it does for a null item.
                tabItem = tableMap.get(item);
            }
        }catch(Exception e){
        }
        return tabItem;
    }
}
