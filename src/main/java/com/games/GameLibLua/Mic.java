/*
 * Records the microphone to an AMR file under the cocos2d-x writable path, passes the recorded
 * bytes to native code, and plays voice buffers received from other chairs through one shared
 * MediaPlayer. Recording runs as a pair: startMIC sets RECORD_ING and a start timestamp, then
 * stopMIC keeps the clip only if its length is inside the allowed window and hands it on through
 * loadMIC. Playback goes from recieveMIC to getFileFromBytes, which writes the bytes to a temp
 * file and plays it. Before a new clip starts, any clip still playing is stopped and its chair is
 * reported to native code as ended.
 */
package com.games.GameLibLua;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Mic {
	private static final String TAG = "GamelibLua.Mic";
	
	private static RecordUtil m_RecordUtil;
	private static final int RECORD_NO = 0;    // 不在录音
	private static final int RECORD_ING = 1;   // 正在录音
	private static final int RECORD_ED = 2;    // 完成录音
	private static int mRecord_State = RECORD_NO;

	/**
	 * Holds the start timestamp while recording, then the elapsed milliseconds once stopMIC has
	 * run.
	 */
	private static long mRecord_Time = 0;  // 录音的时间
	private static double mRecord_Volume = 0;
	private static boolean mPlayState = false;
	
	private static final int MIN_TIME = 500;    // 最小录音时间
	private static final int MAX_TIME = 10000;    // 最大录音时间
	private static final int mPlayCurrentPosition = 0;
	
	private static final String PATH = Cocos2dxHelper.getCocos2dxWritablePath();
	private static String mRecordPath = "";
	private static String mReceivePath = "";
	
	/**
	 * Chair whose clip is playing; -1 means none, so stopPlayingMic then skips the native end
	 * report.
	 */
	private static int m_nPlayingChair = -1;

	private static MediaPlayer m_mediaPlayer = null;
	
	

	public static void onInit() {
	}
	
	/**
	 * Returns false when a recording is already running or when the recorder fails to start.
	 */
	public static boolean startMIC() {
		boolean bStart = false;
		if( mRecord_State != RECORD_ING ) {
			// 打开录音文件  路径就在 Path 
			stopPlayingMic(); // 如果现在正在播放麦克风 则停止播放 并且上报
			mRecordPath = PATH + "localMIC.amr";
			// A new RecordUtil is made on every start, and each one writes to the same
			// localMIC.amr file.
			m_RecordUtil = new RecordUtil( mRecordPath, "");
			try {
				m_RecordUtil.start();
			} catch (IOException e) {
				e.printStackTrace();
				m_RecordUtil.reset();
				return bStart;
			}
			bStart = true;
			mRecord_State = RECORD_ING;
			mRecord_Time = System.currentTimeMillis();
		}
		return bStart;
	}
	
	public static boolean stopMIC() {
		boolean bStop = false;
		if( mRecord_State == RECORD_ING ) {
			// Turns the start timestamp into a duration: started at 1000, stopped at 3500 gives
			// 2500 ms.
			mRecord_Time = System.currentTimeMillis() - mRecord_Time;
			Log.v(TAG, "mRecord_Time was" + mRecord_Time);
			// The window excludes 500 and includes 10000: 500 ms or 10001 ms is dropped, while
			// 10000 ms is kept.
			if(mRecord_Time > MIN_TIME && mRecord_Time <= MAX_TIME) {
				// State changes before stop() is tried, so a failing stop returns false and leaves
				// RECORD_ED in place.
				mRecord_State = RECORD_ED;
				try {
					m_RecordUtil.stop();
					mRecord_Volume = 0;
				} catch (IOException e) {
					e.printStackTrace();
					m_RecordUtil.reset();
					return bStop;
				}
				loadMIC();   // 交给原生层处理
				bStop = true;
			} else {
				mRecord_State = RECORD_NO;
				m_RecordUtil.reset();
			}
		}
		return bStop;
	}

	public static void loadMIC() {
		byte[] bBuffer = m_RecordUtil.upload(mRecordPath); // 取得录制的语音二进制流
		if (bBuffer != null) {
			Log.v(TAG, "upload()" + " length = " + bBuffer.length);
			JniCommon.nativeStopMic(bBuffer, bBuffer.length);
		} else {
			Log.v(TAG, "upload failed");
		}
 	}
	
	public static void recieveMIC( int nChair, byte[] Buffer, int length)  // 接收数据
	{		
		mReceivePath =PATH+nChair;
		getFileFromBytes(Buffer,nChair);
		
		// Reading Buffer[0] to Buffer[2] needs at least three bytes; a shorter buffer throws.
		Log.v(TAG,"recieveMIC length = "+ length + "prex = "+ Buffer[0]+ Buffer[1]+ Buffer[2]);
	}
	   
	public static void getFileFromBytes(final byte[] buffer,final int nChair) {  
	    
        Log.v(TAG,"Java getFileFromBytes" );  
        
        //创建临时文件  
       
        File dir = (new File(PATH)).getParentFile();
        try {  
            final File tempMp3 = File.createTempFile("recieve", ".amr", dir);  
            // 执行删除操作，当程序退出时执行  
            tempMp3.deleteOnExit();  
            FileOutputStream fos = new FileOutputStream(tempMp3);  
            fos.write(buffer);  
            fos.close();  
            // Stopping before m_nPlayingChair is reassigned lets nativePlayEnd report the previous
            // chair, not the new one.
            stopPlayingMic();
            m_nPlayingChair = nChair;
            FileInputStream fis = new FileInputStream(tempMp3);  
            if( m_mediaPlayer == null ) {
            	m_mediaPlayer = new MediaPlayer();
            }
            // reset() returns a reused player to its idle state, which setDataSource requires.
            m_mediaPlayer.reset();
            m_mediaPlayer.setDataSource(fis.getFD());
            m_mediaPlayer.prepare();
            m_mediaPlayer.start();

            Log.v(TAG,"Java playMIC" );  
            m_mediaPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
			        // Releasing and nulling the shared player makes the next clip create a fresh
			        // one.
			        m_mediaPlayer.release();
			        m_mediaPlayer = null;
			        DeleteFile(tempMp3);
			        JniCommon.nativePlayEnd(nChair);
			        m_nPlayingChair = -1;
				}  
            });
        } catch (IOException ex) {  
            ex.printStackTrace();  
        }
    }  
	
	/**
	 * Only a player that is currently playing gets stopped, released and reported.
	 */
	public static void stopPlayingMic() {
		if( m_mediaPlayer != null ) {
            try {  
                if (m_mediaPlayer.isPlaying()) { 
                	m_mediaPlayer.stop();  
                	m_mediaPlayer.release();
                	m_mediaPlayer = null;
                	if( m_nPlayingChair >= 0 ) JniCommon.nativePlayEnd(m_nPlayingChair);
                }  
            } catch (IllegalStateException e) {  
            	// The player reference is dropped without calling release.
            	m_mediaPlayer = null;
            }
		}
	}
	
	public static boolean getPlayState(){
		return mPlayState;
	}
	
// 删除文件
	public static void DeleteFile(File file) {
		if (!file.exists()) {
			Log.v(TAG, "file is null");
			return;
		}
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] childFile = file.listFiles();
			if (childFile == null || childFile.length == 0) {
				file.delete(); return;
			}
			for (File f : childFile) {
				DeleteFile(f);
			}
			file.delete();
			Log.v(TAG, "file was deleted");
		}
	}

}
