/*
 * Adds a member to a program schedule in the cart through a SOAP call and reports the outcome to
 * the view. addProgramMembersInCart fills the add_program_members_in_cart_6 template from its
 * arguments and the stored tickets, registers this presenter and sends. The interactor answers
 * through the success, failure or network-error callback. On success, the response's error message
 * decides whether the view shows an error or receives the result.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.AddProgramMembersInCart;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.AddProgramMembersInCartServiceInteractor;
import com.fensaro.vanguard.services.AddProgramMembersInCartServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.AddProgramMembersInCartView;

import java.util.HashMap;

/**
 * AddProgramMembersInCartPresenterImpl class is implements AddProgramMembersInCartPresenter which
 * handles XML Parsing and exposes View interface methods in AddProgramMembersInCartView
 *
 */
public class AddProgramMembersInCartPresenterImpl implements AddProgramMembersInCartPresenter, AddProgramMembersInCartServiceListener {
    /**
     * Receives all outcomes; note the constructor takes the interactor first and this view second.
     */
    private final AddProgramMembersInCartView addToCartView;

    private final Context context;

    private final AddProgramMembersInCartServiceInteractor serviceInteractor;

    // Getting xml replacement variables from shared preferences
    private final CSIPreferences csiPrefs;

    /**
     *
     * @param serviceInteractor as serviceInteractor
     * @param addToCartView as addToCartView
     */
    public AddProgramMembersInCartPresenterImpl(AddProgramMembersInCartServiceInteractor serviceInteractor,AddProgramMembersInCartView addToCartView) {
        this.addToCartView = addToCartView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    /**
     *
     * @param scheduleUniqueId as scheduleUniqueId
     * @param memberId as memberId
     * @param autoWaitlist as autoWaitlist
     * @param olsUdfSession as olsUdfSession
     */
    @Override
    public void addProgramMembersInCart(String scheduleUniqueId, String memberId, boolean autoWaitlist, String olsUdfSession) {
        RequestInput requestInput = new RequestInput(context);

        String xml = Util.getXmlResource(R.raw.add_program_members_in_cart_6, context);
        HashMap<String, String> headers = new HashMap<>();

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_AddProgramMembersInCart");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        // Both tickets come from preferences: "memberTicket", and "authTicket", which fills
        // ##VALUE## and is stored after authentication.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SCHEDULEUNIQUEID##", scheduleUniqueId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERID##", memberId);

        // For checking autoWaitList which is either true or false
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##ENROLLINWAITLIST##", String.valueOf(autoWaitlist));
        // Here the whole empty OLSUDFSession element, tags included, is replaced by olsUdfSession,
        // so the caller's string must carry any element markup it needs, and passing "" drops the
        // element from the body.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "<apis:OLSUDFSession></apis:OLSUDFSession>", olsUdfSession);

        Log.d("CSI", "ADD TO CART request for schedule " + scheduleUniqueId);
        requestInput.headers = headers;
        requestInput.body = xml;

        // Registering first lets the reply reach this presenter's callbacks.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendAddProgramMembersInCartRequest(requestInput);

    }

    /**
     *
     * @param addProgramMembersInCart as addProgramMembersInCart
     */
    @Override
    public void onAddProgramMembersInCartSuccess(AddProgramMembersInCart addProgramMembersInCart) {
        // Any non-empty error message is treated as an error and only its part before the first
        // caret is shown, so "Session full^ref" displays "Session full".
        if (addProgramMembersInCart.getErrorMessage().length() > 0) {
            String s = addProgramMembersInCart.getErrorMessage();
            String[] msg = s.split("\\^");
            String message = msg[0];
            addToCartView.showErrorMessageInCart(message);
        } else {
            addToCartView.onAddProgramMembersInCartSuccess(addProgramMembersInCart);
        }
    }

    /**
     *
     * @param message as message
     */
    @Override
    public void onAddProgramMembersInCartFailed(String message) {
        // The failure message text is dropped; the view only learns that the request failed.
        addToCartView.onResponseFailedInCart();
    }

    /**
     *
     * @param message as message
     */
    @Override
    public void onNetworkError(String message) {
        // Kept apart from the failure callback so the view can report connectivity problems
        // separately.
        addToCartView.onNetworkError();
    }
}
