/*
 * Groups three lookups for a series-sales purchase flow: the site list, a classes search and the
 * categories. Each send method posts its RequestInput through the shared helper. On success it
 * logs the reply, parses it with the matching parser (SiteListParser, GetClassesParser or
 * GetCategoriesParser) and calls its own listener method. All three share one failure callback,
 * onReponseFailed, which takes no arguments, so that call alone does not say which lookup failed.
 * The requests are independent, and the code imposes no order among them.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetCategoriesParser;
import com.fensaro.vanguard.parser.GetClassesParser;
import com.fensaro.vanguard.parser.SiteListParser;

public class BuySeriesSalesInteractorImpl implements BuySeriesSalesInteractor {

	private final ICommunicationHelper helper;

	/**
	 * One listener is shared by all three lookups, so set it before any reply arrives.
	 */
	private BuySeriesSalesServiceListener serviceListener;

	public BuySeriesSalesInteractorImpl(
			ICommunicationHelper communicationHelper) {

		this.helper = communicationHelper;
	}

	@Override
	public void addServiceListener(BuySeriesSalesServiceListener serviceListener) {

		this.serviceListener = serviceListener;
	}

	@Override
	public void sendGetSiteInfo(RequestInput requestInput) {

		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI", "Xml is "+response);
				SiteListParser parser = new SiteListParser();

				// The parsed site list is the only argument, and the raw text is kept only in the
				// log.
				serviceListener.allSiteInfo(parser.parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed();
			}
		});
	}

	
	@Override
	public void sendSearchClassesInfo(RequestInput requestInput) {
		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI", "zip code respone is "+response);
				GetClassesParser parser = new GetClassesParser();

				serviceListener.getAllClasses(parser.parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed();
			}
		});
	}

	@Override
	public void sendCategoryInfo(RequestInput requestInput) {
		helper.executePost(requestInput, new ICommunicator() {

			@Override
			public void onResponseSuccess(String response) {
				Log.d("CSI", "category code respone is "+response);
				GetCategoriesParser parser = new GetCategoriesParser();

				serviceListener.getCategories(parser.parse(response));
			}

			@Override
			public void onResponseFailure(VolleyError error) {

				serviceListener.onReponseFailed();
			}
		});
	}
}
