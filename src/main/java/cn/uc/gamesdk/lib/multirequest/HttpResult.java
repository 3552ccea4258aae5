package cn.uc.gamesdk.lib.multirequest;

import cn.uc.gamesdk.lib.net.SdkResponse;

import org.json.JSONObject;

/**
 * The answer to one tag's call, read as an SdkResponse from its JSON.
 */
public class HttpResult extends SdkResponse
{
  /**
   * The tag is not stored; only the JSON is parsed.
   */
  public HttpResult(String tag, String json)
  {
    super(json);
  }

  @Override
  public JSONObject getData()
  {
    // A missing data field gives null, and a data value that is not a JSON object throws
    // ClassCastException.
    return (JSONObject) super.getData();
  }
}
