/*
 * Wraps one MediaPlayer that loads a URL asynchronously and tracks readiness with a flag set in
 * the prepared callback. Until loading finishes, play, pause, stop and the duration do nothing or
 * return 0. The duration goes to an attached TextView after both setTextView and preparation have
 * happened, in either order. After stop, playUrl must run again before play, and after release the
 * player cannot be used.
 */
package com.selvolio.yjj.utils;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.selvolio.yjj.view.widgets.TimerTextView;

import java.io.IOException;

/**
 * 音频播放：playUrl 只加载，play/pause/stop 控制播放；时长以秒计
 */
public class Player {
    private final MediaPlayer mediaPlayer;
    /**
     * Guards every MediaPlayer call that is illegal before preparation.
     */
    private boolean prepared;
    private TextView textView;

    public Player(MediaPlayer.OnCompletionListener listener) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            showDuration();
        });
    }

    public void playUrl(String url) {
        // Cleared before reset so that a prepared flag left over from the previous source cannot
        // start playback during the load.
        prepared = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        if (prepared) mediaPlayer.start();
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void stop() {
        if (prepared) {
            // Stopping returns the MediaPlayer to a state that needs preparing again, so the flag
            // is cleared.
            mediaPlayer.stop();
            prepared = false;
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void release() {
        prepared = false;
        mediaPlayer.release();
    }

    public int getDuration() {
        // Rounds milliseconds up to whole seconds: 1000 gives 1 and 1001 gives 2. A stream of
        // unknown length (-1) gives 0.
        return prepared ? (mediaPlayer.getDuration() + 999) / 1000 : 0;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        if (prepared) showDuration();
    }

    private void showDuration() {
        if (textView == null) return;
        int seconds = getDuration();
        // A TimerTextView also receives the seconds through setTimes before its text is set.
        if (textView instanceof TimerTextView) {
            ((TimerTextView) textView).setTimes(seconds);
        }
        // Shown with two apostrophes as the seconds mark, for example 7''.
        textView.setText(seconds + "''");
    }
}
