/*
 * Checks that a broadcast to MyReceiver starts MyNewIntentService and that its handler posts the
 * newest video's title, or nothing when the backend is unreachable.
 */
package com.telvomex.bihu.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;

import com.telvomex.bihu.service.*;
import com.telvomex.bihu.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private List<Notification> broadcastAndRunService() {
        context.sendBroadcast(new Intent(context, MyReceiver.class));
        // Delivers the queued broadcast before the started service is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(context).getNextStartedService();
        // Robolectric only records started services, so the service is built and its handler run
        // directly on that intent.
        Robolectric.buildService(MyNewIntentService.class, started).create().get().onHandleIntent(started);
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void notificationShowsNewestVideo() throws Exception {
        ApiServiceTest.startBackend();
        Util.saveUserId(context, "reader");
        // The stub notifies the last unseen video, which is also the first of the latest list for
        // a user with no history.
        String newest = ApiClient.getApiService().getLatestVideos(0, "").execute().body().get(0).title;
        assertEquals(newest, broadcastAndRunService().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void unreachableBackendPostsNothing() {
        // A refused connection throws IOException, so nothing is posted.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/appapi/");
        assertTrue(broadcastAndRunService().isEmpty());
    }
}
