package com.belnevia.sdk.ui.view.advance.lancher;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a mutable list for the launcher {@link Folder}. While an item is dragged its slot is
 * the move position, which the folder keeps hidden.
 */
public abstract class ArrayAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mItems;
    private int mMovePosition = -1;

    /** The resource id is not used: subclasses build their own views. */
    public ArrayAdapter(Context context, int resource, ArrayList<T> items) {
        mContext = context;
        // A null list becomes an empty one so the accessors never see null; a list that is passed
        // in is kept itself, not copied.
        mItems = items != null ? items : new ArrayList<T>();
    }

    public Context getContext() {
        return mContext;
    }

    /** The backing list itself; changes to it show after {@link #notifyDataSetChanged()}. */
    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items are reordered or removed.
        return position;
    }

    public int getPosition(T item) {
        return mItems.indexOf(item);
    }

    /** Items that can be neither dragged nor passed by a dragged item. */
    public boolean isIgnore(T item) {
        return false;
    }

    /** Position of the item being dragged, -1 when none is. */
    public int getMovePosition() {
        return mMovePosition;
    }

    void setMovePosition(int position) {
        mMovePosition = position;
    }

    public void reorderItems(int originalPos, int newPos) {
        // The item is removed first, so newPos counts in the shortened list. For example, moving 0
        // to 2 in [a,b,c,d] gives [b,c,a,d].
        mItems.add(newPos, mItems.remove(originalPos));
        notifyDataSetChanged();
    }

    public void replaceItems(ArrayList<T> items) {
        // When the backing list itself is passed in, clear() would empty it before addAll copied
        // from it, so both steps are skipped.
        if (items != mItems) {
            mItems.clear();
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
    }
}
