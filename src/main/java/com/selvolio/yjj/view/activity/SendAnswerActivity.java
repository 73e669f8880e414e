/*
 * Collects a question to send: a typed description, a chosen subject, a photo and an optional
 * press-to-talk voice recording, then uploads the media to UpYun and submits the question. Setup
 * loads the subject list for the student's grade, shows the photo passed in the launching intent,
 * and wires the hold-to-record and playback views. A recording lives on external storage under
 * voiceRecord, named by VideoPath, which also serves as the flag for whether audio will be sent.
 * Sending runs UploadVideoTask first when there is audio; it then starts UploadTask for the photo,
 * and UploadTask builds a SendAnswerBody and hands it to AnswerPresenter, whose success callback
 * opens the answer list.
 */
package com.selvolio.yjj.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.Constant;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.SendAnswerBody;
import com.selvolio.yjj.modle.entity.res.AnswerDateList;
import com.selvolio.yjj.modle.entity.res.AnswerDetailsEntity;
import com.selvolio.yjj.modle.entity.res.AnswerList;
import com.selvolio.yjj.modle.entity.res.BalanceEntity;
import com.selvolio.yjj.modle.entity.res.SubjectEntity;
import com.selvolio.yjj.presenter.impl.AnswerPresenterImpl;
import com.selvolio.yjj.presenter.impl.GetSubjectPresenterImpl;
import com.selvolio.yjj.presenter.inf.AnswerPresenter;
import com.selvolio.yjj.presenter.inf.GetSubjectPresenter;
import com.selvolio.yjj.utils.AudioRecorder;
import com.selvolio.yjj.utils.FileUtils;
import com.selvolio.yjj.utils.ImageUtil;
import com.selvolio.yjj.utils.Player;
import com.selvolio.yjj.utils.RequestPermissionUtil;
import com.selvolio.yjj.utils.StringUtil;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.utils.UpYunUtils;
import com.selvolio.yjj.utils.Uploader;
import com.selvolio.yjj.view.adapter.SendAnswerAdapter;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.AnswerView;
import com.selvolio.yjj.view.inf.GetSubjectView;
import com.selvolio.yjj.view.widgets.TimerTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * desc:发送答疑界面
 */

public class SendAnswerActivity extends BaseActivity implements AnswerView, GetSubjectView {
    @BindView(R.id.send_answer_input)
    EditText send_answer_input;
    @BindView(R.id.send_answer_recycler_view)
    RecyclerView send_answer_recycler_view;
    @BindView(R.id.send_answer_photo)
    ImageView send_answer_photo;
    @BindView(R.id.send_answer_btn)
    TextView send_answer_btn;
    /**
     * Created in initViewsAndEvents; it submits the finished SendAnswerBody, and its callbacks
     * come back through the AnswerView methods below.
     */
    private AnswerPresenter mAnswerPresenter;
    private GetSubjectPresenter mGetSubjectPresenter;
    @BindView(R.id.chat_mic_image)
    ImageView mChatMicImage;
    @BindView(R.id.chat_recording_hint)
    TextView mChatRecordingHint;
    @BindView(R.id.chat_recording_container)
    RelativeLayout mChatRecordingContainer;
    @BindView(R.id.answer_speak_anima)
    ImageView mAnswerSpeakAnima;
    @BindView(R.id.video_tv)
    TimerTextView mVideoTv;
    @BindView(R.id.video_del)
    ImageView mVideoDel;
    @BindView(R.id.video_l)
    RelativeLayout mVideoL;
    @BindView(R.id.answer_speak)
    LinearLayout mAnswerSpeak;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    private AnimationDrawable animationDrawable;
    /**
     * Plays back the last recording in the preview bar. It is built in initViewsAndEvents and set
     * to null in onDestroy.
     */
    private Player player;
    private AudioRecorder mAudioRecorder;
    /**
     * Runs recordThread, which polls the recorder's amplitude while recordState is RECORD_ON.
     */
    private Thread mRecordThread;
    /**
     * Written by the polling thread every 150 ms with the recorder's latest amplitude.
     */
    private double voiceValue = 0.0;
    private static final int RECORD_ON = 1;
    private static final int RECORD_OFF = 0;
    /**
     * Holds RECORD_ON or RECORD_OFF. The touch listener and startRecord switch it, and the polling
     * loop exits once it is no longer RECORD_ON.
     */
    private int recordState = 0;                    //录音状态
    /**
     * Base name of the current recording. The file sits at external storage + "/voiceRecord/" +
     * VideoPath + ".mp3". It is null when there is no recording, and the send button uses that to
     * skip the audio upload.
     */
    private String VideoPath = null;

