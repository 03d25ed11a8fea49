/*
 * Navigation directions for the photo-viewer action, carrying a non-null title and a non-null Uri
 * url. The constructor checks the title, then the url, and throws on the first null. getArguments
 * puts the title in as a string and the Uri as a Parcelable. equals compares the title, then the
 * url, each with its own equals, and hashCode mixes both with the action id.
 */
package app.navigation.actions;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.zenmemex.shortvideos.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class ActionShowPhotoViewerDirections implements NavDirections {
   /**
    * Public mutable map. The getters read from it, so changes made through it show in
    * getArguments, equals and hashCode.
    */
   public final HashMap arguments;

   public ActionShowPhotoViewerDirections(String title, Uri url, NavDefaultMarker marker) {
      HashMap args = new HashMap();
      this.arguments = args;
      // The title is stored before the url check, but a null url still throws, so no instance is
      // returned holding only a title.
      if (title != null) {
         args.put("title", title);
         if (url != null) {
            args.put("url", url);
         } else {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
         }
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
            ActionShowPhotoViewerDirections that = (ActionShowPhotoViewerDirections)other;
            // Key presence is compared first, so a map missing "title" never equals one that has
            // it.
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
               return false;
            }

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

            if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
               return false;
            }

            // Uri.equals decides url equality; two null urls count as equal.
            if (this.getUrl() != null) {
               same = this.getUrl().equals(that.getUrl());
            } else {
               if (that.getUrl() != null) {
                  result = false;
               } else {
                  result = true;
               }

               same = result;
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
      return R.id.action_show_photo_viewer;
   }

   public String getTitle() {
      return (String)this.arguments.get("title");
   }

   public Uri getUrl() {
      // Returns whatever the map holds under "url", or null if the key was removed.
      return (Uri)this.arguments.get("url");
   }

   @Override
   public int hashCode() {
      int titleHash;
      if (this.getTitle() != null) {
         titleHash = this.getTitle().hashCode();
      } else {
         titleHash = 0;
      }

      int urlHash;
      if (this.getUrl() != null) {
         urlHash = this.getUrl().hashCode();
      } else {
         urlHash = 0;
      }

      // A null title and a null url give (0+31)*31 = 961, then times 31 is 29,791, plus the action
      // id. Real values add their own hashes, and int overflow wraps.
      return (((titleHash + 31) * 31 + urlHash) * 31 + this.getActionId());
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      if (this.arguments.containsKey("title")) {
         // putString keeps a null title as a null entry under the key.
         bundle.putString("title", (String)this.arguments.get("title"));
      }

      if (this.arguments.containsKey("url")) {
         Uri url = (Uri)this.arguments.get("url");
         // android.net.Uri implements Parcelable, so the url goes in through putParcelable,
         // whether it is null or not.
         if (Parcelable.class.isAssignableFrom(Uri.class) || url == null) {
            bundle.putParcelable("url", (Parcelable)Parcelable.class.cast(url));
         } else {
            if (!Serializable.class.isAssignableFrom(Uri.class)) {
               throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            bundle.putSerializable("url", (Serializable)Serializable.class.cast(url));
         }
      }

      return bundle;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionShowPhotoViewer(actionId=");
      builder.append(this.getActionId());
      builder.append("){title=");
      builder.append(this.getTitle());
      builder.append(", url=");
      builder.append(this.getUrl());
      builder.append("}");
      return builder.toString();
   }
}
