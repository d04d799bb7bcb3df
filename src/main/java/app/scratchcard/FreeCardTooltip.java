/*
 * Builds a speech-bubble popup made of a background image, an arrow on its left or right side and
 * two rows of localized text. Nothing is built in the constructor: show stores the horizontal
 * offset and then runs buildTooltip. buildTooltip adds the background before the other pieces
 * because the arrow and both text rows take their positions from tooltipImage. GameConfig.state
 * picks the margins and the centring factor for the lower text row.
 */
package app.scratchcard;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.config.GameConfig;
import app.ui.BasePopup;
import app.ui.TextLabel;

public class FreeCardTooltip extends BasePopup {
	private Skin uiSkin;
	private Image tooltipImage;
	/**
	 * Horizontal position of the background inside content. show sets it before buildTooltip reads
	 * it; until then it is 0.
	 */
	private float offsetX = 0;
	
	public FreeCardTooltip(Skin ui) {
		super(ui);
		
		this.uiSkin = ui;
		
		hideShade();
	}
	
	private void addClaimText() {
		// The gaps between the three labels depend on GameConfig.state. With a state of 1 they are
		// 35 and 55; with any other state they are 50 and 10.
		float defLeftMargin, defRightMargin;
		
		if(GameConfig.state == 1) {
			defLeftMargin = 35f;
			defRightMargin = 55f;
		} else {
			defLeftMargin = 50f;
			defRightMargin = 10f;
		}
		
		Group mainGroup = new Group();

		TextLabel claimYour = new TextLabel();
		claimYour.setText("@###sc_claim_your");
		mainGroup.addActor(claimYour);
		
		TextLabel freeCard = new TextLabel();
		freeCard.setText("@###sc_free_card");
		// Each label starts half of the previous label's draw width plus a margin to the right of
		// it. For example, claimYour at x 0 with draw width 100 and state 1 puts freeCard at 50 +
		// 35 = 85.
		freeCard.setX(claimYour.getX() + claimYour.getDrawWidth()/2 + defLeftMargin);
		mainGroup.addActor(freeCard);
		
		TextLabel nowOnly = new TextLabel();
		nowOnly.setText("@###sc_now");
		nowOnly.setX(freeCard.getX() + freeCard.getDrawWidth()/2 + defRightMargin);
		mainGroup.addActor(nowOnly);
		
		// The width is the sum of the three draw widths without the margins. It is used only to
		// offset the group from the tooltip's centre.
		mainGroup.setWidth(claimYour.getDrawWidth()+freeCard.getDrawWidth()+nowOnly.getDrawWidth());

		// With state 1, the tooltip at x 0 and a group width of 300, x is 200.31 - 90 = 110.31.
		// The row sits 50 above the tooltip's bottom.
		if(GameConfig.state == 1)
			mainGroup.setPosition(tooltipImage.getX() + tooltipImage.getWidth() / 2 - mainGroup.getWidth() * 0.3f, tooltipImage.getY() + 50);
		 else {
			mainGroup.setPosition(tooltipImage.getX() + tooltipImage.getWidth() / 2 - mainGroup.getWidth() * 0.235f, tooltipImage.getY() + 50);
		}
		
		content.addActor(mainGroup);
	}
	
	/**
	 * A position of 1 puts the arrow at the left edge. A position of 2 mirrors it and puts it past
	 * the right edge. Any other value leaves it at (0, 0).
	 */
	private void addArrow(int position) {
		Image image = new Image(uiSkin.getDrawable("SC_free_info_tool_tip_arrow"));
		image.setSize(56.760002f, 63.36f);
		float posX = 0f, posY=0f;
		
		switch (position) {
		case 2:
			// Scaling x by -1 around the default origin draws the image leftward from posX, so
			// posX is set beyond the right edge by 0.43 of the arrow's width.
			image.setScaleX(-1);
			posX = (tooltipImage.getX() + tooltipImage.getWidth()) + image.getWidth()*0.43f;
			posY = tooltipImage.getY() + 19;
			break;
		case 1:
			posX = tooltipImage.getX() - image.getWidth() * 0.26f;
			posY = tooltipImage.getY() + 19;
			break;
		}
		image.setPosition(posX, posY);
		content.addActor(image);
	}
	
	/**
	 * The order matters because addArrow, addScratchText and addClaimText all read tooltipImage,
	 * which addTooltipBackground creates.
	 */
	private void buildTooltip(int position) {
		addTooltipBackground();
		addArrow(position);
		addScratchText();
		addClaimText();
	}
	
	private void addTooltipBackground() {
		tooltipImage = new Image(uiSkin.getDrawable("SC_free_info_tool_tip"));
		tooltipImage.setSize(400.62003f, 137.94f);
		content.addActor(tooltipImage);
		tooltipImage.setPosition(offsetX, 20);
		// The popup takes the background's size, so the arrow hangs outside those bounds.
		setSize(tooltipImage.getWidth(), tooltipImage.getHeight());
	}
	
	private void addScratchText() {
		TextLabel scratchYour = new TextLabel();
		scratchYour.setText("@###sc_scratch_n_win_chips");
		// The label sits 55 below the tooltip's top and is shifted left of centre by 0.3 of its
		// own width.
		scratchYour.setPosition(tooltipImage.getX() + tooltipImage.getWidth() / 2 - scratchYour.getWidth() * 0.3f, tooltipImage.getY() + tooltipImage.getHeight() - 55);
		content.addActor(scratchYour);
	}

	public void show(int arrowPosition, float offsetX) {
		this.offsetX = offsetX;
		buildTooltip(arrowPosition);
	}
}
