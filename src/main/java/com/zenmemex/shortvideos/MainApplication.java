package com.zenmemex.shortvideos;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import app.videos.core.cache.CacheSettings;
import app.videos.core.handlers.AuxiliaryHandlers;
import app.videos.core.handlers.PrimaryHandlers;
import app.videos.core.handlers.SecondaryHandlers;
import app.videos.core.handlers.SharedHandler;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.arthenica.mobileffmpeg.Config;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.google.android.libraries.places.api.Places;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.zenmemex.shortvideos.data.models.Advertisement;

import f.b0.a.a;
import f.l.a.c.r_2;
import f.t.a.g_2;

import io.sentry.android.core.SentryAndroid;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import q.a.a.a.g.f_2;
import q.a.a.a.g.h_2;

public class MainApplication extends Application {
	public static final a handlerRegistry = new a();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must follow super.attachBaseContext so the secondary dex files are loaded before any
        // other class use.
        MultiDex.install(this);
    }

	@Override
	public void onCreate() {
		super.onCreate();

		// DO NOT CHANGE THIS LINE. INSTEAD, CHANGE THE "sentry_dsn" STRING IN
		// "values/strings.xml".
		String sentryDsn = getString(R.string.sentry_dsn);
		// An empty DSN in strings.xml turns off crash reporting entirely.
		if (!TextUtils.isEmpty(sentryDsn)) {
			SentryAndroid.init(this, options -> {
				options.setDsn(sentryDsn);
			});
		}

		// FFmpeg callbacks
		Config.a_4 = data -> {
		};
		Config.c = data -> {
		};

		Context context = getApplicationContext();
		Fresco.initialize(this);

		MobileAds.initialize(this, initializationStatus -> {
		});

		int emojiVariant = getResources().getInteger(R.integer.emoji_variant);
		// Values 1, 2 and 3 each select their own implementation, and any other value falls back
		// to f.c0.a.y.b.
		f.c0.a.c_2.c(emojiVariant != 1
				? emojiVariant != 2 ? emojiVariant != 3 ? new f.c0.a.y.b() : new f.c0.a.a0.c_2() : new f.c0.a.w.b()
				: new f.c0.a.x.b());

		// Google Places
		if (getResources().getBoolean(R.bool.locations_enabled)) {
			// Places is only set up when locations are enabled, and any call to it with the flag
			// off finds it uninitialized.
			Places.initialize(this, getString(R.string.google_maps_api_key));
		}

		// Setup preferences handler
		g_2.a_4 = getSharedPreferences(
				(TextUtils.isEmpty(null) ? this.getPackageName() : null) + "_preferences", Context.MODE_PRIVATE);
		// Notification channels exist only from API 26, so older devices skip this and post
		// without one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Setup notification channel
			String notificationChannelId = getString(R.string.notification_channel_id);
			String notificationChannelName = getString(R.string.notification_channel_name);
			NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelName,
					NotificationManager.IMPORTANCE_DEFAULT);
			channel.enableLights(true);
			channel.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary));
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
		}

		// Register handlers with the shared registry
        new PrimaryHandlers(this).a(handlerRegistry);
        // The shared handler is keyed by the class name and put in between the primary and
        // secondary sets, so later registrations with the same key replace it.
        handlerRegistry.b.put(r_2.class.getName(), SharedHandler.INSTANCE);
        new SecondaryHandlers(this).a(handlerRegistry);
        new AuxiliaryHandlers(this).a(handlerRegistry);

		// Remove cached .gif, .png and .mp4 files that pass the cleanup threshold
		h_2 mediaFilter = q.a.a.a.g.g_2.a(new h_2[] { f_2.a, new q.a.a.a.g.b(CacheSettings.cleanupThreshold),
				new q.a.a.a.g.k_2(q.a.a.a.g.g_2.b(new h_2[] {
						new q.a.a.a.g.l_2(".gif", q.a.a.a.c_2.INSENSITIVE),
						new q.a.a.a.g.l_2(".png", q.a.a.a.c_2.INSENSITIVE),
						new q.a.a.a.g.l_2(".mp4", q.a.a.a.c_2.INSENSITIVE) })) });
		File cacheDir = context.getCacheDir();
		if (!cacheDir.isDirectory()) {
			// Startup fails here if the cache dir is not a directory, so the SDK setup that
			// follows never runs.
			throw new IllegalArgumentException("Parameter 'directory' is not a directory: " + cacheDir);
		}
		// Combines the media filter with a d_2.b filter, so that only entries matching both are
		// collected.
		h_2 fileFilter = q.a.a.a.g.g_2.a(new h_2[] { mediaFilter, new q.a.a.a.g.j_2(q.a.a.a.g.d_2.b) });
		Collection<File> cachedFiles = new LinkedList<>();
		// Gathers matches from the cache dir into cachedFiles, passing false as the last argument,
		// and each match is then deleted during onCreate.
		q.a.a.a.a.f(cachedFiles, cacheDir,
				new q.a.a.a.g.k_2(q.a.a.a.g.g_2.b(new h_2[] { fileFilter, q.a.a.a.g.e_2.b })), false);
		if (!cachedFiles.isEmpty()) {
			for (File file : cachedFiles) {
				q.a.a.a.a.d(file);
			}
		}

		// AdColony Ad network
		List<Advertisement> adColonyAds = (ArrayList<Advertisement>) f.c0.a.a0.a.j("adcolony");
		// AdColony gets every configured unit as a zone id, for example two entries give zoneIds
		// of length 2.
		if (!adColonyAds.isEmpty()) {
			String[] zoneIds = new String [adColonyAds.size()];
			for (int i = 0; i < zoneIds.length; i++) {
				zoneIds[i] = adColonyAds.get(i).unit;
			}
			AdColony.configure(this, new AdColonyAppOptions(), getString(R.string.adcolony_app_id), zoneIds);
		}

		// Facebook Ad Network
		if (!((ArrayList<?>) f.c0.a.a0.a.j("facebook")).isEmpty()) {
			AudienceNetworkAds.initialize(this);
			String testingId = getString(R.string.facebook_test_device_id);
			// A test device is registered only when the ID string is non-empty.
			if (!TextUtils.isEmpty(testingId)) {
				AdSettings.addTestDevice(testingId);
			}
		}

		// MoPub
		List<Advertisement> mopubAds = (ArrayList<Advertisement>) f.c0.a.a0.a.j("mopub");
		// Only the first MoPub entry's unit is used to initialize the SDK, and any further entries
		// are ignored here.
		if (!mopubAds.isEmpty()) {
			SdkConfiguration config = new SdkConfiguration.Builder(mopubAds.get(0).unit)
					.withLogLevel(MoPubLog.LogLevel.NONE)
					.build();
			MoPub.initializeSdk(this, config, () -> {
			});
		}

	}

}
