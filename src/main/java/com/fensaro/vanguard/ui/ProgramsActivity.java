/*
 * Runs the program-search screen, where the user picks a site, an age range, an instructor, a
 * category and a course, and then opens a results screen filtered by those choices. On start it
 * asks for the site's OLS settings. If program registration is allowed, it fetches the program
 * sites and checks that the stored site is among them. Each filter option loads its choices
 * through the presenter into one shared list panel, and the matching success callback fills that
 * panel. The Apply handler then writes the picked row into the SearchProgramsModelItems singleton.
 * Which filter the panel is serving is tracked in currentSelectedOption, and resetValues uses the
 * same field to decide which dependent choices to clear.
 */
package com.fensaro.vanguard.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.SearchProgramsModelItems;
import com.fensaro.vanguard.dataobjects.transfer.BuddyList;
import com.fensaro.vanguard.dataobjects.transfer.ClassScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.CourseList;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettingsValuePair;
import com.fensaro.vanguard.dataobjects.transfer.ProgramCategory;
import com.fensaro.vanguard.dataobjects.transfer.ProgramFiler;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.UdfList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.OlsSettingsPresenterImpl;
import com.fensaro.vanguard.presenter.ProgramsPresenter;
import com.fensaro.vanguard.presenter.ProgramsPresenterImpl;
import com.fensaro.vanguard.services.OlsSettingsServiceInteractorImpl;
import com.fensaro.vanguard.services.ProgramsInteractorImpl;
import com.fensaro.vanguard.ui.adapter.InterfaceAdapter;
import com.fensaro.vanguard.ui.adapter.ProgramsGridAdapter;
import com.fensaro.vanguard.ui.viewlisteners.ClassesView;
import com.fensaro.vanguard.ui.viewlisteners.ProgramsView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.ui.widget.CustomDialog.OnDialogActionListener;
import com.fensaro.vanguard.utils.CalenderUtils;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * Acts as the view for both ProgramsPresenter callbacks and the OLS settings callback. It also
 * handles clicks for the filter grid, the search, category and course buttons, and dialogs.
 */
