/*
 * Empty interface that DraftDao implements; it declares no methods.
 */
package app.drafts;

public interface DraftStore {
}
