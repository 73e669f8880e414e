/*
 * Lets the user pick a school. It loads schools for the area and stage codes passed in the extras
 * and shows their names in a list. Tapping an item posts that SchoolEntity on RxBus and goes back.
 * The title search button reloads the list filtered by the typed keyword, and UserPresenter
 * delivers results through success_SchoolList or onFailure.
 */
package com.selvolio.yjj.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvolio.yjj.R;
import com.selvolio.yjj.contract.v1.UserContract;
import com.selvolio.yjj.contract.v1.UserPresenter;
import com.selvolio.yjj.modle.entity.res.SchoolEntity;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

import java.util.List;

public class SearchListActivity extends BaseActivity implements UserContract.SchoolView{

  @BindView(R.id.app_title_back)
  View app_title_back;
  @BindView(R.id.app_title_search)
  View app_title_search;
  @BindView(R.id.app_title_edit)
  ClearEditText app_title_edit;
  @BindView(R.id.recycler_view)
  RecyclerView recycler_view;

  private BaseQuickAdapter<SchoolEntity, BaseViewHolder> adapter;
  private UserPresenter presenter;
  /**
   * Holds the same list the adapter shows, so an item position indexes it directly; it is set only
   * by success_SchoolList.
   */
  private List<SchoolEntity> schoolResources;
  private String bundle_areaCode;
  private String bundle_stageCode;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.fragment_search_list;
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
    // Missing extras become empty strings rather than null, and are sent to the presenter
    // unchanged.
    bundle_areaCode = extras.getString("bundle_areaCode", "");
    bundle_stageCode = extras.getString("bundle_stageCode", "");
    Log.d(TAG, "getBundleExtras: " + bundle_areaCode + " - " + bundle_stageCode);
  }

  @Override
  protected void initViewsAndEvents() {
    app_title_back.setOnClickListener(view -> onBackPressed());
    app_title_search.setOnClickListener(view -> searchSchool());

    adapter = new BaseQuickAdapter<SchoolEntity, BaseViewHolder>(R.layout.item_school) {
      @Override
      protected void convert(BaseViewHolder helper, SchoolEntity item) {
        helper.setText(R.id.item_single_text, item.getName());
      }
    };
    recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
    recycler_view.setAdapter(adapter);

    adapter.setOnItemClickListener((baseAdapter, view, position) -> {
        // The chosen entity is posted on RxBus first and the screen is then left, so RxBus
        // subscribers for SchoolEntity receive the choice.
        RxBus.get().post(schoolResources.get(position));
        onBackPressed();
    });

    presenter = new UserPresenter(this, this);
    // The first load passes an empty keyword, while searchSchool refuses an empty one.
    presenter.getSchoolList(bundle_areaCode, bundle_stageCode, "");
  }

  private void searchSchool() {
    String keyscode = app_title_edit.getText().toString().trim();
    // Blank or whitespace-only input is trimmed to "" and rejected with a toast, so no request is
    // sent.
    if (!TextUtils.isEmpty(keyscode)) {
      presenter.getSchoolList(bundle_areaCode, bundle_stageCode, keyscode);
    } else {
      showToast("关键字不能为空");
    }
  }


  @Override
  public void success_SchoolList(List<SchoolEntity> result) {
    schoolResources = result;
    // setNewData replaces the rows shown with the new list.
    adapter.setNewData(schoolResources);
  }

  @Override
  public void onFailure(int code, String msg) {
    showToast(msg);
  }
}
