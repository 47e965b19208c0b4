/*
 * Runs the class-search lookups for a SearchClassView. The lookups are the site list, the
 * categories of a site, the classes of a category at a site, and the instructors of a class at a
 * site. Each request method fills its XML template with the stored auth ticket and its arguments,
 * registers this presenter and calls its own SearchClassInteractor send method. Results return
 * through allSiteInfo, getCategories(List), getAllClasses and getAllInstructors, which forward
 * them unchanged to the view. No ids are kept between calls, so the caller must pass the site,
 * category or service id into each later request.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Instructors;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.SearchClassInteractor;
import com.fensaro.vanguard.services.SearchClassServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.SearchClassView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchClassPresenterImpl implements SearchClassPresenter, SearchClassServiceListener {

    private final Context context;
    private final SearchClassInteractor serviceInteractor;
    private final SearchClassView searchView;
    private final CSIPreferences csiPrefs;

    /**
     * Unlike the other presenters, this constructor takes the view first and the interactor
     * second.
     */
    public SearchClassPresenterImpl(SearchClassView searchView, SearchClassInteractor serviceInteractor) {
        this.searchView = searchView;
        context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void onReponseFailed() {
        searchView.onNetworkError();
    }

    @Override
    public void allSiteInfo(ArrayList<SiteList> sites) {
        searchView.onGetSiteInfoSuccess(sites);
    }

    @Override
    public void getLocations() {
        RequestInput requestInput = new RequestInput(context);
        String rawRequest = Util.getXmlResource(R.raw.getsitesbymodule, context);
        String strXml = Util.sanitizedReplaceWithoutEncode(rawRequest, "##VALUE##", csiPrefs.getString("authTicket"));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetSitesByModule");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        // ##TYPE## becomes the text "true" when the "guest" preference is false and "false" when
        // it is true, through string concatenation of the boolean.
        boolean type = !csiPrefs.getBoolean("guest");
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##TYPE##", "" + type);
        requestInput.headers = headers;
        requestInput.body = strXml;
        serviceInteractor.addServiceListener(SearchClassPresenterImpl.this);
        serviceInteractor.sendGetSiteInfo(requestInput);
    }

    @Override
    public void getCategories(String siteId) {
        RequestInput requestInput = new RequestInput(context);
        String rawRequest = Util.getXmlResource(R.raw.getcategories, context);
        String strXml = Util.sanitizedReplaceWithoutEncode(rawRequest, "##VALUE##", csiPrefs.getString("authTicket"));
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##SITEID##", siteId);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetCategories");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = strXml;

        serviceInteractor.addServiceListener(SearchClassPresenterImpl.this);
        serviceInteractor.sendCategoryInfo(requestInput);
    }

    @Override
    public void getClasses(String categoryGuId, String siteId) {
        RequestInput requestInput = new RequestInput(context);
        String rawRequest = Util.getXmlResource(R.raw.getclasses, context);
        String strXml = Util.sanitizedReplaceWithoutEncode(rawRequest, "##VALUE##", csiPrefs.getString("authTicket"));

        // The category filter is sent only for a real id. A null id, the "All Categories" label
        // and the zero GUID literal all remove the element instead. A null id fails the first test
        // before equals is called, so no exception is thrown.
        if ((categoryGuId != null && !categoryGuId.equals("All Categories")) && (!categoryGuId.equals("00000000-0000-0000-0000-000000000000"))) {
            strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##CATEGORYGUID##", categoryGuId);
        } else {
            // The whole categoryGuid element, placeholder included, is replaced with an empty
            // string. The request then carries no category filter, rather than an empty one.
            strXml = Util.sanitizedReplaceWithoutEncode(strXml, "<apis:categoryGuid>##CATEGORYGUID##</apis:categoryGuid>", "");
        }
        // The site id is filled after the category step, so the site placeholder is set in both
        // branches.
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##SITEID##", siteId);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetGroupXServices");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = strXml;

        serviceInteractor.addServiceListener(SearchClassPresenterImpl.this);
        serviceInteractor.sendSearchClassesInfo(requestInput);
    }

    @Override
    public void getInstructors(String serviceGuid, String siteId) {
        RequestInput requestInput = new RequestInput(context);
        String rawRequest = Util.getXmlResource(R.raw.getinstructros, context);
        String strXml = Util.sanitizedReplaceWithoutEncode(rawRequest, "##VALUE##", csiPrefs.getString("authTicket"));
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##SITEID##", siteId);

        // Same rule as getClasses, with "All Classes" as the label meaning no filter. Null, that
        // label or the zero GUID literal drop the guid element.
        if ((serviceGuid != null && !serviceGuid.equals("All Classes")) && (!serviceGuid.equals("00000000-0000-0000-0000-000000000000"))) {
            strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##SERVICEGUID##", serviceGuid);
        } else {
            // Removes the entire guid element so the instructor list is not limited to one
            // service.
            strXml = Util.sanitizedReplaceWithoutEncode(strXml, "<apis:guid>##SERVICEGUID##</apis:guid>", "");

        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetServiceProviderListForGroupX");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = strXml;

        serviceInteractor.addServiceListener(SearchClassPresenterImpl.this);
        serviceInteractor.sendInstructorsInfo(requestInput);

    }


    @Override
    public void getAllClasses(List<Services> getClassesList) {
        searchView.getServicesSuccess(getClassesList);
    }

    @Override
    public void getAllInstructors(List<Instructors> instructorsList) {
        searchView.getInstructorsSuccess(instructorsList);
    }

    @Override
    public void getCategories(List<Category> categoryList) {
        searchView.getCategoriesSuccess(categoryList);
    }

}
