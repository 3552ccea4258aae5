/*
 * Drives the UC game SDK for the game activity. init queues a UI-thread task that reports a
 * logged-out state, sets up analytics, and configures and initializes the SDK; the init success
 * callback starts ucSdkLogin. A successful login creates and shows the float button, fetches
 * openid and nick for the session id from the game server, and passes them to SDKLoginCallback.
 * payWithInfo stores goods, server and role data in UtilComfig's static fields and starts a
 * GetOrderInfoThread. This class supplies the order URL through getOrderLink, and
 * getOrderSuccessCallback hands a PaymentInfo to the SDK pay call on the main looper.
 */
package com.welbezo.game.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.umeng.analytics.game.UMGameAgent;
import com.welbezo.game.BaseSDKLogin;
import com.welbezo.game.GetOrderInfoListener;
import com.welbezo.game.GetOrderInfoThread;
import com.welbezo.game.SDKLoginNativeFunTransferStation;
import com.welbezo.game.sgcard;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

public class SDKLoginUC extends BaseSDKLogin implements GetOrderInfoListener {
	/**
	 * Holds the login lookup URL, rebuilt from appGetsid and the session id in each successful
	 * login callback; starts empty.
	 */
	String link ="";
	boolean isloging = false;
	/**
	 * Passed to initSDK as its debug flag.
	 */
	boolean debugMode = false;
	/**
	 * Registered in init as the SDK's logout notifier; only status 0 leads to an SDK logout call,
	 * and other codes are ignored.
	 */
	UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {

		@Override
		public void callback(int statuscode, String data) {
			switch (statuscode) {
			case 0:
				/* 注销成功 */
				try {
					UCGameSDK.defaultSDK().logout();
				} catch (UCCallbackListenerNullException e) {
				}
				break;
			}
		}
	};
	
