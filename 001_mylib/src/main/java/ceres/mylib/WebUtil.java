/*
 * Two network helpers: one reads a URL's whole body into a String, and the other asks the system
 * to show a URL.
 */
package ceres.mylib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class WebUtil
{
	/**
	 * The whole text at url, decoded with the given charset.
	 */
	public static String getStringWeb(String url, String charset) throws MalformedURLException, IOException
	{
		InputStream in=new URL(url).openStream();
		try
		{
			// The whole body is read before decoding, so a multibyte character is never split
			// between reads; the finally block closes the stream even when the read fails.
			return new String(in.readAllBytes(), charset);
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Opens url in the browser. A context that is no Activity starts it in a new task.
	 */
	public static void link(String url, Context c)
	{
		Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if(!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(intent);
	}
}
