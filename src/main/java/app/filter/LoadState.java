/*
 * Load phases a data source posts: IDLE first, then LOADING, then LOADED or ERROR.
 */
package app.filter;

public enum LoadState {
    IDLE,
    ERROR,
    LOADED,
    LOADING
}
