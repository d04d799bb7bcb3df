/*
 * Shows a two-tab search screen ("All Players" and "Friends") with a FriendSearchPanel and one
 * kept result list per tab. Results passed to displaySearchResults become a new FriendsListView in
 * pendingResults. storeResults then files that list into the current tab's slot and detaches the
 * list it replaces. setTab switches tabs: it records tabState, tells the panel its mode, attaches
 * the chosen tab's list and detaches the other's, flips which button is touchable, and sends a
 * tracking map. tabState is the shared state that clearResults, storeResults and setFilter read to
 * pick a list.
 */
package app.friends2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.friends.ui.FriendsListView;
import app.lobby.GameHelper;
import app.message.BuddyDetails;
import app.message.InviteMsgDet;
import app.message.UserProfileList;

import friends.FriendSearchPanel;

import java.util.HashMap;
import java.util.Map;

public class SearchView extends Group
{
    private final String tag = getClass().getSimpleName();
    /**
     * Starts as the Friends tab, but the constructor's setTab call switches it to All Players
     * before any results arrive.
     */
    String tabState = FriendSearchPanel.viewFriendsTab;
    FriendSearchPanel searchUiView = null;
    FriendsListView friendsResults = null;
    FriendsListView allPlayersResults = null;
    /**
     * Newest list built by addResults. After storeResults it is the same object as the current
     * tab's slot, so clearResults detaches it through both references.
     */
    FriendsListView pendingResults = null;
    private Group friendsTab = null;
    private Group allPlayersTab = null;
    private Skin skin;

    public SearchView(Skin skin)
    {
        this.skin = skin;
        // Order matters: both tabs must exist before setTabButStyle looks up the other tab, and
        // the panel must be attached before setTab, which calls searchUiView methods.
        createTabs();
        setTabButStyle(allPlayersTab);
        log("SearchView");
        attachSearchUiView();
        setTab(FriendSearchPanel.viewAllPlayersTab);
    }

    private void addResults(UserProfileList userProfileList)
    {
        // A fresh list is built on every call; the previous list for this tab is detached later in
        // storeResults.
        pendingResults = new FriendsListView(skin, null);
        BuddyDetails buddyToSearch = null;
        // A null profile list passes null details to setData.
        if (userProfileList != null)
        {
            buddyToSearch = userProfileList.getBuddiesDetails();
        }
        pendingResults.setData(buddyToSearch, true);
        pendingResults.setPosition(0, 0);
        // Added before storeResults runs, so for a moment the group holds both the old and the new
        // list of this tab.
        addActor(pendingResults);
        storeResults();
    }

    private void attachSearchUiView()
    {
        log("attachSearchUiView");
        searchUiView = new FriendSearchPanel(skin);
        addActor(searchUiView);
    }


