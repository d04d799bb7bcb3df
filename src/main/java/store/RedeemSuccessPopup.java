/*
 * Shows an about 507 by 289 confirmation popup after a reward store purchase completes, with a
 * header, email and mobile rows, a wrapped detail message, and OK and close buttons. buildUi adds
 * these in a fixed order: addMobileRow positions itself from emailTitle, and addDetailMessage from
 * mobileTitle, so each must follow the one it reads. setDetails then fills the values from a
 * RewardStoreComplete. Both buttons play the click sound, send a "hide_key" event with an empty
 * payload, then close.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.config.GameConfig;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.RewardStoreComplete;
import app.ui.BasePopup;
import app.ui.IconLabel;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class RedeemSuccessPopup extends BasePopup
{
	Image background ;
	private TextLabel headerLabel;
	protected final float panelWidth = 506.88f;
	protected final float panelHeight = 289.20f;
	private final float topGap = 64.26667f;
	private final float bottomGap = 224.93335f;
	private IconLabel mobileTitle;
	private IconLabel emailTitle;
	private IconLabel detailMessage;
	private Label amountLabel;
	private Label emailLabel;

	public RedeemSuccessPopup(Skin skin)
	{
		super(skin);
		buildUi();
	}

	private void addEmailRow()
	{
		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("C37807"));
		emailTitle = new IconLabel("@###emailid", style);
		// The background sits at y 0, so the email caption's top is 100 px below the panel's top:
		// y = 289.2 - height - 100.
		emailTitle.setPosition(50, background.getY() + background.getHeight() - emailTitle.getHeight() - 100);
		content.addActor(emailTitle);
		emailTitle.setOffset(0, 10);
		//Email value
		Label.LabelStyle amountStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
		emailLabel = new Label(" ", amountStyle);
		// The value starts 10 px after the caption and is top-aligned with it, so captions and
		// values of different heights share a top edge.
		emailLabel.setPosition(emailTitle.getX() + emailTitle.getWidth() + 10,
							   emailTitle.getY() + emailTitle.getHeight() - emailLabel.getHeight());
		content.addActor(emailLabel);
	}

	private void addHeader()
	{

		headerLabel = new TextLabel();
		headerLabel.setSize(176, 35);
		headerLabel.setText("@###thanksheader");
		// Horizontally centred; y = 289.2 - 35 - 36 + 13 = 231.2, placing the text inside the
		// header strip added in addBackground.
		headerLabel.setPosition(
			background.getX() + background.getWidth() / 2 - headerLabel.getWidth() / 2,
			(background.getHeight()) - headerLabel.getHeight() - 36 + 13
		);
		content.addActor(headerLabel);
	}

	private void addMobileRow()
	{
		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("C37807"));
		mobileTitle = new IconLabel("@###mobileid", style);
		// The mobile row sits 10 px below the email row, so moving the email row moves this one
		// too.
		mobileTitle.setPosition(50, emailTitle.getY() - mobileTitle.getHeight() - 10);
		content.addActor(mobileTitle);
		mobileTitle.setOffset(0, 10);
		//Mobile value
		Label.LabelStyle amountStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
		amountLabel = new Label(" ", amountStyle);
		amountLabel.setPosition(mobileTitle.getX() + mobileTitle.getWidth() + 10,
								mobileTitle.getY() + mobileTitle.getHeight() - amountLabel.getHeight());
		content.addActor(amountLabel);
	}

	private void buildUi()
	{
		sizeContent(panelWidth, panelHeight);

		addBackground();
		addHeader();
		addCloseButton();
		addOkayButton();
		addEmailRow();
		addMobileRow();
		addDetailMessage();
	}

	private void addBackground()
	{
		background = new Image(skin.getDrawable("big_popup_bg"));
		background.setSize(panelWidth, panelHeight);
		content.addActor(background);

		Image headerBg = new Image(skin.getDrawable("rewards_header_bg"));
		headerBg.setSize(457, 62);
		// The strip is centred and then shifted 4 px left; y = 289.2 - 62 - 19 + 13 = 221.2.
		headerBg.setPosition(
			background.getX() + background.getWidth() / 2 - headerBg.getWidth() / 2 - 4,
			(background.getHeight()) - headerBg.getHeight() - 19 + 13
		);
		content.addActor(headerBg);

	}

	private void addCloseButton()
	{
		Actor closeBtn = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		closeBtn.setSize(78, 78);
		// x = 506.88 - 78 * 0.6 = 460.08 and y = 289.2 - 39 * 0.6 = 265.8, so the 78 px button
		// reaches past the panel's right and top edges.
		closeBtn.setPosition(panelWidth - closeBtn.getWidth() * 0.6f, panelHeight - (closeBtn.getHeight() / 2) * 0.6f);
		content.addActor(closeBtn);

		closeBtn.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				GameHelper.playSound("button_click");
				// The event is sent before close(); the OK button sends the same event, so both
				// exit paths emit it.
				TeenPattiGame.messageHandler.onEvent("hide_key","");
				close();
			}
		});
	}

	private void addDetailMessage()
	{
		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.valueOf("C37807"));
		detailMessage = new IconLabel("", style);
		detailMessage.setAlignment(Align.left);
		detailMessage.setWidth(400);
		// Wrapping at a 400 px width lets long product names continue onto further lines instead
		// of widening the label.
		detailMessage.setWrap(true);
		detailMessage.setText(" ");
		// Placed 30 px below the mobile caption's y; this reads mobileTitle, so it depends on
		// addMobileRow having run.
		detailMessage.setPosition(50, mobileTitle.getY() - 30);
		content.addActor(detailMessage);
		detailMessage.setFontSize(15);
		detailMessage.setHexColor("#C37807");

	}

    protected void addOkayButton()
    {
        LocalizedButton okayBtn  = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);
        okayBtn.setSize(170, 81);
		okayBtn.setOffset(0, 5);
		okayBtn.setText("@###okay_button");
        // Centred horizontally: x = (506.88 - 170) / 2 = 168.44; y = 81 * 0.3 = 24.3 above the
        // bottom.
        okayBtn.setPosition((panelWidth - okayBtn.getWidth()) / 2, okayBtn.getHeight() * 0.3f);
        okayBtn.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
				TeenPattiGame.messageHandler.onEvent("hide_key","");
                close();
            }

        });

        content.addActor(okayBtn);

    }
	
	public void setDetails(RewardStoreComplete result){
		// Concatenating with "" means a null email or phone is shown as "null" rather than
		// throwing.
		emailLabel.setText(""+result.getEmail());
		amountLabel.setText(""+result.getPhone());
		// The same format key gets its two arguments in opposite order: with state above 0 the
		// product name comes first and "1" second, otherwise "1" comes first.
		if(GameConfig.getState()>0){
			detailMessage.setFormattedText("@###detailmessageee",""+result.getProductName(),"1");
		}else{
			detailMessage.setFormattedText("@###detailmessageee","1",""+result.getProductName());
		}
		
	}

}
