/*
 * Sends two cart requests for schedules, adding a schedule and clearing the cart, and routes both
 * replies to one view. Each request method loads its XML template, fills placeholders from its
 * arguments and from the "memberTicket" and "authTicket" preference entries, registers this
 * presenter with the interactor and sends. Add replies arrive in onAddToCartSuccess and clear
 * replies in onClearCartSuccess, while onReponseFailed and onNetworkError serve both requests.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.BookReservation;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.AddToCartSchServiceListener;
import com.fensaro.vanguard.services.AddToServiceInteractor;
import com.fensaro.vanguard.ui.viewlisteners.AddToCartSchView;

import java.util.HashMap;

/**
 * AddToCartSchedulesPresenterImpl class is implements AddToCartSchedulesPresenter which
 * handles IOC and exposes View interface methods in AddToCartSchView
 *
 *
 */
public class AddToCartSchedulesPresenterImpl implements AddToCartSchedulesPresenter, AddToCartSchServiceListener {

    private final AddToCartSchView addToCartView;

    private final Context context;

    private final AddToServiceInteractor serviceInteractor;

    // Getting xml replacement variables from shared preferences
    private final CSIPreferences csiPrefs;

    /**
     *
     * @param serviceInteractor as serviceInteractor
     * @param addToCartView as addToCartView
     */
    public AddToCartSchedulesPresenterImpl(AddToServiceInteractor serviceInteractor, AddToCartSchView addToCartView) {
        this.addToCartView = addToCartView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    /**
     *
     * @param err as err
     */
    @Override
    public void onReponseFailed(String err) {
        // The error text is not forwarded; the view only gets onResponseFailed, while network
        // errors go to onNetworkError.
        addToCartView.onResponseFailed();

    }

    /**
     *
     * @param duration as duration
     * @param serviceId as serviceId
     * @param date as date
     * @param siteId as siteId
     * @param siteProviderId as siteProviderId
     * @param siteResourceId as siteResourceId
     */
    @Override
    public void addToCartScheduleApi(String duration, String serviceId, String date, String siteId, String siteProviderId, String siteResourceId) {

        RequestInput requestInput = new RequestInput(context);

        String xml = Util.getXmlResource(R.raw.addtocartsch, context);
        HashMap<String, String> headers = new HashMap<>();

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_AddScheduleToCart");

        headers.put("Content-Type", "text/xml;charset=UTF-8");

        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##DATE##", date);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SERVICEID##", serviceId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", siteId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##DURATION##", duration);
        // ##VALUE## takes the stored auth ticket, so authentication must have saved it before this
        // request.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));

        // A null provider id removes the whole providerId element instead of sending an empty
        // value; a non-null id, even "", fills the placeholder. resourceId follows the same rule
        // below.
        if(siteProviderId == null){
            xml = Util.sanitizedReplaceWithoutEncode(xml, "<apis:providerId>##PROVIDERID##</apis:providerId>", "");
        }else{
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##PROVIDERID##", siteProviderId);
        }

        if(siteResourceId == null){
            xml = Util.sanitizedReplaceWithoutEncode(xml, "<apis:resourceId>##RESOURCEID##</apis:resourceId>", "");
        }else{
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##RESOURCEID##", siteResourceId);
        }

        Log.d("CSI", "ADD TO CART request for service " + serviceId);
        requestInput.headers = headers;
        requestInput.body = xml;

        // Registered before each send so the reply reaches this presenter.
        serviceInteractor.addServiceListener(this);

        serviceInteractor.sendAddToCartRequest(requestInput);

    }

    @Override
    public void clearCartSchedule() {
        // Clearing needs only the two tickets; no schedule data goes into the clearcart template.
        RequestInput requestInput = new RequestInput(context);

        String xml = Util.getXmlResource(R.raw.clearcart, context);
        HashMap<String, String> headers = new HashMap<>();

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_ClearCart");

        headers.put("Content-Type", "text/xml;charset=UTF-8");

        // Logs only whether a member ticket exists, never its value.
        Log.d("CSI", "Member ticket present " + (csiPrefs.getString("memberTicket") != null));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));

        Log.d("CSI", "Clear TO CART request built");
        requestInput.headers = headers;
        requestInput.body = xml;

        serviceInteractor.addServiceListener(this);

        serviceInteractor.sendClearToCartRequest(requestInput);

    }

    /**
     *
     * @param bookReservation as  bookReservation
     */
    @Override
    public void onAddToCartSuccess(BookReservation bookReservation) {
        // Any non-null message, even an empty one, takes the error path; only the text before the
        // first caret is shown, so "Slot taken^info" displays "Slot taken".
        if(bookReservation.getErrorMsg() !=null ){
            String msg = bookReservation.getErrorMsg();
            String[]  strMsg = msg.split("\\^");
            msg = strMsg[0];
            Log.i("======Res========","==========="+"onAddToCartSuccess msg==========" + msg);
            addToCartView.showErrorMessage(msg);
        }else{
            Log.i("======Res========","==========="+"onAddToCartSuccess==========" + bookReservation.getValue());
            addToCartView.onAddToCartSuccess(bookReservation);
        }
    }

    @Override
    public void onClearCartSuccess(String status) {
        // The status string is passed to the view unchanged.
        addToCartView.onClearCartSuccess(status);
    }


    @Override
    public void onNetworkError(String err) {
        addToCartView.onNetworkError();
    }
}
