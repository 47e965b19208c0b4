/*
 * Asks the server whether a service can be added to the cart for a set of product ids and a member
 * number. addCanAddServiceToCart builds the request from a raw XML resource, expanding the product
 * list into a repeated element, then registers this presenter and sends the request. The
 * interactor answers through three callbacks: success with a CanAddServiceToCart object, a
 * response failure, or a network error, and the view receives each as its own signal.
 */
package com.fensaro.vanguard.presenter;

import android.content.Context;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.RequestInput;
import com.fensaro.vanguard.dataobjects.transfer.CanAddServiceToCart;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.services.CanAddServiceToCartServiceInteractor;
import com.fensaro.vanguard.services.CanAddServiceToCartServiceListener;
import com.fensaro.vanguard.ui.viewlisteners.CanAddServiceToCartView;

import java.util.ArrayList;
import java.util.HashMap;

public class CanAddServiceToCartPresenterImpl implements CanAddServiceToCartPresenter,
    CanAddServiceToCartServiceListener
{
    private final CanAddServiceToCartView addToView;
    private final Context context;
    private final CanAddServiceToCartServiceInteractor serviceInteractor;
    private final CSIPreferences csiPrefs;


    public CanAddServiceToCartPresenterImpl(CanAddServiceToCartServiceInteractor serviceInteractor, CanAddServiceToCartView addToView)
    {
        this.addToView = addToView;
        this.context = App.context;
        this.serviceInteractor = serviceInteractor;
        csiPrefs = new CSIPreferences(App.context);
    }

    @Override
    public void onCanAddServiceToCartFailed(String message)
    {
        // The failure message is dropped; the view keeps this case apart from onNetworkError
        // below.
        addToView.onResponseFailedInCanAddServiceToCart();
    }


    @Override
    public void onCanAddServiceToCartSuccess(CanAddServiceToCart canAddServiceToCart)
    {
        addToView.onCanAddServiceToCartSuccess(canAddServiceToCart);
    }

    @Override
    public void addCanAddServiceToCart(ArrayList<String> productIds, String serviceGuid, String memNo)
    {
        RequestInput requestInput = new RequestInput(context);
        String addToCart = Util.getXmlResource(R.raw.canaddservicetocart, context);
        HashMap<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("SOAPAction", "http://www.csisoftwareusa.com/ApiService/CanAddServiceToCart");
        httpHeaders.put("Content-Type", "text/xml;charset=UTF-8");
        // The buffer builds the whole productIds element, which then replaces the empty element in
        // the resource.
        StringBuffer sb = new StringBuffer();
        String xml = Util.sanitizedReplaceWithoutEncode(addToCart, "##VALUE##", csiPrefs.getString("authTicket"));

        sb.append("<apis:productIds>");
        // Each id is parsed as an int and written back, so "007" is sent as 7, and a non-numeric
        // id makes Integer.parseInt throw NumberFormatException before anything is sent. For
        // example, ["12","7"] yields
        // <apis:productIds><apis:int>12</apis:int><apis:int>7</apis:int></apis:productIds>.
        for (int i = 0; i < productIds.size(); i++)
        {
            sb.append("<apis:int>");
            sb.append(Integer.parseInt(productIds.get(i)));
            sb.append("</apis:int>");
        }
        sb.append("</apis:productIds>");
        // The empty element pair is matched as literal text, so this relies on the resource
        // containing it exactly as written. An empty product list produces that same empty pair.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "<apis:productIds></apis:productIds>", sb.toString());
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##SERVICEGUID##", serviceGuid);
        // memNo fills ##MEMNUM##, and serviceGuid fills ##SERVICEGUID## just above.
        xml = Util.sanitizedReplaceWithoutEncode(xml, "##MEMNUM##", memNo);
        requestInput.headers = httpHeaders;
        requestInput.body = xml;
        serviceInteractor.addServiceListener(this);
        serviceInteractor.sendCanAddServiceToCartRequest(requestInput);
    }

    @Override
    public void onNetworkError(String message)
    {
        addToView.onNetworkError();
    }
}
