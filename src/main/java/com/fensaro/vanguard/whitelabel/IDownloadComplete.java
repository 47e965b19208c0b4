package com.fensaro.vanguard.whitelabel;

/**
 * Called by DownloadUtility when an image download has finished, whether it succeeded or not.
 */
public interface IDownloadComplete {
	/**
	 * Carries no result, so a listener cannot tell success from failure here.
	 */
	void onDownloadComplete();
}
