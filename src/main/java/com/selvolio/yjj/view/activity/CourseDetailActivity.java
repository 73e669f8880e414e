/*
 * Shows one course unit's detail screen: a video player above an expandable list of sections,
 * their videos and their papers. The four ids in the JSON extra choose which detail request the
 * presenter makes. That request is sent again on every resume, and its tier-2 or tier-3 result is
 * flattened into the section list and a test-paper list. setListData then picks the video to start
 * with and rebinds the list. Clicks in the list or on the player area set the current video,
 * section and title, and then call playVideo, which checks the network first. Paper clicks open a
 * web page, and the player follows the activity's lifecycle callbacks.
 */
package com.selvolio.yjj.view.activity;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.origin.ijkplayer.IjkMediaController;
import com.origin.ijkplayer.IjkVideoView;
import com.origin.ijkplayer.RoundCornerViewProvider;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.contract.CourseDetailContract;
import com.selvolio.yjj.contract.CourseDetailPresenter;
import com.selvolio.yjj.modle.entity.res.MSPapersBean;
import com.selvolio.yjj.modle.entity.res.MSVideoBean;
import com.selvolio.yjj.modle.entity.res.ModuleSection;
import com.selvolio.yjj.modle.entity.res.SyllabusDetailTier2Entity;
import com.selvolio.yjj.modle.entity.res.SyllabusDetailTier3Entity;
import com.selvolio.yjj.modle.entity.res.TestPapersBean;
import com.selvolio.yjj.network.status.NetUtils;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskFileInfo;
import com.selvolio.yjj.retrofit_rx_down.download.DownloadManager;
import com.selvolio.yjj.utils.NumberToWord;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.SyllabusUtils;
import com.selvolio.yjj.view.adapter.CourseDetailAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.widgets.AnimatedExpandableListView;
import com.selvolio.yjj.view.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as the view side of the course-detail contract. The presenter calls back
 * success_CourseDetailTier2, success_CourseDetailTier3 or onFailure.
 */
public class CourseDetailActivity extends BaseActivity implements CourseDetailContract.View {

    // 所有 课程详情 列表数据
    private List<ModuleSection> datas;
    // 所有 试卷测试 数据
    private ArrayList<TestPapersBean> testPapers;
    // 列表初始定位的位置
    private int firstListLoction = 0;
    // 当前 播放 视频bean
    private MSVideoBean curPlayVideoBean;
    // 当前 播放 视频title
    private String curPlayVideoTitle;
    // 当前 moduleSection
    private ModuleSection curModuleSection;
    /**
     * Each group is one ModuleSection from datas, in the same order. Every groupPosition passed
     * back by the adapter is used directly as an index into datas.
     */
    @BindView(R.id.menuList)
    AnimatedExpandableListView menuList;
    /**
     * A new adapter is built on every setListData call, so this field always refers to the latest
     * rebuild.
     */
    private CourseDetailAdapter adapter;
    /**
     * It is null only if initIjkVideoPlay returned early. onDestroy and onConfigurationChanged
     * check for that, but onPause, onResume and onBackPressed do not.
     */
    private IjkVideoView ijk_video_view;
    private IjkMediaController ijkMediaController;
    /**
     * It starts false and is set to true only by the confirm button of the mobile-network dialog.
     * Nothing resets it, so one approval covers every later play in this activity instance.
     */
    private boolean isAllow4GPlayVideo;     // 是否在4g网络下播放视频

    // 课程类型(直播 - 0)
    private int js_courseType;
    // 上级界面 课程id
    private int js_studentCourseId;
    // 上级界面 section id
    private int js_studentSectionId;
    // 上级界面 课程tier(2 or 3)
    private int js_courseTier;

    /**
     * This is the tappable area around the player. Its 32px side and top padding is removed in
     * full screen and restored when leaving it.
     */
    private RelativeLayout ijk_anchor_layout;
    private TextView head_course_title;

    /**
     * These three names come from the latest detail response and are copied into each download
     * task.
     */
    private String courseName;      // 课程名称
    private String unitName;        // 单元名称
    private String courseImg;       // 课程封面图片

