/*
 * Shows one site's details (name, description, a map marker and action buttons) from values passed
 * in the fragment arguments, coloured by the white-label palette. onCreateView inflates the
 * layout, applies colours and copies the arguments into fields. onActivityCreated then fills the
 * text, wires the buttons and asks the embedded map fragment for a map, whose callback onMapReady
 * places the marker from those same latitude and longitude fields. Which buttons are shown depends
 * on login state and permission flags read from CSIPreferences. Each button starts another
 * activity, and several first add the host activity to the application's activities list.
 */
package com.fensaro.vanguard.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.ui.BookingSearchActivity;
import com.fensaro.vanguard.ui.ClassesActivity;
import com.fensaro.vanguard.ui.DescriptionActivity;
import com.fensaro.vanguard.ui.LoginActivity;
import com.fensaro.vanguard.ui.ProgramsActivity;
import com.fensaro.vanguard.ui.SearchActivity;
import com.fensaro.vanguard.ui.SiteDialogActivity;
import com.fensaro.vanguard.ui.TryUsActivity;
import com.fensaro.vanguard.utils.IconHelpers;
import com.fensaro.vanguard.utils.TotangoUtil;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class DetailViewFragment extends Fragment implements
        OnMapReadyCallback {

    /**
     * The view inflated by this fragment. It is kept until the fragment itself is released.
     */
    private View mImageRootView;

    /**
     * Read by clearMap, which skips clearing while it is null; onMapReady works on its own
     * parameter of the same name.
     */
    private GoogleMap googleMap;
    /**
     * Site coordinates from the arguments. drawPointOnMap may overwrite them, and onMapReady and
     * its map-click listener read them later, so they must hold their final values before the map
     * callback runs.
     */
    private double latitude;
    private double longitude;
    /**
     * Phone, name, email, description and address come from the arguments; phone, email and
     * description are trimmed in onActivityCreated before use.
     */
    private String phone;
    private String name;
    private String email;
    private String description;
    private String address;
    /**
     * Host activity, kept so onMapReady can check the location permission.
     */
    private Context mContext;


    /**
     * Holds the login state and the Allow flags read by initClickListeners.
     */
    private CSIPreferences prefs;
    private String siteId;

    /**
     * The framework needs a public no-argument constructor to re-create fragments; all data
     * arrives through getArguments instead.
     */
    public DetailViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A view left by an earlier call may still be attached to its old parent. It is
        // detached and its map cleared before a new view replaces the reference.
        if (mImageRootView != null) {
            ViewGroup parent = (ViewGroup) mImageRootView.getParent();
            if (parent != null) {
                parent.removeView(mImageRootView);
            }
            clearMap();
        }

        // If inflation throws, the error is only printed and mImageRootView keeps its previous
        // value, which may be null.
        try {
            mImageRootView = inflater.inflate(R.layout.activity_detail_view,
                    container, false);
        } catch (InflateException e) {
            e.printStackTrace();
        }

        prefs = new CSIPreferences(getActivity());
        mContext = getActivity();
        // Colours must be applied after inflation because setwhiteLabelColor looks up views inside
        // mImageRootView.
        setwhiteLabelColor();
        // Keys are case sensitive and differ in style (siteName, Siteid), so the caller must use
        // exactly these; a missing double reads as 0 and a missing string as null.
        Bundle bundle = getArguments();
        latitude = bundle.getDouble("Latitude");
        longitude = bundle.getDouble("Longitude");
        phone = bundle.getString("Phone");
        name = bundle.getString("siteName");
        email = bundle.getString("Email");
        siteId = bundle.getString("Siteid");
        address = bundle.getString("Address");
        description = bundle.getString("Description");

        return mImageRootView;

    }

    /**
     * Each palette value goes through Color.parseColor, which throws IllegalArgumentException on a
     * string it cannot read, so the palette must hold formats such as #RRGGBB. The root layout's
     * background image is loaded by an asynchronous task, while every other colour is set at once.
     */
    private void setwhiteLabelColor() {
        RelativeLayout relativeLayout = (RelativeLayout) mImageRootView.findViewById(R.id.parent_relative);
        new SetBackgroundImageTask(relativeLayout).execute();
        mImageRootView.findViewById(R.id.relativelayout_tab).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getPrimaryCBG()));
        mImageRootView.findViewById(R.id.btn_submit).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryCBG()));
        Button btnSiteInfo = (Button) mImageRootView.findViewById(R.id.btn_site_info);

        TextView txtDetailDescription = (TextView) mImageRootView.findViewById(R.id.tv_detail_des);
        TextView txtDetailData = (TextView) mImageRootView.findViewById(R.id.tv_detail_description);
        Button btnSubmit = (Button) mImageRootView.findViewById(R.id.btn_submit);

        // Both description views get the same resource colour rather than a palette value.
        txtDetailDescription.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));
        txtDetailData.setBackgroundColor(getResources().getColor(R.color.color_white_transparent));

        btnSubmit.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
        btnSiteInfo.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        btnSiteInfo.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

        //Set icon
        IconHelpers.setThemedIconResource(this.getActivity(), (ImageView)mImageRootView.findViewById(R.id.imageview_actionbar_login), "ic_login");
        IconHelpers.setThemedIconResource(this.getActivity(), (ImageView)mImageRootView.findViewById(R.id.imageview_actionbar_map), "ic_site_map");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mImageRootView and the argument fields are already set here.
        TextView txtDetailDescription = (TextView) mImageRootView.findViewById(R.id.tv_detail_des);
        TextView txtDetailData = (TextView) mImageRootView.findViewById(R.id.tv_detail_description);
        // Tapping either description view opens DescriptionActivity with the full text under
        // "desc".
        txtDetailData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), DescriptionActivity.class);
                i.putExtra("desc", description);
                startActivity(i);
            }
        });
        txtDetailDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), DescriptionActivity.class);
                i.putExtra("desc", description);
                startActivity(i);
            }
        });
        TextView mTitleTextView = (TextView) mImageRootView.findViewById(R.id.tv_actionbar_sitename);
        mTitleTextView.setText(name);

        // The Phone and Email arguments must be present because they are trimmed unconditionally;
        // only Description may be absent.
        phone = phone.trim();
        if (description != null)
            description = description.trim();
        email = email.trim();

        // A description that is empty after trimming counts as missing: "   " becomes "" and shows
        // "No Description".
        if ((description != null) && (description.length() > 0)) {
            txtDetailDescription.setText("Description");
            txtDetailData.setText(description);
        } else {
            txtDetailDescription.setText("Description");
            txtDetailData.setText("No Description");
        }
        // Listeners are wired before the map request, which returns at once; the map itself
        // appears later in onMapReady.
        initClickListeners();
        // If either coordinate is exactly zero, both are reset to zero, so latitude 40.7 with
        // longitude 0 puts the marker at 0,0. A map point is drawn in every case.
        if (latitude != 0d && longitude != 0d) {
            drawPointOnMap(latitude, longitude);
        } else {
            latitude = 0;
            longitude = 0;
            drawPointOnMap(latitude, longitude);
        }

    }

    /**
     * Reads the login state and Allow flags to decide which of the class, schedule and program
     * buttons are shown, then attaches click handlers to the action controls.
     */
    private void initClickListeners() {

        Button mClass = (Button) mImageRootView.findViewById(R.id.btn_class);
        Button mProgram = (Button) mImageRootView.findViewById(R.id.btn_program);
        Button mSchedule = (Button) mImageRootView.findViewById(R.id.btn_schedule);
        boolean allowMemberProgReg = true;
        boolean allowGuestProgReg = true;
        boolean allowGuestScheduleGroupExercise = true;
        boolean allowMembersScheduleGroupExercise = true;
        boolean allowMembersScheduleSchBookings = true;
        boolean allowGuestsScheduleSchBookings = true;
        // A logged-in guest gets only the guest flags and a logged-in member only the member
        // flags, with the other set forced to false; when nobody is logged in, both sets are read.
        // A button stays visible if either of its two flags is true: with nobody logged in,
        // AllowGuestProgReg false and AllowMemberProgReg true keep the program button.
        if (prefs.getBoolean("isMemberLogged")) {
            if (prefs.getBoolean("guest")) {
                allowGuestProgReg = prefs.getBoolean("AllowGuestProgReg");
                allowGuestScheduleGroupExercise = prefs.getBoolean("AllowGuestScheduleGroupExercise");
                allowGuestsScheduleSchBookings = prefs.getBoolean("AllowGuestsScheduleSCHBookings");
                allowMemberProgReg = false;
                allowMembersScheduleGroupExercise = false;
                allowMembersScheduleSchBookings = false;
            }
            else {
                allowMemberProgReg = prefs.getBoolean("AllowMemberProgReg");
                allowMembersScheduleGroupExercise = prefs.getBoolean("AllowMembersScheduleGroupExercise");
                allowMembersScheduleSchBookings = prefs.getBoolean("AllowMembersScheduleSCHBookings");
                allowGuestProgReg = false;
                allowGuestScheduleGroupExercise = false;
                allowGuestsScheduleSchBookings = false;
            }
        }else {
            allowGuestProgReg = prefs.getBoolean("AllowGuestProgReg");
            allowGuestScheduleGroupExercise = prefs.getBoolean("AllowGuestScheduleGroupExercise");
            allowGuestsScheduleSchBookings = prefs.getBoolean("AllowGuestsScheduleSCHBookings");
            allowMemberProgReg = prefs.getBoolean("AllowMemberProgReg");
            allowMembersScheduleGroupExercise = prefs.getBoolean("AllowMembersScheduleGroupExercise");
            allowMembersScheduleSchBookings = prefs.getBoolean("AllowMembersScheduleSCHBookings");
        }
        (mImageRootView.findViewById(R.id.imageview_actionbar_login)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent loginActivity = new Intent(getActivity(), LoginActivity.class);
                loginActivity.putExtra("finish","siteDetail");
                startActivity(loginActivity);
                // The isLoggedIn flag is cleared after LoginActivity is started, and the current
                // activity is then added to the application's activities list.
                new CSIPreferences(getActivity()).addOrUpdateBoolean("isLoggedIn", false);
                ((App) getActivity().getApplication()).activities.add(getActivity());
            }
        });

        if(allowGuestScheduleGroupExercise || allowMembersScheduleGroupExercise) {
            mClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent classActivity = new Intent(getActivity(), ClassesActivity.class);
                    classActivity.putExtra("siteName", name);
                    classActivity.putExtra("position", 3);
                    startActivity(classActivity);
                    ((App) getActivity().getApplication()).activities.add(getActivity());
                }
            });
        }else {
            // GONE also removes the button's space from the layout, and no listener is attached in
            // this branch.
            mClass.setVisibility(View.GONE);
        }

        if(allowGuestsScheduleSchBookings || allowMembersScheduleSchBookings) {
            mSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent bookingSearch = new Intent(getActivity(), BookingSearchActivity.class);
                    startActivity(bookingSearch);
                    ((App) getActivity().getApplication()).activities.add(getActivity());

                }
            });
        }else{
            mSchedule.setVisibility(View.GONE);
        }

        if(allowGuestProgReg || allowMemberProgReg) {
            mProgram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent programsActivity = new Intent(getActivity(), ProgramsActivity.class);
                    startActivity(programsActivity);
                    ((App) getActivity().getApplication()).activities.add(getActivity());
                }
            });
        }else{
            mProgram.setVisibility(View.GONE);
        }

        //handle the click event for submit button
        mImageRootView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tracking event is sent only when the network check passes; TryUsActivity is
                // started either way.
                if (Util.checkNetworkStatus(getActivity()))
                    TotangoUtil.getToTangoTouchEvent(getActivity(), "MobileMember__MM_TryUs_Submit");
                Intent i = new Intent(getActivity(), TryUsActivity.class);
                i.putExtra("Siteid", siteId);
                startActivity(i);

            }
        });

        //handle the click event for site info button
        mImageRootView.findViewById(R.id.btn_site_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the trimmed values on under the same keys they were read from, so
                // SiteDialogActivity reads them as this fragment does; the site name is not
                // included.
                Bundle bundle = new Bundle();
                bundle.putString("Email", email);
                bundle.putString("Siteid", siteId);
                bundle.putString("Description", description);
                bundle.putString("Address", address);
                bundle.putString("Phone", phone);
                Intent intent = new Intent(getActivity(), SiteDialogActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mImageRootView.findViewById(R.id.imageview_actionbar_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fromSiteDetail extra tells SearchActivity it was opened from this screen.
                App.getInstance().activities.add(getActivity());
                Intent searchActivity = new Intent(getActivity(), SearchActivity.class);
                searchActivity.putExtra("fromSiteDetail", true);
                startActivity(searchActivity);
            }
        });

    }

    /**
     * This reads the view inflated by this fragment. Setting resource 0 removes that view's
     * background.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RelativeLayout relativeLayout = (RelativeLayout) mImageRootView.findViewById(R.id.parent_relative);
        relativeLayout.setBackgroundResource(0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears any markers when the fragment leaves its activity; clearMap does nothing if no
        // map is held.
        clearMap();
    }

    /**
     * Package-private, so other classes in this package can call it too.
     */
    void clearMap() {
        if (googleMap != null)
            googleMap.clear();

    }

    private void drawPointOnMap(double latitude, double longitude) {

        getActivity().getSupportFragmentManager();

        // The map is the SupportMapFragment with id R.id.map, looked up in the fragment manager
        // this fragment belongs to.
        SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map);
        // Stored before getMapAsync because onMapReady reads the fields, not these parameters.
        this.latitude = latitude;
        this.longitude = longitude;
        // getMapAsync calls onMapReady on this fragment once the map is available.
        mapFragment.getMapAsync(this);

    }

    @SuppressWarnings("deprecation")

    @Override
    public void onMapReady(GoogleMap googleMap) {

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // The my-location layer is enabled only when fine-location permission is already granted;
        // this method does not request it.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            googleMap.setMyLocationEnabled(true);
        }

        UiSettings settings = googleMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(true);
        settings.setCompassEnabled(true);
        settings.setRotateGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);

        LatLng location = new LatLng(latitude, longitude);

        // Hue 0 is red in the default marker palette; the camera then animates to zoom level 11 on
        // the site.
        MarkerOptions markerOption = new MarkerOptions().position(location);
        markerOption.icon(BitmapDescriptorFactory.defaultMarker(0));
        googleMap.addMarker(markerOption);

        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 11));

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng loc) {
                // A map tap opens an external map app with a geo URI built from the fields at tap
                // time: latitude 1.5 and longitude 2.5 give geo:1.5,2.5?q=1.5%2C2.5&z=16, where
                // Uri.encode escapes the comma.
                String locationURL = "geo:" + latitude + "," + longitude;

                Uri gmmIntentUri = Uri.parse(locationURL
                        + "?q=" + Uri.encode("" + latitude + "," + longitude)
                        + "&z=16");

                Intent i;
                i = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                startActivity(i);
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Adds nothing to the superclass handling.
        super.onConfigurationChanged(newConfig);

    }

}
