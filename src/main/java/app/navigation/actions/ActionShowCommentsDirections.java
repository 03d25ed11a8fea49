/*
 * Navigation directions for the comments action, carrying one int, clip, which getArguments writes
 * into a Bundle under the same key. equals, hashCode and toString work on that value and the
 * action id.
 */
package app.navigation.actions;

import android.os.Bundle;

import com.zenmemex.shortvideos.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ActionShowCommentsDirections implements NavDirections {
   /**
    * Public mutable map of arguments; the int is stored boxed as an Integer.
    */
   public final HashMap arguments;

   public ActionShowCommentsDirections(int clip, NavDefaultMarker marker) {
      HashMap args = new HashMap();
      this.arguments = args;
      args.put("clip", clip);
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else {
         boolean same;
         if (other != null && this.getClass() == other.getClass()) {
            ActionShowCommentsDirections that = (ActionShowCommentsDirections)other;
            // Key presence is compared before the value, so a map with the entry removed never
            // equals one that holds it.
            if (this.arguments.containsKey("clip") != that.arguments.containsKey("clip")) {
               return false;
            }

            if (this.getClip() != that.getClip()) {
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
      return R.id.action_show_comments;
   }

   public int getClip() {
      // Unboxing needs the "clip" entry; a removed entry makes this throw NullPointerException.
      return (Integer)this.arguments.get("clip");
   }

   @Override
   public int hashCode() {
      // For clip 5 the hash is (5+31)*31 = 1116 plus the action id, so equal clips give equal
      // hashes, as equals requires.
      return (this.getClip() + 31) * 31 + this.getActionId();
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      if (this.arguments.containsKey("clip")) {
         bundle.putInt("clip", (Integer)this.arguments.get("clip"));
      }

      return bundle;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionShowComments(actionId=");
      builder.append(this.getActionId());
      builder.append("){clip=");
      builder.append(this.getClip());
      builder.append("}");
      return builder.toString();
   }
}