    private CourseDetailContract.Presenter presenter;
    private View app_title_layout;
    /**
     * The paper web pages get this id. For a parent account it is the selected child's id, so the
     * page shows the child's work.
     */
    private String openId;

    /**
     * All four ids must be present in the JSON extra. A missing key or bad JSON shows a toast and
     * finishes the activity. Ids read before the failing key keep their values, and the rest stay
     * 0.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        String jsonStr = extras.getString("COURSE_DETAIL_EXTRA");
        Log.d(TAG, "getBundleExtras: " + jsonStr);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
            js_studentCourseId = jsonObject.getInt("studentCourseId");
            js_studentSectionId = jsonObject.getInt("studentSectionId");
            js_courseType = jsonObject.getInt("courseType");
            js_courseTier = jsonObject.getInt("courseTier");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("参数异常");
            finish();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_detail;
    }

    /**
     * initIjkVideoPlay reads js_courseType, so the extras must be parsed before this runs. The
     * presenter is only created here, and the first detail request comes from onResume.
     */
    @Override
    protected void initViewsAndEvents() {
        if (UserManager.getInstance().userIsParents()) {
            openId = UserManager.getInstance().getSelectedChildOpenId();
        } else {
            openId = UserManager.getInstance().getOpenId();
        }
        initTitleBar();
        initIjkVideoPlay();
        // No request is made here. onResume asks for the detail, which also covers the first
        // display.
        presenter = new CourseDetailPresenter(this, this);
    }

    /**
     * A tier-2 result holds a single unit. Its sections become the list, and at most one
     * test-paper entry is built for the whole unit.
     */
    @Override
    public void success_CourseDetailTier2(SyllabusDetailTier2Entity result) {
        courseName = result.getResourceData().getCourseName();
        unitName = result.getResourceData().getName();
        courseImg = result.getResourceData().getCourseImg();

        // A new list replaces the old one on each response, so repeated resumes never pile up
        // duplicate sections.
        datas = new ArrayList<>();
        if (result.getResourceData().getModuleSection() != null && result.getResourceData().getModuleSection().size() > 0) {
            datas.addAll(result.getResourceData().getModuleSection());
        }
        testPapers = new ArrayList<>();
        // The paper entry covers the unit's range from its first section's sort to its last
        // section's sort. For example, sections sorted 3, 4 and 5 give start 3 and end 5.
        if (result.getResourceData().getPapers() != null && result.getResourceData().getPapers().size() > 0) {
            SyllabusDetailTier2Entity.ResourceDataBean bean = result.getResourceData();
            TestPapersBean testPapersBean = new TestPapersBean();
            testPapersBean.setPapersBean(bean.getPapers());
            testPapersBean.setSort(bean.getUnitSort());
            List<ModuleSection> moduleSection = bean.getModuleSection();
            testPapersBean.setStart_sectionSort(moduleSection.get(0).getSectionSort());
            testPapersBean.setEnd_sectionSort(moduleSection.get(moduleSection.size() - 1).getSectionSort());
            testPapersBean.setStatus(bean.getHomeworkStatus());
            // A course type of 0 counts as live. Live courses take their lock status from each
            // section's start time, and others take it from the schedule date.
            boolean isLive = js_courseType == 0;
            testPapersBean.setLive(isLive);
            testPapersBean.setStart_section_status(isLive ? SyllabusUtils.checkLockedStatus(isLive, moduleSection.get(0).getStartTime()) : SyllabusUtils.checkLockedStatus(isLive, moduleSection.get(0).getScheduleDate()));
            testPapersBean.setEnd_section_status(isLive ? SyllabusUtils.checkLockedStatus(isLive, moduleSection.get(moduleSection.size() - 1).getStartTime()) : SyllabusUtils.checkLockedStatus(isLive, moduleSection.get(moduleSection.size() - 1).getScheduleDate()));
            testPapersBean.setHomeworkId(bean.getHomeworkId());
            testPapersBean.setStudentUnitId(bean.getStudentUnitId());
            // The course id is stored as text because that is the type the paper bean's setter
            // takes.
            testPapersBean.setStudentCourseId(String.valueOf(js_studentCourseId));
            testPapers.add(testPapersBean);
        }
        setListData();
    }

