/*
 * Builds one contact row in an invite list: a background, two labels taken from the PopupContent
 * model, and an invite button. Clicking the button plays a sound, sends an analytics map, then
 * sends a ContactList through the message handler. That list holds one ContactDetails built from
 * the same model. The constructor's build order matters, because the labels and button are placed
 * against the background and the group size that buildBackground sets.
 */
package app.ui;

import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.lobby.GameHelper;
import app.message.ContactDetails;
import app.message.ContactList;
import app.messaging.MessageHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteRow extends Group
{
    private PopupContent model;
    Skin skin;
    private Image rowBackground;
    Label nameLabel;
    private int index;
    
    public InviteRow(Skin skin, PopupContent model, int index)
    {
        this.skin = skin;
        this.model = model;
        this.index = index;
        buildBackground();
        buildNameLabel();
        buildValueLabel();
        buildInviteButton();
    }

    private void buildBackground()
    {
        rowBackground = new Image(skin.getDrawable("invt_contacts_row_bg"));
        rowBackground.setSize(815.10004f, 40.260002f);
        addActor(rowBackground);
        // Five extra units of height leave a gap below each row.
        setSize(rowBackground.getWidth(), rowBackground.getHeight() + 5);
    }

    private void buildValueLabel()
    {
        model.getCode();
        Label.LabelStyle labelStyle = new Label.LabelStyle(app.lobby.GamePlayScreen.avatarTexture.getFont(), Color.WHITE);
        Label valueLabel = new Label(model.getMessage(), labelStyle);
        valueLabel.setWidth(150);
        valueLabel.setAlignment(Align.right);
        // Starts just right of the row's middle, using the width set in buildBackground.
        valueLabel.setX(this.getWidth() / 2 + 10);
        valueLabel.setY((rowBackground.getY() + rowBackground.getHeight() / 2) - valueLabel.getHeight() / 2);
        addActor(valueLabel);
    }

    private void buildInviteButton()
    {
    	LocalizedButton inviteButton = GameHelper.createCustomButton("invt_contacts_invt_btn_normal", "invt_contacts_invt_btn_sel", skin);
        inviteButton.setSize(112.86001f, 39.600002f);
        
        // The button's offset depends on whether GameConfig.state is 0.
        if (GameConfig.state == 0){
        	inviteButton.setOffset(-3.0f, 3.0f);
        }
        else{
        	inviteButton.setOffset(-3.0f, 8.0f);
        }
        
        // Placed at the right edge minus 1.35 button widths, and at the vertical centre minus 0.56
        // button heights. With an 815.1 wide, 40.26 high row, this puts the button at about x
        // 662.7, y -2.0.
        inviteButton.setPosition((rowBackground.getX() + rowBackground.getWidth()) - inviteButton.getWidth()*1.35f, (rowBackground.getY() + rowBackground.getHeight() / 2f) - inviteButton.getHeight()*0.56f);
        addActor(inviteButton);
        inviteButton.setText("@###invite_friend");
        inviteButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");

                sendInvite();
            }
        });
    }

    private void buildNameLabel()
    {
        Label.LabelStyle labelStyle = new Label.LabelStyle(app.lobby.GamePlayScreen.avatarTexture.getFont(), Color.WHITE);
        nameLabel = new Label(model.getCode(), labelStyle);
        nameLabel.setX(40);
        nameLabel.setY((rowBackground.getY() + rowBackground.getHeight() / 2) - nameLabel.getHeight() / 2);
        addActor(nameLabel);
    }

    private void sendInvite()
    {
    	
        // Reported as 2 when recording is enabled, otherwise as 1.
        int gameVersion = app.core.GlobalData.getInstance().isRecordingEnabled() ? 2 : 1;

        Map<String, Object> trackingMap = new HashMap<String,Object>();
		trackingMap.put("st1","ABI_InviteClick");
		// String concatenation turns a null row name into the text null rather than failing.
		trackingMap.put("st2",""+this.getName());
		trackingMap.put("st3","1_0");
		trackingMap.put("n",""+gameVersion);
		trackingMap.put("v", "" + app.core.GlobalData.getInstance().getAccountDetails().getChipsStack());
		TrackingUtility.sendMap(trackingMap);

        List<String> emails = new ArrayList<String>();
        List<String> phones = new ArrayList<String>();

        // The model's message becomes the only phone number and its title the only email for this
        // single contact.
        phones.add(model.getMessage());
        emails.add(model.getTitle());

        ContactDetails c = new ContactDetails(-1, app.core.GlobalData.getInstance().getPlayerId(), model.getCode(),"", phones, emails);
        List<ContactDetails> contacts = new ArrayList<ContactDetails>();
        contacts.add(c);

        ContactList contactList = new ContactList(-1, app.core.GlobalData.getInstance().getPlayerId(), contacts, 1);
        // The invite goes out as a list containing just this one contact.
        MessageHandler.peekInstance().sendMessage(contactList);
    }
}
