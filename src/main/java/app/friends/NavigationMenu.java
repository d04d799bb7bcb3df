/*
 * Builds a vertical column of navigation buttons, one per entry of the parallel name and label
 * arrays, and forwards each click's button name to the owning FriendsPopup. The gift entry is left
 * out when the social state has no profile, which leaves a null slot in the buttons array that the
 * lookup and selection methods skip. selectButton keeps exactly one button highlighted and
 * untouchable, so the current tab cannot be clicked again. setRequestBadge finds the requests
 * button by name to update its counter.
 */
package app.friends;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import app.collectibles.SocialState;
import app.lobby.GameHelper;

public class NavigationMenu extends Group
{
    private Skin skin;
    private String[] labels =  { "Friends", "Requests", "Invite", "Gift", "Search"};
    /**
     * Index-matched with labels; each name becomes the button's actor name and is what the popup
     * receives on click.
     */
    private String []buttonNames = { "navFriends", "navRequests", "navAddFriends", "navGift", "navSearch"};
    /**
     * One slot per name; a skipped entry's slot stays null.
     */
    private NavButton []buttons = new NavButton[buttonNames.length];
    private FriendsPopup listener;
    private final String tag = getClass().getSimpleName();
    /**
     * Also serves as the loop counter in buildButtons, so after building it equals the number of
     * names.
     */
    private int selectedIndex;

    public NavigationMenu(Skin skin, FriendsPopup listener)
    {
        this.skin = skin;
        this.listener = listener;
        buildButtons();
    }

    private void buildButtons()
    {
        int fieldCount = buttonNames.length;
        Actor setSizeByActor = null;
        int startY = 0;

        for (selectedIndex = 0; selectedIndex < fieldCount; selectedIndex++) {
            String butName = buttonNames[selectedIndex];
            //hide the gift button in case there is no social profile available
            if (butName.equalsIgnoreCase("navGift") && !SocialState.getInstance().hasProfile())
                continue;

            // The label shares the index of the name, so both arrays must keep the same order and
            // length.
            String titleLabel = labels[selectedIndex];
            log("attachNavigationButtons : butName = " + butName);
            NavButton navButton = new NavButton(skin, this, butName, titleLabel);
            navButton.setName(butName);
            navButton.setPosition(0, startY);
            navButton.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GameHelper.playSound("button_click");
                    log("attachNavigationButtons : navButIterator = " + selectedIndex);
                    // The listener actor is the NavButton itself, so its name, such as
                    // "navRequests", identifies which entry was tapped.
                    Group navButtonItem = (Group) event.getListenerActor();
                    log("attachNavigationButtons : navButtonItem = " + navButtonItem);
                    listener.onSelectNavButton(navButtonItem.getName(), null, false, false);

                }
            });

            // Each button sits below the previous one with a one-unit overlap: with height 60 the
            // buttons land at y 0, -59, -118 and so on.
            startY -= navButton.getHeight() - 1;

            addActor(navButton);
            setSizeByActor = navButton;
            buttons[selectedIndex] = navButton;
        }

        // Height counts every name, including a skipped gift entry, so with height 60 and five
        // names the group is 59 * 5 = 295 tall.
        if (setSizeByActor != null)
            setSize(setSizeByActor.getWidth(), (setSizeByActor.getHeight() - 1) * fieldCount);

        // Slot 0 always holds the Friends button, since only the gift entry can be skipped, so it
        // starts selected.
        selectButton(buttons[0]);
    }

    private void log(String message)
    {
        GameState.logDebug(tag + " : " + message);
    }

    /**
     * Scans the slots in order, skipping nulls, and returns the first button whose actor name
     * matches; null when none does, for instance for a hidden gift button.
     */
    public NavButton findButton(String name)
    {
        for (int index = 0; index < buttons.length;index++)
        {
            Actor navButton = buttons[index];
            if (navButton == null)
                continue;
            if (navButton.getName() == name)
                return buttons[index];
        }
        return null;
    }


    /**
     * Resets every built button to normal and clickable first, then highlights the given one and
     * disables its touch; passing null leaves all buttons normal.
     */
    public void selectButton(NavButton navButton)
    {
        for (int i = 0; i < buttons.length;i++)
        {
            Actor button = buttons[i];
            if (button == null)
                continue;
            buttons[i].setState(NavButton.stateNormal);
            buttons[i].setTouchable(Touchable.enabled);
        }
        if (navButton != null) {
            navButton.setState(NavButton.stateHighlight);
            navButton.setTouchable(Touchable.disabled);
        }
    }

    /**
     * Does nothing if the requests button is not found.
     */
    public void setRequestBadge(boolean show, int count)
    {
        NavButton navButton = findButton("navRequests");

        if (navButton == null)
            return;

        navButton.setCounter(show, count);
    }

}
