/*
 * Lists the unit test papers passed in the launch bundle and works out how far the student has
 * unlocked them. getBundleExtras computes the last unlocked index. The adapter labels each row
 * locked, unlocked or passed, and the click handler either opens the paper in WebActivity or
 * refuses. When an RxBus "PAPER_TEST_SUCCESS" event arrives, the presenter is called for the last
 * clicked unit, and its success callback closes the screen.
 */
package com.selvolio.yjj.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.contract.CourseReschedulingContract;
import com.selvolio.yjj.contract.CourseReschedulingPresenter;
import com.selvolio.yjj.modle.entity.res.TestPapersBean;
import com.selvolio.yjj.utils.NumberToWord;
import com.selvolio.yjj.utils.RxBus;
import com.selvolio.yjj.view.base.BaseActivity;

import java.util.List;

/**
 * Instruction: 测试卷
 */
public class TestPaperActivity extends BaseActivity implements CourseReschedulingContract.View {

    @BindView(R.id.test_recycle_view)
    RecyclerView test_recycle_view;

    /**
     * Set from the user's role in initViewsAndEvents and placed in every paper URL.
     */
    private String openId;

    private CourseReschedulingContract.Presenter presenter;
    /**
     * Filled from the bundle; every row and click reads this list by index.
     */
    private List<TestPapersBean> mData;
    private BaseQuickAdapter adapter;

