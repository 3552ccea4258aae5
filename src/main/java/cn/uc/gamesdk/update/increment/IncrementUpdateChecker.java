/*
 * Asks the SDK server whether a newer incremental resource package exists for the current resource
 * and version. checkUpdate reads three strings from the args Bundle, sends them as one request to
 * service "update.increment.check", and copies the reply's resource fields into a nested Bundle.
 * buildResultBundle wraps every outcome in a Bundle with an int "status" and a Bundle "data".
 */
package cn.uc.gamesdk.update.increment;

import android.os.Bundle;

import cn.uc.gamesdk.lib.log.Logger;
import cn.uc.gamesdk.lib.net.SdkServerClient;
import cn.uc.gamesdk.lib.net.SdkResponse;
import cn.uc.gamesdk.lib.util.StringUtil;

import org.json.JSONObject;

/**
 * 增量包更新检测器 输入当前资源版本信息 输出最新资源版本信息
 */
public class IncrementUpdateChecker {
	private static final String LOG_TAG = "IncrementUpdateCheck";
	/**
	 * 检测增量包是否有无更新
	 * 
	 * @param args
	 *            参数列表
	 * @return 含 status 与 data 的结果；参数缺失时 status 为 -1，成功时为 1
	 */
	public static Bundle checkUpdate(Bundle args) {
		Bundle result = null;
		String currResource = args.getString("currResource");
		String currResourceVer = args.getString("currResourceVer");
		String upResource = args.getString("upResource");
		// If any of the three values is null or empty, no request is sent and the result is status
		// -1 with null data.
		if (StringUtil.isEmpty(currResourceVer)
				|| StringUtil.isEmpty(currResource)
				|| StringUtil.isEmpty(upResource)) {
			result = buildResultBundle(-1, null);
		} else {
			IncrementUpdateRequest request = new IncrementUpdateRequest();
			request.setCurrResource(currResource);
			request.setCurrResourceVer(currResourceVer);
			request.setUpResource(upResource);
			Logger.debug(LOG_TAG, "checkUpdate", "检查下载－请求sdkserver,service=update.increment.check的data数据"+request.toJson().toString());
			SdkResponse response = SdkServerClient.request("update.increment.check", request, "update_4.0.0.4");
			Logger.debug(LOG_TAG, "checkUpdate", "检查下载－请求sdkserver,service=update.increment.check的响应="+response.getRawResponse());
			if(response.isSuccess()){
				JSONObject resData = (JSONObject) response.getData();
				// Absent fields fall back to resourceType 1 and empty strings, so a successful
				// result always carries all three keys.
				int resourceType = resData.optInt("resourceType", 1);
				String resourceUrl = resData.optString("resourceUrl", "");
				String resourceVer = resData.optString("resourceVer", "");
				Bundle bundle = new Bundle();
				bundle.putInt("resourceType", resourceType);
				bundle.putString("resourceUrl", resourceUrl);
				bundle.putString("resourceVer", resourceVer);
				result = buildResultBundle(1, bundle);
			}else{
				// On failure the status is the response's own code, and data stays null.
				result = buildResultBundle(response.getCode(), null);
			}
		}
		return result;
	}

	private final static Bundle buildResultBundle(int status, Bundle data) {
		Bundle result = new Bundle();
		result.putInt("status", status);
		// When data is null, null is stored under "data", so callers must check status before
		// reading it.
		result.putBundle("data", data);
		return result;
	}
}
