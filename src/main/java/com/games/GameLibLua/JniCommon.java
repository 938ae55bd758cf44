/*
 * Bridges a Cocos2d-x game's native code to Android services through static methods that native
 * code calls and native methods that Java calls back. init stores the activity that nearly every
 * other method reads, so it must run before them. Work that must touch the UI thread is posted
 * with runOnUiThread, and those methods return at once. Network changes, clipboard text and
 * microphone stops flow back to native code through the native methods. The only cross-call state
 * is the activity, the network receiver, the message handler and the one-shot auto-enter strings.
 */
package com.games.GameLibLua;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * All members are static, so one activity and one set of receivers and handlers serve the whole
 * process.
 */
public class JniCommon {
    private static Cocos2dxActivity m_activity;
	/**
	 * The handler is created here, and a no-argument Handler binds to the looper of the calling
	 * thread, so clipboard results are delivered on that thread.
	 */
	public static void init(Cocos2dxActivity act, String autoEnterGame, String autoEnterRoom) {
        Log.v("JniCommon","init");
        m_activity = act;
        UserFaceImage.init(act);
        WebViewHandler.initWebViewContent(act);
        Mic.onInit();
        Location.init(act);
        initHandler();
		WebViewActivity.initHandler();
		// Once setAutoEnterRoom has raised the flag, later init calls keep the values it stored
		// instead of taking the ones passed here.
		if(!m_IsSetAutoEnter){
			m_autoEnterGame = autoEnterGame;
			m_autoEnterRoom = autoEnterRoom;
			m_IsSetAutoEnter = false;
		}
    }
    
    public static void initYunva() {
	}
    
    public static void onDestroy(){
    }
    
    /**
     * Unregisters the receiver that onResume registered, so onPause and onResume calls must stay
     * paired.
     */
    public static void onPause() {
        m_activity.unregisterReceiver(m_bcReceiver);
    }
    
