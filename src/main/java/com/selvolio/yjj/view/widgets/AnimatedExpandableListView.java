/*
 * expandGroupWithAnimation marks a group in mAnimatingGroup and then expands it. When the list
 * asks the adapter for that group's child views, the adapter's final getChildView fades each one
 * in and clears the mark after the last child. Subclass adapters supply rows and counts through
 * getRealChildView and getRealChildrenCount.
 */
package com.selvolio.yjj.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 展开/收起分组的 ExpandableListView；展开时子项淡入。适配器实现 getRealChildView / getRealChildrenCount。
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * -1 means no group is animating; otherwise this holds the group being expanded until its last
     * child view has been built.
     */
    private int mAnimatingGroup = -1;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        mAnimatingGroup = groupPos;
        // The mark is set before expandGroup so that the child views built for this expansion see
        // it; if the group has no children, nothing clears the mark, and it stays until the next
        // animated expansion overwrites it.
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        // Collapsing plays no animation and leaves mAnimatingGroup untouched.
        return collapseGroup(groupPos);
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // Only lists of this type carry the mark; in any other parent the view is returned
            // without animation.
            if (parent instanceof AnimatedExpandableListView) {
                AnimatedExpandableListView list = (AnimatedExpandableListView) parent;
                if (list.mAnimatingGroup == groupPosition) {
                    AlphaAnimation fade = new AlphaAnimation(0f, 1f);
                    // A 200 ms fade from fully transparent to opaque.
                    fade.setDuration(200);
                    view.startAnimation(fade);
                    if (isLastChild) {
                        // Clearing after the last child stops later rebinds, such as scrolling
                        // back, from fading in again.
                        list.mAnimatingGroup = -1;
                    }
                }
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
