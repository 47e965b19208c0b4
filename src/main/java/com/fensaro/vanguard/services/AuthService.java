/*
 * Android Service that, when started and the network check passes, runs one API authentication
 * through APIAuthPresenterImpl with a new interactor and communication helper, passing itself as
 * the view. If the check fails, nothing is sent. Its view callbacks are empty, so no outcome is
 * acted on here. START_NOT_STICKY keeps the system from recreating it after it is killed.
 */
package com.fensaro.vanguard.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.presenter.APIAuthPresenterImpl;
import com.fensaro.vanguard.ui.viewlisteners.APIAuthView;

public class AuthService extends Service implements APIAuthView {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(Util.checkNetworkStatus(AuthService.this)) {
            new APIAuthPresenterImpl(new APIAuthInteractorImpl(new CommuncationHelper() , AuthService.this) , AuthService.this).authenticateConsumerAPI();
        }

        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null gives clients no interface.
        return null;
    }

    @Override
    public void showErrorMessage(String msg) {

    }


    @Override
    public void onNetworkError() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onReponseFailure() {

    }


}
