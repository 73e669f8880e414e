/*
 * Builds a one-line row in code: an optional left icon, a left label that takes all spare width, a
 * right label pushed to the end, and an optional right icon. The left label starts from
 * android:text in the layout, and setters change either label later; setting an icon also makes it
 * visible. A row click listener is adapted into a plain OnClickListener that hands back this row.
 */
package com.selvolio.yjj.view.widgets.SuperTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用条目：左图标、左文字（布局里的 android:text）、右文字、右图标，整行可点击。
 */
public class SuperTextView extends LinearLayout {

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final TextView mRightText;
    private final ImageView mRightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(48 * dp));
        // The default 15dp side padding is applied only when the layout set neither left nor right
        // padding.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(Math.round(15 * dp), 0, Math.round(15 * dp), 0);
        }
        mLeftIcon = new ImageView(context);
        mLeftText = new TextView(context);
        mRightText = new TextView(context);
        mRightIcon = new ImageView(context);
        // Icons stay GONE, taking no space, until an icon resource is given.
        mLeftIcon.setVisibility(GONE);
        mRightIcon.setVisibility(GONE);
        mLeftText.setTextColor(0xFF333333);
        mRightText.setTextColor(0xFF888888);
        // These sizes are in sp, the TextView default unit.
        mLeftText.setTextSize(15);
        mRightText.setTextSize(14);
        LayoutParams iconLp = new LayoutParams(Math.round(22 * dp), Math.round(22 * dp));
        iconLp.rightMargin = Math.round(10 * dp);
        addView(mLeftIcon, iconLp);
        // Zero width with weight 1 makes the left label fill the gap, which keeps the right label
        // and icon at the right edge.
        addView(mLeftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams rightLp = new LayoutParams(Math.round(18 * dp), Math.round(18 * dp));
        rightLp.leftMargin = Math.round(8 * dp);
        addView(mRightIcon, rightLp);
        // Reads only the standard text attribute; if it is absent the left label stays empty. The
        // TypedArray is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeftText.setText(a.getText(0));
        a.recycle();
    }

    public void setLeftString(String text) {
        mLeftText.setText(text);
    }

    public void setRightString(String text) {
        mRightText.setText(text);
    }

    public void setLeftIcon(int drawableRes) {
        mLeftIcon.setImageResource(drawableRes);
        mLeftIcon.setVisibility(VISIBLE);
    }

    public void setRightIcon(int drawableRes) {
        mRightIcon.setImageResource(drawableRes);
        mRightIcon.setVisibility(VISIBLE);
    }

    public ImageView getRightIconIV() {
        return mRightIcon;
    }

    public void setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        // Passing null clears the row's click listener; otherwise the callback receives this row,
        // not the inner child view.
        setOnClickListener(listener == null ? null : (View v) -> listener.onClickListener(this));
    }
}
