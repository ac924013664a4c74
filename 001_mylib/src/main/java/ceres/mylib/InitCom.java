/*
 * Plain static fields with no checks, so a helper that reads them before they are set sees null,
 * zero or false.
 */
package ceres.mylib;

import android.content.Context;

/**
 * Settings the app sets once at start-up and the helpers read.
 */
public class InitCom
{
	public static boolean debug=false;
	public static String packageName;
	/**
	 * The app's data folder, the one adimage.dat is read from; its parent is what backupFiles copies.
	 */
	public static String baseDir;
	public static Context context;
	public static int screenWidthPx;
}
