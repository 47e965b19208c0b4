/*
 * Drives the program search screens. Each request method fills a raw SOAP XML template with the
 * stored auth ticket and its own arguments, sets the SOAPAction and Content-Type headers,
 * registers this presenter with ProgramsInteractor and calls the matching send method. The
 * interactor answers through the ProgramsServiceListener callbacks, which pass each parsed list
 * straight to ProgramsView, or through onReponseFailed, which reports a network error. The
 * presenter keeps no state between calls beyond its final fields, so requests can run in any
 * order. Filter values such as site, category, instructor and age range must be passed in as
 * arguments on each call.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.BuddyList;
import com.fensaro.vanguard.dataobjects.transfer.CourseList;
import com.fensaro.vanguard.dataobjects.transfer.ProgramCategory;
import com.fensaro.vanguard.dataobjects.transfer.ProgramFiler;
import com.fensaro.vanguard.dataobjects.transfer.ProgramList;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.UdfList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ProgramsInteractor;
import com.fensaro.vanguard.services.ProgramsServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.ProgramsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgramsPresenterImpl implements ProgramsPresenter, ProgramsServiceListener {


    private final ProgramsInteractor serviceInteractor;
    private final ProgramsView searchView;
    /**
     * Read for the auth ticket on every request, and for the guest flag, member ticket, login
     * flag, memId and MTypeId where a request needs them.
     */
    private final CSIPreferences csiPrefs;
    private final Context context;

    public ProgramsPresenterImpl(ProgramsView searchView,
                                 ProgramsInteractor serviceInteractor) {
        this.searchView = searchView;
        // Uses the static App.context rather than one taken from the view; it is shared by the
        // preferences, template loading and every RequestInput.
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(context);
    }

    @Override
    public void getInstructors(String courseGuid, String siteId, String categoryGuid) {
        // Narrows the instructor lookup by course, site and category; getInstructorsForSite uses
        // the same SOAPAction and sendInstructorsInfo with a template that takes only the site.
        RequestInput requestInput = new RequestInput(context);
        String inputXml = Util.getXmlResource(R.raw.prinstructors, context);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SITEID##", siteId);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##COURSEGUID##", courseGuid);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##CATEGORYGUID##", categoryGuid);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/PR_GetCourseInstructors");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        requestInput.headers = headers;
        requestInput.body = inputXml;
        Log.d("PROGRAM_MODULE", "INSTRUCTOR PRESENTER");
        // Registered before each send so that the interactor's reply reaches this presenter's
        // callbacks; every request method follows the same order.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendInstructorsInfo(requestInput);
    }

    @Override
    public void getInstructorsForSite(String siteId) {
        RequestInput requestInput = new RequestInput(context);
        // Reads a separate template, prinstructorsite, so only ##VALUE## and ##SITEID## are
        // filled, whereas getInstructors also fills course and category.
        String inputXml = Util.getXmlResource(R.raw.prinstructorsite, context);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SITEID##", siteId);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/PR_GetCourseInstructors");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        requestInput.headers = headers;
        requestInput.body = inputXml;
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendInstructorsInfo(requestInput);
    }

    @Override
    public void onReponseFailed() {
        // This single callback serves every request sent from this presenter and carries no
        // detail, so the view only learns that some request failed.
        searchView.onNetworkError();
    }

    @Override
    public void allSiteInfo(ArrayList<SiteList> arrayList) {
        // Hands the list to the view unchanged; no filtering or sorting is done here.
        searchView.onGetSiteInfoSuccess(arrayList);
    }

    /**
     * getLocations and getSites share one template; both fill ##TYPE## with the guest
     * flag as "true" or "false".
     */
    @Override
    public void getLocations() {
        RequestInput requestInput = new RequestInput(context);
        String inputXml = Util.getXmlResource(R.raw.getsitesbymodulesprogram, context);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetSitesByModule");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##TYPE##", csiPrefs.getBoolean("guest")+"");
        requestInput.headers = headers;
        requestInput.body = inputXml;
        Log.d("PROGRAM_MODULE", "LOCATION PRESENTER");
        serviceInteractor.addServiceListener(this);
        // Goes through sendGetSiteInfo, whereas getSites and getPRSites send through
        // sendPrGetSiteInfo.
        serviceInteractor.sendGetSiteInfo(requestInput);
    }

    @Override
    public void getCategories(String siteId, String minAge, String maxAge, String instructorGuid) {
        RequestInput requestInput = new RequestInput(context);
        String inputXml = Util.getXmlResource(R.raw.prcategorylist, context);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SITEID##", siteId);
        // Fills the site, instructor and age tokens the same way as getCourses and getProgramList,
        // so one set of filter values can be reused across the three requests.
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##INSGUID##", instructorGuid);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MINAGE##", minAge);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MAXAGE##", maxAge);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/PR_GetCategoriesList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        requestInput.headers = headers;
        requestInput.body = inputXml;
        Log.d("PROGRAM_MODULE", "CATEGORY PRESENTER");
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendCategoryInfo(requestInput);
    }

    @Override
    public void getBuddies(String serviceGuid) {
        RequestInput requestInput = new RequestInput(context);
        String inputXml = Util.getXmlResource(R.raw.buddylist, context);
        // The only request here that fills ##MEMBERTICKET##, so it depends on a member ticket
        // already stored in preferences as well as the auth ticket.
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));
        // The caller's service GUID picks which service the sub-member and buddy list is requested
        // for.
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SERVICEGUID##", serviceGuid);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_GetSubMemberAndBuddyList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        requestInput.headers = headers;
        requestInput.body = inputXml;
        Log.d("PROGRAM_MODULE", "BUDDY LIST PRESENTER");
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendBuddyListInfo(requestInput);
    }


    @Override
    public void getUdf(String scheduleGuid) {
        RequestInput requestInput = new RequestInput(context);
        String inputXml = Util.getXmlResource(R.raw.udf, context);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));
        // The user-defined field list is requested per schedule, so the caller must supply the
        // schedule GUID of the chosen program.
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SCHEDULEGUID##", scheduleGuid);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetProgramUdfList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        requestInput.headers = headers;
        requestInput.body = inputXml;
        Log.d("PROGRAM_MODULE", "UDF LIST PRESENTER");
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendAdditionalInfo(requestInput);
    }


    @Override
    public void getPRSites(String cordinator) {
        RequestInput requestInput = new RequestInput(context);
        String inputXml = Util.getXmlResource(R.raw.getprsites, context);
        // Only the auth ticket and ##TYPE## are filled from this template; the method's argument
        // is not written into the body.
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetPRSitesByMembership");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        // Negates the guest flag, the opposite of getLocations and getSites: a guest session sends
        // "false" and a member session sends "true".
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##TYPE##", !(csiPrefs.getBoolean("guest"))+"");
        requestInput.headers = headers;
        requestInput.body = inputXml;
        Log.d("PROGRAM_MODULE", "PR SITES PRESENTER");
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendPrGetSiteInfo(requestInput);
    }

    /**
     * Same template as getLocations, with ##TYPE## filled the same way, but the reply goes through
     * the PR site path rather than sendGetSiteInfo.
     */
    @Override
    public void getSites() {
        RequestInput requestInput = new RequestInput(context);
        String inputXml = Util.getXmlResource(R.raw.getsitesbymodulesprogram, context);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetSitesByModule");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##TYPE##", csiPrefs.getBoolean("guest")+"");
        requestInput.headers = headers;
        requestInput.body = inputXml;
        Log.d("PROGRAM_MODULE", "SITE PRESENTER");
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendPrGetSiteInfo(requestInput);
    }

    @Override
    public void getCategoriesList(List<ProgramCategory> list) {
        // Like the other list callbacks below, this forwards the parsed list to the view as it
        // arrived from the interactor.
        searchView.getCategoriesSuccess(list);
    }

    @Override
    public void getCourses(String siteId, String categoryGuid, String minAge, String maxAge, String instructorGuid) {

        RequestInput requestInput = new RequestInput(context);
        // Takes the same filter set as getProgramList except the course GUID, and fills category
        // last after the site, instructor and age tokens.
        String inputXml = Util.getXmlResource(R.raw.prcourselist, context);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SITEID##", siteId);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##INSGUID##", instructorGuid);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MINAGE##", minAge);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MAXAGE##", maxAge);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##CATEGORYGUID##", categoryGuid);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/PR_GetCourseList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        requestInput.headers = headers;
        requestInput.body = inputXml;
        Log.d("PROGRAM_MODULE", "COURSE PRESENTER");
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendCourseInfo(requestInput);
    }

    @Override
    public void getCoursesList(List<CourseList> list) {
        searchView.getCourseList(list);
    }

    @Override
    public void getProgramList(String siteGuid, String categoryGuid, String minAge, String maxAge, String instructorGuid, String courseGuid) {

        RequestInput requestInput = new RequestInput(context);
        String inputXml;
        // Without a category the plain search template is used
        if (categoryGuid == null || categoryGuid.equals("null")) {
            // Both a real null and the text "null" select the prsearch template; the categoryGuid
            // value is still handed to the ##CATEGORYGUID## replacement below either way.
            inputXml = Util.getXmlResource(R.raw.prsearch, context);
        } else {
            inputXml = Util.getXmlResource(R.raw.programlist, context);
        }
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##VALUE##", csiPrefs.getString("authTicket"));
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##SITEID##", siteGuid);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##INSGUID##", instructorGuid);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MINAGE##", minAge);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MAXAGE##", maxAge);
        inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##CATEGORYGUID##", categoryGuid);

        // A null courseGuid is replaced by a fixed all-zero GUID string, so the ##COURSEGUID##
        // token is always given a non-null value.
        if (courseGuid != null) {
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##COURSEGUID##", courseGuid);
        } else {
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##COURSEGUID##", "00000000-0000-0000-0000-000000000000");
        }
        // A logged-in member sends the stored memId and MTypeId; otherwise both tokens are filled
        // with "0".
        if(csiPrefs.getBoolean("isMemberLogged")){
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MEMBERID##", csiPrefs.getString("memId"));
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MTYPEID##", csiPrefs.getString("MTypeId"));
        }else{
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MEMBERID##", "0");
            inputXml = Util.sanitizedReplaceWithoutEncode(inputXml, "##MTYPEID##", "0");
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/PR_GetProgramsList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        requestInput.headers = headers;
        requestInput.body = inputXml;
        Log.d("PROGRAM_MODULE", "PROGRAM LIST PRESENTER");
        serviceInteractor.addServiceListener(this);
        // The reply comes back through getProgramsList, which passes the parsed list on to the
        // view's getProgramList.
        serviceInteractor.sendProgramListInfo(requestInput);
    }

    @Override
    public void getProgramsList(List<ProgramList> list) {
        searchView.getProgramList(list);
    }

    @Override
    public void getBuddyList(List<BuddyList> list) {
        searchView.getBuddyList(list);
    }

    @Override
    public void getUdfList(List<UdfList> list) {
        searchView.getUdfList(list);
    }

    @Override
    public void getAllInstructors(List<ProgramFiler> programFilerList) {
        // Instructor replies arrive here whether the request came from getInstructors or
        // getInstructorsForSite, and are shown through getInstructorsSuccess.
        searchView.getInstructorsSuccess(programFilerList);
    }

}
