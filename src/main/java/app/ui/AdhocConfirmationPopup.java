package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Confirms to the player that the details sent from RewardDetailsDialog ("sendAdhocPlayerDetails")
 * reached the server; its okay button closes it.
 */
public class AdhocConfirmationPopup extends InfoPopup {

	public AdhocConfirmationPopup(Skin skin) {
		super(skin, "Thank you! Your details have been received.");
	}
}
