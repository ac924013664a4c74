/*
 * Drives a Mediba MasAdView for one mediation slot. After auid and the view reference are set,
 * getAd creates the view, attaches a MedibaAdListener and calls start. On first receipt the
 * listener posts the view once. On an initial or refresh failure it calls init, which detaches,
 * stops and destroys the view and clears auid, and then triggers rollover. A missing or empty auid
 * rolls over at once, so an adapter whose auid was cleared by a failure needs setAuid again before
 * it can show anything.
 */
package jp.zalteren.admediation.adapters;

import jp.zalteren.admediation.AdMediationView;
import jp.zalteren.admediation.util.AdMediationUtil;

import mediba.ad.sdk.android.openx.MasAdListener;
import mediba.ad.sdk.android.openx.MasAdView;

public class MedibaAdAdapter extends AdMediationAdapter {

	/**
	 * メンバ変数
	 */
	private MasAdView adView = null;
	private MedibaAdListener adListner = null;
	public String auid = null;
	
	/**
	 * コンストラクタ
	 */
	public MedibaAdAdapter() {
		super();
	}

	/**
	 * アダプターが使用できる状態かを判断
	 * @return　boolean MedibaAdライブラリが存在すればtrue 存在しなければfalse
	 * @throws NoClassDefFoundError, Exception
	 */
	public static boolean isEnableAdapter() throws NoClassDefFoundError, Exception {
		// The class literals make the Mediba classes resolve, so an absent library throws
		// NoClassDefFoundError to the caller; otherwise the result is true.
		if (MasAdListener.class != null && MasAdView.class != null) {
			return true;
		}
		return false;
	}

	/**
	 * 破棄用メソッド
	 * superの処理後に自身もしまつするメソッド
	 */
	public void willDestroy() {
		AdMediationUtil.log_start("MedibaAdAdapter:willDestroy()");
		super.willDestroy();
		init();
	}

	/**
	 * 自アダプターのメンバを必要な状態に初期化する処理
	 */
	protected void init() {
		AdMediationUtil.log_start("MedibaAdAdapter:init()");
		// The listener is detached before stop and destroy, so the view being torn down no longer
		// refers to this adapter's listener.
		if (adView != null) { adView.setAdListener(null); }
		if (adView != null) { adView.stop(); adView.destroy(); }
		adView = null;
		auid = null;
	}

	/**
	 * メディエイション情報を用いてAdView(広告)の取得処理
	 * 広告が返ってきたらadReturnedメソッドに、失敗したらadFailedメソッドに状態を伝える
	 */
	@Override
	public void getAd() {
		AdMediationUtil.log_start("MedibaAdAdapter:getAd()");

		// 広告ネットワークが存在しない場合に次の広告を表示するためのメソッドを呼び出す
		if (!isExistAdNetwork()) {
			// init runs even on this path, so a view left from an earlier request is stopped and
			// destroyed before the rollover.
			init();
			AdMediationView adMediationView = adMediationViewReference.get();
			if (adMediationView == null) {
				AdMediationUtil.log_error("adMediationViewReference.get() == null");
				return;
			}
			adMediationView.rollover();
			return;
		}

		isAddedSuperView = false;
		
		adListner = new MedibaAdListener();

		// 親ビューの取得
		AdMediationView adMediationView = adMediationViewReference.get();
		if (adMediationView == null) {
			AdMediationUtil.log_error("adMediationViewReference.get() == null");
			// Returns without rollover and without creating a view; the listener built above is
			// never attached.
			return;
		}

		//　AdViewの生成
		adView = new MasAdView(adMediationView.getContext());
		adView.setAuid(auid);
		adView.setAdListener(adListner);
		// getAd returns right after start, and the outcome is handled only through the listener's
		// callbacks.
		adView.start();
	}

	/**
	 * 広告ネットワークが存在するかどうかを判断 
	 * @return boolean 存在すればtrue　存在しなければfalse
	 */
	public boolean isExistAdNetwork() {
		AdMediationUtil.log_start("MedibaAdAdapter:isExistAdNetwork()");
		if (auid == null || "".equals(auid)) { return false; }

		return true;
	}

	private class MedibaAdListener extends MasAdListener {
		/**
		 * 広告取得に成功したときに呼ばれるメソッド
		 */
		@Override
		public void onReceiveAd() {
			AdMediationUtil.log_start("onReceiveAd");

			adReturned(MedibaAdAdapter.this.adView);		
		}
		
		/**
		 * 広告取得に失敗したときに呼ばれるメソッド
		 */
		@Override
		public void onFailedToReceiveAd() {
			AdMediationUtil.log_start(" onFailedToReceiveAd ");
			
			adFailed(MedibaAdAdapter.this.adView);		
		}
		
		/**
		 * バナーの更新に成功したときに呼ばれるメソッド
		 */
		@Override
		public void onReceiveRefreshedAd() {
			// A successful refresh needs no action because the view is already in place.
			AdMediationUtil.log_start(" onReceiveRefreshedAd ");
		}
		
		/**
		 * バナーの更新に失敗したときに呼ばれるメソッド
		 */
		@Override
		public void onFailedToReceiveRefreshedAd() {
			AdMediationUtil.log_start(" o onFailedToReceiveRefreshedAd ");
			
			// A failed refresh is handled like a failed first load: the view on screen is
			// destroyed and the mediation view rolls over.
			adFailed(MedibaAdAdapter.this.adView);				
		}
		
		/**
		 * 広告取得に失敗したときに呼ばれるメソッド
		 * 独自処理である
		 * @param adView
		 */
		private void adFailed(MasAdView adView) {
			AdMediationUtil.log_start("MedibaAdAdapter:adFailed()");
			MedibaAdAdapter.this.init();
			AdMediationView adMediationView = adMediationViewReference.get();
			if (adMediationView == null) {
				AdMediationUtil.log_error("adMediationViewReference.get() == null");
				return;
			}
			adMediationView.rollover();
		}

		/**
		 * 広告取得に成功したときに呼ばれるメソッド
		 * 独自処理である
		 * @param adView
		 */
		private void adReturned(MasAdView adView) {
			AdMediationUtil.log_start("MedibaAdAdapter:adReturned()");
			// The guard keeps the same view from being posted again when onReceiveAd fires more
			// than once for one getAd.
			if (isAddedSuperView) { return; }  // SuperViewに既に登録してある場合は登録しない
			
			AdMediationView adMediationView = adMediationViewReference.get();
			if (adMediationView == null) {
				AdMediationUtil.log_error("adMediationViewReference.get() == null");
				return;
			}
			
			// 広告をSuprerViewに登録
			adMediationView.handler.post(new AdMediationView.ViewAdRunnable(adMediationView, adView));
			isAddedSuperView = true;
		}
	}
	
	/**
	 * AUIDの取得
	 * @return auid
	 */
	public String getAuid() { return auid; }
	/**
	 * AUIDの設定
	 * @param auid
	 */
	public void setAuid(String auid) {
		this.auid = auid;
	}
	
}
