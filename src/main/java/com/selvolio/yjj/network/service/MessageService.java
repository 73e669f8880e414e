/*
 * Message-centre endpoints, mostly keyed by openId and an isTeacher flag: unread counts, the
 * newest messages, paged lists per message type, read marking, bind confirmation and notification
 * settings. setRead's body type is nested in MessageListActivity, so this interface depends on
 * that view class.
 */
package com.selvolio.yjj.network.service;

import com.selvolio.yjj.modle.entity.req.ConfirmbindBody;
import com.selvolio.yjj.modle.entity.req.SetSendBody;
import com.selvolio.yjj.modle.entity.res.BaseResEntity;
import com.selvolio.yjj.modle.entity.res.MessageListEntity;
import com.selvolio.yjj.modle.entity.res.MessageListNextEntity;
import com.selvolio.yjj.modle.entity.res.MessageSetEntity;
import com.selvolio.yjj.view.activity.MessageListActivity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageService {
    /**
     * isTeacher is a String here but an int in getMsgList, so callers pass the same flag in two
     * forms.
     */
    @GET("/msg/msgcount")
    Observable<BaseResEntity<List<Integer>>> getMsgCount(@Query("openId") String openId, @Query("isTeacher") String isTeacher);

    @GET("/msg/newmsgs")
    Observable<BaseResEntity<List<MessageListEntity>>> getMessageList(@Query("openId") String openId, @Query("isTeacher") String isTeacher);

    @GET("/msg/getmsgset")
    Observable<BaseResEntity<MessageSetEntity>> getMsgSet(@Query("openId") String openId, @Query("isTeacher") String isTeacher);

    /**
     * Marks selected messages read by posting a body; getSetreadall marks everything with a GET
     * instead.
     */
    @POST("/msg/setread")
    Observable<BaseResEntity<String>> setRead(@Body MessageListActivity.Msgsetread body);

    @POST("/user/confirmbind")
    Observable<BaseResEntity<Integer>> setConfirmbind(@Body ConfirmbindBody body);

    @GET("/msg/setreadall")
    Observable<BaseResEntity<String>> getSetreadall(@Query("openId") String openId, @Query("isTeacher") String isTeacher);

    /**
     * msgType chooses which kind of message to list, and paging works as in the other list
     * endpoints.
     */
    @GET("/msg/msglist")
    Observable<BaseResEntity<MessageListNextEntity>> getMsgList(@Query("openId") String openId, @Query("msgType") int msgType,
                                                                @Query("isTeacher") int isTeacher, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Settings are written with a SetSendBody and read back through getMsgSet.
     */
    @POST("/msg/setsend")
    Observable<BaseResEntity<String>> setSend(@Body SetSendBody body);
}
