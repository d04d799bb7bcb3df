package ui.bankroll;

/**
 * Common type of the contents BankRollPopup.setContent shows (pack list, gift chips, chip code,
 * history, promo code); the popup picks the panel by the concrete class.
 */
public abstract class BaseChipsData {
}
