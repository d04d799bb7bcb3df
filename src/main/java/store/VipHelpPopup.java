/*
 * Builds a fixed 507 by 318 help popup for a VIP deal: a background, a close button, bulleted help
 * labels and a title, all added to the inherited content group. The constructor stores the deal
 * response and calls buildLayout once, whose steps run in a fixed order because later positions
 * read earlier actors. Label keys and placement depend on the platform type (iOS or not),
 * GameConfig.state and GameConfig.isTestMode. In test mode on non-iOS, half-scale price messages
 * built from GlobalData are added. Clicking close plays a sound, closes the popup and sends a
 * tracking map.
 */
package store;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.VipPlayerDealResponse;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.TextLabel;

public class VipHelpPopup extends BasePopup {
	private Image popupBackground;
	private final int width = 507;
	private final int height = 318;
	private final int marginTop= 70;
	/**
	 * 318 - 70 gives 248.
	 */
	private final int offsetY = height - marginTop;
	private VipPlayerDealResponse dealResponse;
	
	public VipHelpPopup(Skin skin, VipPlayerDealResponse dealResponse) {
		super(skin);
		this.dealResponse = dealResponse;
		buildLayout();
	}
	
	/**
	 * Order matters: addHelpBullets reads popupBackground, so the background must exist first.
	 * Scene2d draws children in the order they are added, so the title goes last to sit on top.
	 */
	private void buildLayout(){
		sizeContent(width, height);
		addBackground();
		addCloseButton();
		addHelpBullets();
		content.addActor(createTitle()	);
	}

	/**
	 * Lays out four bullet rows at fixed y values 215, 160, 105 and 50, from top to bottom, each
	 * with an IconLabel placed 10 px right of its bullet. An invisible first bullet provides the
	 * shared x anchor.
	 */
	private void addHelpBullets() {
		Label.LabelStyle textStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
		// Hidden bullet used only as the horizontal anchor for the others
		Actor bullet1 = new Image(skin.getDrawable("reward_help_bullet"));
		bullet1.setSize(8, 12);
		// The background's position is never set, so its y is 0, and this gives 0 + 318 - 12 - 105
		// - 2 = 199.
		bullet1.setPosition(15, popupBackground.getY() + popupBackground.getHeight()  - bullet1.getHeight() - 105 - 2);
		content.addActor(bullet1);
		bullet1.setVisible(false);
			Actor bullet2 = new Image(skin.getDrawable("reward_help_bullet"));
			bullet2.setSize(8, 12);
			float bullet2Y = 210 + 5;
			// The x is 15 + 15 + 10 = 40, and every visible bullet below uses the same sum.
			bullet2.setPosition(bullet1.getX() + 15 + 10,bullet2Y);
			content.addActor(bullet2);
			
			IconLabel help1 = new IconLabel(" ",textStyle);
			help1.setAlignment(Align.left);
			help1.setOffset(0, 35);
			
			if(Gdx.app.getType() == Application.ApplicationType.iOS){
				help1.setText("@###vip_help1");
			}
			else{
				help1.setText("@###vip_help1_android");
				// This price message is built only on non-iOS, in test mode, with state 0.
				if(GameConfig.isTestMode && GameConfig.state == 0){
					Group group0 = new Group();
					Label.LabelStyle custom = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.WHITE);
					Label test0 = new Label("Max limit for a single purchase is "+GlobalData.getInstance().getDisplayCurrency()+GlobalData.getInstance().getPrice(), custom);
					// For EUR, the price goes through NumberFormatter.formatInr instead of being
					// concatenated raw.
					if(GlobalData.getInstance().getCurrency().equals("EUR")){
						test0 = new Label("Max limit for a single purchase is "+GlobalData.getInstance().getDisplayCurrency()+NumberFormatter.formatInr(GlobalData.getInstance().getPrice()), custom);
					}
					test0.pack();
					// The origin is set before the 0.5 scale, so the scale is applied about this
					// point. Both origin and position therefore decide where the half-size label
					// lands.
					group0.setOrigin(bullet1.getX() + 15 + 25, 260 + 50 + 15);
					group0.setPosition(bullet1.getX() + 10, 50);
					group0.setScale(0.5f, 0.5f);
					group0.addActor(test0);
					content.addActor(group0);
				}
			}
			// In every listed state, help1's x works out to 50: state 0 hard-codes it, while
			// states 1 to 3 compute 40 + 10. Any other state value leaves the label at its default
			// position.
			if (GameConfig.state == 0) {
				help1.setPosition(50, 210);
			}
			if (GameConfig.state == 1) {
				help1.setPosition(bullet2.getX() + 10, bullet2.getY()
						+ bullet2.getHeight() - help1.getHeight() - 20);
			}
			if (GameConfig.state == 2) {
				help1.setPosition(bullet2.getX() + 10, bullet2.getY()
						+ bullet2.getHeight() - help1.getHeight() - 20);
			}
			if (GameConfig.state == 3) {
				help1.setPosition(bullet2.getX() + 10, bullet2.getY()
						+ bullet2.getHeight() - help1.getHeight() - 20);
			}

		// In test mode help1 is built and positioned but never added, so it does not appear.
		if(!GameConfig.isTestMode){content.addActor(help1);}

		Actor bullet3 = new Image(skin.getDrawable("reward_help_bullet"));
		bullet3.setSize(8, 12);

