// Stand-in for the ijkplayer video player wrapper, written from the app's calls (plays through android.widget.VideoView).
package com.origin.ijkplayer;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RoundCornerViewProvider extends ViewOutlineProvider {
    private final int radius;

    public RoundCornerViewProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
