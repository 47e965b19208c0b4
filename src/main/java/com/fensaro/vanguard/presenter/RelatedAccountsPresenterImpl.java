/*
 * Builds SOAP member lookups, sends them through a RelatedAccountsServiceInteractor and passes the
 * replies to a RelatedAccountsView. Each request method follows the same steps. It loads a raw XML
 * template and fills its ##…## placeholders from its argument or from CSIPreferences
 * ("authTicket", plus "memId" for the overview lookups). It then sets the SOAPAction and
 * Content-Type headers, registers this presenter as the listener and sends. Replies come back
 * through the listener callbacks, which hand lists, single records or failures straight to the
 * view.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.AttendanceInfo;
import com.fensaro.vanguard.dataobjects.transfer.RelatedAccounts;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.RelatedAccountServiceListener;
import com.fensaro.vanguard.services.RelatedAccountsServiceInteractor;
import com.fensaro.vanguard.ui.viewlisteners.RelatedAccountsView;

import java.util.HashMap;
import java.util.List;

public class RelatedAccountsPresenterImpl implements RelatedAccountServiceListener {

    /**
     * Taken from the application-wide App.context rather than passed in, so building a
     * RequestInput or loading a template never needs an Activity.
     */
    private final Context context;
    private final RelatedAccountsServiceInteractor serviceInteractor;
    private final RelatedAccountsView addToCartView;
    /**
     * Read at each request, so an auth ticket or member id saved after construction is still
     * picked up.
     */
    private final CSIPreferences csiPrefs;

    public RelatedAccountsPresenterImpl(RelatedAccountsServiceInteractor serviceInteractor, RelatedAccountsView addToCartView) {
        this.addToCartView = addToCartView;
        context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void onReponseFailed(String errorMessage) {
        // The error text is dropped; the view only learns that the request failed, not why.
        addToCartView.onResponseFailed();
    }

    /**
     * memberId fills ##MEMBERNUMBER## and the stored auth ticket fills ##VALUE## in the
     * getmemberinfo template.
     */
    public void getMemberInfo(String memberId) {
        RequestInput requestInput = new RequestInput(context);
        String rawRequest = Util.getXmlResource(R.raw.getmemberinfo, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetMemberInfo");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        String strXml = Util.sanitizedReplaceWithoutEncode(rawRequest, "##MEMBERNUMBER##", memberId);
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##VALUE##", csiPrefs.getString("authTicket"));
        requestInput.headers = headers;
        requestInput.body = strXml;
        // Registering before sending ensures the reply to this request can reach this presenter's
        // callbacks.
        serviceInteractor.addServiceListener(RelatedAccountsPresenterImpl.this);
        serviceInteractor.sendGetMemberInfo(requestInput);
    }

    /**
     * Takes no argument: the member id comes from the "memId" preference, so it must be stored
     * before this is called.
     */
    public void getMemberOls() {
        RequestInput requestInput = new RequestInput(context);
        String rawRequest = Util.getXmlResource(R.raw.getmemberols, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetMemberOlsOverview");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        String strXml = Util.sanitizedReplaceWithoutEncode(rawRequest, "##MEMBERID##", csiPrefs.getString("memId"));
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##VALUE##", csiPrefs.getString("authTicket"));
        requestInput.headers = headers;
        requestInput.body = strXml;
        serviceInteractor.addServiceListener(RelatedAccountsPresenterImpl.this);
        serviceInteractor.sendGetMemberOls(requestInput);
    }

    /**
     * Builds exactly the same request as getMemberOls: the same template, SOAPAction, placeholders
     * and send method. Its reply therefore also arrives through onGetMemberOls.
     */
    public void getMemberPersonalInfo() {
        RequestInput requestInput = new RequestInput(context);
        String rawRequest = Util.getXmlResource(R.raw.getmemberols, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetMemberOlsOverview");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        String strXml = Util.sanitizedReplaceWithoutEncode(rawRequest, "##MEMBERID##", csiPrefs.getString("memId"));
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##VALUE##", csiPrefs.getString("authTicket"));
        requestInput.headers = headers;
        requestInput.body = strXml;
        serviceInteractor.addServiceListener(RelatedAccountsPresenterImpl.this);
        serviceInteractor.sendGetMemberOls(requestInput);
    }

    @Override
    public void onGetMemberInfoSuccess(List<AttendanceInfo> attendanceInfoList) {

    }

    @Override
    public void onGetMemberOls(List<RelatedAccounts> relatedAccountsList) {
        // The list from the overview lookup is what the view receives as its related accounts.
        addToCartView.onGetRelatedAccounts(relatedAccountsList);
    }

    @Override
    public void onGetMemberInfo(RelatedAccounts relatedAccounts) {
        addToCartView.onGetMemberInfo(relatedAccounts);
    }

    @Override
    public void onGetMemberImage(String imgUrl) {

    }
}
