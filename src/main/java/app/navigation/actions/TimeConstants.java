/*
 * Millisecond durations, each computed once through TimeUnit. Later constants reuse earlier ones:
 * SIXTY_SECONDS_MILLIS (60,000) feeds the connect timeout and the longest clip, and
 * FIVE_SECONDS_MILLIS (5,000) feeds the shortest clip.
 */
package app.navigation.actions;

import java.util.concurrent.TimeUnit;

public final class TimeConstants
{
    public static final long SIXTY_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(60L);

    public static final long FIVE_SECONDS_MILLIS = TimeUnit.SECONDS.toMillis(5L);

    /**
     * TimeUnit.HOURS.toMillis(12) is 43,200,000 ms, well inside the range of a long.
     */
    public static final long TWELVE_HOURS_MILLIS = TimeUnit.HOURS.toMillis(12L);


    public static final long THIRTY_SECONDS_MILLIS =
            TimeUnit.SECONDS.toMillis(30L);
    public static final long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1L);
    public static final long TEN_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(10L);
    public static final long FIFTEEN_MINUTES_MILLIS =
            TimeUnit.MINUTES.toMillis(15L);

    /** The network timeouts of the API client. */
    public static final long CONNECT_TIMEOUT_MILLIS = SIXTY_SECONDS_MILLIS;
    /**
     * Read and write share ONE_MINUTE_MILLIS, 60,000 ms, the same value the connect timeout gets
     * through SIXTY_SECONDS_MILLIS.
     */
    public static final long READ_TIMEOUT_MILLIS = ONE_MINUTE_MILLIS;
    public static final long WRITE_TIMEOUT_MILLIS = ONE_MINUTE_MILLIS;

    /**
     * The longest and the shortest clip, recorded or trimmed (TrimClickListener shows them in whole
     * seconds).
     */
    public static final long MAX_DURATION_MILLIS = SIXTY_SECONDS_MILLIS;
    public static final long MIN_DURATION_MILLIS = FIVE_SECONDS_MILLIS;
}
