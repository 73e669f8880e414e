/*
 * Wraps a whole NoteStroke rather than a single point, plus the same int source tag; both fields
 * are assigned once in the constructor and exposed read-only.
 */
package com.selvolio.yjj.eventbus;

import com.newchinese.coolpensdk.entity.NoteStroke;

/**
 * 点阵笔 EventBus 事件
 */
public class OnStrokeCatchedEvent {
    private int fromType;
    private NoteStroke noteStroke;

    public OnStrokeCatchedEvent(int fromType, NoteStroke noteStroke) {
        this.fromType = fromType;
        this.noteStroke = noteStroke;
    }

    public int getFromType() {
        return fromType;
    }

    public NoteStroke getNoteStroke() {
        return noteStroke;
    }
}