		float bullet3Y = 160;
		bullet3.setPosition(bullet1.getX() + 15 + 10, bullet3Y);
		content.addActor(bullet3);
	
		IconLabel help2 = new IconLabel(" ",textStyle);
		help2.setAlignment(Align.left);
		help2.setOffset(0, 35);
		if(Gdx.app.getType() == Application.ApplicationType.iOS){
			help2.setText("@###vip_help2");
		}
		else{
			help2.setText("@###vip_help2_android");
			if(GameConfig.isTestMode ){
			Group group = new Group();
			Label.LabelStyle custom2 = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.WHITE);
			Label test = new Label("Make multiple purchases of "+GlobalData.getInstance().getDisplayCurrency()+GlobalData.getInstance().getPrice()+" to complete VIP deal.", custom2);
			if(GlobalData.getInstance().getCurrency().equals("EUR")){
				test = new Label("Make multiple purchases of "+GlobalData.getInstance().getDisplayCurrency()+NumberFormatter.formatInr(GlobalData.getInstance().getPrice())+" to complete VIP deal.", custom2);
			}
			
			// help2's height is read here, before help2 itself is positioned, so only its size
			// matters for this origin.
			group.setOrigin(bullet3.getX() +10 , bullet3.getY() + bullet3.getHeight() - help2.getHeight() + 5 + 17);
			group.setScale(0.5f, 0.5f);
			test.pack();
			test.setPosition(bullet3.getX() + 10, bullet3.getY() + bullet3.getHeight() - help2.getHeight() - 5);
			group.addActor(test);
			content.addActor(group);
			}
		}
		// State 0 subtracts 5 and other states subtract 15, so in state 0 the label sits 10 px
		// higher relative to its bullet. The same rule holds for help3 and help4.
		if (GameConfig.state == 0) {
			help2.setPosition(bullet3.getX() + 10, bullet3.getY()
					+ bullet3.getHeight() - help2.getHeight() - 5);
		} else {
			help2.setPosition(bullet3.getX() + 10, bullet3.getY()
					+ bullet3.getHeight() - help2.getHeight() - 15);
		}
		// As with help1, in test mode this label is not added.
		if(!GameConfig.isTestMode){content.addActor(help2);}

		Actor bullet4 = new Image(skin.getDrawable("reward_help_bullet"));
		bullet4.setSize(8, 12);
		float bullet4Y = 105;
		bullet4.setPosition(bullet1.getX() + 15 + 10, bullet4Y);
		content.addActor(bullet4);
		IconLabel help3 = new IconLabel(" ",textStyle);
		help3.setAlignment(Align.left);
		help3.setOffset(0, 35);
		help3.setText("@###vip_help3");
		if (GameConfig.state == 0) {
			help3.setPosition(bullet4.getX() + 10, bullet4.getY()
					+ bullet4.getHeight() - help3.getHeight() - 5);
		} else {
			help3.setPosition(bullet4.getX() + 10, bullet4.getY()
					+ bullet4.getHeight() - help3.getHeight() - 15);
		}
		content.addActor(help3);

		Actor bullet5 = new Image(skin.getDrawable("reward_help_bullet"));
		bullet5.setSize(8, 12);
		float bullet5Y = 50;

		bullet5.setPosition(bullet1.getX() + 15 + 10, bullet5Y);
		content.addActor(bullet5);
		IconLabel help4 = new IconLabel(" ",textStyle);
		help4.setAlignment(Align.left);
		help4.setOffset(0, 35);
		help4.setText("@###vip_help4");
		if (GameConfig.state == 0) {
			help4.setPosition(bullet5.getX() + 10, bullet5.getY()
					+ bullet5.getHeight() - help4.getHeight() - 5);
		} else {
			help4.setPosition(bullet5.getX() + 10, bullet5.getY()
					+ bullet5.getHeight() - help4.getHeight() - 15);

		}
		content.addActor(help4);
	}

	/**
	 * Centers the title horizontally. Here width / 2 is integer division (253) minus half the
	 * title width, and the y is 318 minus the title height minus 13.
	 */
	protected Image createTitle() {
		TextLabel title = new TextLabel();
		title.setText("@###viphelp_header");
		title.setPosition(width / 2 - title.getWidth() / 2, height
			- (title.getHeight() + 20)+7);
		title.setOffset(0, -10);
		return title;
	}
	
	private void addBackground(){
		popupBackground = new Image(skin.getDrawable("big_popup_bg"));
		popupBackground.setSize(width , height );
		content.addActor(popupBackground);
	}
	
	private void addCloseButton(){
		Actor closeButton = GameHelper.createButton("close_btn","close_btn_sel",skin);
		closeButton.setSize(78, 78);
		// With a 78 px button, x = 507 - 46.8 = 460.2 and y = 318 - 62.4 = 255.6, so the button
		// overhangs the popup's right and top edges.
		closeButton.setPosition(width - closeButton.getWidth()*0.6f, height - ((closeButton.getHeight())*0.8f));
		closeButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				// The popup closes before the tracking map is built and sent, so the tracking call
				// does not delay closing.
				close();
				HashMap<String,String > apiMap=new HashMap<>();
				Map<String,String> map=new HashMap<>();
				// These key/value pairs tag the event as a VIP info close for
				// TrackingUtility.sendMap.
				map.put("st1","VIP");
				map.put("n","ClosedInfo");
				TrackingUtility.sendMap(map);
			}
		});
		content.addActor(closeButton);
	}
}
