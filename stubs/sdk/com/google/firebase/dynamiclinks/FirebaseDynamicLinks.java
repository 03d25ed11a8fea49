/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links is served, but
 * its short links come from Google's link service, which is not reachable here). A "short" link is
 * the link itself, made on server_url by the app; so an opened link on dynamic_links_prefix or
 * server_url is the pending dynamic link.
 */
package com.google.firebase.dynamiclinks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The intent's link when it is on the app's dynamic_links_prefix or server_url, else null. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = intent.getData();
        boolean ours = link != null && (on(link, "dynamic_links_prefix") || on(link, "server_url"));
        return Tasks.forResult(ours ? new PendingDynamicLinkData(link) : null);
    }

    /** Whether the link has the scheme, host and port of the app's string resource of that name. */
    private static boolean on(Uri link, String name) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        // Both string resources must exist: a missing one gives id 0 and getString throws
        // Resources.NotFoundException.
        Uri site = Uri.parse(context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName())));
        return TextUtils.equals(link.getScheme(), site.getScheme()) && TextUtils.equals(link.getEncodedAuthority(), site.getEncodedAuthority());
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
