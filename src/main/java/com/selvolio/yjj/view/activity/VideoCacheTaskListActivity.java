/*
 * Lists the download tasks passed in through the intent, shows each one's state and live progress,
 * and lets the user start or pause all tasks, or select rows and delete them. Tasks are read from
 * the "data" extra and shown by a quick adapter; the download manager's listener either reloads
 * the list for the first task's section or pushes progress into an RxJava emitter. The emitter
 * relays progress to the main thread, which writes it onto the matching item. An edit mode driven
 * by isOperateStatus shows check marks and a bottom bar, and selectPositions records which rows
 * are picked.
 */
package com.selvolio.yjj.view.activity;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvolio.yjj.R;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.RefreshInfo;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskFileInfo;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskState;
import com.selvolio.yjj.retrofit_rx_down.download.DownloadManager;
import com.selvolio.yjj.retrofit_rx_down.listener.DownloadListener;
import com.selvolio.yjj.utils.NumberToWord;
import com.selvolio.yjj.view.base.BaseActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideoCacheTaskListActivity extends BaseActivity {
    @BindView(R.id.cache_recycleview)
    RecyclerView cache_recycleview;

    private BaseQuickAdapter<TaskFileInfo, BaseViewHolder> adapter;
    private List<TaskFileInfo> mDatas;

    @BindView(R.id.video_cache_buttom_layout)
    View video_cache_buttom_layout;
    @BindView(R.id.bottom_left_tv)
    TextView bottom_left_tv;
    @BindView(R.id.bottom_right_tv)
    TextView bottom_right_tv;

    @BindView(R.id.app_title_back)
    ImageView app_title_back;
    @BindView(R.id.action_line)
    View action_line;
    @BindView(R.id.app_title_action)
    TextView app_title_action;
    @BindView(R.id.app_title_action_two)
    TextView app_title_action_two;

    /**
     * Adapter positions of the checked rows, filled by row taps or by select-all; convert compares
     * each row's layout position against it.
     */
    private List<Integer> selectPositions;
    private boolean isOperateStatus; //是否是操作状态
    private boolean isSelectAll; //是否全选标记

    /**
     * Set by refreshAllTaskOperate: 0 when no task is waiting, downloading, stopped or started, 1
     * when any is stopped or started, and 2 when some are waiting or downloading but none is
     * stopped or started.
     */
    private int allTaskStatus;
    private DownloadManager downloadManager;

    /**
     * Assigned when the Flowable below is subscribed; the listener's updateProgress feeds it.
     */
    private FlowableEmitter<RefreshInfo> emitter;
    private Disposable refreshDisposable;
    /**
     * Reused for every progress string, with its length reset before each use; it is only touched
     * inside the main-thread subscriber.
     */
    private StringBuffer sbMM;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_cache_tasklist;
    }

    @Override
    protected void initViewsAndEvents() {
        sbMM = new StringBuffer();
        downloadManager = DownloadManager.getInstance();
        downloadManager.registerListener(listener);
        mDatas = getIntent().getParcelableArrayListExtra("data");
        Log.d(TAG, "initViewsAndEvents: " + mDatas.toString());
        refreshAllTaskOperate();
        // Must run before initRecyclerViewAndListener, because it creates selectPositions, which
        // the adapter's convert reads for every row.
        initTitileBar();
        initRecyclerViewAndListener();

        // Progress events come from the download listener, on whatever thread calls it. The
        // emitter relays them to the main thread to update the rows. BUFFER keeps every event
        // until the main thread handles it, so a fast producer cannot overflow observeOn's queue.
        refreshDisposable = Flowable.create((FlowableOnSubscribe<RefreshInfo>) e -> emitter = e, BackpressureStrategy
                .BUFFER).observeOn(AndroidSchedulers.mainThread
                ()).subscribe(refreshInfo -> {
            sbMM.setLength(0);
            // For example, 5242880 bytes read out of 20971520 becomes "5M/20M", which
            // notifyTaskList stores on the row with that URL.
            sbMM.append(refreshInfo.readLength / 1024 / 1024).append("M/").append(refreshInfo
                    .totalLength / 1024 / 1024).append(
                    "M");
            notifyTaskList(refreshInfo.url, sbMM.toString());
        });
    }

    private void initTitileBar() {
        app_title_back.setOnClickListener(v -> finish());

        app_title_action.setText("编辑");
        app_title_action.setTextColor(ContextCompat.getColor(mContext, R.color.all_78c7f2));
        app_title_action_two.setTextColor(ContextCompat.getColor(mContext, R.color.all_78c7f2));
        // Edit mode can only be entered while there is at least one task; the new flag value is
        // then passed to changeOpeateStatus to redraw the bar and rows.
        app_title_action.setOnClickListener(v -> {
            //编辑或取消操作
            if (mDatas.size() > 0) {
                isOperateStatus = !isOperateStatus;
                changeOpeateStatus(isOperateStatus);
            } else {
                showToast("没有可操作数据！");
            }
        });
        //全部开始和全部暂停
        app_title_action_two.setOnClickListener(v -> {
            // The branch follows the label set by refreshAllTaskOperate: 1 starts every task by
            // URL, 2 stops them all, and 0 ("已完成") does nothing.
            if (allTaskStatus == 1) { //全部可执行
                for (TaskFileInfo f : mDatas)
                    downloadManager.startDownTask(f.getUrl());
            } else if (allTaskStatus == 2) {
                //暂停所有下载
                downloadManager.stopDown(mDatas);
            }
        });
        findViewById(R.id.app_title_line).setVisibility(View.VISIBLE);
        selectPositions = new ArrayList<>();
        bottom_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.all_3c3c3c3c));
    }

    private void initRecyclerViewAndListener() {
        adapter = new BaseItemDraggableAdapter<TaskFileInfo, BaseViewHolder>(R.layout
                .item_task_cache, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, TaskFileInfo item) {

                // Progress text set by notifyTaskList; when it is non-empty it replaces the state
                // label chosen below.
                String mm = item.getMM();
                helper.setText(R.id.item_cache_content, "第" + NumberToWord
                        .transfer(String.valueOf(item
                        .getSectionSort
                                ())) + "讲\t" + item
                        .getVideoName());
                helper.setText(R.id.item_cache_M, item.getTotalLength() / 1024 / 1024 + "M");
                SimpleDraweeView img = helper.getView(R.id.item_cache_img);
                img.setImageURI(Uri.parse(item
                        .getCourseImg()));
                ImageView iv_shade_status = helper.getView(R.id.item_cache_shade_iv);
                // STOP shows a different shade icon, while START, WAITING and DOWNING share one.
                // FINISH and every other state hide the shade.
                if (item.getState() == TaskState.START) {
                    helper.setText(R.id.item_cache_status, "开始");
                    iv_shade_status.setVisibility(View.VISIBLE);
                    iv_shade_status.setImageResource(R.drawable.cache_start);
                } else if (item.getState() == TaskState.WAITING) {
                    helper.setText(R.id.item_cache_status, "等待中...");
                    iv_shade_status.setImageResource(R.drawable.cache_start);
                    iv_shade_status.setVisibility(View.VISIBLE);
                } else if (item.getState() == TaskState.DOWNING) {
                    helper.setText(R.id.item_cache_status, "正在下载...");
                    iv_shade_status.setImageResource(R.drawable.cache_start);
                    iv_shade_status.setVisibility(View.VISIBLE);
                } else if (item.getState() == TaskState.STOP) {
                    helper.setText(R.id.item_cache_status, "继续");
                    iv_shade_status.setImageResource(R.drawable.cache_stop);
                    iv_shade_status.setVisibility(View.VISIBLE);
                } else if (item.getState() == TaskState.FINISH) {
                    helper.setText(R.id.item_cache_status, "已完成");
                    iv_shade_status.setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.item_cache_status, "出错");
                    iv_shade_status.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(mm))
                    helper.setText(R.id.item_cache_status, mm);

                if (isOperateStatus) {
                    helper.setVisible(R.id.item_cache_select, true);
                } else {
                    helper.setVisible(R.id.item_cache_select, false);
                }

                ImageView view = helper.getView(R.id.item_cache_progress);
                // 10000 is the top of Android's Drawable level range (0–10000), so a level-based
                // drawable here is always drawn at its full extent.
                view.setImageLevel(10000);
                view.getDrawable().setLevel(10000);

                if (selectPositions.contains(helper.getLayoutPosition())) {
                    helper.setImageResource(R.id.item_cache_select, R.drawable.ic_radio_p);
                } else {
                    helper.setImageResource(R.id.item_cache_select, R.drawable.ic_radio_n);
                }

            }
        };
        View empty_default_view = View.inflate(mContext, R.layout.empty_default_page, null);
        TextView empty_text_view = empty_default_view.findViewById(R.id.empty_text_view);
        empty_text_view.setText("主人，没有缓存课程！");
        adapter.setEmptyView(empty_default_view);
        cache_recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        //取消view更新时的闪烁
        cache_recycleview.setItemAnimator(null);
        cache_recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //处于操作状态时选择要操作的item
            if (isOperateStatus) {
                if (selectPositions.contains(position)) {
                    // The cast makes this call remove(Object) and drop the value; a bare int would
                    // call remove(int) and drop whatever is stored at that index.
                    selectPositions.remove((Integer) position);
                } else {
                    selectPositions.add(position);
                }
                // Updates the select-all label and the delete button colour before the tapped row
                // is redrawn with its new check mark.
                changeSelectStatis();
                adapter.notifyItemChanged(position);
            }
        });

        bottom_left_tv.setOnClickListener(v -> {
            if (isSelectAll) {
                selectPositions.clear();
                isSelectAll = false;
                bottom_left_tv.setText("全选");
                bottom_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color
                        .all_3c3c3c3c));
            } else {
                // Select-all clears first and then adds every index 0..size-1, so the list never
                // holds duplicates.
                selectPositions.clear();
                isSelectAll = true;
                bottom_left_tv.setText("取消全选");
                bottom_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color
                        .all_f24b4b));
                for (int i = 0; i < mDatas.size(); i++) {
                    selectPositions.add(i);
                }
            }
            adapter.notifyDataSetChanged();
        });

        bottom_right_tv.setOnClickListener(v -> {
            Log.d(TAG, "download: " + selectPositions.toString());
            // Both lists are built before anything is removed, because selectPositions holds
            // indexes into mDatas as it was before the delete.
            List<String> deleteUrls = new ArrayList<>();
            List<TaskFileInfo> temp = new ArrayList<>();
            for (int i = 0; i < selectPositions.size(); i++) {
                TaskFileInfo fileInfo = mDatas.get(selectPositions.get(i));
                deleteUrls.add(fileInfo.getUrl());
                temp.add(fileInfo);
            }
            mDatas.removeAll(temp);
            // With nothing selected, no delete is sent and edit mode stays on. Otherwise edit mode
            // is left (changeOpeateStatus also clears the selection), and the "all" button label
            // is worked out again from the tasks that remain.
            if (deleteUrls.size() > 0) {
                Log.d(TAG, "download: " + deleteUrls.size() + "\n" + deleteUrls.toString());
                downloadManager.delete(deleteUrls);
                isOperateStatus = !isOperateStatus;
                changeOpeateStatus(isOperateStatus);
                refreshAllTaskOperate();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 改变选中状态（全选或取消全选）
     */
    private void changeSelectStatis() {
        // For example, with 3 tasks, picking 2 shows "全选" and picking all 3 shows "取消全选". The
        // delete button takes the all_f24b4b colour while anything is picked and all_3c3c3c3c when
        // nothing is.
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

    /**
     * 改变操作状态
     */
    private void changeOpeateStatus(boolean isOperateStatus) {
        if (isOperateStatus) {
            app_title_action.setText("取消");
            action_line.setVisibility(View.GONE);
            app_title_action_two.setVisibility(View.GONE);
            video_cache_buttom_layout.setVisibility(View.VISIBLE);
        } else {
            app_title_action.setText("编辑");
            action_line.setVisibility(View.VISIBLE);
            app_title_action_two.setVisibility(View.VISIBLE);
            video_cache_buttom_layout.setVisibility(View.GONE);
            // Leaving edit mode resets select-all and empties selectPositions, so edit mode always
            // starts again with nothing checked.
            isSelectAll = false;
            bottom_left_tv.setText("全选");
            bottom_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.all_3c3c3c3c));
            selectPositions.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the download manager from calling back into this activity, and disposes the relay
        // so progress events are no longer delivered to its rows.
        downloadManager.unRegisterListener();
        if (refreshDisposable != null)
            refreshDisposable.dispose();
    }

    /**
     * 刷新缓存列表
     */
    public void refreshCacheList() {
        // Needs at least one row, because the new query is keyed on the first task's section sort;
        // an empty list is left as it is.
        if (mDatas.size() > 0) {
            // A null or empty result closes the screen; otherwise the status label is recomputed
            // and the adapter gets the new list.
            mDatas = downloadManager.queryBySectionSort(mDatas.get(0).getSectionSort());
            if (mDatas != null && mDatas.size() > 0) {
                refreshAllTaskOperate();
                adapter.setNewData(mDatas);
            } else {
                finish();
            }
        }
    }

    private void refreshAllTaskOperate() {
        allTaskStatus = 0;
        // STOP or START wins at once through the break. For example, [DOWNING, STOP] first sets 2,
        // then sets 1 and stops, giving "全部开始".
        for (TaskFileInfo taskFileInfo : mDatas) {
            if (taskFileInfo.getState() == TaskState.STOP || taskFileInfo.getState() == TaskState
                    .START) {
                allTaskStatus = 1;
                break;
            } else if (taskFileInfo.getState() == TaskState.WAITING || taskFileInfo.getState() ==
                    TaskState.DOWNING) {
                allTaskStatus = 2;
            }
        }
        if (allTaskStatus == 0) {
            app_title_action_two.setText("已完成");
        } else if (allTaskStatus == 1) {
            app_title_action_two.setText("全部开始");
        } else if (allTaskStatus == 2) {
            app_title_action_two.setText("全部暂停");
        }
    }

    /**
     * 更新对应任务的下载进度文字
     */
    public void notifyTaskList(String url, String MM) {
        // Only the first task whose URL matches is updated. A URL with no matching row changes
        // nothing.
        for (int i = 0; i < mDatas.size(); i++) {
            TaskFileInfo fileInfo = mDatas.get(i);
            if (url.equals(fileInfo.getUrl())) {
                fileInfo.setMM(MM);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Registered in initViewsAndEvents and unregistered in onDestroy. Completion and refresh
     * events reload the whole list, while progress events go through the emitter.
     */
    private DownloadListener listener = new
            DownloadListener<TaskFileInfo>() {
                @Override
                public void onComplete(String url, TaskFileInfo o) {
                    refreshCacheList();
                }

                @Override
                public void onRefresh(String url) {
                    refreshCacheList();
                }

                @Override
                public void updateProgress(RefreshInfo refreshInfo) {
                    // The emitter is set when the Flowable is subscribed in initViewsAndEvents. A
                    // progress event that arrives before then is dropped.
                    if (emitter != null)
                        emitter.onNext(refreshInfo);
                }
            };
}
