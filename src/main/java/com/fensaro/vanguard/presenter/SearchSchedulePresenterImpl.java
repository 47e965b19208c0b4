/*
 * Builds SOAP requests for the schedule search flow (sites, categories, classes, instructors,
 * durations, time slots and resources) and passes each typed result list back to the
 * SearchSchedulesView. Every request method loads an XML template from raw resources and fills its
 * ##...## placeholders with the stored auth ticket and the caller's arguments. It then sets a
 * per-operation SOAPAction header plus an XML content type, registers this presenter with the
 * interactor and sends. The interactor answers through the SearchScheduleServiceListener
 * callbacks, which forward lists to the view unchanged, or through onReponseFailed, which reports
 * a network error. Nothing is cached here, so each call issues a new request.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Duration;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Resources;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.TimeList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.SearchScheduleInteractor;
import com.fensaro.vanguard.services.SearchScheduleServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.SearchSchedulesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plays two roles: the view calls the request methods, and the interactor calls back into the
 * listener methods on this same object.
 */
public class SearchSchedulePresenterImpl implements SearchSchedulePresenter, SearchScheduleServiceListener {

    private final SearchSchedulesView searchView;
    private final Context context;
    private final SearchScheduleInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;

    public SearchSchedulePresenterImpl(SearchSchedulesView searchView, SearchScheduleInteractor serviceInteractor) {
        this.searchView =searchView;
        // Context and preferences both come from App.context, the application-level context, not
        // from the view.
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void onReponseFailed() {
        searchView.onNetworkError();
    }

    @Override
    public void allSiteInfo(ArrayList<SiteList> siteInfoArrList) {
        searchView.onGetSiteInfoSuccess(siteInfoArrList);
    }

    @Override
    public void getLocations() {
        RequestInput requestInput = new RequestInput(context);
        // The ##VALUE## slot receives the stored auth ticket; every request this presenter builds
        // fills this slot.
        final String rawLocations = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.getsitesbymodulesc, context),"##VALUE##",csiPrefs.getString("authTicket"));
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetSitesByModule");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        // ##TYPE## gets the negated guest flag as text, so a guest user yields "false" and a
        // signed-in user "true".
        String postparam = Util.sanitizedReplaceWithoutEncode(rawLocations,"##TYPE##",""+!csiPrefs.getBoolean("guest"));
        requestInput.headers = headers;
        requestInput.body = postparam;
        // The listener is registered before the send so that the interactor's response callback
        // reaches this presenter.
        serviceInteractor.addServiceListener(SearchSchedulePresenterImpl.this);
        serviceInteractor.sendGetSiteInfo(requestInput);
    }

    @Override
    public void getCategories(String siteId) {
        RequestInput requestInput = new RequestInput(context);
        // The result of this request arrives through getCategories(List), the overload that takes
        // a category list.
        final String rawLocations = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.getcategorylist, context),"##VALUE##",csiPrefs.getString("authTicket"));
        final String rawLocationsNew = Util.sanitizedReplaceWithoutEncode(rawLocations,"##SITEID##",siteId);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetCategoriesList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = rawLocationsNew;
        serviceInteractor.addServiceListener(SearchSchedulePresenterImpl.this);
        serviceInteractor.sendCategoryInfo(requestInput);
    }

    @Override
    public void getCategoriesForLoggedIn(String siteId) {
        RequestInput requestInput = new RequestInput(context);
        // Fills the nonloggedgetcategorylist template with both the chosen site and the home site
        // from the "Siteid" preference. It is sent through the same sendCategoryInfo path as
        // getCategories, so the result arrives in the same callback.
        final String postparam = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.nonloggedgetcategorylist, context),"##VALUE##",csiPrefs.getString("authTicket"));
        String getCategoriesReq = Util.sanitizedReplaceWithoutEncode(postparam,"##SITEID##",siteId);
        getCategoriesReq = Util.sanitizedReplaceWithoutEncode(getCategoriesReq,"##HOMESITEID##",csiPrefs.getString("Siteid"));
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetCategoriesByHomeSiteId");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = getCategoriesReq;
        serviceInteractor.addServiceListener(SearchSchedulePresenterImpl.this);
        serviceInteractor.sendCategoryInfo(requestInput);
    }

    @Override
    public void getClasses(String categoryGuid, String siteId) {
        RequestInput requestInput = new RequestInput(context);
        final String postparam = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.getclassesforschedules, context),"##VALUE##",csiPrefs.getString("authTicket"));
        String getCategoriesReq = Util.sanitizedReplaceWithoutEncode(postparam,"##CATEGORYGUID##",categoryGuid);
        // The single siteId argument fills both ##HOMESITEID## and ##SITEID##, so the chosen site
        // also acts as the home site in the class-list request.
        getCategoriesReq = Util.sanitizedReplaceWithoutEncode(getCategoriesReq,"##HOMESITEID##",siteId);
        getCategoriesReq = Util.sanitizedReplaceWithoutEncode(getCategoriesReq,"##SITEID##",siteId);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetSchedulerServiceList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = getCategoriesReq;
        serviceInteractor.addServiceListener(SearchSchedulePresenterImpl.this);
        serviceInteractor.sendSearchClassesInfo(requestInput);

    }

    @Override
    public void getInstructors(String serviceGuid, String siteId, String memberTicket) {
        RequestInput requestInput = new RequestInput(context);
        final HashMap<String, String> headers = new HashMap<>();
        String postparam;
        // The member-login preference picks the template and SOAP action: a logged-in member gets
        // the family-member provider list with ##MEMBERTICKET## filled from preferences, and
        // anyone else gets the general provider list.
        if(csiPrefs.getBoolean("isMemberLogged")){
            postparam = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.getinstructorschedules_login, context),"##MEMBERTICKET##",csiPrefs.getString("memberTicket"));
            headers.put("SOAPAction", "http://www.soapapi.example/ApiService/Member_GetAvailableProviderListForFamilyMembers");
        }else{
            postparam = Util.getXmlResource(R.raw.getinstructorschedules_nonlogin, context);
            headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetAvailableProviderList");
        }

        // The shared placeholders are filled after the branch, so either template is completed
        // with the same auth ticket, site and service GUID.
        String getInstructorsReq = Util.sanitizedReplaceWithoutEncode(postparam,"##VALUE##",csiPrefs.getString("authTicket"));
        getInstructorsReq = Util.sanitizedReplaceWithoutEncode(getInstructorsReq,"##SITEID##",siteId);
        getInstructorsReq = Util.sanitizedReplaceWithoutEncode(getInstructorsReq,"##SERVICEGUID##",serviceGuid);
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = getInstructorsReq;
        serviceInteractor.addServiceListener(SearchSchedulePresenterImpl.this);
        serviceInteractor.sendInstructorsInfo(requestInput);

    }

    /**
     * Called by the interactor after sendSearchClassesInfo; the list goes to the view as received.
     */
    @Override
    public void getAllClasses(List<Services> serviceList) {
        searchView.getServicesSuccess(serviceList);
    }

    @Override
    public void getAllInstructors(List<Instructors> instructorsList) {
        searchView.getInstructorsSuccess(instructorsList);
    }

    @Override
    public void getCategories(List<Category> categoryList) {
        searchView.getCategoriesSuccess(categoryList);
    }

    /**
     * Request half of the duration lookup; the response comes back through the getDuration(List)
     * overload below.
     */
    @Override
    public void getDuration(String serviceGuid) {
        RequestInput requestInput = new RequestInput(context);
        final String postparam = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.getduration, context),"##VALUE##",csiPrefs.getString("authTicket"));
        String getCategoriesReq = Util.sanitizedReplaceWithoutEncode(postparam,"##SERVICEGUID##",serviceGuid);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetFacilityMgtTimeDurations");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = getCategoriesReq;
        serviceInteractor.addServiceListener(SearchSchedulePresenterImpl.this);
        serviceInteractor.sendDurationInfo(requestInput);
    }

    @Override
    public void getTimeList(String serviceGuid, String date, String siteId) {
        RequestInput requestInput = new RequestInput(context);
        // The date string is inserted exactly as given, so the caller must already supply it in
        // the form the template expects.
        final String postparam = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.gettimelist, context),"##VALUE##",csiPrefs.getString("authTicket"));
        String getCategoriesReq = Util.sanitizedReplaceWithoutEncode(postparam,"##SITEID##",siteId);
        getCategoriesReq = Util.sanitizedReplaceWithoutEncode(getCategoriesReq,"##DATE##",date);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetFacilityMgtTimeList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = getCategoriesReq;
        serviceInteractor.addServiceListener(SearchSchedulePresenterImpl.this);
        serviceInteractor.sendTimeListInfo(requestInput);
    }

    @Override
    public void getResources(String facilityGuid, String siteGuid, String srcSiteId) {
        RequestInput requestInput = new RequestInput(context);
        // siteGuid fills ##SITEID## and facilityGuid fills ##SERVICEGUID##, so the facility
        // travels in the service slot of the resource-list template.
        final String rawLocations = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.getresources, context),"##VALUE##",csiPrefs.getString("authTicket"));
        String getResourceReq = Util.sanitizedReplaceWithoutEncode(rawLocations,"##SITEID##",siteGuid);
        getResourceReq = Util.sanitizedReplaceWithoutEncode(getResourceReq,"##SERVICEGUID##",facilityGuid);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetResourceList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = getResourceReq;
        serviceInteractor.addServiceListener(SearchSchedulePresenterImpl.this);
        serviceInteractor.sendResourcesInfo(requestInput);
    }

    /**
     * Called after sendResourcesInfo; forwards the resource list to the view unchanged.
     */
    @Override
    public void getAllResources(List<Resources> resourcesList) {
        searchView.getResourcesSuccess(resourcesList);
    }

    /**
     * Response half of getDuration(String): receives the parsed durations and hands them to the
     * view.
     */
    @Override
    public void getDuration(List<Duration> durationList) {
        searchView.getDurationList(durationList);
    }

    /**
     * Response half of getTimeList(String, String, String); the time slots are forwarded as
     * received.
     */
    @Override
    public void getTimeList(List<TimeList> getTimeList) {
        searchView.getTimeList(getTimeList);
    }
}
