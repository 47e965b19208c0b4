/*
 * Started service that refreshes OLS settings once per start: if the network is up and a member is
 * logged in, it asks OlsSettingsPresenterImpl for the settings of the stored site id and waits for
 * the presenter's ClassesView callbacks. On success, each key and boolean from every settings pair
 * is copied into preferences, the service stops, and the current time is stored as
 * LastOLSUpdatedTime in the pattern BackgroundSync parses. Each failure callback only stops the
 * service and leaves the old stamp, so a later BackgroundSync check can start it again.
 */
package com.fensaro.vanguard.comm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fensaro.vanguard.dataobjects.transfer.ClassScheduleInfo;
import com.fensaro.vanguard.dataobjects.transfer.MemberInfo;
import com.fensaro.vanguard.dataobjects.transfer.OlsSettingsValuePair;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.OlsSettingsPresenterImpl;
import com.fensaro.vanguard.services.OlsSettingsServiceInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.ClassesView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyService extends Service implements ClassesView {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startJob();
        // The system does not restart the service if it is killed before the callbacks arrive.
        return START_NOT_STICKY;
    }

    private void startJob() {

        CSIPreferences preferences = new CSIPreferences(this);
        if (Util.checkNetworkStatus(MyService.this) && preferences.getBoolean("isMemberLogged")) {
            String siteId = preferences.getString("Siteid");
            OlsSettingsPresenterImpl olsSettingsPresenter = new OlsSettingsPresenterImpl(
                    new OlsSettingsServiceInteractorImpl(new CommuncationHelper()), this);
            olsSettingsPresenter.getOlsSettings(siteId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onClassesSuccess(List<ClassScheduleInfo> classSchInfoList) {

    }

    @Override
    public void onOlsSettingsSuccess(MemberInfo memberInfo) {
        CSIPreferences preferences = new CSIPreferences(this);
        if (memberInfo != null) {
            if (!memberInfo.getOlSSettingspair().isEmpty()) {
                for (OlsSettingsValuePair pair : memberInfo.getOlSSettingspair()
                        ) {

                    // Pairs are applied in list order, so a key repeated in a later pair
                    // overwrites the value from an earlier one.
                    for (Map.Entry<String, Boolean> map : pair.getOlsKeyValue().entrySet()
                            ) {
                        preferences.addOrUpdateBoolean(map.getKey(), map.getValue());
                    }
                }

            }
        }
        stopSelf();
        // The stamp is written even when memberInfo is null or carries no pairs, which restarts
        // BackgroundSync's 24-hour wait.
        Date defCalendar = new Date();
        String stringDate = new SimpleDateFormat(
                "yyyy/MM/dd'T'hh:mm:ss", Locale.ENGLISH).format(defCalendar);
        preferences.addOrUpdateString("LastOLSUpdatedTime", stringDate);

    }

    @Override
    public void onNetworkError() {
        stopSelf();
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        stopSelf();
    }

    @Override
    public void onResponseFailed() {
        stopSelf();
    }
}
