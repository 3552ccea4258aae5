/*
 * Stores the three values that update.increment.check reads, each as a JSON param under its own
 * name; setting one again replaces it.
 */
package cn.uc.gamesdk.update.increment;

import cn.uc.gamesdk.lib.multirequest.params.RequestParams;

/**
 * The params of update.increment.check.
 */
public class IncrementUpdateRequest extends RequestParams {
	public void setCurrResource(String currResource) {
		put("currResource", currResource);
	}

	public void setCurrResourceVer(String currResourceVer) {
		put("currResourceVer", currResourceVer);
	}

	public void setUpResource(String upResource) {
		put("upResource", upResource);
	}
}
