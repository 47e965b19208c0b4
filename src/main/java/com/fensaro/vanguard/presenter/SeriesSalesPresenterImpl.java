/*
 * Requests the stored member's series sale report and passes either the result list or an error
 * message to the SeriesSalesView. getSeriesSalesData fills the template with the member number and
 * auth ticket from preferences and sends it through the generic ServiceInteractor, which answers
 * via onResponseRecieved or onReponseFailed.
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
import com.fensaro.vanguard.ui.viewlisteners.SeriesSalesView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements only ServiceListener, so getSeriesSalesData is called on the concrete class directly.
 */
public class SeriesSalesPresenterImpl implements ServiceListener {
    private final SeriesSalesView addToCartView;
    private final Context context;
    private final ServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;


    public SeriesSalesPresenterImpl(ServiceInteractor serviceInteractor,SeriesSalesView addToCartView){
        this.addToCartView=addToCartView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }
    // method override function when there internet connection is fail
    @Override
    public void onReponseFailed(String statementPrice) {
        addToCartView.onNetworkError();
    }

    public void  getSeriesSalesData(){
        RequestInput requestInput = new RequestInput(context);
        final String rawLocations = Util.getXmlResource(R.raw.seriessales, context);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/GetMemberSeriesSaleReport");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        // The member number comes from the "memNo" preference, so the report is always for the
        // stored member, not for one passed in.
        String requestBody= Util.sanitizedReplaceWithoutEncode(rawLocations,"##MEMBERNUMBER##",csiPrefs.getString("memNo"));
        requestBody = Util.sanitizedReplaceWithoutEncode(requestBody,"##VALUE##",csiPrefs.getString("authTicket"));
        requestInput.headers = headers;
        requestInput.body = requestBody;
        serviceInteractor.addServiceListener(SeriesSalesPresenterImpl.this);
        serviceInteractor.sendParameters(requestInput);

    }

    @Override
    public void onResponseRecieved(Object pObject,ErrorMessage errorMessage, int requestFlag){
        ArrayList seriesSales = (ArrayList)pObject;
        // A non-null errorMessage wins: the view gets its text and the list is not delivered.
        if(errorMessage!=null){
            addToCartView.showErrorMessage(errorMessage.getErrorMessage());
        }else{
            addToCartView.onGetSeriesSalesData(seriesSales);
        }
    }
}
