/*
 * Saves and loads UTF-8 text files in a directory on external storage, whose relative path is held
 * in the shared static dirPath. prepareStorageDir narrows dirPath to a per-package subdirectory
 * and creates it, or empties it when RelationshipApp asks for cleaning. saveText calls it when the
 * target file is missing, so a first save also sets up the directory. Encoding and I/O failures
 * are wrapped in a JoinPoint built from a static part prepared at class load, passed to
 * EventHandler, and printed.
 */
package com.cyrotec.app.mass.relationship.util;

import android.content.Context;
import android.os.Environment;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.util.FileStorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 文件持久化工具
 * 
 */
public class FilePersistenceUtil {
	/**
	 * Catch-clause static parts; the static block fills them before any method of the class can
	 * run, so makeJP always receives an initialised part.
	 */
	private static JoinPoint.StaticPart saveEncodingHandler = null;
	private static JoinPoint.StaticPart loadEncodingHandler = null;
	private static JoinPoint.StaticPart loadIoHandlerInner = null;
	private static JoinPoint.StaticPart loadIoHandler = null;

	static {
		initJoinPoints();
	}

	/**
	 * Fixed root that dirPath is rebuilt from, so repeated prepareStorageDir calls add the package
	 * suffix to this root rather than to an already suffixed path.
	 */
	public static String basePath = "ymt360/data/storage/plugin/phone_book/";
	/**
	 * 存储目录
	 */
	public static String dirPath = "ymt360/data/storage/plugin/phone_book/";
	/**
	 * 字符集
	 */
	private static String charset = "utf-8";

	// 异常处理切点
	private static void initJoinPoints() {
		Factory factory = new Factory("FilePersistenceUtil.java", FilePersistenceUtil.class);
		saveEncodingHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.FilePersistenceUtil",
				"java.io.UnsupportedEncodingException", "e"), 51);
		loadEncodingHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.FilePersistenceUtil",
				"java.io.UnsupportedEncodingException", "e"), 69);
		loadIoHandlerInner = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.FilePersistenceUtil",
				"java.io.IOException", "e1"), 73);
		loadIoHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.FilePersistenceUtil",
				"java.io.IOException", "e1"), 73);
	}

	public static void prepareStorageDir(Context context) {

		// Without mounted external storage, dirPath keeps its current value and no directory is
		// created.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 不支持SD卡
			return;
		}

		String packageName = context.getPackageName();
		// Keeps only the last dotted segment of the package name: for a package a.b.demo, dirPath
		// becomes basePath + "demo/". A name with no dot leaves dirPath unchanged.
		if (packageName != null && packageName.contains(".")) {
			dirPath = basePath
					+ packageName.substring(packageName.lastIndexOf('.') + 1)
					+ "/";
		}

		File file = new File(Environment.getExternalStorageDirectory(), dirPath);
		if (!file.exists()) {
			file.mkdirs();
		} else {

			// An existing directory is wiped only when RelationshipApp asks for it, and the wipe
			// removes files saved earlier.
			if (RelationshipApp.getInstance().shouldCleanStorage()) {
				FileStorageUtil.cleanDirectory(file);
			}

		}
	}

	/**
	 * 将文本写入磁盘缓存
	 * 
	 */
	public static void saveText(String caches, String name) {
		if (FileStorageUtil.isStorageAvailable()) {
			File file = new File(Environment.getExternalStorageDirectory(),
					dirPath + name);
			// A missing file may mean dirPath is not yet narrowed or the directory does not exist,
			// so the directory is prepared and the File rebuilt from the possibly changed dirPath;
			// an existing file is deleted so the write starts fresh.
			if (!file.exists()) {
				prepareStorageDir(RelationshipApp.getInstance());
				file = new File(Environment.getExternalStorageDirectory(), dirPath + name);
			} else {
				// 删除文件
				file.delete();
			}

			try {
				// caches must be non-null, or getBytes throws a NullPointerException that is not
				// caught here.
				FileStorageUtil.writeBytes(file, caches.getBytes(charset));
			} catch (UnsupportedEncodingException e) {
				JoinPoint point = Factory.makeJP(saveEncodingHandler, null, null, e);
				EventHandler.getInstance().handleException(point);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the text decoded as UTF-8, or null when storage is unavailable, the file is absent,
	 * readBytes returns null, or reading or decoding fails.
	 */
	public static String loadText(String name) {
		String content = null;

		// SD卡支持
		if (FileStorageUtil.isStorageAvailable()) {

			// Uses whatever dirPath currently holds; before prepareStorageDir has run this is
			// basePath itself.
			File file = new File(Environment.getExternalStorageDirectory(),
					dirPath + name);
			if (file.exists()) {
				try {
					byte[] data = FileStorageUtil.readBytes(file);
					if (data == null) {
						return null;
					}
					content = new String(data, charset);
				} catch (UnsupportedEncodingException e) {
					JoinPoint point = Factory.makeJP(loadEncodingHandler, null, null, e);
					EventHandler.getInstance().handleException(point);
					e.printStackTrace();
				} catch (IOException e) {
					JoinPoint point = Factory.makeJP(loadIoHandler, null, null, e);
					EventHandler.getInstance().handleException(point);
					e.printStackTrace();
				}
			}
		}
		return content;
	}
}
