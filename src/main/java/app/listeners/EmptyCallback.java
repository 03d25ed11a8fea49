package app.listeners;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Stateless singleton that ignores the completion. Reuse INSTANCE.
 */
public final class EmptyCallback implements OnCompleteListener {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public void onComplete(Task task) {
    }
}
