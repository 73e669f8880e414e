/*
 * Queues and runs resumable HTTP file downloads, starting at most two at once and parking the rest
 * in a waiting map. A start request goes through startDownTask to createDownTask. createDownTask
 * registers one observer per URL, builds a Retrofit service around it, then either calls startTask
 * or marks the task WAITING. startTask requests bytes from the saved offset, writeCaches appends
 * them to the save file on an IO thread, and the observer receives the result on the main thread.
 * The URL-keyed maps and the running count are shared by every start, stop, delete and remove
 * path, and the stop paths refill freed slots from the waiting map.
 */
package com.selvolio.yjj.retrofit_rx_down.download;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.selvolio.yjj.constant.App;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.DownloadTask;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskFileInfo;
import com.selvolio.yjj.retrofit_rx_down.Entitiy.TaskState;
import com.selvolio.yjj.retrofit_rx_down.httpApi.DownloadInterceptor;
import com.selvolio.yjj.retrofit_rx_down.httpApi.DownloadService;
import com.selvolio.yjj.retrofit_rx_down.listener.DownloadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 下载管理
 */
public class DownloadManager {
    /**
     * 3 << 20 bytes, that is 3 × 1,048,576 = 3,145,728 bytes; the multiplication binds before the
     * shift.
     */
    public static final long REFRESH_M_SIZE = (3 * 1 << 20);
    private static final String TAG = "download";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DownloadManager INSTANCE;
    /**
     * Upper bound on started tasks; any further request waits in allWaitingTasks.
     */
    private final static int MAX_LOADING_TASK = 2;

    /**
     * Passed to each new observer; registerListener and unRegisterListener also push changes to
     * observers already queued.
     */
    private DownloadListener listener;

    /**
     * Incremented every time startTask is called, and decremented only when a stopped or deleted
     * task was in DOWNING state.
     */
    private int cur_loading_task;   //正在下载的任务数目

    /**
     * key:url
     */
    private HashMap<String, DownloadTask> allDownloadTask;              // 下载任务列表
    /**
     * Holds tasks kept back because the running count reached the cap; they are drained in HashMap
     * iteration order, not request order.
     */
    private HashMap<String, DownloadTask> allWaitingTasks;              // 等待任务列表
    /**
     * Holds an entry for each task that createDownTask put into either branch, until a stop,
     * delete or remove takes it out. That is how a second start for the same URL is rejected.
     * startTask subscribes the entry for its URL, so the entry must be present first.
     */
    private HashMap<String, ObserverDownloadTask<TaskFileInfo>> observableTaskQueue; // 下载观察者队列

    /**
     * The status check below runs once per process, while every queue is still empty, so stored
     * DOWNING or WAITING records cannot match a live observer.
     */
    private DownloadManager() { // 单例模式
        //创建任务队列
        allDownloadTask = new HashMap<>();
        allWaitingTasks = new HashMap<>();
        observableTaskQueue = new HashMap<>();

        //初始化的时候首先检测是否还有没完成的任务
        //有的话改变状态
        checkTaskListStatus();
    }

