/*
 * Distinct int ids from 1 to 4, each naming one ad network the mediation can use.
 */
package jp.zalteren.admediation;

/**
 * アドネットワークのアダプターID
 */
public class AdMediationConstants {
	public static final int ADAPTER_ID_ZALTEREN = 1;
	public static final int ADAPTER_ID_ADMOB = 2;
	public static final int ADAPTER_ID_MEDIBAAD = 3;
	public static final int ADAPTER_ID_AMOAD = 4;
}
