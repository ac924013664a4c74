/*
 * Serves ads from a ZalterenView. getAd sizes a LinearLayout to full width and the ad height from
 * ZalterenUtils, puts the view inside it and registers an AdRequestListener. Only one view exists
 * per adapter until init clears it, because getAd returns early while adView is set. On a failed
 * request the listener treats the failure as a receipt when notAllowFailed is set; otherwise it
 * calls init and asks for rollover. An empty publisherId calls stop on the mediation view, and
 * since init clears publisherId, calling getAd after a failure stops it unless the ID is set
 * again.
 */
package jp.zalteren.admediation.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.zalteren.admediation.AdMediationView;
import jp.zalteren.admediation.util.AdMediationUtil;
import jp.zalteren.android.AdRequestListener;
import jp.zalteren.android.AdRequestNotifier;
import jp.zalteren.android.ZalterenView;
import jp.zalteren.android.utils.ZalterenUtils;

/**
 * Adapter that wraps an ZalterenView in its own LinearLayout and posts that parent to the
 * mediation view as soon as the request starts.
 */
public class ZalteRenAdapter extends AdMediationAdapter {
	
	/**
	 * メンバ変数
	 */
	private ZalterenView adView = null;
	private AdRequestListener adRequestListener = null;
	public String publisherId = null;
	public boolean notAllowFailed = false;
	private LinearLayout zalteRenParentView = null;
	private ViewGroup.LayoutParams zalteRenParentViewLayoutParams = null;
	
	/**
	 * コンストラクタ
	 */
	public ZalteRenAdapter() {
		super();
	}

