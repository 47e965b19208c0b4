package com.fensaro.vanguard.dataobjects.transfer;

/**
 * The company id and API key written in the authapiconsumer template (read by CompanyParser).
 */
public class InputParam
{
    /**
     * Both values are stored exactly as the setters receive them. Nothing here checks for null or
     * empty strings.
     */
    private String apiKey;
    private String companyId;

    public String getApiKey()
    {
        return apiKey;
    }

    public void setApiKey(final String apiKey)
    {
        this.apiKey = apiKey;
    }

    public String getCompanyId()
    {
        return companyId;
    }

    public void setCompanyId(final String companyId)
    {
        this.companyId = companyId;
    }
}
