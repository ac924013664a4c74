/*
 * Banner container that tries the enabled ad networks one after another and falls back to repeated
 * ZalteRen requests once every network has been tried. load() builds the ordered id list and
 * rollover() posts a HandleAdRunnable to the handler. handleAd() destroys the adapter from the
 * step before, builds the next adapter from AdMediationManager settings, starts its request and
 * schedules a TimeoutCheckRunnable on the scheduler thread. A timeout that finds the same adapter
 * still current and not shown calls rollover() again, while ads reach the screen through
 * pushSubView(). stop() posts stopAd(), which clears the views and resets all rollover state
 * through init(); refresh() does the same and loads again a second later.
 */
package jp.zalteren.admediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jp.zalteren.admediation.adapters.AMoAdAdapter;
import jp.zalteren.admediation.adapters.ZalteRenAdapter;
import jp.zalteren.admediation.adapters.AdMediationAdapter;
import jp.zalteren.admediation.adapters.AdMobAdapter;
import jp.zalteren.admediation.adapters.MedibaAdAdapter;
import jp.zalteren.admediation.util.AdMediationUtil;

/**
 * <p>
 * ZalteRen-AdMediationSDK の、バナー広告を表示するためのクラス。このクラスの配置されたViewに自動で広告が表示されます。<br>
 * このViewの上には何も乗らないように、重なりがないようにしてください。
 * </p>
 */

public class AdMediationView extends RelativeLayout{
	
	/**
	 * Receives onReceiveAd() from pushSubView(); it may stay null, and pushSubView() checks for
	 * that before calling it.
	 */
	public AdMediationCallback callback;
	/**
	 * Bound to the looper of the thread that built the view; rollover() and stop() post to it, so
	 * handleAd() and stopAd() run one at a time on that thread. Null in edit mode.
	 */
	public final Handler handler;
	public final ScheduledExecutorService scheduler;
	/**
	 * Handed to each adapter when handleAd() creates it, so setActivity() affects only adapters
	 * created after the call.
	 */
	private WeakReference<Activity> activityReference;
	/**
	 * Points at this view itself; adapters receive this weak reference rather than the view.
	 */
	private WeakReference<AdMediationView> superViewReference;
	/**
	 * The adapter that was current before the last handleAd(); it is kept one more step and
	 * destroyed at the start of the next handleAd() or in init().
	 */
	private AdMediationAdapter previousAdapter;
	private AdMediationAdapter currentAdapter;
	/**
	 * Index into enableAdNetworkAdapterIds of the adapter last started; -1 means none yet, and
	 * handleAd() increments it before use, so the first request uses index 0.
	 */
	private int currentAdNetworkPos = -1;
	/**
	 * Ordered rollover list built by load(); null means not loaded, which lets load() run and
	 * makes handleAd() treat the list as used up.
	 */
	private ArrayList<Integer> enableAdNetworkAdapterIds;
	/**
	 * Once set, it stays true until init() clears it, and while it is true every rollover requests
	 * ZalteRen again.
	 */
	private boolean allAdNetworkFailed = false;
	
