/*
 * Builds and sends the SOAP request that adds a group exercise booking for family members to the
 * cart, then routes the reply to the view. addBookingToCartInfo picks one of two XML templates and
 * fills each ##NAME## placeholder from its arguments and from the "memberTicket" and "authTicket"
 * preference entries. It then registers this presenter as the interactor's listener and sends the
 * request. The interactor answers through one of three listener methods, and
 * onGroupxBookingToCartInfoSuccess further sorts a returned result into an error, a
 * non-eligibility notice or a success for the view.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.AddGroupxBookingToCartInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.AddGroupxMemberBookingToCartServiceInteractor;
import com.fensaro.vanguard.services.AddGroupxMemberBookingToCartServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.AddGroupxBookingtoCartView;

import java.util.HashMap;

/**
 * AddGroupxMemberBookingToCartPresenterImpl class is implements AddGroupxMemberBookingToCartPresenter which
 *handles IOC and exposes View interface methods in AddGroupxBookingtoCartView
 *
 */
public class AddGroupxMemberBookingToCartPresenterImpl implements AddGroupxMemberBookingToCartPresenter, AddGroupxMemberBookingToCartServiceListener {
    /**
     * View that receives every outcome; each listener callback below maps to exactly one of its
     * methods.
     */
    private final AddGroupxBookingtoCartView mgroupxbookingtoview;

    private final Context context;

    private final AddGroupxMemberBookingToCartServiceInteractor serviceInteractor;

    private final CSIPreferences csiPrefs;

    public AddGroupxMemberBookingToCartPresenterImpl(AddGroupxBookingtoCartView view, AddGroupxMemberBookingToCartServiceInteractor serviceInteractor){
        this.mgroupxbookingtoview = view;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        // The tickets are not copied into fields here but looked up on each call to
        // addBookingToCartInfo, so a ticket stored after construction is still used.
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void addBookingToCartInfo(String scheduleID, String memberID, boolean isFreeApplicable, String reservationId, boolean isEquipmentRequired, String equipmentID, boolean isSelected, String relationShip, String BlockScheduleReservationId, boolean isException, boolean autoWaitlist, boolean skipCreditCardGuarantee, int creditCardGuaranteeID, boolean isPrimaryGuarantee) {

        RequestInput requestInput = new RequestInput(context);

        // When equipment is required the addgroupxbookingtocart_equipment template is loaded;
        // otherwise the plain addgroupxbookingtocart template is used, and the same placeholder
        // replacements run in both cases.
        String xml = isEquipmentRequired ? Util.getXmlResource(R.raw.addgroupxbookingtocart_equipment, context) : Util.getXmlResource(R.raw.addgroupxbookingtocart, context);
        HashMap<String, String> headers = new HashMap<>();

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/AddGroupExerciseFamilyMembersBookingToCart");
        headers.put("Content-Type", "text/xml;charset=UTF-8");

        // Both tickets must already be in preferences; ##VALUE## takes the "authTicket" entry that
        // the authentication presenter saves after a successful call.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SCHEDULEID##", scheduleID);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##RELATIONSHIP##", relationShip);
        // Flags and the guarantee id are sent as their String.valueOf text, so true becomes "true"
        // and 42 becomes "42".
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##ISEXCEPTION##", String.valueOf(isException));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##ISFREEAPPLICABLE##", String.valueOf(isFreeApplicable));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##RESERVATIONID##", reservationId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##ISEQUIPMENTREQUIRED##", String.valueOf(isEquipmentRequired));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##EQUIPMENTID##", equipmentID);

        xml = Util.sanitizedReplaceWithoutEncode(xml, "##ISSELECTED##", String.valueOf(isSelected));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERID##", memberID);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##BLOCKEDSCHEDULERESERVATIONID##", BlockScheduleReservationId);

        xml = Util.sanitizedReplaceWithoutEncode(xml, "##AUTOWAITLIST##", String.valueOf(autoWaitlist));

        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SKIPCREDITCARDGUARANTEE##", String.valueOf(skipCreditCardGuarantee));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##CREDITCARDGUARANTEEID##", String.valueOf(creditCardGuaranteeID));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##ISPRIMARYGUARANTEE##", String.valueOf(isPrimaryGuarantee));
        requestInput.headers = headers;
        requestInput.body = xml;

        // Registering before sending lets the interactor's reply callbacks reach this presenter.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.addGroupxBookingToCart(requestInput);

    }

    @Override
    public void onGroupxBookingCartEnrollInfoFailed(String message) {
        // A failed request and a network error go to different view methods, so the view can tell
        // them apart.
        mgroupxbookingtoview.onResponseFailedGroupxBookingtoCart();
    }

    @Override
    public void onGroupxBookingToCartInfoSuccess(AddGroupxBookingToCartInfo addtocartinfo) {
        // Checks run in order: a non-empty error message wins over a non-eligibility message, and
        // success is reported only when both are null or empty.
        if (addtocartinfo.getErrorMessage() != null && addtocartinfo.getErrorMessage().length() > 0) {
            String s = addtocartinfo.getErrorMessage();
            // Only the text before the first caret is shown, so "Class is full^details" is
            // displayed as "Class is full".
            String[] msg = s.split("\\^");
            String message = msg[0];
            mgroupxbookingtoview.showErrorMessageGroupxBookReservation(message);
        } else if (addtocartinfo.getNonEligibilityMessage() != null && addtocartinfo.getNonEligibilityMessage().length() > 0) {
            mgroupxbookingtoview.showNonEligibilityMessage(addtocartinfo.getNonEligibilityMessage());
        } else {
            mgroupxbookingtoview.onAddGroupxBookingtoCartSuccess(addtocartinfo);
        }
    }

    @Override
    public void onNetworkError(String message) {
        mgroupxbookingtoview.onNetworkErrorGroupxBookReservation();
    }
}
