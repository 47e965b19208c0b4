/*
 * Sends seven kinds of schedule-search POST requests through the shared communication helper and
 * turns each reply string into typed results for one registered listener. Every send method passes
 * its request input unchanged to executePost along with its own callback. On success, the callback
 * logs the raw reply, parses it with a fresh parser for that request kind and hands the result to
 * the matching listener method. On failure, every kind calls the same onReponseFailed and drops
 * the VolleyError. The listener field is the only state the callbacks share, so addServiceListener
 * has to run before any reply comes back.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetCategoriesParser;
import com.fensaro.vanguard.parser.GetClassesParser;
import com.fensaro.vanguard.parser.GetDurationParser;
import com.fensaro.vanguard.parser.GetInstructorsParser;
import com.fensaro.vanguard.parser.GetResourcesParser;
import com.fensaro.vanguard.parser.GetTimeListParser;
import com.fensaro.vanguard.parser.SiteListParser;

public class SearchSchedulesInteractorImpl implements SearchScheduleInteractor {

	/**
	 * Set once in the constructor; all seven request kinds go through this one helper.
	 */
	private final ICommunicationHelper helper;
	/**
	 * Each addServiceListener call replaces the stored listener rather than adding to it. Only the
	 * latest listener hears replies, including replies to requests sent before it was set.
	 */
	private SearchScheduleServiceListener serviceListener;

	public SearchSchedulesInteractorImpl(final ICommunicationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void addServiceListener(SearchScheduleServiceListener serviceListener) {
		// If this is never called, the field stays null and the first reply callback throws a
		// NullPointerException.
		this.serviceListener = serviceListener;
	}

	@Override
	public void sendGetSiteInfo(final RequestInput input) {

		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","Xml is "+response);
				SiteListParser siteListParser = new SiteListParser();
				// A new parser per reply means no parse state carries over between requests.
				serviceListener.allSiteInfo(siteListParser.parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				// Every request kind reports failure through this same no-argument method, and the
				// VolleyError is discarded here.
				serviceListener.onReponseFailed();
			}
		});
	}

	@Override
	public void sendSearchClassesInfo(final RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","zip code respone is "+response);
				// The parsed class list goes to getAllClasses; this request's reply is never
				// routed to any other listener method.
				serviceListener.getAllClasses(new GetClassesParser().parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed();
				
			}
		});
	}
	
	@Override
	public void sendInstructorsInfo(final RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","instructors code respone is "+response);
				serviceListener.getAllInstructors(new GetInstructorsParser().parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed();
				
			}
		});
	}
	
	@Override
	public void sendCategoryInfo(final RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","category code respone is "+response);
				serviceListener.getCategories(new GetCategoriesParser().parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed();
				
			}
		});
	}
	
	@Override
	public void sendResourcesInfo(final RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","resources code respone is "+response);
				serviceListener.getAllResources(new GetResourcesParser().parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed();
				
			}
		});
	}
	
	@Override
	public void sendTimeListInfo(final RequestInput input) {
		helper.executePost(input, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","resources code respone is "+response);
				serviceListener.getTimeList(new GetTimeListParser().parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed();
				
			}
		});
	}
	
	/**
	 * This follows the same shape as the other six sends, and only the parser and listener method
	 * differ. Adding a request kind means a new parser, a new listener method and another block
	 * like this one.
	 */
	@Override
	public void sendDurationInfo(final RequestInput input) {
		helper.executePost(input, new ICommunicator() {
			
			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI","resources code respone is "+response);
				// The parsed duration data reaches the listener only through getDuration.
				serviceListener.getDuration(new GetDurationParser().parse(response));
			}
			
			@Override
			public void onResponseFailure(VolleyError error) {
				serviceListener.onReponseFailed();
				
			}
		});
		
	}
}
