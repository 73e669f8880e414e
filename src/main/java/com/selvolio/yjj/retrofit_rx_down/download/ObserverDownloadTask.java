/*
 * Tracks one download's Rx stream and mirrors its lifecycle into the Hawk task store and the UI
 * listener. onSubscribe marks the task DOWNING and saves or updates its record. update() receives
 * byte progress and forwards it through a reused RefreshInfo. onNext marks the task FINISH and
 * onError marks it ERROR, and both first remove the task from DownloadManager. onStop disposes the
 * subscription and marks the task STOP. Because the listener is held softly, each callback checks
 * for it and logs as a background download when it is gone.
 */
package com.selvolio.yjj.retrofit_rx_down.download;

import android.util.Log;

import com.selvolio.yjj.retrofit_rx_down.Entitiy.DownloadTask;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.RefreshInfo;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskFileInfo;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskState;
import com.selvolio.yjj.retrofit_rx_down.listener.DownloadListener;
import com.selvolio.yjj.retrofit_rx_down.listener.DownloadProgressListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.SoftReference;

public class ObserverDownloadTask<T> implements Observer<T>, DownloadProgressListener {

    private final static String TAG = "download";
    private Disposable disposable;
    private TaskFileInfo taskFileInfo;
    /**
     * The soft reference lets the listener be reclaimed while the download continues, and
     * setDownloadListener can attach a new one later.
     */
    private SoftReference<DownloadListener> downloadListener;
    /**
     * One RefreshInfo, with its URL fixed here, is reused for every progress callback, so
     * listeners get the same object with new lengths each time.
     */
    private RefreshInfo refreshInfo;

    ObserverDownloadTask(DownloadTask downInfo, DownloadListener listener) {
        this.downloadListener = new SoftReference<>(listener);
        this.taskFileInfo = downInfo.getFileInfo();
        refreshInfo = new RefreshInfo();
        refreshInfo.url = taskFileInfo.getUrl();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        taskFileInfo.setState(TaskState.DOWNING);
        // Checking the store first keeps a restarted task for the same URL to one record instead
        // of adding a duplicate.
        TaskFileInfo queryInfo = HawkTaskDAO.queryBy(taskFileInfo.getUrl());
        if (queryInfo != null) {
            HawkTaskDAO.update(taskFileInfo);
        } else {
            HawkTaskDAO.save(taskFileInfo);
        }
        if (downloadListener.get() != null) {
            DownloadListener listener = downloadListener.get();
            listener.onRefresh(taskFileInfo.getUrl());
            Log.d(TAG, taskFileInfo.getSaveName() + " Observer -- onSubscribe -- " + Thread.currentThread().getName());
        } else {
            Log.d(TAG, taskFileInfo.getSaveName() + " 后台下载 -- onSubscribe -- " + Thread.currentThread().getName());
        }
    }

    @Override
    public void onNext(T t) {
        DownloadManager.getInstance().remove(taskFileInfo.getUrl());
        // A total length of 0 means the size was never learned from progress, so the finished
        // file's size on disk is used instead, taken from the stored record's save path or, if
        // there is no record, from this task's own path.
        if (taskFileInfo.getTotalLength() == 0) {
            TaskFileInfo fi = HawkTaskDAO.queryBy(taskFileInfo.getUrl());
            File file = new File((fi != null ? fi : taskFileInfo).getSavePath());
            if (file.exists() && file.isFile()) {
                taskFileInfo.setTotalLength(file.length());
            }
        }
        // Setting downed length to total length makes a finished task report full progress.
        taskFileInfo.setDownedLength(taskFileInfo.getTotalLength());
        taskFileInfo.setState(TaskState.FINISH);
        HawkTaskDAO.update(taskFileInfo);
        if (downloadListener.get() != null) {
            DownloadListener listener = downloadListener.get();
            listener.onRefresh(taskFileInfo.getUrl());

            Log.d(TAG, taskFileInfo.getSaveName() + " Observer -- onComplete -- " + taskFileInfo.getDownedLength() + " -- " + taskFileInfo.getTotalLength());
        } else {
            Log.d(TAG, taskFileInfo.getSaveName() + " 后台下载 -- onComplete -- " + taskFileInfo.getDownedLength() + " -- " + taskFileInfo.getTotalLength());
        }
    }


    /**
     * A stream error is stored as ERROR, so the record keeps its last downed length.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        DownloadManager.getInstance().remove(taskFileInfo.getUrl());
        taskFileInfo.setState(TaskState.ERROR);
        HawkTaskDAO.update(taskFileInfo);
        if (downloadListener.get() != null) {
            DownloadListener listener = downloadListener.get();
            listener.onRefresh(taskFileInfo.getUrl());
            Log.d(TAG, taskFileInfo.getSaveName() + " Observer -- onError" + e.getMessage() + " -- " + Thread.currentThread().getName());
        } else {
            Log.d(TAG, taskFileInfo.getSaveName() + " 后台下载 -- onError" + e.getMessage() + " -- " + Thread.currentThread().getName());
        }
    }

    /**
     * Completion is handled in onNext, which runs once for the single response body.
     */
    @Override
    public void onComplete() {
    }

    void onStop(){
        // disposable is still null if stop comes before subscription, and then only the stored
        // state changes.
        if (null!=disposable)
            disposable.dispose();
        taskFileInfo.setState(TaskState.STOP);
        HawkTaskDAO.update(taskFileInfo);
        if (downloadListener.get()!=null){
            DownloadListener listener = downloadListener.get();
            listener.onRefresh(taskFileInfo.getUrl());
            Log.d(TAG, taskFileInfo.getSaveName() + " Observer -- onStop -- " + Thread.currentThread().getName());
        }
    }

    @Override
    public void update(long read, long totalLength, boolean done) {
        TaskFileInfo info = taskFileInfo;
        // On a resumed download the response reports only the remaining bytes, so the part already
        // downloaded is added back. For example, a stored total of 1000 with a reported total of
        // 600 and 100 bytes read gives a downed length of 500.
        if (info.getTotalLength() > totalLength) {
            read = read + (info.getTotalLength() - totalLength);
        } else {
            // Otherwise the reported total becomes the task's total, which onNext later relies on.
            info.setTotalLength(totalLength);
        }
        info.setDownedLength(read);
        if (downloadListener.get() != null) {
            refreshInfo.readLength = read;
            refreshInfo.totalLength = info.getTotalLength();
            downloadListener.get().updateProgress(refreshInfo);
        }
    }

    void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = new SoftReference<DownloadListener>(downloadListener);
    }
}
