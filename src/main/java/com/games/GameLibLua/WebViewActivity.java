/*
 * Shows a URL in a portrait WebView activity opened from the game's main activity. initHandler
 * must run first, on a thread with a Looper. Then showWebView stores the caller and the URL in
 * static fields and posts MSG_SWHOWEBVIEW, and the handler starts this activity, whose onCreate
 * loads m_strUrl. When the page asks for a file, the chrome client stores the WebView callback and
 * launches a chooser built by IntentUtil. onActivityResult passes the chosen Uri back to that
 * callback and clears it. The text view closes the page, and the title shows the app label.
 */
package com.games.GameLibLua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class WebViewActivity extends Activity {
	/**
	 * Set to the most recently created instance, which the close button and the chooser intents
	 * use.
	 */
	private static WebViewActivity m_Activity;
	private static Activity m_MainActivity;
	/**
	 * Written by showWebView before the launch and read in onCreate, since the intent carries no
	 * URL.
	 */
	private static String m_strUrl;
	private static Handler m_handler = null;
	
	protected static final int MSG_SWHOWEBVIEW = 0;
	protected static final int MSG_REMOVEWEBVIEW = 1;
	
	/**
	 * Pending upload callbacks, one per chooser style; onActivityResult clears each after
	 * answering it.
	 */
	ValueCallback<Uri> m_UploadMessage = null;
    ValueCallback<Uri[]> m_UploadCallbackAboveL = null;
    
	/**
	 * Request codes that tell onActivityResult which pending callback to answer.
	 */
	protected static final int FILECHOOSER_RESULTCODE = 10000;
    protected static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 10001;
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_Activity = this;
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_web_view);
		
		AndroidBug5497Workaround.assistActivity(this);
		
		WebView m_WebView = findViewById(R.id.webview);
		if(m_WebView!=null)
		{
			m_WebView.setBackgroundColor( Color.TRANSPARENT );
			m_WebView.getSettings().setJavaScriptEnabled(true);
			m_WebView.getSettings().setDomStorageEnabled(true);
			// The openFileChooser overloads have no @Override because older WebView versions find
			// them by signature; onShowFileChooser is the public callback from Android 5 on.
			m_WebView.setWebChromeClient(new WebChromeClient(){   
		           public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		               openFileChooserImpl(uploadMsg);
		           }

		           @SuppressWarnings("unused")
				public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		        	   openFileChooserImpl(uploadMsg);
		           }

		           public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		               openFileChooserImpl(uploadMsg);
		           }

		           @Override
		           public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		               openFileChooserImplForAndroid5(filePathCallback);
		               // Returning true tells WebView that filePathCallback will get a value
		               // later, which onActivityResult delivers.
		               return true;
		           }

					private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
		                m_UploadMessage = uploadMsg;
		                Intent i = IntentUtil.createImageChooserIntent("aaaaaaaaaaa", m_Activity);
		                startActivityForResult(i, FILECHOOSER_RESULTCODE);
		            }

		            private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
		                m_UploadCallbackAboveL = uploadMsg;
		                Intent i = IntentUtil.createImageChooserIntent("bbbbbbbbbbb", m_Activity);
		                startActivityForResult(i, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
		            }
		       });
			// A plain WebViewClient keeps link navigation inside this WebView instead of handing
			// it to another app.
			m_WebView.setWebViewClient(new WebViewClient());
			m_WebView.setFocusable(true);
			m_WebView.loadUrl(m_strUrl);
		}
		
		TextView m_TextView = findViewById(R.id.text);
		if(m_TextView!=null)
		{
			m_TextView.setTextColor( Color.rgb(73, 165, 236) );
			m_TextView.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					m_Activity.finish();
				}
			});
		}
		
		TextView m_Title = findViewById(R.id.title);
		if(m_Title!=null){
			m_Title.setTextColor( Color.rgb(0, 0, 0) );
			PackageManager packageManager = getPackageManager();
			// The title comes from the app's label resource; any failure is swallowed and the
			// title is left unchanged.
			try {
				PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
				int labelRes = info.applicationInfo.labelRes;
				String title = getResources().getString(labelRes);
				m_Title.setText(title);
			} catch (Exception e) {
			}
		
		}
		
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == m_UploadMessage)
                return;
            if (resultCode == RESULT_OK) {
                Uri result = intent == null ? null
                        : intent.getData();
                // With no data Uri in the result, the Uri that IntentUtil.getImageUri returns is
                // used instead.
                if(result == null)
                    result = IntentUtil.getImageUri();
                m_UploadMessage.onReceiveValue(result);
            } else if (resultCode == RESULT_CANCELED) {
                m_UploadMessage.onReceiveValue(null);
            }
            // For result codes other than OK or CANCELED, no value is delivered, but the callback
            // is still cleared.
            m_UploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == m_UploadCallbackAboveL)
                return;
            if (resultCode == RESULT_OK) {
                Uri result = intent == null ? null : intent.getData();
                if(result == null)
                    result = IntentUtil.getImageUri();
                // The newer callback expects an array: one element for a result, an empty array
                // for none.
                m_UploadCallbackAboveL.onReceiveValue(result != null ? new Uri[]{result} : new Uri[0]);
            } else if (resultCode == RESULT_CANCELED) {
                m_UploadCallbackAboveL.onReceiveValue(new Uri[0]);
            }
            m_UploadCallbackAboveL = null;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

	@Override
	protected void onDestroy() {
		WebView m_WebView = findViewById(R.id.webview);
		if(m_WebView!=null)
		{
			m_WebView.stopLoading();
			// Stops the current load and blanks the page before the activity goes away.
			m_WebView.loadUrl("about:blank");  
		}
		super.onDestroy();
	}
	
	/**
	 * Safe to call more than once; the Handler binds to the Looper of the thread that first calls
	 * it.
	 */
	public static void initHandler() {
		if( m_handler != null ) return;
		m_handler = new Handler() {
            public void handleMessage(Message msg) {
            	super.handleMessage(msg);
            	switch(msg.what) {
            	case MSG_SWHOWEBVIEW: {
					// The url in this Bundle is not read; the activity gets it from m_strUrl.
					Bundle data = msg.getData();
					if(data != null )
					{
						Intent intent = new Intent();
                		intent.setClass( m_MainActivity, WebViewActivity.class);
                		m_MainActivity.startActivity(intent);
					}
            	}
            		break;
            	}
            }
		};
	}
	
	/**
	 * Throws if initHandler has not run yet, because m_handler is still null then.
	 */
	public static void showWebView( Activity activity, String url ) {
		m_MainActivity = activity;
		m_strUrl = url;
		Bundle mData = new Bundle();
		mData.putString( "url", url );
		Message mSendMsg = new Message();
		mSendMsg.what = MSG_SWHOWEBVIEW;
		mSendMsg.setData( mData );
		m_handler.sendMessage( mSendMsg );
	}

}
