/*
 * Shows a master switch and three category switches for message notifications, and keeps them in
 * step with the server. On start it asks the presenter for the signed-in user's settings, and the
 * presenter reports back through initMessage. initMessage stores the entity and sets each switch's
 * state, background and the visibility of the lower group. Each toggle builds a SetSendBody that
 * copies the stored flags, replaces the one that changed, and submits it. initSetSend then reloads
 * the settings, so the stored entity and the switches follow the server's answer rather than the
 * local toggle.
 */
package com.selvolio.yjj.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.req.SetSendBody;
import com.selvolio.yjj.modle.entity.res.MessageSetEntity;
import com.selvolio.yjj.presenter.impl.MessageSetPresenterImpl;
import com.selvolio.yjj.presenter.inf.MessageSetPresenter;
import com.selvolio.yjj.utils.TLog;
import com.selvolio.yjj.view.base.BaseActivity;
import com.selvolio.yjj.view.inf.MessageSetView;
import com.selvolio.yjj.view.widgets.SlideButton;

/**
 * 消息设置界面
 */
public class MessageSetActivity extends BaseActivity implements MessageSetView {
    @BindView(R.id.slidebutton)
    SlideButton slidebutton;
    @BindView(R.id.slidebutton1)
    SlideButton slidebutton1;
    @BindView(R.id.slidebutton2)
    SlideButton slidebutton2;
    @BindView(R.id.slidebutton3)
    SlideButton slidebutton3;
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;//总开关关的时候消失的三个开关
    /**
     * Created in initViewsAndEvents after the listeners are attached. Released in onDestroy.
     */
    private MessageSetPresenter  mMessageSetPresenter;
    /**
     * Stays null until initMessage runs, so the four listeners ignore a toggle fired before the
     * first load completes.
     */
    private  MessageSetEntity  msgSetEntity;//设置的总的赋值对象
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_set;
    }

    @Override
    protected void initViewsAndEvents() {
        // The listeners are attached before the presenter exists. This order works because each
        // listener returns at once until initMessage has set msgSetEntity, and initMessage can
        // only run after the presenter's first request.
        registerListener();
           mMessageSetPresenter = new MessageSetPresenterImpl(this, this);
        // The role code sent to getMessageSet is "2" for parents and "1" for everyone else.
        // initSetSend repeats this choice, so both places must change together.
        if(UserManager.getInstance().userIsParents()){
            mMessageSetPresenter.getMessageSet(UserManager.getInstance().getOpenId(), "2");//家长

        }else{
            mMessageSetPresenter.getMessageSet(UserManager.getInstance().getOpenId(), "1");//老师


        }




    }
    /**
     * Paints every switch with the on-state background, then gives each switch a listener. Each
     * listener changes exactly one argument of SetSendBody: the master switch changes the 1st,
     * slidebutton1 the 2nd, slidebutton2 the 3rd and slidebutton3 the 4th. The remaining arguments
     * are copied from msgSetEntity. For example, if the stored flags are (1,0,1,1) and
     * slidebutton1 is turned on, the body sent is (1,1,1,1, openId, isTeacher).
     */
    public void registerListener(){
        //初始化开启状态背景图片
        slidebutton.initBitmap(R.drawable.message_set_bg1);
        slidebutton1.initBitmap(R.drawable.message_set_bg1);
        slidebutton2.initBitmap(R.drawable.message_set_bg1);
        slidebutton3.initBitmap(R.drawable.message_set_bg1);
        slidebutton.setOnToggleStateChangedListener(new SlideButton.OnToggleStateChangedListener() {//第一个大的总开关
            @Override
            public void onToggleStateChanged(boolean state) {
                if (msgSetEntity == null) return;
                if (state){
                    TLog.e(TAG,"打开打开打开打开打开");
                            // msgSetEntity is not updated here. Until the reload finishes, a
                            // second quick toggle on another switch still copies the old value of
                            // this flag.
                            SetSendBody  setSendBody = new SetSendBody(1,msgSetEntity.getIsSendCourse(),
                                    msgSetEntity.getIsSendSystem(),msgSetEntity.getIsSendStation(),msgSetEntity.getOpenId(),msgSetEntity.getIsTeacher());
                            mMessageSetPresenter.getSetSend(setSendBody);
                }else{
                    TLog.e(TAG,"关闭关闭关闭关闭关闭");
                    SetSendBody  setSendBody = new SetSendBody(0,msgSetEntity.getIsSendCourse(),
                            msgSetEntity.getIsSendSystem(),msgSetEntity.getIsSendStation(),msgSetEntity.getOpenId(),msgSetEntity.getIsTeacher());
                    mMessageSetPresenter.getSetSend(setSendBody);
                }
            }
        });
        slidebutton1.setOnToggleStateChangedListener(new SlideButton.OnToggleStateChangedListener() {
            @Override
            public void onToggleStateChanged(boolean state) {
                if (msgSetEntity == null) return;
                if (state){
                    TLog.e(TAG,"打开打开打开打开打开");
                    SetSendBody  setSendBody = new SetSendBody(msgSetEntity.getIsSend(),1,
                            msgSetEntity.getIsSendSystem(),msgSetEntity.getIsSendStation(),msgSetEntity.getOpenId(),msgSetEntity.getIsTeacher());
                    mMessageSetPresenter.getSetSend(setSendBody);
                }else{
                    TLog.e(TAG,"关闭关闭关闭关闭关闭");
                    SetSendBody  setSendBody = new SetSendBody(msgSetEntity.getIsSend(),0,
                            msgSetEntity.getIsSendSystem(),msgSetEntity.getIsSendStation(),msgSetEntity.getOpenId(),msgSetEntity.getIsTeacher());
                    mMessageSetPresenter.getSetSend(setSendBody);
                }
            }
        });
        slidebutton2.setOnToggleStateChangedListener(new SlideButton.OnToggleStateChangedListener() {
            @Override
            public void onToggleStateChanged(boolean state) {
                if (msgSetEntity == null) return;
                if (state){
                    TLog.e(TAG,"打开打开打开打开打开");
                    SetSendBody  setSendBody = new SetSendBody(msgSetEntity.getIsSend(),msgSetEntity.getIsSendCourse(),
                            1,msgSetEntity.getIsSendStation(),msgSetEntity.getOpenId(),msgSetEntity.getIsTeacher());
                    mMessageSetPresenter.getSetSend(setSendBody);
                }else{
                    TLog.e(TAG,"关闭关闭关闭关闭关闭");
                    SetSendBody  setSendBody = new SetSendBody(msgSetEntity.getIsSend(),msgSetEntity.getIsSendCourse(),
                            0,msgSetEntity.getIsSendStation(),msgSetEntity.getOpenId(),msgSetEntity.getIsTeacher());
                    mMessageSetPresenter.getSetSend(setSendBody);
                }
            }
        });
        slidebutton3.setOnToggleStateChangedListener(new SlideButton.OnToggleStateChangedListener() {
            @Override
            public void onToggleStateChanged(boolean state) {
                if (msgSetEntity == null) return;
                if (state){
                    TLog.e(TAG,"打开打开打开打开打开");
                    SetSendBody  setSendBody = new SetSendBody(msgSetEntity.getIsSend(),msgSetEntity.getIsSendCourse()
                            ,msgSetEntity.getIsSendSystem(),1,msgSetEntity.getOpenId(),msgSetEntity.getIsTeacher());
                    mMessageSetPresenter.getSetSend(setSendBody);
                }else{
                    TLog.e(TAG,"关闭关闭关闭关闭关闭");
                    SetSendBody  setSendBody = new SetSendBody(msgSetEntity.getIsSend(),msgSetEntity.getIsSendCourse()
                            ,msgSetEntity.getIsSendSystem(),0,msgSetEntity.getOpenId(),msgSetEntity.getIsTeacher());
                    mMessageSetPresenter.getSetSend(setSendBody);
                }
            }
        });
    }

    /**
     * The only bound click is the back view, and it closes the screen.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Treats 0 as off and any other value as on, for all four flags. It replaces msgSetEntity, so
     * the next toggle copies these values. It runs after the first load and again after every
     * reload triggered by initSetSend. Each switch is redrawn with invalidate after its bitmap and
     * state change.
     */
    @Override
    public void initMessage(MessageSetEntity response) {
        this.msgSetEntity = response;
       TLog.e("MessageSetActivity",response.getIsSend()+" "+response.getIsSendCourse()+"  "+
        response.getIsSendSystem()+"   "+response.getIsSendStation());
        // When the master flag is 0, the master switch shows the off background and the three
        // category switches are hidden. A value such as 1 shows them again.
        if(response.getIsSend()==0){  //开关关的话

                    slidebutton.setToggleState(false);
                    slidebutton.initBitmap(R.drawable.message_set_bg2);//初始化关闭状态背景图片
                      linear_bottom.setVisibility(View.GONE);
                    slidebutton.invalidate();
        }else{//弹出来的话
            slidebutton.setToggleState(true);
            slidebutton.initBitmap(R.drawable.message_set_bg1);
            linear_bottom.setVisibility(View.VISIBLE);
            slidebutton.invalidate();
        }
        if(response.getIsSendCourse()==0){  //开关关的话
            slidebutton1.initBitmap(R.drawable.message_set_bg2);//初始化关闭状态背景图片
            slidebutton1.setToggleState(false);
            slidebutton1.invalidate();
        }else{//弹出来的话
            slidebutton1.initBitmap(R.drawable.message_set_bg1);
            slidebutton1.setToggleState(true);
            slidebutton1.invalidate();

        }
        if(response.getIsSendSystem()==0){  //开关关的话
            slidebutton2.initBitmap(R.drawable.message_set_bg2);//初始化关闭状态背景图片
            slidebutton2.setToggleState(false);
            slidebutton2.invalidate();
        }else{//弹出来的话
            slidebutton2.initBitmap(R.drawable.message_set_bg1);
            slidebutton2.setToggleState(true);
            slidebutton2.invalidate();
        }
        if(response.getIsSendStation()==0){  //开关关的话
            slidebutton3.initBitmap(R.drawable.message_set_bg2);//初始化关闭状态背景图片
            slidebutton3.setToggleState(false);
            slidebutton3.invalidate();
        }else{//弹出来的话
            slidebutton3.initBitmap(R.drawable.message_set_bg1);
            slidebutton3.setToggleState(true);
            slidebutton3.invalidate();
        }
    }

    @Override
    public void initSetSend(String response) {
        TLog.e("消息设置",response+"");
        if(UserManager.getInstance().userIsParents()){
            mMessageSetPresenter.getMessageSet(UserManager.getInstance().getOpenId(), "2");//家长

        }else{
            mMessageSetPresenter.getMessageSet(UserManager.getInstance().getOpenId(), "1");//老师

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessageSetPresenter != null) {
            mMessageSetPresenter.onViewDestory();
        }

    }
}
