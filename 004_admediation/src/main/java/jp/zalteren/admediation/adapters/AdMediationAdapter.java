/*
 * Defines the contract each network adapter fills. init resets adapter state, isExistAdNetwork
 * says whether the adapter's configuration can be used, and getAd starts a request. willDestroy is
 * the shared teardown hook that subclasses extend and follow with init. The mediation view and the
 * activity are held through weak references, so every subclass has to handle get() returning null.
 */
package jp.zalteren.admediation.adapters;

import android.app.Activity;

import java.lang.ref.WeakReference;

import jp.zalteren.admediation.AdMediationView;
import jp.zalteren.admediation.util.AdMediationUtil;

/**
 * 広告ネットワークのアダプタークラスの元となるクラス
 */
public abstract class AdMediationAdapter {
	
	/**
	 * メンバ変数
	 */
	public WeakReference<AdMediationView> adMediationViewReference;
	/**
	 * Held weakly, like the view reference, so that an adapter does not by itself keep the
	 * activity reachable.
	 */
	public WeakReference<Activity> activityReference;
	/**
	 * Subclasses clear this at the start of getAd and set it after posting a view, so one
	 * request's ad is not posted twice.
	 */
	public boolean isAddedSuperView = false;
	
	/**
	 * 広告ネットワークのライブラリが存在し、アダプタが使用可能か否かを判断するためのメソッド
	 * @return boolean 広告ネットワークライブラリが存在すればtrue エラーや例外を吐いた場合にはfalse
	 * @throws NoClassDefFoundError, Exception
	 */
	public static boolean isEnableAdapter() throws NoClassDefFoundError, Exception { return false; }
	
	/**
	 * 自アダプターのメンバを必要な状態に初期化する処理 抽象メソッド
	 */
	abstract protected void init();

	/**
	 * 広告ネットワークが存在するかどうかを判断 抽象メソッド
	 * @return boolean 存在すればtrue　存在しなければfalse
	 */
	abstract public boolean isExistAdNetwork();

	/**
	 * メディエイション情報を用いてAdView(広告)の取得処理 抽象メソッド
	 */
	abstract public void getAd();
	
	/**
	 * 破棄用メソッド 共通の処理を記述、自身の破棄用はオーバーライドする
	 */
	public void willDestroy() {
		AdMediationUtil.log_start("AdMediationAdapter will destroy()");
	}

	/**
	 * adMediationViewReferenceの取得
	 * @return　WeakReference<AdMediationView>
	 */
	public WeakReference<AdMediationView> getAdMediationViewReference() {
		return adMediationViewReference;
	}
	/**
	 * adMediationViewReferenceの設定
	 * @param WeakReference<AdMediationView> adMediationViewReference
	 */
	public void setAdMediationViewReference(WeakReference<AdMediationView> adMediationViewReference) {
		this.adMediationViewReference = adMediationViewReference;
	}
	
	/**
	 * activityReferenceの取得
	 * @return　WeakReference<Activity>
	 */
	public WeakReference<Activity> getActivityReference() {
		return activityReference;
	}
	/**
	 * activityReferenceの設定
	 * @param WeakReference<Activity> activityReference
	 */
	public void setActivityReference(WeakReference<Activity> activityReference) {
		this.activityReference = activityReference;
	}

}
