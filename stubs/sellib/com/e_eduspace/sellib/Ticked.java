// Stand-in for the Ticked pen-stroke answer recognition SDK (companion of the pen device SDK), written from the app's calls.
package com.e_eduspace.sellib;

import com.e_eduspace.sellib.entity.Question;
import com.e_eduspace.sellib.entity.TickedPoint;
import com.e_eduspace.sellib.entity.TickedStroke;
import com.e_eduspace.sellib.entity.TickedTag;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds which answer box of the paper each stroke ticks. The paper's data (as the printed paper's
 * file would hold it: [0] paper id, [1] questions JSON) reaches it through loadPaper; the app's
 * salt turns it into questions. onCompleted fires once every question has an answer.
 */
public class Ticked {
    private static String[] paper;

    private final Salt salt;
    private final Map<String, TickedTag> tags = new LinkedHashMap<>();
    private OnTickedListener listener;
    private long startTime;

    private Ticked(Salt salt) {
        this.salt = salt;
    }

    public static void loadPaper(String... strings) {
        paper = strings;
    }

    public void setOnTickedLisener(OnTickedListener listener) {
        this.listener = listener;
    }

    public void dispose(TickedStroke stroke) {
        if (listener == null) return;
        List<Question> questions = paper == null || salt == null ? null : salt.parse(paper);
        List<TickedPoint> points = stroke.getPointList();
        if (questions == null || points == null || points.isEmpty()) {
            listener.onError("无法识别: 没有试卷数据");
            return;
        }
        if (startTime == 0) startTime = System.currentTimeMillis();
        float x = 0, y = 0;
        for (TickedPoint point : points) {
            x += point.getX() / points.size();
            y += point.getY() / points.size();
        }
        for (Question question : questions) {
            if (question.getPageIndex() != stroke.getPageIndex() || question.getBoxes() == null) continue;
            for (Question.Box box : question.getBoxes()) {
                if (!box.contains(x, y)) continue;
                TickedTag tag = tags.get(question.getTitle());
                if (tag == null) {
                    tag = new TickedTag(question.getTitle(), question.getPageIndex());
                    tags.put(question.getTitle(), tag);
                }
                if (!tag.getAnswerList().contains(box.getAnswer())) tag.getAnswerList().add(box.getAnswer());
                listener.onTicked(tag);
                if (tags.size() >= questions.size()) {
                    listener.onCompleted(new ArrayList<>(tags.values()), System.currentTimeMillis() - startTime);
                }
                return;
            }
        }
        listener.onError("无法识别: 第" + stroke.getPageIndex() + "页没有勾选到答案");
    }

    public interface Salt {
        List<Question> parse(String[] strings);
    }

    public interface OnTickedListener {
        void onTicked(TickedTag tickedTag);

        void onError(String message);

        void onCompleted(List<TickedTag> tickedTags, long usedTime);
    }

    public static class Builder {
        private Salt salt;

        public Builder addSalt(Salt salt) {
            this.salt = salt;
            return this;
        }

        public Ticked build() {
            return new Ticked(salt);
        }
    }
}
