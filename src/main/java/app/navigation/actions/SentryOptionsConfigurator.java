package app.navigation.actions;

import app.core.registry.HandlerRegistry;

import com.zenmemex.shortvideos.MainApplication;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * Writes the DSN given at construction into the options passed to configure.
 */
public final class SentryOptionsConfigurator
implements Sentry.OptionsConfiguration {
    public final String dsn;

    @Override
    public final void configure(SentryOptions sentryOptions) {
        String string = this.dsn;
        // Throws ClassCastException unless the options are the Android subtype.
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) sentryOptions;
        HandlerRegistry registry = MainApplication.handlerRegistry;
        sentryAndroidOptions.setDsn(string);
    }

    public SentryOptionsConfigurator(String string) {
        this.dsn = string;
    }
}
