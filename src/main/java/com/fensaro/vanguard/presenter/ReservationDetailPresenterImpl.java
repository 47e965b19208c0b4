/*
 * Sends three cancellation requests for reservations and turns the server's replies into view
 * calls on a ReservationsDescView. cancelBooking, cancelClassBooking and cancelSchedule each fill
 * their own XML template with the stored auth ticket and the ids they are given. Each then
 * registers this presenter and calls a separate interactor send method. The replies return through
 * onCancelSuccess, onCancelClassSuccess and onCancelSchSuccess. Each callback shows only the part
 * of a reply message before the first '^'. A null reply or a network failure routes to the view
 * differently in each callback.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.CanCancelSchedule;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ReservationServiceInteractor;
import com.fensaro.vanguard.services.ReservationServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.ReservationsDescView;

import java.util.HashMap;

public class ReservationDetailPresenterImpl implements ReservationDetailPresenter, ReservationServiceListener {

    private final Context context;
    private final ReservationServiceInteractor serviceInteractor;
    private final ReservationsDescView classesViewCallBack;
    private final CSIPreferences csiPrefs;

    public ReservationDetailPresenterImpl(ReservationServiceInteractor serviceInteractor, ReservationsDescView classesViewCallBack) {
        this.classesViewCallBack = classesViewCallBack;
        context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void onReponseFailed(String errorMessage) {
        classesViewCallBack.onNetworkError();
    }

    @Override
    public void onCancelSuccess(CanCancelSchedule canCanceledSchedule, ErrorMessage errorMessage, int currentService) {
        if (canCanceledSchedule != null) {
            // Only the text before the first '^' is shown. For example, "Too late^42" becomes "Too
            // late". A null getMessage() leaves the message null.
            String message = canCanceledSchedule.getMessage() != null ? canCanceledSchedule.getMessage().split("\\^")[0] : null;
            // An error is shown only for an unsuccessful result with a non-empty message. An
            // unsuccessful result whose message is null or empty falls through to
            // onCanCancelSuccess, so that view method must check isSuccess itself.
            if (!canCanceledSchedule.isSuccess() && message != null && message.length() != 0) {
                // The flag passed here is always false, since this branch runs only when
                // isSuccess() is false.
                classesViewCallBack.showErrorMessage(message, canCanceledSchedule.isSuccess());
                return;
            }
            classesViewCallBack.onCanCancelSuccess(canCanceledSchedule);
        }
    }

    @Override
    public void onCancelClassSuccess(CanCancelSchedule canCanceledSuccess, ErrorMessage errorMessage, int currentService) {
        if (canCanceledSuccess != null && canCanceledSuccess.getMessage() != null) {
            String message = canCanceledSuccess.getMessage();
            String errorMsg = message.split("\\^")[0];
            classesViewCallBack.showErrorMessage(errorMsg);
            return;
        }
        // Also reached when the result itself is null, so the view's onCancelClassSuccess can
        // receive null.
        classesViewCallBack.onCancelClassSuccess(canCanceledSuccess);
    }

    @Override
    public void onCancelSchSuccess(CanCancelSchedule canCanceledSchSuccess, ErrorMessage errorMessage, int currentService) {
        if (canCanceledSchSuccess != null && canCanceledSchSuccess.getMessage() != null) {
            String message = canCanceledSchSuccess.getMessage();
            String errorMsg = message.split("\\^")[0];
            classesViewCallBack.showErrorMessage(errorMsg);
            return;
        }
        classesViewCallBack.onCancelSchSuccess(canCanceledSchSuccess);
    }

    @Override
    public void cancelBooking(String siteguid, String scheduleguid, String modefor) {
        RequestInput requestInput = new RequestInput(context);
        String rawReq = Util.getXmlResource(R.raw.cancel_schedule, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/CanCancelSchedule");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        String strXml = Util.sanitizedReplaceWithoutEncode(rawReq, "##VALUE##", csiPrefs.getString("authTicket"));
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##SITEID##", siteguid);
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##SCHEDULEGUID##", scheduleguid);
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##MODEFOR##", modefor);
        requestInput.headers = headers;
        requestInput.body = strXml;
        serviceInteractor.addServiceListener(ReservationDetailPresenterImpl.this);
        serviceInteractor.sendCancelRequest(requestInput);
    }

    @Override
    public void cancelClassBooking(String memberid, String scheduleid) {
        RequestInput requestInput = new RequestInput(context);
        String rawReq = Util.getXmlResource(R.raw.cancel_schedule_class, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/CancelGropExEnrollmentforNoFee");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        String strXml = Util.sanitizedReplaceWithoutEncode(rawReq, "##VALUE##", csiPrefs.getString("authTicket"));
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##MEMBERID##", memberid);
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##SCHEDULEID##", scheduleid);
        requestInput.headers = headers;
        requestInput.body = strXml;
        serviceInteractor.addServiceListener(ReservationDetailPresenterImpl.this);
        serviceInteractor.sendClassCancelRequest(requestInput);
    }

    @Override
    public void cancelSchedule(String siteguid, String scheduleguid) {
        RequestInput requestInput = new RequestInput(context);
        String rawReq = Util.getXmlResource(R.raw.cancelschedulebysite, context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/CancelScheduleBySite");
        headers.put("Content-Type", "text/xml;charset=UTF-8");
        String strXml = Util.sanitizedReplaceWithoutEncode(rawReq, "##VALUE##", csiPrefs.getString("authTicket"));
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##SCHEDULEGUID##", scheduleguid);
        strXml = Util.sanitizedReplaceWithoutEncode(strXml, "##SITEID##", siteguid);
        requestInput.headers = headers;
        requestInput.body = strXml;
        serviceInteractor.addServiceListener(ReservationDetailPresenterImpl.this);
        serviceInteractor.sendScheduleCancelRequest(requestInput);
    }
}
