/*
 * getAd checks for a unit id, builds a banner AdView from the activity, fills an AdRequest from
 * the public targeting fields and loads it. The listener then leads to adReturned, which posts the
 * view to the mediation view's handler, or to adFailed, which clears this adapter and asks the
 * mediation view to roll over. init clears the unit id as well as the view, so the id must be set
 * again after any failure or willDestroy.
 */
package jp.zalteren.admediation.adapters;

import android.app.Activity;
import android.location.Location;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import jp.zalteren.admediation.AdMediationView;
import jp.zalteren.admediation.util.AdMediationUtil;

/**
 * Adapter that shows one AdMob AdView per request, built with the activity, and reports the result
 * to the mediation view through adReturned or adFailed.
 */
public class AdMobAdapter extends AdMediationAdapter {

	/**
	 * メンバ変数
	 */
	private AdView adView;
	public String adUnitId;
	public ArrayList<String> testDevices;
	public Calendar birthday;
	public int gender;
	public Location location;
	public Set<String> keywords;

	/**
	 * アダプターが使用できる状態かを判断
	 * @return　boolean AdMobライブラリが存在すればtrue 存在しなければfalse
	 * @throws NoClassDefFoundError, Exception
	 */
	public static boolean isEnableAdapter() throws NoClassDefFoundError, Exception {
		return AdView.class != null && AdRequest.class != null && AdListener.class != null;
	}

	/**
	 * 破棄用メソッド
	 * superの処理後に自身もしまつするメソッド
	 */
	@Override
	public void willDestroy() {
		AdMediationUtil.log_start("AdMobAdapter:willDestroy()");
		super.willDestroy();
		init();
	}

	/**
	 * 自アダプターのメンバを必要な状態に初期化する処理
	 */
	@Override
	protected void init() {
		AdMediationUtil.log_start("AdMobAdapter:init()");
		// The listener is detached before the view is dropped, so a late answer to the old request
		// has no listener to reach.
		if (adView != null) { adView.setAdListener(null); }
		adView = null;
		adUnitId = null;
	}

	/**
	 * 広告ネットワークが存在するかどうかを判断
	 * @return boolean 存在すればtrue　存在しなければfalse
	 */
	@Override
	public boolean isExistAdNetwork() {
		AdMediationUtil.log_start("AdMobAdapter:isExistAdNetwork()");
		return adUnitId != null && !"".equals(adUnitId);
	}

	/**
	 * メディエイション情報を用いてAdView(広告)の取得処理
	 * 広告が返ってきたらadReturnedメソッドに、失敗したらadFailedメソッドに状態を伝える
	 */
	@Override
	public void getAd() {
		AdMediationUtil.log_start("AdMobAdapter:getAd()");

		// With no unit id the adapter fails at once, so the mediation view moves on without a
		// request being made.
		if (!isExistAdNetwork()) {
			adFailed();
			return;
		}

		// This flag is cleared for each request so that its first answer can be shown; adReturned
		// sets it again so any repeat answer is ignored.
		isAddedSuperView = false;

		// AdMob builds its view from the activity; without one the timeout passes to the next network.
		Activity activity = activityReference == null ? null : activityReference.get();
		if (activity == null) {
			AdMediationUtil.log_error("activityReference.get() == null");
			return;
		}

		adView = new AdView(activity, AdSize.BANNER, adUnitId);
		adView.setAdListener(new AdListener() {
			@Override
			public void onReceiveAd() { adReturned(); }
			@Override
			public void onFailedToReceiveAd() { adFailed(); }
		});

		// Fields whose setters were never called go on the request as null, and gender goes on as
		// 0.
		AdRequest request = new AdRequest();
		request.setTestDevices(testDevices);
		request.setBirthday(birthday);
		request.setGender(gender);
		request.setLocation(location);
		request.setKeywords(keywords);
		adView.loadAd(request);
	}

	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
	public void setTestDevices(ArrayList<String> testDevices) { this.testDevices = testDevices; }
	public void setBirthday(Calendar birthday) { this.birthday = birthday; }
	public void setGender(int gender) { this.gender = gender; }
	public void setLocation(Location location) { this.location = location; }
	public void setKeywords(Set<String> keywords) { this.keywords = keywords; }

	/**
	 * 広告取得に失敗したときに呼ばれるメソッド
	 */
	private void adFailed() {
		AdMediationUtil.log_start("AdMobAdapter:adFailed()");
		// init runs first, so this adapter holds no view or unit id while the next network is
		// tried.
		init();
		AdMediationView adMediationView = adMediationViewReference.get();
		// If the mediation view is gone, the failure is only logged and nothing rolls over.
		if (adMediationView == null) {
			AdMediationUtil.log_error("adMediationViewReference.get() == null");
			return;
		}
		adMediationView.rollover();
	}

	/**
	 * 広告取得に成功したときに呼ばれるメソッド
	 */
	private void adReturned() {
		AdMediationUtil.log_start("AdMobAdapter:adReturned()");
		if (isAddedSuperView) { return; }  // SuperViewに既に登録してある場合は登録しない

		AdMediationView adMediationView = adMediationViewReference.get();
		if (adMediationView == null) {
			AdMediationUtil.log_error("adMediationViewReference.get() == null");
			return;
		}

		// ViewAdRunnable is posted to the mediation view's handler, so it runs there later rather
		// than inside the AdMob callback.
		adMediationView.handler.post(new AdMediationView.ViewAdRunnable(adMediationView, adView));
		isAddedSuperView = true;
	}
}