    /**
     * Empty until setSelectSubjectCode is called. The send button refuses to submit while it is
     * empty.
     */
    private String selectSubjectCode = "";

    public String getSelectSubjectCode() {
        return selectSubjectCode;
    }

    public void setSelectSubjectCode(String selectSubjectCode) {
        this.selectSubjectCode = selectSubjectCode;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_send_answer;
    }

    @Override
    protected void initViewsAndEvents() {
        mAnswerPresenter = new AnswerPresenterImpl(this,this);
        mGetSubjectPresenter = new GetSubjectPresenterImpl(this);
        // Parents ask for subjects of the selected child's grade, and any other user asks for
        // their own grade. The result arrives in getSubjectRes.
        if(UserManager.getInstance().userIsParents()) {
            mGetSubjectPresenter.getSubject(UserManager.getInstance().getSelectedChildInfo().getGradeCode());
        } else {
            mGetSubjectPresenter.getSubject(UserManager.getInstance().getUserInfo().getGradeCode());
        }

        mAnswerSpeakAnima.setImageResource(R.drawable.answer_details_video_anim);
        // Kept in a field so the click handlers can check isRunning and start or stop the same
        // instance that is on screen.
        animationDrawable = (AnimationDrawable) mAnswerSpeakAnima.getDrawable();
        animationDrawable.stop();
        // The hold-to-record gesture is handled entirely by PressToSpeakListen.
        mAnswerSpeak.setOnTouchListener(new PressToSpeakListen());

        mVideoL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Play and pause are called off the main thread. An exception from the player is
                // only logged, so the timer and animation below still toggle.
                new Thread(new Runnable() {
                    @Override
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
                // The timer and the animation each flip on their own state rather than the
                // player's. They stay in step with playback only as long as every start and stop
                // goes through these handlers.
                if (!mVideoTv.isRun()) {
                    mVideoTv.beginRun();
                } else if (mVideoTv.isRun()) {
                    mVideoTv.stopRun();
                }

                if (!animationDrawable.isRunning()) {
                    // Both branches reload the drawable from the resource before starting or
                    // stopping it, so animationDrawable always refers to the drawable currently
                    // displayed.
                    mAnswerSpeakAnima.setImageResource(R.drawable.answer_details_video_anim);
                    animationDrawable = (AnimationDrawable) mAnswerSpeakAnima.getDrawable();
                    animationDrawable.start();
                } else {
                    mAnswerSpeakAnima.setImageResource(R.drawable.answer_details_video_anim);
                    animationDrawable = (AnimationDrawable) mAnswerSpeakAnima.getDrawable();
                    animationDrawable.stop();
                }
            }
        });
        mVideoDel = (ImageView) findViewById(R.id.video_del);
        mVideoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Discarding a recording stops playback, resets the preview bar, and brings the
                // press-to-talk button back.
                player.stop();
                if (animationDrawable.isRunning()) {
                    mAnswerSpeakAnima.setImageResource(R.drawable.answer_details_video_anim);
                    animationDrawable = (AnimationDrawable) mAnswerSpeakAnima.getDrawable();
                    animationDrawable.stop();
                }
                mVideoTv.stopRun();
                mVideoL.setVisibility(View.GONE);
                mVideoDel.setVisibility(View.GONE);
                mAnswerSpeak.setVisibility(View.VISIBLE);

