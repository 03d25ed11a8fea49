/*
 * Checks three startup duties of the application. The handler registry hands out a single
 * UserService that sends the stored token and maps snake_case JSON, the notification channel
 * exists, and launch cleanup deletes only old media files from the cache.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import app.api.UserService;

import com.pixplicity.easyprefs.library.Prefs;
import com.sun.net.httpserver.HttpServer;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void registryHandsOutOneUserServiceThatSendsTheStoredToken() throws Exception {
        // Holds the Authorization header the handler saw, read after the call returns.
        AtomicReference<String> auth = new AtomicReference<>();
        // A local server on loopback port 8089; the test passes only if the service's profile
        // request reaches it.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
        server.createContext("/api/profile", exchange -> {
            auth.set(exchange.getRequestHeaders().getFirst("Authorization"));
            // followers_count is snake_case and extra has no matching field, so parsing this
            // checks both the key mapping and that unknown keys are tolerated.
            byte[] body = "{\"data\":{\"id\":7,\"username\":\"ann\",\"followers_count\":3,\"extra\":1}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // The token is stored before the call, and the header check below shows it sent as
            // Bearer followed by the stored value.
            Prefs.putString("server_token", "abc");
            UserService service = MainApplication.handlerRegistry.get(UserService.class);
            // Two lookups return the same instance, so the registry keeps one service per
            // interface.
            assertSame(service, MainApplication.handlerRegistry.get(UserService.class));
            Response<Wrappers.Single<User>> response = service.getProfile().execute();
            assertEquals("Bearer abc", auth.get());
            // snake_case keys, unknown ones ignored
            assertEquals(3, response.body().data.followersCount);
            assertEquals("ann", response.body().data.username);
        } finally {
            // Stopping with no delay frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void createsTheNotificationChannel() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(context.getString(R.string.notification_channel_id)));
    }

    @Test
    public void startDeletesStaleCachedMediaOnly() throws Exception {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        File cache = application.getCacheDir();
        // The uppercase extension still counts as video, so the media check ignores case.
        File staleVideo = new File(cache, "old.MP4");
        File staleText = new File(cache, "old.txt");
        File freshImage = new File(cache, "new.png");
        for (File file : new File[] {staleVideo, staleText, freshImage}) {
            assertTrue(file.createNewFile());
        }
        // Four days old counts as stale; the fresh image keeps its creation time.
        long fourDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4);
        staleVideo.setLastModified(fourDaysAgo);
        staleText.setLastModified(fourDaysAgo);

        // Calling onCreate again runs the startup cleanup over the files just made.
        application.onCreate();

        assertFalse(staleVideo.exists());
        // Old files that are not media are left in place.
        assertTrue(staleText.exists());
        assertTrue(freshImage.exists());
    }
}