	/**
	 * アダプターが使用できる状態かを判断
	 * @return　boolean AdLantisライブラリが存在すればtrue 存在しなければfalse
	 * @throws NoClassDefFoundError, Exception
	 */
	public static boolean isEnableAdapter() throws NoClassDefFoundError, Exception {
		// The class literals make all four library classes resolve; if any one is missing,
		// NoClassDefFoundError reaches the caller, otherwise the result is true.
		if (AdRequestListener.class != null && AdRequestNotifier.class != null && ZalterenView.class != null && ZalterenUtils.class != null) {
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
		AdMediationUtil.log_start("ZalteRenAdapter:willDestroy()");
		super.willDestroy();
		init();
	}
	
	/**
	 * 自アダプターのメンバを必要な状態に初期化する処理
	 */
	@Override
	protected void init() {
		AdMediationUtil.log_start("ZalteRenAdapter:init()");
		// The listener can only be unregistered while both the listener and the view exist, and it
		// is removed from the old view before both references are dropped.
		if (adRequestListener != null && adView != null) {
			adView.removeRequestListener(adRequestListener);
		}
		adRequestListener = null;
		adView = null;
		zalteRenParentView = null;
		zalteRenParentViewLayoutParams = null;
		// notAllowFailed is not reset here; only the publisher ID has to be set again.
		publisherId = null;
	}

	/**
	 * 広告ネットワークが存在するかどうかを判断 
	 * @return boolean 存在すればtrue　存在しなければfalse
	 */
	@Override
	public boolean isExistAdNetwork() {
		AdMediationUtil.log_start("ZalteRenAdapter:isExistAdNetwork()");
		if (publisherId == null || "".equals(publisherId)) { return false; }
		
		return true;
	}

	/**
	 * メディエイション情報を用いてAdView(広告)の取得処理
	 * 取得結果はAdRequestListenerで処理する
	 */
	@Override
	public void getAd() {
		AdMediationUtil.log_start("ZalteRenAdapter:getAd()");
		
		//　広告ネットワークが存在しない場合は広告表示を停止する
		if (!isExistAdNetwork()) {
			init();
			AdMediationView adMediationView = adMediationViewReference.get();
			if (adMediationView == null) {
				AdMediationUtil.log_error("adMediationViewReference.get() == null");
				return;
			}
			// This adapter calls stop rather than rollover when no publisher ID is configured.
			adMediationView.stop();
			return;
		}
		
		/**
		 * 広告取得処理
		 */
		// 広告の取得は１度だけ行う
		if (adView != null) { return; }
		
		// Reached only when no view exists yet, so the flag starts cleared for this fresh request.
		isAddedSuperView = false;
		
		// 親ビューの取得
		AdMediationView adMediationView = adMediationViewReference.get();
		if (adMediationView == null) {
			AdMediationUtil.log_error("adMediationViewReference.get() == null");
			return;
		}
		
		// バナーの場所を区分するための親ビュー(LinearLayout)を生成
		zalteRenParentView = new LinearLayout(adMediationView.getContext());
		// Full width, with the height ZalterenUtils gives for an ad in this context.
		zalteRenParentViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ZalterenUtils.adHeightPixels(adMediationView.getContext()));
		zalteRenParentView.setLayoutParams(zalteRenParentViewLayoutParams);

		AdMediationUtil.log("zalteRenParentViewLayoutParams = " + zalteRenParentViewLayoutParams.toString());
		AdMediationUtil.log("zalteRenParentViewLayoutParams.width = " + zalteRenParentViewLayoutParams.width);
		AdMediationUtil.log("zalteRenParentViewLayoutParams.height = " + zalteRenParentViewLayoutParams.height);

		// AdViewの生成
		adView = new ZalterenView(adMediationView.getContext());
		// The view shares the parent's LayoutParams object, so it gets the same full width and ad
		// height.
		adView.setLayoutParams(zalteRenParentViewLayoutParams);
		adView.setPublisherID(publisherId);
		
		// AdViewレスポンスに対するコールバック処理
		adRequestListener = new AdRequestListener() {
			@Override
			public void onReceiveAd(AdRequestNotifier notifier) {
				AdMediationUtil.log("onReceiveAd notifier = " + notifier);

				// getAd sets the flag right after posting the parent, so a receipt that arrives
				// after getAd returns here without posting the layout again.
				if (isAddedSuperView) {
					AdMediationUtil.log("isAddedSuperView = true");
					return;
				}

				AdMediationUtil.log("isAddedSuperView = false");

				AdMediationView adMediationView = adMediationViewReference.get();
				if (adMediationView == null) {
					AdMediationUtil.log("adMediationView = null");
					return;
				}
				AdMediationUtil.log("adMediationView != null");

				AdMediationUtil.log("zalteRenParentView = " + zalteRenParentView.toString());
				
				// 広告をSuperViewに登録
				adMediationView.handler.post(new AdMediationView.ViewAdRunnable(adMediationView, zalteRenParentView));

				isAddedSuperView = true;
			}
			@Override
			public void onFailedToReceiveAd(AdRequestNotifier notifier) {
				AdMediationUtil.log("onFailedToReceiveAd notifier = " + notifier);

				// When notAllowFailed is set, a failure takes the receipt path and leaves the
				// posted layout and its ZalterenView in place instead of rolling over.
				if (notAllowFailed) { this.onReceiveAd(notifier); return; }

				// init unregisters this listener from the view and clears publisherId, so a later
				// getAd calls stop instead of making a new request.
				init();
				AdMediationView adMediationView = adMediationViewReference.get();
				if (adMediationView == null) {
					AdMediationUtil.log_error("adMediationViewReference.get() == null");
					return;
				}
				adMediationView.rollover();
			}
		};

		// RequestListenerの登録
		adView.addRequestListener(adRequestListener);

		// The view is added to its parent before the parent is posted, so the posted layout
		// already contains it.
		zalteRenParentView.addView(adView);

		// ZalterenView広告表示の開始
		adMediationView.handler.post(new AdMediationView.ViewAdRunnable(adMediationView, zalteRenParentView));
		// Setting the flag after the post is what makes later onReceiveAd calls skip posting the
		// layout again.
		isAddedSuperView = true;
	}

	/**
	 * パブリッシャIDの取得
	 */
	public String getPublisherId() { return publisherId; }
	/**
	 * パブリッシャIDの設定
	 * @param パブリッシャID
	 */
	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}
	/**
	 * 失敗を許可するかどうかの取得
	 * @return
	 */
	public boolean isNotAllowFailed() { return notAllowFailed; }
	/**
	 * 失敗を許可するかどうかの設定
	 */
	public void setNotAllowFailed(boolean notAllowFailed) {
		this.notAllowFailed = notAllowFailed;
	}
}
