/*
 * Sends site-search POST requests (site list, search criteria and club radii) through the
 * communication helper and delivers each parsed reply to one registered site-search listener. Each
 * method passes its input to executePost with a callback. That callback parses the reply string
 * with a fresh parser and calls the listener method for that request, while every failure goes to
 * the same onReponseFailed without the error. The listener must be set through addServiceListener
 * before replies arrive, since the callbacks read the field directly.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.ClubRadiiParser;
import com.fensaro.vanguard.parser.SearchZipCodeParser;
import com.fensaro.vanguard.parser.SiteListParser;

public class SearchSiteServiceInteractorImpl implements SearchServiceInteractor{

	private final ICommunicationHelper helper;
	/**
	 * Only the most recent listener is kept, so a later addServiceListener call redirects replies
	 * to requests already in flight.
	 */
	private SearchSiteServiceListener serviceListener;
	
	public SearchSiteServiceInteractorImpl(final ICommunicationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void addServiceListener(SearchSiteServiceListener serviceListener) {
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendGetSiteInfo(final RequestInput input) {

		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","Xml is "+response);
				SiteListParser siteListParser = new SiteListParser();
				serviceListener.allSiteInfo(siteListParser.parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed();
			}
		});
	}
	
	@Override
	public void sendSearchCriteria(final RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","zip code respone is "+response);
				// The search-criteria reply is read as a zip-code result and sent to
				// onZipcodeResponse.
				serviceListener.onZipcodeResponse(new SearchZipCodeParser().parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed();
				
			}
		});
	}

	@Override
	public void sendRadii(final RequestInput input) {
		helper.executePost(input, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) {
				// Unlike the other two callbacks, this one parses without logging the raw reply
				// first.
				serviceListener.clubRadii(new ClubRadiiParser().parse(response));	
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed();
				
			}
		});
		
	}
	
}
