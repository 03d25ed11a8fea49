/*
 * Navigation directions for the player-slider action, carrying an int first and a Bundle params
 * that may be null. The constructor stores both without checks. getArguments copies first as an
 * int and params as a Parcelable. equals compares first, then params through Bundle.equals, and
 * hashCode mixes the same values with the action id.
 */
package app.navigation.actions;

import android.os.Bundle;
import android.os.Parcelable;

import com.zenmemex.shortvideos.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class ActionShowPlayerSliderDirections implements NavDirections {
   public final HashMap arguments;

   public ActionShowPlayerSliderDirections(int first, Bundle params, NavDefaultMarker marker) {
      HashMap args = new HashMap();
      this.arguments = args;
      args.put("first", first);
      // params is stored even when null, so the key is present and getArguments writes a null
      // entry for it.
      args.put("params", params);
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         boolean same;
         if (other != null && this.getClass() == other.getClass()) {
            ActionShowPlayerSliderDirections that = (ActionShowPlayerSliderDirections)other;
            if (this.arguments.containsKey("first") != that.arguments.containsKey("first")) {
               return false;
            }

            // The first values are compared as unboxed ints; a difference returns false before
            // params are looked at.
            if (this.getFirst() != that.getFirst()) {
               return false;
            }

            if (this.arguments.containsKey("params") != that.arguments.containsKey("params")) {
               return false;
            }

            if (this.getParams() != null) {
               // Bundle.equals decides; two null params count as equal, but a null and a non-null
               // one do not.
               result = this.getParams().equals(that.getParams());
            } else {
               if (that.getParams() != null) {
                  same = false;
               } else {
                  same = true;
               }

               result = same;
            }

            return result;
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int getActionId() {
      return R.id.action_show_player_slider;
   }

   public int getFirst() {
      // Unboxing needs the "first" entry; a removed entry makes this throw NullPointerException.
      return (Integer)this.arguments.get("first");
   }

   public Bundle getParams() {
      return (Bundle)this.arguments.get("params");
   }

   @Override
   public int hashCode() {
      int first = this.getFirst();
      int paramsHash;
      if (this.getParams() != null) {
         paramsHash = this.getParams().hashCode();
      } else {
         paramsHash = 0;
      }

      // For first 4 and null params: (4+31)*31 = 1085, times 31 is 33,635, plus the action id.
      return ((first + 31) * 31 + paramsHash) * 31 + this.getActionId();
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // Only keys that are present are copied; a key removed from the public map is left out of
      // the Bundle.
      if (this.arguments.containsKey("first")) {
         bundle.putInt("first", (Integer)this.arguments.get("first"));
      }

      if (this.arguments.containsKey("params")) {
         Bundle params = (Bundle)this.arguments.get("params");
         // Bundle implements Parcelable, so params take putParcelable here, including a null
         // value.
         if (Parcelable.class.isAssignableFrom(Bundle.class) || params == null) {
            bundle.putParcelable("params", (Parcelable)Parcelable.class.cast(params));
         } else {
            if (!Serializable.class.isAssignableFrom(Bundle.class)) {
               throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            bundle.putSerializable("params", (Serializable)Serializable.class.cast(params));
         }
      }

      return bundle;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionShowPlayerSlider(actionId=");
      builder.append(this.getActionId());
      builder.append("){first=");
      builder.append(this.getFirst());
      builder.append(", params=");
      builder.append(this.getParams());
      builder.append("}");
      return builder.toString();
   }
}