    /**
     * 最后一个已解锁的试卷数据的下标
     */
    private int curUnLockedPosition = -1;
    /**
     * 当前操作项数据下标
     */
    private int curClickPosition = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_test_paper;
    }


    /**
     * Walks the papers in order. The first paper whose end section status is 1 fixes the unlocked
     * index, whatever its start status is. If that paper's status is 2, the walk goes on to the
     * first later paper whose status is not 2. Example: end statuses 0,1,0 with statuses 0,2,0
     * give index 2. If no paper has end status 1, the last index is used, which unlocks every
     * paper.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        mData = extras.getParcelableArrayList("KEY_TO_PAPER_BUNDLE");
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                TestPapersBean bean = mData.get(i);
                if (curUnLockedPosition == -1) {
                    Log.d(TAG, "getBundleExtras: " + bean.getStart_section_status() + " -- " + bean.getEnd_section_status());
                    // The two branches reduce to an end section status of 1, whatever the start
                    // status.
                    if (bean.getStart_section_status() != 1 && bean.getEnd_section_status() == 1
                            || bean.getStart_section_status() == 1 && bean.getEnd_section_status() == 1) {
                        curUnLockedPosition = i;
                        Log.d(TAG, "getBundleExtras: 根据小节时间得到的单元解锁位置 == " + curUnLockedPosition);

                        if (bean.getStatus() != 2){
                            break;
                        }
                    }
                    // Reached only while no match has been found, so the last paper becomes the
                    // unlocked one.
                    if (i == mData.size() - 1){
                        curUnLockedPosition = i;
                    }
                } else {
                    if (bean.getStatus() != 2){
                        curUnLockedPosition = i;
                        Log.d(TAG, "getBundleExtras: 根据测试卷状态得到的单元解锁位置 == " + curUnLockedPosition);
                        break;
                    }
                }
            }


            Log.d(TAG, "getBundleExtras: 当前已解锁单元位置 == " + curUnLockedPosition);
        } else {
            // Without a paper list, the screen shows a toast and closes.
            showToast("参数异常");
            finish();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        if (UserManager.getInstance().userIsParents()) {
            openId = UserManager.getInstance().getSelectedChildOpenId();
        } else {
            openId = UserManager.getInstance().getOpenId();
        }

        initTitleBar();

        // Each item must hold at least one paper, because the first paper's name and id are read
        // with get(0).
        adapter = new BaseQuickAdapter<TestPapersBean, BaseViewHolder>(R.layout.item_test_pager, mData) {
            @Override
            protected void convert(BaseViewHolder helper, TestPapersBean item) {
                helper.setText(R.id.item_test_paper_title_content, item.getPapersBean().get(0).getPapersName());
                helper.setText(R.id.item_test_paper_title, "第" + NumberToWord.transfer(String.valueOf(item.getSort())) + "单元");

                // A unit covering one lecture shows a single number; otherwise it shows a range,
                // for example "3-5".
                if (item.getStart_sectionSort() == item.getEnd_sectionSort()) {
                    helper.setText(R.id.item_test_paper_title_des, "（涵盖第" + item.getStart_sectionSort() + "讲）");
                } else {
                    helper.setText(R.id.item_test_paper_title_des, "（涵盖第" + item.getStart_sectionSort() + "-" + item.getEnd_sectionSort() + "讲）");
                }

                helper.setVisible(R.id.item_test_paper_status, true);
                // Subtracts 1 for the banner header so the row's layout position lines up with its
                // mData index, so layout position 1 is paper 0.
                if (helper.getLayoutPosition() - 1 > curUnLockedPosition) {
                    helper.setText(R.id.item_test_paper_status, "未解锁");
                } else {
                    // Within the unlocked range, status 2 shows as passed and any other status as
                    // unlocked.
                    if (item.getStatus() == 2) {
                        helper.setText(R.id.item_test_paper_status, "已通过");
                    } else {
                        helper.setText(R.id.item_test_paper_status, "已解锁");
                    }
                }
            }
        };

        ImageView headiv = new ImageView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headiv.setLayoutParams(layoutParams);
        headiv.setAdjustViewBounds(true);
        headiv.setImageResource(R.drawable.test_paper_banner);
        // The banner is added as the adapter's only header, which is the offset the status check
        // allows for.
        adapter.addHeaderView(headiv);

        test_recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        test_recycle_view.setAdapter(adapter);

        // Records the position before any checks, including refused clicks, because the success
        // event later looks up this index.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            curClickPosition = position;
            if (position > curUnLockedPosition) {
                showToast("请先完成已解锁单元试卷！");
            } else {
                TestPapersBean bean = mData.get(position);
                String homeworkId = bean.getHomeworkId();
                // A paper with a homework id and status 2 opens its analysis page.
                if (!TextUtils.isEmpty(homeworkId) && mData.get(position).getStatus() == 2) { // 查看
                    String url = "http://paper.example/h5/paper/analysis?openId=" + openId + "&answerid=" + homeworkId;
                    goToWebPaperTest(url);
                } else { // 去做题
                    // Otherwise only a student may open the paper to answer it; a parent gets a
                    // toast instead.
                    if (!UserManager.getInstance().userIsParents()) {
                        String url = "http://paper.example/h5/paper?openId=" + openId + "&pid=" + bean.getPapersBean().get(0).getPapersId() + "&submitType=1&unlock=1&studentUnitId=" + bean.getStudentUnitId();
                        goToWebPaperTest(url);
                    } else {
                        showToast("学生未完成作业");
                    }
                }
            }
        });

        presenter = new CourseReschedulingPresenter(this, this);

        // The subscription is handed to addDisposable. Other strings on the bus are ignored.
        addDisposable(RxBus.get().toFlowable(String.class).subscribe(s -> {
            if (s.equals("PAPER_TEST_SUCCESS")) {
                Log.d(TAG, "initViewsAndEvents: 提交测试卷成功，本地刷新");
                // Sends the course id and unit id of the last clicked paper to the presenter.
                presenter.courseRescheduling(mData.get(curClickPosition).getStudentCourseId(), String.valueOf(mData.get(curClickPosition).getStudentUnitId()));
            }
        }));
    }

    /**
     * Called by the presenter after the update succeeds, and simply closes the list.
     */
    @Override
    public void success_ourseRescheduling(String result) {
        Log.d(TAG, "initViewsAndEvents: 提交测试卷成功，本地刷新 -- " + result);
        finish();
    }

    /**
     * WebActivity receives the page address under the key "web_url".
     */
    private void goToWebPaperTest(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        readyGo(WebActivity.class, bundle);
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.app_title_text)).setText("测试卷");
        findViewById(R.id.app_title_back).setOnClickListener(v -> finish());
    }


    /**
     * Presenter errors are only shown as a toast; the screen stays open.
     */
    @Override
    public void onFailure(int from, String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * The presenter is created in initViewsAndEvents, hence the null check.
     */
    @Override
    public void finishView() {
        if (presenter != null) {
            presenter.onViewDestory();
        }
    }
}
