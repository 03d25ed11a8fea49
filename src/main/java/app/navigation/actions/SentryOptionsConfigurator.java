/*
 * Sentry options callback that sets the DSN given to the constructor and changes nothing else.
 */
package app.navigation.actions;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

public final class SentryOptionsConfigurator
implements Sentry.OptionsConfiguration {
    public final String dsn;

    @Override
    public final void configure(SentryOptions options) {
        // The cast throws ClassCastException unless Sentry passes its Android options type.
        SentryAndroidOptions androidOptions = (SentryAndroidOptions) options;
        androidOptions.setDsn(dsn);
    }

    public SentryOptionsConfigurator(String dsn) {
        this.dsn = dsn;
    }
}
