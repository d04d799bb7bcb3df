/*
 * Builds the visual for one playing card, through a lazily created shared instance. The code's
 * last character gives the suit and its digits give the rank. The result is a group holding a
 * suit-specific card image, with a rank sprite from the atlas pinned to its top-left corner.
 */
package app.ccd;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class CardFactory {
	private static CardFactory instance;
	protected CardFactory() {
	}

	public static CardFactory getInstance() {
		if (instance == null)
		{
			instance = new CardFactory();
		}
		return instance;
	}
	public Group createCard(String CardCode, Skin skin, TextureAtlas atlas)
	{
		Group cardGroup = new Group();
		
		Image card = null;
		boolean isRed = false;
		// The last character of the code is the suit.
		String suit=CardCode.substring(CardCode.length()-1).toLowerCase();
		// Only c, d, h and s are handled. Any other final character leaves card null, so setSize
		// below throws NullPointerException.
		switch(suit)
		{
			case "c":
				card = new Image(skin.getDrawable("cardC"));
				break;
			case "d":
				isRed = true;
				card = new Image(skin.getDrawable("cardD"));
				break;
			case "h":
				isRed = true;
				card = new Image(skin.getDrawable("cardH"));
				break;
			case "s":
				card = new Image(skin.getDrawable("cardS"));
				break;			
			default:
				break;
		}
		card.setSize(48.18f, 69.3f);
		// For example, "10h" selects cardH, strips to "10" and loads sprite "cardred" at index 10.
		// A code with no digits makes parseInt throw.
		CardCode = CardCode.replaceAll("[\\D]", "");
		String atlasName = "card";
		if (isRed)
			atlasName+="red";
		Image cardNo = new Image(atlas.createSprite(atlasName, Integer.parseInt(CardCode))); 
		cardNo.setSize(26.400002f, 24.42f);
		
		cardGroup.addActor(card);
		cardGroup.addActor(cardNo);
		cardGroup.setSize(card.getWidth(), card.getHeight());
		
		// With card height 69.3 and rank height 24.42, the rank sprite sits at (-2, 44.88).
		cardNo.setPosition(card.getX()-2, card.getY() + card.getHeight() - cardNo.getHeight());
		
		return cardGroup;
	}
}
