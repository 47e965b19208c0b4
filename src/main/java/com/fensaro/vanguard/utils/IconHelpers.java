/*
 * Resolves theme-colored drawables by name and applies them to image views, text views and menu
 * items. getImageIdentifier builds the resource name from the stored "IconColor" preference and
 * the icon name. The three setters call it and skip the update when the lookup returns 0, leaving
 * the existing icon in place.
 */
package com.fensaro.vanguard.utils;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaro.vanguard.pref.CSIPreferences;

public class IconHelpers {
  public static void setThemedIconResource(final Context context, final ImageView targetView, final String iconName) {
    final int imageIdentifier = getImageIdentifier(context, iconName);
    if (imageIdentifier != 0) {
      targetView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), imageIdentifier, null));
    }
  }

  public static void setThemedIconResourceOnDrawableLeft(final Context context, final TextView targetView, final String iconName) {
    final int imageIdentifier = getImageIdentifier(context, iconName);
    if (imageIdentifier != 0) {
      // Sets only the left (start) drawable; passing 0 for the other three clears them.
      targetView.setCompoundDrawablesWithIntrinsicBounds(imageIdentifier, 0, 0, 0);
    }
  }

  public static void setMenuIcon(final Context context, final MenuItem targetItem, final String iconName) {
    final int imageIdentifier = getImageIdentifier(context, iconName);
    if (imageIdentifier != 0) {
      targetItem.setIcon(imageIdentifier);
    }
  }

  public static int getImageIdentifier(final Context context, final String iconName) {
    final String iconColor = new CSIPreferences(context).getString("IconColor", "white").toLowerCase();
    // Example: stored "White" and iconName "home" give "white_home". With no stored value, the
    // default "white" is used.
    final String resourceString = String.format("%s_%s", iconColor, iconName);

    // getIdentifier returns 0 when no drawable with that name exists in this package.
    return context.getResources().getIdentifier(resourceString, "drawable", context.getPackageName());
  }
}
