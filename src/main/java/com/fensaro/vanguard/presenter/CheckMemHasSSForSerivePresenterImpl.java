/*
 * Asks the server whether a member already holds a series sale that covers a given service
 * booking, and hands the answer to a CheckMemHasSSForBookingView.
 * addCheckMemberHasSeriesSaleForSerive fills the template with the auth ticket and seven caller
 * values, then sends through the interactor with this object as listener. The interactor answers
 * through a success callback or one of two failure callbacks, and each failure maps to its own
 * view method.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.CheckMemberHasSeriesSaleForSerive;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.CheckMemberHasSeriesSaleForSeriveServiceInteractor;
import com.fensaro.vanguard.services.CheckMemberHasSeriesSaleForSeriveServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.CheckMemHasSSForBookingView;

import java.util.HashMap;

public class CheckMemHasSSForSerivePresenterImpl implements
		CheckMemberHasSeriesSaleForSerivePresenter,
		CheckMemberHasSeriesSaleForSeriveServiceListener {
	private final CheckMemberHasSeriesSaleForSeriveServiceInteractor serviceInteractor;
	private final CheckMemHasSSForBookingView addToView;
	private final Context context;
	private final CSIPreferences csiPrefs;

	public CheckMemHasSSForSerivePresenterImpl(CheckMemberHasSeriesSaleForSeriveServiceInteractor serviceInteractor,
			CheckMemHasSSForBookingView addToView) {
		super();
		this.addToView = addToView;
		this.context = App.context;
		this.serviceInteractor = serviceInteractor;
		csiPrefs = new CSIPreferences(App.context);
	}

	@Override
	public void addCheckMemberHasSeriesSaleForSerive(String memNum, String serviceGid,String providerId
			                                         ,String resourceId,String duration,String siteId,String date) {
		 RequestInput requestInf=new RequestInput(context);//Read the xml file
         String xml = Util.getXmlResource(R.raw.checkmemberhasseriessaleforserive, context);
         HashMap<String, String> mheaders = new HashMap<String, String>();
         mheaders.put("SOAPAction","http://www.csisoftwareusa.com/ApiService/CheckMemberHasSeriesSaleForSerive");
         mheaders.put("Content-Type", "text/xml;charset=UTF-8");
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMNUM##", memNum);
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##SERVICEGUID##", serviceGid);
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##PROVIDERID##", providerId);
         // A null resourceId is sent as "0" so the slot is never left unfilled; the other
         // arguments get no such default.
         if(resourceId==null){
        	 xml = Util.sanitizedReplaceWithoutEncode(xml, "##RESOURCEID##","0");
         }else{
        	 xml = Util.sanitizedReplaceWithoutEncode(xml, "##RESOURCEID##",resourceId); 
         }
         
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##DURATION##",duration);
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", siteId);
         xml = Util.sanitizedReplaceWithoutEncode(xml, "##DATE##", date);
         Log.d("CSI", "ADD TO CART request for service " + serviceGid);
         requestInf.headers=mheaders;
         requestInf.body=xml;
         serviceInteractor.addServiceListener(this);
         serviceInteractor.sendCheckMemberHasSeriesSaleForSeriveRequest(requestInf);
	}

	@Override
	public void onCheckMemberHasSeriesSaleForSeriveFailed() {
		// This is the service-level failure path and differs from onNetworkError, so the view can
		// treat a rejected check apart from a lost connection.
		addToView.onResFailCheckMemHasSSForBooking();
	}

	@Override
	public void onNetworkError(String error) {
		addToView.onNetworkErrorCheckMemHasSS();
	}

	@Override
	public void onCheckMemberHasSeriesSaleForSeriveSuccess(
			CheckMemberHasSeriesSaleForSerive checkMemberHasSeriesSaleForSerive) {
		// The result must not be null, since its error message is read without a check. A non-null
		// error is cut at the first '^', so "No package^7" shows as "No package".
		if(checkMemberHasSeriesSaleForSerive.getErrorMsg()!=null){
			String s=checkMemberHasSeriesSaleForSerive.getErrorMsg();
			s=s.split("\\^")[0];
			addToView.showErrorMessageCheckMemHasSSForBooking(s);
		}else{
			// Without an error, the whole result object goes to the view for it to read.
			addToView.onCheckMemHasSSForBooking(checkMemberHasSeriesSaleForSerive);
		}
		
	}

}
