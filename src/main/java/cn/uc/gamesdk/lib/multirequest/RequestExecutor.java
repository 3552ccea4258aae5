package cn.uc.gamesdk.lib.multirequest;

import cn.uc.gamesdk.lib.multirequest.params.RequestParams;
import cn.uc.gamesdk.lib.net.SdkServerClient;

/**
 * Runs a service call through SdkServerClient and reads its answer as an HttpResult.
 */
public class RequestExecutor
{
  // caller: no caller hands one in, and none is needed
  public static HttpResult execute(Object caller, String service, RequestParams params, String version)
  {
    // The service name is passed as the result's tag. A failed call still yields an HttpResult,
    // with code NO_ANSWER.
    return new HttpResult(service, SdkServerClient.request(service, params, version).getRawResponse());
  }
}
