/*
 * Plays short sound resources, records microphone audio to AMR files, stops recordings, and finds
 * an audio file's length in milliseconds. startRecording configures a caller-owned MediaRecorder
 * in the order it requires and lets failures propagate. stopRecording then stops and releases it,
 * reporting failures to EventHandler. getAudioDuration reads the length from MediaPlayer and, when
 * the file cannot be prepared but exists, estimates it from the file size.
 */
package com.cyrotec.app.mass.relationship.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.cyrotec.app.fetchers.api.EventHandler;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MultimediaUtil {

	public static final String amrExtension = ".amr";

	private static JoinPoint.StaticPart stopRecordingHandler = null;
	private static JoinPoint.StaticPart audioDurationHandler = null;

	static {
		initJoinPoints();
	}

	// 异常处理切点
	private static void initJoinPoints() {
		Factory factory = new Factory("MultimediaUtil.java", MultimediaUtil.class);
		stopRecordingHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.MultimediaUtil",
				"java.lang.Exception", "ise"), 38);
		audioDurationHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.MultimediaUtil",
				"java.lang.Exception", "e"), 75);
	}

	public static void playSound(Context context, int soundId) {
		// create returns a prepared player, so start can follow at once; the listener releases it
		// when playback ends.
		MediaPlayer player = MediaPlayer.create(context, soundId);
		player.start();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}

	public static void stopRecording(MediaRecorder mediaRecoder) {
		if (mediaRecoder != null) {
			try {
				try {
					// stop throws if recording never started or captured no data; the finally
					// still releases the recorder, and the exception is reported below.
					mediaRecoder.stop();
				} finally {
					mediaRecoder.release();
				}
			} catch (Exception ise) {
				JoinPoint point = Factory.makeJP(stopRecordingHandler, null, null, ise);
				EventHandler.getInstance().handleException(point);
				ise.printStackTrace();
			}
		}
	}

	public static void startRecording(MediaRecorder m, final String filePath)
			throws Exception {
		// Source, format, encoder and output file must be set in this order before prepare and
		// start, or MediaRecorder throws IllegalStateException.
		m.setAudioSource(MediaRecorder.AudioSource.MIC);
		m.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		m.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		m.setOutputFile(filePath);

		m.prepare();
		m.start();
	}

	/**
	 * 获得音频时长
	 */
	public static int getAudioDuration(String audioUrl) {

		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(audioUrl);
			player.prepare();
		} catch (Exception e) {
			JoinPoint point = Factory.makeJP(audioDurationHandler, null, null, e);
			EventHandler.getInstance().handleException(point);
			e.printStackTrace();

			// Only an existing file gets an estimate; the player is released before returning it.
			File file = new File(audioUrl);
			if (file.exists()) {
				player.release();
				// 按文件大小估算时长
				Double byteSecond = 8 * 1000 * 16 / 8 / 10d;

				// At 1600 bytes per second, a 4000-byte file gives 4000 / 1600 * 1000 = 2500 ms,
				// while any file under 1600 bytes returns 1001 ms.
				Double audioLength = file.length() / byteSecond * 1000;

				// 最短为1s
				if (audioLength.intValue() >= 1000) {
					return audioLength.intValue();
				} else {
					return 1000 + 1;
				}
			}

		}

		// Length in milliseconds from the prepared player, which is released before returning.
		int mediaLength = player.getDuration();
		player.release();
		return mediaLength;// 单位：ms

	}
}
