/*
 * Binds a list of TYellowPage department records to ListView rows, each showing an avatar, a name,
 * a number-and-extension line and two buttons. getView inflates a row once, caches its views in a
 * ViewHolder kept in the row's tag, and rebinds text, visibility and listeners on every call. The
 * phone button dials the record's first number. The details button and the row itself open
 * YellowpageMemberDetailsActivity with the record attached.
 */
package com.belnevia.zgmzdx.activity.yellowpage.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.open.yellowpage.TYellowPage;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.yellowpage.YellowpageMemberDetailsActivity;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.util.List;

public class DepartmentAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The constructor's list is kept by reference, so additions through addMore or by the caller
     * show up here; getCount treats null as zero rows.
     */
    List<TYellowPage> departmentList;
    private DisplayImageOptions mOptions;
    int[] resArr = {R.drawable.com_ic_orange_small,
                             R.drawable.com_ic_blue_small,
                             R.drawable.com_ic_green_small};

    public DepartmentAdapter(Context context,List<TYellowPage> departmentList) {
        mContext = context;
        this.departmentList = departmentList;
        // Starts from the shared circular options and shows the default avatar both while loading
        // and when the avatar URL is empty.
        mOptions = DisplayImageOptions.createSimpleBuild()
                .cloneFrom(Define.CIRCULAR_OPTIONS)
                .showImageOnLoading(R.drawable.com_bg_default_avatar)
                .showImageForEmptyUri(R.drawable.com_bg_default_avatar)
                .build();
    }

    @Override
    public int getCount() {
        return (departmentList!=null)?departmentList.size():0;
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
     * Unlike getCount, this expects a non-null list and argument, and it does not refresh the
     * view, so notifyDataSetChanged must follow before new rows appear.
     */
    public void addMore(List<TYellowPage> departmentList) {
        for (TYellowPage tYellowPage : departmentList) {
            this.departmentList.add(tYellowPage);
        }
    }
    
    
    class ViewHolder {

        private TextView itemText;
        private TextView lineText;
        private TextView msgText;
        private Button   phoneBtn;
        private Button   detailsBtn;
        private ImageView logoImg;
    }
    
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated and looked up only for a fresh row; a recycled row already carries
        // its ViewHolder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.yellowpage_department_item_view, null);
            holder.itemText = (TextView) convertView.findViewById(R.id.yellowpage_department_item_text);
            holder.lineText = (TextView) convertView.findViewById(R.id.yellowpage_department_item_line);
            holder.msgText = (TextView) convertView.findViewById(R.id.yellowpage_department_msg_text);
            holder.phoneBtn = (Button) convertView.findViewById(R.id.yellowpage_department_phone_btn);
            holder.detailsBtn = (Button) convertView.findViewById(R.id.yellowpage_department_details_btn);
            holder.logoImg = (ImageView)convertView.findViewById(R.id.yellowpage_department_item_logo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(UrlConfig.getYellowpageAvatar(departmentList.get(position).getAvatarId()), holder.logoImg, mOptions);
        // Paint alpha 5 out of 255 draws the line text almost transparent.
        holder.lineText.getPaint().setAlpha(5);
        // Only the first entry of the phone list is used; a null or empty list leaves the number
        // as an empty string.
        String mtel = "";
        if(departmentList.get(position).getTels()!=null&&departmentList.get(position).getTels().size()>0){
            mtel=departmentList.get(position).getTels().get(0);
        }
        final String tel=mtel;
        holder.itemText.setText(departmentList.get(position).getName());
        // With no extension the line shows just the number; otherwise the number and extension are
        // formatted into the string resource.
        if(StringUtils.isEmpty(departmentList.get(position).getExtension())){
            holder.msgText.setText(mtel);
        }else{
            holder.msgText.setText(mContext.getString(R.string.yellowpage_members_department_msg, mtel,departmentList.get(position).getExtension()));
        }
        // Visibility follows the shown text, not the number: with no number but extension 12, the
        // text is non-empty, so the button shows, yet a tap does nothing because tel is empty.
        // INVISIBLE keeps the button's space in the layout.
        if (StringUtils.isEmpty(holder.msgText.getText().toString())) {
            holder.phoneBtn.setVisibility(View.INVISIBLE);
        } else {
            holder.phoneBtn.setVisibility(View.VISIBLE);
        }
        final int index = position;
        final View.OnClickListener toDetails =new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, YellowpageMemberDetailsActivity.class);
                // Listeners are rebuilt on each bind around the captured position, so a recycled
                // row never opens the record it showed before; the record goes under the key
                // TYELLOWPAGE.
                intent.putExtra("TYELLOWPAGE", departmentList.get(index));
                mContext.startActivity(intent);
            }
        }; 
        holder.phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtils.isEmpty(tel)){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel));
                    mContext.startActivity(intent);
                }
            }
        });
        holder.detailsBtn.setOnClickListener(toDetails);
        convertView.setOnClickListener(toDetails);
        return convertView;
    }

}
