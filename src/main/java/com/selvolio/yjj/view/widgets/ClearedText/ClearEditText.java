/*
 * EditText that shows a clear icon as its right compound drawable while it has focus and text, and
 * empties the field when a touch is released over that icon. Visibility is recomputed on focus
 * changes in onFocusChanged and on edits in onTextChanged. The class registers itself as its own
 * TextWatcher so that onTextChanged receives the edits.
 */
package com.selvolio.yjj.view.widgets.ClearedText;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示清除图标，点击清空。
 */
public class ClearEditText extends EditText implements TextWatcher {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An icon set as drawableRight in XML is reused, otherwise the platform clear icon is
        // used; either way it is resized to 20 dp square, for example 60 px at density 3.
        Drawable right = getCompoundDrawables()[2];
        mClearDrawable = right != null ? right
                : ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mClearDrawable.setBounds(0, 0, size, size);
        // The icon starts hidden even if the XML set text.
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon's band runs from the width minus the total right padding to the width minus the
        // plain right padding; for example, width 300, paddingRight 10, icon 60 and no drawable
        // padding give x between 230 and 290. Checking getCompoundDrawables()[2] makes taps in
        // that band do nothing while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing triggers onTextChanged, which hides the icon; the event still goes to
            // super, so normal cursor and focus handling happen.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even when text remains.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This public method also overrides TextView's protected onTextChanged, which can run
        // inside the super constructor before mClearDrawable is assigned; the null check covers
        // that call.
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
