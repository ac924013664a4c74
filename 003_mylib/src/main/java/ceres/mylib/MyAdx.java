/*
 * Builds one banner view for each ad network whose id or key is given, plus a house ad image read
 * from a file, and swaps a randomly chosen one into a caller's ViewGroup. The constructor creates
 * the views once through MyAdxSub, and setRatio sets the network weights and their sum totalR.
 * Each call to set removes the view recorded in currentAd, draws a new network by weight, inserts
 * its view at the requested index and then starts its load. currentAd is the state carried from
 * one set call to the next, and the network callbacks only log.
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

public class MyAdx implements AdCallback,NendAdListener{

/**
 * Codes held in currentAd; 0 means no ad, and the switches in set match no case for it.
 */
static final int ADMOB=1,AMO=2,NEND=3,ZALTEREN=4,MYAD=99;

public static boolean debug=false;

/**
 * Holds the code drawn by the last set call, even when that call returned early; the next set uses
 * it to find the view to remove.
 */
public int currentAd=0;

public AdView admobView;  
public AMoAdView aMoAdView;
public NendAdView nendAdView;
public AdMediationView zalterenView;
public ImageView myadView;

public Bitmap myadBitmap;
/**
 * Read when the house ad is clicked, not when the listener is attached, so the value at click time
 * is the one opened.
 */
public static String myUrl;

/**
 * Starts at 1 while every network ratio starts at 0, so before setRatio each draw falls below
 * myadR and picks MYAD.
 */
public int totalR=1;
public int admobR=0;
public int amoR=0;
public int nendR=0;
public int zalterenR=0;
/**
 * setRatio never changes this weight, so the house ad keeps weight 1 in every total unless the
 * static is reassigned.
 */
public static int myadR=1;

public MyAdx(Activity p,String admobID,String aMoSid,String nendKey,int nendID,String zalterenID) {
	MyAdxSub(p,admobID,aMoSid,nendKey,nendID,zalterenID);
}
String nendKey;
int nendID;
Activity activity;

/**
 * A network view is built only for a non-null, non-empty id or key; otherwise its field stays null
 * and set returns without adding anything when that network is drawn.
 */
void MyAdxSub(Activity p,String admobID,String aMoSid,String nendKey,int nendID,String zalterenID) {
	activity=p;
	this.nendID=nendID;
	this.nendKey=nendKey;

	if(admobID!=null && !admobID.equals("")) {
		admobView=new AdView(p,AdSize.BANNER,admobID);
	}
    if(aMoSid!=null && !aMoSid.equals("")){
    	aMoAdView = new AMoAdView(p);	
		aMoAdView.setSid(aMoSid);
		aMoAdView.setCallback(this);
		aMoAdView.setRotationAnimation(1);
		aMoAdView.setClickAanimation(true);
	}
	if(nendKey!=null && !nendKey.equals("") ){
		nendAdView = new NendAdView( p, nendID, nendKey);
		nendAdView.setListener(this);
	}
	if(zalterenID!=null && !zalterenID.equals("")) {
		zalterenView=new AdMediationView(p,null);
		zalterenView.setActivity(p);
	    // The publisher id goes into a static field of the manager, so it is shared by every
	    // instance.
	    AdMediationManager.zalteRenPublisherId = zalterenID;
		zalterenView.setCallback(new AdMediationCallback() {

			@Override
			public void onReceiveAd() {
				// The callbacks here test InitCom.debug, not this class's debug flag.
				if(InitCom.debug)Log.d("MyAdx","onReceiveAd(Zalteren)");
				
			}

			@Override
			public void onPresentScreen() {
				if(InitCom.debug)Log.d("MyAdx","onPresentScreen(Zalteren)");
				
			}

			@Override
			public void onLeaveApplication() {
				if(InitCom.debug)Log.d("MyAdx","onLeaveApplication(Zalteren)");
				
			}

			@Override
			public void onDismissScreen() {
				if(InitCom.debug)Log.d("MyAdx","onDismissScreen(Zalteren)");
				
			}
			
		});
	}

	myadView=new ImageView(p);
	// If the file can't be decoded, myadBitmap stays null, no click listener is attached, and set
	// returns before adding the view when MYAD is drawn.
	Bitmap bmp=BitmapFactory.decodeFile(InitCom.baseDir +"/adimage.dat" );
	if(bmp!=null) myadBitmap=Bitmap.createBitmap(bmp);
	else myadBitmap=null;
	if(myadBitmap!=null){
		myadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebUtil.link(myUrl, InitCom.context);
			}
		});
	}
}


public void set(ViewGroup p,int insLocation){
	set(p,insLocation,0);
}
/**
 * insLocation is the child index in p, and topMargin is applied to the inserted view.
 */
