/* Stand-in for Firebase Dynamic Links' DynamicLink (see FirebaseDynamicLinks). */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        /** The link domain is Google's; here links stay on the app's server. */
        public Builder setDomainUriPrefix(String prefix) {
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            // Returned unshortened, unlike Firebase's short link.
            Uri shortLink = link;
            return Tasks.forResult(() -> shortLink);
        }
    }
}
