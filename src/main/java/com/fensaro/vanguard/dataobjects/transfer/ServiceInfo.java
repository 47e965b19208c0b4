/*
 * Names one service by its guid, id and name strings, each stored by its own setter; all three are
 * null until set.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The service a setup belongs to.
 */
public class ServiceInfo
{
    private String serviceGuid;
    private String serviceId;
    private String serviceName;

    public void setServiceGuid(final String serviceGuid)
    {
        this.serviceGuid = serviceGuid;
    }

    public void setServiceId(final String serviceId)
    {
        this.serviceId = serviceId;
    }

    public void setServiceName(final String serviceName)
    {
        this.serviceName = serviceName;
    }
}
