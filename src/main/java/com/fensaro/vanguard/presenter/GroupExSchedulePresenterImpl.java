package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.GroupExScheduleResponse;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.GroupExScheduleInteractor;
import com.fensaro.vanguard.services.GroupExScheduleServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.GroupExScheduleView;

import java.util.HashMap;

/**
 * Presenter that requests one group exercise schedule by ID and hands the result or failure to the
 * view.
 */
public class GroupExSchedulePresenterImpl implements GroupExSchedulePresenter, GroupExScheduleServiceListener {
	private final GroupExScheduleView groupExScheduleView;
	private final Context context;
	private final GroupExScheduleInteractor serviceInteractor;
	private final CSIPreferences csiPrefs;

	public GroupExSchedulePresenterImpl(GroupExScheduleInteractor serviceInteractor, GroupExScheduleView groupExScheduleView) {
		this.groupExScheduleView = groupExScheduleView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		this.csiPrefs = new CSIPreferences(App.context);
	}

	/**
	 * create request to get schedule by GroupExSchedule ID
	 * and make request through service call.
	 */
	@Override
	public void getGroupExSchedule(String GroupExScheduleID) {
		RequestInput request = new RequestInput(context);
		/* Read Request XML. */
		String requestBody = Util.getXmlResource(R.raw.get_group_ex_schedule_6, context);

		/* Substitute Request parameters in work file. */
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##VALUE##", csiPrefs.getString("authTicket"));
		// The schedule ID is inserted as given; only the auth ticket is taken from preferences, so
		// no member ticket is sent.
		requestBody = Util.sanitizedReplaceWithoutEncode(requestBody, "##SCHEDULEID##", GroupExScheduleID);

		/* Build SOAP request headers. */
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetGroupExSchedule");
		headers.put("Content-Type", "text/xml;charset=UTF-8");

		/* array of header field values stored in a request object. */
		request.headers = headers;
		/* Stored GroupGetEx Schedule Generated XML Request */
		request.body = requestBody;

		Log.i("=====Req====", "==getGroupExSchedule==");

		/* Added GroupExSchedule Service listener and send request service. */
		serviceInteractor.addGroupExScheduleInteractorServiceListener(this);
		/* Proceed GroupGet Ex Schedule Interactor for getSchedule Request. */
		serviceInteractor.requestGroupExScheduleInteractor(request);

	}

	/**
	 * Implementation of the GroupExSchedule Service Listener active when response is received
	 */
	@Override
	public void groupExScheduleService(GroupExScheduleResponse response) {
		if (response.getErrorMessage() != null) {
			String errorMessage = response.getErrorMessage();
			// Server errors may carry extra detail after a '^'; only the text before the first '^'
			// is shown. A message with no '^' is shown whole, and split never returns an empty
			// array for a non-empty string.
			String[] separated = errorMessage.split("\\^");
			errorMessage = separated[0];
			groupExScheduleView.showGroupExScheduleErrorMessage(errorMessage);
			Log.i("=====Res====", "==getGroupExSchedule==" + response.getErrorMessage());
		} else {
			// Success is reported to the view before logging, so the log line runs after the view
			// has already handled the response.
			groupExScheduleView.onGroupExScheduleSuccess(response);
			Log.i("=====Res====", "==getGroupExSchedule==" + response);
		}
	}

	/**
	 * Implementation of the GroupExSchedule Service Listener active when response is failed
	 */
	@Override
	public void onReponseFailGroupExScheduleService() {
		groupExScheduleView.onGroupExScheduleFail();
	}

}
