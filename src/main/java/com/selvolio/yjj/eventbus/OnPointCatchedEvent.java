/*
 * Holds one NotePoint with an int source tag; the constructor is the only writer, so a reader gets
 * back exactly the pair it was built with.
 */
package com.selvolio.yjj.eventbus;

import com.newchinese.coolpensdk.entity.NotePoint;

/**
 * 点阵笔 EventBus 事件
 */
public class OnPointCatchedEvent {
    private int fromType;
    private NotePoint notePoint;

    public OnPointCatchedEvent(int fromType, NotePoint notePoint) {
        this.fromType = fromType;
        this.notePoint = notePoint;
    }

    public int getFromType() {
        return fromType;
    }

    public NotePoint getNotePoint() {
        return notePoint;
    }
}