    /**
     * A tier-3 result holds several modules. Their sections are joined in module order into one
     * flat list, and each module that has papers adds its own paper entry.
     */
    @Override
    public void success_CourseDetailTier3(SyllabusDetailTier3Entity result) {
        courseName = result.getResourceData().getCourseName();
        unitName = result.getResourceData().getName();
        courseImg = result.getResourceData().getCourseImg();
        List<SyllabusDetailTier3Entity.ResourceDataBean.ModulesBean> modules = result.getResourceData().getModules();

        datas = new ArrayList<>();
        testPapers = new ArrayList<>();
        // If modules A and B have 2 and 3 sections, datas holds 5 sections, A's first. A paper
        // entry is added only for the modules whose paper list is not empty.
        for (int i = 0; i < modules.size(); i++) {
            SyllabusDetailTier3Entity.ResourceDataBean.ModulesBean bean = modules.get(i);
            if (bean.getModuleSection() != null && bean.getModuleSection().size() > 0) {
                datas.addAll(bean.getModuleSection());
            }
            if (bean.getPapers() != null && bean.getPapers().size() > 0) {
                TestPapersBean testPapersBean = new TestPapersBean();
                testPapersBean.setPapersBean(bean.getPapers());
                testPapersBean.setSort(bean.getUnitSort());
                List<ModuleSection> moduleSection = bean.getModuleSection();
                testPapersBean.setStart_sectionSort(moduleSection.get(0).getSectionSort());
                testPapersBean.setEnd_sectionSort(moduleSection.get(moduleSection.size() - 1).getSectionSort());
                testPapersBean.setStatus(bean.getHomeworkStatus());
                boolean isLive = js_courseType == 0;
                testPapersBean.setLive(isLive);
                testPapersBean.setStart_section_status(isLive ? SyllabusUtils.checkLockedStatus(isLive, moduleSection.get(0).getStartTime()) : SyllabusUtils.checkLockedStatus(isLive, moduleSection.get(0).getScheduleDate()));
                testPapersBean.setEnd_section_status(isLive ? SyllabusUtils.checkLockedStatus(isLive, moduleSection.get(moduleSection.size() - 1).getStartTime()) : SyllabusUtils.checkLockedStatus(isLive, moduleSection.get(moduleSection.size() - 1).getScheduleDate()));
                testPapersBean.setHomeworkId(bean.getHomeworkId());
                testPapersBean.setStudentUnitId(bean.getStudentUnitId());
                testPapersBean.setStudentCourseId(String.valueOf(js_studentCourseId));
                testPapers.add(testPapersBean);
            }
        }
        setListData();
    }

