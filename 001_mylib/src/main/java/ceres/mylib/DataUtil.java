/*
 * Reads and writes single values in the app's default SharedPreferences, with one overloaded save
 * and one typed load per value type. Each save opens its own editor and commits synchronously, so
 * the value is stored when the call returns. Each load falls back to a fixed value when the key is
 * absent.
 */
package ceres.mylib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DataUtil
{
	public static void saveData(String key, String value, Context c) 
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();

		editor.putString(key, value);		
		// commit writes synchronously and returns whether the write succeeded; that result is
		// discarded here and in every overload below.
		editor.commit();
	}
	
	public static void saveData(String key, int value, Context c) 
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();

		editor.putInt(key, value);		
		editor.commit();
	}
	
	public static void saveData(String key, long value, Context c) 
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();

		editor.putLong(key, value);		
		editor.commit();
	}
	
	public static void saveData(String key, float value, Context c) 
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();

		editor.putFloat(key, value);		
		editor.commit();
	}
	
	public static void saveData(String key, boolean value, Context c) 
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();

		editor.putBoolean(key, value);		
		editor.commit();
	}
	
	public static String loadString(String key, Context c)
	{
	    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
		// A null result means the key is missing.
		return pref.getString(key, null);
	}
	
	public static int loadInt(String key, Context c)
	{
	    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
		// Integer.MIN_VALUE marks a missing key, so a stored Integer.MIN_VALUE cannot be told
		// apart from no value.
		return pref.getInt(key, Integer.MIN_VALUE);
	}
	
	public static long loadLong(String key, Context c)
	{
	    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
		return pref.getLong(key, Long.MIN_VALUE);
	}
	
	public static float loadFloat(String key, Context c)
	{
	    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
		// NaN marks a missing key; test for it with Float.isNaN, since NaN never equals itself.
		return pref.getFloat(key, Float.NaN);
	}
	
	public static boolean loadBoolean(String key, Context c)
	{
	    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
		// A missing key and a stored false both return false.
		return pref.getBoolean(key, false);
	}
}
