/*
 * Cancels a related member's program enrollment and reports the result through the
 * booking-reservation view. cancelProgram fills a raw XML resource with the member and auth
 * tickets, the program guid and the member number, registers this presenter with ServiceInteractor
 * and sends the request. onResponseRecieved reads the reply as a BookReservation and routes it to
 * the view's error or success method depending on its error message, while onReponseFailed reports
 * a network failure.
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

public class CancelProgramPresenterImpl implements CancelProgramPresenter, ServiceListener {
    private final Context context;
    private final BookReservationView mBookReservationView;
    private final ServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;


    public CancelProgramPresenterImpl(ServiceInteractor serviceInteractor,
                                      BookReservationView mBookReservationView) {
        this.mBookReservationView = mBookReservationView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void cancelProgram(String programGuid,String memberNo) {
        RequestInput requestInput = new RequestInput(context);

        String bookSeriessaleOnly = Util.getXmlResource(R.raw.cancel_program_enrollment, context);

        // Both tickets are read from preferences when the call is made, not cached in the
        // presenter.
        String xml = Util.sanitizedReplaceWithoutEncode(bookSeriessaleOnly, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##PROGRAMGUID##", programGuid);
        // memberNo fills ##MEMBERID##, which identifies the related member whose enrollment is
        // cancelled.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERID##", memberNo);

        HashMap<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_CancelRelatedMemberProgramEnrollment");
        httpHeaders.put("Content-Type", "text/xml;charset=UTF-8");

        requestInput.headers = httpHeaders;
        requestInput.body = xml;
        // Registering before sending lets the reply reach onResponseRecieved on this instance.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(requestInput);
    }

    @Override
    public void onResponseRecieved(Object object, ErrorMessage errors, int requestcode) {
        // The cast expects a BookReservation. The errors argument is not read, so any server error
        // is taken from the object.
        BookReservation bookReservation = (BookReservation) object;
        // A non-null error message sends the text to showErrorMessageBookReservation; only a null
        // message counts as a successful cancellation.
        if (bookReservation.getErrorMsg() != null)
        {
            Log.i("======ResError========","==========="+"BookSeriesSalesOnlyServicePresenterImpl==========" + bookReservation.getErrorMsg());
            mBookReservationView.showErrorMessageBookReservation(bookReservation.getErrorMsg());
        }
        else
        {
            Log.i("======Res========","==========="+"BookSeriesSalesOnlyServicePresenterImpl==========" + bookReservation);
            mBookReservationView.onBookReservationSuccess(bookReservation);
        }
    }

    @Override
    public void onReponseFailed(String reason) {
        // The reason text is dropped, and the view receives only a network-error signal.
        mBookReservationView.onNetworkErrorBookReservation();
    }
}