public class ProgramsActivity extends SlidingDrawerHostingActivity implements ProgramsView,
        ClassesView, OnDialogActionListener, OnItemClickListener, OnClickListener {

    /**
     * When true, tapping the location tile sets currentSelectedOption but never opens the site
     * picker. onCreate computes it from the guest flag and the two select-all-sites preferences.
     */
    private boolean relDisable = false;
    /**
     * LOCATION, AGE and INSTRUCTOR double as tile positions in the filter grid, as onItemClick
     * switches on the clicked index. CATEGORY and COURSES are only set by the category and course
     * buttons.
     */
    private static final int LOCATION = 0;
    private static final int AGE = 1;
    private static final int INSTRUCTOR = 2;
    private static final int CATEGORY = 3;
    private static final int COURSES = 4;
    private static final String ALL_INSTRUCTORS_GUID = "00000000-0000-0000-0000-000000000000";
    private static final String ALL = "All";
    private static final String ALL_INSTRUCTORS = "All Instructors";
    /**
     * Literal text "null" marks the synthetic "All Categories" and "All Courses" rows and the
     * cleared category and course GUIDs. It is a real string, so checks compare against it rather
     * than testing for a null reference.
     */
    private static final String NULL = "null";

    private ProgramsGridAdapter mGridAdapter;
    private GridView mGridView;

    private ProgramsPresenter programPresenter;
    private String categoryGuid;
    private String coursesGuid;
    private Button coursesBtn;
    private Button categoryBtn;
    private InterfaceAdapter searchAdapter;
    /**
     * Holds the filter whose choices the shared list panel currently shows. It starts at -1, which
     * resetValues treats through its default branch.
     */
    private int currentSelectedOption = -1;
    private String selectedSiteId;
    private boolean disableButtonFlag;
    private Button searchBtn;
    /**
     * Distinguishes the two reasons getPRSites is called. True means the user tapped the location
     * tile and wants the picker; false means the startup check after OLS settings.
     */
    private boolean isRlSitesClicked;

    private boolean loggedInStatus;

    /**
     * Set by the first back press of a logged-in user and cleared after 2000 ms or on resume, so
     * only a second press within that window exits.
     */
    private boolean doubleBackToExitPressedOnce;

    RangeSeekBar rangeSeekbar;
    private final String MIN_AGE = "0";
    private final String MAX_AGE = "99";
    /**
     * Current age range. It is seeded into the seek bar at 0 to 99, then overwritten by the age
     * panel's Apply, or restored from the singleton on Cancel.
     */
    Number minAge = 0;
    Number maxAge = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        layout = R.layout.activity_programs;
        super.setActivity(this);
        super.onCreate(savedInstanceState);

        // Runs while currentSelectedOption is still -1, so the default branch clears the stored
        // category, course and instructor check maps. That branch touches no views, which matters
        // here because the buttons have not been looked up yet.
        resetValues();

        getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>PROGRAMS</font>"));
        // Creating an object of ColorDrawable and getting it colored
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG()));
        // Set the background of Action Bar
        getActionBar().setBackgroundDrawable(colorDrawable); // Set the color

        RelativeLayout rl_mainscreen = (RelativeLayout) findViewById(R.id.rl_mainscreen);
        new SetBackgroundImageTask(rl_mainscreen).execute();

        // csiPrefs is the inherited preference store. These four flags decide the login mode and
        // whether the location picker may open.
        loggedInStatus = csiPrefs.getBoolean("isMemberLogged");
        boolean guestLogin = csiPrefs.getBoolean("guest");
        boolean isSiteSelectionAllowed = csiPrefs.getBoolean("AllowSelectAllSites");
        boolean isSiteSelectionForGuestAllowed = csiPrefs.getBoolean("AllowGuestToSelectAllSites");

        // Guests are gated by AllowGuestToSelectAllSites and everyone else by AllowSelectAllSites.
        // For example, a guest with that flag false gets relDisable true, while a member with
        // AllowSelectAllSites true gets false.
        if (guestLogin && !isSiteSelectionForGuestAllowed) {
            relDisable = true;
        } else if (!guestLogin && !isSiteSelectionAllowed){
            relDisable = true;
        } else {
            relDisable = false;
        }

        initView();
        setBottomBar();
        setListenerForListView();

        // Logged-in members start from their sticky site and others from the plain site id.
        // onGetSiteInfoSuccess later validates this id against the program sites.
        if (loggedInStatus) {
            selectedSiteId = csiPrefs.getString("StickySiteID");
        } else {
            selectedSiteId = csiPrefs.getString("Siteid");
        }

        programPresenter = new ProgramsPresenterImpl(this, new ProgramsInteractorImpl(new CommuncationHelper()));

        // Starts the startup chain: the OLS settings reply arrives in onOlsSettingsSuccess, which
        // may call getPrograms and then onGetSiteInfoSuccess. It only starts when the network
        // check passes, since checkOlsSettings does nothing offline.
        checkOlsSettings(selectedSiteId);

        searchBtn = (Button) findViewById(R.id.btn_search);
        searchBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        searchBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
        searchBtn.setOnClickListener(this);

        categoryBtn = (Button) findViewById(R.id.btn_categories);
        categoryBtn.setOnClickListener(this);

        coursesBtn = (Button) findViewById(R.id.btn_courses);
        coursesBtn.setOnClickListener(this);

        rangeSeekbar = (RangeSeekBar) findViewById(R.id.seekbar);
        rangeSeekbar.setRangeValues(minAge, maxAge);
        rangeSeekbar.setTextAboveThumbsColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

        // This local TextView shadows the minAge Number field only inside onCreate; the same goes
        // for maxAge below.
        TextView minAge = (TextView) findViewById(R.id.min_age);
        minAge.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

        TextView maxAge = (TextView) findViewById(R.id.max_age);
        maxAge.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));

    }

    private void initView() {
        mGridAdapter = new ProgramsGridAdapter(this);
        mGridView = ((GridView) findViewById(R.id.gv_top_buttons));
        // Single choice mode lets only one filter tile be marked selected at a time.
        mGridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(this);

        // Today's date is shown in month/day/four-digit-year form with English formatting,
        // whatever the device locale.
        String dateStr = (new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH))
                .format(Calendar.getInstance().getTime());
        ((TextView) findViewById(R.id.tv_date_info)).setText(dateStr);

        TextView time = ((TextView) findViewById(R.id.tv_time_info));
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // The helper's string is parsed and then formatted again with the same 12-hour "hh:mm a"
        // pattern, so the label comes out in that fixed two-digit form.
        String am = CalenderUtils.getTime(hour, minute);
        SimpleDateFormat time12Hr = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        Date date = null;
        try {
            date = time12Hr.parse(am);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        time.setText(time12Hr.format(date));

        ((TextView) findViewById(R.id.tv_instructor_info)).setText(ALL_INSTRUCTORS);
        ((TextView) findViewById(R.id.tv_age_info)).setText(ALL);
    }

    private void checkOlsSettings(String siteId) {
        if (Util.checkNetworkStatus(this)) {
            App.getInstance().showProgressDialog("Loading..", this, false);
            new OlsSettingsPresenterImpl(new OlsSettingsServiceInteractorImpl(new CommuncationHelper()), this)
                    .getOlsSettings(siteId);
        }
    }


    /**
     * Wires the bottom navigation bar. Each target first checks the network, then starts its
     * screen and finishes this one, so this screen does not stay on the back stack.
     */
    public void setBottomBar() {
        // A fresh CSIPreferences instance is read here, independent of the inherited csiPrefs used
        // elsewhere.
        CSIPreferences csiPrefs = new CSIPreferences(this);
        boolean loggedInStatus = csiPrefs.getBoolean("isMemberLogged");
        final Button bottomHome = (Button) findViewById(R.id.btn_home);
        final Button bottomClass = (Button) findViewById(R.id.btn_class);
        Button bottomProgram = (Button) findViewById(R.id.btn_program);
        // The Programs tab is hidden because this is the Programs screen.
        bottomProgram.setVisibility(View.GONE);
        final Button bottomSchedule = (Button) findViewById(R.id.btn_schedule);
        final Button bottomLocation = (Button) findViewById(R.id.btn_locations);
        bottomLocation.setVisibility(View.VISIBLE);

        // The home button only gets a click handler for logged-in members, since it opens their
        // reservations.
        if (loggedInStatus) {
            bottomHome.setVisibility(View.VISIBLE);
            bottomHome.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (Util.checkNetworkStatus(ProgramsActivity.this)) {
                        Intent intent = new Intent(ProgramsActivity.this, ReservationsActivity.class);
                        startActivity(intent);
                        ProgramsActivity.this.finish();
                    }

                }
            });
        }

        bottomClass.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (Util.checkNetworkStatus(ProgramsActivity.this)) {
                    Intent intent = new Intent(ProgramsActivity.this, ClassesActivity.class);
                    startActivity(intent);
                    ProgramsActivity.this.finish();
                }

            }
        });

        bottomSchedule.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (Util.checkNetworkStatus(ProgramsActivity.this)) {
                    Intent intent = new Intent(ProgramsActivity.this, BookingSearchActivity.class);
                    startActivity(intent);
                    ProgramsActivity.this.finish();
                }
            }
        });

        bottomLocation.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (Util.checkNetworkStatus(ProgramsActivity.this)) {
                    Intent intent = new Intent(ProgramsActivity.this, SearchActivity.class);
                    startActivity(intent);
                    ProgramsActivity.this.finish();
                }

            }
        });
    }

    /**
     * Sets up the shared choice list, shown inside the lv container over the opaque overlay, along
     * with its Apply and Cancel buttons. Site, instructor, category and course choices all reuse
     * this one adapter.
     */
    private void setListenerForListView() {
        ListView lv = (ListView) findViewById(R.id.lv_search_details);
        searchAdapter = new InterfaceAdapter(this, R.layout.row_item_search_class,
                new ArrayList<>());
        lv.setAdapter(searchAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {

                @SuppressWarnings("unchecked")
                HashMap<Integer, Boolean> checkedItems = searchAdapter.getCheckedItems();
                InterfaceAdapter adapter = (InterfaceAdapter) arg0.getAdapter();
                // Enforces a single choice: the tapped row is checked and made the selected
                // position, and every other index in the check map is unchecked. For example,
                // tapping row 2 in a four-row map leaves only index 2 true.
                for (int i = 0; i < checkedItems.size(); i++) {
                    if (arg2 == i) {
                        adapter.setCheckedItem(arg2);
                        adapter.setSelectedPosition(arg2);
                    } else {
                        adapter.setUnCheckedItem(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        Button applyBtn = (Button) findViewById(R.id.btn_apply);
        applyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                mGridView.setEnabled(true);

                // Apply only goes ahead when the network is up and at least one row is checked.
                // Otherwise the toast is shown, whatever filter the panel is serving.
                if (Util.checkNetworkStatus(ProgramsActivity.this) && searchAdapter.getCheckedItems().containsValue(Boolean.TRUE)) {
                    disableButtonFlag = false;
                    // disableButtonFlag is cleared and the options menu rebuilt whenever the panel
                    // closes, mirroring the set made when the site picker opens.
                    invalidateOptionsMenu();

                    setSingletonValues();

                    // After a category is applied, the panel stays as it is while autoSetCourse
                    // loads that category's courses. getCourseList then closes it; the other
                    // filters close the panel right away.
                    if (currentSelectedOption == CATEGORY) {
                        autoSetCourse();
                    } else {
                        findViewById(R.id.lv).setVisibility(View.GONE);
                        findViewById(R.id.opaque).setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(ProgramsActivity.this, "Please Select a Site", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mGridView.setEnabled(true);
                // Cancel re-enables the grid and hides the panel without calling
                // setSingletonValues, so the singleton keeps its previous choices.
                disableButtonFlag = false;
                invalidateOptionsMenu();
                findViewById(R.id.lv).setVisibility(View.GONE);
                findViewById(R.id.opaque).setVisibility(View.GONE);
            }
        });

        cancelBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        applyBtn.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        cancelBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
        applyBtn.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

        findViewById(R.id.divider_view_lv).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

        TextView tvHeader = (TextView) findViewById(R.id.tv_header);
        tvHeader.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

    }

    /**
     * Handles program sites for both callers of getPRSites, with isRlSitesClicked telling them
     * apart. It clears the adapter first, so old rows from another filter never mix with sites.
     */
    @Override
    public void onGetSiteInfoSuccess(ArrayList<SiteList> sites) {
        searchAdapter.clear();
        searchAdapter.setInitialSelectedPosition();
        // Picker path: the flag is cleared so the next site reply is handled as a validation. The
        // grid is disabled while the panel is open.
        if (isRlSitesClicked) {
            isRlSitesClicked = false;
            mGridView.setEnabled(false);
            ((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_location);

            findViewById(R.id.lv).setVisibility(View.VISIBLE);
            findViewById(R.id.opaque).setVisibility(View.VISIBLE);

            disableButtonFlag = true;
            invalidateOptionsMenu();

            // If no site was applied yet, a new check map is built from the sites and the current
            // selectedSiteId. Otherwise the last applied map is restored.
            if (SearchProgramsModelItems.getInstance().getProgramsLocationChecked() == null) {
                HashMap<Integer, Boolean> mSelection = new HashMap<>();
                HashMap<Integer, Boolean> map = searchAdapter.populateHashmapForLocation(selectedSiteId, mSelection, sites);
                searchAdapter.setHashMap(map);
            } else {
                HashMap<Integer, Boolean> map;
                map = SearchProgramsModelItems.getInstance().getProgramsLocationChecked();
                // The stored map is cloned, so the adapter works on its own HashMap instance
                // rather than the one held by the singleton.
                map = (HashMap<Integer, Boolean>) map.clone();
                searchAdapter.setHashMap(map);
                searchAdapter.setSelected(map);
            }
            searchAdapter.addAll(sites);
            App.getInstance().dismissProgressDialog();
            // Returns early so the picker path skips the validation below.
            return;
        }
        TextView locationTv = (TextView) findViewById(R.id.tv_location_info);
        boolean isSiteAllowForProgramRegistration = false;
        // Validation path: the stored site counts as usable for program registration only if its
        // id appears in the returned site list.
        for (SiteList siteList : sites) {
            if (siteList.getSiteId().equals(selectedSiteId)) {
                isSiteAllowForProgramRegistration = true;
                break;
            }
        }

        // On a match, the label and selectedSiteId are reloaded from the same preference keys used
        // in onCreate. With no match, the unable-to-book dialog appears and the label reads
        // "Select Site".
        if (isSiteAllowForProgramRegistration) {
            if (loggedInStatus) {
                locationTv.setText(csiPrefs.getString("StickySiteName"));
                selectedSiteId = csiPrefs.getString("StickySiteID");
            } else {
                locationTv.setText(csiPrefs.getString("siteName"));
                selectedSiteId = csiPrefs.getString("Siteid");
            }
        } else {
            App.getInstance().dismissProgressDialog();
            showUnableToBookPopup();
            locationTv.setText("Select Site");
        }

        if (selectedSiteId != null) {
            Util.checkNetworkStatus(ProgramsActivity.this);
        }

        App.getInstance().dismissProgressDialog();
    }

    /**
     * Copies the applied row of the shared list into the SearchProgramsModelItems singleton and
     * the on-screen labels. The branch used depends on currentSelectedOption; for AGE or -1, no
     * branch runs and nothing is copied.
     */
    public void setSingletonValues() {
        @SuppressWarnings("unchecked")
        HashMap<Integer, Boolean> checkedItems = searchAdapter.getCheckedItems();
        SiteList site = null;
        ProgramFiler instructor = null;
        ProgramCategory category = null;
        CourseList course = null;
        switch (currentSelectedOption) {
            case LOCATION:
                // Because the list keeps a single choice, at most one index is true, and site ends
                // up as that row. If none is true, site stays null and the label is left
                // unchanged.
                for (int i = 0; i < checkedItems.size(); i++) {
                    if (checkedItems.get(i)) {
                        site = (SiteList) searchAdapter.getItem(i);
                        // Picking a different site first clears everything that depends on the old
                        // site through resetValues, still under the LOCATION branch. Only then are
                        // the new site and id stored; re-picking the same site keeps the existing
                        // choices.
                        if (!site.getSiteId().equals(selectedSiteId)) {
                            resetValues();
                            SearchProgramsModelItems.getInstance().setLocation(site);
                            selectedSiteId = site.getSiteId();
                        }
                        Log.d("CSI", "Checked itemis " + site.getSiteId());
                    }
                }

                // The live adapter map is stored, and the site picker later clones it back when it
                // reopens.
                if (site != null) {
                    ((TextView) findViewById(R.id.tv_location_info)).setText(site.getSiteName());
                    SearchProgramsModelItems.getInstance().setProgramsLocationChecked
                            (searchAdapter.getCheckedItems());
                }
                break;
            case INSTRUCTOR:
                for (int i = 0; i < checkedItems.size(); i++) {
                    if (checkedItems.get(i)) {
                        instructor = (ProgramFiler) searchAdapter.getItem(i);
                        SearchProgramsModelItems.getInstance().setInstructor(instructor);
                        Log.d("CSI", "Checked itemis " + instructor.getEmployeeName());
                    }
                }
                if (instructor != null) {
                    TextView tvInstructor = (TextView) findViewById(R.id.tv_instructor_info);
                    // The synthetic first row from getInstructorsSuccess carries the "All
                    // Instructors" name. It is matched case-insensitively and the label gets that
                    // fixed text.
                    if (ALL_INSTRUCTORS.equalsIgnoreCase(instructor.getEmployeeName())) {
                        tvInstructor.setText("All Instructors");
                    } else {
                        tvInstructor.setText(instructor.getEmployeeName());
                    }

                    SearchProgramsModelItems.getInstance().setProgramsInstructorCheck
                            (searchAdapter.getCheckedItems());
                }
                break;
            case CATEGORY:
                for (int i = 0; i < checkedItems.size(); i++) {
                    if (checkedItems.get(i)) {
                        category = (ProgramCategory) searchAdapter.getItem(i);
                        // A new category resets the course and instructor choices through
                        // resetValues' CATEGORY branch before the category is stored and
                        // categoryGuid updated.
                        if (!category.getCategoryGuid().equals(categoryGuid)) {
                            resetValues();
                            SearchProgramsModelItems.getInstance().setCategory(category);

                            categoryGuid = category.getCategoryGuid();
                        }
                        Log.d("CSI", "Checked itemis " + category.getCategoryGuid());
                    }
                }
                if (category != null) {
                    categoryBtn.setText(category.getCategoryName());
                    SearchProgramsModelItems.getInstance().setCategoryCheck
                            (searchAdapter.getCheckedItems());
                    // The "All Categories" row has GUID "null", which hides the course button
                    // since there is no single category to list courses for. Any real category
                    // shows it.
                    if (NULL.equals(categoryGuid)) {
                        coursesBtn.setVisibility(View.GONE);
                    } else {
                        coursesBtn.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case COURSES:
                for (int i = 0; i < checkedItems.size(); i++) {
                    if (checkedItems.get(i)) {
                        course = (CourseList) searchAdapter.getItem(i);
                        // A new course runs resetValues' default branch, which drops the stored
                        // category, course and instructor check maps. The course check map is then
                        // set again just below.
                        if (!course.getCourseGuid().equals(coursesGuid)) {
                            resetValues();
                            SearchProgramsModelItems.getInstance().setCourse(course);
                            coursesGuid = course.getCourseGuid();
                        }
                        Log.d("CSI", "Checked itemis " + course.getCourseGuid());
                    }
                }
                if (course != null) {
                    coursesBtn.setText(course.getCourseName());
                    SearchProgramsModelItems.getInstance().setCoursesCheck
                            (searchAdapter.getCheckedItems());
                }
                break;
        }
    }

    /**
     * Runs after a category is applied. It fetches that category's courses with the fixed full age
     * range 0 to 99 and the default instructor GUID, and getCourseList then closes the panel.
     */
    public void autoSetCourse() {
        // With "All Categories" applied, the panel is hidden at once. The course request below
        // still runs with categoryGuid "null".
        if (categoryGuid.equals(NULL)) {
            findViewById(R.id.lv).setVisibility(View.GONE);
            findViewById(R.id.opaque).setVisibility(View.GONE);
        }

        if (Util.checkNetworkStatus(this)) {
            App.getInstance().showProgressDialog("Loading..", this, false);
            programPresenter.getCourses(selectedSiteId, categoryGuid, MIN_AGE, MAX_AGE, ALL_INSTRUCTORS_GUID );
        }
    }

    /**
     * Clears the choices that depend on the filter being changed, chosen by currentSelectedOption.
     * A site change clears category, course and instructor, and resets their labels and the course
     * button. A category change clears course and instructor. Any other value clears only the
     * three stored check maps.
     */
    public void resetValues() {
        switch (currentSelectedOption) {
            case LOCATION:
                SearchProgramsModelItems.getInstance().setCategory(null);
                SearchProgramsModelItems.getInstance().setInstructor(null);
                SearchProgramsModelItems.getInstance().setCourse(null);
                SearchProgramsModelItems.getInstance().setCategoryCheck(null);
                SearchProgramsModelItems.getInstance().setCoursesCheck(null);
                SearchProgramsModelItems.getInstance().setProgramsInstructorCheck(null);
                categoryGuid = NULL;
                coursesGuid = NULL;
                categoryBtn.setText(R.string.tv_schedule_all_categories);
                coursesBtn.setText(R.string.tv_schedule_all_courses);
                ((TextView) findViewById(R.id.tv_instructor_info)).setText(ALL_INSTRUCTORS);

                // The course button stays hidden until a real category is applied, as
                // setSingletonValues does.
                coursesBtn.setVisibility(View.GONE);
                break;
            case CATEGORY:
                SearchProgramsModelItems.getInstance().setCourse(null);
                SearchProgramsModelItems.getInstance().setCoursesCheck(null);
                coursesGuid = NULL;
                coursesBtn.setText(R.string.tv_schedule_all_courses);
                SearchProgramsModelItems.getInstance().setInstructor(null);
                SearchProgramsModelItems.getInstance().setProgramsInstructorCheck(null);
                ((TextView) findViewById(R.id.tv_instructor_info)).setText(ALL_INSTRUCTORS);
                break;
            case COURSES:
            default:
                SearchProgramsModelItems.getInstance().setCategoryCheck(null);
                SearchProgramsModelItems.getInstance().setCoursesCheck(null);
                SearchProgramsModelItems.getInstance().setProgramsInstructorCheck(null);
                break;
        }

    }

    /**
     * Returns true without adding items, so the invalidateOptionsMenu calls elsewhere rebuild an
     * empty menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDeviceBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means a back press from before the screen was paused never counts as the
        // first of a double press.
        doubleBackToExitPressedOnce = false;
        loggedInStatus = csiPrefs.getBoolean("isMemberLogged");

        if (loggedInStatus) {
            tvMemName = (TextView) findViewById(R.id.tv_site_name_logged_in);
            tvMemName.setText(csiPrefs.getString("Name"));
        }
    }

    /**
     * Guests and users who are not logged in simply leave this screen. Logged-in members must
     * press twice within 2000 ms. The second press clears the app's activities, stores APP_EXIT as
     * true, and finishes.
     */
    @Override
    public void onBackPressed() {
        if (!loggedInStatus) {
            finish();
        } else {
            if (doubleBackToExitPressedOnce) {
                App.getInstance().clearActivities();
                csiPrefs.addOrUpdateBoolean("APP_EXIT", true);
                finish();
                return;
            }
            doubleBackToExitPressedOnce = true;
            if (loggedInStatus) {
                Toast.makeText(this, "Please press back button twice to exit the application", Toast.LENGTH_SHORT).show();
                // Clears the flag after 2000 ms, so a second press at 2500 ms is treated as a new
                // first press and shows the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * These callbacks from the implemented view interfaces are left empty on this screen.
     */
    @Override
    public void getBuddyList(List<BuddyList> buddyList) {
    }

    @Override
    public void getProgramList(List<ProgramList> programs) {
    }

    @Override
    public void actionOnOK(int errorCode) {
    }

    @Override
    public void actionOnCancel(int errorCode) {
    }

    @Override
    public void getUdfList(List<UdfList> udfs) {
    }

    /**
     * Handles taps on the filter grid by tile position. Each tile needs the network, and the
     * location and instructor tiles show a progress dialog that their success callback dismisses.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        switch (index) {
            case LOCATION:
                if (Util.checkNetworkStatus(this)) {
                    currentSelectedOption = LOCATION;
                    // When site selection is not allowed, the option is recorded but no site
                    // request is made, so the picker never opens.
                    if (!relDisable) {
                        isRlSitesClicked = true;
                        App.getInstance().showProgressDialog("Loading..", this, false);
                        programPresenter.getPRSites(null);
                    }
                }
                break;
            case AGE:
                if (Util.checkNetworkStatus(this)) {
                    currentSelectedOption = AGE;


                    setAgeView();
                }
                break;
            case INSTRUCTOR:
                if (Util.checkNetworkStatus(this)) {
                    currentSelectedOption = INSTRUCTOR;
                    App.getInstance().showProgressDialog("Loading..", this, false);

                    // With no category, or with "All Categories" applied, instructors are loaded
                    // for the whole site. Otherwise the list is narrowed to the applied category.
                    if (categoryGuid == null || NULL.equals(categoryGuid)) {
                        programPresenter.getInstructorsForSite(selectedSiteId);
                    } else {
                        programPresenter.getInstructors(null, selectedSiteId, categoryGuid);
                    }
                }
                break;
        }
    }

    /**
     * Opens the age-range panel and disables the grid, the category and course buttons, and hides
     * search, so no other filter can open on top of it. Its own Apply and Cancel handlers undo
     * this.
     */
    private void setAgeView() {
        searchBtn.setVisibility(View.GONE);
        mGridView.setEnabled(false);
        categoryBtn.setEnabled(false);
        coursesBtn.setEnabled(false);

        findViewById(R.id.age_range).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_header_age)).setText(R.string.tv_age_range);

        final Button applyBtnAge = (Button) findViewById(R.id.btn_apply_age);
        applyBtnAge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                disableButtonFlag = false;
                invalidateOptionsMenu();
                mGridView.setEnabled(true);
                categoryBtn.setEnabled(true);
                coursesBtn.setEnabled(true);

                findViewById(R.id.age_range).setVisibility(View.GONE);
                searchBtn.setVisibility(View.VISIBLE);

                // Apply copies the seek bar's chosen ends into the fields and the singleton. The
                // label then shows them as, for example, "5 - 12" for a 5 to 12 pick.
                minAge = rangeSeekbar.getSelectedMinValue();
                maxAge = rangeSeekbar.getSelectedMaxValue();

                SearchProgramsModelItems.getInstance().setMinAge(minAge);
                SearchProgramsModelItems.getInstance().setMaxAge(maxAge);

                ((TextView) findViewById(R.id.tv_age_info)).setText(minAge + " - " + maxAge);
            }
        });

        Button cancelBtnAge = (Button) findViewById(R.id.btn_cancel_age);
        cancelBtnAge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                disableButtonFlag = false;
                invalidateOptionsMenu();
                mGridView.setEnabled(true);
                categoryBtn.setEnabled(true);
                coursesBtn.setEnabled(true);

                findViewById(R.id.age_range).setVisibility(View.GONE);
                searchBtn.setVisibility(View.VISIBLE);

                // Cancel puts the fields back to the values last stored by Apply. The seek bar
                // itself is left as it is.
                maxAge = SearchProgramsModelItems.getInstance().getMaxAge();
                minAge = SearchProgramsModelItems.getInstance().getMinAge();

            }
        });

        cancelBtnAge.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        applyBtnAge.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryBG()));
        cancelBtnAge.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
        applyBtnAge.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));

        findViewById(R.id.divider_view).setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

        TextView tvHeaderAge = (TextView) findViewById(R.id.tv_header_age);
        tvHeaderAge.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));
    }

    /**
     * Fills the shared list with instructors. An "All Instructors" row carrying the default
     * instructor GUID is put first, so list index 0 always means no instructor filter.
     */
    @Override
    public void getInstructorsSuccess(List<ProgramFiler> instructorList) {
        searchAdapter.clear();
        if (null != instructorList && !instructorList.isEmpty()) {
            mGridView.setEnabled(false);
            Log.d("CSI", "Instructor size" + instructorList.size());
            findViewById(R.id.lv).setVisibility(View.VISIBLE);
            findViewById(R.id.opaque).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_instructor);
            ProgramFiler programFiler = new ProgramFiler();
            programFiler.setEmployeeName(ALL_INSTRUCTORS);
            programFiler.setEmployeeGuid(ALL_INSTRUCTORS_GUID);
            instructorList.add(0, programFiler);

            // Without an earlier applied instructor choice, a new check map is sized to the list
            // including the added row. For example, three instructors give four entries.
            if (SearchProgramsModelItems.getInstance().getProgramsInstructorCheck() == null) {
                HashMap<Integer, Boolean> mSelection = new HashMap<>();
                HashMap<Integer, Boolean> map = searchAdapter.populateHashmap(instructorList.size(), mSelection);
                searchAdapter.setHashMap(map);
            } else {
                HashMap<Integer, Boolean> map;
                map = SearchProgramsModelItems.getInstance().getProgramsInstructorCheck();
                map = (HashMap<Integer, Boolean>) map.clone();
                searchAdapter.setHashMap(map);
                searchAdapter.setSelected(map);
            }
            searchAdapter.addAll(instructorList);
        }

        // For a null or empty list, only a toast and the label change happen, and the panel stays
        // closed.
        if (null == instructorList || instructorList.isEmpty()) {
            Toast.makeText(this, "Instructor Not Available", Toast.LENGTH_SHORT).show();
            ((Button) findViewById(R.id.tv_instructor_info)).setText("Instructor Not Available");
        }
        App.getInstance().dismissProgressDialog();
    }

    /**
     * Serves two callers. After a category Apply it only closes the panel, auto-selecting the
     * course when exactly one exists. After the course button it opens the panel with an "All
     * Courses" row first.
     */
    @Override
    public void getCourseList(List<CourseList> courses) {
        searchAdapter.clear();
        searchAdapter.setInitialSelectedPosition();
        // If the category has one course, that course is stored and shown on the button. With zero
        // or several, nothing is stored and the button keeps its text.
        if (currentSelectedOption == CATEGORY) {
            if (courses != null && courses.size() == 1) {
                SearchProgramsModelItems.getInstance().setCourse(courses.get(0));
                coursesBtn.setText(courses.get(0).getCourseName());
            }
            findViewById(R.id.lv).setVisibility(View.GONE);
            findViewById(R.id.opaque).setVisibility(View.GONE);
        } else if (null != courses && !courses.isEmpty()) {
            mGridView.setEnabled(false);
            ((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_courses);
            findViewById(R.id.lv).setVisibility(View.VISIBLE);
            findViewById(R.id.opaque).setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
            CourseList course = new CourseList();
            course.setCourseGuid(NULL);
            course.setCourseName("All Courses");
            // The synthetic first row uses GUID "null", so applying it stores a course whose GUID
            // is that literal text.
            courses.add(0, course);

            if (SearchProgramsModelItems.getInstance().getCoursesCheck() == null) {
                HashMap<Integer, Boolean> mSelection = new HashMap<>();
                HashMap<Integer, Boolean> map = searchAdapter.populateHashmap(courses.size(), mSelection);
                searchAdapter.setHashMap(map);
            } else {
                HashMap<Integer, Boolean> map;
                map = SearchProgramsModelItems.getInstance().getCoursesCheck();
                map = (HashMap<Integer, Boolean>) map.clone();
                searchAdapter.setHashMap(map);
                searchAdapter.setSelected(map);
            }
            searchAdapter.addAll(courses);
        }
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void getCategoriesSuccess(List<ProgramCategory> categories) {
        searchAdapter.clear();
        searchAdapter.setInitialSelectedPosition();
        if (null != categories && !categories.isEmpty()) {
            mGridView.setEnabled(false);
            ((TextView) findViewById(R.id.tv_header)).setText(R.string.tv_category);
            findViewById(R.id.lv).setVisibility(View.VISIBLE);
            findViewById(R.id.opaque).setVisibility(View.VISIBLE);
            invalidateOptionsMenu();

            ProgramCategory category = new ProgramCategory();
            category.setCategoryGuid(NULL);
            category.setCategoryName("All Categories");
            // The "All Categories" row is put first with GUID "null", which later hides the course
            // button and sends instructor requests to the site-wide call.
            categories.add(0, category);
            searchAdapter.setInitialSelectedPosition();
            if (SearchProgramsModelItems.getInstance().getCategoryCheck() == null) {
                HashMap<Integer, Boolean> mSelection = new HashMap<>();
                HashMap<Integer, Boolean> map = searchAdapter.populateHashmap(categories.size(), mSelection);
                searchAdapter.setHashMap(map);
            } else {
                HashMap<Integer, Boolean> map;
                map = SearchProgramsModelItems.getInstance().getCategoryCheck();
                map = (HashMap<Integer, Boolean>) map.clone();
                searchAdapter.setHashMap(map);
                searchAdapter.setSelected(map);
            }
            searchAdapter.addAll(categories);
        }
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onClassesSuccess(List<ClassScheduleInfo> classes) {
    }

    /**
     * Decides from the OLS settings whether program registration is open. Users who are not logged
     * in pass if either the guest or the member flag is true. Logged-in users are checked against
     * only the flag for their own kind, and passing leads to getPrograms.
     */
    @Override
    public void onOlsSettingsSuccess(MemberInfo member) {
        if (!loggedInStatus) {
            if (getOLSFieldForNonLoginBookings("AllowGuestProgReg", member) || getOLSFieldForNonLoginBookings("AllowMemberProgReg", member)) {
                App.getInstance().dismissProgressDialog();
                getPrograms();
            } else {
                App.getInstance().dismissProgressDialog();
                showUnableToBookPopup();
            }
        } else {
            // The guest preference picks which single key is checked, for example
            // AllowGuestProgReg for a logged-in guest.
            boolean isGuestLoggedIn = csiPrefs.getBoolean("guest");
            if (isGuestLoggedIn) {
                getOLSFieldForBookings("AllowGuestProgReg", member);
            } else {
                getOLSFieldForBookings("AllowMemberProgReg", member);
            }
        }

    }

    /**
     * Looks up key across every settings pair and returns its boolean value, or false if the key
     * never appears.
     */
    private boolean getOLSFieldForNonLoginBookings(String key, MemberInfo member) {
        boolean booking = false;
        if (member != null && !member.getOlSSettingspair().isEmpty()) {
            for (OlsSettingsValuePair olsSettingsValuePair : member.getOlSSettingspair()) {
                for (Map.Entry<String, Boolean> entry : olsSettingsValuePair.getOlsKeyValue().entrySet()) {
                    if (entry.getKey().equals(key)) {
                        // Matching is not stopped, so when the key appears in several pairs the
                        // last one wins. For example, true followed by false gives false.
                        booking = entry.getValue();
                    }
                }
            }
        } else {
            // With null or empty settings, only the progress dialog is closed and false is
            // returned.
            App.getInstance().dismissProgressDialog();
        }

        return booking;
    }

    /**
     * The first entry for key decides: true starts a program site fetch, and false shows the popup.
     * If the key is absent, the popup is shown, as for a user who is not logged in.
     */
    private void getOLSFieldForBookings(String key, MemberInfo member) {
        if (member != null && !member.getOlSSettingspair().isEmpty()) {
            for (OlsSettingsValuePair olsSettingsValuePair : member.getOlSSettingspair()) {
                for (Map.Entry<String, Boolean> entry : olsSettingsValuePair.getOlsKeyValue().entrySet()) {
                    if (entry.getKey().equals(key)) {
                        boolean isAllowed = entry.getValue();
                        if (!isAllowed) {
                            showUnableToBookPopup();
                            return;
                        } else {
                            getPrograms();
                            return;
                        }
                    }
                }
            }
            showUnableToBookPopup();
        } else {
            App.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Asks the presenter for program sites with no argument. isRlSitesClicked is false here, so
     * onGetSiteInfoSuccess runs its validation path.
     */
    private void getPrograms() {
        if (Util.checkNetworkStatus(this)) {
            App.getInstance().showProgressDialog("Loading..", this, false);
            programPresenter.getPRSites(null);
        }
    }

    /**
     * The dialog uses message msg_for_different_sites_prg with a single OK button. Any open
     * progress dialog is dismissed first, so callers need not do it.
     */
    private void showUnableToBookPopup() {
        App.getInstance().dismissProgressDialog();
        CustomDialog dialog = new CustomDialog(this);
        dialog.showDialog(0, R.string.msg_for_different_sites_prg, android.R.string.ok, 0);
    }

    /**
     * Handles the search, category and course buttons; each one first checks the network.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                if (Util.checkNetworkStatus(this)) {
                    Intent intent = new Intent(ProgramsActivity.this, ProgramsListActivity.class);

                    // Category and course GUIDs stay null when nothing was applied, and the
                    // results screen receives null extras for them.
                    String catGuid = null;
                    if (SearchProgramsModelItems.getInstance().getCategory() != null) {
                        catGuid = SearchProgramsModelItems.getInstance().getCategory().getCategoryGuid();
                    }
                    // The instructor GUID starts at the default instructor GUID and is replaced
                    // only when an instructor was applied.
                    String insGuid = "00000000-0000-0000-0000-000000000000";
                    if (SearchProgramsModelItems.getInstance().getInstructor() != null) {
                        insGuid = SearchProgramsModelItems.getInstance().getInstructor().getEmployeeGuid();
                    }

                    // These locals shadow the age fields and read only the singleton, so unapplied
                    // ages default to 0 and 0 rather than the seek bar's 0 to 99.
                    Number minAge = 0;
                    if (SearchProgramsModelItems.getInstance().getMinAge() != null) {
                        minAge = SearchProgramsModelItems.getInstance().getMinAge();
                    }

                    Number maxAge = 0;
                    if (SearchProgramsModelItems.getInstance().getMaxAge() != null) {
                        maxAge = SearchProgramsModelItems.getInstance().getMaxAge();
                    }

                    String courGuid = null;
                    if (SearchProgramsModelItems.getInstance().getCourse() != null) {
                        courGuid = SearchProgramsModelItems.getInstance().getCourse().getCourseGuid();
                    }

                    // Ages are passed as strings; a 5 to 12 range becomes "5" and "12".
                    intent.putExtra("minAge", minAge.toString());
                    intent.putExtra("maxAge", maxAge.toString());
                    intent.putExtra("catGuid", catGuid);
                    intent.putExtra("courseGuid", courGuid);
                    intent.putExtra("siteId", selectedSiteId);
                    intent.putExtra("insGuid", insGuid);

                    startActivity(intent);

                    // Adds this activity to the App's programs collection after starting the
                    // results screen.
                    App.getInstance().programs.add(this);
                }
                break;
            case R.id.btn_categories:
                if (Util.checkNetworkStatus(this)) {
                    // Categories are requested with the fixed full age range and default
                    // instructor GUID, not the chosen age or instructor. The results arrive in
                    // getCategoriesSuccess.
                    currentSelectedOption = CATEGORY;
                    App.getInstance().showProgressDialog("Loading..", this, false);
                    programPresenter.getCategories(selectedSiteId, MIN_AGE, MAX_AGE, ALL_INSTRUCTORS_GUID);
                }
                break;
            case R.id.btn_courses:
                if (Util.checkNetworkStatus(this)) {
                    currentSelectedOption = COURSES;
                    App.getInstance().showProgressDialog("Loading..", this, false);
                    // Courses are requested for the applied category, or for "null" when none was
                    // applied. The reply comes through getCourseList, which now opens the picker
                    // because the option is COURSES.
                    programPresenter.getCourses(selectedSiteId, categoryGuid, MIN_AGE, MAX_AGE, ALL_INSTRUCTORS_GUID);
                }
                break;
        }
    }
}
