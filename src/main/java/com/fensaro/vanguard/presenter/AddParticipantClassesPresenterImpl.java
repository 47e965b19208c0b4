/*
 * Requests the family members who can be added to a group exercise class and hands the result to
 * the view. getBlockGroupXForFamilyMember fills the member_selection template with the two stored
 * tickets, the schedule id and the auto-waitlist flag, registers this presenter with the
 * interactor and sends. The interactor replies through one of three callbacks, each mapped to a
 * single view method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.GroupExerciseMember;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.AddParticipantClassesServiceInteractor;
import com.fensaro.vanguard.services.AddParticipantClassesServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.AddParticipantClassesView;

import java.util.HashMap;
import java.util.List;

/**
 * AddParticipantClassesPresenterImpl class is implements AddParticipantClassesPresenter which
 * handles IOC and exposes View interface methods in AddParticipantClassesView
 *
 *
 */
public class AddParticipantClassesPresenterImpl implements AddParticipantClassesPresenter, AddParticipantClassesServiceListener {
    private final AddParticipantClassesView mAddParticipantClassesView;

    private final Context context;

    private final AddParticipantClassesServiceInteractor serviceInteractor;

    private final CSIPreferences csiPrefs;

    public AddParticipantClassesPresenterImpl(AddParticipantClassesView addParticipantClassesView, AddParticipantClassesServiceInteractor serviceInteractor){
        this.mAddParticipantClassesView = addParticipantClassesView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        this.csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void getBlockGroupXForFamilyMember(String scheduleId, boolean autoWaitlist) {

        RequestInput requestInput = new RequestInput(context);

        // The ##VALUE## slot takes the "authTicket" preference entry, so authentication must have
        // stored it before this call.
        String xml = Util.getXmlResource(R.raw.member_selection, context);
        HashMap<String, String> headers = new HashMap<>();

        headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_BlockGroupExerciseBookingForFamilyMember");
        headers.put("Content-Type", "text/xml;charset=UTF-8");


        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        // scheduleId is inserted as given; this method does not check it for null or empty.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SCHEDULEID##", scheduleId);

        // For checking autoWaitList which is either true or false
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##AUTOWAITLIST##", String.valueOf(autoWaitlist));
        Log.i("CLASSES_MODULE","BUDDY LIST PRESENTER request for schedule "+scheduleId);
        requestInput.headers = headers;
        requestInput.body = xml;

        // The listener is registered before sending so the reply reaches
        // onAddParticipantClassesSuccess or one of the failure callbacks.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendAddParticipantClassesRequest(requestInput);

    }

    @Override
    public void onAddParticipantClassesSuccess(List<GroupExerciseMember> classesList) {
        // Only the first entry is checked for a message; an empty list is passed on to the view.
        if (!classesList.isEmpty() && classesList.get(0).getMessage() != null){
            // A message on the first member is treated as a server error and only its text before
            // the first caret reaches the view, so "Not allowed^more" shows "Not allowed".
            String message = classesList.get(0).getMessage();
            String[]  msg = message.split("\\^");
            message = msg[0];
            mAddParticipantClassesView.showErrorMessageBuddyListClasses(message);
        }else{
            mAddParticipantClassesView.getBuddyListForClasses(classesList);
        }
    }


    @Override
    public void onAddParticipantClassesFailed(String message) {
        // Server-side failure and network error call different view methods; the message text is
        // not passed on in either case.
        mAddParticipantClassesView.onAddParticipantClassesFail();
    }

    @Override
    public void onNetworkErrorAddParticipantClass(String message) {
        mAddParticipantClassesView.onNetworkErrorBuddyListClasses();
    }
}
