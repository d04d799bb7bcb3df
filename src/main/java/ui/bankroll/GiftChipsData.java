/*
 * Holds the inputs for the gift-chips panel: the distributor's chip balance, the slider minimum,
 * and the coupons left and in total. Fields are set only by the constructor, and createDefault
 * supplies fixed values.
 */
package ui.bankroll;

public class GiftChipsData extends BaseChipsData {
	long distributerChips;
	long sliderMinValue;
	int couponsLeft;
	int couponsTotal;

	public GiftChipsData(long distributerChips, long sliderMinValue, int couponsLeft, int couponsTotal) {
		super();
		this.distributerChips = distributerChips;
		this.sliderMinValue = sliderMinValue;
		this.couponsLeft = couponsLeft;
		this.couponsTotal = couponsTotal;
	}
	
	public static GiftChipsData createDefault()
	{
		return new GiftChipsData(999900000, 100000, 99, 99);
	}
	
	public int getCouponsLeft() {
		return couponsLeft;
	}
	public long getDistributerChips() {
		return distributerChips;
	}
	public long getSliderMinValue() {
		return sliderMinValue;
	}

	public int getCouponsTotal() {
		return couponsTotal;
	}

}
