/*
 * Records microphone audio to a file as AMR-NB in a 3GPP container and reports the current level.
 * Calls go start, then getAmplitude while recording, then stop.
 */
package com.syvitix.imControl;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * 录音并读取音量
 */
public class SoundMeter {
	private MediaRecorder mRecorder = null;

	// name为语音文件名, szPath为保存的完整路径
	public void start(String name, String szPath) {
		if (mRecorder != null) {
			return;
		}
		mRecorder = new MediaRecorder();
		// MediaRecorder needs the source, output format, encoder and output file set in this order
		// before prepare.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(szPath);
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			// On failure the recorder is released and cleared, so a later start can try again.
			mRecorder.release();
			mRecorder = null;
		}
	}

	public void stop() {
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	public double getAmplitude() {
		if (mRecorder != null) {
			// getMaxAmplitude gives the peak since the previous call, scaled here by 2700.0; 0 is
			// returned when not recording.
			return mRecorder.getMaxAmplitude() / 2700.0;
		}
		return 0;
	}
}
