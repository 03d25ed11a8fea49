/*
 * Navigation directions for the profile action, carrying one int user id, which getArguments puts
 * into a Bundle under "user". equals, hashCode and toString use the id and the action id.
 */
package app.navigation.actions;

import android.os.Bundle;

import com.zenmemex.shortvideos.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ActionShowProfileDirections implements NavDirections {
   public final HashMap arguments;

   public ActionShowProfileDirections(int user, NavDefaultMarker marker) {
      HashMap args = new HashMap();
      this.arguments = args;
      args.put("user", user);
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else {
         boolean same;
         if (other != null && this.getClass() == other.getClass()) {
            ActionShowProfileDirections that = (ActionShowProfileDirections)other;
            if (this.arguments.containsKey("user") != that.arguments.containsKey("user")) {
               return false;
            }

            // Ids are compared as unboxed ints, so equal values match even when they are boxed as
            // different Integer objects.
            if (this.getUser() != that.getUser()) {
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
      return R.id.action_show_profile;
   }

   public int getUser() {
      // Unboxing needs the "user" entry; a removed entry makes this throw NullPointerException.
      return (Integer)this.arguments.get("user");
   }

   @Override
   public int hashCode() {
      // User 10 hashes to (10+31)*31 = 1271 plus the action id; large ids overflow and wrap.
      return (this.getUser() + 31) * 31 + this.getActionId();
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // The key is checked first, so a removed entry is skipped instead of unboxing null.
      if (this.arguments.containsKey("user")) {
         bundle.putInt("user", (Integer)this.arguments.get("user"));
      }

      return bundle;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionShowProfile(actionId=");
      builder.append(this.getActionId());
      builder.append("){user=");
      builder.append(this.getUser());
      builder.append("}");
      return builder.toString();
   }
}
