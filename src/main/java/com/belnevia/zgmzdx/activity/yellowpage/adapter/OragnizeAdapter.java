/*
 * Binds a mixed list of TYellowPage records where each row holds two alternative panels, and
 * getIsDepart decides which one is visible. A value of 1 shows the oraganize_show panel, filled
 * from the plain-named views. Any other value shows the department_show panel, filled from the
 * views ending in _o. Row taps and both details buttons open a details screen chosen by the
 * record's flag at click time, and addMore appends to the list supplied at construction.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.open.yellowpage.TYellowPage;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.yellowpage.YellowpageMemberDetailsActivity;
import com.belnevia.zgmzdx.activity.yellowpage.YellowpageSearchOrganizeActivity;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.util.List;

public class OragnizeAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The constructor's list is kept by reference, so both addMore and the caller's own changes
     * reach the adapter; null counts as zero rows.
     */
    List<TYellowPage> departmentList;
    private DisplayImageOptions mOptions;
    int[] resArr = { R.drawable.com_ic_orange_small,
            R.drawable.com_ic_blue_small, R.drawable.com_ic_green_small };
    /**
     * Shared by getView and the click listener. Each bind overwrites it with that row's record,
     * and each click overwrites it again with the clicked record before reading it, so its value
     * holds only right after one of those assignments.
     */
    TYellowPage tYellowPage;
    public OragnizeAdapter(Context context, List<TYellowPage> departmentList) {
        mContext = context;
        this.departmentList = departmentList;
        // Circular avatar options, with the default avatar shown both while loading and for an
        // empty URL.
        mOptions = DisplayImageOptions.createSimpleBuild()
                .cloneFrom(Define.CIRCULAR_OPTIONS)
                .showImageOnLoading(R.drawable.com_bg_default_avatar)
                .showImageForEmptyUri(R.drawable.com_bg_default_avatar).build();
    }

    @Override
    public int getCount() {
        return (departmentList != null) ? departmentList.size() : 0;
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
     * Expects both lists to be non-null and does not refresh, so notifyDataSetChanged must follow.
     */
    public void addMore(List<TYellowPage> departmentList) {
        for (TYellowPage tYellowPage : departmentList) {
            this.departmentList.add(tYellowPage);
        }
    }

    /**
     * Holds the views of both panels, since one inflated row may be rebound to either kind of
     * record when it is recycled.
     */
    class ViewHolder {
        private TextView itemText;
        private TextView lineText;
        private TextView msgText;
      
        private TextView itemText_o;
        private TextView lineText_o;
        private TextView msgText_o;
        private Button phoneBtn_o;
        private Button detailsBtn_o;
        private ImageView logoImg_o;
        
        private Button detailsBtn;
        private ImageView logoImg;
        private RelativeLayout oraganize_show;
        private RelativeLayout department_show;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        
        // Both panels are looked up even though only one shows, so a recycled row can switch
        // panels without inflating again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.yellowpage_oraganize_item_view, null);
            /**
             * 组织
             */
            holder.itemText = (TextView) convertView
                    .findViewById(R.id.yellowpage_oraganize_item_text);
            holder.lineText = (TextView) convertView
                    .findViewById(R.id.yellowpage_oraganize_item_line);
            holder.msgText = (TextView) convertView
                    .findViewById(R.id.yellowpage_oraganize_msg_text);
            holder.detailsBtn = (Button) convertView
                    .findViewById(R.id.yellowpage_oraganize_details_btn);
            holder.logoImg = (ImageView) convertView
                    .findViewById(R.id.yellowpage_oraganize_item_logo);
          
            /**
             * 部门
             */
            holder.itemText_o = (TextView) convertView
                    .findViewById(R.id.yellowpage_department_item_text_o);
            holder.lineText_o = (TextView) convertView
                    .findViewById(R.id.yellowpage_department_item_line_o);
            holder.msgText_o = (TextView) convertView
                    .findViewById(R.id.yellowpage_department_msg_text_o);
            holder.phoneBtn_o = (Button) convertView
                    .findViewById(R.id.yellowpage_department_phone_btn_o);
            holder.detailsBtn_o = (Button) convertView
                    .findViewById(R.id.yellowpage_department_details_btn_o);
            holder.logoImg_o = (ImageView) convertView
                    .findViewById(R.id.yellowpage_department_item_logo_o);
            
            
            
            holder.oraganize_show = (RelativeLayout) convertView
                    .findViewById(R.id.oraganize_show);
            holder.department_show = (RelativeLayout) convertView
                    .findViewById(R.id.department_show);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        
        tYellowPage=departmentList.get(position);
        // Each branch sets the visibility of both panels, because a recycled row may still show
        // the panel of the record it last displayed.
        if(tYellowPage.getIsDepart()==1){
            holder.department_show.setVisibility(View.GONE);
            holder.oraganize_show.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    UrlConfig.getYellowpageAvatar(departmentList.get(position)
                            .getAvatarId()), holder.logoImg, mOptions);
            // Alpha 5 of 255 leaves the line text nearly transparent.
            holder.lineText.getPaint().setAlpha(5);
          // Uses the first phone entry, or an empty string when the list is null or empty; mtel
          // and tel hold the same value in this branch.
          String mtel="";
          if(departmentList.get(position).getTels()!=null&&departmentList.get(position).getTels().size()>0){
              mtel=departmentList.get(position).getTels().get(0);
          }
          final String tel=mtel;
          holder.itemText.setText(departmentList.get(position).getName());
          if(StringUtils.isEmpty(departmentList.get(position).getExtension())){
              holder.msgText.setText(mtel);
          }else{
              holder.msgText.setText(mContext.getString(R.string.yellowpage_members_department_msg,tel,departmentList.get(position).getExtension()));
          }
          // Attaches the dial action to phoneBtn_o, replacing any listener left from an earlier
          // bind; a tap does nothing when tel is empty.
          holder.phoneBtn_o.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if(!StringUtils.isEmpty(tel)){
                      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel));
                      mContext.startActivity(intent);
                  }
              }
          });  
        }else{
            // Any flag other than 1 lands here, while the click handler below tests for 0, so a
            // record with flag 2 shows this panel yet opens the organize search screen.
            holder.oraganize_show.setVisibility(View.GONE);
            holder.department_show.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    UrlConfig.getYellowpageAvatar(departmentList.get(position)
                            .getAvatarId()), holder.logoImg_o, mOptions);
            holder.lineText_o.getPaint().setAlpha(5);
            String mtel = "";
            // The same avatar is also loaded into the hidden organize panel's logo, and that
            // panel's line alpha is set, alongside the visible panel.
            ImageLoader.getInstance().displayImage(
                    UrlConfig.getYellowpageAvatar(departmentList.get(position)
                            .getAvatarId()), holder.logoImg, mOptions);
            holder.lineText.getPaint().setAlpha(5);
            if (departmentList.get(position).getTels() != null
                    && departmentList.get(position).getTels().size() > 0) {
                mtel = departmentList.get(position).getTels().get(0);
            }
            final String tel = mtel;
            holder.itemText_o.setText(departmentList.get(position).getName());
            if (StringUtils.isEmpty(departmentList.get(position).getExtension())) {
                holder.msgText_o.setText(mtel);
            } else {
                holder.msgText_o.setText(mContext.getString(
                        R.string.yellowpage_members_department_msg, mtel,
                        departmentList.get(position).getExtension()));
            }
            // Phone button visibility follows the shown text: with no number but an extension, the
            // text is non-empty, so the button shows even though a tap dials nothing.
            if (StringUtils.isEmpty(holder.msgText_o.getText().toString())) {
                holder.phoneBtn_o.setVisibility(View.INVISIBLE);
            } else {
                holder.phoneBtn_o.setVisibility(View.VISIBLE);
            }
            holder.phoneBtn_o.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(tel)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("tel:" + tel));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        
        // Listeners are recreated on each bind around the captured position, so a recycled row
        // never acts on the record it showed before.
        final int index = position;
        final View.OnClickListener toDetails = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-reads the record at click time. Flag 0 opens YellowpageMemberDetailsActivity
                // and every other value opens YellowpageSearchOrganizeActivity, each receiving the
                // record under the key TYELLOWPAGE.
                tYellowPage=departmentList.get(index);
                Intent intent = new Intent();
                if(tYellowPage.getIsDepart()==0){
                    intent.setClass(mContext, YellowpageMemberDetailsActivity.class);
                }else{
                    intent.setClass(mContext, YellowpageSearchOrganizeActivity.class);
                }
                intent.putExtra("TYELLOWPAGE",
                        departmentList.get(index));
                mContext.startActivity(intent);
            }
        };
        // One listener serves both panels' details buttons and the row itself, so the target
        // screen does not depend on which panel is visible.
        holder.detailsBtn.setOnClickListener(toDetails);
        holder.detailsBtn_o.setOnClickListener(toDetails);
        convertView.setOnClickListener(toDetails);
        return convertView;
    }

}
