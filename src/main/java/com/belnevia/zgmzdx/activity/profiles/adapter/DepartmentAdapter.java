/*
 * Feeds a list widget with department rows, each showing the department's name beside a colored
 * icon that cycles through three drawables by position. Rows are read by position from
 * departmentList. Callers get a row's id through getDepartmentId, since getItem and getItemId
 * return null and 0. replaceData swaps in a new list.
 */
package com.belnevia.zgmzdx.activity.profiles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.scc.api.internal.standard.TDepartment;
import com.belnevia.zgmzdx.R;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends BaseAdapter {

    /**
     * Starts empty; the constructor copies the given items into it, so later changes to the
     * caller's list do not show here.
     */
    List<TDepartment> departmentList =new ArrayList<>();

    Context mContext;
    int[] resArr = {R.drawable.com_ic_orange_small, R.drawable.com_ic_blue_small, R.drawable.com_ic_green_small};

    public DepartmentAdapter(Context mContext, List<TDepartment> listData) {
        this.mContext = mContext;

        // A null list leaves the adapter empty, so getCount returns 0.
        if(listData != null) {
            for (TDepartment tDepartment : listData) {
                departmentList.add(tDepartment);
            }
        } else {
            return ;
        }
    }

    @Override
    public int getCount() {
        return departmentList != null ? departmentList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public void replaceData(List<TDepartment> listData){
        if(departmentList == null) departmentList = new ArrayList<TDepartment>();
        departmentList.clear();
        // After this the adapter holds the caller's own list rather than a copy; a null argument
        // makes getCount return 0.
        departmentList = listData;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Long getDepartmentId(int position){
        // Returns 0 when position is at or past the end of the list.
        return departmentList != null && departmentList.size()>position ? departmentList.get(position).getId() : 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.profiles_department_item_view,null);
            holder.itemText = (TextView) convertView.findViewById(R.id.profiles_department_item_text);
            holder.lineText = (TextView) convertView.findViewById(R.id.profiles_department_item_line);

            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The divider text is drawn at alpha 20 out of 255, which makes it faint.
        holder.lineText.getPaint().setAlpha(20);
        holder.itemText.setText(departmentList.get(position).getName());
        // Icons cycle by position: position 4 gives 4 % 3 = 1, the blue icon, and position 3 gives
        // 0, orange.
        holder.itemText.setCompoundDrawablesWithIntrinsicBounds(resArr[position%3], 0, 0, 0);
        holder.itemText.setCompoundDrawablePadding(14);

        return convertView;
    }

    class ViewHolder{
        TextView itemText;
        TextView lineText;
    }

}
