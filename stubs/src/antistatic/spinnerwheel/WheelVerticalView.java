/* Stand-in replacement for android-spinnerwheel's WheelVerticalView (written from this project's callers): the vertical wheel; reads selectionDividerHeight. */
package antistatic.spinnerwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

public class WheelVerticalView extends AbstractWheel {

    /**
     * A fixed alpha for the dimmed items; no itemsDimmedAlpha attr is read here, unlike the
     * library's wheel views, which take that alpha from the attr (default 50).
     */
    private static final int ITEMS_DIMMED_ALPHA = 50;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final int selectionDividerHeight;
    private final int itemsPadding;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The item padding is fixed at 10 dp and never read from an itemsPadding attr, unlike the
        // library, which takes it from that attr.
        itemsPadding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        TypedArray a = obtainAttr(context, attrs, defStyle, "selectionDividerHeight");
        selectionDividerHeight = a.getDimensionPixelSize(0,
                Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)));
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFBBBBBB);
    }

    private void applyTextStyle() {
        int sp = viewAdapter != null ? viewAdapter.getTextSize() : 24;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        textPaint.setTypeface(viewAdapter != null ? viewAdapter.getTextTypeface() : Typeface.SANS_SERIF);
    }

    @Override
    protected int getItemDimension() {
        applyTextStyle();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return Math.max(1, (int) Math.ceil(fm.descent - fm.ascent) + 2 * itemsPadding);
    }

    @Override
    protected int getBaseDimension() {
        return getHeight();
    }

    @Override
    protected float axis(float x, float y) {
        return y;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemDimension() * visibleItems + getPaddingTop() + getPaddingBottom();
        float widest = 0;
        for (int i = 0; i < itemsCount(); i++) {
            widest = Math.max(widest, textPaint.measureText(viewAdapter.getItemText(i).toString()));
        }
        int width = (int) Math.ceil(widest) + 2 * itemsPadding + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getItemDimension();
        float center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int count = itemsCount();
        if (count > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baselineShift = -(fm.ascent + fm.descent) / 2;
            float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
            float fadeDistance = size * Math.max(1, visibleItems / 2f);
            int first = (int) Math.floor((-center - scrollingOffset) / size) - 1;
            int last = (int) Math.ceil((getHeight() - center - scrollingOffset) / size) + 1;
            for (int i = first; i <= last; i++) {
                int index = currentItem + i;
                if (isCyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                float y = center + i * size + scrollingOffset;
                float fade = Math.min(1, Math.abs(y - center) / fadeDistance);
                textPaint.setColor(viewAdapter.getTextColor());
                textPaint.setAlpha(Math.round(textPaint.getAlpha() * (1 - fade * (255 - ITEMS_DIMMED_ALPHA) / 255f)));
                canvas.drawText(viewAdapter.getItemText(index).toString(), x, y + baselineShift, textPaint);
            }
        }
        int top = Math.round(center - size / 2f);
        int bottom = Math.round(center + size / 2f);
        if (selectionDivider != null) {
            selectionDivider.setBounds(0, top - selectionDividerHeight, getWidth(), top);
            selectionDivider.draw(canvas);
            selectionDivider.setBounds(0, bottom, getWidth(), bottom + selectionDividerHeight);
            selectionDivider.draw(canvas);
        } else {
            canvas.drawRect(0, top - selectionDividerHeight, getWidth(), top, dividerPaint);
            canvas.drawRect(0, bottom, getWidth(), bottom + selectionDividerHeight, dividerPaint);
        }
    }
}
