/*
 * Mutable holder pairing a client id with an API key; both start null and each setter overwrites
 * only its own field.
 */
package com.fensaro.vanguard.dataobjects.transfer;

public class ClientCredentials
{

	private String _clientId;
	private String _apiKey;

	public void setClientId(final String clientId)
	{
		_clientId = clientId;
	}

	public void setApiKey(final String apiKey)
	{
		_apiKey = apiKey;
	}

	public String getClientId()
	{
		return _clientId;
	}

	public String getApiKey()
	{
		return _apiKey;
	}
}
