/*
 * Title bar view that inflates a layout holding a back button, a go button and a title text.
 * Styled attributes choose which views are visible, the title and the button backgrounds. Clicks
 * on either button are forwarded to one optional listener. Visibility is a bit mask applied by
 * setMode, and it can be changed again after construction.
 */
package com.belnevia.classroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.classroom.R;

public class TitleBar extends RelativeLayout implements View.OnClickListener
{
    public Button mActionBack;
    public Button mActionGo;
    public TextView mTitleName;

    /**
     * May be null, in which case button clicks do nothing.
     */
    private OnActionChangedListener mActionChangedListener;
    private Context mContext;

    public TitleBar(Context context)
    {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs)
    {
        mContext = context;

        LayoutInflater factory = LayoutInflater.from(context);
        factory.inflate(R.layout.classroom_title_bar, this);

        mActionBack = (Button) findViewById(R.id.action_back);
        mActionGo = (Button) findViewById(R.id.action_go);
        mTitleName = (TextView) findViewById(R.id.title_name);

        mActionBack.setOnClickListener(this);
        mActionGo.setOnClickListener(this);

        // attribute indices within R.styleable.TitleBar: mode, title, left image, right image
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, R.attr.classroomModeStyle, 0);
        // Defaults to 0, which hides all three views, because each bit in setMode shows one view;
        // mode 3 shows the title and the back button and hides go.
        int mode = typedArray.getInt(0, 0);
        Log.v("TitleBar", "mode = " + mode);
        setMode(mode);

        String tileName = typedArray.getString(1);
        if (!TextUtils.isEmpty(tileName))
            setTitleName(tileName);

        Drawable leftActionImg = typedArray.getDrawable(2);
        // The background is replaced only when the attribute is supplied; otherwise the layout's
        // background remains.
        if (leftActionImg != null)
            mActionBack.setBackgroundDrawable(leftActionImg);

        Drawable rightActionImg = typedArray.getDrawable(3);
        if (rightActionImg != null)
            mActionGo.setBackgroundDrawable(rightActionImg);
        // Recycled after the last read; the TypedArray must not be used afterwards.
        typedArray.recycle();
    }

    /**
     * 设置Mode模式
     * 
     * @param mode
     */
    public void setMode(int mode)
    {
        // Bit 0x01 controls the title, 0x02 the back button and 0x04 the go button; mode 5 shows
        // the title and go and hides back. INVISIBLE, unlike GONE, keeps a hidden view's space in
        // the layout.
        if ((mode & 0x01) == 0x00)
        {
            mTitleName.setVisibility(View.INVISIBLE);
        }
        else
        {
            mTitleName.setVisibility(View.VISIBLE);
        }

        if ((mode & 0x02) == 0x00)
        {
            mActionBack.setVisibility(View.INVISIBLE);
        }
        else
        {
            mActionBack.setVisibility(View.VISIBLE);
        }

        if ((mode & 0x04) == 0x00)
        {
            mActionGo.setVisibility(View.INVISIBLE);
        }
        else
        {
            mActionGo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题名
     * 
     * @param titleNameRes
     */
    public void setTitleName(int titleNameRes)
    {
        // Resolved through the Context saved in initLayout.
        setTitleName(mContext.getString(titleNameRes));
    }

    /**
     * 设置标题名
     */
    public void setTitleName(String titleName)
    {
        mTitleName.setText(titleName);
    }

    /**
     * 设置左按钮图标
     */
    public void setLeftActionImage(int imageRes)
    {
        // Replaces any background set from the layout attributes.
        mActionBack.setBackgroundResource(imageRes);
    }

    /**
     * 设置右按钮图标
     */
    public void setRightActionImage(int imageRes)
    {
        mActionGo.setBackgroundResource(imageRes);
    }

    /**
     * 设置右按钮文字描述
     */
    public void setRightActionText(String text)
    {
        mActionGo.setText(text);
    }

    @Override
    public void onClick(View v)
    {
        // Both buttons share this listener, so the source is told apart by view id.
        if (v.getId() == R.id.action_back)
        {
            if (mActionChangedListener != null)
            {
                mActionChangedListener.onLeftActionChanged();
            }
        }
        else if (v.getId() == R.id.action_go)
        {
            if (mActionChangedListener != null)
            {
                mActionChangedListener.onRightActionChanged();
            }
        }
    }

    /**
     * 设置ActionBar按钮点击响应接口
     * 
     * @param onActionChangedListener 事件监听接口对象
     * @see OnActionChangedListener
     */
    public void setOnActionChangedListener(OnActionChangedListener onActionChangedListener)
    {
        mActionChangedListener = onActionChangedListener;
    }

    /**
     * 只做了两个按钮的动作回调。
     */
    public interface OnActionChangedListener
    {
        public void onLeftActionChanged();

        public void onRightActionChanged();
    }

}
