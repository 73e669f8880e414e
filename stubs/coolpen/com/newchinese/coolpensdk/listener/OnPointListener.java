// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.listener;

import com.newchinese.coolpensdk.entity.NotePoint;
import com.newchinese.coolpensdk.entity.NoteStroke;

public interface OnPointListener {
    void onStrokeCached(int fromType, NoteStroke noteStroke);

    void onPointCatched(int fromType, NotePoint notePoint);

    void onPageIndexChanged(int fromType, NotePoint notePoint);
}
