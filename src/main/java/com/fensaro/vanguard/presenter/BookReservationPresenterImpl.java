/*
 * Books a reservation through a SOAP call and reports the result to the view.
 * bookReservationPresenter fills the book_reservation template from its arguments and the stored
 * "memberTicket" and "authTicket" entries, registers this presenter with the generic
 * ServiceInteractor and calls sendParameters. The reply arrives in onResponseRecieved as an
 * untyped object that is cast to BookReservation, or in onReponseFailed. A null reply and a failed
 * request both end in the view's network-error method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.BookReservation;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.BookReservationView;

import java.util.HashMap;

/**
 * BookReservationPresenterImpl class is implements BookReservationPresenter which
 * handles IOC and exposes View interface methods in BookReservationView
 *
 */
public class BookReservationPresenterImpl implements BookReservationPresenter, ServiceListener {
    private final BookReservationView mBookReservationView;

    private final Context context;

    private final ServiceInteractor serviceInteractor;

    // Getting xml replacement variables from shared preferences
    private final CSIPreferences csiPrefs;

    /**
     *
     * @param mBookReservationView as mBookReservationView
     * @param serviceInteractor as serviceInteractor
     */
    public BookReservationPresenterImpl(BookReservationView mBookReservationView, ServiceInteractor serviceInteractor){
        this.mBookReservationView = mBookReservationView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    /**
     *
     * @param duration as duration
     * @param serviceId as serviceId
     * @param siteId as siteId
     * @param bookDate as bookDate
     * @param resourceId as resourceId
     */
    @Override
    public void bookReservationPresenter(String duration, String serviceId, String siteId, String bookDate, String resourceId) {

        RequestInput requestInput = new RequestInput(context);

        String xml = Util.getXmlResource(R.raw.book_reservation, context);

        // Both tickets must be stored first; ##VALUE## takes the auth ticket saved after
        // authentication.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##DURATION##", duration);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SERVICEID##", serviceId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", siteId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##BOOKDATE##", bookDate);

        // A null resourceId removes the entire resourceId element; any non-null value, even "",
        // fills the placeholder.
        if(resourceId == null){
            xml = Util.sanitizedReplaceWithoutEncode(xml, "<apis:resourceId>##RESOURCEID##</apis:resourceId>", "");
        }else{
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##RESOURCEID##", resourceId);
        }

        // Headers are built after the body here; both are only attached to requestInput just
        // before sending, so the order has no effect.
        HashMap<String, String> headers = new HashMap<>();

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_BookReservation");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        Log.i("======Req========","==========="+"BookReservationPresenterImpl request for service=========="+serviceId);
        requestInput.headers = headers;
        requestInput.body = xml;

        // Registering before sendParameters lets the reply reach onResponseRecieved on this
        // presenter.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(requestInput);

    }

    @Override
    public void onResponseRecieved(Object response, ErrorMessage errorMessage, int responseCode) {
        // The cast relies on the interactor delivering a BookReservation; the errorMessage and
        // responseCode arguments are not consulted here.
        BookReservation bookReservation = (BookReservation) response;
        // A null response is reported to the view as a failed request.
        if(bookReservation != null){
            // The error path needs a non-empty message, and only its text before the first caret
            // is shown, so "Unavailable^code" displays "Unavailable".
            if(bookReservation.getErrorMsg() !=null && bookReservation.getErrorMsg().length() > 0){
                String msg = bookReservation.getErrorMsg();
                String[]  strMsg = msg.split("\\^");
                msg = strMsg[0];
                Log.i("======Res========","==========="+"BookReservationPresenterImpl msg==========" + msg);
                mBookReservationView.showErrorMessageBookReservation(msg);
            }else{
                Log.i("======Res========","==========="+"BookReservationPresenterImpl==========" + bookReservation.getValue());
                mBookReservationView.onBookReservationSuccess(bookReservation);
            }
        } else {
            mBookReservationView.onNetworkErrorBookReservation();
        }
    }

    @Override
    public void onReponseFailed(String err) {
        // Uses the same view method as a null response, so the view cannot tell the two cases
        // apart.
        mBookReservationView.onNetworkErrorBookReservation();
    }
}
