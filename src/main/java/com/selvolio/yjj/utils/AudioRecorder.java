/*
 * Records microphone audio into one fixed file under external storage. start builds and starts a
 * new MediaRecorder, stop stops and releases it, and getAmplitude reads the level only while a
 * recorder exists. Calls are meant to pair as start, then stop.
 */
package com.selvolio.yjj.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 录音：写入 <sdcard>/voiceRecord/<name>.mp3
 */
public class AudioRecorder {
    private final String path;
    private MediaRecorder recorder;

    public AudioRecorder(String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "voiceRecord");
        path = new File(dir, fileName + ".mp3").getAbsolutePath();
    }

    public void start() throws IOException {
        // The directory and an empty file are created before prepare so that the output path
        // exists.
        new File(path).getParentFile().mkdirs();
        new File(path).createNewFile();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(path);
        recorder.prepare();
        recorder.start();
    }

    public void stop() {
        if (recorder == null) return;
        // stop throws a RuntimeException when it runs right after start with no audio captured.
        // The exception is logged and the recorder is still released.
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
    }

    /**
     * 当前音量振幅
     */
    public double getAmplitude() {
        // getMaxAmplitude returns the peak since the previous call, so each poll resets it. The
        // value is 0 when no recorder exists.
        return recorder != null ? recorder.getMaxAmplitude() : 0;
    }
}
