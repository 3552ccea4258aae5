/*
 * Batches named parameters into one combined "mcs.combine" request, then splits the JSON reply
 * into per-tag results that callers take one by one. A lazily created single instance holds both
 * the pending parameters and the cached responses, so the expected order is addParam calls, then
 * syncRequest, then takeResponse per tag, with reset clearing both.
 */
package cn.uc.gamesdk.lib.multirequest;

import cn.uc.gamesdk.lib.log.Logger;
import cn.uc.gamesdk.lib.multirequest.params.RequestParams;
import cn.uc.gamesdk.lib.param.ParamValue;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiRequestManager
{
  private static final String TAG = "MultiRequest";
  private static MultiRequestManager instance = null;
  private RequestParams requestParams = null;
  private HashMap<String, HttpResult> responses = null;

  private MultiRequestManager()
  {
  }

  public static MultiRequestManager getInstance()
  {
    if (instance == null)
      instance = new MultiRequestManager();
    return instance;
  }

  // Returns the cached response for the tag, removing it from the cache when requested
  public HttpResult takeResponse(String tag, boolean remove)
  {
    HttpResult result = null;
    // An empty cache is set to null, so later code treats empty and missing alike.
    if ((this.responses != null) && (this.responses.size() != 0))
    {
      // With remove true the entry is removed, so a second take for the same tag returns null.
      if (this.responses.containsKey(tag))
        result = remove ? this.responses.remove(tag) : this.responses.get(tag);
    }
    else
      this.responses = null;
    return result;
  }

  public void addParam(String paramName, ParamValue value)
  {
    if (this.requestParams == null)
      this.requestParams = new RequestParams();
    // Only the raw value is stored; the first call creates the container.
    this.requestParams.put(paramName, value.getValue());
  }

  public boolean syncRequest()
  {
    // If addParam was never called, the parameters are passed as null.
    HttpResult result = RequestExecutor.execute(null, "mcs.combine", this.requestParams, "lib_4.0.0.4");
    if (result.isSuccess())
    {
      // An existing map is kept, so tags from an earlier successful call stay unless the new reply
      // repeats a tag, which overwrites it.
      if (this.responses == null)
        this.responses = new HashMap<String, HttpResult>();
      JSONObject response = result.getData();
      Iterator<String> keys = response.keys();
      while (keys.hasNext())
      {
        String tag = keys.next();
        try
        {
          // Each top-level key of the reply data becomes a tag whose nested object is wrapped as
          // its own HttpResult; a key whose value is not an object is skipped after printing the
          // trace.
          this.responses.put(tag, new HttpResult(tag, response.getJSONObject(tag).toString()));
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    }
    else
    {
      // Codes 10 and 25 log specific messages; any other failure logs a generic one.
      switch (result.getCode())
      {
      case 10:
        Logger.error(TAG, "syncRequest", "请求参数错误");
        break;
      case 25:
        Logger.error(TAG, "syncRequest", "请求服务超过限制");
        break;
      default:
        Logger.error(TAG, "syncRequest", "多接口合并请求失败");
        break;
      }
      // A failed call drops every cached response, including ones from earlier calls.
      this.responses = null;
    }
    return result.isSuccess();
  }

  /**
   * syncRequest never clears the parameters, so without reset a later call resends them.
   */
  public void reset()
  {
    if (this.responses != null)
      this.responses.clear();
    this.responses = null;
    this.requestParams = null;
  }
}
