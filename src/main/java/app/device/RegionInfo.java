package app.device;

import java.util.Locale;

/**
 * The device's region: the country of its default locale.
 */
public class RegionInfo {

	public static String getRegion() {
		String country = Locale.getDefault().getCountry();
		return country.isEmpty() ? "Unknown" : country;
	}
}
