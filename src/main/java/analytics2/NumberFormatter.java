/*
 * Turns chip amounts into display strings. formatCompact shortens a value with K/L/Cr or K/Mn/Bn
 * suffixes, and formatAmount writes it in full with digit grouping and up to two fraction digits.
 * GlobalData's enabled flag and GameConfig.isTestMode, read on every call, decide between Indian
 * and Western styles, and an EUR currency in test mode swaps the separators. Both paths share the
 * same scaling, rounding and truncating helpers and the recursive grouping routines.
 */
package analytics2;

import app.config.GameConfig;
import app.core.GlobalData;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class NumberFormatter {

	/**
	 * Counts the digits after the dot within the first index characters; "1.25" with index 3 looks
	 * at "1.2" and gives 1.
	 */
	private static int countDecimals(String number, int index) {
		int decimals = 0;
		String amount = number.substring(0, index);
		String values[] = amount.split("\\.");
		if (values != null && values.length > 1) {
			String rs = values[1];
			decimals = rs != null ? rs.length() : 0;
		}
		return decimals;
	}

	/**
	 * For example, 1250 with scale 1000 and valueLen 3 gives "1.25", which rounding turns into
	 * "1.3". When the cut would end on the dot, one more character is kept, so 12500 gives "12.5"
	 * rather than "12.". A trailing dot is finally removed.
	 */
	private static String formatScaledIndian(long val, double scale, int valueLen, boolean roundOff) {
		String strVal = String.valueOf(new Double(val / scale));
		if (strVal.length() > valueLen) {
			if (roundOff) {
				strVal = roundDecimals(strVal, valueLen);
			}
			if (strVal.length() > valueLen) {
				String temp = strVal.substring(0, valueLen);
				if (temp.substring(temp.length() - 1, temp.length()).equals(".")) {
					strVal = strVal.substring(0, valueLen + 1);
				} else {
					strVal = strVal.substring(0, valueLen);
				}
			}
		}
		if (strVal.substring(strVal.length() - 1, strVal.length()).equals(".")) {
			return strVal.substring(0, strVal.length() - 1);
		}
		return strVal;
	}

	/**
	 * How many decimals fit within len characters decides whether to round to two places or one;
	 * the value is rounded only if it has more digits than that. A string with no dot comes back
	 * unchanged.
	 */
	public static String roundDecimals(String number, int len) {
		String parts[] = number.split("\\.");
		if (parts != null && parts.length > 1) {
			String numStr = parts[1];
			double num = Double.parseDouble(number);
			int decimalCount = countDecimals(number, len);
			if (decimalCount >= 2) {
				if (numStr.length() > 2) {
					num = Math.round(num * 100.0) / 100.0;
					number = String.valueOf(num);
				}
			} else if (decimalCount == 1) {
				if (numStr.length() > 1) {
					num = Math.round(num * 10.0) / 10.0;
					number = String.valueOf(num);
				}
			}
		}
		return number;
	}

	// groups the digits in threes: 1,234,567
	private static String groupThousands(double val, int len) {
		// The low len digits become this group, and the rest recurses in groups of 3. For example,
		// 1234567 gives "1,234,567"; inner groups are zero-padded so 1000005 gives "1,000,005".
		// The (int) cast drops any fraction.
		double rem = val % Math.pow(10, len);
		String part = "" + (int) rem;
		val = val / Math.pow(10, len);
		if (Math.abs(val) >= 1) {
			if (part.length() < len) {
				part = "0000000000".substring(0, len - part.length()) + part;
			}
			return groupThousands(val, 3) + "," + part;
		}
		return part;
	}

	// groups the last three digits, then pairs: 12,34,567
	private static String groupIndian(double val, int len) {
		// The first group has 3 digits and every later one has 2, so 1234567 gives "12,34,567".
		double rem = val % Math.pow(10, len);
		String part = "" + (int) rem;
		val = val / Math.pow(10, len);
		if (Math.abs(val) >= 1) {
			if (part.length() < len) {
				part = "0000000000".substring(0, len - part.length()) + part;
			}
			return groupIndian(val, 2) + "," + part;
		}
		return part;
	}

	/**
	 * Values under a million use K, and values under a billion use Mn. Billions with 4–5 digits
	 * are printed in full plus "Bn", and 6 or more digits recurse on the billion count with " Bn".
	 */
	private static String formatWesternShort(long val, int en, int len, boolean roundOff) {
		String strVal;
		String suffix;
		if (val < 1000000) {
			strVal = formatScaledWestern(val, 1000, len, roundOff);
			suffix = "K";
		} else if (val < 1000000000) {
			strVal = formatScaledWestern(val, 1000000, len, roundOff);
			suffix = "Mn";
		} else {
			long billions = val / 1000000000;
			int digits = String.valueOf(billions).length();
			if (digits < 6) {
				if (digits >= 4) {
					return formatAmount(billions, Locale.getDefault()) + "Bn";
				} else {
					strVal = formatScaledWestern(val, 1000000000, len, roundOff);
				}
			} else {
				return formatWesternShort(billions, en, len, roundOff) + " Bn";
			}
			suffix = "Bn";
		}
		if (GlobalData.getInstance().getCurrency().equals("EUR")
				&& GameConfig.isTestMode) {
			return toEuroFormat(strVal + suffix);
		} else {
			return strVal + suffix;
		}
	}

	private static String formatScaledWestern(long val, double scale, int valueLen, boolean roundOff) {
		String strVal = String.valueOf(new Double(val / scale));
		if (strVal.length() > valueLen) {
			if (roundOff) {
				strVal = roundDecimals(strVal, valueLen);
			}
			if (strVal.length() > valueLen) {
				String temp = strVal.substring(0, valueLen);
				if (temp.substring(temp.length() - 1, temp.length()).equals(".")) {
					strVal = strVal.substring(0, valueLen + 1);
				} else {
					strVal = strVal.substring(0, valueLen);
				}
			}
		}
		if (strVal.substring(strVal.length() - 1, strVal.length()).equals(".")) {
			return strVal.substring(0, strVal.length() - 1);
		}
		return strVal;
	}

	/**
	 * Below 1e5 the suffix is K, below 1e7 it is L, and above that it is Cr. For example, 250000
	 * gives "2.5 L" once the tutorial is done and "2.5L" before that. Crore counts with 4–5 digits
	 * are grouped in full, and larger counts recurse.
	 */
	private static String formatIndianShort(long val, int en, int valueLen, boolean roundOff) {
		String strVal;
		String suffix;
		if (val < 100000) {
			strVal = formatScaledIndian(val, 1000, valueLen, roundOff);
			suffix = "K";
		} else if (val < 10000000) {
			strVal = formatScaledIndian(val, 100000, valueLen, roundOff);
			suffix = "L";
		} else {
			long crores = val / 10000000;
			int digits = String.valueOf(crores).length();
			if (digits < 6) {
				if (digits >= 4) {
					strVal = formatAmount(crores, Locale.getDefault()) + "";
				} else {
					strVal = formatScaledIndian(val, 10000000, valueLen, roundOff);
				}
			} else {
				strVal = formatIndianShort(crores, en, valueLen, roundOff) + " ";
			}
			suffix = "Cr";
		}
		if (GlobalData.getInstance().isTutorialDone()) {
			GlobalData.getInstance().setDoubleRequested(false);
			return strVal + " " + suffix;
		} else {
			return strVal + suffix;
		}
	}

	/**
	 * Characters 48–57 are the digits '0'–'9'. "Rs 1,200.50" gives "1200.50" when isIncludeDot is
	 * true, and "Rs ," when it is false.
	 */
	public static String filterNumeric(CharSequence number, boolean isIncludeDot) {
		StringBuilder numberBuilder = new StringBuilder(number.length());
		StringBuilder charBuilder = new StringBuilder(number.length());
		for (int i = 0; i < number.length(); i++) {
			char tempChar = number.charAt(i);
			if ((tempChar > 47 && tempChar < 58) || tempChar == '.') {
				numberBuilder.append(tempChar);
			} else {
				charBuilder.append(tempChar);
			}
		}
		if (isIncludeDot) {
			return numberBuilder.toString();
		}
		return charBuilder.toString();
	}

	public static String formatCompact(long val, int en, int len) {
		return formatCompactWithFlag(val, en, len, true);
	}

	/**
	 * Indian style is used unless test mode is on and the enabled flag is off.
	 */
	public static String formatCompactWithFlag(long val, int en, int len, boolean roundoff) {
		if (GlobalData.getInstance().isEnabled() || !GameConfig.isTestMode) {
			return formatIndianShort(val, en, len, roundoff);
		}
		return formatWesternShort(val, en, len, roundoff);
	}

	public static String formatInr(double amount) {
		return formatAmount(amount, new Locale("en", "IN"));
	}

	public static String formatAmount(double amount, Locale locale) {
		// Only a positive fraction is kept, truncated to two digits after the dot. 0.5 gives ".5",
		// and 12.345 gives ".34".
		double remainder = amount - (long) amount;
		String paiseStr = "";
		if (remainder > 0) {
			paiseStr = BigDecimal.valueOf(amount).subtract(BigDecimal.valueOf((long) amount)).toPlainString();
			String parts[] = paiseStr.split("\\.");
			paiseStr = "." + parts[1];
		}
		if (paiseStr.length() > 3) {
			paiseStr = paiseStr.substring(0, 3);
		}
		// Western grouping applies only in test mode with the enabled flag off; every other
		// combination goes to Indian grouping.
		if (!GlobalData.getInstance().isEnabled() && GameConfig.isTestMode) {
			if (GlobalData.getInstance().getCurrency().equals("EUR")
					&& GameConfig.isTestMode) {
				return toEuroFormat(groupThousands(amount, 3) + paiseStr);
			}
			return groupThousands(amount, 3) + paiseStr;

		} else if (!GameConfig.isTestMode) {
			return groupIndian(amount, 3) + paiseStr;
		} else if (GameConfig.isTestMode && GlobalData.getInstance().isEnabled()) {
			return groupIndian(amount, 3) + paiseStr;
		}
		NumberFormat indianCurrencyInstance = NumberFormat.getInstance();
		indianCurrencyInstance = NumberFormat.getNumberInstance(locale);
		return indianCurrencyInstance.format(amount);
	}

	/**
	 * Swaps separators: "1,234.5" becomes "1.234,5"; input without a dot only has its commas
	 * turned into dots.
	 */
	public static String toEuroFormat(String str) {
		String[] number = str.split("\\.");
		if (number.length > 1) {
			return number[0].replace(",", ".") + "," + number[1];
		} else {
			return number[0].replace(",", ".");
		}

	}

}
