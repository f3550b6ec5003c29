/*
 * Keeps chat sessions alive per brand id over one shared WebSocket. A connect request first
 * fetches the socket address if no socket is open. For each brand it then asks the server to
 * pre-connect, stores the returned session as pending and sends its session message every ten
 * seconds until the server reports a match, which moves the session to connected and stops that
 * heartbeat. Incoming socket messages move sessions among the pending, connected and offline maps
 * before ChatSocketManager gets them, and ChatBinder reads those maps to report a brand's status.
 * Socket closing or failure and the disconnect-all action release every session and drop the
 * socket.
 */
package com.mirovik.qihang.wenbo.widget.chat.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.mirovik.core.annotations.EventBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.network.config.NetInterface;
import com.mirovik.qihang.wenbo.net.NetCallback;
import com.mirovik.qihang.wenbo.http.OkHttpClientProvider;
import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.pojo.no.AddressNo;
import com.mirovik.qihang.wenbo.pojo.no.BaseNo;
import com.mirovik.qihang.wenbo.pojo.no.SocsNo;
import com.mirovik.qihang.wenbo.receiver.ScreenStatusReceiver;
import com.mirovik.qihang.wenbo.util.IntervalQueue;
import com.mirovik.qihang.wenbo.util.JsonUtils2;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Command;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ConversationStatus;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Message;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SocsBo;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SystemMessage;
import com.mirovik.qihang.wenbo.widget.offline.MessageFactory;
import com.mirovik.qihang.wenbo.widget.socket.ChatSocketManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.pqpo.librarylog4a.Log4a;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Runs as a started service driven by intent actions, and as a bound service whose binder answers
 * status queries; all session state lives in this instance and is lost when it stops. Each method
 * first offers its call to PatchProxy and returns the patch's result instead when the patch
 * reports it is supported.
 */
public class ChatService extends Service {
  /**
   * Patch redirect read by every PatchProxy.proxy call in the static and instance methods of this
   * class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String TAG = ChatService.class.getName();
  /**
   * Socket address from queryAddress; it is set just before openWebSocket builds its request from
   * it.
   */
  private String serverUrl;

  private NetInterface netInterface;
  /**
   * Open socket, or null when there is none; dispatchConnect uses null to decide that an address
   * must be fetched first. It is set in onOpen and cleared by clearWebSocket.
   */
  private WebSocket webSocket;
  /**
   * Heartbeat subscription per brand id. createObserver stores each new one, and matching,
   * closing, disconnecting or cancelling disposes it. All four maps are synchronized because
   * socket callbacks and stream callbacks both reach them, but iterating one still needs a
   * synchronized block on that map.
   */
  private final Map<String, Disposable> disposables = Collections.synchronizedMap(new HashMap<>());
  /**
   * Sessions returned by preConnect that are waiting for a match, keyed by brand id. Message
   * handlers look entries up with the key taken from the message token, so that key must equal the
   * brand id for them to find the entry.
   */
  private final Map<String, SocsBo> pendingSessions = Collections.synchronizedMap(new HashMap<>());
  /**
   * Matched sessions keyed by brand id; getStatus reports these first as CONNECTED.
   */
  private final Map<String, SocsBo> connectedSessions =
      Collections.synchronizedMap(new HashMap<>());
  /**
   * Sessions the server flagged with CMD_1300 while pending; each entry put here is also still in
   * pendingSessions until a match, a release or a removal.
   */
  private final Map<String, SocsBo> offlineSessions = Collections.synchronizedMap(new HashMap<>());
  private ChatBinder binder;
  /**
   * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
   */
  private final ScreenStatusReceiver screenStatusReceiver = new ScreenStatusReceiver();
  /**
   * Handed to ChatSocketManager once the socket opens and released in onDestroy.
   */
  private IntervalQueue listener = new IntervalQueue();
  private long lastTime;

  @Override
  public IBinder onBind(Intent intent) {
    // The binder is created in onCreate, which runs before any bind.
    return binder;
  }

