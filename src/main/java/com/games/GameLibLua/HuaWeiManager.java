/*
 * Connects a game activity to the HMSAgent SDK for login, payment and the floating window. onInit
 * reads the app id, merchant id and company name from manifest meta-data into static fields,
 * builds a Handler and posts a message that initializes the agent. Login posts a connect message;
 * when the connect result is 0 the handler calls ReConnect and then rlogin, which reports the
 * player to native code through JniCommon. pay builds a request from the stored ids. onInit must
 * run before any other method, since they all read m_activity or m_handler.
 */
package com.games.GameLibLua;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;

public class HuaWeiManager {
	private static Activity m_activity;
	protected static final int MSG_CREATE_HWCONNECTACTIVITY = 0;
	protected static final int MSG_HW_CONNECT = 1;
	/**
	 * Created once by initHandler; Connect dereferences it, so calling Connect before onInit
	 * throws a NullPointerException.
	 */
	private static Handler m_handler = null;
	/**
	 * Stays empty if the meta-data has no app id, and pay then sends the empty string as the
	 * application id.
	 */
	private static String m_APPID = "";
	private static String m_APPSECRET = "";
	private static String m_PAYID = "";
	private static String m_COMPANYNAME = "";

	public static void onInit(Activity activity) {
		m_activity = activity;
		ApplicationInfo appInfo = null;
		try {
			appInfo = m_activity.getPackageManager()
					.getApplicationInfo(m_activity.getPackageName(),
							PackageManager.GET_META_DATA);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (appInfo != null) {
			String strAppID = appInfo.metaData
					.getString("com.huawei.hms.client.appid");
			String strPayID = appInfo.metaData
					.getString("com.huawei.hms.client.cpid");
			m_COMPANYNAME = appInfo.metaData
					.getString("com.huawei.hms.client.companyname");
			// the meta-data values carry a fixed prefix before the actual id
			if (strAppID != null)
				m_APPID = strAppID.substring(6);
			if (strPayID != null)
				m_PAYID = strPayID.substring(5);
			if (m_COMPANYNAME == null)
				m_COMPANYNAME = "Example Studio Ltd.";
		}

		// The no-argument Handler binds to the looper of the calling thread, so onInit must run on
		// a thread that has one, normally the UI thread.
		initHandler();


		Bundle mData = new Bundle();
		Message mSendMsg = new Message();
		mSendMsg.what = MSG_CREATE_HWCONNECTACTIVITY;
		mSendMsg.setData(mData);
		m_handler.sendMessage(mSendMsg);
	}

	public static void Login() {
		Connect();

		

	}
	public static void rlogin() {
		
		m_activity.runOnUiThread(new Runnable() 
		{
			
			
			@Override
			public void run() 
			{
				HMSAgent.Game.login(new LoginHandler() {
					
					@Override
					public void onResult(int retCode, GameUserData userData) {
						// A success with isAuth other than 1 reports nothing, while any failure
						// reports empty strings so native code still gets a reply.
						if(retCode == 0 && userData != null)
						{
							if(userData.getIsAuth() == 1)
							{
								JniCommon.nativeQQLogin(userData.getPlayerId(),userData.getDisplayName(),"");
								GamePlayerInfo playerInfo = new GamePlayerInfo();
								playerInfo.area = "0";
								playerInfo.rank = "0";
								playerInfo.role = "0";
								playerInfo.sociaty = "0";
								
								HMSAgent.Game.savePlayerInfo(playerInfo,new SaveInfoHandler() {
									
									@Override
									public void onResult(int retCode) {
									}
								});
							}
						}
						else
							JniCommon.nativeQQLogin("","","");
					}
					
					@Override
					public void onChange() {
						// Restarts the whole connect sequence, which ends in a fresh rlogin.
						Login();
					}
				}, 1);	
			}
		});
	}
	public static void pay(int nUserID, int nMoneyFen, String strProductID, String strMMPID,
			String strProductName, int gold,PayHandler payHandler) {
		PayReq payReq = new PayReq();
		// Converts fen to a two-decimal yuan string, e.g. 650 becomes 6.50 and then "6.50".
		String amount = String.format("%.2f", nMoneyFen / 100.0f);
		
		payReq.productName = strProductName;
		payReq.productDesc = strProductName;
		payReq.applicationID = m_APPID;
		payReq.requestId = strProductID;
		payReq.amount = amount;
		
		payReq.merchantId = m_PAYID;
		payReq.serviceCatalog = "X6";
		payReq.merchantName = m_COMPANYNAME;
		
		payReq.sdkChannel = 1;
		payReq.currency = "CNY";
		payReq.country = "CN";
		payReq.urlVer = "2";

		payReq.extReserved = "";

		// The caller's strMMPID is passed through unchanged as the signature; nothing is signed
		// here.
		payReq.sign = strMMPID;

		HMSAgent.Pay.pay(payReq, payHandler);

	}
	public static void onDestroy() {
		HMSAgent.destroy();
	}
	
	public static void onPause() {
		HMSAgent.Game.hideFloatWindow(m_activity);
	}
	public static void onResume() {
		HMSAgent.Game.showFloatWindow(m_activity);
	}

	public static void initHandler(){
		
		  if(m_handler == null){
			  m_handler = new Handler(){
				  @Override  
			        public void handleMessage(Message msg) {  
			            super.handleMessage(msg);  
			            switch(msg.what) {  
								case MSG_CREATE_HWCONNECTACTIVITY:
									Bundle data = msg.getData();
				                    if (data!=null) {                      
				                        // Any non-null Bundle passes this check, and onInit always
				                        // attaches one.
				                        HMSAgent.init(m_activity);
				                    }
		                        break;
								case MSG_HW_CONNECT:
		                        	HMSAgent.connect(m_activity, new ConnectHandler() {
		                    			@Override
		                    			public void onConnect(int rst) {

		                    				// The window is shown whatever the result; only a
		                    				// result of 0 continues to login.
		                    				HMSAgent.Game.showFloatWindow(m_activity);

		                    				if(rst == 0){
		                    					// ReConnect runs first and then rlogin, so login is
		                    					// requested right after the fresh connect is
		                    					// started, without waiting for its callback.
		                    					ReConnect();
		                    					rlogin();
		                    				}
		                    			}
		                    		});
		                        	break;
								default: 

			            }
			            
				  }
				  
			  };
		  }
	}
	
    public static void ReConnect() {
    	// Tears down the agent and initializes it again before connecting, so any earlier agent
    	// state is dropped.
    	HMSAgent.destroy();
    	HMSAgent.init(m_activity);
		HMSAgent.connect(m_activity, new ConnectHandler() {
			@Override
			public void onConnect(int rst) {

				HMSAgent.Game.showFloatWindow(m_activity);

			}
		});
		HMSAgent.checkUpdate(m_activity, new CheckUpdateHandler() {
			@Override
			public void onResult(int rst) {

				// The update result is only logged and has no other effect.
				Log.v("HuaWeiManager","check app update end:" + rst);
			}
		});
    }
	
	public static void Connect() {
		   Bundle mData = new Bundle();
	       Message mSendMsg = new Message();
		   mSendMsg.what = MSG_HW_CONNECT;
		   mSendMsg.setData(mData);
		   m_handler.sendMessage(mSendMsg);

	}

}