    /**
     * Picks the starting video and section, shows the title, and rebuilds the adapter with a fresh
     * click listener. Selection happens only while curPlayVideoBean is still null.
     */
    private void setListData() {
        boolean isLive = js_courseType == 0;
        // A selection made earlier is kept when the list is rebuilt on resume.
        for (int i = 0; curPlayVideoBean == null && i < datas.size(); i++) {
            ModuleSection bean = datas.get(i);
            if (bean.getStudentSectionId() != js_studentSectionId) continue;
            int status_position = isLive ? SyllabusUtils.checkLockedStatus(isLive, bean.getStartTime()) : SyllabusUtils.checkLockedStatus(isLive, bean.getScheduleDate());
            // The section is picked by matching js_studentSectionId. When it has not started, the
            // fallback to the first section only proceeds if that section has videos. If it has
            // none, the loop exits with no video chosen and firstListLoction left as it was.
            List<MSVideoBean> videoBeanList = datas.get(0).getVideo();
            if (status_position == 1 && (videoBeanList == null || videoBeanList.size() <= 0)) {
                break;
            }
            // Status 1 is the value the code treats as not started. Here the matched section has
            // not started, so the code falls back to the first section of the list.
            if (status_position == 1) {
                // 状态为未开始：默认播放列表中第一节课的第一个视频
                bean = datas.get(0);
                status_position = isLive ? SyllabusUtils.checkLockedStatus(isLive, bean.getStartTime()) : SyllabusUtils.checkLockedStatus(isLive, bean.getScheduleDate());
                // The first section's own status is checked too. If it has started, its first
                // video is chosen and the list stays at the top.
                if (status_position != 1) {
                    curPlayVideoBean = videoBeanList.get(0);
                    curModuleSection = datas.get(0);
                    firstListLoction = 0;
                    curPlayVideoTitle = "第" + NumberToWord.transfer(String.valueOf(datas.get(0).getSectionSort())) + "讲\t" + datas.get(0).getName();
                } else {
                    // Setting firstListLoction to -1 together with a null video makes the header
                    // show the not-started text. It also keeps the list from scrolling.
                    curPlayVideoBean = null;
                    curModuleSection = null;
                    curPlayVideoTitle = "今日课程未开始";
                    firstListLoction = -1;
                }
            } else {
                // 状态为进行中或已结束：定位到当前课程的第一个视频，没有视频时取列表中第一个有视频的课程
                if (bean.getVideo() != null && bean.getVideo().size() > 0) {
                    curPlayVideoBean = bean.getVideo().get(0);
                    curModuleSection = bean;
                    firstListLoction = i;
                    curPlayVideoTitle = "第" + NumberToWord.transfer(String.valueOf(bean.getSectionSort())) + "讲\t" + bean.getName();
                } else {
                    // If no section has a video, nothing is chosen. The header then shows
                    // curPlayVideoTitle, which may still be null.
                    for (int j = 0; j < datas.size(); j++) {
                        ModuleSection bean1 = datas.get(j);
                        Log.d(TAG, "setListData: " + bean1.toString());
                        if (bean1.getVideo() != null && bean1.getVideo().size() > 0) {
                            curPlayVideoBean = bean1.getVideo().get(0);
                            curModuleSection = bean1;
                            firstListLoction = j;
                            curPlayVideoTitle = "第" + NumberToWord.transfer(String.valueOf(bean1.getSectionSort())) + "讲\t" + bean1.getName();
                            break;
                        }
                    }
                }
            }
            // Only the first section whose id matches is handled; any later match is ignored.
            break;
        }
        if (firstListLoction == -1 && curPlayVideoBean == null) {
            head_course_title.setText("今日课程未开始");
        } else {
            head_course_title.setText(curPlayVideoTitle);
        }

        // The adapter gets the course type too, since live and non-live courses judge their
        // section status differently.
        adapter = new CourseDetailAdapter(mContext, datas, js_courseType);
        menuList.setGroupIndicator(null);
        menuList.setDivider(null);
        menuList.setAdapter(adapter);
        // Position 0 is already the top of the list, so only a later position needs an explicit
        // scroll.
        if (firstListLoction > 0) {
            menuList.setSelection(firstListLoction);
        }
        adapter.setOnItemClickListener(new CourseDetailAdapter.OnItemClickListener() {

            @Override
            public void onChildClicked(int groupPosition, int childPosition, MSVideoBean videoBean) {
                // The group collapses before the video starts, so the list returns to its section
                // headers.
                menuList.collapseGroupWithAnimation(groupPosition);
                curPlayVideoBean = videoBean;             // 当前 播放 视频bean
                curModuleSection = datas.get(groupPosition);
                curPlayVideoTitle = "第" + NumberToWord.transfer(String.valueOf(datas.get(groupPosition).getSectionSort())) + "讲\t" + datas.get(groupPosition).getName();
                playVideo();
            }

            @Override
            public void onGroupClicked(int groupPosition, MSVideoBean videoBean) {
                // A section with no child rows plays its own video straight away. A section with
                // children only expands or collapses when tapped.
                if (adapter.getChildrenCount(groupPosition) == 0) {
                    // 这一级分类下没有二级目录，直接播放一级目录下的视频
                    if (videoBean != null) {
                        curPlayVideoBean = videoBean;             // 当前 播放 视频bean
                        curModuleSection = datas.get(groupPosition);
                        curPlayVideoTitle = "第" + NumberToWord.transfer(String.valueOf(datas.get(groupPosition).getSectionSort())) + "讲\t" + datas.get(groupPosition).getName();
                        playVideo();
                    } else {
                        showToast("没有视频地址");
                    }
                } else {
                    if (menuList.isGroupExpanded(groupPosition)) {
                        menuList.collapseGroupWithAnimation(groupPosition);
                    } else {
                        menuList.expandGroupWithAnimation(groupPosition);
                    }
                }
            }

            // 点击后收起分组
            @Override
            public void onGroupChildViewClicked(View view, int groupPosition, MSVideoBean msVideoBean, MSPapersBean msPapersBean) {
                // The group collapses first, whichever button was pressed.
                menuList.collapseGroupWithAnimation(groupPosition);
                int id = view.getId();
                // The right-hand button plays the section's video, and the left-hand button opens
                // the section's paper. A left tap with no paper bean does nothing.
                if (R.id.item_course_detail_right_menu == id) {
                    if (msVideoBean != null) {
                        curPlayVideoBean = msVideoBean;             // 当前 播放 视频bean
                        curModuleSection = datas.get(groupPosition);
                        curPlayVideoTitle = "第" + NumberToWord.transfer(String.valueOf(datas.get(groupPosition).getSectionSort())) + "讲\t" + datas.get(groupPosition).getName();
                        playVideo();
                    } else {
                        showToast("没有视频地址");
                    }
                } else if (R.id.item_course_detail_left_menu == id && msPapersBean != null) {
                    ModuleSection moduleSection = datas.get(groupPosition);
                    String homeworkId = moduleSection.getHomeworkId();
                    // A non-empty homework id means the paper was already answered, so the
                    // analysis page opens. Otherwise a student gets the answering page and a
                    // parent only gets a toast.
                    if (!TextUtils.isEmpty(homeworkId)) {
                        // 已经做过作业，直接返回展示页
                        String url = "https://h5.edu.example/h5/paper/analysis?openId=" + openId + "&answerid=" + homeworkId;
                        goToWebPaperTest(url);
                    } else {
                        if (!UserManager.getInstance().userIsParents()) {
                            // 没有做过作业，跳转网页，做作业
                            String url = "https://h5.edu.example/h5/paper?openId=" + openId + "&pid=" + msPapersBean.getPapersId() + "&submitType=1&studentSectionId=" + moduleSection.getStudentSectionId();
                            goToWebPaperTest(url);
                        } else {
                            showToast("学生未完成作业");
                        }
                    }
                }
            }

            // 点击后收起分组
            @Override
            public void onChildChildViewClicked(View view, int groupPosition, int childPosition, MSVideoBean videoBean) {
                // A child row's paper is tied to its video id, not to the section id.
                String homeworkId = videoBean.getHomeworkId();
                if (!TextUtils.isEmpty(homeworkId)) {
                    // 已经做过作业，直接返回展示页
                    String param = "?openId=" + openId + "&answerid=" + homeworkId;
                    String url = "https://h5.edu.example/h5/paper/analysis" + param;
                    goToWebPaperTest(url);
                } else {
                    if (UserManager.getInstance().userIsParents()) {
                        showToast("学生未完成作业");
                        return;
                    } else {
                        // 没有做过作业，跳转网页，做作业
                        String url = "https://h5.edu.example/h5/paper?openId=" + openId + "&pid=" + videoBean.getPapersId() + "&submitType=1&studentVideoId=" + videoBean.getStudentVideoId();
                        goToWebPaperTest(url);
                    }
                }
                // This collapse is reached only after a page opens. A parent viewing unanswered
                // homework returns above and leaves the group expanded.
                menuList.collapseGroupWithAnimation(groupPosition);
            }
        });
    }

