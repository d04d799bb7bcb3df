/*
 * Shows the result of a no-limit bonus claim in a fixed-size popup. The constructor lays out the
 * background, header, okay button and close button, and loads two coin particle effects. showBonus
 * then adds a message group built from a ClaimNoLimitBonusResponse. When chips were won, that
 * group shows a chip icon with the formatted amount, reports the grant through the game API
 * singleton once its SDK is ready, and places both particle effects on the icon. onOpened starts
 * the effect that matches the chip type, draw updates both effects every frame, and onClosed
 * disposes them. showBonus must run before the popup opens, because onOpened reads the response
 * stored there.
 */
package app.ui;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ClaimNoLimitBonusResponse;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dormevo.api.constants.BalanceIncreaseReason;

public class BonusPopup extends BasePopup
{
	/**
	 * Layout constants in content-local units; every child position below is computed from them.
	 */
	protected final float popupWidth = 506.88f;
	protected final float popupHeight = 289.20f;
	protected final float headerAreaHeight = 82.62858f;
	protected final float headerY = 206.57144f;
	private ClaimNoLimitBonusResponse bonusData;
	private Image bgImage;
	/**
	 * Chip type from the last winning response: 1 selects the standard chip icon and coin effect,
	 * any other value selects the alternate ones. It stays 1 when nothing was won.
	 */
	private int bonusType = 1;


	/**
	 * Both effects are created in the constructor and disposed in onClosed; onOpened starts at
	 * most one of them.
	 */
	ParticleEffect coinEffect;
	ParticleEffect uCoinEffect;

	public BonusPopup(Skin skin)
	{
		super(skin);
		buildLayout();
	}

	private void buildLayout()
	{
		sizeContent(popupWidth, popupHeight);

		content.addActor(createBackground());
		content.addActor(createHeader());
		content.addActor(createOkayButton());
		content.addActor(createCloseButton());
		// The particles must exist before createBonusMessage positions them and before draw
		// updates them.
		initParticles();
	}

	private Image createBackground()
	{
		bgImage = new Image(skin.getDrawable("big_popup_bg"));
		bgImage.setSize(popupWidth, popupHeight);
		return bgImage;
	}