    private static BroadcastReceiver m_bcReceiver = null;
    /**
     * The receiver is built once and reused; each resume registers it again for connectivity
     * broadcasts only.
     */
    public static void onResume(){
        
        if(m_bcReceiver == null)
        {
            m_bcReceiver = new BroadcastReceiver() {
                
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each connectivity broadcast recomputes the code from getNetworkState and
                    // pushes it to native code.
                    if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                        int status = getNetworkState();
                        nativeNetworkStateChanged(status);
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        m_activity.registerReceiver(m_bcReceiver, filter);
    }
    
    /**
     * Reads the integer meta-data entry "qudao" from the application manifest; a failed package
     * lookup falls back to 2, as does a missing entry.
     */
    public static int getPartnerID(){
		
        ApplicationInfo appInfo = null;
        try {
			appInfo = m_activity.getPackageManager()
					.getApplicationInfo(m_activity.getPackageName(), PackageManager.GET_META_DATA);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        if(appInfo != null)
        	return appInfo.metaData.getInt("qudao",2);
        else 
        	return 2;
    }
    
    public static boolean isHasSIMCard(){
		TelephonyManager manager = (TelephonyManager) m_activity.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = manager.getSimState();
		// Any state other than absent, including unknown or locked, counts as having a card.
		return TelephonyManager.SIM_STATE_ABSENT != simState;
    }
    
    
    public static String getAndroidDeviceName() {  
        return Build.MODEL;  
    } 
    
    
    /**
     * Derives a device-bound identifier without reading the telephony IMEI; if reflection fails,
     * the preset fallback string is returned.
     */
    public static String getAndroidIMEI(){
    	 String deviceId = "00000000000";  

         // "35" followed by 13 digits, each the length mod 10 of one Build field; a BOARD of
         // length 12 contributes 2.
         String m_szDevIDShort = "35" +  
         Build.BOARD.length()%10+ Build.BRAND.length()%10 +  
         Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +  
         Build.DISPLAY.length()%10 + Build.HOST.length()%10 +  
         Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +  
         Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +  
         Build.TAGS.length()%10 + Build.TYPE.length()%10 +  
         Build.USER.length()%10 ; 
         try{  
             String serial = android.os.Build.class.getField("SERIAL").get(null).toString();  
             // The two int hash codes seed a UUID; substring(9) drops the first 8 hex digits and
             // the first hyphen, and removing the remaining three hyphens leaves 24 hex
             // characters.
             deviceId = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString().substring(9).replace("-", "");
         }catch (Exception exception) {  
         }  
         return deviceId;
    }
    
    
    public static void getPhoto(){
    	UserFaceImage.getUserPic();
    }
    
	/**
	 * Returns 0 when the package lookup fails.
	 */
	public static int getVersionCode()   
	{  
		try {
			PackageInfo packageInfo = m_activity.getPackageManager().getPackageInfo(m_activity.getPackageName(), 0);
			return packageInfo.versionCode;  
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
		return 0;  
	}
	
	
	/**
	 * True as soon as any network reports CONNECTED; a missing service or null array gives false.
	 */
	public static boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) m_activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
						return true;
		}
		return false;
	}
	
	/**
	 * The duration is passed to Vibrator.vibrate and taken as milliseconds.
	 */
	public static void Vibrator(int vibratorTime) {
		Vibrator vib = (Vibrator) m_activity
				.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(vibratorTime);
	}
	
    public static void removeWebView(){
        WebViewHandler.removeWebView();
    }
    
    /**
     * Sizes act as modes: width and height both -1 open the URL in an external viewer; width and
     * height both -2 open the in-app web activity; width -2 with any other height does nothing;
     * anything else shows an embedded view at x, y.
     */
    public static void showWebView(String url, int x, int y, int width, int height){
		if (width == -1 && height == -1){
			Intent intent = new Intent();        
			intent.setAction(Intent.ACTION_VIEW);    
			Uri content_url = Uri.parse(url);   
			intent.setData(content_url);  
			m_activity.startActivity(intent);
		}
		else if (width == -2){
			if (height == -2){
				WebViewActivity.showWebView(m_activity, url);
			}
		}
		else
			WebViewHandler.showWebView(url,x,y,width,height);
    }
    
    /**
     * Only changes the requested orientation when it differs, which avoids a needless
     * reconfiguration request.
     */
    public static void changeOrientation(boolean bPortrait) {
        int nSet;
        if (bPortrait) nSet = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else nSet = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        int nCur = m_activity.getRequestedOrientation();
        if (nSet != nCur) {
            m_activity.setRequestedOrientation(nSet);
        }
    }

    /**
     * Flips to the opposite orientation on the same axis, so landscape becomes reverse landscape
     * and back; any other current value, such as unspecified, ends up as portrait.
     */
    public static void changeUpsidedown() {
        int nSet = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        int nCur = m_activity.getRequestedOrientation();
        switch (nCur) {
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                nSet = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            	nSet = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                nSet = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            	nSet = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
        }
        m_activity.setRequestedOrientation(nSet);
    }
    
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        UserFaceImage.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    
    public static native void nativeEndGame();
    public static native void nativePlayEnd(int nType);
    public static native void nativeRefreshInfo();
    public static native void nativeWxLogin(String strToken);
    public static native void nativeQQLogin(String strOpenID, String strNick, String strIcon);
    public static native void nativeShowChargeDialog();
    
    public static native void nativeNetworkStateChanged(int type);
    public static native void nativeGetPhotoFinish(byte[] pData, int nDataLen);
    public static native void nativeGlobalMessageNotify(int nMsgType,int nVal,int nVal1,int nRoomID,String szParam);
	public static native void nativeGetClipBoard(String szText);
    
    
    public static void QQLoginAction(){
        HuaWeiManager.Login();
    }
    
    /**
     * Same test as isConnectingToInternet: true once any network reports CONNECTED.
     */
    public static boolean isNetworkAvailable()
    {
		ConnectivityManager connectivity = (ConnectivityManager)m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}
				}
			}
		}
		
    	return false;
    }
    
    // 10000 for wifi, 20000 plus the network subtype for mobile, 0 when offline
    public static int getNetworkState(){
    	ConnectivityManager  connManager = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            // Without an available active network the result is 0 whatever the per-type states
            // say.
            if(netInfo != null && netInfo.isAvailable()){
                NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(wifiInfo != null){
                    NetworkInfo.State state = wifiInfo.getState();
                    if(state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)){
                        return 10000;
                    }
                }
                
                NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                if (networkInfo != null) {
                    NetworkInfo.State state = networkInfo.getState();
                    if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING))
                        return netInfo.getSubtype() < 10000 ? netInfo.getSubtype() + 20000 : 20000;
                }
            }
        }
        return 0; 
    }
    
    public static boolean startMIC() {
    	return Mic.startMIC();
    }
    
    public static void stopMIC() {
        // When the recorder reports failure, native code is still told the recording ended, with
        // no data.
        if (!Mic.stopMIC()) {
        	nativeStopMic(null,0);
        }
    }
    
    public static void recieveMIC(int nChair, byte[] pBuf, int nLen) {
    	Mic.recieveMIC(nChair, pBuf, nLen);
    }
    
    public static native void nativeStopMic(byte[] pBuf, int nLen);
    
    private static String m_autoEnterGame;
    private static String m_autoEnterRoom;
	private static boolean m_IsSetAutoEnter = false;
	/**
	 * Read-once: the value is cleared to "" after being returned, so a second call gives "" until
	 * setAutoEnterRoom or init supplies a new one.
	 */
	public static String getAutoEnterGame(){
    	String temp = m_autoEnterGame;
    	m_autoEnterGame = "";
    	return temp;
    }
    public static String getAutoEnterRoom(){
    	String temp = m_autoEnterRoom;
    	m_autoEnterRoom = "";
    	return temp;
    }
    
    /**
     * Raising the flag keeps these values from being overwritten by a later init.
     */
    public static void setAutoEnterRoom(String autoEnterGame, String autoEnterRoom){
    	m_IsSetAutoEnter = true;
    	m_autoEnterGame = autoEnterGame;
    	m_autoEnterRoom = autoEnterRoom;
    }
    public static int getLocationType() {
    	// Returns 1 only when both coordinates are strictly positive; zero or negative values give
    	// 0.
    	return ((Location.getLongitude() > 0.0) && (Location.getLatitude() > 0.0)) ? 1 : 0;
    }
    
    public static double getJingdu() {
    	return Location.getLongitude();
    }
    
    public static double getWeidu() {
    	return Location.getLatitude();
    }
    
    
    protected static final int MSG_GETCLIPBOARD = 0;
    private static Handler m_handler = null;
    protected static final int GLBMSG_ENTERGAME_WITH_ROOMID = 11; 
    /**
     * Created once; the handler forwards clipboard text posted by getClipboard to
     * nativeGetClipBoard, and any other message goes to the default handling.
     */
    private static void initHandler(){
		
		  if(m_handler == null){
			  m_handler = new Handler(){
				  @Override  
			        public void handleMessage(Message msg) {  
			            super.handleMessage(msg);  
			            switch(msg.what) { 
								case MSG_GETCLIPBOARD:
									String str = (String)msg.obj;
									JniCommon.nativeGetClipBoard(str);
		                        break;
							
								default:
									super.handleMessage(msg);
			            }
			            
				  }
				  
			  };
		  }
	}
    
    
    /**
     * Copies on the UI thread and returns 0 before the copy runs; imageData, nImageDataLen and
     * nReserved are not read.
     */
    public static int copyToClipboard(final String szText, byte[] imageData, int nImageDataLen, int nReserved){
	    m_activity.runOnUiThread(new Runnable() 
		{
	    	@SuppressLint("NewApi")
			@Override
			public void run() 
			{
				// The check is strictly greater than HONEYCOMB, so API 11 itself takes the legacy
				// text clipboard branch.
				if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					android.content.ClipboardManager c = (android.content.ClipboardManager)m_activity.getSystemService(Context.CLIPBOARD_SERVICE); 
					ClipData clip = ClipData.newPlainText("solrenix", szText);
					c.setPrimaryClip(clip);  
				} else {  
					android.text.ClipboardManager c = (android.text.ClipboardManager)m_activity.getSystemService(Context.CLIPBOARD_SERVICE);
					c.setText(szText);
				}
			}
	    });
	    return 0;
	}
    
    /**
     * Always returns "" at once; the real text reaches native code later through the handler and
     * nativeGetClipBoard.
     */
    public static String getClipboard(int nReserved){
	    m_activity.runOnUiThread(new Runnable() 
		{
	    	@SuppressLint("NewApi")
			@Override
			public void run() 
			{
				String str = "";
		    	// On API levels up to HONEYCOMB the read is skipped and "" is still sent.
		    	if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {  
		    		try{
		    			android.content.ClipboardManager c = (android.content.ClipboardManager)m_activity.getSystemService(Context.CLIPBOARD_SERVICE); 
		    			android.content.ClipData clip = c.getPrimaryClip();  
		    			if(clip != null){
		    				// Only the first item is read; a null item text throws, the catch
		    				// swallows it and "" is sent instead.
		    				ClipData.Item item = clip.getItemAt(0);
		    				str = item.getText().toString();  
		    			}
		    		}catch(Exception e){
		    			
		    		}
		        }
		    	// Relaying through m_handler moves the callback onto the thread whose looper the
		    	// handler was bound to in init.
		    	Message mSendMsg = new Message();
		    	mSendMsg.what = MSG_GETCLIPBOARD;
		    	mSendMsg.obj = str;
		    	m_handler.sendMessage(mSendMsg);
			}
	    });
	    return "";
	}
    
    /**
     * Shows a prompt on the UI thread when the GPS provider is disabled and returns 0 before any
     * user choice; nReserved is not read.
     */
    public static int CheckGpsAndGuide(int nReserved){
	    m_activity.runOnUiThread(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				LocationManager alm = (LocationManager)m_activity.getSystemService(Context.LOCATION_SERVICE);   
				boolean ok = alm.isProviderEnabled(LocationManager.GPS_PROVIDER);   
				if(!ok){
					AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
			        builder.setTitle("提示:");
			
			        builder.setMessage("您未开启定位功能，请到设置中打开APP定位");
			        // The positive button only dismisses the dialog; the negative one opens the
			        // system location source settings.
			        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			
			            public void onClick(DialogInterface dialog, int which) {
			                dialog.dismiss();
			            }
			        });
			
			        builder.setNegativeButton("设置", new DialogInterface.OnClickListener() {

			            public void onClick(DialogInterface dialog, int which) {
			            	Intent intent = new Intent();
			            	intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			            	m_activity.startActivity(intent);
			            }
			        });
			        Dialog noticeDialog = builder.create();
					noticeDialog.show();
				}
			}
	    });
	    return 0;
	}
}
