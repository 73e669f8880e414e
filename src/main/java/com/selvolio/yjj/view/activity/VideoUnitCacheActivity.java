/*
 * Shows cached course videos as one row per course section and lets the user open or delete them.
 * query() reads every download task from DownloadManager, groups them by section sort into
 * groupInfos and turns each group into a VideoCacheGroup row in mDatas. A click opens that
 * section's task list, except in edit mode, where clicks toggle entries in selectPositions. The
 * bottom bar selects all rows or deletes the selected sections' URLs and then re-queries. mDatas
 * and groupInfos are rebuilt together, because a row position leads to a section sort through
 * mDatas and then to the task list through groupInfos.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.other.VideoCacheGroup;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskFileInfo;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskState;
import com.selvolio.yjj.retrofit_rx_down.download.DownloadManager;
import com.selvolio.yjj.utils.NumberToWord;
import com.selvolio.yjj.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 视频缓存
 */
public class VideoUnitCacheActivity extends BaseActivity {

    @BindView(R.id.cache_recycleview)
    RecyclerView cache_recycleview;
    @BindView(R.id.video_cache_buttom_layout)
    View video_cache_buttom_layout;
    @BindView(R.id.bottom_left_tv)
    TextView bottom_left_tv;
    @BindView(R.id.bottom_right_tv)
    TextView bottom_right_tv;
    @BindView(R.id.app_title_back)
    ImageView app_title_back;
    @BindView(R.id.app_title_text)
    TextView app_title_text;
    @BindView(R.id.app_title_action)
    TextView app_title_action;

    /**
     * Bound to mDatas; it is re-fed through setNewData after every re-query.
     */
    private BaseQuickAdapter<VideoCacheGroup, BaseViewHolder> adapter;
    /**
     * One row per section, in the order query() produced; adapter positions index into this list.
     */
    private List<VideoCacheGroup> mDatas;
    /**
     * Edit mode: shows the radio buttons and bottom bar and turns row clicks into selection
     * toggles.
     */
    private boolean isOperateStatus;
    private boolean isSelectAll;
    /**
     * Adapter positions of selected rows; a click adds a position or removes it, so a position is
     * never stored twice. Created in initTitileBar, which must run before the adapter binds rows.
     */
    private List<Integer> selectPositions;
    private View empty_default_view;

    /**
     * Task lists keyed by section sort; replaced on each query().
     */
    private SparseArray<ArrayList<TaskFileInfo>> groupInfos;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_unit_cache;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitileBar();

        mDatas = query();

