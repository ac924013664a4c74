/*
 * Rotates one banner slot among several ad network views and a locally stored image ad. The
 * constructor creates a view for each network that has an id, plus an image view loaded from
 * adimage.dat under InitCom.baseDir. Each set call removes the view shown last from its parent,
 * picks the next source by weighted random choice over the weights from setRatio, lays that view
 * out, inserts it into the given group and starts its load. currentAd carries the choice from one
 * set call to the next; myadR and myUrl are static and shared by all instances.
 */
package ceres.mylib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import jp.zalteren.admediation.AdMediationCallback;
import jp.zalteren.admediation.AdMediationManager;
import jp.zalteren.admediation.AdMediationView;
import jp.co.cyberagent.AMoAdView;
import jp.co.cyberagent.AdCallback;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class MyAdx implements AdCallback,NendAdListener
{
	/**
	 * Source codes kept in currentAd; 0 means no source is shown.
	 */
	static final int ADMOB=1;
	static final int AMO=2;
	static final int NEND=3;
	static final int ZALTEREN=4;
	
	static final int MYAD=99;
	
	public static boolean debug=false;

	public int currentAd=0;

	public AdView admobView;
	public AMoAdView aMoAdView;
	public NendAdView nendAdView;
	public AdMediationView zalterenView;
	
	public ImageView myadView;
	public Bitmap myadBitmap;
	
	public static String myUrl;
	
	/**
	 * The sum of all weights, kept by setRatio. Starting at 1 with only myadR at 1, the image ad
	 * is the only choice until setRatio is called.
	 */
	public int totalR=1;
	public int admobR=0;
	public int amoR=0;
	public int nendR=0;
	public int zalterenR=0;
	/**
	 * This field is static, so a new value reaches an instance's totalR only on that instance's
	 * next setRatio call.
	 */
	public static int myadR=1;
	
	String nendKey;
	int nendID;
	Activity activity;
	
	public MyAdx(Activity ac, String admobID,String SID,String apiKey,int spotID,String zalterenID)
	{
		MyAdxSub(ac, admobID,SID,apiKey,spotID,zalterenID);
	}
	
	/**
	 * A network view is created only when its id is non-empty. The mediation view only needs
	 * zalterenID to be non-null.
	 */
	void MyAdxSub(Activity ac, String admobID,String SID,String apiKey,int spotID,String zalterenID)
	{
		activity=ac;
		nendID=spotID;
		nendKey=apiKey;
		
		if(admobID!=null&&!admobID.equals(""))
		{
			admobView = new AdView(ac, AdSize.BANNER, admobID);
		}
		
		if(SID!=null&&!SID.equals(""))
		{
			aMoAdView = new AMoAdView(ac);
			aMoAdView.setSid(SID);
			aMoAdView.setCallback(this);
			aMoAdView.setRotationAnimation(1);
			aMoAdView.setClickAanimation(true);
		}
		if(apiKey!=null&&!apiKey.equals(""))
		{
			nendAdView = new NendAdView(ac,
					spotID,
					apiKey);
			nendAdView.setListener(this);
		}
		
		if(zalterenID!=null)
		{
			zalterenView = new AdMediationView(ac,null);

			//	アプリに対応するActivityのContextを指定する
	        zalterenView.setActivity(ac);
			
			// Zalteren Publisher IDの設定
	        AdMediationManager.zalteRenPublisherId = zalterenID;
	        
	        zalterenView.setCallback(new AdMediationCallback() {
	            
	            public void onReceiveAd() {
	                // 広告取得成功時の処理を記述します
	            	if(InitCom.debug) Log.d("MyAdx", "onReceiveAd(Zalteren)");
	            }
	            
	            public void onDismissScreen() {
	                // 広告表示画面が閉じられた時の処理を記述します
	            	if(InitCom.debug) Log.d("MyAdx", "onDismissScreen(Zalteren)");
	            }
	            
	            public void onLeaveApplication() {
	                // ユーザがアプリを離れた時の処理を記述します
	            	if(InitCom.debug) Log.d("MyAdx", "onLeaveApplication(Zalteren)");
	            }
	            
	            public void onPresentScreen() {
	                // 広告表示画面が表示される時の処理を記述します
	            	if(InitCom.debug) Log.d("MyAdx", "onPresentScreen(Zalteren)");
	            }
	        });

	        // The mediation manager also gets the SID and the admob id, when they are given,
	        // through its static fields.
	        if(SID!=null&&!SID.equals(""))
	        {
	        	AdMediationManager.aMoAdSid = SID;
	        }
	        if(admobID!=null&&!admobID.equals(""))
	        {
		        // AdMob広告枠IDの設定
		        AdMediationManager.adMobAdUnitId = admobID;
	        }
	        
		}
		
		myadView = new ImageView(ac);
		Bitmap bmp=BitmapFactory.decodeFile(InitCom.baseDir+"/adimage.dat");
		// A missing or undecodable file leaves myadBitmap null. Then no click handler is attached,
		// and set shows nothing when the image ad is picked.
		if(bmp!=null) myadBitmap=Bitmap.createBitmap(bmp);
		else myadBitmap=null;
		
		if (myadBitmap!=null) myadView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// myUrl is static and read at click time, so it can be set after construction.
				WebUtil.link(myUrl,InitCom.context);
			}
		});
	}
	
	public void setInterval(int sec)
	{
	}
	
	/**
	 * Same as the three-argument set with a top margin of 0.
	 */
	public void set(ViewGroup group,int pos)
	{
		set(group,pos,0);
	}
	
	public void set(ViewGroup group,int pos,int margin)
	{
		if(debug) Log.d("MyAdx", "Set Start");

		if(group==null)
		{
			Log.w("MyAdx", "p==null");
			return;
		}

		if(debug) Log.d("MyAdx", "old ad="+currentAd);

		View oldChild=null;

		switch(currentAd)
		{
		case ADMOB:oldChild=admobView;break;
		case AMO:oldChild=aMoAdView;break;
		case NEND:oldChild=nendAdView;break;
		case ZALTEREN:oldChild=zalterenView;break;
		case MYAD:oldChild=myadView;break;
		}

		// Detach the previously shown ad view
		if(oldChild!=null)
		{
			// The old view is detached from whatever parent holds it, which need not be group.
			ViewGroup vg=(ViewGroup) oldChild.getParent();
			if(vg!=null) vg.removeView(oldChild);

			// The nend view is dropped after removal and is rebuilt from nendKey and nendID the
			// next time NEND is picked.
			if(currentAd==NEND) nendAdView=null;
		}

		 // Pick the next ad network by weighted random choice
		 if(totalR>0)
		 {
		    	// The order of the comparisons must follow the sum in setRatio. Example: weights 1
		    	// (local), 2 (admob), 1 (amo), 0 (nend), 1 (zalteren) give totalR 5. Then x in
		    	// [0,1) picks MYAD, [1,3) ADMOB, [3,4) AMO, [4,5) ZALTEREN.
		    	double x=Math.random()*totalR;
		    	if(debug) Log.d("MyAdx", "Total="+totalR+",RandVal="+x);
		    	if(x<myadR)
			    	{
		    			currentAd=MYAD;
			    	}
		    	else
		    	if(x<myadR+admobR)
			    	{
			    		currentAd=ADMOB;
			    	}
				else if(x<myadR+admobR+amoR)
			    	{
			    		currentAd=AMO;
			    	}
				else if(x<myadR+admobR+amoR+nendR)
		    	{
		    		currentAd=NEND;
		    	}
				else
			    	{
			    		currentAd=ZALTEREN;
			    	}		   
		 } else
		 {
			 // With a total of zero or less nothing is picked; ch stays null below and set returns
			 // without adding a view.
			 currentAd=0;
		 }

		if(debug) Log.d("MyAdx", "new ad="+currentAd);

		View ch=null;
		switch(currentAd)
		{
		case ADMOB: 
			ch=admobView;
			break;
		case AMO: 
			ch=aMoAdView;
			break;
		case NEND: 
			// Rebuilt here because the removal above cleared it; with no key ch stays null.
			if(nendAdView==null&&nendKey!=null&&!nendKey.equals(""))
			{
				nendAdView = new NendAdView(activity,
						nendID,
						nendKey);
				nendAdView.setListener(this);
			}
			ch=nendAdView;
			break;
		case ZALTEREN: 
			ch=zalterenView;
			break;
		case MYAD: 
			ch=myadView;
			break;
		}
	
		// A network with no view, because no id was given, is skipped, but currentAd still names
		// it, so the next set call finds no old view to remove.
		if(ch==null)
		{
			if(debug) Log.d("MyAdx", "ch==null");
			return;
		}
		
		// An out-of-range position appends at the end, e.g. pos -1 in a group with 3 children
		// becomes 3.
		if(pos>group.getChildCount()||pos<0) pos=group.getChildCount();

		LinearLayout.LayoutParams l;
		if(ch==myadView)
		{
			if(myadBitmap==null)
			{
				if(debug) Log.d("MyAdx", "myad bitmap==null");
				return;
			}

			// The width is 90% of the screen and the height keeps the bitmap's aspect ratio. A
			// 1080 px screen and a 320x50 bitmap give 972 by 151 px (1080*50*0.9/320 = 151.875,
			// truncated).
			float factor=0.9f;
			l = new LinearLayout.LayoutParams(
					(int) (InitCom.screenWidthPx*factor), 
					(int) (InitCom.screenWidthPx*myadBitmap.getHeight()*factor/(myadBitmap.getWidth())));
		} else
		{
			// Both branches build LinearLayout params, so group is expected to be a LinearLayout.
			l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		
		l.gravity=Gravity.CENTER_HORIZONTAL;
		l.topMargin=margin;
		
		ch.setLayoutParams(l);
		
		group.addView(ch, pos);
		if(debug) Log.d("MyAdx", "append adView at "+pos);
		try
		{
			// Loading starts only after the view is attached; if it throws, the error is logged
			// and the view stays in the group.
			switch(currentAd)
			{
			case ADMOB: 
				admobView.loadAd(new AdRequest());	
				break;
			case AMO: 
				break;
			case NEND: 
				nendAdView.loadAd();
				break;
			case ZALTEREN: 
				zalterenView.load();
				break;
			case MYAD: 
				myadView.setBackgroundColor(Color.WHITE);
				myadView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				myadView.setImageBitmap(myadBitmap);
				break;
			}
		}catch(Exception e)
		{
			Log.w("MyAd:exception", e.toString());
			Log.w("MyAd:exception","nendAdView="+nendAdView);
		}
	}
	
	/**
	 * Negative ratios are clamped to 0. myadR is always part of the total, so with all four ratios
	 * at 0 and myadR at 1 the image ad is always picked.
	 */
	public void setRatio(int admobRatio,int amoRatio,int nendRatio,int zalterenRatio)
	{
		if(admobRatio<0) admobRatio=0;
		if(amoRatio<0) amoRatio=0;
		if(nendRatio<0) nendRatio=0;
		if(zalterenRatio<0) zalterenRatio=0;

		admobR=admobRatio;
		amoR=amoRatio;
		nendR=nendRatio;
		zalterenR=zalterenRatio;

		totalR=myadR+admobR+amoR+nendR+zalterenR;
		if(debug) Log.d("MyAdx", "set ratio ,total="+totalR);
	}
	
	/**
	 * These callbacks, for the AMO view, only log when debug is set.
	 */
	public void didFailToReceiveAdWithError()
	{
		if(debug) Log.d("MyAdx", "didFailToReceiveAdWithError(amoad)");
	}

	public void didReceiveAd()
	{
		if(debug) Log.d("MyAdx", "didReceiveAd(amoad)");
	}
	
	public void didReceiveEmptyAd() 
	{
		if(debug) Log.d("MyAdx", "didReceiveEmptyAd(amoad)");
	}

	public void	onClick(NendAdView adView)
	{
	}
	
	/**
	 * The nend callbacks only log; after a failed load the nend view stays in place until the next
	 * set call.
	 */
	public void onFailedToReceiveAd(NendAdView adView)
	{
		if(debug) Log.d("MyAdx", "onFailedToReceiveAd(nend)");
	}


	public void onReceiveAd(NendAdView adView)
	{
		if(debug) Log.d("MyAdx", "onReceiveAd(nend)");
	}
}
