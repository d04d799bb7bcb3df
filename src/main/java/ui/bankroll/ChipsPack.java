/*
 * Holds one chip pack's figures, set once in the constructor and read through getters. Price and
 * minimum are stored but have no getter.
 */
package ui.bankroll;

public class ChipsPack {

	long id;
	String name;
	long chips;
	int index;
	long value;
	long bonusChips;
	long cost;
	float price;
	long limit;
	long minimum;
	long bonusPercent;
	long ratio;
	
	public ChipsPack(long id, String name, long chips, int index, long value, long bonusChips, long cost, float price, long limit, long minimum, long bonusPercent, long ratio) {
		super();
		this.id = id;
		this.name = name;
		this.chips = chips;
		this.index = index;
		this.value = value;
		this.bonusChips = bonusChips;
		this.cost = cost;
		this.price = price;
		this.limit = limit;
		this.minimum = minimum;
		this.bonusPercent = bonusPercent;
		this.ratio = ratio;
	}
	
	/**
	 * Returns the bonusChips field.
	 */
	public long getBonus(){
		return bonusChips;
	}

	public long getId() {
		return id;
	}

	public long getCost() {
		return cost;
	}

	public String getName() {
		return name;
	}

	public long getBonusPercent() {
		return bonusPercent;
	}

	/**
	 * Widens the long ratio field to float, which can lose precision for values above 2^24.
	 */
	public float getRatio() {
		return ratio;
	}

	public long getLimit() {
		return limit;
	}

	public long getValue() {
		return value;
	}

	public long getChips() {
		return chips;
	}

	public int getIndex() {
		return index;
	}
	
}