        adapter = new BaseItemDraggableAdapter<VideoCacheGroup, BaseViewHolder>(R.layout.item_unit_cache, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, VideoCacheGroup item) {
                // Builds the title from the section number converted by NumberToWord, followed by
                // a tab and the group name.
                helper.setText(R.id.item_cahce_content, "第" + NumberToWord.transfer(String.valueOf(item.getSectionSort())) + "讲\t" + item.getGroupName());

                SimpleDraweeView img = helper.getView(R.id.item_cahce_img);
                if (item.isDowning()) {
                    img.setImageResource(R.drawable.cache_doing);
                    helper.setVisible(R.id.item_cache_bottomlayout, false);
                    helper.setVisible(R.id.item_cache_progresslayout, true);

                    ImageView view = helper.getView(R.id.item_cache_progress);
                    // 10000 is the top of the 0–10000 drawable level range; it is set on both the
                    // view and its current drawable.
                    view.setImageLevel(10000);
                    view.getDrawable().setLevel(10000);
                } else {
                    img.setImageURI(Uri.parse(item.getGroupImage()));
                    helper.setVisible(R.id.item_cache_bottomlayout, true);
                    helper.setVisible(R.id.item_cache_progresslayout, false);
                    helper.setText(R.id.item_cahce_num, "共" + item.getGroupNumSize() + "个视频");
                    helper.setText(R.id.item_cache_M, item.getGroupMSize() + "M");
                }

                if (isOperateStatus) {
                    helper.setVisible(R.id.item_cache_select, true);
                } else {
                    helper.setVisible(R.id.item_cache_select, false);
                }
                // Checks against the layout position, which matches the click positions stored in
                // selectPositions.
                if (selectPositions.contains(helper.getLayoutPosition())) {
                    helper.setImageResource(R.id.item_cache_select, R.drawable.ic_radio_p);
                } else {
                    helper.setImageResource(R.id.item_cache_select, R.drawable.ic_radio_n);
                }
            }
        };

        empty_default_view = View.inflate(mContext, R.layout.empty_default_page, null);
        ((TextView) (empty_default_view.findViewById(R.id.empty_text_view))).setText("主人，没有缓存课程！");
        adapter.setEmptyView(empty_default_view);

        cache_recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        cache_recycleview.setItemAnimator(null);
        cache_recycleview.setAdapter(adapter);

        // 条目选中事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (isOperateStatus) {
                // 多选状态
                if (selectPositions.contains(position))
                    selectPositions.remove(Integer.valueOf(position));
                else
                    selectPositions.add(position);

                // Refresh the bottom bar first, then redraw only the tapped row.
                changeSelectStatis();
                adapter.notifyItemChanged(position);
            } else {
                // 正常状态，跳到新界面
                Intent intent = new Intent(mContext, VideoCacheTaskListActivity.class);
                // Maps position to section sort to task list, e.g. row 0 with sort 3 sends
                // groupInfos.get(3).
                intent.putParcelableArrayListExtra("data", groupInfos.get(mDatas.get(position).getSectionSort()));
                startActivity(intent);
            }
        });

        // 底部功能切换
        bottom_left_tv.setOnClickListener(v -> {
            if (isSelectAll) {
                // Both branches clear first, so filling 0..size-1 for select-all cannot leave
                // duplicates.
                selectPositions.clear();
                isSelectAll = false;
                bottom_left_tv.setText("全选");
                bottom_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.all_3c3c3c3c));
            } else {
                selectPositions.clear();
                isSelectAll = true;
                bottom_left_tv.setText("取消全选");
                bottom_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.all_f24b4b));
                for (int i = 0; i < mDatas.size(); i++) {
                    selectPositions.add(i);
                }
            }
            adapter.notifyDataSetChanged();
        });
        bottom_right_tv.setOnClickListener(v -> {
            Log.d(TAG, "download: " + selectPositions.toString());
            List<String> deleteUrls = new ArrayList<>();
            for (int i = 0; i < selectPositions.size(); i++) {
                // Collects the URLs of every task in each selected section; with nothing selected
                // deleteUrls stays empty and the block below is skipped.
                ArrayList<TaskFileInfo> taskFileInfos = groupInfos.get(mDatas.get(selectPositions.get(i)).getSectionSort());
                for (TaskFileInfo fileInfo : taskFileInfos) {
                    deleteUrls.add(fileInfo.getUrl());
                }
            }

            if (deleteUrls.size() > 0) {
                Log.d(TAG, "download: " + deleteUrls.size() + "\n" + deleteUrls.toString());
                DownloadManager.getInstance().delete(deleteUrls);
                // Toggling from edit mode leaves it, and changeOpeateStatus(false) also clears the
                // selection before the re-query.
                isOperateStatus = !isOperateStatus;
                changeOpeateStatus(isOperateStatus);
                // 查询操作
                mDatas = query();
                adapter.setNewData(mDatas);
            }
        });
    }

    /**
     * Keeps the bottom bar in step with selectPositions: the left label reads "取消全选" only when
     * every row is selected, and the delete label turns red while at least one row is selected and
     * grey when none is.
     */
    private void changeSelectStatis() {
        if (selectPositions.size() > 0) {
            if (selectPositions.size() == mDatas.size()) {
                isSelectAll = true;
                bottom_left_tv.setText("取消全选");
            } else {
                isSelectAll = false;
                bottom_left_tv.setText("全选");
            }
            bottom_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.all_f24b4b));
        } else {
            bottom_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.all_3c3c3c3c));
        }
    }


    private List<VideoCacheGroup> query() {
        List<VideoCacheGroup> result = new ArrayList<>();
        List<TaskFileInfo> taskFileInfos = DownloadManager.getInstance().queryAll();
        // groupInfos is rebuilt from scratch, so groups for deleted tasks disappear.
        groupInfos = new SparseArray<>();
        for (TaskFileInfo info : taskFileInfos) {
            ArrayList<TaskFileInfo> tempList = groupInfos.get(info.getSectionSort());
            if (tempList == null) {
                tempList = new ArrayList<>();
                tempList.add(info);
                groupInfos.put(info.getSectionSort(), tempList);
            } else {
                tempList.add(info);
            }
        }
        int MSize = 0;
        boolean isDowning = false;
        // SparseArray keeps its keys sorted, so rows come out in ascending section sort.
        int nsize = groupInfos.size();
        for (int i = 0; i < nsize; i++) {
            List<TaskFileInfo> infos = groupInfos.valueAt(i);
            // Each list holds at least one task, since it is created with its first entry; the
            // course name and image come from that first task.
            TaskFileInfo fileInfo = infos.get(0);
            MSize = 0;
            long totalBytes = 0;
            // Both accumulators are reset per group, so values never leak from the previous
            // section.
            isDowning = false;
            for (TaskFileInfo info : infos) {
                // Bytes are summed first and converted to MB once, so per-file remainders add up.
                totalBytes += info.getTotalLength();

                if (info.getState() == TaskState.DOWNING) {
                    isDowning = true;
                }
            }
            // Integer MB, truncated; e.g. three files of 700 KB total 2,150,400 bytes, which gives
            // 2 MB, while converting per file would give 0.
            MSize = (int) (totalBytes / 1024 / 1024);
            // The row's downloading flag is true if any task in the section is in the DOWNING
            // state.
            result.add(new VideoCacheGroup(fileInfo.getCourseName(), fileInfo.getCourseImg(), fileInfo.getSectionSort(), infos.size(), MSize, isDowning));
        }
        Log.d(TAG, "download: " + result.toString());
        return result;
    }

    private void initTitileBar() {
        app_title_back.setOnClickListener(v -> finish());
        app_title_text.setText("课程缓存");
        app_title_action.setText("编辑");
        app_title_action.setTextColor(ContextCompat.getColor(mContext, R.color.all_78c7f2));
        app_title_action.setOnClickListener(v -> {
            // Edit mode can only be entered when there are rows; otherwise a toast is shown.
            if (mDatas.size() > 0) {
                isOperateStatus = !isOperateStatus;
                changeOpeateStatus(isOperateStatus);
            } else {
                showToast("没有可操作数据！");
            }
        });

        findViewById(R.id.app_title_line).setVisibility(View.VISIBLE);
        selectPositions = new ArrayList<>();
        bottom_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.all_3c3c3c3c));
    }

    // 改变编辑状态
    private void changeOpeateStatus(boolean isOperateStatus) {
        // Any change of mode calls notifyDataSetChanged so every row shows or hides its radio
        // button.
        if (isOperateStatus) {
            app_title_action.setText("取消");
            video_cache_buttom_layout.setVisibility(View.VISIBLE);
        } else {
            app_title_action.setText("编辑");
            video_cache_buttom_layout.setVisibility(View.GONE);
            // 恢复选择状态
            revertOperateData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Re-queries on each resume, so the rows follow the download store whenever the screen
        // returns to the foreground.
        super.onResume();
        // 查询操作
        mDatas = query();
        adapter.setNewData(mDatas);
    }

    /**
     * Resets the selection and bottom-bar labels to their initial, unselected state.
     */
    private void revertOperateData() {
        isSelectAll = false;
        bottom_left_tv.setText("全选");
        bottom_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.all_3c3c3c3c));
        selectPositions.clear();
    }

}
