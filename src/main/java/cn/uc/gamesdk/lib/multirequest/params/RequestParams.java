package cn.uc.gamesdk.lib.multirequest.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request's params by name, sent as the request's JSON data.
 */
public class RequestParams
{
  private final JSONObject params = new JSONObject();

  /**
   * With org.json, a null value removes the name instead of storing it.
   */
  public void put(String name, Object value)
  {
    try
    {
      this.params.put(name, value);
    }
    catch (JSONException e)
    {
      // org.json rejects a null name and non-finite numbers, and that surfaces here as an
      // unchecked exception.
      throw new IllegalArgumentException(e);
    }
  }

  public JSONObject toJson()
  {
    // Returns the live object, so later puts still show in it.
    return this.params;
  }
}
