package com.welbezo.game.sdk;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches the URL given at construction, joins every response line with no separators, and stores
 * the "openid" and "nick" fields into UtilComfig's static fields; when that fails, both are
 * cleared to "".
 */
public class GetSidThread implements Runnable {

	private String link ;
	public GetSidThread (String link){
		this.link = link;
	}
	@Override
	public void run() {
		try {
			URL url = new URL(link);
			StringBuffer sb = new StringBuffer();
			try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()))) {
				String line;
				while((line =br.readLine())!=null){
					sb.append(line);
				}
			}
			JSONObject jsonroot = new JSONObject(sb.toString());
			UtilComfig.openid = jsonroot.getString("openid");
			UtilComfig.nickname = jsonroot.getString("nick");	
			System.out.println("UtilComfig.nickname-GetSidThread.run()--nick："+UtilComfig.nickname);
		} catch (Exception e) {
			e.printStackTrace();
			UtilComfig.openid = "";
			UtilComfig.nickname = "";
		}
		
	}

}
