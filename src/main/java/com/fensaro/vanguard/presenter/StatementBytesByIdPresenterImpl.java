/*
 * Fetches a single account statement document by id and hands it to the GetContractImageView.
 * getStatementBytesById fills the SOAP template with the member and auth tickets from preferences
 * and with the statement id, site id and member number passed in, then sends it.
 * onResponseRecieved delivers either the error text or the parsed GetContractImage, and
 * onReponseFailed signals a network error.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetContractImage;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetContractImageView;

import java.util.HashMap;

/**
 * Results reuse the contract-image view callbacks, so the statement document arrives as a
 * GetContractImage.
 */
public class StatementBytesByIdPresenterImpl implements StatementBytesByIdPresenter, ServiceListener {

    private final GetContractImageView contractsView;
    private final Context context;
    private final ServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;

    public StatementBytesByIdPresenterImpl(ServiceInteractor serviceInteractor, GetContractImageView GetContractImageView) {
        this.contractsView =GetContractImageView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getStatementBytesById(int statementId, String siteId, String memNumber) {
        RequestInput requestInput = new RequestInput(context);
        final String rawLocations =  Util.getXmlResource(R.raw.statement_bytes_by_id_6, context);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetArStatementBytesById");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        // Both tickets come from preferences, while the site and member number are whatever the
        // caller passes.
        String postparam = Util.sanitizedReplaceWithoutEncode(rawLocations,"##MEMBERTICKET##",csiPrefs.getString("memberTicket"));
        postparam = Util.sanitizedReplaceWithoutEncode(postparam,"##VALUE##",csiPrefs.getString("authTicket"));
        // The int id becomes text by string concatenation; for example, 1057 becomes "1057".
        postparam = Util.sanitizedReplaceWithoutEncode(postparam,"##STATEMENTID##",""+statementId);
        postparam = Util.sanitizedReplaceWithoutEncode(postparam,"##SITEID##",siteId);
        postparam = Util.sanitizedReplaceWithoutEncode(postparam,"##MEMNUM##",memNumber);
        requestInput.headers = headers;
        requestInput.body = postparam;
        serviceInteractor.addServiceListener(StatementBytesByIdPresenterImpl.this);
        serviceInteractor.sendParameters(requestInput);
    }

    @Override
    public void onResponseRecieved(Object object, ErrorMessage message, int requestFlag) {
        // The payload is cast to GetContractImage only when no error message came back, so an
        // error reply never needs a document object.
        if(message!=null){
            contractsView.showErrorMessageContractImage(message.getErrorMessage());
        }else{
            GetContractImage _objGetContractImage = (GetContractImage) object;
            contractsView.onSuccessContractImage(_objGetContractImage);
        }
    }

    @Override
    public void onReponseFailed(String statementPrice) {
        // A transport failure reaches the view's dedicated network-error callback for this
        // document.
        contractsView.onNetworkErrorContractImage();
    }
}
