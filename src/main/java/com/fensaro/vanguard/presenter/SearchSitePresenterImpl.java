/*
 * Builds SOAP requests for site searching (all available sites, zip-code matches and club radius
 * options) and returns each result list to the SearchSiteView. Each request method fills an XML
 * template's ##VALUE## placeholder with the stored auth ticket, sets the operation's SOAPAction
 * and an XML content type, registers this presenter with the SearchServiceInteractor and sends.
 * The interactor replies through the SearchSiteServiceListener callbacks, and a failed request
 * goes to the view's network-error handler.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.RadiiInfo;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.dataobjects.transfer.ZipCodeInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.SearchServiceInteractor;
import com.fensaro.vanguard.services.SearchSiteServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.SearchSiteView;

import java.util.HashMap;
import java.util.List;

/**
 * Serves both as the presenter the view calls and as the listener the interactor calls back.
 */
public class SearchSitePresenterImpl implements SearchSitePresenter, SearchSiteServiceListener {

    private final SearchSiteView searchView;
    private final Context context;
    private final SearchServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;

    public SearchSitePresenterImpl(SearchSiteView searchView, SearchServiceInteractor serviceInteractor) {
        this.searchView=searchView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getSiteInfo() {
        RequestInput requestInput = new RequestInput(context);
        final String rawLocations = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.getsitesinfo, context),"##VALUE##",csiPrefs.getString("authTicket"));
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetSitesByAvailableMtypes");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = rawLocations;
        // Registering before sending ensures that the reply to sendGetSiteInfo is delivered to
        // allSiteInfo on this object.
        serviceInteractor.addServiceListener(SearchSitePresenterImpl.this);
        serviceInteractor.sendGetSiteInfo(requestInput);
    }

    @Override
    public void getSiteInfoByZipcode(String zipCode) {
        RequestInput requestInput = new RequestInput(context);
        final String rawLocations = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.getinfobyzipcode, context),"##VALUE##",csiPrefs.getString("authTicket"));
        // The zip code is inserted as typed, after the auth ticket, and the match list returns
        // through onZipcodeResponse.
        String searchZipcodeReq = Util.sanitizedReplaceWithoutEncode(rawLocations,"##ZIPCODE##",zipCode);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetZipCodelistByZipCode");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = searchZipcodeReq;
        serviceInteractor.addServiceListener(SearchSitePresenterImpl.this);
        serviceInteractor.sendSearchCriteria(requestInput);


    }

    @Override
    public void getRadii() {
        RequestInput requestInput = new RequestInput(context);
        // Needs no input besides the auth ticket; the radius options return through clubRadii.
        final String rawLocations = Util.sanitizedReplaceWithoutEncode(Util.getXmlResource(R.raw.getclubradii, context),"##VALUE##",csiPrefs.getString("authTicket"));
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetOlsClubRadii");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = rawLocations;
        serviceInteractor.addServiceListener(SearchSitePresenterImpl.this);
        serviceInteractor.sendRadii(requestInput);
    }

    @Override
    public void onReponseFailed() {
        searchView.onNetworkError();
    }

    @Override
    public void allSiteInfo(List<SiteList> siteInfoList) {
        searchView.onGetSiteInfoSuccess(siteInfoList);
    }

    @Override
    public void clubRadii(List<RadiiInfo> clubRadiiList) {
        searchView.onClubRadii(clubRadiiList);
    }

    /**
     * Forwards the zip-code matches without filtering, so an empty list reaches the view as it
     * came.
     */
    @Override
    public void onZipcodeResponse(List<ZipCodeInfo> zipcodeInfoList) {
        searchView.onZipCodeSearch(zipcodeInfoList);
    }
}