    /**
     * This is the only way the web activity is opened here. The page address travels in the bundle
     * under the key web_url.
     */
    private void goToWebPaperTest(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        readyGo(WebActivity.class, bundle);
    }

    /**
     * Playback resumes before the refresh. For a live course the player first seeks to 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (js_courseType == 0) {
            ijk_video_view.seekTo(0);
        }
        ijk_video_view.resume();

        // The detail is fetched again on every resume. The list is therefore rebuilt after
        // returning from the paper page while the current selection is kept, and the homework
        // status shown stays current. A tier other than 2 or 3 loads nothing.
        if (js_courseTier == 2) {
            presenter.getCourseDetailTier2(String.valueOf(js_studentCourseId));
        } else if (js_courseTier == 3) {
            presenter.getCourseDetailTier3(String.valueOf(js_studentCourseId));
        }

    }

    /**
     * The back arrow closes the activity. The action button opens the test-paper screen with every
     * paper entry gathered from the latest response.
     */
    private void initTitleBar() {
        app_title_layout = findViewById(R.id.app_title_layout);
        TextView app_title_text = (TextView) findViewById(R.id.app_title_text);
        TextView app_title_action = (TextView) findViewById(R.id.app_title_action);
        app_title_text.setText("课程详情");
        app_title_action.setText("测试卷");
        app_title_action.setTextSize(13);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.app_title_test);
        // setCompoundDrawables draws a drawable only at the bounds it already has. Without this
        // line the icon above the text would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        app_title_action.setCompoundDrawables(null, drawable, null, null);

