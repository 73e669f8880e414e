/*
 * Shows one topic's details and a video panel. initViewsAndEvents reads a solution id from the
 * intent and asks AnswerPresenterImpl for the answer details. The presenter calls back
 * onGetAnswerDetailsSuccess, which parses the first image string of the first question as
 * TopicEntity JSON and fills the stem text and the knowledge list. The video panel switches
 * between a fixed height (cachedHeight) and MATCH_PARENT. It saves the scroll offset when it grows
 * and restores that offset when it shrinks, using the shared fields isFullscreen, lastScrollY and
 * savedScrollY. onPause and onResume keep the playback position in mSeekPosition.
 */
package com.selvolio.yjj.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.selvolio.yjj.R;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.modle.entity.res.TopicEntity;
import com.selvolio.yjj.presenter.impl.AnswerPresenterImpl;
import com.selvolio.yjj.presenter.inf.AnswerPresenter;
import com.selvolio.yjj.utils.ScreenUtils;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.adapter.TopicKnowledgeAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.AnswerView;
import com.selvolio.yjj.view.widgets.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDeatilsActivity extends BaseActivity implements AnswerView, UniversalVideoView.VideoViewCallback {
    @BindView(R.id.topic_details_bg)
    LinearLayout topic_details_bg;
    @BindView(R.id.topic_details_name)
    TextView topic_details_name;
    @BindView(R.id.topic_list_recycler_view)
    RecyclerView topic_list_recycler_view;
    @BindView(R.id.topic_knowledge)
    TextView topic_knowledge;
    @BindView(R.id.video_layout)
    FrameLayout mVideoLayout;
    @BindView(R.id.videoView)
    UniversalVideoView mVideoView;
    @BindView(R.id.media_controller)
    UniversalMediaController mMediaController;
    @BindView(R.id.video_play)
    RelativeLayout video_play;
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    public static final int FALGTEST_OF_FAKEVIDIEO = 13;
    /**
     * Playback position in milliseconds, captured in onPause only while the video is playing. It
     * stays 0 otherwise, so onResume skips seeking.
     */
    private int mSeekPosition;
    /**
     * Normal height of the video area in pixels, set in setVideoAreaSize. The shrink paths in the
     * scale button and onBackPressed restore the layout to this height.
     */
    private int cachedHeight;
    private String VIDEO_URL = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    /**
     * True while the video area is at its normal height and false after it has been stretched to
     * MATCH_PARENT. The scale button and onBackPressed branch on it.
     */
    private boolean isFullscreen = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_deatils;
    }


    @Override
    protected void initViewsAndEvents() {
        // The solution id may be null if the caller sent no extra, and it is passed to the
        // presenter unchanged.
        solutionId = getIntent().getStringExtra("KEY_TOPIC_DETAILS");
        mAnswerPresenter = new AnswerPresenterImpl(this, this);
        mAnswerPresenter.getAnswerDetails(solutionId);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // With no navigation bar the window may extend past the screen edges. With a navigation
        // bar the flag is cleared so content is not drawn under it.
        if (!ScreenUtils.hasNavigationBar(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        mImmersionBar.transparentStatusBar().navigationBarColor(R.color.text_dark)
                .init();
        /**
         * 视频
         */
        mMediaController.setEnabled(false);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoViewCallback(this);
        setVideoAreaSize();
        video_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback and stretches the area in one tap. The scroll offset at that
                // moment is kept in savedScrollY so shrinking can return the user to the same
                // place.
                mVideoView.start();
                video_play.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = mVideoLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mVideoLayout.setLayoutParams(params);
                savedScrollY = lastScrollY;
                isFullscreen = false;
            }
        });
        scrollView = (ObservableScrollView) findViewById(R.id.sl);
        scrollView.smoothScrollTo(0, 20);
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Tracks the current offset continuously, because the click handlers need the
                // value at the moment the video is enlarged.
                lastScrollY = y;
            }
        });

        ImageButton mScaleButton = (ImageButton) mMediaController.findViewById(R.id.scale_button);
        mScaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle. When the area is at normal height it is enlarged and the
                // scroll offset is saved; otherwise it is shrunk back and the offset is restored.
                if (isFullscreen) {
                    ViewGroup.LayoutParams params = mVideoLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoLayout.setLayoutParams(params);
                    savedScrollY = lastScrollY;
                    isFullscreen = false;
                } else {
                    ViewGroup.LayoutParams params = mVideoLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = cachedHeight;
                    mVideoLayout.setLayoutParams(params);

                    final ScrollView sl = (ScrollView) findViewById(R.id.sl);
                    // The scroll is posted so it runs after the layout pass that applies the
                    // smaller height. Scrolling right away would be clamped to the enlarged
                    // content's bounds.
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
     * Butter Knife routes only R.id.back to this method. The other case runs only if a view with
     * topic_details_btn is passed in.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.topic_details_btn:
                // Opens TopicEavaluateActivity without any extras.
                Intent topicEavalua = new Intent(this, TopicEavaluateActivity.class);
                startActivity(topicEavalua);
                break;
        }
    }

    @Override
    public void onGetAnswerNumberSuccess(String entity) {

    }

    @Override
    public void onGetSendAnswerSuccess(String entity) {

    }

    @Override
    public void onGetAccountSuccess(BalanceEntity entity) {

    }

    @Override
    public void onGetAccountFailure(int code, String msg) {

    }

    @Override
    public void onGetIsSuseaccountSuccess(String success) {

    }

    @Override
    public void onGetIsSuseaccountFailure(int code, String msg) {

    }

    @Override
    public void onGetAnswerListSuccess(List<AnswerList> videoAnswerEntity) {

    }

    @Override
    public void onGetAnswerDateListSuccess(List<AnswerDateList> entity) {

    }

    @Override
    public void onGetAnswerDetailsSuccess(AnswerDetailsEntity entity) {
        // Requires at least one question with at least one image entry. Here that first image
        // string holds the topic as JSON rather than an image reference.
        TLog.e("题目", entity.getQuestions().get(0).getImages().get(0));
        TopicEntity topic = getTopicDetails(entity.getQuestions().get(0).getImages().get(0));
        topic_details_name.setText(StringUtil.trim(topic.getStem()));
        List<String> myStr = new ArrayList<String>();
        // split drops trailing empty strings, so "a@b@" gives [a, b] and "@@" gives an empty
        // array. An empty knowledges string still yields one empty item.
        String[] strs = topic.getKnowledges().split("@");
        if (strs == null || strs.length == 0) {
        } else {

            for (int i = 0; i < strs.length; i++) {
                myStr.add(strs[i]);
            }
        }
        // Only when no knowledge items remain are both the list and its heading hidden. The
        // adapter is still attached with the empty list.
        if (myStr.size() == 0) {
            topic_list_recycler_view.setVisibility(View.GONE);
            topic_knowledge.setVisibility(View.GONE);
        }
        TopicKnowledgeAdapter adapter = new TopicKnowledgeAdapter(this, myStr);
        topic_list_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        topic_list_recycler_view.setAdapter(adapter);


    }

    /**
     * Checks the string with JSONObject first, so malformed input lands in the catch block and the
     * method returns the empty default TopicEntity instead of throwing.
     */
    public static TopicEntity getTopicDetails(String result) {
        TopicEntity topic = new TopicEntity();
        try {
            JSONObject jsonObject = new JSONObject(result);
            Gson gson = new Gson();
            topic = gson.fromJson(jsonObject.toString(), new TypeToken<TopicEntity>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topic;
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {


    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        // Enables the controller that was disabled during setup, so controls respond only once
        // playback has started.
        mMediaController.setEnabled(true);
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    private void setVideoAreaSize() {
        // Runs after layout so getWidth returns the measured width rather than 0.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                cachedHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
                // The height is 1.3 times the width, for example width 1080 gives 1404 pixels.
                // This value is reused whenever the area shrinks back.
                cachedHeight = (int) (width * 1.3f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                mVideoView.setVideoPath(VIDEO_URL);
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the path again on every resume and seeks to the position saved in onPause, so
        // playback continues where it stopped.
        if (!TextUtils.isEmpty(VIDEO_URL)) {
            // 设置视频时，若有播放记录则跳转到对应的位置
            mVideoView.setVideoPath(VIDEO_URL);
            if (mSeekPosition > 0) {
                mVideoView.seekTo(mSeekPosition);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only when the video is playing, so a paused or idle video keeps
        // its earlier mSeekPosition.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // While enlarged, Back shrinks the video and restores the scroll offset instead of
        // leaving. Only at normal height does it finish the activity and stop playback.
        if (!isFullscreen) {
            ViewGroup.LayoutParams params = mVideoLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = cachedHeight;
            mVideoLayout.setLayoutParams(params);

            final ScrollView sl = (ScrollView) findViewById(R.id.sl);
            sl.post(new Runnable() {
                @Override
                public void run() {
                    sl.scrollTo(0, savedScrollY);
                }
            });
            isFullscreen = true;
        } else {
            super.onBackPressed();
            mVideoView.stopPlayback();
        }
    }

    private AnswerPresenter mAnswerPresenter;
    private String solutionId;
    /**
     * Updated by the scroll listener on every scroll change.
     */
    private int lastScrollY;
    /**
     * Snapshot of lastScrollY taken when the video is enlarged, and restored by the posted
     * scrollTo on shrink.
     */
    private int savedScrollY;
    private ObservableScrollView scrollView;
}
