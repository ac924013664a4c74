/*
 * Shows one banner at a time, drawn at random by weight from AdMob, AMoAd, nend, the Zalteren
 * mediation view or a house ad image, and inserts it into a caller-supplied ViewGroup. The
 * constructor builds a view only for each network whose ID is non-null and non-empty, and it
 * always builds the house ad view. setRatio stores the weights. Each set() call removes the view
 * recorded in currentAd, draws a new network, inserts that view and starts its load. Without
 * setRatio, totalR and myadR are both 1, so every draw picks the house ad.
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
	 * Gates this class's own logs; the Zalteren callbacks check InitCom.debug instead.
	 */
	static public boolean debug=false;	//デバッグログ～

	//アドモブ共通
	public int currentAd=0;//今使っている広告社
	public AdView admobView;//アドモブビュー
	public AMoAdView aMoAdView;//AMoAd
	public NendAdView nendAdView;//Nend
	public AdMediationView zalterenView;
	public ImageView myadView;//マイ広告ビュー
	public Bitmap myadBitmap;	//マイ広告画像
	public static String myUrl;	//マイ広告の張り付け先
	//各広告社の比率(と、その合計値)
	public int totalR=1;//合計比率
	public int admobR=0;//アドモブの比率
	public int amoR=0;//AMoの比率
	public int nendR=0;
	public int zalterenR=0;
	/**
	 * Static, so it is shared by all instances, and setRatio never changes it; only the other four
	 * weights are per instance.
	 */
	public static int myadR=1;//マイ広告の比率
	//定数
	static final int ADMOB	=1;//アドモブ
	static final int AMO	=2;//AMoAd
	static final int NEND	=3;//nend
	static final int ZALTEREN=4;
	static final int MYAD	=99;//マイ広告
	    
	public MyAdx(Activity ac,String admobID,String SID,String apiKey,int spotID,String zalterenID){
		MyAdxSub(ac,admobID,SID,apiKey,spotID,zalterenID);
	}

	/**
	 * A network whose ID is missing keeps a null view field, so if the draw lands on it, set()
	 * shows nothing.
	 */
	void MyAdxSub(Activity ac,String admobID,String SID,String apiKey,int spotID,String zalterenID){
		//アドモブ用
		if(admobID!=null&&!admobID.equals(""))admobView=new AdView(ac, AdSize.BANNER, admobID);//アドモブ用
	    //AMoAd用初期化
	    if(SID!=null&&!SID.equals("")){
			aMoAdView=new AMoAdView(ac); 
			aMoAdView.setSid(SID);
			aMoAdView.setCallback(this);
			aMoAdView.setRotationAnimation(1);
			aMoAdView.setClickAanimation(true);    	       	
	    }
	    //nend用初期化
	    if(apiKey!=null&&!apiKey.equals("")){
	    	nendAdView = new NendAdView(ac,spotID,apiKey);	    
	    	nendAdView.setListener(this);
	    }
	    if(zalterenID!=null&&(!zalterenID.equals(""))){
	    	zalterenView=new AdMediationView(ac,null);
	    	zalterenView.setActivity(ac);
	    	// The publisher ID goes into a static field, so the last instance built with a
	    	// Zalteren ID sets it for the whole process.
	    	AdMediationManager.zalteRenPublisherId=zalterenID;
	    	zalterenView.setCallback(new AdMediationCallback(){
	    		public void onReceiveAd(){
	    			if(InitCom.debug)Log.d("MyAdx","onReceiveAd(Zalteren)");
	    		}
	    		public void onPresentScreen(){
	    			if(InitCom.debug)Log.d("MyAdx","onPresentScreen(Zalteren)");
	    		}
	    		public void onLeaveApplication(){
	    			if(InitCom.debug)Log.d("MyAdx","onLeaveApplication(Zalteren)");
	    		}
	    		public void onDismissScreen(){
	    			if(InitCom.debug)Log.d("MyAdx","onDismissScreen(Zalteren)");
	    		}
	    	});

	    }
		    
		myadView=new ImageView(ac);
		//マイ広告画像読み込み
		Bitmap bmp=BitmapFactory.decodeFile(InitCom.baseDir+"/adimage.dat");
		if(bmp!=null){
			myadBitmap=Bitmap.createBitmap(bmp);
		}else{
			myadBitmap=null;
		}
		// myUrl is read only at click time, so it may be assigned after construction.
		if( myadBitmap!=null){
			myadView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WebUtil.link(myUrl,InitCom.context);    //マイ広告のリンクを開く
			}});
		}   	
	}
	/**
	 * A null parent returns before currentAd changes, so the previously shown ad stays recorded.
	 */
	public void set(ViewGroup p,int pos,int topMargin){
		if(debug)Log.d("MyAdx","Set Start");
		if(p==null){
			Log.w("MyAdx","p==null");
			return;
		}
		//表示されていたらはずす
   		View oldChild=null;
    	if(debug)Log.d("MyAdx","old ad="+currentAd);
		switch(currentAd){
			case ADMOB:oldChild=admobView;break;
			case AMO:oldChild=aMoAdView;break;
			case NEND:oldChild=nendAdView;break;
			case MYAD:oldChild=myadView;break;
			case ZALTEREN:oldChild=zalterenView;break;
		}
		//すでに表示されているビューがあれば消す
		if(oldChild!=null){
			// The old view is detached from whatever parent holds it, which need not be p, so a
			// view is never added twice.
			ViewGroup parent=(ViewGroup)(oldChild.getParent());
			if(parent!=null){
				parent.removeView(oldChild);
			}
		}
		//広告社の抽選
		if(totalR>0){
			// Weighted draw over consecutive ranges in the order my ad, AdMob, AMoAd, nend,
			// Zalteren. Example: myadR=1, setRatio(2,3,0,4) gives total 10, so x<1 is my ad, 1–3
			// AdMob, 3–6 AMoAd, nend never, and 6–10 Zalteren.
			double x=Math.random()*totalR;
			if(debug)Log.d("MyAdx","Total="+totalR+",RandVal="+x);
			if(x<myadR){
				currentAd=MYAD;
			}else if(x<(myadR+admobR)){
				currentAd=ADMOB;								
			}else if(x<(myadR+admobR+amoR)){
				currentAd=AMO;	
			}else if(x<(myadR+admobR+amoR+nendR)){
				currentAd=NEND;	
			}else{
				currentAd=ZALTEREN;	
			}
		}else{
			currentAd=0;//どこも選ばれなかったときは表示しない
		}
		if(debug)Log.d("MyAdx","new ad="+currentAd);
		//ここまでが広告社抽選
		View ch=null;
		switch(currentAd){
			case ADMOB:ch=admobView;break;
			case AMO:ch=aMoAdView;break;
			case NEND:ch=nendAdView;break;
			case MYAD:ch=myadView;break;
			case ZALTEREN:ch=zalterenView;break;
		}
		// currentAd keeps the drawn value even when nothing is added; the next call then finds no
		// parent to remove from.
		if(ch==null){
			if(debug)Log.d("MyAdx","ch==null");
			return;
		}
		// pos equal to the child count is valid and appends; any larger or negative value is also
		// turned into an append.
		if(pos>p.getChildCount()||(pos<0)){	//位置指定がおかしいときは
			pos=p.getChildCount();				//末尾に追加
		} 
		//ビュー、マージン設定
		LinearLayout.LayoutParams params;
		if(ch==myadView){
			if(myadBitmap==null){
				if(debug)Log.d("MyAdx","myad bitmap==null");
				return;
			}
			// Example: screen width 1080 and a 600x300 bitmap give 972 by 486 (1080*300*0.9/600),
			// which keeps the 2:1 aspect ratio.
			params=new LinearLayout.LayoutParams(
				//画面幅の9割に合わせて縦横比を保つ
				(int)(InitCom.screenWidthPx*0.9f),
				(int)(InitCom.screenWidthPx*myadBitmap.getHeight()*0.9f/myadBitmap.getWidth())				
			);
		}else{
			params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		params.gravity=Gravity.CENTER_HORIZONTAL;
		params.topMargin=topMargin;		

		//nendは表示前にリジュームする
		if(ch==nendAdView)nendAdView.resume();

		ch.setLayoutParams(params);
		p.addView(ch,pos);
		if(debug)Log.d("MyAdx","append adView at "+pos);
			
		//広告切り替え
		try{
			switch(currentAd){
				case ADMOB:admobView.loadAd(new AdRequest());break;
				case NEND:nendAdView.loadAd();break;
				case MYAD:myadView.setBackgroundColor(Color.WHITE);myadView.setScaleType(ImageView.ScaleType.FIT_CENTER);myadView.setImageBitmap(myadBitmap);break;
				case ZALTEREN:zalterenView.load();break;
			}
		}catch(Exception e){
			Log.w("MyAd:exception",e.toString());
			Log.w("MyAd:exception","nendAdView="+nendAdView);
		}
	}
	/**
	 * Same as set with a top margin of 0.
	 */
	public void set(ViewGroup p,int pos){
		set(p,pos,0);
	}

	public void setInterval(int sec){

	}
	/**
	 	比率設定
	*/
	public void setRatio(int ar,int amo,int nend,int zalteren){
		// Negative weights become 0, so the cumulative ranges in set() never shrink. Example:
		// setRatio(-1,2,0,0) gives AdMob 0 and a total of 3 with myadR=1.
		if(ar<0)	ar=0;
		if(amo<0)	amo=0;
		if(nend<0)	nend=0;
		if(zalteren<0)	zalteren=0;
	    admobR=ar;
		amoR=amo;
		nendR=nend;
		zalterenR=zalteren;
		totalR=myadR+admobR+amoR+nendR+zalterenR;
		if(debug)Log.d("MyAdx","set ratio ,total="+totalR);
	}
	@Override
	public void didFailToReceiveAdWithError() {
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
	public void onClick(NendAdView adView) {
	}
	@Override
	public void onFailedToReceiveAd(NendAdView adView) {
		if(debug)Log.d("MyAdx","onFailedToReceiveAd(nend)");
	}
	@Override
	public void onReceiveAd(NendAdView adView) {
		if(debug)Log.d("MyAdx","onReceiveAd(nend)");
	}
}
