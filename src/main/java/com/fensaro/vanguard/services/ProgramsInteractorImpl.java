/*
 * Groups the program-module lookups (sites, instructors, additional fields, categories, courses,
 * program lists and buddy lists) behind one communication helper and one listener. Each request
 * logs its raw reply or error under the PROGRAM_MODULE tag with its own label. It then parses the
 * reply with a parser fixed by the method and calls the matching listener method. No per-request
 * state is kept, so several requests can be in flight at once, and each reply is routed only by
 * the callback object made for its own request. For example, a reply to sendCourseInfo is logged
 * as "COURSE INFO INTERACTOR " plus the text, parsed with CourseListParser, and the result goes to
 * getCoursesList.
 */
package com.fensaro.vanguard.services;

import android.util.Log;

import com.android.volley.VolleyError;
import com.fensaro.vanguard.comm.ICommunicationHelper;
import com.fensaro.vanguard.comm.ICommunicator;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.parser.CourseListParser;
import com.fensaro.vanguard.parser.ProgramFilterParser;
import com.fensaro.vanguard.parser.ProgramListParser;
import com.fensaro.vanguard.parser.ProgramsCategoryListParser;
import com.fensaro.vanguard.parser.ProgramsUdfListParser;
import com.fensaro.vanguard.parser.SiteListParser;
import com.fensaro.vanguard.parser.SubMemberBuddyListParser;

/**
 * Each send method posts once and routes its reply to the listener method of its parser type.
 * Every failure goes to the same onReponseFailed(), so the listener cannot tell which request
 * failed. The listener must be set before any reply arrives.
 */
public class ProgramsInteractorImpl implements ProgramsInteractor {
    /**
     * Shared by all eight send methods; each call to executePost gets its own ICommunicator
     * callback.
     */
    private final ICommunicationHelper helper;

    /**
     * Single listener slot; addServiceListener overwrites any earlier listener, so only the last
     * one registered receives replies.
     */
    private ProgramsServiceListener serviceListener;

    public ProgramsInteractorImpl(ICommunicationHelper helper) {
        this.helper = helper;
    }



    @Override
    public void addServiceListener(ProgramsServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void sendGetSiteInfo(RequestInput input) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                // The whole raw reply is written to the debug log before parsing, which helps when
                // tracing what the parser received.
                Log.d("PROGRAM_MODULE", "SITE INFO INTERACTOR " + result);
                serviceListener.allSiteInfo(new SiteListParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                // Logs the VolleyError's string form before the generic failure call, because that
                // call carries no detail.
                Log.d("PROGRAM_MODULE", "SITE INFO INTERACTOR " + errorMessage);
                serviceListener.onReponseFailed();
            }
        });
    }

    @Override
    public void sendInstructorsInfo(RequestInput input) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("PROGRAM_MODULE", "INSTRUCTOR INFO INTERACTOR " + result);
                // The instructors reply is parsed with ProgramFilterParser and delivered to
                // getAllInstructors. The similarly named request in
                // SearchClassesServiceInteractorImpl uses GetInstructorsParser instead.
                serviceListener.getAllInstructors(new ProgramFilterParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                Log.d("PROGRAM_MODULE", "INSTRUCTOR INFO INTERACTOR " + errorMessage);
                serviceListener.onReponseFailed();
            }
        });
    }

    @Override
    public void sendAdditionalInfo(RequestInput input) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("PROGRAM_MODULE", "ADDITIONAL INFO INTERACTOR " + result);
                // The additional-info reply goes through ProgramsUdfListParser and lands in
                // getUdfList, not in a method named after additional info.
                serviceListener.getUdfList(new ProgramsUdfListParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                Log.d("PROGRAM_MODULE", "ADDITIONAL INFO INTERACTOR " + errorMessage);
                serviceListener.onReponseFailed();
            }
        });
    }


    @Override
    public void sendCategoryInfo(RequestInput input) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("PROGRAM_MODULE", "CATEGORY INTERACTOR " + result);
                // Category replies are parsed with ProgramsCategoryListParser and delivered to
                // getCategoriesList.
                serviceListener.getCategoriesList(new ProgramsCategoryListParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                Log.d("PROGRAM_MODULE", "CATEGORY INTERACTOR " + errorMessage);
                serviceListener.onReponseFailed();
            }
        });
    }

    @Override
    public void sendCourseInfo(RequestInput input) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("PROGRAM_MODULE", "COURSE INFO INTERACTOR " + result);
                serviceListener.getCoursesList(new CourseListParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                Log.d("PROGRAM_MODULE", "COURSE INFO INTERACTOR " + errorMessage);
                serviceListener.onReponseFailed();
            }
        });
    }

    @Override
    public void sendProgramListInfo(RequestInput input) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("PROGRAM_MODULE", "PROGRAM LIST INTERACTOR " + result);
                // Program list replies are parsed with ProgramListParser and delivered to
                // getProgramsList.
                serviceListener.getProgramsList(new ProgramListParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                Log.d("PROGRAM_MODULE", "PROGRAM LIST INTERACTOR " + errorMessage);
                serviceListener.onReponseFailed();
            }
        });
    }

    @Override
    public void sendBuddyListInfo(RequestInput input) {

        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("PROGRAM_MODULE", "BUDDY LIST INTERACTOR " + result);
                // Buddy list replies are parsed with SubMemberBuddyListParser and delivered to
                // getBuddyList.
                serviceListener.getBuddyList(new SubMemberBuddyListParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                Log.d("PROGRAM_MODULE", "BUDDY LIST INTERACTOR " + errorMessage);
                serviceListener.onReponseFailed();
            }
        });
    }

    /**
     * Like sendGetSiteInfo, this one parses the reply with SiteListParser and delivers it to
     * allSiteInfo.
     */
    @Override
    public void sendPrGetSiteInfo(RequestInput input) {

        // Only the "PR LIST" log label separates these replies from those of sendGetSiteInfo. The
        // listener receives both in allSiteInfo and cannot tell which request produced a given
        // site list.
        helper.executePost(input, new ICommunicator() {
            @Override
            public void onResponseSuccess(String result) {
                Log.d("PROGRAM_MODULE", "PR LIST INTERACTOR " + result);
                serviceListener.allSiteInfo(new SiteListParser().parse(result));
            }

            @Override
            public void onResponseFailure(VolleyError errorMessage) {
                Log.d("PROGRAM_MODULE", "PR LIST INTERACTOR " + errorMessage);
                serviceListener.onReponseFailed();
            }
        });
    }
}
