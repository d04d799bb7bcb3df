/*
 * Builds a ticket badge: a background image with a dark label on top showing the ticket number
 * formatted with the given prefix. The constructor stores the inputs and runs init, which adds the
 * background first because the label is positioned from the group's size.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import app.lobby.GamePlayScreen;

public class TicketView extends Group {
    private Image ticketBackground = null;
    private Skin skin;
    long ticketNumber;
    String prefix;
    Group labelGroup;
    Label numberLabel;

    public TicketView(Skin skin, long ticketNumber, String prefix) {
        this.skin = skin;
        this.ticketNumber = ticketNumber;
        this.prefix = prefix;
        init();
    }

    private void addBackground() {
        Actor ticketBackground = new Image(skin.getDrawable("ld_ticket_bg"));
        this.addActor(ticketBackground);
        ticketBackground.setSize(145.86000f, 55.440002f);
        // The group takes the background's size, which addNumberLabel then uses to centre the
        // label.
        setSize(ticketBackground.getWidth(), ticketBackground.getHeight());

        this.addActor(ticketBackground);
    }


    private void addNumberLabel() {

        labelGroup = new Group();

        // The label colour is parsed from a hex string, and the font is taken from a static field
        // on GamePlayScreen.
        Label.LabelStyle ls = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.valueOf("090501"));
        numberLabel = new Label(""+formatTicket(ticketNumber), ls);

        labelGroup.addActor(numberLabel);
        this.addActor(labelGroup);

        labelGroup.setScale(0.85f);
        // The label's unscaled size is used to centre it, then it is nudged 2 right and 4 down.
        labelGroup.setPosition(
                (getWidth()/2 - numberLabel.getWidth() / 2) + 2,
                (getHeight()/2 - numberLabel.getHeight() / 2) - 4
        );

    }

    private void init() {
        addBackground();
        addNumberLabel();
    }

    /**
     * An 8-digit number such as 12345678 with prefix "AB" becomes "AB-1234-5678". Any other digit
     * count returns a fixed placeholder string instead.
     */
    private String formatTicket(long ticketNumber) {
        String s = ""+ticketNumber;
        if (s.length()==8) {
            return prefix+"-"+s.substring(0,4)+"-"+s.substring(4,8);
        } else {
            return "ABC-000-0000";
        }
    }
}
