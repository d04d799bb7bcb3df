/*
 * Holds one promo code string, empty by default, that a panel can show prefilled.
 */
package ui.bankroll;

public class PromoCodeHolder extends BaseChipsData{

	private String code = "";
	

	public static PromoCodeHolder create(){
		return new PromoCodeHolder();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}
