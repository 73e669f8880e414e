// Stand-in for the CoolPen Bluetooth smart-pen SDK (a device SDK), written from the app's calls.
package com.newchinese.coolpensdk.entity;

import java.util.List;

public class NoteStroke {
    private final List<NotePoint> notePointList;

    public NoteStroke(List<NotePoint> notePointList) {
        this.notePointList = notePointList;
    }

    public List<NotePoint> getNotePointList() {
        return notePointList;
    }

    @Override
    public String toString() {
        return "NoteStroke{points=" + notePointList.size() + "}";
    }
}
