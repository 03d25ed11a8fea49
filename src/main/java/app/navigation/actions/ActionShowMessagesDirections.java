/*
 * Navigation directions for the messages action, carrying a non-null title and an int thread. The
 * constructor validates the title before storing either value. getArguments copies both into a
 * Bundle with putString and putInt. equals, hashCode and toString use the same two values.
 */
package app.navigation.actions;

import android.os.Bundle;

import com.zenmemex.shortvideos.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ActionShowMessagesDirections implements NavDirections {
   public final HashMap arguments;

   public ActionShowMessagesDirections(String title, int thread, NavDefaultMarker marker) {
      HashMap args = new HashMap();
      this.arguments = args;
      // A null title throws IllegalArgumentException before anything is stored, so thread is never
      // stored without a title.
      if (title != null) {
         args.put("title", title);
         args.put("thread", thread);
      } else {
         throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else {
         boolean same;
         if (other != null && this.getClass() == other.getClass()) {
            ActionShowMessagesDirections that = (ActionShowMessagesDirections)other;
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
               return false;
            }

            // Null-safe title comparison. Titles are compared first, and a mismatch returns before
            // thread is looked at.
            if (this.getTitle() != null) {
               same = this.getTitle().equals(that.getTitle());
            } else if (that.getTitle() != null) {
               same = false;
            } else {
               same = true;
            }

            if (!same) {
               return false;
            }

            if (this.arguments.containsKey("thread") != that.arguments.containsKey("thread")) {
               return false;
            }

            if (this.getThread() != that.getThread()) {
               result = false;
            }

            return result;
         } else {
            same = false;
         }

         return same;
      }
   }

   @Override
   public int getActionId() {
      return R.id.action_show_messages;
   }

   public int getThread() {
      // Unboxing needs the "thread" entry; a removed entry makes this throw NullPointerException.
      return (Integer)this.arguments.get("thread");
   }

   public String getTitle() {
      return (String)this.arguments.get("title");
   }

   @Override
   public int hashCode() {
      int titleHash;
      if (this.getTitle() != null) {
         titleHash = this.getTitle().hashCode();
      } else {
         titleHash = 0;
      }

      // With a null title and thread 2: 31*31 = 961, plus 2 is 963, times 31 is 29,853, plus the
      // action id. Int overflow wraps.
      return (((titleHash + 31) * 31 + this.getThread()) * 31 + this.getActionId());
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Each value is copied only if its key is present, so a removed key is left out of the
      // Bundle instead of being written as null.
      if (this.arguments.containsKey("title")) {
         bundle.putString("title", (String)this.arguments.get("title"));
      }

      if (this.arguments.containsKey("thread")) {
         bundle.putInt("thread", (Integer)this.arguments.get("thread"));
      }

      return bundle;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionShowMessages(actionId=");
      builder.append(this.getActionId());
      builder.append("){title=");
      builder.append(this.getTitle());
      builder.append(", thread=");
      builder.append(this.getThread());
      builder.append("}");
      return builder.toString();
   }
}
