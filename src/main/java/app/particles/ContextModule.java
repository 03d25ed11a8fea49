/*
 * Wraps an Android Context in a public field, as an i_2.
 */
package app.particles;

import android.content.Context;

import f.n.b.a.i_2;

public class ContextModule implements i_2 {
    public Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
