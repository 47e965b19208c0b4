/*
 * Runs the four lookups behind class search: sites, classes, instructors and categories. Each
 * posts through the communication helper, logs the raw reply under CSI, parses it with its own
 * parser and calls one listener method. The site lookup matches ProgramsInteractorImpl
 * (SiteListParser into allSiteInfo). Every failure calls the no-argument onReponseFailed and drops
 * the VolleyError, so the listener cannot tell which lookup failed. Only one listener is kept, and
 * it must be set before any reply arrives.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.GetCategoriesParser;
import com.fensaro.vanguard.parser.GetClassesParser;
import com.fensaro.vanguard.parser.GetInstructorsParser;
import com.fensaro.vanguard.parser.SiteListParser;

public class SearchClassesServiceInteractorImpl implements SearchClassInteractor {

    private final ICommunicationHelper helper;

    /**
     * Replaced by each addServiceListener call; replies go only to the latest listener.
     */
    private SearchClassServiceListener serviceListener;

    public SearchClassesServiceInteractorImpl(ICommunicationHelper helper) {

        this.helper = helper;
    }

    @Override
    public void addServiceListener(SearchClassServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void sendGetSiteInfo(RequestInput input) {
        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("CSI", "Xml is " + result);
                // A new SiteListParser is built per reply; the parsed sites go to allSiteInfo.
                serviceListener.allSiteInfo(new SiteListParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                // Failure carries no detail and no hint of which lookup it came from.
                serviceListener.onReponseFailed();
            }
        });
    }



    @Override
    public void sendSearchClassesInfo(RequestInput input) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                // The class, instructor and category lookups all log with the same "zip code
                // respone is" text, so their log lines look alike.
                Log.d("CSI", "zip code respone is " + result);
                // Class search replies are parsed with GetClassesParser and delivered to
                // getAllClasses.
                serviceListener.getAllClasses(new GetClassesParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                serviceListener.onReponseFailed();
            }
        });
    }

    @Override
    public void sendInstructorsInfo(RequestInput input) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("CSI", "zip code respone is " + result);
                // Instructor replies use GetInstructorsParser here, whereas ProgramsInteractorImpl
                // feeds its instructors request through ProgramFilterParser.
                serviceListener.getAllInstructors(new GetInstructorsParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                serviceListener.onReponseFailed();
            }
        });
    }

    @Override
    public void sendCategoryInfo(RequestInput input) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("CSI", "zip code respone is " + result);
                // Category replies are parsed with GetCategoriesParser and delivered to
                // getCategories, not getCategoriesList as in ProgramsInteractorImpl.
                serviceListener.getCategories(new GetCategoriesParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                // Same generic failure call as the other three lookups.
                serviceListener.onReponseFailed();
            }
        });
    }


}
