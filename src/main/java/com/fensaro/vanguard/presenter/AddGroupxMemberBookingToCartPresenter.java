/*
 * Declares one request that adds a member's group class booking to the cart, passing the schedule,
 * reservation, equipment, waitlist and card-guarantee choices in a single call.
 */
package com.fensaro.vanguard.presenter;

/**
 * Requests of a screen, served by AddGroupxMemberBookingToCartPresenterImpl.
 */
public interface AddGroupxMemberBookingToCartPresenter {

	void addBookingToCartInfo(String scheduleID, String memberID, boolean isFreeApplicable, String reservationId, boolean isEquipmentRequired, String equipmentID, boolean isSelected, String relationShip, String BlockScheduleReservationId, boolean isException, boolean autoWaitlist, boolean skipCreditCardGuarantee, int creditCardGuaranteeID, boolean isPrimaryGuarantee);

}
