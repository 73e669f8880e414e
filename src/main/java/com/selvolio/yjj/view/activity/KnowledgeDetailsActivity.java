/*
 * Loads one knowledge item's details and shows its name plus an inline player for its first video.
 * initViewsAndEvents builds the request from the intent codes and the user's grade and sends it to
 * the presenter. The answer arrives in onGetKnowledgeDetailsSuccess, which fills the text, sets
 * VIDEO_URL and posts setVideoAreaSize to size the frame and load the path. The play overlay
 * starts playback, and the lifecycle methods save and restore the position. The video view's
 * callbacks and the back key switch the frame between fullscreen and the height kept in
 * cachedHeight.
 */
package com.selvolio.yjj.view.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.KnowledgeDetailsBody;
import com.selvolio.yjj.modle.entity.res.KnowledgeDetailsEntity;
import com.selvolio.yjj.modle.entity.res.KnowledgesEntity;
import com.selvolio.yjj.presenter.impl.KnowledgePresenterImpl;
import com.selvolio.yjj.presenter.inf.KnowledgePresenter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.KnowledgeView;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeDetailsActivity extends BaseActivity implements KnowledgeView, UniversalVideoView.VideoViewCallback {


    @BindView(R.id.video_layout)
    FrameLayout mVideoLayout;
    @BindView(R.id.videoView)
    UniversalVideoView mVideoView;
    @BindView(R.id.media_controller)
    UniversalMediaController mMediaController;
    @BindView(R.id.video_play)
    RelativeLayout video_play;
    @BindView(R.id.knowledge_details_top)
    RelativeLayout knowledge_details_top;
    @BindView(R.id.knowledge_details_bottom)
    LinearLayout knowledge_details_bottom;
    @BindView(R.id.knowledge_details_content)
    TextView knowledge_details_content;
    @BindView(R.id.knowledge_details_btn)
    TextView knowledge_details_btn;
    @BindView(R.id.knowledge_content)
    TextView knowledge_content;


    /**
     * Codes read from the launching intent; they go into the request body and again into the query
     * of the web page opened from the details button.
     */
    private String subjectCode;
    private String bookTypeCode;
    private String knowledgeCode;

    /**
     * Empty until the details response supplies a video; onResume uses that emptiness to skip
     * reloading the player before then.
     */
    private String VIDEO_URL = "";

    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    /**
     * Saved in onPause only while the video is playing, and restored by onResume only when greater
     * than zero.
     */
    private int mSeekPosition;
    /**
     * Height of the non-fullscreen video area, set in setVideoAreaSize and restored by
     * onScaleChange when leaving fullscreen.
     */
    private int cachedHeight;
    /**
     * Mirrors the video view's last scale callback, so onBackPressed can leave fullscreen instead
     * of closing the screen.
     */
    private boolean isFullscreen;


    private KnowledgePresenter mKnowledgePresenter;
    /**
     * Response list; only element 0 is ever read, both for display and for the web page link.
     */
    private List<KnowledgeDetailsEntity> entity;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_knowledge_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // Results of the request below come back through the KnowledgeView methods of this
        // activity.
        mKnowledgePresenter = new KnowledgePresenterImpl(this,this);

        subjectCode = getIntent().getStringExtra("KEY_SUBJECT_CODE");

        bookTypeCode = getIntent().getStringExtra("KEY_BOOKTYPE_CODE");

        knowledgeCode = getIntent().getStringExtra("KEY_KNOWLEDGE_CODE");

        // The request takes a list of knowledge codes; this screen always asks for exactly one.
        List<String> list = new ArrayList<>();
        list.add(knowledgeCode);
        KnowledgeDetailsBody body;
        // Parents use the selected child's grade and other users their own; onClick makes the same
        // choice when it builds the web link.
        if (UserManager.getInstance().userIsParents()){
            body = new KnowledgeDetailsBody( UserManager.getInstance().getSelectedChildInfo().getGradeCode(), subjectCode, bookTypeCode, list);
        }else{
            body = new KnowledgeDetailsBody( UserManager.getInstance().getUserInfo().getGradeCode(), subjectCode, bookTypeCode, list);
        }

        mKnowledgePresenter.getKnowledgesDetails(body);

        // The controller stays disabled until onStart, which runs when playback begins, enables
        // it.
        mMediaController.setEnabled(false);

        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoViewCallback(this);



        /**
         * 播放键
         */
        video_play.setOnClickListener(new View.OnClickListener() {
            // Tapping the overlay starts playback and hides the overlay; a path exists only after
            // setVideoAreaSize has run for a response with a video.
            @Override
            public void onClick(View v) {

                mVideoView.start();
                video_play.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onGetKnowledgeFailure(int code, String message) {

    }

    @Override
    public void onGetKnowledgeSuccess(KnowledgesEntity entity) {

    }

    @Override
    public void onGetKnowledgeDetailsSuccess(List<KnowledgeDetailsEntity> entity) {
        // Kept for onClick, which reads the first video's id when the details button is pressed.
        this.entity = entity;

        mVideoLayout.setVisibility(View.VISIBLE);
        knowledge_details_btn.setVisibility(View.VISIBLE);
        knowledge_details_content.setText(entity.get(0).getKnowledgeName());

        // With no video, the video area, name and button are all hidden and VIDEO_URL stays empty,
        // so onResume never loads a path.
        if (entity.get(0).getResourceVideoList() == null || entity.get(0).getResourceVideoList().size() == 0){

            mVideoLayout.setVisibility(View.GONE);
            knowledge_details_content.setVisibility(View.GONE);
            knowledge_details_btn.setVisibility(View.GONE);
        }else{
            // Only the first video of the first entry is used.
            VIDEO_URL = entity.get(0).getResourceVideoList().get(0).getVideoUrl();
            mMediaController.setTitle(entity.get(0).getResourceVideoList().get(0).getVideoName());
            setVideoAreaSize();
        }


    }

    @OnClick({R.id.back,R.id.knowledge_details_btn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;

            // The button is visible only when the first entry has a video, which the id lookup
            // below relies on.
            case R.id.knowledge_details_btn:

                // The query carries the open id, the first video's id, the subject, the grade and
                // the book type; for parents the open id and grade belong to the selected child.
                String url;
                if (UserManager.getInstance().userIsParents()){
                    url = "http://h5.example/h5/paper/video/accord?openId=" + UserManager.getInstance().getSelectedChildOpenId() + "&videoIds=" + entity.get(0).getResourceVideoList().get(0).getId() + "&subjectCode=" + subjectCode + "&gradeCode=" + UserManager.getInstance().getSelectedChildInfo().getGradeCode() + "&bookTypeCode=" + bookTypeCode;
                }else{
                    url = "http://h5.example/h5/paper/video/accord?openId=" + UserManager.getInstance().getOpenId() + "&videoIds=" + entity.get(0).getResourceVideoList().get(0).getId() + "&subjectCode=" + subjectCode + "&gradeCode=" + UserManager.getInstance().getUserInfo().getGradeCode() + "&bookTypeCode=" + bookTypeCode;
                }

                // WebActivity receives the page address under the "web_url" key.
                Bundle bundle = new Bundle();
                bundle.putString("web_url",url);
                readyGo(WebActivity.class,bundle);
                break;
        }
    }


    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
            knowledge_details_top.setVisibility(View.GONE);
            knowledge_details_bottom.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.cachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);
            knowledge_details_top.setVisibility(View.VISIBLE);
            knowledge_details_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        // Enables the controller that initViewsAndEvents disabled, now that playback has actually
        // started.
        mMediaController.setEnabled(true);

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }


    private void setVideoAreaSize() {
        // post runs after the frame is laid out, so getWidth returns the measured width instead of
        // 0.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                cachedHeight = getWindowManager()
                        .getDefaultDisplay().getHeight()/3;
                // video area keeps a 720:405 aspect ratio
                cachedHeight = (int) (width * 405f / 720f);
                // For a 1080-pixel width this gives (int) 607.5 = 607 pixels; the frame keeps the
                // full width at that height.
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                // The path is set only after sizing, so the video loads into its final frame.
                mVideoView.setVideoPath(VIDEO_URL);
                mVideoView.requestFocus();



            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Before the response arrives nothing is reloaded; afterwards the path is set again and
        // playback jumps to the saved position.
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
        // The position is saved only while playing, so a video that was already paused keeps the
        // earlier saved position.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            // remember position and pause playback
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only leaves fullscreen; otherwise the activity finishes and playback
        // is stopped.
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
            mVideoView.stopPlayback();
        }
    }

    public static final int FALGTEST_OF_FAKEVIDIEO = 0x0d;

}
