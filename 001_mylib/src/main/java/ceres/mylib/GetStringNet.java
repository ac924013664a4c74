/*
 * Fetches a URL's body as a UTF-8 string on a background thread while a progress dialog is shown.
 * start stores the URL and the caller's code, shows the dialog and starts run. run puts the text
 * in recStr, or sets errorFlag and err on failure, and dismisses the dialog either way.
 */
package ceres.mylib;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class GetStringNet implements Runnable
{
	public ProgressDialog progressDialog;
	public int procCode;
	public String url,recStr;

	public boolean errorFlag=false;

	public Exception err;

	public GetStringNet(Context context)
	{
		progressDialog =new ProgressDialog(context);
	}

	public void start(String urlin,String msg, int code)
	{
		url=urlin;
		procCode=code;

		progressDialog.setMessage(msg);

		Thread thread =new Thread(this) ;

		progressDialog.show();
		thread.start();
	}

	public void run()
	{
		try
		{
			recStr=getStringWeb(url,"UTF-8");
		}
		catch (Exception e)
		{
			errorFlag=true;
			err=e;
		}

		progressDialog.dismiss();
	}

	/**
	 * Reads in 1024-char chunks the same way as FileUtil.getString, with code as the charset name.
	 */
	public String getStringWeb(String url,String code) throws Exception
	{
		String s=new String();
		char ch[]=new char[1024];

		URL u=new URL(url);

		try (InputStream stream = u.openStream();
			InputStreamReader in=new InputStreamReader(stream,code))
		{
			int i=0;
			int x=0,i0=-1;

			while(true)
			{
				i0=-1;
				for(i=0;i<1024;i++)
				{
					x=in.read();
					if(x<0) break;

					ch[i]=(char)x;
					i0=i;
				}

				s+=String.copyValueOf(ch, 0, i0+1);
				if(x<0) break;
			}
		}

		return s;
	}
}