    public void startDownTask(TaskFileInfo taskFileInfo) {
        // FINISH, DOWNING and WAITING records stop here with a toast; STOP, ERROR and START
        // records fall through and are restarted.
        TaskFileInfo query = HawkTaskDAO.queryBy(taskFileInfo.getUrl());
        if (query != null) {
            if (query.getState() == TaskState.FINISH) {
                Log.d(TAG, "startDownTask: 已完成下载");
                Toast.makeText(App.getInstance().getApplicationContext(), "已完成下载！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (query.getState() == TaskState.DOWNING || query.getState() == TaskState.WAITING) {
                Log.d(TAG, "startDownTask: 正在下载中");
                Toast.makeText(App.getInstance().getApplicationContext(), "正在下载中！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // New tasks are stored first because startDownTask(String) builds the task from the
            // stored record, not from this argument.
            taskFileInfo.setState(TaskState.START);
            HawkTaskDAO.save(taskFileInfo);
        }
        Toast.makeText(App.getInstance().getApplicationContext(), "已加入下载队列！", Toast.LENGTH_SHORT).show();
        startDownTask(taskFileInfo.getUrl());
    }

    /**
     * 开始下载任务  -- 首次请求的入口
     * 创建观察者，防止重复下载
     */
    public void startDownTask(String url) {
        TaskFileInfo query = HawkTaskDAO.queryBy(url);
        // A second finished check covers callers that enter here directly with a URL.
        if (query != null && query.getState() == TaskState.FINISH) {
            Log.d(TAG, "startDownTask: 已完成下载");
            return;
        }
        DownloadTask downloadTask;
        // Reusing the cached task keeps its download state; createDownTask builds the service for
        // the new observer.
        if (allDownloadTask.containsKey(url)) {     // 内存缓存
            downloadTask = allDownloadTask.get(url);
        } else {
            // With no cached task and no stored record there is nothing to build from, so the call
            // is ignored.
            if (query == null) {
                Log.d(TAG, "startDownTask: 该任务不存在");
                return;
            }
            downloadTask = new DownloadTask(query);       // 缓存为空，重新创建
        }

        createDownTask(downloadTask);
    }

    private void createDownTask(DownloadTask downloadTask) {
        TaskFileInfo taskFileInfo = downloadTask.getFileInfo();
        // A queued observer means the URL is already running or waiting, so a repeat request only
        // shows a toast.
        ObserverDownloadTask<TaskFileInfo> observer = observableTaskQueue.get(taskFileInfo.getUrl());
        if (observer != null) {
            Toast.makeText(App.getInstance().getApplicationContext(), "已经开始下载！", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "startDown: 已经开始下载！");
            return;
        }

        // 创建下载任务
        observer = new ObserverDownloadTask<>(downloadTask, listener);
        // Registered before startTask runs, because the subscription in startTask looks the
        // observer up by URL.
        observableTaskQueue.put(taskFileInfo.getUrl(), observer);

        //为当前观察者创建service
        DownloadInterceptor interceptor = new DownloadInterceptor(observer);
        DownloadService downloadService = createService(taskFileInfo.getUrl(), interceptor);
        downloadTask.setService(downloadService);
        if (!allDownloadTask.containsKey(taskFileInfo.getUrl())) {
            allDownloadTask.put(taskFileInfo.getUrl(), downloadTask);
        }

        // With two tasks already counted, a third request goes to the waiting branch: its state
        // becomes WAITING, the record is updated or saved, and the UI is asked to refresh.
        if (cur_loading_task < MAX_LOADING_TASK) {
            startTask(downloadTask);
            cur_loading_task++;
        } else {
                /* 添加到等待队列 */
            taskFileInfo.setState(TaskState.WAITING);   // 设置等待状态
            TaskFileInfo query = HawkTaskDAO.queryBy(taskFileInfo.getUrl());
            if (query != null) {
                HawkTaskDAO.update(taskFileInfo);
            } else {
                HawkTaskDAO.save(taskFileInfo);
            }

            allWaitingTasks.put(taskFileInfo.getUrl(), downloadTask);          // 添加到等待队列
            if (listener != null) {                                                         // 刷新UI
                listener.onRefresh(taskFileInfo.getUrl());
            }
        }
    }

    /**
     * 开始执行下载任务
     * 向head中写入Range的信息，表示请求的是哪一片段的数据，流信息正常后更新totalLength
     *
     * @param downloadTask
     */
    private void startTask(DownloadTask downloadTask) {
        TaskFileInfo taskFileInfo = downloadTask.getFileInfo();
        // Range "bytes=N-" asks for everything from the stored offset N: with 1000 bytes saved the
        // header is "bytes=1000-", and a fresh task sends "bytes=0-".
        downloadTask.getService().download("bytes=" + taskFileInfo.getDownedLength() + "-", taskFileInfo.getUrl())
                .subscribeOn(Schedulers.io())           //在IO线程进行下载
                .unsubscribeOn(Schedulers.io())
                .map(responseBody -> {
                    // Runs on the IO thread: the whole body is written to disk before the same
                    // TaskFileInfo is emitted. A failure rethrown by writeCaches reaches the
                    // observer as an error.
                    writeCaches(responseBody, new File(taskFileInfo.getSavePath()), taskFileInfo);
                    return taskFileInfo;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observableTaskQueue.get(taskFileInfo.getUrl()));  //在主线程更新ui
    }

    private DownloadService createService(String url, DownloadInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(6, TimeUnit.SECONDS);
        //添加拦截器，自定义ResponseBody，添加下载进度
        builder.addInterceptor(interceptor);
        // Retrofit needs a base URL, so the scheme and host are cut from the file URL; the full
        // URL is still handed to download as its second argument.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getBasUrl(url));

        return retrofitBuilder.build().create(DownloadService.class);
    }

    private String getBasUrl(String url) {
        String head = "";
        int index = url.indexOf("://");
        if (index != -1) {
            head = url.substring(0, index + 3);
            url = url.substring(index + 3);
        }
        index = url.indexOf("/");
        if (index != -1) {
            url = url.substring(0, index + 1);
        }
        return head + url;
    }

    /**
     * 停止任务
     * 所有停止建议使用该方法，点击事件中不要使用对象操作
     */
    public void stopDown(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (observableTaskQueue.containsKey(url)) {
            // Waiting tasks are dropped from the waiting map so they cannot be promoted later.
            if (allWaitingTasks.containsKey(url)) {
                allWaitingTasks.remove(url);
            }

            // Called before onStop and before the observer is removed, so it reads the state the
            // task had while running; only a DOWNING task frees a slot and promotes a waiting one.
            startOneWaitingTask(url); // 启动一个等待的任务

            ObserverDownloadTask<TaskFileInfo> observer = observableTaskQueue.get(url);
            observer.onStop(); //正常停止
            // 从观察者队列中删除
            observableTaskQueue.remove(url);
        }
    }

    public void stopDown(List<TaskFileInfo> list) {
        for (TaskFileInfo item : list) {
            String url = item.getUrl();
            if (observableTaskQueue.containsKey(url)) {
                if (allWaitingTasks.containsKey(url)) {
                    allWaitingTasks.remove(url);
                }
                // The slot is given back only for tasks that were running, because WAITING entries
                // never counted toward cur_loading_task.
                if (allDownloadTask.get(url).getFileInfo().getState() == TaskState.DOWNING) {
                    cur_loading_task--;
                }
                ObserverDownloadTask<TaskFileInfo> observer = observableTaskQueue.get(url);
                observer.onStop(); //先正常停止
                observableTaskQueue.remove(url);
            }
        }
        // Fills every freed slot after all stops: if two running tasks were stopped and three are
        // waiting, two start and one keeps waiting.
        while (cur_loading_task < MAX_LOADING_TASK && allWaitingTasks.size() > 0) {
            Set<String> keySet = allWaitingTasks.keySet();
            Iterator<String> iterator = keySet.iterator();
            String random = iterator.next();
            DownloadTask task = allWaitingTasks.remove(random);
            startTask(task);
            cur_loading_task++;     //下载中的任务数加一

            if (listener != null) {                                                         // 刷新UI
                listener.onRefresh("");
            }
        }
    }

    /**
     * 同时删除任务和文件  -- 单个删除
     *
     * @param url
     */
    public void delete(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only tasks with a stored record are deleted, and the stored save path decides which file
        // is removed.
        TaskFileInfo query = HawkTaskDAO.queryBy(url);
        if (query == null) {
            Log.d(TAG, "deleteFile: 数据库不存在该文件");       // 不存在的任务
            return;
        }

        // Stopping first frees the slot and detaches the observer before the cached task and the
        // file go.
        stopDown(url);  // 单个删除的情况下直接调用停止
        // The cache entry is removed only after stopDown, because the slot check in
        // startOneWaitingTask reads it.
        allDownloadTask.remove(url);

        deleteFile(new File(query.getSavePath()));
        HawkTaskDAO.delete(url);
    }

    /**
     * 同时删除任务和文件  -- 多个删除
     *
     * @param list 要删除文件的urlList
     */
    public void delete(List<String> list) {
        for (String item : list) {
            TaskFileInfo query = HawkTaskDAO.queryBy(item);
            if (query != null) {
                if (observableTaskQueue.containsKey(item)) {
                    if (allWaitingTasks.containsKey(item)) {
                        allWaitingTasks.remove(item);
                    }
                    // Same slot accounting as stopDown(List): only DOWNING tasks give back a slot.
                    if (allDownloadTask.get(item).getFileInfo().getState() == TaskState.DOWNING) {
                        cur_loading_task--;
                    }
                    ObserverDownloadTask<TaskFileInfo> observer = observableTaskQueue.get(item);
                    observer.onStop(); //先正常停止
                    observableTaskQueue.remove(item);
                }
                // Cache entry, file and record are removed even for tasks with no observer, such
                // as stopped or finished ones.
                allDownloadTask.remove(item);
                deleteFile(new File(query.getSavePath()));
                HawkTaskDAO.delete(item);
            } else {
                Log.d(TAG, "deleteFile: 数据库不存在该文件");
            }
        }
        // Promotion happens once, after the whole list, so slots freed by several deletions are
        // all refilled here.
        while (cur_loading_task < MAX_LOADING_TASK && allWaitingTasks.size() > 0) {
            Set<String> keySet = allWaitingTasks.keySet();
            Iterator<String> iterator = keySet.iterator();
            String random = iterator.next();
            DownloadTask task = allWaitingTasks.remove(random);
            startTask(task);
            cur_loading_task++;     //下载中的任务数加一

            if (listener != null) {                                                         // 刷新UI
                listener.onRefresh("");
            }
        }
    }

    /**
     * 删除指定的文件
     *
     * @param file
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            // Only regular files are deleted; a directory at the path is left in place.
            if (file.isFile()) {
                file.delete();
            }
        } else {
            Log.d(TAG, "deleteFile: 文件不存在");
        }
    }

    /**
     * 与停止下载不同，这里将删除对象
     */
    synchronized void remove(String url) {
        // Unlike stopDown, this does not call onStop. The cached task is removed last because
        // startOneWaitingTask looks it up to read the state.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (allWaitingTasks.containsKey(url)) { // 如果等待队列包含该URL，则移除
            allWaitingTasks.remove(url);
        }
        if (observableTaskQueue.containsKey(url)) {
            observableTaskQueue.remove(url);
        }
        startOneWaitingTask(url);

        if (allDownloadTask.containsKey(url)) {
            allDownloadTask.remove(url);
        }
    }

    /**
     * 开始一个新的下载任务
     * 下载中的任务数减一
     *
     * @param url
     */
    private void startOneWaitingTask(String url) {
        // A task that was not DOWNING never held a slot, so nothing is released or promoted. When
        // a slot is released, at most one waiting task is started.
        if (allDownloadTask.get(url).getFileInfo().getState() == TaskState.DOWNING) {
            cur_loading_task--;

            if (cur_loading_task < MAX_LOADING_TASK && allWaitingTasks.size() > 0) {          //如果正在下载的任务小于了最大数量
                Set<String> keySet = allWaitingTasks.keySet();
                Iterator<String> iterator = keySet.iterator();
                // Takes the first key in HashMap order, which need not be the oldest waiting task.
                String random = iterator.next();
                DownloadTask task = allWaitingTasks.remove(random);
                startTask(task);
                cur_loading_task++;     //下载中的任务数加一

                if (listener != null) {                                                         // 刷新UI
                    listener.onRefresh(url);
                }
            }
        }
    }

    /**
     * 如果bean的状态标志是loading，改为stop；等待中的改为start
     */
    private void checkTaskListStatus() {
        List<TaskFileInfo> fileInfoList = HawkTaskDAO.queryAll();
        // Every record is written back, including records whose state did not change.
        for (TaskFileInfo info : fileInfoList) {
            if (info.getState() == TaskState.DOWNING) {
                info.setState(TaskState.STOP);
            } else if (info.getState() == TaskState.WAITING) {
                info.setState(TaskState.START);
            }
            HawkTaskDAO.update(info);
        }
    }

    /**
     * 返回所有的下载文件信息
     */
    public List<TaskFileInfo> queryAll() {
        return HawkTaskDAO.queryAll();
    }


    public List<TaskFileInfo> queryBySectionSort(int sectionSort) {

        List<TaskFileInfo> fileInfoList = HawkTaskDAO.queryAll();

        List<TaskFileInfo> newList;

        // Streams need API 24, so older devices use the loop; both keep the records whose
        // sectionSort equals the argument, in stored order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {       // Android 7.0 - lambda
            newList = fileInfoList.stream().filter(item -> item.getSectionSort() == sectionSort).collect(Collectors.toList());
        } else {
            newList = new ArrayList<>();
            for (TaskFileInfo item : fileInfoList) {
                if (item.getSectionSort() == sectionSort) {
                    newList.add(item);
                }
            }
        }

        return newList;
    }

    /**
     * 注册/取消监听
     */
    public void registerListener(DownloadListener listener) {
        this.listener = listener;
        // Observers already queued hold their own listener reference, so the listener is replaced
        // on each of them as well.
        for (Map.Entry<String, ObserverDownloadTask<TaskFileInfo>> entry : observableTaskQueue.entrySet()) {
            ObserverDownloadTask<TaskFileInfo> tac = entry.getValue();
            tac.setDownloadListener(listener);
        }
    }

    public void unRegisterListener() {
        this.listener = null;
        // Clears the listener from queued observers too, so none keeps a reference to the old one.
        for (Map.Entry<String, ObserverDownloadTask<TaskFileInfo>> entry : observableTaskQueue.entrySet()) {
            ObserverDownloadTask<TaskFileInfo> tac = entry.getValue();
            tac.setDownloadListener(null);
        }
    }

    /**
     * 写值到本地
     *
     * @param response 服务器的响应
     * @param file     从我们自己存储中获取的文件
     */
    private void writeCaches(ResponseBody response, File file, TaskFileInfo taskFileInfo) {
        RandomAccessFile savedFile = null;
        InputStream is = null;
        try {
            // Creates the Downloads directory tree if needed before the file is opened.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // Zero total means a fresh download whose response is the whole file. Otherwise the
            // response holds only the rest, so 1000 saved bytes plus a 4000-byte body gives 5000.
            long allLength;
            //内容的总长度
            if (0 == taskFileInfo.getTotalLength()) {
                allLength = response.contentLength();
            } else {
                allLength = taskFileInfo.getDownedLength() + response.contentLength();
            }
            Log.d(TAG, "writeCaches: 写缓存 " + taskFileInfo.getUrl() + " -- allLength = " + allLength);
            // The total is set on the record fetched from HawkTaskDAO and saved back there.
            TaskFileInfo query = HawkTaskDAO.queryBy(taskFileInfo.getUrl());
            query.setTotalLength(allLength);
            HawkTaskDAO.update(query);
            is = response.byteStream();
            savedFile = new RandomAccessFile(file, "rw");
            byte[] b = new byte[1024];
            int len;
            // Seeking to the saved offset makes the new bytes continue the partial file instead of
            // overwriting its start.
            savedFile.seek(taskFileInfo.getDownedLength());
            // Copies 1024 bytes at a time until end of stream; downedLength is not advanced in
            // this loop.
            while ((len = is.read(b)) != -1) {
                savedFile.write(b, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping the failure in RuntimeException lets it leave the map lambda and reach the
            // observer's error path.
            throw new RuntimeException(e);
        } finally {
            // Both streams are closed whether copying finished or failed; errors on close are only
            // printed.
            try {
                if (is != null) {
                    is.close();
                }
                if (savedFile != null) {
                    savedFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 单例模式
     */
    public static DownloadManager getInstance() {
        // Double-checked locking: the lock is taken only while INSTANCE is null, and the second
        // check stops two threads from both constructing it.
        if (INSTANCE == null) {
            synchronized (DownloadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadManager();
                }
            }
        }
        return INSTANCE;
    }

}
