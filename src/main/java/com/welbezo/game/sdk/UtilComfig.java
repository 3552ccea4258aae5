/*
 * Holds process-wide static state shared by the SDK code: the game server URLs, the login result,
 * and the current purchase's goods, server and role data, which payWithInfo writes and the order
 * and payment code reads. It also implements GetOrderInfoListener with a reduced flow. Its
 * payWithInfo stores the goods, server and player ids and starts a GetOrderInfoThread, and
 * getOrderLink builds the same order URL as SDKLoginUC. The two result callbacks have no visible
 * effect.
 */
package com.welbezo.game.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welbezo.game.BaseSDKLogin;
import com.welbezo.game.GetOrderInfoListener;
import com.welbezo.game.GetOrderInfoThread;

import java.net.URL;

public class UtilComfig implements GetOrderInfoListener{

	// 替换成分配给自己游戏的APPID
	private static final String appId = "YOUR_APP_ID";
	// 替换成分配给自己游戏的APPKEY
	private static final String appKey = "YOUR_APP_KEY";
	/**
	 * Each of these prefixes ends in "?", so callers append query parameters directly. Their server
	 * part is the setting welbezo.gameserver.
	 */
	public static final String appGetsid = System.getProperty("welbezo.gameserver", "https://api.gameserver.example")+"/uc9game/oauth?";
	public static final String appGetOrderUrlPrefix = System.getProperty("welbezo.gameserver", "https://api.gameserver.example")+"/uc9game/index?";
	/**
	 * Passed by SDKLoginUC.init to SDKLoginSetSnsType.
	 */
	public final static int AppSnsType = 110;
	/**
	 * Set by the login lookup, or set to "" when that fails; null until then.
	 */
	public static String openid;
	public static String nickname;
	public static String getLink;
	public static int m_iGoodsId;
	public static String m_strGoodsName;
	public static int m_iServerId ;
	public static int m_iUserId;
	public static String m_strUserName;
	public static int m_iLevel;
	public static String accessToken;
	public static String cpprivateinfo;
	public static URL url;
	
	
	
	public Button gameLoginBtn;
	public Button gameSwitchBtn;
	public ViewGroup view; 
	public View v2;
	
	public static int Price;
	public static String Orderid;
	
	
	
	/**
	 * Forwards to BaseSDKLogin.get(), not to a UtilComfig instance.
	 */
	public static void payForGoods(String url, int goods_id, String goods_name, int server_id, String server_name, int player_id, String player_name, int level, int gold){
		BaseSDKLogin sdkLogin = BaseSDKLogin.get();
		if(sdkLogin != null){
			sdkLogin.payWithInfo(url, goods_id, goods_name, server_id, server_name, player_id, player_name, level, gold);
			
		}
	}
	
	
	/**
	 * Unlike the SDKLoginUC version, stores neither the player name nor the level and submits no
	 * role data.
	 */
	public void payWithInfo(String url, int goods_id, String goods_name, int server_id, String server_name, int player_id, String player_name, int level, int gold){
		m_iGoodsId = goods_id;
		m_strGoodsName = goods_name;
		m_iServerId = server_id;
		m_iUserId = player_id;
		GetOrderInfoThread thread  = new GetOrderInfoThread(this);
		Thread getOrderThread = new Thread(thread);
		getOrderThread.start();
	}
	
	@Override
	public String getOrderLink() {
		String link = appGetOrderUrlPrefix+"sid="+m_iServerId
				+"&gid="+m_iGoodsId+
				"&idx="+m_iUserId;
		return link;
	}

	@Override
	public void getOrderErrorCallback() {
		// Posts an empty task to the main looper, so an order error has no visible effect.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
			}
		});

	}

	@Override
	public void getOrderSuccessCallback(long orderid, double price) {

	}
	



}
