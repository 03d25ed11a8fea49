/*
 * Holds one recording listener from the recorder activity in a final field that is set at
 * construction.
 */
package app.listeners;

import com.zenmemex.shortvideos.activities.RecorderActivity;

public final class RecorderCallbackHolder {
  public final RecorderActivity.RecordingListener callback;

  public RecorderCallbackHolder(RecorderActivity.RecordingListener callback) {
    this.callback = callback;
  }
}
