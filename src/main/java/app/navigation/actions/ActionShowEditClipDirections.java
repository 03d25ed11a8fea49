/*
 * Navigation directions for the edit-clip action, carrying one Clip that the constructor requires
 * to be non-null. getArguments puts the Clip into a Bundle as Parcelable or Serializable,
 * depending on which interface Clip implements. equals and hashCode delegate to Clip's own equals
 * and hashCode.
 */
package app.navigation.actions;

import android.os.Bundle;
import android.os.Parcelable;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Clip;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class ActionShowEditClipDirections implements NavDirections {
   public final HashMap arguments;

   public ActionShowEditClipDirections(Clip clip, NavDefaultMarker marker) {
      HashMap args = new HashMap();
      this.arguments = args;
      // A null clip throws IllegalArgumentException, so a newly built instance holds a non-null
      // clip unless the public map is changed later.
      if (clip != null) {
         args.put("clip", clip);
      } else {
         throw new IllegalArgumentException("Argument \"clip\" is marked as non-null but was passed a null value.");
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean same;
         if (other != null && this.getClass() == other.getClass()) {
            ActionShowEditClipDirections that = (ActionShowEditClipDirections)other;
            if (this.arguments.containsKey("clip") != that.arguments.containsKey("clip")) {
               return false;
            }

            // Null-safe comparison through Clip.equals; two null clips count as equal.
            if (this.getClip() != null) {
               same = this.getClip().equals(that.getClip());
            } else if (that.getClip() != null) {
               same = false;
            } else {
               same = true;
            }

            return same;
         } else {
            same = false;
            return same;
         }
      }
   }

   @Override
   public int getActionId() {
      return R.id.action_show_edit_clip;
   }

   public Clip getClip() {
      return (Clip)this.arguments.get("clip");
   }

   @Override
   public int hashCode() {
      int clipHash;
      if (this.getClip() != null) {
         clipHash = this.getClip().hashCode();
      } else {
         clipHash = 0;
      }

      // A null clip hashes as 0, which gives (0+31)*31 = 961 plus the action id.
      return (clipHash + 31) * 31 + this.getActionId();
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      if (this.arguments.containsKey("clip")) {
         Clip clip = (Clip)this.arguments.get("clip");
         // The check runs on the class, not the value: a Parcelable Clip, or a null value, goes in
         // with putParcelable.
         if (Parcelable.class.isAssignableFrom(Clip.class) || clip == null) {
            bundle.putParcelable("clip", (Parcelable)Parcelable.class.cast(clip));
         } else {
            // Otherwise Clip must be Serializable; if it is neither, getArguments throws
            // UnsupportedOperationException.
            if (!Serializable.class.isAssignableFrom(Clip.class)) {
               throw new UnsupportedOperationException(Clip.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            bundle.putSerializable("clip", (Serializable)Serializable.class.cast(clip));
         }
      }

      return bundle;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionShowEditClip(actionId=");
      builder.append(this.getActionId());
      builder.append("){clip=");
      builder.append(this.getClip());
      builder.append("}");
      return builder.toString();
   }
}
