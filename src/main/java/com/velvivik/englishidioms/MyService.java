/*
 * Once started, the service runs one thread that asks Model for an idiom and its text every
 * SERVICE_INTERVAL seconds and hands them to a two-thread pool, whose task broadcasts them under
 * BROADCAST_ACTION. onStartCommand starts the loop, onDestroy interrupts it, and the loop then
 * shuts the pool down. The default onStartCommand result lets the system restart the service after
 * killing it.
 */
package com.velvivik.englishidioms;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MyService extends Service {

  final String LOG_TAG = "myLogs";
  final String LOG_TAG2 = "myserv";

  public static final String PARAM_IDIOM = "p_idiom";
  public static final String PARAM_IDIOM_TEXT = "p_idiom_text";



  public static final String BROADCAST_ACTION =
      "com.velvivik.englishidiomswidgetservice";


  /**
   * Seconds the loop sleeps between broadcasts: 60 gives one idiom a minute.
   */
  public static final int SERVICE_INTERVAL = 60;

  ExecutorService es;
  Thread loop;

  public void onCreate() {
    super.onCreate();
    Log.d(LOG_TAG, "onCreate");
    // Two threads run the broadcast tasks, so each task's one-second pause never holds up the
    // looping thread.
    es = Executors.newFixedThreadPool(2);
  }

  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.d(LOG_TAG, "onStartCommand");
    // Only the first start command starts the looping thread.
    if (loop == null) startLoop();
    return super.onStartCommand(intent, flags, startId);
  }

  public void onDestroy() {
    super.onDestroy();
    Log.d(LOG_TAG, "onDestroy");
    // The loop ends on the interrupt and then shuts the pool down.
    if (loop != null) loop.interrupt();
  }

  public IBinder onBind(Intent intent) {
    Log.d(LOG_TAG, "onBind");
    return null;
  }

  void startLoop() {
    final Resources res = getResources();

    loop = new Thread(new Runnable() {
      public void run() {
        // An interrupt, sent by onDestroy, ends the loop.
        while(true) {

        // Called on the looping thread with the Resources captured in startLoop, not on the main
        // thread.
        String v_idiom =  Model.getWidgetText(res);
        String v_idiom_text =  Model.getWidgetText2();

        MyRun mr =  new MyRun(v_idiom, v_idiom_text);

        Log.d(LOG_TAG, "new idiom: " + v_idiom);
        // The pool sends the broadcast, so the next sleep starts without waiting for MyRun's
        // pause.
        es.execute(mr);


        try {
          TimeUnit.SECONDS.sleep(SERVICE_INTERVAL);
        } catch (InterruptedException e) {
          break;
        }
      }
        // Lets already queued MyRun tasks finish but accepts no new ones.
        es.shutdown();
      }
    });
    loop.start();
  }

  class MyRun implements Runnable {
    String p_idiom;
    String p_idiom_text;


    public MyRun(String p_idiom, String p_idiom_text) {
      this.p_idiom = p_idiom;
      this.p_idiom_text = p_idiom_text;
      Log.d(LOG_TAG, "MyRun#" + p_idiom + " " + p_idiom_text + " create");
    }

    /**
     * Puts both strings into a BROADCAST_ACTION intent under PARAM_IDIOM and PARAM_IDIOM_TEXT and
     * sends it from the service.
     */
    public void run() {

     Intent intent = new Intent(BROADCAST_ACTION);

      try {
        intent.putExtra(PARAM_IDIOM, p_idiom);
        intent.putExtra(PARAM_IDIOM_TEXT, p_idiom_text);
        MyService.this.sendBroadcast(intent);
        Log.d(LOG_TAG2, "1 " + p_idiom);
        // Holds this pool thread for a second after each send; with a new task only every 60
        // seconds, the pause does not delay the next one.
        TimeUnit.SECONDS.sleep(1);
      } catch (InterruptedException e) {
        // An interrupted pause only prints a trace, because the broadcast has already gone out.
        e.printStackTrace();
      }
    }

    void stop() {
      Log.d(LOG_TAG, "MyRun# end, stopSelfResult");
    }
  }
}
