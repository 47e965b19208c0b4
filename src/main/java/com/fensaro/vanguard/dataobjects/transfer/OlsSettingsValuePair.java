package com.fensaro.vanguard.dataobjects.transfer;

import java.util.HashMap;

public class OlsSettingsValuePair {
	/**
	 * Null until set; a missing key makes get return null, and unboxing that null to boolean
	 * throws.
	 */
	private HashMap<String,Boolean> olsKeyValue;

	/**
	 * @return the olsKeyValue
	 */
	public HashMap<String,Boolean> getOlsKeyValue() {
		return olsKeyValue;
	}

	/**
	 * @param olsKeyValue the olsKeyValue to set
	 */
	public void setOlsKeyValue(HashMap<String, Boolean> olsKeyValue) {
		this.olsKeyValue = olsKeyValue;
	}
}
