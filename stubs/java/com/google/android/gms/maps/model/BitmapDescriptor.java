// Stand-in for Google Play services' BitmapDescriptor: a marker icon, here only the default pin's hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
