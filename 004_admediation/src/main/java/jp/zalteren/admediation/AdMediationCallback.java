package jp.zalteren.admediation;

/**
 * コールバックのクラス。各コールバックメソッドを移譲できます。
 * 
 * @see AdMediationView#setCallback(AdMediationCallback)
 */
public interface AdMediationCallback {

	/**
	 * 広告を表示した際に呼び出されます。
	 * @category コールバック
	 */
	abstract public void onReceiveAd();

	/**
	 * 広告をクリックした際に呼び出されます。このメソッドが呼び出された後、広告からユーザに対してフル広告が配信されます。
	 * @category コールバック
	 */
	abstract public void onPresentScreen();
	
	/**
	 * フル広告が閉じられた際に呼び出されます。
	 * @category コールバック
	 */
	abstract public void onDismissScreen();
	
	/**
	 * フル広告が閉じられた後、アプリの操作に戻った際に呼び出されます。
	 * @category コールバック
	 */
	abstract public void onLeaveApplication();
}
