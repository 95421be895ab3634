/*
 * Static helpers for a cocos2d-android game: touch and overlap tests on nodes, asset loading and
 * lookup, parsing "x,y" strings into points, and scaling from a 480x800 design layout to the real
 * window. The window size is captured once when the class is first used, so later window changes
 * are not seen. deviceDpi() and deviceDPIName() derive their values from that size and cache them.
 * getResourcePath() combines the two parts: it tries a name prefixed for the device and falls back
 * to the plain name through the cached asset listings.
 */
package com.dralerix.LanvaNo;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class NHCCUtility {

	public static final String TAG = "hoon";
	private static final int WVGA_WIDTH = 480;
	private static final int WVGA_HEIGHT = 800;
	private final static CGSize winSize = CCDirector.sharedDirector().winSize();
	private static String sDeviceDPIName;
	private static CGSize sDPI;
	/**
	 * Design resolution in which every point passed to devicePoint() is written.
	 */
	private static final CGSize STANDARD_WINSIZE = CGSize.make(WVGA_WIDTH, WVGA_HEIGHT);
	private static Random sRandom = new Random();
	private static final HashMap<String, List<String>> sAssetLists = new HashMap<String, List<String>>();
	private static AssetManager sAM;
	
	/**
	 * Throws so the class cannot be instantiated, even through reflection.
	 */
	private NHCCUtility() {
		throw new AssertionError();
	}
	
	/**
	 * Treats the node as a box centred on its position and sized by content size times the X and Y
	 * scales, ignoring rotation. Edges are strict, so a touch exactly on the border misses.
	 * Example: a 100x50 node at (200,300) with scale 1 accepts x in (150,250) and y in (275,325).
	 * An invisible node never counts as touched.
	 */
	public static boolean isTouchedCCNode(CCNode ccNode, CGPoint touchPoint) {
		boolean isTouched = false;
		
		if (ccNode.getVisible()) {
			CGPoint nodePoint = ccNode.getPosition();
			CGSize nodeSize = CGSize.make(
				ccNode.getContentSize().width * ccNode.getScaleX(),
				ccNode.getContentSize().height * ccNode.getScaleY());
			
			if (nodePoint.x - (nodeSize.width / 2) < touchPoint.x
				&& nodePoint.x + (nodeSize.width / 2) > touchPoint.x
				&& nodePoint.y - (nodeSize.height / 2) < touchPoint.y
				&& nodePoint.y + (nodeSize.height / 2) > touchPoint.y) {
				isTouched = true;
			}
		}
		
		return isTouched;
	}
	
	/**
	 * Same test as above, but the box is centred on nodePoint rather than getPosition(); only
	 * size, scale and visibility come from the node.
	 */
	public static boolean isTouchedCCNode(CCNode ccNode, CGPoint nodePoint, CGPoint touchPoint) {
		boolean isTouched = false;
		
		if (ccNode.getVisible()) {
			CGSize nodeSize = CGSize.make(
				ccNode.getContentSize().width * ccNode.getScaleX(),
				ccNode.getContentSize().height * ccNode.getScaleY());
			
			if (nodePoint.x - (nodeSize.width / 2) < touchPoint.x
				&& nodePoint.x + (nodeSize.width / 2) > touchPoint.x
				&& nodePoint.y - (nodeSize.height / 2) < touchPoint.y
				&& nodePoint.y + (nodeSize.height / 2) > touchPoint.y) {
				isTouched = true;
			}
		}
		
		return isTouched;
	}
	
	/**
	 * Two centred boxes clash when the centre distance on each axis is below half their summed
	 * sizes, using getScale() rather than the per-axis scales. Example: widths 40 and 60 at scale
	 * 1 give 50, so centres 49 apart in x overlap and centres 50 apart do not.
	 */
	public static boolean isClashCCNode(CCNode node1, CCNode node2) {
		boolean isClashed = false;
		
		if (node1.getVisible() && node2.getVisible()) {
			CGPoint point1 = node1.getPosition();
			CGPoint point2 = node2.getPosition();
			CGSize size1 = node1.getContentSize();
			CGSize size2 = node2.getContentSize();
			float scale1 = node1.getScale();
			float scale2 = node2.getScale();
			
			float betweenX = Math.abs(point1.x - point2.x);
			float betweenY = Math.abs(point1.y - point2.y);
			float sumWidht = ((size1.width * scale1) + (size2.width * scale2)) / 2;
			float sumHeight = ((size1.height * scale1) + (size2.height * scale2)) / 2;
			
			if (betweenX < sumWidht && betweenY < sumHeight) {
				isClashed = true;
			}
		}
		
		return isClashed;
	}
	
	/**
	 * Reads from the activity's assets; a file that can't be opened gives null, and BitmapFactory
	 * also returns null for data it can't decode.
	 */
	public static Bitmap getAssetBitmap(String imagePath) {
		Context context = CCDirector.sharedDirector().getActivity();
		Bitmap bitmap = null;
		
		try {
			BufferedInputStream bis = new BufferedInputStream(context.getAssets().open(imagePath));
			bitmap = BitmapFactory.decodeStream(bis);
			bis.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	/**
	 * A name is looked up in its folder's listing ("" for the root); each folder is listed once and
	 * cached.
	 */
	public static boolean isExistAssetFile(String assetName) {
		if (sAM == null) {
			sAM = CCDirector.sharedDirector().getActivity().getAssets();
		}
		
		// Example: "img/a/b.png" gives folder "img/a" and name "b.png"; "b.png" has no slash, so
		// slash is -1, the folder is "" and substring(0) keeps the whole name.
		int slash = assetName.lastIndexOf('/');
		String folder = (slash >= 0) ? assetName.substring(0, slash) : "";
		List<String> assetList = sAssetLists.get(folder);
		
		if (assetList == null) {
			try {
				// A listing that fails is not cached, so the next call lists the folder again.
				assetList = Arrays.asList(sAM.list(folder));
				sAssetLists.put(folder, assetList);
				
			} catch (IOException e) {
				return false;
			}
		}
		
		return assetList.contains(assetName.substring(slash + 1)); 
	}
	
	/**
	 * Example: ("images/", "bg.png") tries "images/wvga_bg.png" on a 480x800 window and uses
	 * "images/bg.png" when that asset is absent. The folder must end with its own slash, since
	 * none is inserted.
	 */
	public static String getResourcePath(String resourceFolder, String fileName) {
		String path = resourceFolder + deviceDPIName() + "_" + fileName;
		
		if (!isExistAssetFile(path)) {
			path = resourceFolder + fileName;
		}
		
		return path;
	}
	
	public static CGPoint convertToGLPoint(MotionEvent event) {
		return convertToGLPoint(event, 0);
	}

	/**
	 * touchNumber is a pointer index into the event, 0 for the first finger; convertToGL turns
	 * Android's top-left origin into cocos2d's bottom-left GL space.
	 */
	public static CGPoint convertToGLPoint(MotionEvent event, int touchNumber) {
		return CCDirector.sharedDirector().convertToGL(
			CGPoint.ccp(event.getX(touchNumber), event.getY(touchNumber)));
	}
	
	/**
	 * Splits at the first comma, so "120,45" gives (120,45). Each part must be a plain integer
	 * without spaces, or parseInt throws NumberFormatException; with no comma, commaIndex stays 0
	 * and the empty x part throws.
	 */
	public static CGPoint stringToCGPoint(String pointString) {
		int commaIndex = 0;
		
		for (int i = 0;i < pointString.length();i++) {
			if (pointString.charAt(i) == ',') {
				commaIndex = i;
				break;
			}
		}
		
		int x = Integer.parseInt(pointString.substring(0, commaIndex));
		int y = Integer.parseInt(pointString.substring(commaIndex + 1, pointString.length()));
		
		return CGPoint.ccp(x, y);
	}
	
	public static List<CGPoint> stringArrayToCGPointList(String[] stringArray) {
		List<CGPoint> pointList = new ArrayList<CGPoint>(stringArray.length);
		
		for (String pointString : stringArray) {
			pointList.add(stringToCGPoint(pointString));
		}
		
		return pointList;
	}
	
	public static CGPoint devicePoint(float x, float y) {
		return devicePoint(CGPoint.make(x, y));
	}
	
	/**
	 * Example: on a 720x1280 window the design point (150,400) becomes (225,640).
	 */
	public static CGPoint devicePoint(CGPoint point) {
		float x = point.x * deviceDpi().width;
		float y = point.y * deviceDpi().height;
		
		return CGPoint.ccp(x, y);
	}
	
	/**
	 * Only a window of exactly 480x800 gets the name "wvga"; any other size leaves it null, so the
	 * size test runs again on each call.
	 */
	public static String deviceDPIName() {
		if (sDeviceDPIName == null) {
			if (winSize.width == WVGA_WIDTH && winSize.height == WVGA_HEIGHT) {
				sDeviceDPIName = "wvga";
			}
		}
		
		return sDeviceDPIName;
	}
	
	/**
	 * Per-axis ratio of the window to the design size, computed once; 720x1280 gives 1.5 by 1.6,
	 * so the two axes can scale differently.
	 */
	private static CGSize deviceDpi() {
		if (sDPI == null) {
			sDPI = CGSize.make(
				winSize.width / STANDARD_WINSIZE.width,
				winSize.height / STANDARD_WINSIZE.height);
		}
		
		return sDPI;
	}
	
	public static float deviceDpiX() {
		return deviceDpi().width;
	}
	
	public static float deviceDpiY() {
		return deviceDpi().height;
	}
	
	/**
	 * Multiplies the current scales, so calling this twice on one node scales it twice.
	 */
	private static void setFitDevice(CCNode ccNode) {
		ccNode.setScaleX(ccNode.getScaleX() * deviceDpiX());
		ccNode.setScaleY(ccNode.getScaleY() * deviceDpiY());
	}
	
	/**
	 * ps : proportional scale
	 */
	public static void nodeFitDevicePS(CCNode ccNode, CGPoint point) {
		// Each call compounds the node's scale, while the position is set outright from the mapped
		// design point.
		setFitDevice(ccNode);
		ccNode.setPosition(devicePoint(point));
	}
	
	public static void nodeFitDevicePS(CCNode ccNode, float x, float y) {
		nodeFitDevicePS(ccNode, CGPoint.make(x, y));
	}
	
	/**
	 * One Random instance, created once and shared by every caller.
	 */
	public static Random random() {
		return sRandom;
	}
}
