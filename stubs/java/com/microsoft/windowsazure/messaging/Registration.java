// Stand-in for the Azure Notification Hubs SDK's Registration: what NotificationHub.register gives back.
package com.microsoft.windowsazure.messaging;

public class Registration {

    private final String registrationId;

    Registration(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
