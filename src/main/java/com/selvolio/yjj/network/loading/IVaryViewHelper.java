/*
 * Declares how a view's displayed layout is swapped: a caller inflates a replacement with
 * inflate(layoutId), passes it to showLayout(view), and later calls restoreView() to bring back
 * the layout from getCurrentLayout().
 */
package com.selvolio.yjj.network.loading;

import android.content.Context;
import android.view.View;

@SuppressWarnings("unused")
public interface IVaryViewHelper {

    /**
     * Current layout
     * 当前布局
     *
     * @return View
     */
    View getCurrentLayout();

    /**
     * Restore current layout
     * 回复当前的布局
     */
    void restoreView();

    /**
     * Display the given view instead of current layout
     * 展示新的Veiw
     */
    void showLayout(View view);

    /**
     * Get Context
     * 获得上线文
     */
    Context getContext();

    /**
     * Get VaryView view
     * 获得VaryView
     */
    View getView();

    /**
     * The layout that needs to be changed inflate one View
     * To display, call the showLayout (view) method, pass the view
     * 给要更改的布局inflate一个View
     * 要展示则调用showLayout(view)方法,传递进view
     */
    View inflate(int layoutId);

}
