/*
 * Navigation directions for the followers action, carrying an int user and a boolean following,
 * which getArguments writes into a Bundle under the same keys. equals checks user before following
 * and stops at the first difference. hashCode mixes both values with the action id.
 */
package app.navigation.actions;

import android.os.Bundle;

import com.zenmemex.shortvideos.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ActionShowFollowersDirections implements NavDirections {
   /**
    * Public mutable map holding the boxed Integer and Boolean values.
    */
   public final HashMap arguments;

   public ActionShowFollowersDirections(int user, boolean following, NavDefaultMarker marker) {
      HashMap args = new HashMap();
      this.arguments = args;
      args.put("user", user);
      args.put("following", following);
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else {
         boolean same;
         if (other != null && this.getClass() == other.getClass()) {
            ActionShowFollowersDirections that = (ActionShowFollowersDirections)other;
            if (this.arguments.containsKey("user") != that.arguments.containsKey("user")) {
               return false;
            }

            // The user ids are compared as unboxed ints, so equal values match even when they are
            // distinct Integer objects.
            if (this.getUser() != that.getUser()) {
               return false;
            }

            if (this.arguments.containsKey("following") != that.arguments.containsKey("following")) {
               return false;
            }

            if (this.getFollowing() != that.getFollowing()) {
               result = false;
            }

            return result;
         } else {
            same = false;
         }

         return same;
      }
   }

   public boolean getFollowing() {
      // Unboxing needs the "following" entry; a removed entry makes this throw
      // NullPointerException.
      return (Boolean)this.arguments.get("following");
   }

   @Override
   public int getActionId() {
      return R.id.action_show_followers;
   }

   public int getUser() {
      return (Integer)this.arguments.get("user");
   }

   @Override
   public int hashCode() {
      // For user 3 and following true: (3+31)*31 = 1054, plus 1 gives 1055, times 31 is 32,705,
      // plus the action id.
      return (((this.getUser() + 31) * 31 + (this.getFollowing() ? 1 : 0)) * 31 + this.getActionId());
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      if (this.arguments.containsKey("user")) {
         bundle.putInt("user", (Integer)this.arguments.get("user"));
      }

      // Keys absent from the map are skipped, not written as default values.
      if (this.arguments.containsKey("following")) {
         bundle.putBoolean("following", (Boolean)this.arguments.get("following"));
      }

      return bundle;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionShowFollowers(actionId=");
      builder.append(this.getActionId());
      builder.append("){user=");
      builder.append(this.getUser());
      builder.append(", following=");
      builder.append(this.getFollowing());
      builder.append("}");
      return builder.toString();
   }
}
