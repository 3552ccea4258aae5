package cn.uc.gamesdk.lib.net;

import cn.uc.gamesdk.lib.log.Logger;
import cn.uc.gamesdk.lib.multirequest.params.RequestParams;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * One service call to the SDK server: POSTs {"service", "version", "data"} as JSON and reads a
 * JSON answer {"code", "data"}. The server's address is the system property uc.sdkserver.
 */
public class SdkServerClient
{
  public static final String SERVER_PROPERTY = "uc.sdkserver";

  public static SdkResponse request(String service, RequestParams request, String version)
  {
    String raw = null;
    try
    {
      JSONObject body = new JSONObject();
      body.put("service", service);
      body.put("version", version);
      // org.json drops a null value, so a call without params sends no data field at all.
      body.put("data", request == null ? null : request.toJson());
      // The property is read on every call, so a changed value applies from the next request. An
      // unset property uses the fixed default.
      URL url = new URL(System.getProperty(SERVER_PROPERTY, "http://sdkserver.example/"));
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      conn.setDoOutput(true);
      conn.setRequestProperty("Content-Type", "application/json");
      try (OutputStream out = conn.getOutputStream())
      {
        out.write(body.toString().getBytes("UTF-8"));
      }
      // A non-2xx status makes getInputStream throw, so raw stays null.
      raw = new String(conn.getInputStream().readAllBytes(), "UTF-8");
    }
    catch (Exception e)
    {
      // Every failure is logged and returned as a NO_ANSWER response rather than thrown.
      Logger.error("SdkServerClient", "request", service + ": " + e);
    }
    return new SdkResponse(raw);
  }
}
