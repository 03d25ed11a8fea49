/*
 * Callback told, as a single flag, whether loading is in progress.
 */
package app.filter;

public interface LoadingStateListener {
    void onLoadingChanged(boolean isLoading);
}
