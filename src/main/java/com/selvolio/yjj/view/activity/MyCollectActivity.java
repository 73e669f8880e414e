/*
 * Loads the favourites list page by page and shows it in a RecyclerView inside a
 * SmartRefreshLayout. Rows can be removed after a confirmation dialog. A refresh sets pageNo to 1,
 * load-more reuses pageNo, and onGetMyCollectSuccess raises it after each page, so both listeners
 * depend on that handler. For parent accounts, requests use the selected child's openId, and a
 * title-bar switcher changes that child and reloads. showCancel records pos, and
 * onGetDeleteCollectSuccess later uses it to remove the row.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.CollectBody;
import com.selvolio.yjj.modle.entity.res.CollectEntity;
import com.selvolio.yjj.presenter.impl.CollectPresenterImpl;
import com.selvolio.yjj.presenter.inf.CollectPresenter;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.MyCollectAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.CollectView;
import com.selvolio.yjj.view.widgets.MyDialog;
import com.selvolio.yjj.view.widgets.SwitchChildrenPopwindow;

import java.util.List;

public class MyCollectActivity extends BaseActivity implements CollectView {

	@BindView(R.id.collect_list)
	RecyclerView collect_list;
	@BindView(R.id.collect_refresh)
	SmartRefreshLayout collect_refresh;
	@BindView(R.id.layout_noData)
	View layout_noData;
	@BindView(R.id.tv_hint)
	TextView tvNodata;
	@BindView(R.id.iv_icon)
	ImageView ivNodata;
	@BindView(R.id.tv_title_right)
	TextView tv_title_right;
	private CollectPresenter mCollectPresenter;
	/**
	 * Next page to request. It is 0 until the first refresh; for example, a refresh asks for page
	 * 1, success makes it 2, and load-more then asks for page 2.
	 */
	private int pageNo;
	private MyCollectAdapter myCollectAdapter;
	/**
	 * Adapter index saved by the latest showCancel call. Only one pending deletion is tracked, so
	 * a second dialog overwrites it.
	 */
	private int pos;
	/**
	 * This is the adapter's own data list from getAdapterData, so adding to it changes what the
	 * adapter shows. It is null until the first page-1 success.
	 */
	private List list;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_my_collect;
	}

	@Override
	protected void initViewsAndEvents() {
		mCollectPresenter = new CollectPresenterImpl(this, this);
		collect_refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Resetting to 1 makes the success handler build a new adapter instead of
				// appending.
				pageNo = 1;
				// Parents query the selected child's openId and other users their own, always 10
				// items per page.
				if (UserManager.getInstance().userIsParents()) {
					mCollectPresenter.getMyCollect(UserManager.getInstance().getSelectedChildOpenId(), pageNo, 10);
				} else {
					mCollectPresenter.getMyCollect(UserManager.getInstance().getOpenId(), pageNo, 10);
				}
			}
		});
		collect_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// pageNo is left as is here because each successful load has already moved it to
				// the next page.
				if (UserManager.getInstance().userIsParents()) {
					mCollectPresenter.getMyCollect(UserManager.getInstance().getSelectedChildOpenId(), pageNo, 10);
				} else {
					mCollectPresenter.getMyCollect(UserManager.getInstance().getOpenId(), pageNo, 10);
				}
			}
		});
		// Triggers the refresh listener above, which performs the first load.
		collect_refresh.autoRefresh();
		initSwitchChildrenInfo();
	}

	private void initSwitchChildrenInfo() {
		if (UserManager.getInstance().userIsParents()) {
			tv_title_right.setVisibility(View.VISIBLE);
			tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
			Drawable drawable_icon = ContextCompat.getDrawable(mContext, R.drawable.popwindow_black_icon);
			// setCompoundDrawables draws using the drawable's bounds, so without this the icon
			// would have zero size.
			drawable_icon.setBounds(0, 0, drawable_icon.getMinimumWidth(), drawable_icon.getMinimumHeight());
			tv_title_right.setCompoundDrawables(null, null, drawable_icon, null);
			// Choosing a child stores its openId and auto-refreshes from page 1. It also posts
			// "REFRESH_STUDENT_INFO" on RxBus for other subscribers and updates the name in the
			// title.
			tv_title_right.setOnClickListener(v -> new SwitchChildrenPopwindow(mContext, (position, item) -> {
				UserManager.getInstance().setSelectedChildOpenId(item.getOpenId());
				collect_refresh.autoRefresh();
				RxBus.get().post("REFRESH_STUDENT_INFO");
				tv_title_right.setText(UserManager.getInstance().getSelectedChildInfo().getUsername());
			}).show(tv_title_right, 22, 180));
		}
	}

	@Override
	public void onGetMyCollectSuccess(CollectEntity entity) {
		TLog.e("收藏列表", entity.getList().size() + "aaaaaaaa");
		// An empty page after the first triggers a toast saying everything is loaded.
		if (pageNo != 1) {
			if (entity.getList().size() == 0) {
				showToast("已经加载全部~");
			}
		}
		// Page 1 binds a new adapter and clears its list; later pages append to that same list.
		if (pageNo == 1) {
			myCollectAdapter = new MyCollectAdapter(this);
			list = myCollectAdapter.getAdapterData();
			list.clear();
			LinearLayoutManager manager = new LinearLayoutManager(mContext);
			collect_list.setLayoutManager(manager);
			collect_list.setAdapter(myCollectAdapter);
		}
		list.addAll(entity.getList());
		myCollectAdapter.notifyDataSetChanged();
		// Both indicators are finished because this one handler serves both refresh and load-more.
		collect_refresh.finishRefresh();
		collect_refresh.finishLoadmore();
		pageNo++;
		// The empty state depends on the total list, not the last page. It hides the whole refresh
		// layout, and a non-empty list shows it again.
		if (list.size() == 0) {
			collect_refresh.setVisibility(View.GONE);
			layout_noData.setVisibility(View.VISIBLE);
			tvNodata.setText("主人，没有收藏");
			ivNodata.setImageDrawable(getResources().getDrawable(R.drawable.ic_nothing));
		} else {
			collect_refresh.setVisibility(View.VISIBLE);
			layout_noData.setVisibility(View.GONE);
		}
	}

	@Override
	public void onGetDeleteCollectSuccess(String entity) {
		TLog.e("取消收藏", entity);
		// Only a result of "1" removes the row at pos; any other string leaves the list unchanged.
		if (entity.equals("1")) {
			list.remove(pos);
			myCollectAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onGetMyCollectFailure(int code, String message) {
		if (collect_refresh == null) return;   // the view is gone, a late reply is dropped
		collect_refresh.finishRefresh();
		collect_refresh.finishLoadmore();
		showToast(message);
	}

	/**
	 * id is sent together with the current openId in a CollectBody. pos is kept so the matching
	 * row can be removed once the server confirms.
	 */
	public void showCancel(String id, int pos) {
		this.pos = pos;
		final MyDialog dialog = new MyDialog(this, R.style.MenuDialogStyle, "确定取消收藏?");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.findViewById(R.id.dialog_affim).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserManager.getInstance().userIsParents()) {
					CollectBody body = new CollectBody(UserManager.getInstance().getSelectedChildOpenId(), id);
					mCollectPresenter.getDeleteCollect(body);
				} else {
					CollectBody body = new CollectBody(UserManager.getInstance().getOpenId(), id);
					mCollectPresenter.getDeleteCollect(body);
				}
				// The dialog closes as soon as the request is sent; the list changes later in
				// onGetDeleteCollectSuccess.
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.dialog_cencal).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@OnClick(R.id.back)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

}
