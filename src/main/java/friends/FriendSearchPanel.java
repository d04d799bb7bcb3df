/*
 * Provides a search bar that works in two modes, chosen by setMode. In the friends mode it filters
 * the locally held buddy list by name prefix and pushes the result to FriendsInfraManager. In the
 * all-players mode it sends a SearchByNameOrCustId socket message, or clears the results when the
 * text is blank. mode and searchAttempted decide which prompt or no-result text updateEmptyMessage
 * shows. setMode also keeps a separate piece of text for each mode. Each search step is reported
 * through trackEvent as an analytics map of st1, st2, st3 and n.
 */
package friends;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.lobby.GamePlayScreen;
import app.lobby.GameHelper;
import app.lobby.TeenPattiGame;

import analytics2.GameState;
import analytics2.TrackingUtility;

import app.core.GlobalData;
import app.friends.FriendsInfraManager;

import app.message.BuddyDetails;
import app.message.ProfileDetails;
import app.message.SearchByNameOrCustId;
import app.message.UserProfileList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendSearchPanel extends Group {
    /**
     * Mode is compared by reference (==) throughout, so setMode must be given one of these two
     * fields themselves; an equal string from elsewhere matches neither branch.
     */
    public static String viewFriendsTab = "viewFriends";
    public static String viewAllPlayersTab = "viewAllPlayers";
    Image searchBar;
    Label noResultLabel;
    Label placeholderLabel;
    private final String tag = getClass().getSimpleName();
    private TextField searchField;
    /**
     * Text held for the other mode while one mode is shown; setMode swaps these with the field's
     * contents.
     */
    private String playerIdText = "";
    private String friendNameText = "";



    private String mode = viewFriendsTab;
    /**
     * Becomes true on any search and false on a mode change; while false, the empty message shows
     * a prompt instead of a "not found" line.
     */
    boolean searchAttempted = false;
    boolean active = false;
    Group searchButton = null;
    private Skin skin;

    public FriendSearchPanel(Skin skin_) {
        super();
        this.skin = skin_;
        buildLayout();
        setActive(true);
        // Sent when the panel is built, so st3 is the field's initial empty text.
        trackEvent("AllPlayerSearch","" ,searchField.getText(),"UserClickedOnSearchMainTab");
    }

    private void buildSearchField() {
        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.disabledFontColor = Color.GRAY;
        textFieldStyle.font = GamePlayScreen.cardBackTexture.getFont();
        textFieldStyle.fontColor = Color.WHITE;
        textFieldStyle.cursor = skin.getDrawable("input_cursor");
        textFieldStyle.selection = skin.getDrawable("input_cursor");
        searchField = new TextField("", textFieldStyle);
        // The field is capped at 255 characters.
        searchField.setMaxLength(255);
        searchField.setSelection(0, 0);
        searchField.setAlignment(Align.center);
        searchField.setSize(254, 30);
        searchField.setPosition(searchBar.getX() + 3, searchBar.getY() + 2);
        searchField.setName("searchField");

        // The placeholder is a separate label drawn under the field and shown only while the field
        // is empty.
        placeholderLabel = new Label("Player Name", new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color
                .GRAY));
        placeholderLabel.setPosition(searchField.getX() + searchField.getWidth() / 2 - placeholderLabel.getWidth() / 2, searchField.getY() + 4);
        addActor(placeholderLabel);
        searchField.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char key) {
                // Runs on every key so the placeholder hides as soon as a character is typed and
                // returns when the text is deleted.
                updatePlaceholderVisibility();
                // Both carriage return and newline count as Enter, so either one triggers the same
                // search as the button.
                if (key == '\r' || key == '\n') {
                    performSearch();
                }
            }
        });
        addActor(searchField);
    }

    private void buildSearchButton() {
        searchButton = GameHelper.createButton("fi_friends_search_button_normal",
                "fi_friends_search_button_highlighted", skin);
        searchButton.setName("Search");
        searchButton.setSize(113.520004f, 36.960003f);
        // Sits 8 units right of the field's end and 5 units lower so the taller button lines up
        // with the bar.
        searchButton.setPosition(searchField.getX() + searchField.getWidth() + 8, searchField.getY() - 5);
        searchButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                performSearch();
            }

        });
        addActor(searchButton);

        // TextLabel
        Actor searchButtonText = new Label("Search", new Label.LabelStyle(GamePlayScreen.fontRegular
                .getFont(), Color.valueOf("6b1818")));
        searchButtonText.setPosition(10, 8);
        searchButton.addActor(searchButtonText);

        // Search icon
        Actor searchIcon = new Image(skin.getDrawable("fi_friends_search_icon"));
        searchIcon.setSize(25.080002f, 25.080002f);
        // The icon follows the "Search" text with a 3-unit gap at the same baseline.
        searchIcon.setPosition(searchButtonText.getX() + searchButtonText.getWidth() + 3, searchButtonText.getY());
        // With touch disabled, taps on the icon fall through to the button group, so its click
        // listener still fires.
        searchIcon.setTouchable(Touchable.disabled);
        searchButton.addActor(searchIcon);
    }

    /**
     * Order matters: the field is placed relative to searchBar and the button relative to the
     * field, so the bar must exist before buildSearchField and the field before buildSearchButton.
     */
    private void buildLayout() {
        logEvent("attachSearchUiElements");
        searchBar = new Image(skin.getDrawable("fi_friends_search_bar"));
        searchBar.setSize(378.84003f, 36.300003f);
        searchBar.setColor(Color.valueOf("dbdbdb"));
        searchBar.setPosition(288, 357);
        addActor(searchBar);
        // Empty message label
        noResultLabel = new Label("No Search Found", new Label.LabelStyle(GamePlayScreen.cardBackTexture
                .getFont(), Color.GRAY));
        noResultLabel.setSize(350, 120);
        noResultLabel.setAlignment(Align.center);
        noResultLabel.setWrap(true);
        // Centres the 350-wide message on x 340, giving x = 165.
        noResultLabel.setPosition(340 - noResultLabel.getWidth() / 2, 140);
        addActor(noResultLabel);
        buildSearchField();
        buildSearchButton();
    }

    private void logEvent(String info) {
        GameState.logDebug(tag + " : " + info);
    }

    /**
     * Returns only buddies whose trimmed, lower-cased name starts with the trimmed, lower-cased
     * text, so "al" matches "Alice " and "ALAN". Blank or empty text returns an empty list, as do
     * a null buddyDetails or a null list.
     */
    UserProfileList searchFriends(BuddyDetails buddyDetails, String searchText) {
        UserProfileList searchResult = new UserProfileList();
        BuddyDetails searchBuddiesDetails = new BuddyDetails();
        List<ProfileDetails> searchBuddyList = new ArrayList<ProfileDetails>();

        if (buddyDetails != null) {
            List<ProfileDetails> profileDetailsList = buddyDetails.getBuddyDetList();
            if (profileDetailsList != null) {
                for (int i = 0; i < profileDetailsList.size(); i++) {
                    ProfileDetails profileDetails = profileDetailsList.get(i);

                    if (null != profileDetails) {
                        logEvent("name === " + profileDetails.getName());
                        if (profileDetails.getName() != null
                                && !searchText.isEmpty()
                                && searchText.trim().length() > 0
                                && profileDetails.getName().toLowerCase().trim().startsWith(searchText.toLowerCase()
                                .trim())) {
                            searchBuddyList.add(profileDetails);
                        }
                    }
                }
            }
        }
        searchBuddiesDetails.setBuddyDetList(searchBuddyList);
        searchResult.setBuddiesDetails(searchBuddiesDetails);

        // Analytics st2 is the match count on success, for example 3 names gives "3". On failure
        // it is "2" for non-blank text and "0" for blank text.
        if (searchBuddyList.size() > 0)
            trackEvent("FriendSearch", "" + searchBuddyList.size(), searchText,
                    "SearchResultSuccess");
        else {
            if (searchText != null && !searchText.isEmpty() && searchText.trim().length() >= 1)
                trackEvent("FriendSearch", "2", searchText,
                        "SearchResultFailure");
            else
                trackEvent("FriendSearch", "0", searchText,
                        "SearchResultFailure");

        }
        return searchResult;
    }

    public boolean getActive() {
        return active;
    }

    public String getSearchText() {
        return searchField.getText();
    }

    public void hideKeyboard() {
        searchField.getOnscreenKeyboard().show(false);
    }

    void performSearch() {
        searchAttempted = true;
        GameHelper.playSound("button_click");
        logEvent("addSearchButton : searchButton ClicXked");
        // Hides the on-screen keyboard before the search runs, for the button and Enter paths
        // alike.
        Gdx.input.setOnscreenKeyboardVisible(false);
        if (mode == viewFriendsTab) {
            String searchText = searchField.getText();
            // Friends mode searches locally, and the result goes straight to FriendsInfraManager.
            FriendsInfraManager.getInstance().pushSearchResults(searchFriends(FriendsInfraManager.getInstance().getBuddyList(), searchText));
            trackEvent("FriendSearch", "", searchText, "UserClickedSearch");
        } else {
            long statsId = GlobalData.getInstance().getPlayerId();
            String searchText = searchField.getText();
            trackEvent("AllPlayerSearch", "", searchText, "UserClickedSearch");
            // Blank text in all-players mode sends no request. It clears the search view and shows
            // the empty message, which stays on the prompt because the text is blank.
            if (searchText == null || searchText.isEmpty() || searchText.trim().length() < 1) {
                trackEvent("AllPlayerSearch", "0", searchText, "SearchResultFailure");
                FriendsInfraManager.getInstance().getFriendsInfraWidget().getSearchView().clearResults();

                updateEmptyMessage();
                setResultVisible(true);
            } else {
                SearchByNameOrCustId searchByNameOrCustId = new SearchByNameOrCustId(-1, statsId, searchText, 2);

                // Results for this request do not come back here; the panel only sends the message
                // through the game's message handler.
                TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", searchByNameOrCustId);
            }
        }
    }

    public void setMode(String mode) {
        hideKeyboard();
        this.mode = mode;
        // Resetting searchAttempted makes updateEmptyMessage show the mode's prompt, so running it
        // before the text swap gives the same result.
        searchAttempted = false;
        updateEmptyMessage();
        if(mode ==viewFriendsTab){
            // Switching to viewFriendsTab stores the field's text in friendNameText and restores
            // playerIdText; the other branch does the reverse. Typing "bob", switching modes,
            // typing "123" and switching back therefore restores "bob".
            friendNameText = searchField.getText();
            searchField.setText(playerIdText);
            // Moves the cursor to the end of the restored text.
            searchField.setCursorPosition(playerIdText.length());
            setPlaceholder("Enter Player Name");
            updatePlaceholderVisibility();
        }else if(mode == viewAllPlayersTab) {
            playerIdText = searchField.getText();
            searchField.setText(friendNameText);
            searchField.setCursorPosition(friendNameText.length());
            setPlaceholder("Enter Player Id");
            updatePlaceholderVisibility();
        }

    }

    public void setActive(boolean active) {
        this.active = active;
    }

    void setPlaceholder(String text) {
        placeholderLabel.setText(text);
    }

    /**
     * Shows a "not found" line naming the typed text only after a search with non-blank text;
     * otherwise it shows the mode's prompt.
     */
    public void updateEmptyMessage() {
        String text;
        if (mode == viewAllPlayersTab) {
            if (searchAttempted && !(searchField.getText().trim().isEmpty()))
                text = "No Player found with Player ID - " + searchField.getText();
            else
                text = "Type exact Player ID in search box to find any player";
        } else {
            if (searchAttempted && !(searchField.getText().trim().isEmpty()))
                text = "No Friend found whose name starts with - " + searchField.getText();
            else text = "Type the Friend's name in search box";
        }
        noResultLabel.setText(text);
    }

    /**
     * Refreshes the text every time visibility changes so the label always matches the current
     * mode and search state.
     */
    public void setResultVisible(boolean value) {
        noResultLabel.setVisible(value);
        updateEmptyMessage();
    }

    /**
     * Uses the same st1, st2, st3 and n keys as the other analytics maps; st1 is the search type,
     * st2 the count or code, and st3 the search text.
     */
    void trackEvent(String st1, String st2, String st3, String name) {
        Map map = new HashMap();
        map.put("st1", st1);
        map.put("st2", st2);
        map.put("st3", st3);
        map.put("n", name);
        TrackingUtility.sendMap(map);
    }

    void updatePlaceholderVisibility() {
        if (searchField.getText().isEmpty())
            placeholderLabel.setVisible(true);
        else
            placeholderLabel.setVisible(false);
        // Re-centres the placeholder over the field using the label's current width, since
        // setPlaceholder can change its text.
        placeholderLabel.setPosition(searchField.getX() + searchField.getWidth() / 2 - placeholderLabel.getWidth() / 2, searchField.getY() + 4);
    }
}
