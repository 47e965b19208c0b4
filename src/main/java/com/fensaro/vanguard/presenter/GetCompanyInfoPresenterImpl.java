/*
 * Requests company information using only the auth ticket and reports it to a GetCompanyInfoView.
 * getCompanyInfo fills the get_company_info_6 template, registers on the shared ServiceInteractor
 * and sends. onResponseRecieved then sorts the reply into success, error text or network error.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.GetCompanyInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GetCompanyInfoView;

import java.util.HashMap;

public class GetCompanyInfoPresenterImpl implements GetCompanyInfoPresenter, ServiceListener {
    private final ServiceInteractor serviceInteractor;
    /**
     * The context is taken from App.context when the field is initialised, which happens before
     * the constructor body runs.
     */
    private final Context context = App.context;
    private final GetCompanyInfoView companyView;
    private final CSIPreferences csiPrefs;


    public GetCompanyInfoPresenterImpl(ServiceInteractor serviceInteractor, GetCompanyInfoView companyView) {
        this.serviceInteractor = serviceInteractor;
        this.companyView = companyView;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getCompanyInfo() {
        RequestInput gcHttpRequestInput = new RequestInput(context);
        String mRequest = Util.getXmlResource(R.raw.get_company_info_6, context);
        mRequest = Util.sanitizedReplaceWithoutEncode(mRequest, "##VALUE##", csiPrefs.getString("authTicket"));

        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetCompanyInfo");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        gcHttpRequestInput.headers = headers;
        gcHttpRequestInput.body = mRequest;
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(gcHttpRequestInput);
    }

    @Override
    public void onResponseRecieved(Object transferObject, ErrorMessage errorMessage, int serialNO) {

        // A null transfer object is reported to the view as a failed request.
        GetCompanyInfo companyInfo = (GetCompanyInfo) transferObject;
        // The errorMessage argument is not read; errors are judged only from the object's own
        // getErrorMsg.
        if(companyInfo == null) {
            companyView.onNetworkErrorCompanyInfo();
        } else if(companyInfo.getErrorMsg() == null) {
            companyView.onCompanyInfoSuccess(companyInfo);
        } else {
            // The error text is cut at the first caret and only the part before it is shown:
            // "Session expired^42" shows "Session expired", while text with no caret is shown
            // whole.
            String[] sp = companyInfo.getErrorMsg().split("\\^");
            companyView.showErrorMessageCompanyInfo(sp[0]);
        }
    }

    @Override
    public void onReponseFailed(String reason) {
            // The failure reason is dropped, and the view gets the same callback as for a null
            // response.
            companyView.onNetworkErrorCompanyInfo();
    }
}