        findViewById(R.id.app_title_back).setOnClickListener(v -> finish());
        app_title_action.setOnClickListener(v -> {
            // Before the first response testPapers is null, and after a response with no papers it
            // is empty. Both cases give the toast.
            if (testPapers != null && testPapers.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("KEY_TO_PAPER_BUNDLE", testPapers);
                readyGo(TestPaperActivity.class, bundle);
            } else {
                showToast("暂时没有相关测试卷内容！");
            }
        });
    }


    /**
     * The native player libraries load first. If that throws, the activity finishes before any
     * view is looked up, and ijk_video_view stays null.
     */
    private void initIjkVideoPlay() {
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Exception e) {
            e.printStackTrace();
            showToast("播放器初始化异常，请稍后重试，" + e.getMessage());
            this.finish();
            return;
        }
        ijk_anchor_layout = (RelativeLayout) findViewById(R.id.ijk_anchor_layout);
        head_course_title = (TextView) findViewById(R.id.head_course_title);
        // A tap on the player area starts the chosen video. When nothing is chosen, as when the
        // first section has not started, it only shows a toast.
        ijk_anchor_layout.setOnClickListener(v -> {
            if (curPlayVideoBean != null) {
                playVideo();
            } else {
                showToast("今日课程未开始");
            }
        });
        // Outline clipping needs API 21, so older devices show the placeholder with square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.ijk_video_placeholder).setOutlineProvider(new RoundCornerViewProvider(50));
            findViewById(R.id.ijk_video_placeholder).setClipToOutline(true);
        }
        ijk_anchor_layout.setPadding(32, 32, 32, 0);
        ijk_video_view = (IjkVideoView) findViewById(R.id.ijk_video_view);
        // The controller is built with an extra label only for live courses, type 0.
        if (js_courseType == 0) {
            ijkMediaController = new IjkMediaController(this, "直播");
        } else {
            ijkMediaController = new IjkMediaController(this);
        }
        ijk_video_view.setMediaController(ijkMediaController);
        // A tap on a clarity option passes that option's text back to the controller so it can
        // redraw its clarity choices.
        ijkMediaController.setOnClarityClickListener(v -> {
            String content = ((TextView) v).getText().toString();
            ijkMediaController.refreshClarityLayout(content);
        });

        // 「下载」下载当前播放的视频
        ijkMediaController.setOnDownloadListener(v -> {
            // The task takes the current video's address and name together with the course, unit
            // and section names, the cover image and the section's sort. Both curPlayVideoBean and
            // curModuleSection are read here.
            TaskFileInfo fileInfo = new TaskFileInfo(curPlayVideoBean.getVideoUrl(), courseName, unitName, courseImg, curModuleSection.getName(), curModuleSection.getSectionSort(), curPlayVideoBean.getVideoName());
            Log.d(TAG, "download: " + fileInfo.toString());
            DownloadManager.getInstance().startDownTask(fileInfo);
        });
    }

    /**
     * The title bar and header are hidden in full screen and shown again when leaving it. The
     * player then gets the new configuration too.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ijk_video_view != null) {
            if (ijk_video_view.isFullScreen()) {
                head_course_title.setVisibility(View.GONE);
                app_title_layout.setVisibility(View.GONE);
                ijk_anchor_layout.setPadding(0, 0, 0, 0);
            } else {
                head_course_title.setVisibility(View.VISIBLE);
                app_title_layout.setVisibility(View.VISIBLE);
                ijk_anchor_layout.setPadding(32, 32, 32, 0);
            }
            ijk_video_view.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen the back key leaves full screen rather than the activity. The fullScreen
        // call switches the player back and the hidden views are restored.
        if (ijk_video_view.isFullScreen()) {
            head_course_title.setVisibility(View.VISIBLE);
            app_title_layout.setVisibility(View.VISIBLE);
            ijk_anchor_layout.setPadding(32, 32, 32, 0);
            ijk_video_view.fullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With no network the code only shows a toast. On Wi-Fi, or once mobile data is allowed, the
     * current video plays. Otherwise the user is asked first, and a confirm calls this method
     * again.
     */
    private void playVideo() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            showToast("网络不可用！");
        } else if (isAllow4GPlayVideo || NetUtils.isWifiConnected(mContext)) {
            head_course_title.setText(curPlayVideoTitle);
            ijk_video_view.setVideoPath(curPlayVideoBean.getVideoUrl());
            ijk_video_view.start();
            // The player area stops taking clicks once a video starts, so later changes come from
            // the list only.
            ijk_anchor_layout.setClickable(false);
            // The post runs after the start call has been queued. By then the controller's
            // play/pause button can show the playing state, and the placeholder over the player is
            // hidden.
            ijk_video_view.post(() -> {
                ijkMediaController.updatePausePlay();
                findViewById(R.id.ijk_video_placeholder).setVisibility(View.GONE);
            });
        } else {
            // 不是wifi 网络，提醒是否允许播放 4g 网络
            show4GPlayDialog();
        }

    }

    /**
     * 不是wifi 网络，提醒是否允许播放 4g 网络
     */
    private void show4GPlayDialog() {
        // The dialog is sized from the screen size. On a 1080×1920 screen the width is
        // 1080*540/720 = 810, the height is 1920*250/1080 = 444 and the offset is 1080*-100/720 =
        // -150.
        View dialogLogoutView = View.inflate(mContext, R.layout.dialog_mine, null);
        TextView tvMessage = ButterKnife.findById(dialogLogoutView, R.id.tv_message);
        TextView tvConfirm = ButterKnife.findById(dialogLogoutView, R.id.tv_confirm);
        TextView tvCancle = ButterKnife.findById(dialogLogoutView, R.id.tv_cancle);
        tvMessage.setText("是否允许移动网络下播放网络视频？");
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(dialogLogoutView);
        builder.setLayout(0, ScreenUtils.getScreenWidth(mContext) * -100 / 720);
        builder.setMeasure(ScreenUtils.getScreenWidth(mContext) * 540 / 720, ScreenUtils.getScreenHeight(mContext) * 250 / 1080);
        CustomDialog logoutDialog = builder.create();
        tvConfirm.setOnClickListener(v -> {
            // Playing resumes only through the confirm button, and the permission is recorded
            // before playVideo runs so that it passes the network check.
            isAllow4GPlayVideo = true;
            playVideo();
            logoutDialog.dismiss();
        });
        tvCancle.setOnClickListener(v -> {
            logoutDialog.dismiss();
        });

        logoutDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback stops after the base teardown. The null check covers a failed player setup.
        if (ijk_video_view != null) ijk_video_view.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here matches the resume call in onResume.
        ijk_video_view.pause();
    }

    /**
     * The presenter's error message is shown as it is, and the list is left unchanged.
     */
    @Override
    public void onFailure(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void finishView() {
        // The presenter is told that the view is going away.
        if (presenter != null) presenter.onViewDestory();
    }
}
