/*
 * Fetches a video for the saved user id and, if one comes back, posts a notification with its
 * title; a network failure posts nothing.
 */
package com.telvomex.bihu.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.bihu.model.Video;
import com.telvomex.bihu.service.ApiClient;
import com.telvomex.bihu.util.Util;

import java.io.IOException;

public class MyNewIntentService extends IntentService {

    public MyNewIntentService() {
        super("MyNewIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // execute() blocks, which is allowed here because IntentService handlers run off the
            // main thread; a null body, from an error status or a JSON null answer, is skipped.
            Video video = ApiClient.getApiService().getNotificationVideo(Util.getUserId(this)).execute().body();
            if (video != null) {
                NotificationManager manager = getSystemService(NotificationManager.class);
                // The channel must exist before posting on Android 8 and later; creating it again
                // with the same id is harmless.
                manager.createNotificationChannel(new NotificationChannel("videos", "Videos", NotificationManager.IMPORTANCE_DEFAULT));
                // Fixed id 1 makes each new notification replace the previous one.
                manager.notify(1, new Notification.Builder(this, "videos")
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .setContentTitle(video.title)
                        .build());
            }
        } catch (IOException e) {
            // Backend unreachable: no notification.
        }
    }
}