	private Button createCloseButton()
	{
		Button btn = GameHelper.createButton("close_btn", "close_btn_sel", skin);

		btn.setSize(78.0f,78.0f);
		// Offsetting by 60% of the 78-unit size leaves 40% of the button hanging over the
		// top-right corner: x = 506.88 - 46.8 = 460.08.
		btn.setPosition(popupWidth - (btn.getWidth() *0.6f), popupHeight - (btn.getHeight() *0.6f));

		btn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				GameHelper.playSound("button_click");
				close();
			}
		});

		return btn;
	}

	protected Image createHeader()
	{
		TextLabel header = new TextLabel();
		header.setText("@###no_limit_bonus");
		header.setSize(287.76f, 27.720001f);

		// Centres the header vertically in the header strip, then lifts it by a net 10: (82.63 -
		// 27.72) / 2 + 206.57 + 10 ≈ 244.03.
		float originY = headerAreaHeight - header.getHeight();
		float centerY = originY / 2;
		float y = centerY + headerY;

		header.setPosition((popupWidth - header.getWidth()) / 2,y - 3 + 13);
		header.setName("NL_Bonus_header");
		return header;
	}

	protected Actor createBonusMessage(ClaimNoLimitBonusResponse bonusData)
	{
		// Stored for onOpened, which reads the chip count from this response.
		this.bonusData = bonusData;

		Group bonusMsgGroup = new Group();
		// Only a positive chip count shows the amount box and coin effects; zero or a negative
		// count shows just the next-bonus line.
		boolean won = bonusData.getChips() > 0;

		Group freechipbg = null;
		Actor chipSymbol = null;
		TextLabel msg=null;
		if(won)
		{
			msg = new TextLabel();
			msg.setText("@###congrats_you_got");
			msg.setPosition(0,0);
			bonusMsgGroup.addActor(msg);


			freechipbg = new Group();

			Image bg  = new Image(skin.getDrawable("bonustextbg"));
			freechipbg.addActor(bg);
			this.bonusType =  bonusData.getChipsType();

			if(bonusType==1){

				chipSymbol = new Image(skin.getDrawable("chip_icon"));

			}else{

				chipSymbol = new Image(skin.getDrawable("u_chip"));
			}

			chipSymbol.setSize(47,47);
			freechipbg.addActor(chipSymbol);

			long chips = bonusData.getChips();

			IconLabel noOfChipsText = new IconLabel(NumberFormatter.formatAmount(chips, GameState.getIndiaLocale()), new Label.LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.WHITE));

			noOfChipsText.setFontSize(GamePlayScreen.cardBackTexture.getSize());
			freechipbg.addActor(noOfChipsText);

			// The box is sized to icon plus text plus 35 of padding, and 10 taller than the
			// 47-unit icon, so it is 57 high.
			bg.setSize(noOfChipsText.getWidth()+chipSymbol.getWidth()+35,chipSymbol.getHeight()+ 10);

			float x = bg.getX() + 15;
			float y = bg.getY() + (bg.getHeight()/2) -(chipSymbol.getHeight()/2);
			chipSymbol.setPosition(x, y);
			x = chipSymbol.getX() + chipSymbol.getWidth();
			y = chipSymbol.getY() + (chipSymbol.getHeight() - noOfChipsText.getHeight()) / 2;
			noOfChipsText.setPosition(x, y);
			freechipbg.setSize(bg.getWidth(), bg.getHeight());

			// Centres the box horizontally under the message and places it 25 below.
			x = msg.getX() + msg.getWidth()/2 - (freechipbg.getWidth()/2);//center
			y = (msg.getY() - freechipbg.getHeight() - 25);
			freechipbg.setPosition(x, y);

			bonusMsgGroup.addActor(freechipbg);

			// for sending bonus claimed to dormeVo
			if (DormeVoGameApi.getInstance().isSdkReady()) {
				// The reported balance adds the grant to the stored stack, giving the balance
				// expected after the claim.
				long balance = GlobalData.getInstance().getAccountDetails().getChipsStack() + chips;
				DormeVoGameApi.getInstance().sendBalanceIncrease("CHIPS", chips, balance, BalanceIncreaseReason.GRANT);
			}
		}

		Group nodeBonusGrp = new Group();
		TextLabel txt1 = new TextLabel();
		txt1.setText("@###next_bonus_available_after_part1");
		txt1.setPosition(0,0);
		nodeBonusGrp.addActor(txt1);

		// Per-state pixel offsets for the count label and the second text part; a state outside 0
		// to 3 leaves all three at zero.
		int val = GameConfig.getState();
		int adj1 =0, adj2 =0, adj3 =0;

		switch (val)
		{
			case 0:
				adj1 = 125;
				adj2 = 8;
				adj3 = 30;
				break;

			case 1:
				adj1 = 62;
				adj2 = 10;
				adj3 = 47;
				break;

			case 2:
				adj1 = 50;
				adj2 = 10;
				adj3 = 33;
				break;

			case 3:
				adj1 = 65;
				adj2 = 10;
				adj3 = 45;
				break;
		}

		Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("E4B120"));
		// The count label sits between the two localized text parts: adj1 to the right of part one
		// and adj2 lower, with part two placed adj3 after the label.
		Label bonusCount = new Label(""+bonusData.getGcount(), labelStyle);
		bonusCount.setPosition(txt1.getX() + txt1.getWidth() + adj1, txt1.getY() - adj2);
		bonusCount.setName("bonus_count");
		nodeBonusGrp.addActor(bonusCount);

		TextLabel txt2 = new TextLabel();
		txt2.setText("@###next_bonus_available_after_part2");
		txt2.setPosition(bonusCount.getX() + bonusCount.getWidth() + adj3, txt1.getY());
		nodeBonusGrp.addActor(txt2);
		nodeBonusGrp.setSize(txt1.getWidth() + bonusCount.getWidth() + txt2.getWidth() + 10, txt1.getHeight());

		if(won)
		{
			// Centred under the chip box, then shifted 25 down and 25 left; without a win,
			// freechipbg is null, so a fixed offset is used instead.
			nodeBonusGrp.setPosition(freechipbg.getX() + (freechipbg.getWidth() - nodeBonusGrp.getWidth()) / 2 - 25, freechipbg.getY() - 25);
		}
		else
		{
			nodeBonusGrp.setPosition(-50, -30);
		}
		bonusMsgGroup.addActor(nodeBonusGrp);

		bonusMsgGroup.setPosition((popupWidth - bonusMsgGroup.getWidth()) / 2- 10, popupHeight - bonusMsgGroup.getHeight() - 125);
		bonusMsgGroup.setName("nlbonus_msg");

		// place the coin particles on the chip icon
		if(won)
		{
			// Converts the icon position to stage coordinates and moves it to the icon's centre,
			// so both effects emit from the icon.
			Vector2 axis = chipSymbol.localToStageCoordinates(new Vector2(content.getX(), content.getY()));
			axis.x += chipSymbol.getWidth() /2;
			axis.y += chipSymbol.getHeight() /2;
			coinEffect.setPosition(axis.x,axis.y);

			uCoinEffect.setPosition(axis.x,axis.y);
		}

		return bonusMsgGroup;
	}

	protected Button createOkayButton()
	{
		LocalizedButton btn = GameHelper.createCustomButton("greenbutton","greenbutton_sel",skin);

		btn.setTooltip("Roboto-Medium_0.ttf");
		btn.setSize(170f, 81f);
		btn.setOffset(0.0f,5.0f);
		btn.setText("@###okay_button");
		// y = -40.5 + 20 - 18.5 = -39, so the button straddles the bottom edge of the popup.
		btn.setPosition((popupWidth - btn.getWidth()) / 2,-btn.getHeight()/2 + 20 - 18.5f );
		btn.setName("NL_bonusOkay");
		btn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				close();
			}
		});

		return btn;
	}

	public void initParticles() {

		coinEffect = new ParticleEffect();
		uCoinEffect = new ParticleEffect();

		// Both effects use the same coindrop definition and differ only in the image directory
		// they load from.
		coinEffect.load(Gdx.files.internal(GameHelper.particlePath+"/coindrop"), Gdx.files.internal(GameHelper.particlePath+"/coins"));

		uCoinEffect.load(Gdx.files.internal(GameHelper.particlePath+"/coindrop"), Gdx.files.internal(GameHelper.particlePath+"/u_coins"));

		coinEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2);

		// Initial position only; createBonusMessage moves both effects onto the chip icon when a
		// win is shown.
		coinEffect.setPosition(100,100);

		uCoinEffect.getEmitters().first().setPosition(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2);

		uCoinEffect.setPosition(100,100);

	}

	public void showBonus(ClaimNoLimitBonusResponse response)
	{
		// Each call adds a new message group to the content; this method removes no earlier group.
		content.addActor(createBonusMessage(response));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Effects advance every frame even when they are not drawn.
		coinEffect.update(Gdx.graphics.getDeltaTime());

		if(!dismissable)
			coinEffect.draw(batch);

		uCoinEffect.update(Gdx.graphics.getDeltaTime());

		if(!dismissable)
			uCoinEffect.draw(batch);

	}

	@Override
	public void onClosed()
	{
		super.onClosed();
		super.close();
		coinEffect.dispose();
		uCoinEffect.dispose();
		// Resets dismissable to false, so on the next opening draw renders the effects and
		// onOpened plays the collection sound.
		dismissable = false;
	}

	@Override
	public void onOpened()
	{
		super.onOpened();
		// Reads the bonusData set by showBonus; the effect started matches the icon chosen in
		// createBonusMessage through bonusType.
		if((bonusData.getChips()) > 0)
		{

			if(bonusType==1){
				coinEffect.start();
			}else{
				uCoinEffect.start();
			}

			if(!dismissable)
				GameHelper.playSound("chipcollectionlong");
		}
	}
}
