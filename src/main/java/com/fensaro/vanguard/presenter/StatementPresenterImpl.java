/*
 * Loads the member's statement list for a given year and shows it on the StatementListView.
 * getStatementList stores the isChild flag, fills the SOAP template with the member and auth
 * tickets and the year, and sends it. When onResponseRecieved fires, the stored flag goes back to
 * the view together with the list, so the view receives the same flag it passed in.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.StatementListView;

import java.util.ArrayList;
import java.util.HashMap;

public class StatementPresenterImpl implements StatementListPresenter, ServiceListener {
    private final Context context;
    private final ServiceInteractor serviceInteractor;
    private final StatementListView statementView;
    private final CSIPreferences csiPrefs;
    /**
     * Holds the flag from the most recent getStatementList call. A second call made before the
     * first reply overwrites it, and the earlier reply is then delivered with the newer value.
     */
    private boolean isChild;

    public StatementPresenterImpl(ServiceInteractor serviceInteractor, StatementListView statementView){
        this.statementView = statementView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getStatementList(String year, boolean isChild) {
        // Saved before sending because the response callback has no other way to recover the flag.
        this.isChild = isChild;
        RequestInput requestInput = new RequestInput(context);
        final String rawLocations =  Util.getXmlResource(R.raw.statement_info_list_6, context);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/Member_GetMemberStatementInfoList");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        String postparam = Util.sanitizedReplaceWithoutEncode(rawLocations,"##MEMBERTICKET##",csiPrefs.getString("memberTicket"));
        postparam = Util.sanitizedReplaceWithoutEncode(postparam,"##VALUE##",csiPrefs.getString("authTicket"));
        // The year string is inserted as given into ##YEAROFSTATEMENT##.
        postparam = Util.sanitizedReplaceWithoutEncode(postparam,"##YEAROFSTATEMENT##",year);
        requestInput.headers = headers;
        requestInput.body = postparam;
        serviceInteractor.addServiceListener(StatementPresenterImpl.this);
        serviceInteractor.sendParameters(requestInput);
    }

    @Override
    public void onResponseRecieved(Object object, ErrorMessage message, int requestFlag) {
        // An error message takes precedence; the list is cast and delivered only when there is
        // none.
        if(message!=null){
            statementView.showErrorMessageStatement(message.getErrorMessage());
        }else{
           ArrayList _objGetStatements = (ArrayList) object;
            statementView.onSuccessStatement(_objGetStatements,isChild);
        }
    }

    @Override
    public void onReponseFailed(String statementPrice) {
        statementView.onNetworkErrorStatement();
    }
}
