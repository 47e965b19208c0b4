package com.fensaro.vanguard.whitelabel;

/**
 * The values GetAppVersionServiceHandler sends: bearer token, company, app type, role and the
 * app's major and minor version.
 */
public class CSIAppVersion {
	/**
	 * Nothing in this class assigns these fields, so every getter returns null until they are set
	 * from outside it.
	 */
	private String authtoken, companyID, appType, roleID, major, minar;

	public String getAuthtoken() {
		return authtoken;
	}

	public String getCompanyID() {
		return companyID;
	}

	public String getAppType() {
		return appType;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getMajor() {
		return major;
	}

	public String getMinar() {
		return minar;
	}
}
