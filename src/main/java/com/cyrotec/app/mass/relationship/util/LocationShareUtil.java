/*
 * Draws a single icon marker on a Baidu map and moves or zooms the map camera. addMarker first
 * clears every overlay, decodes a drawable resource into a Bitmap, and builds a BitmapDescriptor
 * by calling its Bitmap constructor through reflection. Any reflection failure is reported to
 * EventHandler as a JoinPoint and leaves the map cleared with no marker. moveCamera animates to a
 * point and can reset the zoom. The five static parts, one per caught exception type, are filled
 * when the class loads.
 */
package com.cyrotec.app.mass.relationship.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.RelationshipApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LocationShareUtil {
	private static JoinPoint.StaticPart classNotFoundHandler = null;
	private static JoinPoint.StaticPart noSuchMethodHandler = null;
	private static JoinPoint.StaticPart illegalAccessHandler = null;
	private static JoinPoint.StaticPart instantiationHandler = null;
	private static JoinPoint.StaticPart invocationTargetHandler = null;

	static {
		initJoinPoints();
	}

	// 异常处理切点
	private static void initJoinPoints() {
		Factory factory = new Factory("LocationShareUtil.java", LocationShareUtil.class);
		classNotFoundHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.LocationShareUtil",
				"java.lang.ClassNotFoundException", "e"), 35);
		noSuchMethodHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.LocationShareUtil",
				"java.lang.NoSuchMethodException", "e"), 37);
		illegalAccessHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.LocationShareUtil",
				"java.lang.IllegalAccessException", "e"), 39);
		instantiationHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.LocationShareUtil",
				"java.lang.InstantiationException", "e"), 41);
		invocationTargetHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.LocationShareUtil",
				"java.lang.reflect.InvocationTargetException", "e"), 43);
	}

	public static void addMarker(final BaiduMap baiduMap, LatLng latLng, int icon) {
		// Clearing first keeps at most one marker on the map, but it also removes any other
		// overlays the caller added.
		baiduMap.clear();

		BitmapDescriptor mCurrentMarker = null;
		// Decoded with the application's Resources, so icon must be a drawable id of this app; a
		// null result from decodeResource is passed to the constructor unchecked.
		Bitmap bitmap = BitmapFactory.decodeResource(RelationshipApp
				.getInstance().getResources(), icon);
		try {
			Class<?> c = Class.forName("com.baidu.mapapi.map.BitmapDescriptor");
			// The constructor is looked up by its exact Bitmap parameter and made accessible, so
			// it can be called even when it is not public.
			Constructor con = c
					.getDeclaredConstructor(new Class[] { Bitmap.class });
			con.setAccessible(true);
			mCurrentMarker = (BitmapDescriptor) con.newInstance(bitmap);
		} catch (ClassNotFoundException e) {
			JoinPoint point = Factory.makeJP(classNotFoundHandler, null, null, e);
			EventHandler.getInstance().handleException(point);
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			JoinPoint point = Factory.makeJP(noSuchMethodHandler, null, null, e);
			EventHandler.getInstance().handleException(point);
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			JoinPoint point = Factory.makeJP(illegalAccessHandler, null, null, e);
			EventHandler.getInstance().handleException(point);
			e.printStackTrace();
		} catch (InstantiationException e) {
			JoinPoint point = Factory.makeJP(instantiationHandler, null, null, e);
			EventHandler.getInstance().handleException(point);
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			// This exception wraps whatever the constructor itself threw.
			JoinPoint point = Factory.makeJP(invocationTargetHandler, null, null, e);
			EventHandler.getInstance().handleException(point);
			e.printStackTrace();
		}
    	// Only a successfully built descriptor produces a marker; otherwise the map stays empty
    	// after the clear.
    	if (mCurrentMarker != null) {
    		// Anchor 0.5, 0.5 puts the centre of the icon on latLng.
    		OverlayOptions option = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(mCurrentMarker);
    		baiduMap.addOverlay(option);
		}
	}

	public static void moveCamera(final BaiduMap baiduMap,LatLng latLng, boolean isReset) {
    	MapStatus.Builder builder = new MapStatus.Builder();
    	builder.target(latLng);
    	// Only a reset forces zoom level 16; otherwise the map keeps its current zoom and just
    	// pans to latLng.
    	if (isReset) {
    		builder.zoom(16.0f);
		}
        // Animates to the new status instead of jumping to it.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
	}
	
}