                File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/voiceRecord");
                // Deletes every file in the voiceRecord folder, not just the current recording.
                // Clearing VideoPath then makes a later send skip the audio upload.
                deleteAllFiles(fileDir);
                VideoPath = null;
            }
        });

        // Runs when playback reaches the end. It resets the timer and animation, then hands the
        // same file path back to playUrl and rebinds mVideoTv, so the preview stays tied to this
        // recording.
        player = new Player(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mVideoTv.stopRun();
                player.stop();
                if (animationDrawable.isRunning()) {
                    mAnswerSpeakAnima.setImageResource(R.drawable.answer_details_video_anim);
                    animationDrawable = (AnimationDrawable) mAnswerSpeakAnima.getDrawable();
                    animationDrawable.stop();
                }
                player.playUrl(Environment.getExternalStorageDirectory().getAbsolutePath() + "/voiceRecord/" + VideoPath + ".mp3");
                player.setTextView(mVideoTv);
            }
        });

        // Photo path passed by the launching screen. BitmapFactory.decodeFile returns null when
        // the path is missing or cannot be decoded, which leaves the photo view with no bitmap.
        fileName = getIntent().getStringExtra("fileName");
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap img = BitmapFactory.decodeFile(fileName, options);
        send_answer_photo.setImageBitmap(img);
    }

    @Override
    public void onGetIsSuseaccountFailure(int errorCode, String msg) {
        // Logs a failure from the presenter and removes the loading overlay shown by the send
        // button.
        TLog.e("发送答疑",msg);
        hideFullScreenLoading();
    }

    @Override
    public void onGetIsSuseaccountSuccess(String entity) {

    }

    @Override
    public void onGetAnswerNumberSuccess(String entity) {

    }

    @Override
    public void onGetSendAnswerSuccess(String entity) {
        TLog.e(TAG,"发送答疑" + entity);
        // The presenter reports success as the string "1". On success the user goes to
        // AnswerListActivity and this screen closes; any other value shows a failure toast and the
        // user stays here.
        if (entity.equals("1")) {
            Intent answerDetails = new Intent(SendAnswerActivity.this, AnswerListActivity.class);
            startActivity(answerDetails);
            finish();
        } else {
            showToast("发送答疑失败");
        }
        // The overlay is hidden on either outcome of the submit call.
        hideFullScreenLoading();

    }

    @Override
    public void onGetAccountSuccess(BalanceEntity entity) {

    }

    @Override
    public void onGetAccountFailure(int errorCode, String msg) {

    }

    @Override
    public void onGetAnswerListSuccess(List<AnswerList> entity) {

    }

    @Override
    public void onGetAnswerDateListSuccess(List<AnswerDateList> entity) {

    }

    @Override
    public void onGetAnswerDetailsSuccess(AnswerDetailsEntity entity) {

    }

    @Override
    public void showViewToast(String msg) {

    }


    @Override
    public void getSubjectRes(List<SubjectEntity> subjectEntities) {
        // Fills a horizontal list with the subjects for the grade requested in initViewsAndEvents.
        SendAnswerAdapter sendAnswerAdapter = new SendAnswerAdapter(SendAnswerActivity.this, subjectEntities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SendAnswerActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        send_answer_recycler_view.setLayoutManager(linearLayoutManager);
        send_answer_recycler_view.setAdapter(sendAnswerAdapter);
    }

    @Override
    public void getSubjectResNoData() {

    }

    /**
     * 按住说话的触摸监听
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returned to the framework. Returning false on ACTION_DOWN means this view receives
            // no further events for that gesture.
            boolean isTouch = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Recording needs external storage. Without it the press is refused and
                    // nothing is recorded.
                    if (!StringUtil.isExitsSdcard()) {
                        Toast.makeText(SendAnswerActivity.this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    if (ContextCompat.checkSelfPermission(SendAnswerActivity.this,
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 has no case in onRequestPermissionsResult, so after the
                        // user grants the permission, recording starts only on the next press.
                        ActivityCompat.requestPermissions(SendAnswerActivity.this,
                                new String[]{Manifest.permission.RECORD_AUDIO},
                                1);
                    } else {
                        startRecord();
                        // Stops the enclosing ScrollView from intercepting the gesture, so a
                        // vertical drag reaches ACTION_MOVE and can cancel instead of scrolling.
                        scrollview.requestDisallowInterceptTouchEvent(true);
                        isTouch = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a release during an active recording is handled. The hint text decides
                    // the outcome: the cancel text means the recording is dropped, and anything
                    // else keeps it for preview.
                    if (recordState == RECORD_ON) {
                        if (mChatRecordingHint.getText().toString().equals("松开手指，取消发送")) {
                            // Setting recordState to RECORD_OFF before stopping also ends the
                            // polling loop at its next check. The interrupt wakes it from its 150
                            // ms sleep.
                            recordState = RECORD_OFF;
                            mChatRecordingContainer.setVisibility(View.GONE);
                            mVideoL.setVisibility(View.GONE);
                            mVideoDel.setVisibility(View.GONE);
                            mAnswerSpeak.setVisibility(View.VISIBLE);
                            mAudioRecorder.stop();
                            mRecordThread.interrupt();
                            VideoPath = null;
                        } else {
                            recordState = RECORD_OFF;
                            mChatRecordingContainer.setVisibility(View.GONE);
                            try {
                                mAudioRecorder.stop();
                                mRecordThread.interrupt();
                                // Keeps the recording. The preview bar and delete button replace
                                // the press-to-talk button, and the player is loaded with the file
                                // built from VideoPath.
                                mVideoL.setVisibility(View.VISIBLE);
                                player.playUrl(Environment.getExternalStorageDirectory().getAbsolutePath() + "/voiceRecord/" + VideoPath + ".mp3");
                                player.setTextView(mVideoTv);
                                mVideoDel.setVisibility(View.VISIBLE);
                                mAnswerSpeak.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    scrollview.requestDisallowInterceptTouchEvent(false);
                    isTouch = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Touch coordinates are relative to the pressed view, so a negative Y means
                    // the finger has slid above its top edge. The hint then shows the cancel text
                    // that ACTION_UP checks for.
                    if (event.getY() < 0) {
                        mChatRecordingHint.setText("手指上滑，取消发送");
                        mChatRecordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                        mChatRecordingHint.setText("松开手指，取消发送");
                    } else {
                        mChatRecordingHint.setBackgroundColor(Color.TRANSPARENT);
                        mChatRecordingHint.setText("手指上滑，取消录制");
                    }
                    scrollview.requestDisallowInterceptTouchEvent(true);
                    isTouch = true;
                    break;
                // Other actions, such as a cancelled gesture, hide the recording overlay and give
                // scrolling back to the ScrollView.
                default:
                    if (recordState == RECORD_ON) {
                        recordState = RECORD_OFF;
                        mAudioRecorder.stop();
                        mRecordThread.interrupt();
                        VideoPath = null;
                    }
                    mChatRecordingContainer.setVisibility(View.GONE);
                    scrollview.requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return isTouch;
        }
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        try {
            // The check prevents a second recorder from starting while one is already running.
            // Each new recording gets a fresh name from StringUtil.makeNumbers, which becomes the
            // file name used by the player and the uploader.
            if (recordState != RECORD_ON) {
                VideoPath = StringUtil.makeNumbers();
                mAudioRecorder = new AudioRecorder(VideoPath);
                mAudioRecorder.start();
                mRecordThread = new Thread(recordThread);
                mRecordThread.start();
                recordState = RECORD_ON;
                mChatRecordingContainer.setVisibility(View.VISIBLE);
                mChatRecordingHint.setText("手指上滑，取消录制");
                mChatRecordingHint.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLog.e(TAG, "录音失败" + "    " + e.toString());
            mChatRecordingContainer.setVisibility(View.GONE);
            showToast("录音失败，请检查权限！");
            // If starting fails, VideoPath is cleared so no audio file is expected when sending.
            VideoPath = null;
        }
    }

    /**
     * 子线程，录音时定时读取音量
     */
    private Runnable recordThread = new Runnable() {
        @Override
        public void run() {
            // Polls the recorder every 150 ms. Each amplitude reading is stored in voiceValue, and
            // a what = 0 message is posted to the main-thread handler.
            while (recordState == RECORD_ON) {
                try {
                    Thread.sleep(150);
                    voiceValue = mAudioRecorder.getAmplitude();
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 调用相机拍照
     */
    public void camera() {
        // Continues only when the helper returns true for CAMERA (request code 2) and then for
        // storage writes (request code 3). Those codes are the ones onRequestPermissionsResult
        // answers by calling camera() again.
        if (RequestPermissionUtil.getRequestPermissionUtilInstance().insertDummyContactWrapper(this,
                Manifest.permission.CAMERA, 2)) {
            if (RequestPermissionUtil.getRequestPermissionUtilInstance().insertDummyContactWrapper(SendAnswerActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);		//系统常量， 启动相机的关键
                // The camera app is told to write its picture to temp.jpg at the root of external
                // storage.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        "temp.jpg")));		//指定调用相机拍照后照片的储存路径
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * 监听动态权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            // After the camera permission is granted, storage permission is checked next (request
            // code 3) before the camera opens. That mirrors the order used in camera().
            case 2:
                try {
                    // An empty grantResults array, as when the request is interrupted, throws here
                    // and is caught by the outer try, so nothing happens.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 已授权
                        try {
                            if (RequestPermissionUtil.getRequestPermissionUtilInstance().insertDummyContactWrapper(SendAnswerActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, 3)) {
                                camera();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 3:
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 已授权
                        try {
                            camera();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }


    @OnClick({R.id.back, R.id.send_answer_btn, R.id.send_answer_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_answer_btn:
                // Sending needs a non-empty description and a selected subject; a toast covers
                // each missing piece. The photo path is not checked here.
                if (TextUtils.isEmpty(send_answer_input.getText().toString())) {
                    showToast("请输入问题描述");
                } else {
                    if (!TextUtils.isEmpty(selectSubjectCode)) {
                        showFullScreenLoading();
                        // With a recording, the audio upload runs first and starts the photo
                        // upload when it succeeds. Without one, only the photo is uploaded.
                        if (VideoPath != null) {
                            new UploadVideoTask().execute(Environment.getExternalStorageDirectory().getAbsolutePath() + "/voiceRecord/" + VideoPath + ".mp3");
                        } else {
                            new UploadTask().execute(fileName);
                        }

                    } else {
                        showToast("学科不能为空");
                    }
                }

                break;
            case R.id.send_answer_photo:
                // The picked photo comes back through onActivityResult with request code 0.
                Intent intent = new Intent(this, TakePhoteActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recordState == RECORD_ON) {
            recordState = RECORD_OFF;
            mAudioRecorder.stop();
            mRecordThread.interrupt();
        }
        // The player is stopped before being released here.
        player.stop();
        player.release();
        player = null;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Receives the what = 0 message that the polling thread posts every 150 ms while
            // recording.
            if (msg.what == 0) {

            }
        }
    };

    /**
     * 把这个文件夹下面所有文件及文件夹删除
     */
    private void deleteAllFiles(File root) {
        // For a plain file, listFiles returns null, so the recursive call below returns at once
        // and the file is then deleted. Folders are emptied first and then deleted. Failures to
        // delete are ignored.
        File files[] = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) {
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Local path of the photo to send. It is set from the launching intent and replaced whenever
     * TakePhoteActivity returns a new path.
     */
    String fileName = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // A null result, as when the user backs out of the picker, keeps the previous
                    // photo and path.
                    fileName = data.getStringExtra("fileName");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap img = BitmapFactory.decodeFile(fileName, options);
                    send_answer_photo.setImageBitmap(img);
                }
                break;
        }
    }

    /**
     * Public URLs of the uploaded photo and audio. resultVideoUrl stays null unless
     * UploadVideoTask succeeded in this screen.
     */
    String resultUrl;
    String resultVideoUrl;

    /**
     * Uploads the photo on a background thread. On success it builds and submits the question on
     * the main thread.
     */
    public class UploadTask extends AsyncTask<String, Void, String> {

        String path;

        @Override
        protected String doInBackground(String... params) {
            String BUCKET = "YOUR_UPYUN_BUCKET";             //又拍配置的bucket
            String PASSWORD = "YOUR_UPYUN_OPERATOR_PASSWORD";     //又拍bucket绑定的操作员密码
            String DIR = File.separator + "test";            //要保存到的目录
            path = params[0];
            long size = 0;
            try {
                // If reading the size fails, size stays 0 and the photo is uploaded without being
                // shrunk.
                size = FileUtils.getFileSizes(new File(path));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Photos over 102400 bytes (100 × 1024, i.e. 100 KiB) are re-saved through ImageUtil
            // and FileUtils, and the upload uses the returned path. A 250 000-byte photo is
            // re-saved; a 90 000-byte photo is sent as it is.
            if (size > 102400) {
                String morePath = FileUtils.saveBitmap(ImageUtil.getBitmapFromPath(path, SendAnswerActivity.this), path);
                path = morePath;
            }


            String url = null;
            try {
                // The remote name is DIR, a separator, a fresh name from StringUtil.makeNumbers,
                // then .jpg, so each send stores a new object under /test. The policy carries the
                // key, bucket and expiry, and the signature is taken over the policy joined to the
                // password with "&".
                String SAVE_KEY = DIR + File.separator + StringUtil.makeNumbers() + ".jpg";       //保存到upyun上的文件名
                String policy = UpYunUtils.makePolicy(SAVE_KEY, Constant.UPYUNM_EXPIRATION, BUCKET);
                String signature = UpYunUtils.signature(policy + "&" + PASSWORD);
                url = Uploader.upload(policy, signature, BUCKET, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when building the policy or the upload throws. onPostExecute then submits
            // nothing.
            return url;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                // The returned value is appended to the file host of the settings to form the image URL
                // stored in the request.
                resultUrl = getString(R.string.image_host) + result;
                SendAnswerBody answer = new SendAnswerBody();
                answer.setSolveName("name");
                // As when loading subjects, parents submit for the selected child (id and grade),
                // and any other user submits for themselves.
                if(UserManager.getInstance().userIsParents()) {
                    answer.setStudentId(UserManager.getInstance().getSelectedChildOpenId());
                } else {
                    answer.setStudentId(UserManager.getInstance().getOpenId());
                }
                answer.setSubjectCode(selectSubjectCode + "");
                if(UserManager.getInstance().userIsParents()) {
                    answer.setGradeCode(UserManager.getInstance().getSelectedChildInfo().getGradeCode());
                } else {
                    answer.setGradeCode(UserManager.getInstance().getUserInfo().getGradeCode());
                }
                answer.setDescription(send_answer_input.getText().toString());
                List<String> list_image = new ArrayList<>();
                // images and audios each always hold exactly one entry. An empty string stands in
                // when there is no URL, e.g. audios is [""] when no recording was uploaded.
                if (!TextUtils.isEmpty(resultUrl))
                    list_image.add(resultUrl);
                else
                    list_image.add("");
                answer.setImages(list_image);

                List<String> list_audio = new ArrayList<>();
                if (!TextUtils.isEmpty(resultVideoUrl))
                    list_audio.add(resultVideoUrl);
                else
                    list_audio.add("");
                answer.setAudios(list_audio);
                // The presenter's reply arrives in onGetSendAnswerSuccess or
                // onGetIsSuseaccountFailure.
                mAnswerPresenter.getSendAnswer(answer);
            } else {
                hideFullScreenLoading();
                showToast("发送答疑失败");
            }
        }
    }

    /**
     * Uploads the recording first; a successful upload then starts UploadTask for the photo, so
     * the question is submitted only after both uploads.
     */
    public class UploadVideoTask extends AsyncTask<String, Void, String> {

        String path;

        @Override
        protected String doInBackground(String... params) {
            String BUCKET = "YOUR_UPYUN_BUCKET";             //又拍配置的bucket
            String PASSWORD = "YOUR_UPYUN_OPERATOR_PASSWORD";     //又拍bucket绑定的操作员密码
            String DIR = File.separator + "test";            //要保存到的目录
            path = params[0];

            String url = null;
            try {
                // The remote name reuses VideoPath, so the object under /test carries the same
                // base name as the local .mp3.
                String SAVE_KEY = DIR + File.separator + VideoPath + ".mp3";       //保存到upyun上的文件名
                String policy = UpYunUtils.makePolicy(SAVE_KEY, Constant.UPYUNM_EXPIRATION, BUCKET);
                String signature = UpYunUtils.signature(policy + "&" + PASSWORD);
                url = Uploader.upload(policy, signature, BUCKET, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return url;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                // The photo upload starts only after the audio URL is stored, so UploadTask's
                // onPostExecute finds resultVideoUrl already set.
                resultVideoUrl = getString(R.string.image_host) + result;
                new UploadTask().execute(fileName);
            } else {
                hideFullScreenLoading();
                showToast("发送答疑失败");
            }
        }
    }
}
