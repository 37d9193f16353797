/*
 * Title bar holding a back image, a title text and a right image, inflated from its own layout.
 * The constructor reads mode, title and both images from XML attributes and applies them; callers
 * can later change each through the setters. Clicks on either image reach onClick, which forwards
 * them to the one registered OnActionChangedListener, if any.
 */
package com.belnevia.campuscard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.campuscard.R;

/**
 * @Description 该类封装了标题栏视图及封装其行为
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = TitleBar.class.getSimpleName();

    private Context mContext;

    private ImageView mActionBack;
    private TextView mTitleName;

    private ImageView mActionGo;

    private OnActionChangedListener mActionChangedListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both constructors end here, so every title bar has its children and click listeners
        // before any setter can run.
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater factory = LayoutInflater.from(context);
        factory.inflate(R.layout.campus_card_title_bar, this);
        mActionBack = (ImageView) findViewById(R.id.action_back);
    	mActionGo = (ImageView) findViewById(R.id.action_go);
        mTitleName = (TextView) findViewById(R.id.title_name);
        mActionBack.setOnClickListener(this);
        mActionGo.setOnClickListener(this);

        // Values come from the XML attributes first, then from the style named by the theme's
        // campusCardModeStyle attribute; no fallback style resource is given.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TitleBar, R.attr.campusCardModeStyle, 0);

        // Attribute indices: 0 mode, 1 title name, 2 left image, 3 right image
        int mode = a.getInt(0, 0);
        Log.v(TAG, "mode = " + mode);
        // An unset mode reads as 0, which hides all three parts until a later setMode shows them.
        setMode(mode);
        String tileName = a
                .getString(1);
        if (!TextUtils.isEmpty(tileName)) {
            setTitleName(tileName);
        }
        Drawable leftActionImg = a.getDrawable(2);
        if (leftActionImg != null) {
            mActionBack.setImageDrawable(leftActionImg);
        }
        Drawable rightActionImg = a.getDrawable(3);
        if (rightActionImg != null) {
            mActionGo.setImageDrawable(rightActionImg);
        }

        // The TypedArray must be recycled after the last read; reading from it afterwards is not
        // allowed.
        a.recycle();
    }

    /**
     * Bit flags: 1 shows the title, 2 the left action, 4 the right action.
     */
    public void setMode(int mode) {
        // INVISIBLE rather than GONE keeps each hidden part's space in the layout. Example: mode 3
        // (1|2) shows the title and back image and hides the right image; mode 7 shows all three.
        if ((mode & 1) == 0) {
            mTitleName.setVisibility(View.INVISIBLE);
        } else {
            mTitleName.setVisibility(View.VISIBLE);
        }

        if ((mode & 2) == 0) {
            mActionBack.setVisibility(View.INVISIBLE);
        } else {
            mActionBack.setVisibility(View.VISIBLE);
        }

        if ((mode & 4) == 0) {
            mActionGo.setVisibility(View.INVISIBLE);
        } else {
            mActionGo.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleName(int titleNameRes) {
        // Resolves the string resource through the constructor's context.
        setTitleName(mContext.getString(titleNameRes));
    }

    public void setTitleName(String titleName) {
        mTitleName.setText(titleName);
    }

    public void setLeftActionImage(int imageRes) {
        mActionBack.setImageResource(imageRes);
    }

    public void setRightActionImage(int imageRes) {
        mActionGo.setImageResource(imageRes);
    }

    @Override
    public void onClick(View v) {
        // Matches by view id; with no listener set, clicks do nothing.
        if (v.getId() == R.id.action_back) {
            if (mActionChangedListener != null) {
                mActionChangedListener.onLeftActionChanged();
            }
        } else if (v.getId() == R.id.action_go) {
            if (mActionChangedListener != null) {
                mActionChangedListener.onRightActionChanged();
            }
        }
    }

    /**
     * Holds one listener at a time; a later call replaces it, and null stops forwarding.
     */
    public void setOnActionChangedListener(
            OnActionChangedListener onActionChangedListener) {
        this.mActionChangedListener = onActionChangedListener;
    }

    public interface OnActionChangedListener {
        public void onLeftActionChanged();

        public void onRightActionChanged();
    }
}
