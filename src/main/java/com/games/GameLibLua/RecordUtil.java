/*
 * Records microphone audio to the path given at construction as AMR narrowband, and reads a file
 * back into memory. stop needs a successful start, since it uses the recorder directly; reset
 * releases a recorder still held, such as after prepare threw, and otherwise does nothing.
 */
package com.games.GameLibLua;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RecordUtil {
	private static final String TAG = "RecordUtil";
	private final String m_path;
	private MediaRecorder m_recorder = null;

	public RecordUtil(String path, String uploadUrl) {
		m_path = path;
	}

	/**
	 * Each start makes a new recorder, and the setters must come before prepare and start.
	 */
	public void start() throws IOException {
		m_recorder = new MediaRecorder();
		m_recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		m_recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		m_recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		m_recorder.setOutputFile(m_path);
		m_recorder.prepare();
		m_recorder.start();
	}

	public void stop() throws IOException {
		m_recorder.stop();
		m_recorder.release();
		m_recorder = null;
	}

	public void reset() {
		if (m_recorder != null) {
			m_recorder.reset();
			m_recorder.release();
			m_recorder = null;
		}
	}

	/**
	 * The array is sized from file.length(); any read or open error yields null.
	 */
	public byte[] upload(String path) {
		File file = new File(path);
		byte[] buffer = new byte[(int) file.length()];
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			in.readFully(buffer);
			return buffer;
		} catch (IOException e) {
			Log.v(TAG, "upload failed: " + e);
			return null;
		}
	}
}
