/*
 * Lists the states of a download task, each paired with a fixed integer code.
 */
package com.selvolio.yjj.retrofit_rx_down.Entitiy;

/**
 * 下载任务状态，数值存入 TaskFileInfo
 */
public enum TaskState {
    /**
     * The codes run 0 to 5 in declaration order, so renumbering changes what stored codes mean.
     */
    START(0), DOWNING(1), STOP(2), ERROR(3), FINISH(4), WAITING(5);

    private final int state;

    TaskState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
