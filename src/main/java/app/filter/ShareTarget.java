package app.filter;

/**
 * Apps a clip or a profile can be shared to directly; null means the system chooser.
 */
public enum ShareTarget {
    FACEBOOK("com.facebook.katana"),
    INSTAGRAM("com.instagram.android"),
    TWITTER("com.twitter.android"),
    WHATSAPP("com.whatsapp");

    /**
     * Android package name of the target app.
     */
    public final String packageName;

    ShareTarget(String packageName) {
        this.packageName = packageName;
    }
}