	/**
	 * コンストラクタ。コンテキストの設定を行います。
	 * @category コンストラクタ
	 * @param context このXMLViewがattachされるコンテキスト
	 * @param attrs タグで設定された属性が含まれるAttributeSet。
	 */
    public AdMediationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            // In the layout editor, show a placeholder instead of loading ads.
            setBackgroundColor(Color.BLACK);
            TextView textView = new TextView(context, attrs);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(20);
            textView.setTextColor(Color.WHITE);
            textView.setText(AdMediationView.class.getSimpleName());
            addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            handler = null;
            scheduler = null;
            return;
        }
        
        superViewReference = new WeakReference<AdMediationView>(this);
        handler = new Handler();
        // One thread that only runs timeout checks; they call rollover(), which posts back to
        // handler. It ends a second after the last pending check and starts again with the next.
        ScheduledThreadPoolExecutor timeoutScheduler = new ScheduledThreadPoolExecutor(1);
        timeoutScheduler.setKeepAliveTime(1, TimeUnit.SECONDS);
        timeoutScheduler.allowCoreThreadTimeOut(true);
        scheduler = timeoutScheduler;
        // Both adapters are still null here, so init() only sets the list to null, the position to
        // -1 and the failure flag to false, which lets the first load() run.
        init();
    }

	/**
	 * Called when a view should measure itself to fit its content.
	 * @params widthMeasureSpec
	 * @params heightMeasureSpec
	 * @see android.view.View#onMeasure(int, int)
	 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * 初期化します。
     */
    private void init(){
    	// Destroys the previous adapter before the current one, then clears every piece of
    	// rollover state so the next load() starts again from the first network.
    	if(previousAdapter != null){
    		previousAdapter.willDestroy();
    		previousAdapter = null;
    	}
    	if(currentAdapter != null){
    		currentAdapter.willDestroy();
    		currentAdapter = null;
    	}
    	
    	currentAdNetworkPos = -1;
    	enableAdNetworkAdapterIds = null;
    	this.setAllAdNetworkFailed(false);
    }
    
    /**
     * 実際に広告のロードを開始します。
     * @category public
     */
    public void load(){
    	AdMediationUtil.log_start("AdMediationView:load()");
    	// A non-null list means load() already ran since the last init(), so repeated calls do
    	// nothing until stop() or refresh() clears it.
    	if(enableAdNetworkAdapterIds != null){
    		return;
    	}
    	
    	enableAdNetworkAdapterIds = new ArrayList<Integer>();
    	
    	AdMediationUtil.log("isConnected = "+AdMediationUtil.isConnected(this.getContext()));
    	
    	// List order is rollover order: ZalteRen, AdMob, MedibaAd, AMoAd.
    	if(AdMediationUtil.isConnected(this.getContext())){
    		// Each availability check catches errors such as NoClassDefFoundError, so a network
    		// whose classes cannot load is left out of the list instead of ending load() with an
    		// error.
    		try {
    			if(ZalteRenAdapter.isEnableAdapter()){
    				enableAdNetworkAdapterIds.add(AdMediationConstants.ADAPTER_ID_ZALTEREN);
    			}
    		} catch (NoClassDefFoundError e) {
    			AdMediationUtil.log_error(e.toString());
    		} catch (Exception e) {
    			AdMediationUtil.log_error(e.toString());
    		}
    		// ZalteRen is required while online, and without it nothing loads. stop() is only
    		// posted, so the list stays non-null until it runs.
    		if(!enableAdNetworkAdapterIds.contains(AdMediationConstants.ADAPTER_ID_ZALTEREN)){
    			stop();
    			return;
    		}
    		
    		try {
    			if(AdMobAdapter.isEnableAdapter()){
    				enableAdNetworkAdapterIds.add(AdMediationConstants.ADAPTER_ID_ADMOB);
    			}
    		} catch (Throwable t) {
    			AdMediationUtil.log_error(t.toString());
    		}
    		
    		try {
    			if(MedibaAdAdapter.isEnableAdapter()){
    				enableAdNetworkAdapterIds.add(AdMediationConstants.ADAPTER_ID_MEDIBAAD);
    			}
    		} catch (Throwable t) {
    			AdMediationUtil.log_error(t.toString());
    		}
    		
    		try {
    			if(AMoAdAdapter.isEnableAdapter()){
    				enableAdNetworkAdapterIds.add(AdMediationConstants.ADAPTER_ID_AMOAD);
    			}
    		} catch (Throwable t) {
    			AdMediationUtil.log_error(t.toString());
    		}
    	}else{
    		// Offline, the flag is set first so handleAd() goes straight to the ZalteRen fallback
    		// with no timeout; the list entry is not used to pick an adapter while the flag is
    		// set, but enableAdNetworkNames() reports it.
    		setAllAdNetworkFailed(true);
    		enableAdNetworkAdapterIds.add(AdMediationConstants.ADAPTER_ID_ZALTEREN);
    	}
    	
    	// Posts the first handleAd(); with a list such as [ZalteRen, AdMob] the position moves
    	// from -1 to 0 and ZalteRen is requested first.
    	rollover();
    }
    
    /**
     * 広告のViewをAdMediationViewにpushするクラス。
     */
    public static class ViewAdRunnable implements Runnable {
    	
    	/**
    	 * Weak so a queued runnable does not keep a discarded view alive; if the view has been
    	 * collected, run() drops nextView without showing it.
    	 */
    	private WeakReference<AdMediationView> adMediationViewReference;
    	private ViewGroup nextView;
    	
    	public ViewAdRunnable(AdMediationView adMediationView, ViewGroup nextView){
    		AdMediationUtil.log_start("AdMediationView:ViewAdRunnable:ViewAdRunnable()");
    		adMediationViewReference = new WeakReference<AdMediationView>(adMediationView);
    		this.nextView = nextView;
    	}
		
		@Override
		public void run() {
			AdMediationUtil.log_start("AdMediationView:ViewAdRunnable:run()");
			AdMediationView adMediationView = adMediationViewReference.get();
			if(adMediationView == null){
				AdMediationUtil.log_error("adMediationViewReference.get() == null");
				return;
			}
			adMediationView.pushSubView(nextView);
		}
    }
    
    /**
     * このViewのサブビューをpushします。
     * @category public
     * @see ViewAdRunnable#run()
     */
    public void pushSubView(ViewGroup view){
    	AdMediationUtil.log_start("AdMediationView:pushSubView()");
    	
    	// superView is this view itself, so the incoming ad replaces whatever the banner was
    	// showing.
    	RelativeLayout superView = superViewReference.get();
    	if(superView == null){
    		AdMediationUtil.log_error("superViewReference.get() == null");
    		return;
    	}
    	
    	// Remove all views in superView
    	AdMediationUtil.log("AdMediationView:pushSubView:superView.removeAllViews()");
    	superView.removeAllViews();
    	
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    			RelativeLayout.LayoutParams.WRAP_CONTENT,
    			RelativeLayout.LayoutParams.WRAP_CONTENT
    		);
		// The ad keeps its own size and is centered inside the banner area.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
    	superView.addView(view, params);
    	
    	AdMediationUtil.log("Added subview: "+view.getClass().getName());
    	
    	// onReceiveAd() fires only after the new view has been added to the layout.
    	if(this.callback != null){
    		this.callback.onReceiveAd();
    	}
    }
    
    /**
     * このViewの広告を停止し、1秒後に広告のロードを再開します。
     */
    public void refresh(){
    	AdMediationUtil.log_start("AdMediationView:refresh()");
    	// stop() only posts, so the reset happens when the handler runs it; the delayed load()
    	// then finds the list null and builds it again.
    	stop();
    	// A new Handler bound to the calling thread, so refresh() must be called on a thread with
    	// a Looper, and the delayed load() runs on that thread.
    	Handler handler = new Handler();
    	handler.postDelayed(new Runnable(){
    		@Override
    		public void run() {
    			load();
    		}
    	}, 1000 * 1);
    }
    
    /**
     * 次のアドネットワークへロールオーバーします。<br>
     * handlerを使用しています。UIスレッドで実行するため。
     */
    public void rollover(){
    	AdMediationUtil.log_start("AdMediationView:rollover()");
    	// Posting instead of calling handleAd() directly lets the timeout thread and handleAd()
    	// itself request a rollover without running adapter code off the handler thread or
    	// re-entering handleAd().
    	handler.post(new HandleAdRunnable(this));
    }
    
    /**
     * このViewの広告を停止します。<br>
     * handlerを使用しています。UIスレッドで実行するため。
     */
    public void stop(){
    	AdMediationUtil.log_start("AdMediationView:stop()");
    	// Nothing is cleared until StopAdRunnable runs; a rollover already queued on the same
    	// handler runs before it.
    	handler.post(new StopAdRunnable(this));
    }
    
    /**
     * 広告をハンドルするクラス。UIスレッドで実行するために。
     */
    private static class HandleAdRunnable implements Runnable {
    	
    	private WeakReference<AdMediationView> adMediationViewReference;
    	
    	public HandleAdRunnable(AdMediationView adMediationView){
    		adMediationViewReference = new WeakReference<AdMediationView>(adMediationView);
    	}
		
		@Override
		public void run() {
			// If the view has been collected, the posted rollover is dropped.
			AdMediationView adMediationView = adMediationViewReference.get();
			if(adMediationView == null){
				AdMediationUtil.log_error("adMediationViewReference.get() == null");
				return;
			}
			adMediationView.handleAd();
		}
    }
    
    /**
     * 実際に広告をロールオーバーするメソッド。
     */
	public void handleAd() {
		AdMediationUtil.log_start("AdMediationView:handleAd()");
		AdMediationUtil.log("currentAdNetworkPos = "+currentAdNetworkPos);
		if (enableAdNetworkAdapterIds != null) {
			AdMediationUtil.log("enableAdNetworkAdapterIds = "+ enableAdNetworkAdapterIds.toString());
		}
		if (enableAdNetworkNames() != null) {
			AdMediationUtil.log("enableAdNetworkNames = "+ enableAdNetworkNames().toString());
		}
		
		// Clears the banner before any new adapter starts, so it stays empty until the next ad is
		// pushed.
		RelativeLayout superView = superViewReference.get();
		if(superView == null){
			AdMediationUtil.log_error("superViewReference.get() == null");
			return;
		}
		superView.removeAllViews();

		// Adapters are destroyed one step late: the one that just failed or timed out moves to
		// previousAdapter and is destroyed on the next handleAd() or in init().
		if (previousAdapter != null) {
			previousAdapter.willDestroy();
			previousAdapter = null;
		}
		previousAdapter = currentAdapter;

		currentAdapter = null;

		// 全てのアドネットワークが失敗した場合は
		// AdLantisで広告の取得を続ける
		if (isAllAdNetworkFailed()) {
			// Fallback mode builds a fresh ZalteRen adapter with setNotAllowFailed(true) on every
			// rollover and schedules no timeout for it.
			ZalteRenAdapter zalteRenAdapter = new ZalteRenAdapter();
			zalteRenAdapter
					.setPublisherId(AdMediationManager.zalteRenPublisherId);
			zalteRenAdapter.setNotAllowFailed(true);
			currentAdapter = zalteRenAdapter;
			currentAdapter.setAdMediationViewReference(superViewReference);
			currentAdapter.setActivityReference(activityReference);
			currentAdapter.getAd();
		} else {
			// With the list [ZalteRen, AdMob, MedibaAd], positions 0, 1 and 2 request each network
			// in turn and position 3 falls past the end.
			currentAdNetworkPos++;
			// 全てのアドネットワークに要求しても配信されなかった場合
			if (enableAdNetworkAdapterIds == null
					|| currentAdNetworkPos >= enableAdNetworkAdapterIds.size()) {
				// Marks the list used up and posts one more rollover, which the next handleAd()
				// turns into the ZalteRen fallback; the position is left past the end until
				// init().
				setAllAdNetworkFailed(true);
				rollover();
			} else {
				// 広告呼び出し開始
				int adapterId = enableAdNetworkAdapterIds
						.get(currentAdNetworkPos);
				AdMediationUtil.log("adapterId = " + adapterId);

				// Each adapter is built from the AdMediationManager static fields as they are at
				// this moment; the targeting fields go only to AdMob.
				if (adapterId == AdMediationConstants.ADAPTER_ID_ADMOB) {
					AdMobAdapter adMobAdapter = new AdMobAdapter();
					adMobAdapter.setAdUnitId(AdMediationManager.adMobAdUnitId);
					adMobAdapter
							.setTestDevices(AdMediationManager.adMobTestDevices);
					adMobAdapter.setBirthday(AdMediationManager.targetBirthday);
					adMobAdapter.setGender(AdMediationManager.targetGender);
					adMobAdapter.setLocation(AdMediationManager.targetLocation);
					adMobAdapter.setKeywords(AdMediationManager.targetKeywords);
					currentAdapter = adMobAdapter;
				}
				if (adapterId == AdMediationConstants.ADAPTER_ID_AMOAD) {
					AMoAdAdapter aMoAdAdapter = new AMoAdAdapter();
					aMoAdAdapter.setSid(AdMediationManager.aMoAdSid);
					aMoAdAdapter.setInterval(AdMediationManager.aMoAdInterval);
					currentAdapter = aMoAdAdapter;
				}
				if (adapterId == AdMediationConstants.ADAPTER_ID_MEDIBAAD) {
					MedibaAdAdapter medibaAdAdapter = new MedibaAdAdapter();
					medibaAdAdapter.setAuid(AdMediationManager.medibaAdAuid);
					currentAdapter = medibaAdAdapter;
				}
				if (adapterId == AdMediationConstants.ADAPTER_ID_ZALTEREN) {
					ZalteRenAdapter zalteRenAdapter = new ZalteRenAdapter();
					zalteRenAdapter
							.setPublisherId(AdMediationManager.zalteRenPublisherId);
					currentAdapter = zalteRenAdapter;
				}

				// The adapter receives this view and the activity as weak references, set before
				// getAd() starts the request.
				currentAdapter.setAdMediationViewReference(superViewReference);
				currentAdapter.setActivityReference(activityReference);
				currentAdapter.getAd();

				// The check holds this exact adapter, so if a later rollover has replaced it
				// before timeoutSeconds pass, the check finds another adapter current and does
				// nothing.
				scheduler.schedule(new TimeoutCheckRunnable(this,
						currentAdapter), AdMediationManager.timeoutSeconds,
						TimeUnit.SECONDS);
			}
		}
	}
	
	/**
	 * 広告をストップするクラス。UIスレッドで実行するために。
	 */
	private static class StopAdRunnable implements Runnable {
		
		private WeakReference<AdMediationView> adMediationViewReference;
    	
    	public StopAdRunnable(AdMediationView adMediationView){
    		adMediationViewReference = new WeakReference<AdMediationView>(adMediationView);
    	}
		
		@Override
		public void run() {
			AdMediationView adMediationView = adMediationViewReference.get();
			if(adMediationView == null){
				AdMediationUtil.log_error("adMediationViewReference.get() == null");
				return;
			}
			adMediationView.stopAd();
		}
    }
	
	/**
	 * 実際に広告を停止します。
	 */
	public void stopAd() {
		AdMediationUtil.log_start("AdMediationView:stopAd()");
		RelativeLayout superView = superViewReference.get();
		if(superView == null){
			AdMediationUtil.log_error("superViewReference.get() == null");
			return;
		}
		AdMediationUtil.log("AdMediationView:stopAd():superView.removeAllViews()");
		// Views are removed before init() destroys the adapters, leaving an empty banner and a
		// null list, so the next load() starts over.
		superView.removeAllViews();
		init();
	}
	
	/**
	 * タイムアウトした広告をチェックし、タイムアウトしていたら、次の広告を呼び出すクラス。
	 */
	private static class TimeoutCheckRunnable implements Runnable {
		
		private WeakReference<AdMediationView> adMediationViewReference;
		/**
		 * Weak so a pending check does not keep an adapter alive after handleAd() or init() has
		 * let go of it; a collected adapter can no longer be current, so the check just ends.
		 */
		private WeakReference<AdMediationAdapter> checkAdapterReference;
		
		public TimeoutCheckRunnable(AdMediationView adMediationView, AdMediationAdapter adapter){
			adMediationViewReference = new WeakReference<AdMediationView>(adMediationView);
			checkAdapterReference = new WeakReference<AdMediationAdapter>(adapter);
		}
		
		@Override
		public void run() {
			AdMediationUtil.log_start("TimeoutCheckRunnable:run()");
			
			AdMediationView adMediationView = adMediationViewReference.get();
			if(adMediationView == null){
				AdMediationUtil.log_error("adMediationViewReference.get() == null");
				return;
			}
			
			AdMediationAdapter checkAdapter = checkAdapterReference.get();
			if(checkAdapter == null){
				AdMediationUtil.log("TimeoutCheckRunnable: checkAdapter == null");
				return;
			}
			
			// Read on the scheduler thread; each check below ends the task without a rollover.
			AdMediationAdapter currentAdapter = adMediationView.currentAdapter;
			if (currentAdapter == null) {
				AdMediationUtil.log("TimeoutCheckRunnable: currentAdapter == null");
				return;
			}
			
			// A check scheduled for AdMob that fires after a rollover to MedibaAd finds a
			// different current adapter and returns here.
			if (currentAdapter != checkAdapter) {
				AdMediationUtil.log("TimeoutCheckRunnable: currentAdapter != checkAdapter");
				return;
			}
			
			// An adapter that has already put its view on screen is not timed out.
			if (checkAdapter.isAddedSuperView) {
				AdMediationUtil.log("TimeoutCheckRunnable: checkAdapter.isAddedSuperView == true");
				return;
			}
			
			// The ZalteRen fallback is never timed out.
			if (adMediationView.isAllAdNetworkFailed()) {
				AdMediationUtil.log("TimeoutCheckRunnable: adMediationView.isAllAdNetworkFailed() == true");
				return;
			}
			
			AdMediationUtil.log("TimeoutCheckRunnable: checkAdapter is timeout: "+ checkAdapter.getClass().getName());
			// Posts to the handler, so the switch to the next network happens on the view's
			// thread, not on the scheduler thread.
			adMediationView.rollover();
			
			AdMediationUtil.log_end("TimeoutCheckRunnable:run()");
		}
	}
	
	/**
	 * このアプリで有効化されている、アドネットワークのリストを取得します。<br>
	 * 例えば、AdLantisだけが有効化されている場合、[ZalteRen]のArrayListを返します。<br>
	 * 何も有効化されていない場合、空のArrayListを返します。
	 * @category public
	 * @return ArrayList<String> 有効化されてるアドネットワークの名前を含んだ、ソート済みのリスト
	 */
	public ArrayList<String> enableAdNetworkNames(){
		ArrayList<String> adnetworkNames = new ArrayList<String>();
		// Null before load() or after stopAd(), which yields an empty list.
		if(enableAdNetworkAdapterIds == null){
			return adnetworkNames;
		}
		// An id matching none of the four known values adds no name.
		for(int adapterId : enableAdNetworkAdapterIds){
			if(adapterId == AdMediationConstants.ADAPTER_ID_AMOAD){
				adnetworkNames.add("AMoAd");
			}
			if(adapterId == AdMediationConstants.ADAPTER_ID_ZALTEREN){
				adnetworkNames.add("ZalteRen");
			}
			if(adapterId == AdMediationConstants.ADAPTER_ID_ADMOB){
				adnetworkNames.add("AdMob");
			}
			if(adapterId == AdMediationConstants.ADAPTER_ID_MEDIBAAD){
				adnetworkNames.add("MedibaAd");
			}
		}
		// Sorted in String order, not rollover order, and uppercase sorts before lowercase: all
		// four give [AMoAd, AdMob, MedibaAd, ZalteRen].
		Collections.sort(adnetworkNames);
		return adnetworkNames;
	}

	/**
	 * Get associated {@link AdMediationCallback}.
	 * 
	 * @return The callback.
	 */
	public AdMediationCallback getCallback() {
		return callback;
	}

	/**
	 * Set the callback listener.
	 * 
	 * @param callback
	 *            The callback to set.
	 */
	public void setCallback(AdMediationCallback callback) {
		this.callback = callback;
	}

	/**
	 * Set the activity reference
	 * 
	 * @param activity
	 *            the activity to set
	 */
	public void setActivity(Activity activity) {
		// Null clears the reference so adapters created later get null; adapters created earlier
		// keep the reference they were given.
		if (activity == null) {
			this.activityReference = null;
		} else {
			this.activityReference = new WeakReference<Activity>(activity);
		}
	}

	/**
	 * Logged on every read; it is read on both the handler thread and the scheduler thread.
	 */
	private boolean isAllAdNetworkFailed() {
		AdMediationUtil.log_start("AdMediationView:isAllAdNetwork() return "
				+ this.allAdNetworkFailed);
		return allAdNetworkFailed;
	}

	/**
	 * Written by load(), handleAd() and init().
	 */
	private void setAllAdNetworkFailed(boolean allAdNetworkFailed) {
		AdMediationUtil.log_start("AdMediationView:setAllAdNetworkFailed("
				+ allAdNetworkFailed + ")");
		this.allAdNetworkFailed = allAdNetworkFailed;
	}
}
