package com.fensaro.vanguard.ui;

import android.os.Bundle;

/**
 * Detail of a reservation picked in ReservatonsSectionedActivity. It is ReservationDetailActivity
 * (show, cancel, change equipment, RESULT_OK after a change); only the "type" extra differs: the
 * module label "Classes" is a group class ("GrpxList"), "Bookings" and "Spa" are scheduler
 * bookings ("ScheduleList").
 */
public class MyAccountsReservationDetailActivity extends ReservationDetailActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The extra is rewritten before super.onCreate reads it. Any other label, or none, becomes
        // "ScheduleList".
        getIntent().putExtra("type", "Classes".equals(getIntent().getStringExtra("type")) ? "GrpxList" : "ScheduleList");
        super.onCreate(savedInstanceState);
    }
}
