/*
 * Sends the confirmation mail for group exercise reservations to selected family members and
 * reports the outcome to the SendGrpExerConfMailView. SendGroupMailToFamilyMembers fills a SOAP
 * template with the auth and member tickets from preferences and the caller's reservation ids,
 * appointment time and calendar flag, then posts it through the interactor. The three listener
 * callbacks turn the reply into either a success message or an error message on the view.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.SendGrpExerConfMailServiceInteractor;
import com.fensaro.vanguard.services.SendGrpExerConfMailServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.SendGrpExerConfMailView;

import java.util.HashMap;

public class SendGrpExerConfMailPresenterImpl implements SendGrpExerConfMailPresenter, SendGrpExerConfMailServiceListener {
    private final SendGrpExerConfMailView mSendGrpExMailView;
    private final Context context;
    private final SendGrpExerConfMailServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;

    public SendGrpExerConfMailPresenterImpl(SendGrpExerConfMailView sendGrpExerConfMailView, SendGrpExerConfMailServiceInteractor serviceInteractor) {
        this.mSendGrpExMailView = sendGrpExerConfMailView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void SendGroupMailToFamilyMembers(String resIds, String apptTime, boolean isAddtoGoogleCalendar) {
        RequestInput requestInput = new RequestInput(context);
        // The calendar flag is written as "true" or "false" via String.valueOf, and resIds is
        // inserted as one string, so the caller must join several ids itself.
        String RawReservations=Util.getXmlResource(R.raw.sendgrpexconfirmmailtoselfamilymem, context);
        String reservations = Util.sanitizedReplaceWithoutEncode(RawReservations,"##VALUE##",csiPrefs.getString("authTicket"));
        reservations = Util.sanitizedReplaceWithoutEncode(reservations,"##MEMBERTICKET##",csiPrefs.getString("memberTicket"));
        reservations = Util.sanitizedReplaceWithoutEncode(reservations,"##RESIDS##",resIds);
        reservations = Util.sanitizedReplaceWithoutEncode(reservations,"##APPTTIME##",apptTime);
        reservations = Util.sanitizedReplaceWithoutEncode(reservations,"##ISADDTOGOOGLECALENDAR##",String.valueOf(isAddtoGoogleCalendar));
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.soapapi.example/ApiService/ConfirmNoFeeReservations");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = headers;
        requestInput.body = reservations;
        // Registered before the send so that the reply reaches the callbacks below.
        serviceInteractor.addServiceListener(SendGrpExerConfMailPresenterImpl.this);
        serviceInteractor.sendParameters(requestInput);
    }

    @Override
    public void onSendGrpExerConfMailFailed(String error) {
        mSendGrpExMailView.showErrorMessage(error);
    }

    @Override
    public void onSendGrpExerConfMailSuccess(String success) {
        // A null success payload is routed to the error display instead of the success handler, so
        // onSendGrpExcMailSuccess only ever receives a non-null message.
        if(success == null){
            mSendGrpExMailView.showErrorMessage(success);
        } else {
            mSendGrpExMailView.onSendGrpExcMailSuccess(success);
        }
    }

    @Override
    public void onNetworkErrorSendGrpExerConfMail(String error) {
        // Network errors use the same error display as service errors.
        mSendGrpExMailView.showErrorMessage(error);
    }

}
