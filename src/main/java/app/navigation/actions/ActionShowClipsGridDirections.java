/*
 * Navigation directions for the clips-grid action. The constructor stores title, params and ads in
 * a map, getActionId names the destination, and getArguments copies the map into a Bundle for the
 * navigation library. equals compares the class and the three values. hashCode mixes the same
 * values with the action id, so equal directions hash alike. toString prints them for logging.
 */
package app.navigation.actions;

import android.os.Bundle;
import android.os.Parcelable;

import com.zenmemex.shortvideos.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class ActionShowClipsGridDirections implements NavDirections {
   /**
    * Holds the arguments by name. The map is public and mutable, so the other methods check that a
    * key is present before reading it.
    */
   public final HashMap arguments;

   public ActionShowClipsGridDirections(String title, Bundle params, boolean ads, NavDefaultMarker marker) {
      HashMap args = new HashMap();
      this.arguments = args;
      // A null title is rejected before any entry goes in. A null params is accepted and stored as
      // null.
      if (title != null) {
         args.put("title", title);
         args.put("params", params);
         args.put("ads", ads);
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
            ActionShowClipsGridDirections that = (ActionShowClipsGridDirections)other;
            // Key presence is compared first, so a map missing "title" never equals one that holds
            // it, even a null one.
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
               return false;
            }

            // Null-safe comparison: two null titles count as equal, but a null and a non-null
            // title do not.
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

            if (this.arguments.containsKey("params") != that.arguments.containsKey("params")) {
               return false;
            }

            if (this.getParams() != null) {
               same = this.getParams().equals(that.getParams());
            } else if (that.getParams() != null) {
               same = false;
            } else {
               same = true;
            }

            if (!same) {
               return false;
            }

            if (this.arguments.containsKey("ads") != that.arguments.containsKey("ads")) {
               return false;
            }

            if (this.getAds() != that.getAds()) {
               result = false;
            }

            return result;
         } else {
            same = false;
         }

         return same;
      }
   }

   public boolean getAds() {
      // Unboxing needs the "ads" entry; if it was removed from the public map, this throws
      // NullPointerException.
      return ((Boolean)this.arguments.get("ads")).booleanValue();
   }

   @Override
   public int getActionId() {
      return R.id.action_show_clips_grid;
   }

   public Bundle getParams() {
      return (Bundle)this.arguments.get("params");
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

      int paramsHash;
      if (this.getParams() != null) {
         paramsHash = this.getParams().hashCode();
      } else {
         paramsHash = 0;
      }

      // Each term is added and then multiplied by 31. With a null title, null params and ads true:
      // (0+31)*31 = 961, then 961*31+1 = 29,792, times 31 is 923,552, plus the action id. Overflow
      // wraps as int arithmetic.
      return (((titleHash + 31) * 31 + paramsHash) * 31 + (this.getAds() ? 1 : 0)) * 31 + this.getActionId();
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Only keys present in the map are copied, each with the Bundle setter for its type.
      if (this.arguments.containsKey("title")) {
         bundle.putString("title", (String)this.arguments.get("title"));
      }

      if (this.arguments.containsKey("params")) {
         Bundle params = (Bundle)this.arguments.get("params");
         // Bundle implements Parcelable, so params go in through putParcelable, a null params
         // value included.
         if (Parcelable.class.isAssignableFrom(Bundle.class) || params == null) {
            bundle.putParcelable("params", (Parcelable)Parcelable.class.cast(params));
         } else {
            if (!Serializable.class.isAssignableFrom(Bundle.class)) {
               throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            bundle.putSerializable("params", (Serializable)Serializable.class.cast(params));
         }
      }

      if (this.arguments.containsKey("ads")) {
         bundle.putBoolean("ads", (Boolean)this.arguments.get("ads"));
      }

      return bundle;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionShowClipsGrid(actionId=");
      builder.append(this.getActionId());
      builder.append("){title=");
      builder.append(this.getTitle());
      builder.append(", params=");
      builder.append(this.getParams());
      builder.append(", ads=");
      builder.append(this.getAds());
      builder.append("}");
      return builder.toString();
   }
}
