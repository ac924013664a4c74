/*
 * Holds process-wide ad settings in public static fields that AdMediationView reads each time it
 * builds an adapter, so a change applies to the next adapter created, not one already loading. The
 * singleton instance carries no state; timeoutSeconds defaults to 15.
 */
package jp.zalteren.admediation;

import android.location.Location;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

public class AdMediationManager{
	
	private static AdMediationManager instance = new AdMediationManager();
	
	private AdMediationManager(){
	}
	
	public static AdMediationManager getInstance(){
		return instance;
	}
	
	// for ZalteRen
	public static String zalteRenPublisherId;
	// for AdMob
	public static String adMobAdUnitId;
	public static ArrayList<String> adMobTestDevices;
	public static Location targetLocation;
	public static int targetGender;
	public static Calendar targetBirthday;
	public static Set<String> targetKeywords;
	// for AMoAd
	public static String aMoAdSid;
	public static int aMoAdInterval;
	// for MedibaAd
	public static String medibaAdAuid;
	// for common
	public static int timeoutSeconds = 15;
}
