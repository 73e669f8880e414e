/*
 * Shows one answer's details. The answer id comes from the launching intent and is sent to the
 * presenter; onGetAnswerDetailsSuccess then fills in the question's image, text and optional audio
 * clip, and picks the teacher-answer, waiting or refused layout from the flow status. The audio
 * clip plays through Player, and each tap on its row also toggles a timer text and a frame
 * animation. The answer video plays in a UniversalVideoView inside mVideoLayout, which switches
 * between an inline height and full size, hiding or restoring three sibling sections and the
 * scroll position. A back press shrinks an enlarged video before it leaves, and onPause/onResume
 * save and restore the playback position.
 */
package com.selvolio.yjj.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.origin.ijkplayer.IjkMediaController;
import com.origin.ijkplayer.IjkVideoView;
import com.origin.ijkplayer.RoundCornerViewProvider;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.network.status.NetUtils;
import com.selvolio.yjj.presenter.impl.AnswerPresenterImpl;
import com.selvolio.yjj.presenter.inf.AnswerPresenter;
import com.selvolio.yjj.utils.Player;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.KnowledgeAdapter;
import com.selvolio.yjj.view.adapter.RecommendCourseAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.AnswerView;
import com.selvolio.yjj.view.widgets.CustomDialog;
import com.selvolio.yjj.view.widgets.ObservableScrollView;
import com.selvolio.yjj.view.widgets.TimerTextView;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AnswerDetailsActivity extends BaseActivity implements AnswerView, UniversalVideoView.VideoViewCallback {
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    /**
     * URL of the question's first audio clip, set in onGetAnswerDetailsSuccess. It stays empty if
     * the question has no usable audio. The completion listener loads it into the player again so
     * the clip can be replayed.
     */
    private String VideoPath = "";
    /**
     * First solve's video URL, set only when the flow status is 1. While it is empty, onResume
     * does not touch the video view.
     */
    private String VIDEO_URL = "";
    /**
     * Playback position saved by onPause only while the video is playing; onResume seeks to it
     * only when it is above 0.
     */
    private int mSeekPosition;
    public static final int FALGTEST_OF_FAKEVIDIEO = 13;
    private String answerId;
    @BindView(R.id.video_play)
    RelativeLayout video_play;
    @BindView(R.id.video_layout)
    FrameLayout mVideoLayout;
    @BindView(R.id.videoView)
    UniversalVideoView mVideoView;
    @BindView(R.id.media_controller)
    UniversalMediaController mMediaController;
    /**
     * 答案中的老师信息
     */
    @BindView(R.id.answer_details_teaPic)
    ImageView answer_details_teaPic;
    @BindView(R.id.answer_details_teaName)
    TextView answer_details_teaName;
    @BindView(R.id.answer_details_time)
    TextView answer_details_time;
    @BindView(R.id.answer_details_content)
    TextView answer_details_content;
    @BindView(R.id.answer_details_img)
    ImageView answer_details_img;
    @BindView(R.id.answer_details_recycler_view)
    RecyclerView answer_details_recycler_view;
    @BindView(R.id.answer_recommend_recycler_view)
    RecyclerView answer_recommend_recycler_view;
    @BindView(R.id.answer_details_teaContent)
    LinearLayout answer_details_teaContent;
    @BindView(R.id.answer_details_xian)
    View answer_details_xian;
    @BindView(R.id.answer_speak_anima)
    ImageView mAnswerSpeakAnima;
    @BindView(R.id.video_tv)
    TimerTextView mVideoTv;
    @BindView(R.id.video_l)
    RelativeLayout mVideoL;
    @BindView(R.id.answer_details_refuse_content)
    LinearLayout answer_details_refuse_content;
    @BindView(R.id.answer_details_wait)
    LinearLayout answer_details_wait;
    @BindView(R.id.answer_details_refuse)
    TextView answer_details_refuse;
    @BindView(R.id.answer_details_wait_img)
    ImageView answer_details_wait_img;
    @BindView(R.id.answer_details_wait_tv)
    TextView answer_details_wait_tv;

    /**
     * Presenter that loads the answer details. Of the AnswerView callbacks below, only
     * onGetAnswerDetailsSuccess does any work.
     */
    private AnswerPresenter mAnswerPresenter;

    /**
     * Replaced whenever the image resource is reset, so start and stop always act on the drawable
     * the ImageView currently shows.
     */
    private AnimationDrawable animationDrawable;
    private Player player;
    /**
     * True means the video frame is at its inline height (cachedHeight) with the is_show sections
     * visible; false means it is stretched to match parent. The scale button, the cover click and
     * onBackPressed read or flip it.
     */
    private boolean isFullscreen = true;
    /**
     * Scroll offset recorded when the video is enlarged and scrolled back to once it returns to
     * inline size.
     */
    private int savedScrollY;
    /**
     * Inline video height computed in setVideoAreaSize. It is 0 until that posted runnable has
     * run, so shrinking before then sets a height of 0.
     */
    private int cachedHeight;
    private ObservableScrollView scrollView;
    /**
     * Kept current by the scroll listener so that enlarging can record where the page was.
     */
    private int currentScrollY;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_answer_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // The extra is passed to the presenter as it is, including null if the intent lacks it.
        answerId = getIntent().getStringExtra("KEY_ANSWER_DETAILS");
        mAnswerPresenter = new AnswerPresenterImpl(this, this);
        mAnswerPresenter.getAnswerDetails(answerId);
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        RecommendCourseAdapter recommendCourseAdapter = new RecommendCourseAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        //设置占位动画
        mAnswerSpeakAnima.setImageResource(R.drawable.answer_details_video_anim);
        // The cast needs answer_details_video_anim to be a frame animation. Stopping it leaves a
        // still frame as the placeholder until the audio row is tapped.
        animationDrawable = (AnimationDrawable) mAnswerSpeakAnima.getDrawable();
        animationDrawable.stop();

        /**
         * 播放音频
         */
        player = new Player(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mVideoTv.stopRun();
                player.stop();
                // 播放按钮图片切换，走这里
                if (animationDrawable.isRunning()) {
                    mAnswerSpeakAnima.setImageResource(R.drawable.answer_details_video_anim);//重新绘制分帧动画需要
                    animationDrawable = (AnimationDrawable) mAnswerSpeakAnima.getDrawable();
                    animationDrawable.stop();
                }
                player.playUrl(VideoPath);
                player.setTextView(mVideoTv);
            }
        });

        answer_recommend_recycler_view.setLayoutManager(linearLayoutManager);
        answer_recommend_recycler_view.setAdapter(recommendCourseAdapter);

        /**
         * 设置视频
         */
        mMediaController.setEnabled(false);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoViewCallback(this);
        // Tapping the cover starts playback and enlarges the video at once, doing the same steps
        // as the scale button's enlarge branch. The current scroll offset is recorded so the page
        // can return there later.
        video_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoView.start();
                video_play.setVisibility(View.GONE);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                findViewById(R.id.is_show1).setVisibility(View.GONE);
                findViewById(R.id.is_show2).setVisibility(View.GONE);
                findViewById(R.id.is_show3).setVisibility(View.GONE);
                savedScrollY = currentScrollY;
                isFullscreen = false;
            }
        });

        scrollView = (ObservableScrollView) findViewById(R.id.sl);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                currentScrollY = y;
            }
        });
        // The scale button is looked up inside the media controller's own layout, not in the
        // activity layout.
        ImageButton mScaleButton = (ImageButton) mMediaController.findViewById(R.id.scale_button);
        mScaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the video is inline it is enlarged; otherwise it is returned to
                // cachedHeight and the hidden sections are shown again.
                if (isFullscreen) {
                    ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                    videoLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    videoLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    mVideoLayout.setLayoutParams(videoLayoutParams);
                    findViewById(R.id.is_show1).setVisibility(View.GONE);
                    findViewById(R.id.is_show2).setVisibility(View.GONE);
                    findViewById(R.id.is_show3).setVisibility(View.GONE);
                    savedScrollY = currentScrollY;
                    isFullscreen = false;
                } else {
                    ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                    videoLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    videoLayoutParams.height = cachedHeight;
                    mVideoLayout.setLayoutParams(videoLayoutParams);
                    findViewById(R.id.is_show1).setVisibility(View.VISIBLE);
                    findViewById(R.id.is_show2).setVisibility(View.VISIBLE);
                    findViewById(R.id.is_show3).setVisibility(View.VISIBLE);
                    final ScrollView sl = (ScrollView) findViewById(R.id.sl);
                    // The scroll is posted so it runs after the shown sections are laid out.
                    // Scrolling right away would be limited by the shorter content height.
                    sl.post(new Runnable() {
                        @Override
                        public void run() {
                            sl.scrollTo(0, savedScrollY);
                        }
                    });
                    isFullscreen = true;
                }
            }
        });
    }

    /**
     * The back button finishes the activity; the audio row toggles audio playback, the timer and
     * the animation.
     */
    @OnClick({R.id.back, R.id.video_l})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.video_l://音频动画
                // Player calls run on a new thread for each tap, and the thread reads the
                // play/pause state when it runs. The timer and animation below are toggled on the
                // UI thread from their own state, not from the player's.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            if (!player.isPlaying()) {
                                TLog.e(TAG, "播放");
                                player.play();
                            } else if (player.isPlaying()) {
                                player.pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                if (!mVideoTv.isRun()) {
                    mVideoTv.beginRun();//启动计时器
                } else if (mVideoTv.isRun()) {
                    mVideoTv.stopRun();//停止计时器
                }
                // 播放按钮图片切换，走这里
                if (!animationDrawable.isRunning()) {
                    mAnswerSpeakAnima.setImageResource(R.drawable.answer_details_video_anim);//重新绘制分帧动画需要
                    animationDrawable = (AnimationDrawable) mAnswerSpeakAnima.getDrawable();
                    animationDrawable.start();
                } else {
                    mAnswerSpeakAnima.setImageResource(R.drawable.answer_details_video_anim);//重新绘制分帧动画需要
                    animationDrawable = (AnimationDrawable) mAnswerSpeakAnima.getDrawable();
                    animationDrawable.stop();
                }
                break;
        }
    }

    @Override
    public void onGetIsSuseaccountFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onGetIsSuseaccountSuccess(String entity) {

    }

    @Override
    public void onGetAnswerNumberSuccess(String answerNumberEntity) {

    }

    @Override
    public void onGetSendAnswerSuccess(String s) {

    }

    @Override
    public void onGetAccountSuccess(BalanceEntity entity) {

    }

    @Override
    public void onGetAccountFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onGetAnswerListSuccess(List<AnswerList> s) {

    }

    @Override
    public void onGetAnswerDateListSuccess(List<AnswerDateList> s) {

    }

    /**
     * Reads the first question and its first image with get(0), so an empty questions or images
     * list throws before any view is updated.
     */
    @Override
    public void onGetAnswerDetailsSuccess(AnswerDetailsEntity answerDetailsEntity) {
        Uri uri = Uri.parse(answerDetailsEntity.getQuestions().get(0).getImages().get(0));
        answer_details_img.setImageURI(uri);
        // String concatenation shows a null description as the text "null" instead of failing.
        answer_details_content.setText("" + answerDetailsEntity.getQuestions().get(0).getDescription());
        // The audio row is shown only when the audio list is non-null and non-empty and its first
        // entry is non-empty. Otherwise mVideoL keeps its layout visibility.
        if (answerDetailsEntity.getQuestions().get(0).getAudios() != null && answerDetailsEntity.getQuestions().get(0).getAudios().size() != 0 && !TextUtils.isEmpty(answerDetailsEntity.getQuestions().get(0).getAudios().get(0))) {
            mVideoL.setVisibility(View.VISIBLE);
            VideoPath = answerDetailsEntity.getQuestions().get(0).getAudios().get(0);
            // The clip is loaded now so its duration can be read straight away. A duration of 0 is
            // shown as "1"; any other value is shown as it is.
            player.playUrl(VideoPath);
            player.setTextView(mVideoTv);
            if (player.getDuration() == 0) {
                mVideoTv.setText("1");
            } else {
                mVideoTv.setText("" + player.getDuration());
            }
        }
        // Status 1 shows the teacher's answer and video, 0 shows the waiting panel, and 4 shows
        // the waiting panel reused for a refusal. Any other value leaves every section as the
        // layout declares it.
        if (answerDetailsEntity.getFlowStatus() == 1) {
            answer_details_teaContent.setVisibility(View.VISIBLE);
            answer_details_xian.setVisibility(View.VISIBLE);
            mVideoLayout.setVisibility(View.VISIBLE);
            answer_details_wait.setVisibility(View.GONE);
            answer_details_refuse_content.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(answerDetailsEntity.getTeacherPic())) {
                Uri uri1 = Uri.parse(answerDetailsEntity.getTeacherPic());
                answer_details_teaPic.setImageURI(uri1);
            }
            answer_details_teaName.setText(answerDetailsEntity.getTeacherName());
            answer_details_time.setText(answerDetailsEntity.getReceiveTime());
            // Only the first solve is used. setVideoAreaSize loads this URL after the video frame
            // has a measured width.
            VIDEO_URL = answerDetailsEntity.getSolves().get(0).getVideoUrl();
            setVideoAreaSize();
            TLog.e("视频url", VIDEO_URL);
            KnowledgeAdapter adapter = new KnowledgeAdapter(this, answerDetailsEntity.getSolves().get(0).getKnowledge());
            answer_details_recycler_view.setLayoutManager(new LinearLayoutManager(this));
            answer_details_recycler_view.setAdapter(adapter);
        } else if (answerDetailsEntity.getFlowStatus() == 0) {
            answer_details_teaContent.setVisibility(View.GONE);
            answer_details_xian.setVisibility(View.GONE);
            mVideoLayout.setVisibility(View.GONE);
            answer_details_wait.setVisibility(View.VISIBLE);
            answer_details_refuse_content.setVisibility(View.GONE);
        } else if (answerDetailsEntity.getFlowStatus() == 4) {
            answer_details_teaContent.setVisibility(View.GONE);
            answer_details_xian.setVisibility(View.GONE);
            mVideoLayout.setVisibility(View.GONE);
            answer_details_wait.setVisibility(View.VISIBLE);
            answer_details_refuse_content.setVisibility(View.VISIBLE);
            answer_details_wait_tv.setText("老师拒接此单，再次答疑请重新发起...");
            answer_details_refuse.setText(answerDetailsEntity.getSolves().get(0).getDescription());
            answer_details_wait_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {

    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    /**
     * Enables the controls that initViewsAndEvents disabled, once playback has started.
     */
    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        mMediaController.setEnabled(true);
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    /**
     * 设置视频区域大小并加载视频
     */
    private void setVideoAreaSize() {
        mVideoLayout.post(new Runnable() {
            public void run() {
                int width = mVideoLayout.getWidth();
                int height = getWindowManager().getDefaultDisplay().getHeight() / 3;
                height = (int) (width * 1.3f);
                cachedHeight = height;
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = height;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                mVideoView.setVideoPath(VIDEO_URL);
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume VIDEO_URL is still empty. After the details have loaded, the path is
        // set again each time and the saved position restored if it is above 0.
        if (!TextUtils.isEmpty(VIDEO_URL)) {
            mVideoView.setVideoPath(VIDEO_URL);
            if (mSeekPosition > 0) {
                mVideoView.seekTo(mSeekPosition);
            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // A video that is already paused keeps the position saved earlier.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    /**
     * ijk视频播放
     */
    private IjkVideoView ijk_video_view;
    private IjkMediaController mIjkMediaController;
    private boolean isAllow4GPlayVideo;
    private RelativeLayout ijk_anchor_layout;
    private TextView head_course_title;

    /**
     * Loads the native player libraries. If an exception is thrown, it shows a toast and finishes
     * the activity before any view is set up.
     */
    private void checkInitIjkPlayer() {
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Exception e) {
            e.printStackTrace();
            showToast("播放器初始化异常，请稍后重试，" + e.getMessage());
            finish();
            return;
        }
        ijk_anchor_layout = findViewById(R.id.ijk_anchor_layout);
        head_course_title = findViewById(R.id.head_course_title);
        ijk_anchor_layout.setOnClickListener(view -> playVideo());
        // Outline clipping needs API 21; on older versions the placeholder keeps its square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.ijk_video_placeholder).setOutlineProvider(new RoundCornerViewProvider(50));
            findViewById(R.id.ijk_video_placeholder).setClipToOutline(true);
        }
        ijk_anchor_layout.setPadding(32, 32, 32, 0);

        ijk_video_view = findViewById(R.id.ijk_video_view);
        mIjkMediaController = new IjkMediaController(this);
        ijk_video_view.setMediaController(mIjkMediaController);
    }

    /**
     * With no network it shows a toast and stops. On a non-Wi-Fi connection it asks for consent
     * first, unless consent was already given; otherwise it starts VideoPath in the ijk view.
     */
    private void playVideo() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            showToast("网络不可用！");
            return;
        }
        if (!isAllow4GPlayVideo && !NetUtils.isWifiConnected(mContext)) {
            show4GPlayDialog();
        } else {
            ijk_video_view.setVideoPath(VideoPath);
            ijk_video_view.start();
            // The anchor stops taking clicks once playback begins, so it cannot start the video a
            // second time.
            ijk_anchor_layout.setClickable(false);
            // Posted so the controller's play/pause state is refreshed and the placeholder hidden
            // after start has been issued.
            ijk_video_view.post(() -> {
                mIjkMediaController.updatePausePlay();
                findViewById(R.id.ijk_video_placeholder).setVisibility(View.GONE);
            });
        }
    }

    private void show4GPlayDialog() {
        View dialogLogoutView = View.inflate(mContext, R.layout.dialog_mine, null);//上下文与自定义布局
        TextView tvMessage = ButterKnife.findById(dialogLogoutView, R.id.tv_message);
        TextView tvConfirm = ButterKnife.findById(dialogLogoutView, R.id.tv_confirm);
        TextView tvCancle = ButterKnife.findById(dialogLogoutView, R.id.tv_cancle);
        tvMessage.setText("是否允许移动网络下播放网络视频？");
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(dialogLogoutView);//与布局连接
        // Offsets and size are scaled from a 720-wide, 1080-high base. For a 1080×1920 screen, y =
        // −150, width = 810 and height = 480000/1080 = 444 (integer division).
        builder.setLayout(0, ScreenUtils.getScreenWidth(mContext) * -100 / 720);//设置Dialog显示位置，xy  y为负数向上
        builder.setMeasure(ScreenUtils.getScreenWidth(mContext) * 540 / 720, ScreenUtils.getScreenHeight(mContext) * 250 / 1080);//自定义弹窗大小
        final CustomDialog logoutDialog = builder.create();//创建弹窗
        // The flag is set before playVideo is called, so that call passes the consent check. It
        // stays set for the life of this activity.
        tvConfirm.setOnClickListener(v -> {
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
        // Stops and releases the audio player; it is null only if initViewsAndEvents never ran.
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    @Override
    public void onBackPressed() {
        // An enlarged video is first shrunk to cachedHeight and the page scrolled back to
        // savedScrollY. Only a back press while the video is inline leaves the activity.
        if (!isFullscreen) {
            ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
            videoLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            videoLayoutParams.height = cachedHeight;
            mVideoLayout.setLayoutParams(videoLayoutParams);
            findViewById(R.id.is_show1).setVisibility(View.VISIBLE);
            findViewById(R.id.is_show2).setVisibility(View.VISIBLE);
            findViewById(R.id.is_show3).setVisibility(View.VISIBLE);
            final ScrollView sl = (ScrollView) findViewById(R.id.sl);
            sl.post(new Runnable() {
                @Override
                public void run() {
                    sl.scrollTo(0, savedScrollY);
                }
            });
            isFullscreen = true;
        } else {
            // Video playback is stopped after the default back handling has finished the activity.
            super.onBackPressed();
            mVideoView.stopPlayback();
        }

    }

}
