/*
 * Books a series-sales-only service for the logged-in member. bookSeriesSalesOnlyServicePresenter
 * fills a raw XML resource with the stored tickets and booking values and sends it through the
 * generic ServiceInteractor, with this presenter registered as its listener. When the reply
 * arrives, onResponseRecieved picks the error or success path by checking whether the returned
 * object carries an error message, while onReponseFailed reports a network failure. Unlike the
 * host variant, a null provider id removes the provider element from the request entirely.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;
import android.util.Log;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.ErrorMessage;
import com.fensaro.vanguard.dataobjects.transfer.BookSeriesSalesOnly;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.ServiceInteractor;
import com.fensaro.vanguard.services.ServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.BookSeriesSalesOnlyServiceView;

import java.util.HashMap;

/**
 * This api is used to book a series-sales-only service.
 *
 */
public class BookSeriesSalesOnlyServicePresenterImpl implements BookSeriesSalesOnlyServicePresenter, ServiceListener
{
    private final Context context;
    /**
     * Screen callbacks for the three outcomes: server error message, success, and network error.
     */
    private final BookSeriesSalesOnlyServiceView mBookSeriesSalesOnlyServiceView;
    private final ServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;


    public BookSeriesSalesOnlyServicePresenterImpl(BookSeriesSalesOnlyServiceView mBookSeriesSalesOnlyServiceView,
                                                   ServiceInteractor serviceInteractor)
    {
        this.mBookSeriesSalesOnlyServiceView = mBookSeriesSalesOnlyServiceView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    /**
     *  Book series-sales-only service
     * @param duration: Duration related Id
     * @param serviceId: service related Id
     * @param siteId: site related Id
     * @param bookDate: book date
     * @param providerId: provider id, left out of the request when null
     * @param resId: resource id, "0" when null
     */
    @Override
    public void bookSeriesSalesOnlyServicePresenter(String duration, String serviceId, String siteId, String bookDate,
                                                    String providerId, String resId) {

        RequestInput requestInput = new RequestInput(context);
        // The resource is loaded fresh on every call, so all placeholders are present before they
        // are filled.
        String bookSeriessaleOnly = Util.getXmlResource(R.raw.book_seriessales_only_service, context);
        HashMap<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/Member_BookSeriesSalesOnlyService");
        httpHeaders.put("Content-Type", "text/xml;charset=UTF-8");
        String xml = Util.sanitizedReplaceWithoutEncode(bookSeriessaleOnly, "##MEMBERTICKET##", csiPrefs.getString("memberTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##VALUE##", csiPrefs.getString("authTicket"));
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##DURATION##", duration);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SERVICEID##", serviceId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SITEID##", siteId);
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##BOOKDATE##", bookDate);
        // When providerId is null, the whole providerId element, placeholder included, is matched
        // and replaced with empty text, so the request carries no provider element at all. This
        // works only while the resource holds that element exactly as written here.
        if (providerId == null)
        {
            xml = Util.sanitizedReplaceWithoutEncode(xml,
                                                     "<apis:providerId>##PROVIDERID##</apis:providerId>", "");
        }
        else
        {
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##PROVIDERID##", providerId);
        }
        // A missing resource id defaults to "0"; for example, a null resId puts "0" in the
        // resource field.
        if (resId == null)
        {
            xml = Util.sanitizedReplaceWithoutEncode(xml,
                                                     "##RESOURCEID##", "0");
        }
        else
        {
            xml = Util.sanitizedReplaceWithoutEncode(xml, "##RESOURCEID##", resId);
        }

        requestInput.headers = httpHeaders;
        requestInput.body = xml;
        // Registering before sending lets the reply reach onResponseRecieved on this instance.
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendParameters(requestInput);
    }

    @Override
    public void onResponseRecieved(Object object, ErrorMessage errors, int requestcode)
    {
        // The cast expects the interactor to hand back a BookSeriesSalesOnly. The errors argument
        // is not read, and any server error is taken from the object itself.
        BookSeriesSalesOnly bookService = (BookSeriesSalesOnly) object;
        // A non-null error message takes precedence even if other fields are filled; the booking
        // counts as a success only when that message is null.
        if (bookService.getErrorMsg() != null)
        {
            Log.i("======ResError========","==========="+"BookSeriesSalesOnlyServicePresenterImpl==========" + bookService.getErrorMsg());
            mBookSeriesSalesOnlyServiceView.showErrorMessageBookSeriesSalesOnly(bookService.getErrorMsg());
        }
        else
        {
            Log.i("======Res========","==========="+"BookSeriesSalesOnlyServicePresenterImpl==========" + bookService);
            mBookSeriesSalesOnlyServiceView.onBookSeriesSalesOnlySuccess(bookService);
        }

    }

    @Override
    public void onReponseFailed(String reason)
    {
        // The reason text is dropped, and the view receives only a network-error signal.
        mBookSeriesSalesOnlyServiceView.onNetworkErrorBookSeriesSalesOnly();
    }
}
