/*
 * Starts MyService on every broadcast it receives and logs the action; a service already running
 * just gets another start command.
 */
package com.velvivik.englishidioms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyBroadReceiv extends BroadcastReceiver {

  final String LOG_TAG = "myLogs";

  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d(LOG_TAG, "onReceive " + intent.getAction());
    context.startService(new Intent(context, MyService.class));
  }
}