	public SDKLoginUC(){
		

	}
	/**
	 * Returns true at once, because all SDK setup runs later in the queued UI-thread task, so the
	 * return value says nothing about whether initialization succeeded.
	 */
	@Override
	public boolean init(final sgcard act) {
		super.init(act);
		m_oAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reports a not-logged-in state with empty ids before any login attempt.
				m_oAct.SDKLoginCallback(false, "", "");
				SDKLoginNativeFunTransferStation.SDKLoginSetSnsType(UtilComfig.AppSnsType);
				UMGameAgent.setDebugMode(true);
				UMGameAgent.init(m_oAct);
				GameParamInfo gpi = new GameParamInfo();
				gpi.setGameId(554571);
				gpi.setFeatureSwitch(new FeatureSwitch(true, false));
				try {
					// Orientation, the logout listener and the login UI mode are all set before
					// initSDK is called.
					UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
					// 设置登录注销事件监听
					UCGameSDK.defaultSDK().setLogoutNotifyListener(logoutListener);
					UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
					UCGameSDK.defaultSDK().initSDK(m_oAct, UCLogLevel.DEBUG,debugMode, gpi,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int code, String msg) {
									System.out.println("msg:"+msg);
									// Only code 0 leads on to login; any other init result is
									// printed and nothing further happens.
									switch (code) {
									case 0:
										/* SDK初始化成功 */
										System.out.println("SDKLoginUC.init--sccess");
										m_oAct.runOnUiThread(new Runnable() {
											public void run() {
												ucSdkLogin();
											}
										});
										

										break;
									}

								}
							});
				} catch (UCCallbackListenerNullException e) {
					
				}
			}
		});
		return true;
	}
	/**
	 * Opens the SDK login from the UI thread; the listener's status 0 branch carries the rest of
	 * the login chain, and other statuses are ignored.
	 */
	public void ucSdkLogin() {
		
		m_oAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				UCCallbackListener<String> listener = new UCCallbackListener<String>() {
					@Override
					public void callback(int status, String msg) {
						switch (status) {
						case 0:
							/* 登录成功 */
							ucSdkCreateFloatButton();
							// ucSdkCreateFloatButton and this call each go through runOnUiThread,
							// so on either thread the create task runs before the show task.
							ucSdkShowFloatButton();
							/* 将SessionId发递给游戏sever端校验 */
							isloging = true;
							link = UtilComfig.appGetsid+"sid="+UCGameSDK.defaultSDK().getSid();
							System.out.println("SDKLoginUC.init()--link:"+link);
							// This fetch runs inside the login callback, on whatever thread the
							// SDK calls it from; if it fails, openid and nickname are cleared and
							// SDKLoginCallback(true, ...) is never sent.
							try {
								URL url = new URL(link);
								StringBuffer sb = new StringBuffer();
								// Lines are joined with no separators before parsing, so the body
								// must be one JSON object whose line breaks carry no meaning.
								try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()))) {
									String line;
									while((line =br.readLine())!=null){
										sb.append(line);
									}
								}
								JSONObject jsonroot = new JSONObject(sb.toString());
								// getString throws if openid or nick is missing, which sends
								// control to the catch below.
								UtilComfig.openid = jsonroot.getString("openid");
								UtilComfig.nickname = jsonroot.getString("nick");	
								System.out.println("SDKLoginUC.ucSdkLogin()-url-nick:"+UtilComfig.nickname);
								// The game callback runs on the UI thread and reads the values
								// just stored in UtilComfig.
								m_oAct.runOnUiThread(new Runnable() {
									public void run() {
										m_oAct.SDKLoginCallback(true, UtilComfig.openid, UtilComfig.nickname);
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
								UtilComfig.openid = "";
								UtilComfig.nickname = "";
							}
							break;
						}

					}
				};
				// 调用SDK登录接口
				try {
					UCGameSDK.defaultSDK().login(m_oAct, listener);
					System.out.println("SDKLoginUC.ucSdkLogin()--end");
				} catch (UCCallbackListenerNullException e) {
				}
			}
		});
	}

	public void ucSdkCreateFloatButton() {
		m_oAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(m_oAct,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statusCode, String data) {
									Log.d("SelectServerActivity`floatButton Callback", "statusCode == "
													+ statusCode + "  data == " + data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void ucSdkShowFloatButton() {
		m_oAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(m_oAct, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Used by onDestroy and by the exit flow.
	 */
	public void ucSdkDestoryFloatButton() {
		m_oAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(m_oAct);
			}

		});
	}
	/**
	 * Static entry that forwards to whatever BaseSDKLogin.get() returns; when that is null the
	 * purchase request is dropped without notice.
	 */
	public static void payForGoods(String url, int goods_id, String goods_name, int server_id, String server_name, int player_id, String player_name, int level, int gold){
		BaseSDKLogin sdkLogin = BaseSDKLogin.get();
		if(sdkLogin != null){
			sdkLogin.payWithInfo(url, goods_id, goods_name, server_id, server_name, player_id, player_name, level, gold);
			
		}
	}
	
	
	/**
	 * Stores the purchase context in UtilComfig's statics, which getOrderLink and
	 * getOrderSuccessCallback later read, then reports the role to the SDK and starts the order
	 * lookup on a new thread.
	 */
	@Override
	public void payWithInfo(String url, int goods_id, String goods_name, int server_id, String server_name, int player_id, String player_name, int level, int gold){
		UtilComfig.m_iGoodsId = goods_id;
		UtilComfig.m_strGoodsName = goods_name;
		UtilComfig.m_iServerId = server_id;
		UtilComfig.m_iUserId = player_id;
		UtilComfig.m_strUserName = player_name;
		UtilComfig.m_iLevel = level;
		// Failures while building or submitting the role data are swallowed, so the order lookup
		// still starts.
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", UtilComfig.m_iUserId); // 用户角色ID
			jsonExData.put("roleName", UtilComfig.m_strUserName); // 用户角色名称
			jsonExData.put("roleLevel", UtilComfig.m_iLevel); // 用户角色等级
			jsonExData.put("zoneId", UtilComfig.m_iServerId); // 服务器编号
			jsonExData.put("zoneName", server_name); // 服务器名称

			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		} catch (Exception e) {
		}
		
		// The thread starts after the statics are written, so values set before start are visible
		// to it.
		GetOrderInfoThread thread  = new GetOrderInfoThread(this);
		Thread getOrderThread = new Thread(thread);
		getOrderThread.start();
	}
	
	/**
	 * Example: server 3, goods 12 and player 7 give the prefix followed by sid=3&gid=12&idx=7; sid
	 * here is the server id, not the login session id.
	 */
	@Override
	public String getOrderLink() {
		String link = UtilComfig.appGetOrderUrlPrefix+"sid="+UtilComfig.m_iServerId
				+"&gid="+UtilComfig.m_iGoodsId+
				"&idx="+UtilComfig.m_iUserId;
		System.out.println("SDKLoginUC.getOrderLink()--"+link);
		return link;
	}

	@Override
	public void getOrderErrorCallback() {
	}

	/**
	 * Builds the payment from the order id, the price and the shared statics; the custom info
	 * joins server id, openid and nickname with "|", for example 3|o1|n1.
	 */
	@Override
	public void getOrderSuccessCallback(final long orderid, final double price) {
		final PaymentInfo pInfo = new PaymentInfo();
		UtilComfig.cpprivateinfo = UtilComfig.m_iServerId+"|"+UtilComfig.openid+"|"+UtilComfig.nickname;
		pInfo.setCustomInfo(UtilComfig.cpprivateinfo);
		pInfo.setRoleId(UtilComfig.m_iUserId+"");
		pInfo.setRoleName(UtilComfig.m_strUserName);
		pInfo.setGrade(UtilComfig.m_iLevel+"");
		// A server id of 0 fixes the amount at 0.01 whatever the price; otherwise the double price
		// is narrowed to float.
		if(UtilComfig.m_iServerId ==0){
			pInfo.setAmount(0.01f);
		}else{
			pInfo.setAmount((float) price);
		}
		
		pInfo.setNotifyUrl("");
		pInfo.setTransactionNumCP(orderid + "");
		
		// Posted to the main looper, so the pay call runs on the UI thread whichever thread calls
		// this method.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().pay(m_oAct, pInfo,
							new UCCallbackListener<OrderInfo>() {
						@Override
						public void callback(int statuscode,
								OrderInfo orderInfo) {
							/* 支付结果 */
							if (statuscode == 0
									&& orderInfo != null) {
								// A status of 0 with an order only logs a pending message; no
								// result is passed back to the game.
								System.out.println("SDKLoginUC.getOrderSuccessCallback()--支付待定");
							}
							
							if(statuscode == -500){
								/* 支付取消 */
								System.out.println("SDKLoginUC.getOrderSuccessCallback()--支付取消");
							}
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		
	}
	/**
	 * Opens the SDK exit flow; only status -702 destroys the float button and ends the process,
	 * and any other status returns to the game.
	 */
	private void ucSdkExit() {

		m_oAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				UCGameSDK.defaultSDK().exitSDK(m_oAct,
						new UCCallbackListener<String>() {
							@Override
							public void callback(int statuscode, String data) {
								if (-702 == statuscode) {
									// 释放悬浮按钮
									ucSdkDestoryFloatButton();
									System.exit(0);
								}
							}
						});
			}
		});

	}
	@Override
	public void ExitBackGame() {
		ucSdkExit();
	}
	
	/**
	 * Calls super first, then reports resume to the analytics agent.
	 */
	@Override
	public void OnResume(){
		super.OnResume();
		UMGameAgent.onResume(m_oAct);
	}
	@Override
	public void onPause(){
		super.onPause();
		UMGameAgent.onPause(m_oAct);
	}
	/**
	 * Calls super, then removes the SDK float button on the UI thread.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		ucSdkDestoryFloatButton();
	}
	
	
	
	
}
