// Stand-in for the AdMob SDK's ad request: it holds the targeting values that go with a request.
package com.google.ads;

import android.location.Location;

import java.util.List;
import java.util.Calendar;
import java.util.Set;

public class AdRequest {
	public List<String> testDevices;
	public Calendar birthday;
	public int gender;
	public Location location;
	public Set<String> keywords;

	public void setTestDevices(List<String> testDevices) { this.testDevices = testDevices; }
	public void setBirthday(Calendar birthday) { this.birthday = birthday; }
	public void setGender(int gender) { this.gender = gender; }
	public void setLocation(Location location) { this.location = location; }
	public void setKeywords(Set<String> keywords) { this.keywords = keywords; }
}
