package cn.uc.gamesdk.lib.net;

import org.json.JSONObject;

/**
 * The SDK server's answer: code 1 is success. No answer, or one that is no JSON with a code,
 * gives NO_ANSWER.
 */
public class SdkResponse
{
  public static final int NO_ANSWER = -2;
  private final String rawResponse;
  /**
   * Stays NO_ANSWER unless an int code is read from the answer.
   */
  private int code = NO_ANSWER;
  private Object data;

  public SdkResponse(String rawResponse)
  {
    this.rawResponse = rawResponse;
    try
    {
      // A null raw response throws inside the try, so it also leaves NO_ANSWER.
      JSONObject json = new JSONObject(rawResponse);
      // An answer with no int code fails here, so data stays null too.
      this.code = json.getInt("code");
      // opt leaves data null when the field is missing.
      this.data = json.opt("data");
    }
    catch (Exception e)
    {
      // not a JSON answer: stays failed
    }
  }

  public boolean isSuccess()
  {
    return this.code == 1;
  }

  public int getCode()
  {
    return this.code;
  }

  public Object getData()
  {
    return this.data;
  }

  public String getRawResponse()
  {
    return this.rawResponse;
  }
}
