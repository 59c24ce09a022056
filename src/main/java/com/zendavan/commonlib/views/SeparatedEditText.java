/*
 * Shows an EditText's characters one per box by drawing its own boxes and glyphs in onDraw without
 * calling super, so the normal text, background and cursor are not painted. maxLength drives three
 * things that setMaxLength keeps in step: the input LengthFilter, the number of boxes drawn, and
 * the completion test in the text watcher. Each edit redraws the view and reports the text to the
 * listener. A finished callback also fires whenever the length equals maxLength.
 */
package com.zendavan.commonlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 分格输入框（车牌、验证码）：每个字符一格，最多 maxLength 个字符；输入变化和填满时回调。
 */
public class SeparatedEditText extends AppCompatEditText {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int maxLength = 6;
    private TextChangedListener textChangedListener;

    public interface TextChangedListener {

        void onTextChanged(String text);

        /**
         * Called when the text reaches the maximum length.
         */
        void onTextFinished(String text);
    }

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setCursorVisible(false);
        // Caps input at maxLength characters so the text never needs more boxes than are drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.GRAY);
        // Copies the current text colour and size once; later changes to them do not reach the
        // drawn glyphs.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Needed because the boxes and glyphs come from onDraw, not from the normal text
                // layout.
                invalidate();
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s.toString());
                    // Fires on exactly maxLength, e.g. with 6 boxes on the sixth character and
                    // again after any later edit that leaves six.
                    if (s.length() == maxLength) {
                        textChangedListener.onTextFinished(s.toString());
                    }
                }
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /**
     * Changes the number of boxes; text beyond the new length is cut off.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // A filter acts only on new input, so text already longer is cut here; this setText also
        // runs the watcher.
        if (length() > maxLength) {
            setText(getText().subSequence(0, maxLength));
        }
        invalidate();
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Splits the inner width evenly, e.g. 600 px with no padding and 6 boxes gives 100 px per
        // box.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) maxLength;
        // Twice the stroke width is trimmed from each side, leaving a gap between neighbouring
        // boxes.
        float inset = boxPaint.getStrokeWidth() * 2;
        String text = getText() == null ? "" : getText().toString();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent puts the baseline
        // below the middle and centres the glyph vertically.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < maxLength; i++) {
            float left = getPaddingLeft() + i * width;
            box.set(left + inset, inset, left + width - inset, getHeight() - inset);
            canvas.drawRoundRect(box, inset * 2, inset * 2, boxPaint);
            // Boxes beyond the text length stay empty; each filled box gets one character.
            if (i < text.length()) {
                canvas.drawText(text.substring(i, i + 1), box.centerX(), baseline, textPaint);
            }
        }
    }
}
