/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links is served, but
 * its short links come from Google's link service, which is not reachable here). A "short" link is
 * the link itself, made on server_url by the app; an opened intent carries no pending dynamic link.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** No link service handed the app a link: the result is null and the intent's own data is used. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
