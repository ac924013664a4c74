/*
 * Mediates one AMoAd banner request. The mediation layer sets sid, optionally interval, and the
 * view reference, then calls getAd, which builds an AMoAdView, attaches an AMoAdCallback and asks
 * for a fresh ad. The callback sends success to adReturned, which posts the view to the mediation
 * view's handler once. It sends empty or failed responses to adFailed, which clears state through
 * init and calls rollover on the mediation view. Because init also clears sid and interval, a
 * failed or destroyed adapter must be given its sid again before getAd can request anything.
 */
package jp.zalteren.admediation.adapters;

import android.view.ViewGroup;

import jp.zalteren.admediation.AdMediationView;
import jp.zalteren.admediation.util.AdMediationUtil;
import jp.co.cyberagent.AMoAdView;
import jp.co.cyberagent.AdCallback;

public class AMoAdAdapter extends AdMediationAdapter {

	/**
	 * メンバ変数
	 */
	private AMoAdView adView;
	public String sid;
	public int interval;
	
	/**
	 * コンストラクタ
	 */
	public AMoAdAdapter() {
		super();
	}
	
	/**
	 * アダプターが使用できる状態かを判断
	 * @return　boolean AMoAdライブラリが存在すればtrue 存在しなければfalse
	 * @throws NoClassDefFoundError, Exception
	 */
	public static boolean isEnableAdapter() throws NoClassDefFoundError, Exception {
		// Evaluating the class literals makes the AMoAd classes resolve, so a missing library
		// reaches the caller as NoClassDefFoundError rather than as false; when both resolve the
		// result is true.
		if (AMoAdView.class != null && AdCallback.class != null) {
			return true;
		}
		return false;
	}

	/**
	 * 破棄用メソッド
	 * superの処理後に自身もしまつするメソッド
	 */
	@Override
	public void willDestroy() {
		AdMediationUtil.log_start("AMoAdAdapter:willDestroy()");
		super.willDestroy();
		init();
	}
	
	/**
	 * 自アダプターのメンバを必要な状態に初期化する処理
	 */
	@Override
	protected void init() {
		AdMediationUtil.log_start("AMoAdAdapter:init()");
		if (adView != null) {
			// The callback is cleared before the reference is dropped, so the old view no longer
			// points at this adapter's AMoAdCallback.
			adView.setCallback(null);
		}
		adView = null;

		interval = 0;
		sid = null;
	}

	/**
	 * 広告ネットワークが存在するかどうかを判断 
	 * @return boolean 存在すればtrue　存在しなければfalse
	 */
	@Override
	public boolean isExistAdNetwork() {
		AdMediationUtil.log_start("AMoAdAdapter:isExistAdNetwork()");
		if (sid == null || "".equals(sid)) { return false; }
		
		return true;
	}

	/**
	 * メディエイション情報を用いてAdView(広告)の取得処理
	 * 広告が返ってきたらadReturnedメソッドに、失敗したらadFailedメソッドに状態を伝える
	 */
	@Override
	public void getAd() {
		AdMediationUtil.log_start("AMoAdAdapter:getAd()");
		
		// 広告ネットワークが存在しない場合に次の広告を表示するためのメソッドを呼び出す
		if (!isExistAdNetwork()) {
			// adFailed never reads its argument, so null is enough; it resets state and moves the
			// mediation view on to the next network.
			adFailed(null);
			return;
		}
		
		// Reset for each request so that the first success of this request gets posted even if an
		// earlier request already posted a view.
		isAddedSuperView = false;

		// 親ビューの取得
		AdMediationView adMediationView = adMediationViewReference.get();
		if (adMediationView == null) {
			AdMediationUtil.log_error("adMediationViewReference.get() == null");
			// No rollover happens on this path, and adView stays unset, so nothing more is
			// requested until getAd is called again.
			return;
		}

		// AdViewの生成
		adView = new AMoAdView(adMediationView.getContext());
		adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		adView.setCallback(new AMoAdCallback());
		
		adView.setContentSizeIdentifier(0); // 固定
		
		// Zero or negative values are not forwarded, so the view keeps whatever interval it has by
		// default.
		if (interval > 0) { adView.setInterval(interval); }
		adView.setSid(sid);
		
		// AdViewでの広告取得の開始
		adView.requestFreshAd();
		AdMediationUtil.log_end("AMoAdAdapter:getAd()");
	}

	/**
	 * SIDの取得
	 * @return
	 */
	public String getSid() { return sid; }
	/**
	 * SIDの設定
	 * @param
	 */
	public void setSid(String sid) { this.sid = sid; }
	/**
	 * インターバルの取得
	 * @return
	 */
	public int getInterval() { return interval; }
	/**
	 * インターバルの設定
	 * @param
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	/**
	 * AMoAdライブラリの広告取得時のコールバック処理
	 */
	class AMoAdCallback implements AdCallback {

		/**
		 * 広告の取得に成功した場合に呼ばれるメソッド
		 */
		@Override
		public void didReceiveAd() {
			AdMediationUtil.log_start("AMoAdAdapter:didReceiveAd()");		
			// Passes the outer adView field, which is the view getAd created most recently.
			adReturned(adView);
		}

		/**
		 * 広告を取得したはずの広告枠が空の場合に呼ばれるメソッド
		 */
		@Override
		public void didReceiveEmptyAd() {
			AdMediationUtil.log_start("AMoAdAdapter:didReceiveEmptyAd()");
			adFailed(adView);
		}

		/**
		 * 広告の受信に失敗した場合に呼ばれるメソッド
		 */
		@Override
		public void didFailToReceiveAdWithError() {
			AdMediationUtil.log_start("AMoAdAdapter:didFailToReceiveAdWithError()");
			adFailed(adView);
		}
	}

	/**
	 * 広告取得に失敗したときに呼ばれるメソッド
	 * 独自処理である
	 * @param adView
	 */
	private void adFailed(AMoAdView adView) {
		AdMediationUtil.log_start("AMoAdAdapter:adFailed()");
		init();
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
	private void adReturned(ViewGroup adView) {
		AdMediationUtil.log_start("AMoAdAdapter:adReturned()");
		// The flag makes repeated didReceiveAd calls post the view only once per getAd.
		if (isAddedSuperView) { return;}  // SuperViewに既に登録してある場合は登録しない
		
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
