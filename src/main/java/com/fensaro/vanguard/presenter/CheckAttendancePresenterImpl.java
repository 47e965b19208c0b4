/*
 * Requests a member's attendance report for a date range and passes the parsed entries or an error
 * to a CheckAttendenceView. getReports fills the template with the auth ticket, the member number
 * stored in preferences and the two dates as given, then sends through the interactor with this
 * object as listener. The interactor answers through onGetAttendanceSuccess, or through one of two
 * failure callbacks that both end in the view's onNetworkError.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.AttendanceInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.AttendanceServiceListener;
import com.fensaro.vanguard.services.CheckAttendanceServiceInteractor;
import com.fensaro.vanguard.ui.viewlisteners.CheckAttendenceView;

import java.util.HashMap;
import java.util.List;

public class CheckAttendancePresenterImpl implements
        AttendanceServiceListener{

	private final CheckAttendanceServiceInteractor serviceInteractor;
	private final CheckAttendenceView attendanceView;
	private final Context context;
	private final CSIPreferences csiPrefs;

	public CheckAttendancePresenterImpl(CheckAttendanceServiceInteractor serviceInteractor,
			CheckAttendenceView attendanceView) {
		super();
		this.attendanceView = attendanceView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

  
	/**
	 * The dates are inserted as the caller formats them, with no parsing or checking here.
	 */
	public void getReports(String startDate, String endDate) {
		 RequestInput requestInf=new RequestInput(context);
         String xml = Util.getXmlResource(R.raw.attendence, context);
         HashMap<String, String> mheaders = new HashMap<String, String>();
         mheaders.put("SOAPAction","http://www.csisoftwareusa.com/ApiService/Member_GetAttendanceReport");
         mheaders.put("Content-Type", "text/xml;charset=UTF-8");
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##",csiPrefs.getString("authTicket"));
         // The member number comes from the "memNo" preference, not from an argument, so it
         // reports on the member saved at login.
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMBERNUMBER##",csiPrefs.getString("memNo"));
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##STARTDATE##",startDate);
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##ENDDATE##",endDate);
         Log.d("CSI", "Attendance request prepared");
         requestInf.headers=mheaders;
         requestInf.body=xml;
         serviceInteractor.addServiceListener(this);
         serviceInteractor.sendAttendance(requestInf,"");
		
	}

	

	@Override
	public void onReponseFailed(String errorMessage) {
		attendanceView.onNetworkError();
		
	}
	@Override
	public void onNetworkError(String errorMessage) {
		attendanceView.onNetworkError();
	}


 



	@Override
	public void onGetAttendanceSuccess(List<AttendanceInfo> schedules) {
		// Only the first entry is checked for an error. If it carries one, the text before the
		// first '^' is shown and the rest of the list is dropped.
		if(schedules!=null&&!schedules.isEmpty()){
			if(schedules.get(0).getErrorMessage()!=null){
				String errMsg=schedules.get(0).getErrorMessage().split("\\^")[0];
				attendanceView.showErrorMessage(errMsg);
			}else{
				attendanceView.onGetAttendence(schedules);	
			}
		}else{
			// A null or empty list goes to the view as is, so onGetAttendence must accept both.
			attendanceView.onGetAttendence(schedules);	
		}
		
	}
}
