/*
 * Holds one chip code string, empty by default, that a panel can show prefilled.
 */
package ui.bankroll;

public class ChipCodeHolder extends BaseChipsData{

	private String code = "";
	

	public static ChipCodeHolder create(){
		return new ChipCodeHolder();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}
