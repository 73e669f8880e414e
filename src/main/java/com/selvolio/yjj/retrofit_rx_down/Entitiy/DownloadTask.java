/*
 * Pairs one download's file record with the DownloadService built for its URL; the service stays
 * null until setService is called.
 */
package com.selvolio.yjj.retrofit_rx_down.Entitiy;

import com.selvolio.yjj.retrofit_rx_down.httpApi.DownloadService;

//下载的 bean
public class DownloadTask {
    private TaskFileInfo fileInfo;

    /**
     * Set by createDownTask from a client whose interceptor holds this task's observer.
     */
    private DownloadService service;

    public DownloadTask(TaskFileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public TaskFileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(TaskFileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public DownloadService getService() {
        return service;
    }

    public void setService(DownloadService service) {
        this.service = service;
    }

}
