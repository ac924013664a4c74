/*
 * Static file-system helpers: recursive delete and copy of directory trees, reading a whole file
 * as UTF-8 text, 4-byte big-endian int encoding, backing up the app's data tree to external
 * storage, and file age. backupFiles builds on copyTree, and copyTree builds on copyFile; readInt
 * reads what writeInt writes.
 */
package ceres.mylib;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Calendar;

public class FileUtil
{
	public static void deleteAll(String dname, boolean removeDirFlag)
	{
		File dir = new File(dname);
		
		if(!dir.canRead())
		{
			Log.w("Cannot Read:",dname);

			return;
		}
		
		File[] files = dir.listFiles();

		if(files==null) return;

		for(int kk=0;kk<files.length;kk++)
		{
			if(files[kk].canRead())
			{
				if(files[kk].isDirectory())
				{
					// Children are removed before their directory, since File.delete fails on a
					// non-empty directory. With removeDirFlag false only files go and the
					// directories stay.
					deleteAll(dname+"/"+files[kk].getName(),removeDirFlag);
					if(removeDirFlag) files[kk].delete();
				}
				else 
				{
					files[kk].delete();
				}
			}
			else
			{
				// Unreadable entries are logged and left in place.
				Log.w("Cannot Read:",files[kk].getAbsolutePath());				
			}
		}
		
		if(removeDirFlag) dir.delete();
	}
	
	public static String getString(String fname) throws Exception
	{
		String s=new String();
		char ch[]=new char[1024];

		try (InputStream stream = new FileInputStream(fname);
			InputStreamReader in=new InputStreamReader(stream,"UTF-8"))
		{
			int i=0;
			int x=0,i0=-1;

			while(true)
			{
				// i0 tracks the last filled slot, so i0+1 is this chunk's length, which is 0 when
				// the stream ends right at a chunk boundary.
				i0=-1;
				for(i=0;i<1024;i++)
				{
					x=in.read();
					if(x<0) break;

					ch[i]=(char)x;
					i0=i;
				}

				s+=String.copyValueOf(ch, 0, i0+1);
				// A negative x means the stream ended inside this chunk.
				if(x<0) break;
			}
		}

		return s;
	}


	public static void writeInt(OutputStream out,int x) throws IOException
	{
		// The most significant byte is written first, e.g. 0x01020304 becomes bytes 01 02 03 04.
		out.write((x>>24)&0xff);
		out.write((x>>16)&0xff);
		out.write((x>>8)&0xff);
		out.write((x)&0xff);
	}

	public static int readInt(FileInputStream in) throws IOException
	{
		int x=0;
		// Shifts each byte in, in the same order writeInt writes them.
		x=(x<<8)+in.read();
		x=(x<<8)+in.read();
		x=(x<<8)+in.read();
		x=(x<<8)+in.read();

		return x;
	}

	public static void copyFile(String srcFile, String destFile) throws IOException
	{
		try (InputStream in = new FileInputStream(srcFile);
			OutputStream out = new FileOutputStream(destFile))
		{
			// Copy using a memory buffer
			byte[] buffer = new byte[4096];
			int bytesRead;
			while((bytesRead=in.read(buffer)) > 0)
				out.write(buffer,0,bytesRead);
		}
	}

	public static void copyTree(String srcDir,String destDir)
	{
		File dir=new File(srcDir);
		if(!dir.isDirectory()) return;

		String[] fl=dir.list();
		for(int k=0;k<fl.length;k++)
		{
			File f1=new File(srcDir+"/"+fl[k]);

			if(f1.isDirectory())
			{
				File f2=new File(destDir+"/"+fl[k]);
				// The destination subdirectory is created before recursing so copyFile has a
				// parent to write into; destDir itself must already exist.
				f2.mkdir();
				copyTree(srcDir+"/"+fl[k],destDir+"/"+fl[k]);
			} else
			{
				try
				{
					copyFile(srcDir+"/"+fl[k],destDir+"/"+fl[k]);
				}
				catch(IOException e)
				{
					// A failed copy is logged and the walk moves on to the next entry.
					Log.w("fileCopy",srcDir+"/"+fl[k]+"=>"+destDir+"/"+fl[k]+":"+e.toString());
				}
			}
		}

	}

	public static void backupFiles()
	{
		String dest=Environment.getExternalStorageDirectory().getPath()+"/external_sd/"+InitCom.packageName;		
		File f2 = new File(dest);
		f2.mkdirs();

		// The parent of InitCom.baseDir is copied, so baseDir's siblings are backed up too.
		String baseDir=new File(InitCom.baseDir).getParent();
		copyTree(baseDir,dest);
	}

	public static long getFileAgeMs(String filename)
	{
		Calendar c = Calendar.getInstance();
		File f=new File(filename);
		// For a missing file lastModified is 0, so the result is then the current epoch time in
		// ms.
		return c.getTimeInMillis()-f.lastModified();
	}

}
