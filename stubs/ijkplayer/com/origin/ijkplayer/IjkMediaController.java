// Stand-in for the ijkplayer video player wrapper, written from the app's calls (plays through android.widget.VideoView).
package com.origin.ijkplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A bar of play/pause, title, clarity, download and full-screen buttons. */
public class IjkMediaController extends FrameLayout {
    private final TextView playButton;
    private final TextView clarityButton;
    private final TextView downloadButton;
    private IjkVideoView player;

    public IjkMediaController(Context context) {
        this(context, "");
    }

    public IjkMediaController(Context context, String title) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        playButton = button(bar, "播放", 0);
        playButton.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) player.pause(); else player.start();
            updatePausePlay();
        });
        button(bar, title, 1);
        clarityButton = button(bar, "标清", 0);
        downloadButton = button(bar, "下载", 0);
        button(bar, "全屏", 0).setOnClickListener(v -> {
            if (player != null) player.fullScreen();
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView button(LinearLayout bar, String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 16, 24, 16);
        bar.addView(view, new LinearLayout.LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    void setPlayer(IjkVideoView player) {
        this.player = player;
    }

    public void updatePausePlay() {
        playButton.setText(player != null && player.isPlaying() ? "暂停" : "播放");
    }

    /** Shows the clarity the user picked. */
    public void refreshClarityLayout(String clarity) {
        clarityButton.setText(clarity);
    }

    public void setOnClarityClickListener(OnClickListener listener) {
        clarityButton.setOnClickListener(listener);
    }

    public void setOnDownloadListener(OnClickListener listener) {
        downloadButton.setOnClickListener(listener);
    }
}
