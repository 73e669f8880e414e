// Stand-in for the UniversalVideoView player library, written from the app's calls (plays through android.widget.VideoView).
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Play/pause, the title and the scale button (the app's id R.id.scale_button) along the bottom. */
public class UniversalMediaController extends FrameLayout {
    private final TextView playButton;
    private final TextView titleView;
    private final ImageButton scaleButton;
    private UniversalVideoView player;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar holds only the play/pause label, the title and the scale button; there is no
        // seek bar or time display as in the library's controller.
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        playButton = new TextView(context);
        playButton.setText("播放");
        playButton.setTextColor(Color.WHITE);
        playButton.setPadding(24, 16, 24, 16);
        playButton.setOnClickListener(v -> togglePlay());
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        scaleButton = new ImageButton(context);
        scaleButton.setId(com.selvolio.yjj.R.id.scale_button);
        scaleButton.setImageResource(android.R.drawable.ic_menu_crop);
        scaleButton.setOnClickListener(v -> {
            if (player != null) player.setFullscreen(!player.isFullscreen());
        });
        bar.addView(playButton);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(scaleButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    void setPlayer(UniversalVideoView player) {
        this.player = player;
    }

    private void togglePlay() {
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    void updatePausePlay() {
        playButton.setText(player != null && player.isPlaying() ? "暂停" : "播放");
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        playButton.setEnabled(enabled);
        scaleButton.setEnabled(enabled);
    }
}