public void set(ViewGroup p,int insLocation,int topMargin) {
	
	if(debug)Log.d("MyAdx","Set Start");
	
	if(p==null){
		Log.w("MyAdx","p==null");
		return;
	}

	if(debug)Log.d("MyAdx","old ad="+currentAd);
	
	View oldAdView=null;
	switch(currentAd) {
	case ADMOB:
		oldAdView=admobView;
		break;
	case AMO:
		oldAdView=aMoAdView;
		break;
	case NEND:
		oldAdView=nendAdView;
		break;
	case ZALTEREN:
		oldAdView=zalterenView;
		break;
	case MYAD:
		oldAdView=myadView;
		break;
	}

	if(oldAdView!=null){
		// The old view is removed from whatever parent holds it, which need not be p.
		ViewGroup vg=(ViewGroup)oldAdView.getParent();
		if(vg!=null){
			vg.removeView(oldAdView);
		}
		// the nend view is recreated on its next use
		if(currentAd==NEND) nendAdView=null;
	}
		

	// pick the next ad network, weighted by the ratios
	if(totalR>0){	
		// Each network takes a slice of [0, totalR) in this order. With myadR=1, admobR=2, amoR=1,
		// nendR=0, zalterenR=1 the total is 5: below 1 is MYAD, 1 to 3 ADMOB, 3 to 4 AMO, 4 to 5
		// ZALTEREN. A zero ratio gets an empty slice.
		double val=Math.random()*totalR;
		if(debug)Log.d("MyAdx","Total="+totalR+",RandVal="+val);
		if(val<myadR) currentAd=MYAD;
		else if(val<myadR+admobR) currentAd=ADMOB;
		else if(val<myadR+admobR+amoR) currentAd=AMO;
		else if(val<myadR+admobR+amoR+nendR) currentAd=NEND;
		else currentAd=ZALTEREN;
	} else currentAd=0;

	if(debug)Log.d("MyAdx","new ad="+currentAd);
	
	View o=null;
	switch (currentAd) {
	case ADMOB:
		o=admobView;
		break;
	case AMO:
		o = aMoAdView;
		break;
	case NEND:
		// The nend view is nulled when it is removed, so it is rebuilt here from the id and key
		// kept by MyAdxSub; with no key it stays null, as MyAdxSub left it.
		if(nendAdView==null && nendKey!=null && !nendKey.equals("")){
			nendAdView = new NendAdView( activity, nendID, nendKey);
			nendAdView.setListener(this);
		}
		o = nendAdView;
		break;
	case ZALTEREN:
		o=zalterenView;
		break;
	case MYAD:
		o=myadView;
		break;
	}
	if(o==null) {
		if(debug)Log.d("MyAdx","ch==null");
		return;
	}
	
	// An index outside 0 to childCount becomes childCount, so -1 or a too-large value appends the
	// view at the end.
	if(insLocation>p.getChildCount() || insLocation<0) insLocation=p.getChildCount();

	LinearLayout.LayoutParams lp;
	if(o==myadView) {
		if(myadBitmap==null) {
			if(debug)Log.d("MyAdx","myad bitmap==null");
			return;
		}
		// The image gets 90% of the screen width and keeps its aspect ratio: with a 1080 px screen
		// and a 600x200 bitmap, the view is 972 by 1080*200*0.9/600 = 324 px.
		lp=new LinearLayout.LayoutParams((int)(InitCom.screenWidthPx*0.90f),(int)(InitCom.screenWidthPx*myadBitmap.getHeight()*0.90f/myadBitmap.getWidth()));
	} else lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    lp.gravity = Gravity.CENTER_HORIZONTAL;
	lp.topMargin=topMargin;
	o.setLayoutParams(lp);
	p.addView(o,insLocation);
	if(debug)Log.d("MyAdx","append adView at "+insLocation);
	
	// A failing load is logged, together with the current nend view, and the view stays in p.
	try{
	switch (currentAd) {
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
		// The bitmap is scaled to fit inside the view, and the margins left over show the white
		// background.
		myadView.setBackgroundColor(Color.WHITE);
		myadView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		myadView.setImageBitmap(myadBitmap);
		break;
	}
	}catch (Exception e){
		Log.w("MyAd:exception",e.toString());
		Log.w("MyAd:exception","nendAdView="+nendAdView);
	}
}




public void setInterval(int sec){
	
}

/**
 * Negative weights are clamped to 0. With all four at 0, totalR is myadR, so only the house ad can
 * be drawn.
 */
public void setRatio(int admobR,int amoR,int nendR,int zalterenR) {
	
	if(admobR<0) admobR=0;
	if(amoR<0) amoR=0;
	if(nendR<0) nendR=0;
	if(zalterenR<0) zalterenR=0;
	
	this.admobR=admobR;
	this.amoR=amoR;
	this.nendR=nendR;
	this.zalterenR=zalterenR;
	totalR=myadR+admobR+amoR+nendR+zalterenR;
	if(debug)Log.d("MyAdx","set ratio ,total="+totalR);
}

@Override
public void didFailToReceiveAdWithError() {
	// The AMO and nend callbacks only log when debug is on and don't change which network set
	// picks.
	if(debug)Log.d("MyAdx","didFailToReceiveAdWithError(amoad)");
}

@Override
public void didReceiveAd() {
	if(debug)Log.d("MyAdx","didReceiveAd(amoad)");
}

@Override
public void didReceiveEmptyAd() {
	if(debug)Log.d("MyAdx","didReceiveEmptyAd(amoad)");
}

@Override
public void onClick(NendAdView nendView) {

}

@Override
public void onFailedToReceiveAd(NendAdView nendView) {
	if(debug)Log.d("MyAdx","onFailedToReceiveAd(nend)");
}

@Override
public void onReceiveAd(NendAdView nendView) {
	if(debug)Log.d("MyAdx","onReceiveAd(nend)");
}
}
