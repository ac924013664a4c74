/*
 * Exposes the SDK version and build time as public string constants.
 */
package jp.zalteren.admediation;

/**
 * AdMediationのバージョン情報クラス
 */
public class SDKVersion {
	
	public static final String VERSION   = "1.0.0";
	public static final String BUILDDATE = "2012-08-17 14:22:00";
}
