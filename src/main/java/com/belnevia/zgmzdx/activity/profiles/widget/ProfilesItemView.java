/*
 * Row view for one profile index entry. After it is inflated from XML it inflates its own child
 * layout of a title, a content line and an icon. initData then fills these from an index field and
 * loads the icon by URL through the shared image loader. The bound field is kept so callers can
 * read back its type, its title, and whether its status was ENABLED.
 */
package com.belnevia.zgmzdx.activity.profiles.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.open.profiles.TProfilesIndexField;
import com.belnevia.scc.api.open.profiles.TProfilesIndexStatus;
import com.belnevia.scc.api.open.profiles.TProfilesType;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.UrlConfig;

/**
 * Item view in profiles page.
 * 学院简介等大界面的item单元
 */
public class ProfilesItemView extends LinearLayout {

    private TextView titleText;

    private TextView contentText;

    private ImageView labelImg;
    //指示数据是否有值
    private boolean hasData = false;
    TProfilesIndexField indexField;
    public ProfilesItemView(Context context) {
        super(context);
    }
    public ProfilesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after this call, so initData and setLineNum must not run
        // before inflation finishes; with the constructors alone, the view fields stay null.
        LayoutInflater.from(getContext()).inflate(R.layout.profiles_item_view, this);
        initView();
    }
    private void initView() {
        titleText = (TextView) findViewById(R.id.profiles_item_view_title);
        contentText = (TextView) findViewById(R.id.profiles_item_view_content);
        labelImg = (ImageView) findViewById(R.id.profiles_item_view_label);
    }

    /**
     * bind data to element
     * 绑定数据
     * @param field
     */
    public void initData(TProfilesIndexField field) {
        this.indexField = field;
        if (field != null){
            // Fields that are not ENABLED still get their text and icon shown; only hasData
            // differs.
            if (field.getStatus() == TProfilesIndexStatus.ENABLED){
                hasData = true;
            }
            titleText.setText(StringUtils.isEmpty(field.getName()) ? "" : field.getName());
            contentText.setText(StringUtils.isEmpty(field.getTitle()) ? "" : field.getTitle());
            //获取元数据的图片时需要的url
            String uri = UrlConfig.getprofilesColumnIcon(field.getFileId());

            // Display options start from the shared default set and are built into a separate
            // options object.
            DisplayImageOptions mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(Define.NORMAL_OPTIONS).build();
            ImageLoader.getInstance().displayImage(uri, labelImg, mOptions);
        } else {
            // A null field clears both texts but leaves the previous icon in place.
            titleText.setText("");
            contentText.setText("");
        }
    }

    public void setLineNum (int num){
        // Counts of 1 or less, including 0 or negatives, give a single line; e.g. 3 allows up to
        // three lines, and overflow is cut with an ellipsis either way.
        if(num <= 1){
            contentText.setSingleLine(true);
        }else {
            contentText.setMaxLines(num);
        }
        contentText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public String getTitleText(){
        return titleText.getText().toString();
    }
    public boolean getHasData(){
        return hasData;
    }
    public TProfilesType getTProfilesType(){
        // Null when no field has been bound yet or when a null field was bound.
        return indexField == null ? null : indexField.getType();
    }
}
