/*
 * Pairs an error message with a GetScheduleServiceSetup. Only the error message has a getter; the
 * setup goes in through setGetScheduleService and is held in scheduleService.
 */
package com.fensaro.vanguard.dataobjects.transfer;

/**
 * Answer of GetSchedulerServiceSetup: the setup read, or the error message.
 */
public class GetSchServiceSetupResponse
{
    private String errorMsgServiceSetup;
    private GetScheduleServiceSetup scheduleService;

    public String getErrorMsgServiceSetup()
    {
        return errorMsgServiceSetup;
    }

    public void setErrorMsgServiceSetup(final String errorMsgServiceSetup)
    {
        this.errorMsgServiceSetup = errorMsgServiceSetup;
    }

    public void setGetScheduleService(final GetScheduleServiceSetup scheduleService)
    {
        this.scheduleService = scheduleService;
    }
}