  @Override
  public void onCreate() {
    // unregisterReceiver in onDestroy throws if the receiver was never registered, so registration
    // here must not be skipped or moved behind a condition.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13731, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    super.onCreate();
    registerScreenReceiver();
    binder = new ChatBinder();
    netInterface = ServiceFactory.getInstance().create(NetInterface.class);
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13755, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    // Sessions and the socket are released before the receiver is unregistered and the queue
    // released.
    shutdown();
    unregisterReceiver(screenStatusReceiver);
    if (listener != null) {
      listener.release();
    }
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The intent action selects the work. A null intent, a null action or an unknown action does
    // nothing but still returns the redelivery flag.
    PatchProxyResult result = PatchProxy.proxy(new Object[] {intent, flags, startId}, this,
        changeQuickRedirect, false, 13741, new Class[] {Intent.class, Integer.TYPE, Integer.TYPE},
        Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    if (intent != null && intent.getAction() != null) {
      switch (intent.getAction()) {
        case "connect_action":
          dispatchConnect(intent);
          break;
        case "disconnect_action":
          disconnectBrand(intent);
          break;
        case "disconnect_all_action":
          shutdown();
          break;
        case "cancel_wait_action":
          cancelWait(intent);
          break;
        case "action_screen_on":
          // an open chat screen connects its brand again (ScreenStatusReceiver)
          EventBus.post("event_chat_reconnection");
          break;
      }
    }

    // START_REDELIVER_INTENT makes the system restart a killed service and hand it the last intent
    // again, so an unfinished connect request is retried.
    return START_REDELIVER_INTENT;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect,
        false, 13754, new Class[]{Intent.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.onUnbind(intent);
  }

  /**
   * Queries the socket address on an io thread and handles the reply on the main thread. Only a
   * non-null result opens the socket; a failure or a null result leaves webSocket null, so the
   * next connect_action queries again.
   */
  private void fetchAddress(final Intent intent) {
    if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13732,
        new Class[]{Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    netInterface.queryAddress()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NetCallback() {
          public static ChangeQuickRedirect changeQuickRedirect;

          public void handleAddress(AddressNo addressNo) {
            if (PatchProxy.proxy(new Object[]{addressNo}, this, changeQuickRedirect, false, 13764,
                new Class[]{AddressNo.class}, Void.TYPE).isSupported) {
              return;
            }
            if (addressNo == null || addressNo.getData() == null
                || addressNo.getData().getResult() == null) {
              return;
            }
            // The original intent travels on so that onOpen can connect the brand that asked for
            // the socket.
            serverUrl = addressNo.getData().getResult();
            openWebSocket(intent);
          }

          @Override
          public void onFail(BaseNo baseNo) {
            if (PatchProxy.proxy(new Object[]{baseNo}, this, changeQuickRedirect, false, 13765,
                new Class[]{BaseNo.class}, Void.TYPE).isSupported) {
              return;
            }
            handleFailure((AddressNo) baseNo);
          }

          @Override
          public void onSuccess(BaseNo baseNo) {
            if (PatchProxy.proxy(new Object[]{baseNo}, this, changeQuickRedirect, false, 13766,
                new Class[]{BaseNo.class}, Void.TYPE).isSupported) {
              return;
            }
            handleAddress((AddressNo) baseNo);
          }

          public void handleFailure(AddressNo addressNo) {

          }
        });
  }

  /**
   * Screen on and off broadcasts reach only receivers registered at runtime, which is why the
   * filter is built and registered in code.
   */
  private void registerScreenReceiver() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13736, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    IntentFilter screenFilter = new IntentFilter();
    screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
    screenFilter.addAction(Intent.ACTION_SCREEN_ON);
    registerReceiver(screenStatusReceiver, screenFilter);
  }

  /**
   * Reads brandId from the intent; a missing intent, missing extras or missing brand id ends the
   * call. A brand that already has a pending or connected session only gets a fresh heartbeat, and
   * createObserver disposes any old one. Otherwise preConnect asks the server for a session, which
   * is tagged with the brand id, stored as pending and then turned into a heartbeat stream.
   */
  private void connectBrand(Intent intent) {
    if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13748,
        new Class[]{Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    if (intent == null || intent.getExtras() == null) {
      return;
    }
    Bundle extras = intent.getExtras();
    String brandId = extras.getString("brandId", null);
    if (brandId == null) {
      Log4a.i(TAG, "connect 方法中BrandId为空");
      return;
    }
    // A pending session takes precedence over a connected one
    SocsBo bo = pendingSessions.get(brandId);
    if (bo == null) {
      bo = connectedSessions.get(brandId);
    }
    if (bo != null) {
      startHeartbeat(brandId, bo);
      return;
    }
    // The session is recorded as pending before its heartbeat starts, so a match message that
    // answers the first send already finds it in pendingSessions.
    netInterface.preConnect(brandId)
        .map(new Function<SocsNo, SocsNo>() {
          public static ChangeQuickRedirect changeQuickRedirect;

          public SocsNo attachBrandId(SocsNo response) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this,
                changeQuickRedirect, false, 13782, new Class[]{SocsNo.class}, SocsNo.class);
            if (result.isSupported) {
              return (SocsNo) result.result;
            }
            // Needs a non-null response with non-null data, since getData() is dereferenced here
            // before the filter below runs.
            response.getData().setBrandId(brandId);
            return response;
          }

          @Override
          public SocsNo apply(SocsNo socsNo) throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{socsNo}, this,
                changeQuickRedirect, false, 13783, new Class[]{Object.class}, Object.class);
            if (result.isSupported) {
              return (SocsNo) result.result;
            }
            return attachBrandId(socsNo);
          }
        })
        .filter(new Predicate<SocsNo>() {
          public static ChangeQuickRedirect changeQuickRedirect;

          public boolean hasData(SocsNo socsNo) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{socsNo}, this,
                changeQuickRedirect, false, 13780, new Class[]{SocsNo.class}, Boolean.TYPE);
            if (result.isSupported) {
              return (Boolean) result.result;
            }
            return !(socsNo == null && socsNo.getData() == null);
          }

          @Override
          public boolean test(SocsNo socsNo) throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{socsNo}, this,
                changeQuickRedirect, false, 13781, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
              return (Boolean) result.result;
            }
            return hasData(socsNo);
          }
        })
        .map(new Function<SocsNo, SocsNo>() {
          public static ChangeQuickRedirect changeQuickRedirect;

          public SocsNo recordPending(SocsNo response) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this,
                changeQuickRedirect, false, 13778, new Class[]{SocsNo.class}, SocsNo.class);
            if (result.isSupported) {
              return (SocsNo) result.result;
            }
            pendingSessions.put(brandId, response.getData());
            return response;
          }

          @Override
          public SocsNo apply(SocsNo socsNo) throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{socsNo}, this,
                changeQuickRedirect, false, 13779, new Class[]{Object.class}, Object.class);
            if (result.isSupported) {
              return (SocsNo) result.result;
            }
            return recordPending(socsNo);
          }
        })
        .flatMap(new Function<SocsNo, ObservableSource<SocsBo>>() {
          public static ChangeQuickRedirect changeQuickRedirect;

          public ObservableSource<SocsBo> openSession(SocsNo response) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this,
                changeQuickRedirect, false, 13776, new Class[]{SocsNo.class},
                ObservableSource.class);
            if (result.isSupported) {
              return (ObservableSource) result.result;
            }
            SocsBo bo = response.getData();
            // Each tick of this stream re-emits the same session to the observer, whose handleNext
            // ignores it; what the observer keeps is the subscription itself.
            return createHeartbeat(bo);
          }

          @Override
          public ObservableSource<SocsBo> apply(SocsNo socsNo) throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{socsNo}, this,
                changeQuickRedirect, false, 13777, new Class[]{Object.class}, Object.class);
            if (result.isSupported) {
              return (ObservableSource) result.result;
            }
            return openSession(socsNo);
          }
        })
        .filter(new Predicate<SocsBo>() {
          public static ChangeQuickRedirect changeQuickRedirect;

          public boolean isNotNull(SocsBo t) {
            return t != null;
          }

          @Override
          public boolean test(SocsBo socsBo) throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{socsBo}, this,
                changeQuickRedirect, false, 13775, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
              return (Boolean) result.result;
            }
            return isNotNull(socsBo);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(createObserver(brandId));
  }

  /**
   * Builds a new OkHttp client per call and opens the socket asynchronously. The listener
   * callbacks, not this method, store the socket, so webSocket stays null until onOpen runs, and
   * an exception while creating the socket is only printed.
   */
  private void openWebSocket(final Intent intent) {
    if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13733,
        new Class[]{Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    OkHttpClient client = new OkHttpClientProvider().get();
    Request request = new Request.Builder().url(serverUrl).build();
    try {
      client.newWebSocket(request, new WebSocketListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
          if (PatchProxy.proxy(new Object[]{webSocket, response}, this, changeQuickRedirect, false,
              13769, new Class[]{WebSocket.class, Response.class}, Void.TYPE).isSupported) {
            return;
          }
          Log4a.i(TAG, "建立WebSocket链接");
          // The manager gets the socket and both session maps before connectBrand starts
          // heartbeats that send through it.
          ChatService.this.webSocket = webSocket;
          ChatSocketManager.getInstance().setWebSocket(webSocket);
          ChatSocketManager.getInstance().setOnlineSocsMap(connectedSessions);
          ChatSocketManager.getInstance().setOfflineSocsMap(offlineSessions);
          connectBrand(intent);
          ChatSocketManager.getInstance().setSocketClient(listener);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
          if (PatchProxy.proxy(new Object[]{webSocket, bytes}, this, changeQuickRedirect, false,
              13771, new Class[]{WebSocket.class, ByteString.class}, Void.TYPE).isSupported) {
            return;
          }
          onMessage(webSocket, bytes.toString());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
          if (PatchProxy.proxy(new Object[]{webSocket, text}, this, changeQuickRedirect, false,
              13770, new Class[]{WebSocket.class, String.class}, Void.TYPE).isSupported) {
            return;
          }
          Log4a.i(TAG, "接收消息：" + text);
          // Both handlers update the service's maps before ChatSocketManager sees the same
          // message. Each handler parses the text again on its own.
          handleMessage(text);
          handleSessionClose(text);
          ChatSocketManager.getInstance().handleIncoming(text);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
          if (PatchProxy.proxy(new Object[]{webSocket, t, response}, this, changeQuickRedirect,
              false, 13774, new Class[]{WebSocket.class, Throwable.class, Response.class},
              Void.TYPE).isSupported) {
            return;
          }
          Log4a.i(TAG, "WebSocket onFailure:" + t.getMessage());
          // A failure releases everything and stops the service, whereas a normal close below
          // releases sessions but leaves the service running.
          shutdown();
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
          if (PatchProxy.proxy(new Object[]{webSocket, code, reason}, this, changeQuickRedirect,
              false, 13772, new Class[]{WebSocket.class, Integer.TYPE, String.class},
              Void.TYPE).isSupported) {
            return;
          }
          Log4a.i(TAG, "正在关闭WebSocket链接:" + reason);
          // onClosing and onClosed both release; by the second call the maps are already empty, so
          // only the socket reset repeats.
          releaseSessions();
          clearWebSocket();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
          if (PatchProxy.proxy(new Object[]{webSocket, code, reason}, this, changeQuickRedirect,
              false, 13773, new Class[]{WebSocket.class, Integer.TYPE, String.class},
              Void.TYPE).isSupported) {
            return;
          }
          Log4a.i(TAG, "已经关闭WebSocket链接:" + reason);
          releaseSessions();
          clearWebSocket();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns a cold stream: nothing is sent until something subscribes, and each subscription does
   * its own sends. Example: subscribed at 0 s, the session message goes out at 0, 10, 20 s and
   * onward until the disposable is disposed, and every tick also emits bo.
   */
  private Observable<SocsBo> createHeartbeat(final SocsBo bo) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{bo}, this, changeQuickRedirect, false,
        13751, new Class[]{SocsBo.class}, Observable.class);
    if (result.isSupported) {
      return (Observable) result.result;
    }
    // Sends the session message on subscribe and then every 10 seconds
    return Observable.interval(10L, TimeUnit.SECONDS)
        .doOnSubscribe(new Consumer<Disposable>() {
          public static ChangeQuickRedirect changeQuickRedirect;

          public void sendFirstHeartbeat(Disposable disposable) throws Exception {
            if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 13767,
                new Class[]{Disposable.class}, Void.TYPE).isSupported) {
              return;
            }
            ChatSocketManager.getInstance().sendSocsMessage(bo);
          }

          @Override
          public void accept(Disposable disposable) throws Exception {
            if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 13768,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
              return;
            }
            sendFirstHeartbeat(disposable);
          }
        })
        .map(new Function<Long, SocsBo>() {
          public static ChangeQuickRedirect changeQuickRedirect;

          public SocsBo heartbeat(Long aLong) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{aLong}, this,
                changeQuickRedirect, false, 13786, new Class[]{Long.class}, SocsBo.class);
            if (result.isSupported) {
              return (SocsBo) result.result;
            }
            ChatSocketManager.getInstance().sendSocsMessage(bo);
            return bo;
          }

          @Override
          public SocsBo apply(Long aLong) throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{aLong}, this,
                changeQuickRedirect, false, 13787, new Class[]{Object.class}, Object.class);
            if (result.isSupported) {
              return (SocsBo) result.result;
            }
            return heartbeat(aLong);
          }
        });
  }

  /**
   * Disposes every heartbeat, then sends each pending and connected session's token through
   * sendTextByBrand and empties all three maps. For a connected session, a system message from
   * MessageFactory is first fed to handleIncoming as if it had arrived over the socket. Disposed
   * entries stay in disposables; a later onSubscribe for the same brand disposes them again, which
   * RxJava treats as having no further effect.
   */
  private void releaseSessions() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13735, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    disposeAll();
    // synchronizedMap does not lock iteration on its own, so the loop holds the map's lock while
    // it walks the entries.
    synchronized (pendingSessions) {
      for (Map.Entry<String, SocsBo> e : pendingSessions.entrySet()) {
        ChatSocketManager.getInstance().sendTextByBrand(e.getValue().getToken());
      }
    }
    // Offline entries are also pending ones, so the loop above has already covered them and they
    // are only cleared here.
    pendingSessions.clear();
    offlineSessions.clear();
    synchronized (connectedSessions) {
      for (Map.Entry<String, SocsBo> e : connectedSessions.entrySet()) {
        SystemMessage systemMessage =
            MessageFactory.getInstance().createSystemMessage(e.getValue().getToken());
        if (systemMessage != null) {
          GsonUtils converter = GsonUtils.getInstance();
          String json = converter.toJson2(systemMessage);
          ChatSocketManager.getInstance().handleIncoming(json);
        }

        ChatSocketManager.getInstance().sendTextByBrand(e.getValue().getToken());
      }
    }
    connectedSessions.clear();
  }

  /**
   * Static entry point for other code: starts this service with the given action and the brand id
   * as the brandId extra. From Android O on, an app in the background may not start a service this
   * way, so the call is dropped unless the app is in the foreground.
   */
  public static void startChat(String action, String brandId) {
    if (PatchProxy.proxy(new Object[]{action, brandId}, null, changeQuickRedirect, true, 13730,
        new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppUtils.isAppForeground()) {
      return;
    }
    Intent service = new Intent(Utils.getApp(), ChatService.class);
    service.setAction(action);
    Bundle extras = new Bundle();
    extras.putString("brandId", brandId);
    service.putExtras(extras);
    Utils.getApp().startService(service);
  }

  /**
   * Three commands change session state here; every other command leaves the maps untouched and is
   * left to the later handlers.
   */
  private void handleMessage(String message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 13737,
        new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    Message rawMsg = GsonUtils.getInstance().fromJson(message, Message.class);
    if (rawMsg.getCmd() == Command.CMD_3100.getCmd()) {
      onMatched(message, rawMsg);
    } else if (rawMsg.getCmd() == Command.CMD_1206.getCmd()) {
      onReconnectFailed(message, rawMsg);
    } else if (rawMsg.getCmd() == Command.CMD_1300.getCmd()) {
      moveToOffline(rawMsg);
    }
  }

  /**
   * Forgets the brand's connected and offline session and stops its heartbeat. A pending entry
   * stays, so getStatus can still report CONNECTING for the brand.
   */
  private void disconnectBrand(Intent intent) {
    if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13743,
        new Class[]{Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    String brandId = intent.getExtras().getString("brandId", null);
    if (brandId == null) {
      return;
    }
    connectedSessions.remove(brandId);
    offlineSessions.remove(brandId);
    Disposable remove = disposables.remove(brandId);
    if (remove != null) {
      remove.dispose();
    }
  }

  /**
   * CMD_2103 or CMD_2203 ends a session: the brand leaves the connected and offline maps and its
   * heartbeat stops, while pendingSessions keeps any entry it has.
   */
  private void handleSessionClose(String message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 13744,
        new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    Message rawMsg = GsonUtils.getInstance().fromJson(message, Message.class);
    if (rawMsg.getCmd() == Command.CMD_2103.getCmd()
        || rawMsg.getCmd() == Command.CMD_2203.getCmd()) {
      Log4a.i(TAG, "客服主动关闭会话" + message);
      connectedSessions.remove(extractKey(rawMsg.getToken()));
      offlineSessions.remove(extractKey(rawMsg.getToken()));
      Disposable remove = disposables.remove(extractKey(rawMsg.getToken()));
      if (remove != null) {
        remove.dispose();
      }
    }
  }

  private void clearWebSocket() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13734, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    // The socket is closed, then dropped. After this, dispatchConnect sees no socket and fetches
    // a new address before connecting.
    if (webSocket != null) {
      // 1000 is the normal-closure status code of the WebSocket protocol.
      webSocket.close(1000, null);
    }
    webSocket = null;
    // Clearing the manager's copy too means nothing can send through the closed socket afterwards.
    ChatSocketManager.getInstance().setWebSocket((WebSocket) null);
  }

  /**
   * Only disposes the subscriptions; the entries stay in the map, and releaseSessions relies on
   * the caller to carry on from there.
   */
  private void disposeAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13746, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    synchronized (disposables) {
      for (Map.Entry<String, Disposable> e : disposables.entrySet()) {
        e.getValue().dispose();
      }
    }
  }

  /**
   * A match promotes the pending session to connected and stops its heartbeat. The offline mark is
   * cleared even when nothing was pending; in that case nothing is promoted, but the heartbeat is
   * still stopped.
   */
  private void onMatched(String message, Message rawMsg) {
    if (PatchProxy.proxy(new Object[]{message, rawMsg}, this, changeQuickRedirect, false, 13739,
        new Class[]{String.class, Message.class}, Void.TYPE).isSupported) {
      return;
    }
    Log4a.i(TAG, "与客服匹配成功" + message);
    SocsBo bo = pendingSessions.remove(extractKey(rawMsg.getToken()));
    offlineSessions.remove(extractKey(rawMsg.getToken()));
    if (bo != null) {
      connectedSessions.put(extractKey(rawMsg.getToken()), bo);
    }
    Disposable disposable = disposables.get(extractKey(rawMsg.getToken()));
    if (disposable != null) {
      Log4a.i(TAG, "关闭客服配对心跳");
      disposables.remove(extractKey(rawMsg.getToken()));
      disposable.dispose();
    }
  }

  /**
   * Marks a pending session offline without taking it out of pendingSessions; a key with no
   * pending session is ignored.
   */
  private void moveToOffline(Message rawMsg) {
    if (PatchProxy.proxy(new Object[]{rawMsg}, this, changeQuickRedirect, false, 13738,
        new Class[]{Message.class}, Void.TYPE).isSupported) {
      return;
    }
    String serverId = extractKey(rawMsg.getToken());
    SocsBo bo = pendingSessions.get(serverId);
    if (bo != null) {
      offlineSessions.put(serverId, bo);
    }
  }

  private void shutdown() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13745, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    // releaseSessions runs while ChatSocketManager still holds the socket; only then is the socket
    // closed and dropped and the service stopped.
    releaseSessions();
    clearWebSocket();
    stopSelf();
  }

  /**
   * The server refused a reconnect. The brand drops out of pending, and if it was connected its
   * session goes back to pending with its token replaced by the message's msg field. The old
   * heartbeat is disposed and a new one subscribed for the key, which sends the session message
   * with the new token at once.
   */
  private void onReconnectFailed(String message, Message rawMsg) {
    if (PatchProxy.proxy(new Object[]{message, rawMsg}, this, changeQuickRedirect, false, 13740,
        new Class[]{String.class, Message.class}, Void.TYPE).isSupported) {
      return;
    }
    Log4a.i(TAG, "申请上线重连失败" + message);
    String key = extractKey(rawMsg.getToken());
    pendingSessions.remove(key);
    SocsBo bo = connectedSessions.remove(key);
    if (bo != null) {
      bo.setToken(JsonUtils2.getString(JsonUtils2.toJsonObject(message), "msg"));
      pendingSessions.put(key, bo);
    }
    Disposable disposable = disposables.get(key);
    if (disposable != null) {
      Log4a.i(TAG, "关闭客服配对心跳");
      disposables.remove(key);
      disposable.dispose();
    }
    startHeartbeat(key, bo);
  }

  /**
   * With a socket open the brand connects at once; otherwise the address fetch leads to onOpen,
   * which connects the brand from this same intent.
   */
  private void dispatchConnect(Intent intent) {
    if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13747,
        new Class[]{Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    if (webSocket != null) {
      connectBrand(intent);
    } else {
      fetchAddress(intent);
    }
  }

  /**
   * Observer that only keeps the subscription's disposable under brandId. Emitted sessions, errors
   * and completion are all ignored, so an error ends the stream while its disposable stays in the
   * map.
   */
  private Observer<SocsBo> createObserver(final String brandId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{brandId}, this, changeQuickRedirect,
        false, 13750, new Class[]{String.class}, Observer.class);
    if (result.isSupported) {
      return (Observer) result.result;
    }
    return new Observer<SocsBo>() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onSubscribe(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 13784,
            new Class[]{Disposable.class}, Void.TYPE).isSupported) {
          return;
        }
        // Only one running heartbeat per brand
        if (disposables.get(brandId) != null) {
          disposables.get(brandId).dispose();
        }
        disposables.put(brandId, disposable);
      }

      @Override
      public void onNext(SocsBo socsBo) {
        if (PatchProxy.proxy(new Object[]{socsBo}, this, changeQuickRedirect, false, 13785,
            new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        handleNext(socsBo);
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
      }

      public void handleNext(SocsBo bo) {

      }
    };
  }

  /**
   * Subscribing starts the heartbeat immediately; createObserver replaces any heartbeat already
   * running for the brand.
   */
  private void startHeartbeat(String brandId, SocsBo bo) {
    if (PatchProxy.proxy(new Object[]{brandId, bo}, this, changeQuickRedirect, false, 13749,
        new Class[]{String.class, SocsBo.class}, Void.TYPE).isSupported) {
      return;
    }
    createHeartbeat(bo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(createObserver(brandId));
  }

  /**
   * Returns null for a null session or a null token instead of passing it on to extractKey.
   */
  private String keyOf(SocsBo bo) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{bo}, this, changeQuickRedirect, false,
        13752, new Class[]{SocsBo.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    if (bo == null || bo.getToken() == null) {
      return null;
    }
    return extractKey(bo.getToken());
  }

  // The key is the part after the first '|' of the token, or the whole token if there is none
  private String extractKey(String token) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect,
        false, 13753, new Class[]{String.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // String.split drops trailing empty parts. For example, "x|y|z" gives "y", "|y" gives "y",
    // "x|" splits to one part and so returns "x|" whole, and a null token throws
    // NullPointerException.
    String[] split = token.split("\\|");
    return split.length > 1 ? split[1] : token;
  }

  /**
   * Stops only the heartbeat. The session stays in whatever map holds it, so getStatus still
   * reports it.
   */
  private void cancelWait(Intent intent) {
    if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13742,
        new Class[]{Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    String brandId = intent.getExtras().getString("brandId", null);
    if (brandId == null) {
      return;
    }
    Disposable disposable = disposables.remove(brandId);
    if (disposable != null) {
      disposable.dispose();
    }
  }

  /**
   * Status lookup for bound clients; it reads the service's maps directly.
   */
  public class ChatBinder extends Binder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Checks connected, then offline, then pending. Offline has to come before pending because an
     * offline session is still in pendingSessions. A brand found in none of the maps is
     * DISCONNECTED.
     */
    public ConversationStatus getStatus(String brandId) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{brandId}, this, changeQuickRedirect,
          false, 13788, new Class[]{String.class}, ConversationStatus.class);
      if (result.isSupported) {
        return (ConversationStatus) result.result;
      }
      if (connectedSessions.get(brandId) != null) {
        return ConversationStatus.CONNECTED;
      }

      if (offlineSessions.get(brandId) != null) {
        return ConversationStatus.OFFLINE_CONNECTING;
      }

      if (pendingSessions.get(brandId) != null) {
        return ConversationStatus.CONNECTING;
      }

      return ConversationStatus.DISCONNECTED;
    }
  }
}
