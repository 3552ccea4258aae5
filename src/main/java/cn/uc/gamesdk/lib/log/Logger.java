package cn.uc.gamesdk.lib.log;

import android.util.Log;

/**
 * The SDK's log: each line names the method it comes from.
 */
public class Logger
{
  /**
   * Both levels write "method: msg", so a call from syncRequest logs as "syncRequest: " followed
   * by the message.
   */
  public static void error(String tag, String method, String msg)
  {
    Log.e(tag, method + ": " + msg);
  }

  public static void debug(String tag, String method, String msg)
  {
    Log.d(tag, method + ": " + msg);
  }
}
