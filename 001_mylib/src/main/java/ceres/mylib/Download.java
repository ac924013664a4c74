/*
 * Copies a URL's body into a local file on a background thread while a progress dialog is shown.
 * start stores the URL, the destination and the caller's code, shows the dialog and launches run.
 * run dismisses the dialog whether or not the copy failed; on failure it sets errorFlag and keeps
 * the exception in err.
 */
package ceres.mylib;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class Download implements Runnable
{
	public ProgressDialog progressDialog;
	public int procCode;
	public String url,filename;

	public boolean errorFlag=false;

	public Exception err;

	public Download(Context context)
	{
		progressDialog =new ProgressDialog(context);
	}

	public void start(String urlin,String msg, String dest, int code)
	{
		url=urlin;
		procCode=code;
		filename=dest;

		progressDialog.setMessage(msg);

		Thread thread =new Thread(this) ;

		progressDialog.show();
		thread.start();
	}

	public void run()
	{
		try
		{
			download(url,filename);
		}
		catch (Exception e)
		{
			errorFlag=true;
			err=e;
		}

		progressDialog.dismiss();
	}

	public void download(String url,String filename) throws Exception
	{
		byte[] buf=new byte[1024];

		URL u=new URL(url);

		try (InputStream in=u.openStream(); FileOutputStream out=new FileOutputStream(filename))
		{
			int len=0;
			while (true)
			{
				len=in.read(buf, 0, buf.length);
				// read returns -1 at end of stream, which ends the copy.
				if (len<=0) break;
				out.write(buf, 0, len);
			}
		}
	}
}
