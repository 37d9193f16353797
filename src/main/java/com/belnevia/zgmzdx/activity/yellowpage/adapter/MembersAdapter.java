/*
 * Binds TYellowPage member records to two-line rows, recycling row views through a ViewHolder kept
 * in each row's tag. getView fills the first line with the record's name. The second line shows
 * the name or the extension, depending on which fields are empty. getYellowPage gives callers the
 * record behind a row position.
 */
package com.belnevia.zgmzdx.activity.yellowpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.scc.api.open.yellowpage.TYellowPage;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.zgmzdx.R;

import java.util.List;

public class MembersAdapter extends BaseAdapter {
    Context mContext;
    List<TYellowPage> membersList;
    @Override
    public int getCount() {
        return (membersList!=null)?membersList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    /**
     * Returns null instead of throwing when the position is out of range or the list is null,
     * printing the stack trace.
     */
    public TYellowPage getYellowPage(int position){
        TYellowPage tYellowPage = null;
        try{
            tYellowPage = membersList.get(position);
        }catch(Exception e){
            e.printStackTrace();
        }
        return tYellowPage;
    }
    
    class ViewHolder{
        TextView memberText;
        TextView departmentText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.yellowpage_members_item,null);
            holder.departmentText=(TextView) convertView.findViewById(R.id.y_members_item_depart_text);
            holder.memberText=(TextView) convertView.findViewById(R.id.y_members_item_member_text);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        // Shows the name when StringUtils.isEmpty reports it non-empty, otherwise an empty string.
        holder.memberText.setText(StringUtils.isEmpty(membersList.get(position).getName())?"":membersList.get(position).getName());
        // Second line: with no extension it repeats the name. With an extension and no name it
        // shows a fixed label followed by the extension. With both, the name and extension are
        // formatted into the string resource. For example, an empty name with extension 8021 gives
        // the label followed by 8021.
        if(StringUtils.isEmpty(membersList.get(position).getExtension())){
            holder.departmentText.setText((StringUtils.isEmpty(membersList.get(position).getName())?"":membersList.get(position).getName()));
        }else{
            holder.departmentText.setText((StringUtils.isEmpty(membersList.get(position).getName())?
                                           ("分机："+membersList.get(position).getExtension()):
                                     mContext.getResources().getString(R.string.yellowpage_members_department_msg,membersList.get(position).getName(),membersList.get(position).getExtension())));
        }
        return convertView;
    }

}
