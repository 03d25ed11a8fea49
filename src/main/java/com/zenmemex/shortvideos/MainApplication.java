/*
 * Runs once when the app process starts, bringing up crash reporting, FFmpeg callbacks, Firebase,
 * image loading, emoji, preferences, the notification channel and the shared handler registry in a
 * fixed order inside onCreate. It then deletes old cached media and starts each ad network only
 * when ad entries exist for it. The static registry is filled here, so other code that reads it
 * sees the providers only after onCreate has run. WorkManager asks this class for its
 * configuration through Configuration.Provider instead of initializing itself.
 */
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
import androidx.work.Configuration;

import app.core.registry.HandlerRegistry;
import app.media.CacheFiles;
import app.navigation.actions.DefaultDispatcher;
import app.navigation.actions.DefaultObserver;
import app.navigation.actions.SentryOptionsConfigurator;
import app.providers.DatabaseModule;
import app.providers.JsonMapperProvider;
import app.providers.ServiceModule;
import app.providers.VideoCacheModule;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.arthenica.mobileffmpeg.Config;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.MobileAds;
import app.navigation.actions.AppStartupCallback;
import app.navigation.actions.SdkInitCallback;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.FirebaseApp;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.pixplicity.easyprefs.library.Prefs;
import com.vanniktech.emoji.EmojiManager;
import com.zenmemex.shortvideos.data.models.Advertisement;

import common.util.KeyboardHelper;

import io.sentry.android.core.SentryAndroid;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.FileFileFilter;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;

public class MainApplication extends Application implements Configuration.Provider {
	/**
	 * Static, so any component can look up the providers that onCreate registers; it holds nothing
	 * until that registration block runs.
	 */
	public static final HandlerRegistry handlerRegistry = new HandlerRegistry();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which comes before onCreate, so classes in the secondary dex
        // files can be loaded before any SDK setup uses them; it follows super.attachBaseContext
        // because it needs the base context.
        MultiDex.install(this);
    }

	@Override
	public void onCreate() {
		super.onCreate();

		// DO NOT CHANGE THIS LINE. INSTEAD, CHANGE THE "sentry_dsn" STRING IN
		// "values/strings.xml".
		String sentryDsn = getString(R.string.sentry_dsn);
		// A null or blank DSN resource skips Sentry entirely, so crash reporting stays off for
		// that build.
		if (!TextUtils.isEmpty(sentryDsn)) {
			SentryAndroid.init(this, new SentryOptionsConfigurator(sentryDsn));
		}

		// FFmpeg callbacks
		Config.enableLogCallback(DefaultDispatcher.INSTANCE);
		Config.enableStatisticsCallback(DefaultObserver.INSTANCE);

		Context context = getApplicationContext();
		// Firebase (dynamic links) from the google_app_id strings.
		FirebaseApp.initializeApp(this);
		Fresco.initialize(this);

		// Unlike the ad networks set up at the end of onCreate, this SDK starts on every launch,
		// whatever ad entries exist.
		MobileAds.initialize(this, AppStartupCallback.INSTANCE);

		int emojiVariant = getResources().getInteger(R.integer.emoji_variant);
		// Values 1, 2 and 3 each select their own implementation, and any other value falls back
		// to the iOS set.
		EmojiManager.install(emojiVariant != 1
				? emojiVariant != 2 ? emojiVariant != 3 ? new com.vanniktech.emoji.ios.IosEmojiProvider() : new com.vanniktech.emoji.twitter.TwitterEmojiProvider() : new com.vanniktech.emoji.facebook.FacebookEmojiProvider()
				: new com.vanniktech.emoji.google.GoogleEmojiProvider());

		// Google Places
		if (getResources().getBoolean(R.bool.locations_enabled)) {
			Places.initialize(this, getString(R.string.google_maps_api_key));
		}

		// Setup preferences handler
		new Prefs.Builder()
				.setContext(this)
				.setMode(Context.MODE_PRIVATE)
				.setPrefsName(this.getPackageName() + "_preferences")
				.build();
		// Notification channels exist only from API 26, so older devices skip this block; calling
		// it on every start is harmless because re-creating an existing channel id does not reset
		// its settings.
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
        new ServiceModule(this).register(handlerRegistry);
        // Registered by fully qualified class name, between the service and video-cache modules.
        handlerRegistry.providers.put(ObjectMapper.class.getName(), JsonMapperProvider.INSTANCE);
        new VideoCacheModule(this).register(handlerRegistry);
        new DatabaseModule(this).register(handlerRegistry);

		// Remove cached .gif, .png and .mp4 files that pass the cleanup threshold
		IOFileFilter mediaFilter = FileFilterUtils.and(FileFileFilter.FILE, new AgeFileFilter(CacheFiles.cutoffTime),
				FileFilterUtils.or(
						new SuffixFileFilter(".gif", IOCase.INSENSITIVE),
						new SuffixFileFilter(".png", IOCase.INSENSITIVE),
						new SuffixFileFilter(".mp4", IOCase.INSENSITIVE)));
		File cacheDir = context.getCacheDir();
		// Startup fails here if the cache dir is not a directory, so the SDK setup that follows
		// never runs. Subdirectories are not searched.
		Collection<File> cachedFiles = FileUtils.listFiles(cacheDir, mediaFilter, null);
		for (File file : cachedFiles) {
			// Errors are swallowed, so a file that cannot be deleted stays and the loop moves on
			// to the next one.
			FileUtils.deleteQuietly(file);
		}

		// AdColony Ad network
		List<Advertisement> adColonyAds = KeyboardHelper.getAdvertisements("adcolony");
		// Each entry's unit becomes one zone id, kept in list order; two entries with units "z1"
		// and "z2" give the zone array {"z1", "z2"}.
		if (!adColonyAds.isEmpty()) {
			String[] zoneIds = new String [adColonyAds.size()];
			for (int i = 0; i < zoneIds.length; i++) {
				zoneIds[i] = adColonyAds.get(i).unit;
			}
			AdColony.configure(this, new AdColonyAppOptions(), getString(R.string.adcolony_app_id), zoneIds);
		}

		// Facebook Ad Network
		if (!KeyboardHelper.getAdvertisements("facebook").isEmpty()) {
			AudienceNetworkAds.initialize(this);
			String testingId = getString(R.string.facebook_test_device_id);
			// A test device is added only when the resource is not blank.
			if (!TextUtils.isEmpty(testingId)) {
				AdSettings.addTestDevice(testingId);
			}
		}

		// MoPub
		List<Advertisement> mopubAds = KeyboardHelper.getAdvertisements("mopub");
		if (!mopubAds.isEmpty()) {
			// Only the first MoPub entry's unit is passed to the SDK; any further entries are not
			// used here.
			SdkConfiguration config = new SdkConfiguration.Builder(mopubAds.get(0).unit)
					.withLogLevel(MoPubLog.LogLevel.NONE)
					.build();
			MoPub.initializeSdk(this, config, SdkInitCallback.INSTANCE);
		}

	}

	/**
	 * WorkManager starts on its first use. Work runs in the app's own process, named here because
	 * a host may leave the manifest's process name unset.
	 */
	@Override
	public Configuration getWorkManagerConfiguration() {
		// A new configuration is built on each call, naming the package name as the default
		// process, which is the main process name when the manifest gives none.
		return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
	}
}
