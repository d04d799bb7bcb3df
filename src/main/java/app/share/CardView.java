/*
 * Builds one card actor from a short card string such as "7h". The rank digits and the trailing
 * suit letter pick a background drawable from the skin and a rank sprite from the shared UI atlas;
 * a joker ("j") gets only the background. Both images become children of the group, the group
 * takes the background's size, and the rank sprite is pinned to its top-left corner. All of this
 * happens in the constructor.
 */
package app.share;

import app.lobby.BaseScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Renders a playing card as a scene2d Group.
 *
 * Card string format: "<rank><suit_char>" e.g. "7h" = 7 of hearts,
 * "12S" = 12 of spades; rank 14 is drawn as 1, and "j" is the joker.
 *
 * The card background comes from the skin ("cardD", "cardC", "cardH",
 * "cardS" or "card53" for the joker); the rank sprite ("card" for black
 * suits, "cardred" for red ones) is drawn in the top-left corner.
 */
public class CardView extends Group{
	/**
	 * Background image of the card, resized to 48.18 by 69.3 when it is first added as a child.
	 */
	Image cardImage;
    /**
     * Rank sprite drawn over the background's top-left corner; it stays hidden for the joker.
     */
    Image suitImage;

        /**
         * cardName must not be null; an empty string returns at once, leaving a group of zero size
         * with no children.
         */
        public CardView(final String cardName , String returnTilloflag, boolean isHide, Skin skin)
        {
            String cardColorName="";
        	String suitSymbolName="";
            // Holds the atlas sprite index for the rank, or 53 for the joker, which suppresses the
            // rank sprite below.
            int card_suitIndex=0;

            if (cardName.equals(""))
            {
                return;
            }
            if (cardName.equals("j"))
            {
                suitSymbolName ="";
                card_suitIndex = 53;
                cardColorName = "card53";
            }
            else
            {
                // Everything but the last character is the rank, so "12S" gives "12". A
                // non-numeric prefix makes parseInt throw NumberFormatException, and so does the
                // empty prefix from any one-character name other than "j".
                String cardWVStr = cardName.substring (0 , cardName.length () - 1);

                int CardVal = Integer.parseInt(cardWVStr);

                // Rank 14 is drawn with sprite index 1, so "14h" and "1h" show the same rank
                // sprite; every other value passes through unchanged.
                if (CardVal == 14) CardVal = 1;
                card_suitIndex= CardVal;

                // The suit is read case-insensitively from the last character. Red suits (D, H)
                // choose the "cardred" atlas region and black suits (C, S) choose "card"; the
                // colour name keeps the upper-case letter for the background lookup below.
                if (cardName.endsWith ("D")|| cardName.endsWith ("d"))
                {
                	cardColorName="D";
                    suitSymbolName="cardred";            // cardred
                    card_suitIndex = card_suitIndex + 0;
                }
                else if (cardName.endsWith ("C")|| cardName.endsWith ("c"))
                {
                    cardColorName = "C";
                    suitSymbolName="card";
                    card_suitIndex = card_suitIndex + 0;
                }
                else if (cardName.endsWith("H")|| cardName.endsWith ("h"))
                    {
                    cardColorName = "H";
                    suitSymbolName="cardred";
                    card_suitIndex = card_suitIndex + 0;
                }
                else if (cardName.endsWith("S")|| cardName.endsWith ("s"))
                    {
                    cardColorName = "S";
                    suitSymbolName="card";
                    card_suitIndex = card_suitIndex + 0;
                }
            }

            // Maps the suit letter to its skin background name, e.g. "H" -> "cardH"; the joker's
            // "card53" falls through to the else branch unchanged.
            String cardBgFile;
            if(cardColorName.endsWith("D") || cardColorName.endsWith("d")) {
                cardBgFile = "cardD";
            } else if (cardColorName.endsWith("C") || cardColorName.endsWith("c")) {
                cardBgFile = "cardC";
            } else if (cardColorName.endsWith("H") || cardColorName.endsWith("h")) {
                cardBgFile = "cardH";
            } else if (cardColorName.endsWith("S") || cardColorName.endsWith("s")) {
                cardBgFile = "cardS";
            } else {
                cardBgFile = cardColorName;
            }

            if(cardImage==null) {
            	cardImage=new Image(skin.getDrawable(cardBgFile));
            }else {
            	cardImage.setDrawable(skin.getDrawable(cardBgFile));
            }
            // Looks up the rank sprite by region name and index, e.g. "7h" -> region "cardred",
            // index 7.
            if(card_suitIndex != 53) {
            	if(this.suitImage==null) {
            		this.suitImage= new Image(BaseScreen.uiAtlas.createSprite(suitSymbolName, card_suitIndex));
            	}else {
            		this.suitImage.setDrawable(new Image(BaseScreen.uiAtlas.createSprite(suitSymbolName, card_suitIndex)).getDrawable());
            	}
            }
            // Visibility is set on every build, so an existing rank image is hidden for the joker
            // and shown for every other card.
            if(this.suitImage!=null) {
            	if(card_suitIndex==53)
            		this.suitImage.setVisible(false);
            	else	
            		this.suitImage.setVisible(true);
            }
            if(this.suitImage!=null) {
            	this.suitImage.setSize(26.400002f, 24.42f);
            }
            setOrigin(getWidth() / 2, getHeight() / 2);

            // Background is added before the rank sprite so the sprite draws on top of it.
            if (cardImage != null &&!cardImage.hasParent())
            {
                addActor(cardImage);
                cardImage.setSize(48.18f, 69.3f);
            }
            if(this.suitImage!=null&&!this.suitImage.hasParent()) {
            	addActor(this.suitImage);
            	this.suitImage.setSize(26.400002f, 24.42f);
            }
            // Group size comes from the background (48.18 by 69.3), so the whole card counts in
            // layout.
            setSize(cardImage.getWidth(), cardImage.getHeight());
            if(this.suitImage!=null) {
            	// scene2d's y axis points up, so the top-left position is x = 0, y = 69.3 - 24.42
            	// = 44.88.
            	this.suitImage.setPosition(0,getHeight()-this.suitImage.getHeight());
            }
        }

}
