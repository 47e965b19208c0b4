// Stand-in for Google Play services' SupportMapFragment: an r7 support Fragment that shows an empty
// map area; getMapAsync hands its GoogleMap to the callback on the main thread. A click on the area
// is a click on the map at the camera's target.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(0xFFE8E4DC);
        return view;
    }

    /** view is the fragment's whole view (r7 wraps the one made above), so a click anywhere on it counts. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnClickListener(v -> map.click());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
