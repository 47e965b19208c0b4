/*
 * Loads the choices a member steps through when buying series sales: the sites, then the
 * categories for a module at a site, then the services for a category. Each request method fills a
 * raw XML resource with the auth ticket and its arguments, re-registers this presenter with the
 * shared BuySeriesSalesInteractor, and sends the request. Replies come back through listener
 * callbacks, which pass the lists to the view unchanged, and a single failure callback reports
 * network errors. Each step receives the ids it needs as arguments, so the presenter holds no
 * selection state between calls.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.Category;
import com.fensaro.vanguard.dataobjects.transfer.Services;
import com.fensaro.vanguard.dataobjects.transfer.SiteList;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.BuySeriesSalesInteractor;
import com.fensaro.vanguard.services.BuySeriesSalesServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.BuySeriesSalesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class loads the sites, categories and services for buying series sales
 *
 */
public class BuySeriesSalesPresenterImpl implements BuySeriesSalesPresenter, BuySeriesSalesServiceListener
{
    /**
     * View that receives the site, category and service lists, plus the network-error signal.
     */
    private final BuySeriesSalesView searchView;
    private final BuySeriesSalesInteractor serviceInteractor;
    private final Context context;
    private final CSIPreferences csiPrefs;


    public BuySeriesSalesPresenterImpl(BuySeriesSalesView searchView,
                                       BuySeriesSalesInteractor serviceInteractor)
    {
        this.searchView = searchView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void onReponseFailed()
    {
        // One network-error callback serves all three request kinds, so the view cannot tell which
        // request failed.
        searchView.onNetworkError();
    }

    @Override
    public void allSiteInfo(ArrayList<SiteList> listSite)
    {
        searchView.onGetSiteInfoSuccess(listSite);
    }



    /**
     * This method is used to get the site locations from the server
     */
    @Override
    public void getLocations()
    {
        RequestInput requestInput = new RequestInput(context);
        // The site request needs only the auth ticket and two login flags.
        String getBuyForFriend = Util.getXmlResource(R.raw.sites_by_module_and_login_usertype, context);

        String xml = Util.sanitizedReplaceWithoutEncode(getBuyForFriend, "##VALUE##", csiPrefs.getString("authTicket"));
        HashMap<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetSitesByModule");
        httpHeaders.put("Content-Type", "text/xml;charset=UTF-8");

        // The flags become text through concatenation with an empty string. A member login
        // therefore sends "true" for ##ISMEMBERPORTALLOGIN##, and the "guest" preference fills
        // ##ISNONMEMBERLOGIN## in the same way.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##ISMEMBERPORTALLOGIN##", "" + csiPrefs.getBoolean("isMemberLogged"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##ISNONMEMBERLOGIN##", "" + csiPrefs.getBoolean("guest"));
        requestInput.headers = httpHeaders;
        requestInput.body = xml;
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendGetSiteInfo(requestInput);
    }


    /**
     * get the Categories related to the module and site id
     *
     * @param materialType
     * @param selectedSiteID
     */
    @Override
    public void getCategories(String materialType, String selectedSiteID)
    {
        RequestInput requestInput = new RequestInput(context);
        String getCatrgoryGetSellSeriesSales = Util.getXmlResource(R.raw.getcategories_buy_seriessales, context);

        String xml = Util.sanitizedReplaceWithoutEncode(getCatrgoryGetSellSeriesSales, "##VALUE##", csiPrefs.getString("authTicket"));
        // materialType fills ##MODULEFOR##, and selectedSiteID limits the categories to that site.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MODULEFOR##", materialType);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", selectedSiteID);
        HashMap<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetCategories");
        httpHeaders.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = httpHeaders;
        requestInput.body = xml;
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendCategoryInfo(requestInput);

    }

    @Override
    public void getClasses(String selectedCategoryID, String scheduleType, String selectedSiteID)
    {
        RequestInput requestInput = new RequestInput(context);
        String xml;
        HashMap<String, String> httpHeaders = new HashMap<>();
        // The constant sits on the left of the comparison, so a null scheduleType does not throw
        // and falls through to the GetGroupExServices request. Matching ignores case, so
        // "sch_scheduler" also selects the scheduler services request.
        if ("SCH_Scheduler".equalsIgnoreCase(scheduleType))
        {
            String getScheduleXML = Util.getXmlResource(R.raw.get_scheduler_services, context);
            xml = Util.sanitizedReplaceWithoutEncode(getScheduleXML, "##VALUE##", csiPrefs.getString("authTicket"));
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##CATEGORYGUID##", selectedCategoryID);
            // The single selected site id fills both the home-site and the site placeholders.
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##HOMESITEID##", selectedSiteID);
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", selectedSiteID);
            httpHeaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetSchedulerServices");
        }
        else
        {
            String getGroupEx = Util.getXmlResource(R.raw.get_group_ex_services, context);
            xml = Util.sanitizedReplaceWithoutEncode(getGroupEx, "##VALUE##", csiPrefs.getString("authTicket"));
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##CATEGORYGUID##", selectedCategoryID);
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##HOMESITEID##", selectedSiteID);
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", selectedSiteID);
            httpHeaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/GetGroupExServices");

        }


        // Content-Type is added after the branch because both requests share it; only the
        // SOAPAction header differs between them.
        httpHeaders.put("Content-Type", "text/xml;charset=UTF-8");
        requestInput.headers = httpHeaders;
        requestInput.body = xml;
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendSearchClassesInfo(requestInput);
    }

    @Override
    public void getAllClasses(List<Services> services)
    {
        searchView.getServicesSuccess(services);
    }

    /**
     * This overload is the listener callback that receives the parsed list, separate from the
     * request method of the same name that takes two strings.
     */
    @Override
    public void getCategories(List<Category> categories)
    {
        searchView.getCategoriesSuccess(categories);
    }


}
