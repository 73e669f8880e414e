/*
 * Singleton wrapper around a Paho MqttClient. It connects to the broker named in a string
 * resource, subscribes to one fixed topic, logs incoming messages and publishes pen strokes as
 * JSON. initMqtt must run first: it builds the client with the user code as client id, sets the
 * options, installs callbacks and starts connecting on a background thread. Until then, the
 * subscribe, unsubscribe and send methods do nothing. A lost connection restarts the same connect
 * loop, and logoutMeeting unsubscribes, disconnects, closes and clears the client.
 */
package com.selvolio.yjj.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selvolio.yjj.R;
import com.selvolio.yjj.constant.App;
import com.newchinese.coolpensdk.entity.NotePoint;
import com.newchinese.coolpensdk.entity.NoteStroke;
import com.selvolio.yjj.constant.UserManager;
import com.selvolio.yjj.modle.entity.res.TransportContent;
import com.selvolio.yjj.modle.entity.res.TranspotModel;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttUtil {

  private MqttClient client;
  private MqttConnectOptions options;

  private String transportTopic;
  private String[] subscribeTopics;
  private String[] unsubscribeTopics;
  private String userCode;
  private Gson gson ;
  private Context context;

  /**
   * The holder class is loaded only on the first getInstance call, so the single instance is
   * created lazily and once.
   */
  private static class SingleHolder {
    private static final MqttUtil INSTANCE = new MqttUtil();
  }

  private MqttUtil() {
  }

  public static MqttUtil getInstance() {
    return MqttUtil.SingleHolder.INSTANCE;
  }

  public void initMqtt(String userCode) {
    this.userCode = userCode;
    gson =new Gson();
    Log.e("test_mqtt",userCode+"开始初始化");
    // The same topic is used for the startup subscription, for logoutMeeting's unsubscribe and, as
    // a literal, for publishing.
    transportTopic ="edusky";
    subscribeTopics = new String[]{transportTopic};
    unsubscribeTopics = new String[]{transportTopic};
    try {
      String SERVER = App.getInstance().getString(R.string.mqtt_broker);
      // The user code is the MQTT client id, and MemoryPersistence keeps in-flight message state
      // only in process memory.
      client = new MqttClient(SERVER, userCode, new MemoryPersistence());
      options = new MqttConnectOptions();
      // A non-clean session asks the broker to keep this client id's subscriptions and queued
      // messages between connections.
      options.setCleanSession(false);
      // The values are in seconds. The 10 second timeout is also the delay startMqtt waits before
      // each reconnect attempt.
      options.setConnectionTimeout(10);
      options.setKeepAliveInterval(20);
      // The callback is installed before connecting, so messages that arrive right after the
      // subscription reach it.
      initListener();
      startMqtt();
    } catch (MqttException e) {
      e.printStackTrace();
    }
  }

  private void initListener() {
    client.setCallback(new MqttCallback() {
      @Override
      public void connectionLost(Throwable arg0) {
        Log.e("test_mqtt","connectionLost---Mqtt连接丢失");
        // Reconnection is done by hand here, by starting the connect-and-subscribe loop again.
        startMqtt();
      }

      @Override
      public void messageArrived(String topicName, MqttMessage mqttMessage) throws Exception {
        // The payload is treated as URL-encoded UTF-8 text and is only logged.
        String messageStr = URLDecoder.decode(mqttMessage.toString(),"UTF-8");
        Log.e("test_mqtt", "messageArrived---Mqtt收到消息"+topicName+":"+messageStr);
      }

      @Override
      public void deliveryComplete(IMqttDeliveryToken arg0) {
        Log.e("test_mqtt", "deliveryComplete---Mqtt传输完毕");
      }
    });
  }

  private void startMqtt() {
    // mqtt开始连接
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The null check lets the retry chain stop once logoutMeeting has cleared the client.
        if (client!=null) {
          try {
            client.connect(options);
            Log.e("test_mqtt", "mqtt连接成功");
            // 连接成功之后订阅话题
            int[] qos = new int[subscribeTopics.length];
            for (int i = 0; i < subscribeTopics.length; i++) {
              // Every topic is subscribed at QoS 0, as the array must run parallel to
              // subscribeTopics.
              qos[i] = 0;
            }
            // 订阅使用qos0，单条信息最多被发送一次。
            try {
              client.subscribe(subscribeTopics, qos);
              Log.e("test_mqtt", "mqtt订阅成功 -- " + subscribeTopics.toString());
            } catch (MqttException e) {
              Log.e("test_mqtt", "mqtt订阅失败");
              e.printStackTrace();
            }
          } catch (MqttException e) {
            e.printStackTrace();
            // Waits one connection timeout, then retries on a new thread until connect succeeds
            // or client is null.
            try {
              Thread.sleep(options.getConnectionTimeout() * 1000L);
            } catch (InterruptedException ie) {
              Thread.currentThread().interrupt();
              return;
            }
            startMqtt();
          }
        }
      }
    }).start();
  }


  /**
   * Subscribes one extra topic at QoS 0. It does nothing before initMqtt or after logout, and a
   * failure is only logged.
   */
  public void subscribeTopic(String subscribeTopics) {
    if(client!=null){
      try {
        client.subscribe(subscribeTopics, 0);
        Log.e("test_mqtt", "mqtt订阅成功:" + subscribeTopics);
      } catch (MqttException e) {
        Log.e("test_mqtt", "mqtt订阅失败:" + subscribeTopics);
        e.printStackTrace();
      }
    }
  }


  /**
   * Does nothing before initMqtt or after logout, and a failure is only logged.
   */
  public void unSubscribeTopic(String subscribeTopics) {
    if(client!=null){
      try {
        client.unsubscribe(subscribeTopics);
        Log.e("test_mqtt", "mqtt取消订阅成功:" + subscribeTopics);
      } catch (MqttException e) {
        Log.e("test_mqtt", "mqtt取消订阅失败:" + subscribeTopics);
        e.printStackTrace();
      }
    }
  }

  public void sendPointMessage(NoteStroke noteStroke) {
    if(client==null){
      Log.e("test_mqtt","未初始化client");
      return;
    }
    TranspotModel transpotModel = new TranspotModel();
    // The open id of the current user is sent as the join code with every stroke.
    transpotModel.setJoinCode(UserManager.getInstance().getOpenId());
    List<NotePoint> pointList = noteStroke.getNotePointList();
    List<String[]> transportContentList = new ArrayList<>();
    for (NotePoint notePoint : pointList){
      TransportContent transportContent = new TransportContent();
      transportContent.setChushiyali(notePoint.getFirstPress()+"");
      transportContent.setShijiyali(notePoint.getPress()+"");
      transportContent.setStr("");
      transportContent.setTime(notePoint.getTestTime()+"");
      transportContent.setX(notePoint.getPX()+"");
      transportContent.setY(notePoint.getPY()+"");
      // Each point is sent as five strings in the order x, y, time, first pressure, pressure.
      String[] pointData = new String[]{notePoint.getPX()+"", notePoint.getPY()+"",  notePoint.getTestTime()+"",
          notePoint.getFirstPress()+"", notePoint.getPress()+""};

      // The page is overwritten for every point, so the last point's page is sent, and an empty
      // stroke leaves it unset.
      transpotModel.setPage(notePoint.getPageIndex()+"");

      transportContentList.add(pointData);
    }
    transpotModel.setSendData(transportContentList);

    MqttMessage message = new MqttMessage();
    // QoS 0 with no retain sends each stroke at most once and does not keep it on the broker for
    // later subscribers.
    message.setQos(0);
    // The payload is this JSON string encoded with the platform default charset.
    String messageStr = gson.toJson(transpotModel,TranspotModel.class);
    Log.e("test_mqtt", "messageStr:"+messageStr);
    message.setPayload(messageStr.getBytes());
    message.setRetained(false);
    String topic = "edusky";
    try {
      //指定消息发送的主题
      client.publish(topic, message);
    } catch (MqttException e) {
      Log.e("test_mqtt","发送点操作失败");
      e.printStackTrace();
    }
    Log.e("test_mqtt","发送点操作成功");
  }


  /**
   * An exception from disconnect or close stops the sequence, leaving client non-null and possibly
   * still open.
   */
  public void logoutMeeting() {
    try {
      if (client != null) {
        try {
          // An unsubscribe failure is caught here so that disconnect and close are still
          // attempted.
          client.unsubscribe(unsubscribeTopics);
        } catch (MqttException e) {
          e.printStackTrace();
        }
      }
      if (client != null && client.isConnected()) {
        client.disconnect();
        Log.e("test_mqtt", "mqtt断开");
      }
      if (client != null)
        client.close();
      // After logout the client is null, so the connect loop stops and sends are skipped until
      // initMqtt runs again.
      client = null;
    } catch (MqttException e) {
      e.printStackTrace();
    }
  }

}