    private void createTabs()
    {
        allPlayersTab = GameHelper.createLabeledButton("fi_invite_request_tab_but_bg_default",
                "fi_invite_request_tab_but_bg_highlight", skin, "All Players", GameHelper.labelStyleTwo,
                11, 2, 127.380005f, 40.920002f);
        allPlayersTab.setName("allPlayersTabBut");
        // The group is still at x 0 while the constructor runs, so this puts the tab at x 15, y
        // 350.
        allPlayersTab.setPosition(getX()+15, 350);

        allPlayersTab.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                log("attachTabs : sentTabBut Clicked");
                setTabButStyle(allPlayersTab);
                setTab(FriendSearchPanel.viewAllPlayersTab);
            }
        });
        addActor(allPlayersTab);
        Image playerIcon = new Image(skin.getDrawable("fi_all_player_icon"));
        playerIcon.setSize(23.76f, 17.16f);
        playerIcon.setPosition(10, 12);
        // Icons ignore touches so that taps land on the tab button beneath them.
        playerIcon.setTouchable(Touchable.disabled);
        allPlayersTab.addActor(playerIcon);

        friendsTab = GameHelper.createLabeledButton("fi_invite_request_tab_but_bg_default",
                "fi_invite_request_tab_but_bg_highlight", skin, "Friends", GameHelper.labelStyleTwo,
                10, 2, 127.380005f, 40.920002f);
        friendsTab.setName("friendsTabBut");
        // Starts untouchable; the constructor's setTab(viewAllPlayersTab) call enables it.
        friendsTab.setTouchable(Touchable.disabled);
        // Placed directly right of the All Players tab at the same height, so the two tabs sit
        // side by side.
        friendsTab.setPosition(allPlayersTab.getX()+ allPlayersTab.getWidth(), allPlayersTab.getY());
        friendsTab.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                log("attachTabs : receivedTabBut Clicked");
                setTabButStyle(friendsTab);
                setTab(FriendSearchPanel.viewFriendsTab);
            }
        });
        addActor(friendsTab);
        Image friendIcon = new Image(skin.getDrawable("fi_friends_icon"));
        friendIcon.setSize(25.740002f, 16.5f);
        friendIcon.setPosition(10, 12);
        friendIcon.setTouchable(Touchable.disabled);
        friendsTab.addActor(friendIcon);
    }

    // Falls back to the last child when no name matches
    private Actor findChildByName(Group parent, String name)
    {
        int length = parent.getChildren().size;
        Actor current = null;
        for (int i=0; i<length; i++)
        {
            current = parent.getChildren().get(i);
            // Names are matched ignoring case, and the first match stops the loop.
            if (current != null && current.getName().equalsIgnoreCase(name))
            {
                break;
            }
        }
        return current;
    }

    private void setTabButStyle(Group butRef)
    {
        // The tab that is not butRef: Friends by default, All Players when butRef is named
        // friendsTabBut.
        Group otherTab = friendsTab;
        if (butRef.getName().equalsIgnoreCase("friendsTabBut"))
        {
            otherTab = allPlayersTab;

        }
        Button otherTabButton = null;
        Actor child = findChildByName(otherTab, "buttonComponent");
        if (child != null)
        {
            otherTabButton = (Button) child;
        }

        log("setTabButStyle : butRef.getName() = "+butRef.getName()+" : otherTabButton = "+otherTab.getName());
        // The other tab goes back to the default look when up and shows the highlight only while
        // pressed.
        Button.ButtonStyle newStyle = new Button.ButtonStyle();
        newStyle.up = skin.getDrawable("fi_invite_request_tab_but_bg_default");
        newStyle.down = skin.getDrawable("fi_invite_request_tab_but_bg_highlight");
        otherTabButton.setStyle(newStyle);

        Button newTabButton = null;
        child = findChildByName(butRef, "buttonComponent");
        if (child != null)
        {
            newTabButton = (Button) child;
        }
        // The chosen tab uses the highlight for both up and down, so it stays lit.
        newStyle = new Button.ButtonStyle();
        newStyle.up = skin.getDrawable("fi_invite_request_tab_but_bg_highlight");
        newStyle.down = skin.getDrawable("fi_invite_request_tab_but_bg_highlight");
        newTabButton.setStyle(newStyle);

    }

    private void log(String str)
    {
        GameState.logDebug(tag + " : " + str);
    }

    public void displaySearchResults(UserProfileList userProfileList)
    {
        log("displaySearchResults");
        // A null list is ignored: nothing is added, cleared or shown.
        if(userProfileList != null)
        {
            // Non-empty: the panel's result flag is set false and the list is added. Empty: the
            // flag is set true and the current tab's results are cleared. For example, zero
            // buddies on the Friends tab removes friendsResults and keeps the All Players results.
            if (userProfileList.getBuddiesDetails().getBuddyDetList().size() > 0)
            {
                searchUiView.setResultVisible(false);
                addResults(userProfileList);
            } else
            {
                searchUiView.setResultVisible(true);
                clearResults();
            }
        }
    }

    public FriendSearchPanel getSearchUiView()
    {
        return searchUiView;
    }

    public void clearResults()
    {
        if (pendingResults != null)
        {
            removeActor(pendingResults);
            pendingResults = null;
        }
        // Only the current tab's slot is dropped; the other tab's list survives for when the user
        // switches back.
        if (tabState.equals(FriendSearchPanel.viewFriendsTab))
        {
            removeActor(friendsResults);
            friendsResults = null;
        }
        else
        {
            removeActor(allPlayersResults);
            allPlayersResults = null;
        }
    }

    public void setTab(String tabstate)
    {
        // Stored before any branching so that clearResults, storeResults and setFilter follow the
        // new tab.
        tabState = tabstate;
        if(searchUiView != null)
        {
            searchUiView.setMode(tabstate);
        }
        // Matched ignoring case here, while the other methods compare tabState with equals.
        if (tabstate.equalsIgnoreCase(FriendSearchPanel.viewFriendsTab))
        {
            friendsTab.setTouchable(Touchable.disabled);
            allPlayersTab.setTouchable(Touchable.enabled);
            // Detaches the other tab's list but keeps its reference, so it can be reattached on
            // the next switch.
            if (allPlayersResults != null)
            {
                removeActor(allPlayersResults);
            }
            // st2 carries the item count only when the tab has results; st3 holds the panel's
            // search text and n the event name.
            Map<String, String> params = new HashMap<>();

            if (friendsResults != null)
            {
                addActor(friendsResults);
                searchUiView.setResultVisible(false);
                params.put("st2", "" + friendsResults.getItemCount());
            }
            else
            {
                searchUiView.setResultVisible(true);
            }
            params.put("st3", searchUiView.getSearchText());
            params.put("n", "UserClicksFriendsSearchTab");
            TrackingUtility.sendMap(params);
        }
        else
        {
            friendsTab.setTouchable(Touchable.enabled);
            allPlayersTab.setTouchable(Touchable.disabled);
            if (friendsResults != null)
            {
                removeActor(friendsResults);
            }

            // When the panel reports active, the switch only clears that flag: no list is
            // reattached and no tracking is sent.
            if (searchUiView.getActive() == false) {
                Map<String, String> params = new HashMap<>();
                if (allPlayersResults != null) {
                    addActor(allPlayersResults);
                    searchUiView.setResultVisible(false);
                    params.put("st2", "" + allPlayersResults.getItemCount());
                } else {
                    searchUiView.setResultVisible(true);

                }
                params.put("st3", searchUiView.getSearchText());
                params.put("n", "UserClicksAllPlayerSearchTab");
                TrackingUtility.sendMap(params);
            }
            else
            {
                searchUiView.setActive(false);
            }
        }
    }

    /**
     * Package-private. Files pendingResults under the current tab and detaches any list it
     * replaces, so each tab keeps at most one attached list.
     */
    void storeResults()
    {
        if (tabState.equals(FriendSearchPanel.viewFriendsTab))
        {
            if (friendsResults != null)
            {
                removeActor(friendsResults);
            }
            friendsResults = pendingResults;
        }
        else
        {
            if (allPlayersResults != null)
            {
                removeActor(allPlayersResults);
            }
            allPlayersResults = pendingResults;
        }
    }

    public void setFilter(InviteMsgDet val)
    {
        // Filters only the current tab's list, and does nothing when that tab has no results.
        FriendsListView currentResults = allPlayersResults;
        if (tabState.equals(FriendSearchPanel.viewFriendsTab))
        {
            currentResults = friendsResults;
        }
        if (currentResults != null)
        {
            currentResults.updateItemViews(val);
        }
    }
}
