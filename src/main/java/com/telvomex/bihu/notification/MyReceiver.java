/*
 * Receives any broadcast it is registered for and responds by starting MyNewIntentService.
 */
package com.telvomex.bihu.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An explicit intent with no extras, so the broadcast's data never reaches the service.
        Intent serviceIntent = new Intent(context, MyNewIntentService.class);
        context.startService(serviceIntent);
    }
}
