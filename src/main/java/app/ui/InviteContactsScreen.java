/*
 * Builds and runs a popup that shows contacts in a scrolling table, filters them with a
 * letters-only name search, and sends every contact to the server through one invite-all action.
 * The constructor keeps the list and calls buildLayout, which adds each widget to the inherited
 * content group in a fixed order, because later widgets are placed from earlier ones (searchBar,
 * scrollerHeader, footerBackground, inviteLabel). populateList rebuilds the table, scroll pane,
 * divider and totals row on each run, from the full list or from search hits. Most clicks report
 * an event map through TrackingUtility before acting, and inviteAll sends the contacts through
 * MessageHandler in chunks.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.LobbyScreen;
import app.lobby.TeenPattiGame;
import app.message.ContactDetails;
import app.message.ContactList;
import app.messaging.MessageHandler;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Popup listing the given contacts, with a search bar, a row per contact and an invite-all action.
 * Elements of the list are cast to PopupContent wherever they are read.
 */
public class InviteContactsScreen extends BasePopup {

	/**
	 * The search and clear buttons start hidden and are shown or hidden together by the search
	 * field's key listener and by clearSearch.
	 */
	private LocalizedButton searchButton;
	private LocalizedButton clearButton;
	private Image searchBar;
	/**
	 * Placeholder over the search bar; it is hidden on a click in the field or while the field
	 * holds text, and shown again when a key leaves the field empty.
	 */
	private TextLabel searchHintLabel;
	TextLabel inviteLabel;

	private TextField searchField;
	private Image footerBackground;
	private Image scrollerFooter;
	private Image scrollerHeader;
	/**
	 * initTables creates contactTable once and populateList refills it; tableScroller and
	 * totalsGroup are replaced on each populateList run, and the old actor is removed first so
	 * only one stays on screen.
	 */
	private Table contactTable = null;
	private Group contactGroup = null;
	Image divider = null;
	private ScrollPane tableScroller = null;
	private Group totalsGroup = null;
	/**
	 * The assignment keeps the caller's list object itself, and that list is the source for
	 * searches, counts, totals and invite-all.
	 */
	private ArrayList contacts;
	/**
	 * The whole layout is built here, so the skin and the list must be ready at construction.
	 */
	public InviteContactsScreen(Skin skin, ArrayList contacts) {
		super(skin);
		this.contacts = contacts;
		buildLayout();
	}

	private void addBackground() {

		// This runs first in buildLayout and passes the background size to sizeContent before any
		// later method reads content.getWidth() or getHeight().
		Image bg = new Image(skin.getDrawable("sub_popup_bg"));
		bg.setSize(839.52f, 461.34003f);
		content.addActor(bg);
		sizeContent(bg.getWidth(), bg.getHeight());

	}

	private void addInviteLabel() {
		inviteLabel = new TextLabel();
		inviteLabel.setText("@###invite_your_contacts");

		// Centres the label over the footer and sets it 25 units below the footer's top edge;
		// addTotalsRow later centres the totals under this label.
		inviteLabel.setPosition(footerBackground.getX() + footerBackground.getWidth() / 2 - inviteLabel.getWidth() / 2, footerBackground.getY() + footerBackground.getHeight() - 25);
		content.addActor(inviteLabel);
	}

	private void addDivider() {
		// Both buildLayout and populateList call this, so the old divider is removed first to keep
		// a single one on screen.
		if (divider != null) {
			divider.remove();
			divider = null;
		}
		divider = new Image(skin.getDrawable("invt_contacts_devider"));
		divider.setSize(24.42f, 293.7f);
		// This height overrides the 293.7 set above: it spans from the footer's top edge up to the
		// scroller header's bottom plus 5, so it follows wherever those two were placed.
		divider.setHeight(scrollerHeader.getY() - (footerBackground.getY() + footerBackground.getHeight()) + 5);
		divider.setX(content.getWidth() * 0.73f);
		divider.setY(footerBackground.getY() + footerBackground.getHeight());

		divider.setZIndex(footerBackground.getZIndex());

		content.addActor(divider);
	}

	private void addFooterBackground() {
		footerBackground = new Image(skin.getDrawable("invt_contacts_footer_vbg"));
		footerBackground.setSize(823.02f, 69.3f);
		// Width is 823.02 × 0.992, about 816.4; it is then centred in content and set 10 units
		// above the bottom.
		footerBackground.setWidth(footerBackground.getWidth() * 0.992f);
		footerBackground.setX(content.getWidth() / 2 - footerBackground.getWidth() / 2);
		footerBackground.setY(10f);
		content.addActor(footerBackground);
	}

	/**
	 * Lays out one line: chip icon, chips total, an "&" label, hammer icon and hammers total. Each
	 * total is the per-invite amount times the full contacts size, even after a search has shown
	 * fewer rows; for example 5000 chips and 4 contacts give formatInr(20000).
	 */
	private void addTotalsRow(long totalChipsCR, int totalHammersCR) {
		Label totalChips;
		Label plusLabel;
		Label totalHammers;

		Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.labelFont.getFont(), Color.valueOf("f1b703"));
		Label.LabelStyle plusStyle = new Label.LabelStyle(GamePlayScreen.symbolFont.getFont(), Color.WHITE);
		// A previous totals row is removed so repeated calls do not stack copies.
		if (totalsGroup != null)
			totalsGroup.remove();
		totalsGroup = new Group();
		Image chip = new Image(skin.getDrawable("chip_red"));
		chip.setSize(25.800001f, 27.000002f);
		totalsGroup.addActor(chip);
		totalsGroup.setHeight(chip.getHeight());
		totalChips = new Label(NumberFormatter.formatInr(totalChipsCR * contacts.size()), style);
		totalChips.setAlignment(Align.left);
		totalsGroup.addActor(totalChips);
		// Horizontal gaps: the chips text starts 28 right of the chip's x, "&" sits 11 after the
		// chips text, the hammer 10 after "&", and the hammers text 31 after the hammer's x.
		totalChips.setX(chip.getX() + 28f);
		totalChips.setY(chip.getY() + chip.getHeight() / 2 - totalChips.getHeight() / 2);
		plusLabel = new Label("&", plusStyle);
		plusLabel.setAlignment(Align.left);
		totalsGroup.addActor(plusLabel);
		plusLabel.setX(totalChips.getX() + totalChips.getWidth() + 11f);
		totalsGroup.addActor(plusLabel);
		plusLabel.setY(chip.getY() + chip.getHeight() / 2 - plusLabel.getHeight() / 2);
		Image hammer = new Image(skin.getDrawable("fs_hammer_small"));
		hammer.setSize(25.800001f, 27.000002f);
		totalsGroup.addActor(hammer);
		hammer.setX(plusLabel.getX() + plusLabel.getWidth() + 10f);
		totalsGroup.setHeight(hammer.getHeight());
		totalHammers = new Label(NumberFormatter.formatInr(totalHammersCR * contacts.size()), style);
		totalHammers.setAlignment(Align.left);
		totalsGroup.addActor(totalHammers);
		totalHammers.setX(hammer.getX() + 31f);
		// Centres with the chips label's height, so both totals share one vertical position when
		// they use the same style.
		totalHammers.setY(chip.getY() + chip.getHeight() / 2 - totalChips.getHeight() / 2);

		// The sum of the five widths plus 30 for the gaps, used only to centre the group under the
		// invite label.
		totalsGroup.setWidth(chip.getWidth() + totalChips.getWidth() + hammer.getWidth() + totalHammers.getWidth() + plusLabel.getWidth() + 30f);
		content.addActor(totalsGroup);
		totalsGroup.setPosition(inviteLabel.getX() + inviteLabel.getWidth() / 2 - totalsGroup.getWidth() / 2, footerBackground.getY() + 5f);
		// Lowers the chip by 3 after the other parts were centred on its first y.
		chip.setY(chip.getY() - 3);


	}

	private void addSearchField() {
		TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
		textFieldStyle.disabledFontColor = Color.BLACK;
		textFieldStyle.font = GamePlayScreen.labelFont.getFont();
		textFieldStyle.fontColor = Color.WHITE;
		textFieldStyle.cursor = skin.getDrawable("input_cursor");
		textFieldStyle.selection = skin.getDrawable("input_cursor");

		searchField = new TextField("", textFieldStyle);
		// Caps input at 10 characters; the filter below admits only letters.
		searchField.setMaxLength(10);


		searchField.setSelection(0, 0);

		searchField.setAlignment(Align.center);
		searchField.setOnlyFontChars(true);
		searchField.setSize(searchBar.getWidth(), 53f);
		searchField.setPosition(searchBar.getX(), searchBar.getY() + searchBar.getHeight() / 2 - searchField.getHeight() / 2);
		content.addActor(searchField);

		searchField.setTextFieldFilter(new TextField.TextFieldFilter() {
			@Override
			public boolean acceptChar(TextField textField, char c) {
				// The typed char is lower-cased before the check, so 'Q' passes as "q" while '5',
				// a space or punctuation is rejected.
				String allowedCharacters = "abcdefghijklmnopqrstuvwxyz";
				if (allowedCharacters.contains(("" + c).toLowerCase()))
					return true;
				else
					return false;

			}
		});

		searchField.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				searchHintLabel.setVisible(false);
			}
		});

		searchField.setTextFieldListener(new TextField.TextFieldListener() {
			@Override
			public void keyTyped(TextField textField, char key) {
				// Runs after each key, so the state follows the text length: any text shows both
				// buttons and hides the hint, and deleting the last char reverses this.
				if (searchField.getText().length() > 0) {
					setSearchButtonVisible(true);
					setClearButtonVisible(true);
					searchHintLabel.setVisible(false);
				} else {
					setSearchButtonVisible(false);
					setClearButtonVisible(false);
					searchHintLabel.setVisible(true);
				}
			}
		});
	}

	private void addInviteAllButton() {
		LocalizedButton inviteAllBtn = GameHelper.createCustomButton("plain_green_btn_big_normal", "plain_green_btn_big_sel", skin);
		// GameConfig.state picks the label offset inside the button; only the vertical offset
		// differs.
		if (GameConfig.state == 0) {
			inviteAllBtn.setOffset(-4f, 3f);
		} else {
			inviteAllBtn.setOffset(-4f, 5f);
		}

		inviteAllBtn.setSize(163.02f, 56.760002f);
		inviteAllBtn.setText("@###invite_all_friends");
		// The right edge sits 0.17 button widths in from the content's right edge; subtracting
		// 0.57 rather than 0.5 of its height puts it 7% of its height below the footer's centre.
		inviteAllBtn.setPosition(content.getWidth() - inviteAllBtn.getWidth() * 1.17f, footerBackground.getY() + footerBackground.getHeight() / 2 - inviteAllBtn.getHeight() * 0.57f);
		inviteAllBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				inviteAll();
			}
		});
		content.addActor(inviteAllBtn);

	}


	/**
	 * Rebuilds the visible list: one InviteRow per element with its index, then a new scroll pane,
	 * divider and totals row. isMainList is true only from buildLayout, which adds the
	 * ABI_InviteContacts tracking event; search and clear pass false.
	 */
	private void populateList(ArrayList contacts, boolean isMainList) {
		float rowHeight = 0;

		// The event goes out before the empty check, so an empty list is still reported.
		if (isMainList) {
			int prem = GlobalData.getInstance().isFacebookLinked() ? 1 : 0;
			Map<String, String> data = new HashMap<>();
			data.put("st1", "ABI_InviteContacts");
			data.put("st2", String.valueOf(contacts.size()));
			data.put("st3", String.valueOf(contacts.size()));
			data.put("n", String.valueOf(prem));
			data.put("v", String.valueOf(GlobalData.getInstance().getAccountDetails().getChipsStack()));
			TrackingUtility.sendMap(data);
		}

		int size = 0;
		Actor row = null;
		// On an empty list nothing is built: the table keeps its old rows and no scroll pane,
		// divider or totals row is added here.
		if (contacts.size() <= 0)
			return;
		size = contacts.size();

		// clearChildren drops the previous call's rows, so the table holds only this call's list.
		contactTable.clearChildren();

		for (int i = 0; i < contacts.size(); ++i) {
			row = new InviteRow(skin, (PopupContent) contacts.get(i), i);
			// row and rowHeight end up holding the last row's values, and the height below treats
			// every row as being as tall as that one.
			rowHeight = row.getHeight();
			contactTable.add(row);
			contactTable.row();
		}

		TeenPattiGame.getInstance().refreshPopupLayer(false);
		// The list grows with its rows up to a fixed maximum height
		float listHeight = size * rowHeight;
		// With rows 60 high, 3 rows give 180 and 10 rows give 600, which is capped to 278; the
		// rest are reached by scrolling.
		if (!(listHeight < 278f))
			listHeight = 278f;

		if (tableScroller != null)
			tableScroller.remove();
		// A new pane wraps the same contactTable each call, after the old pane has been removed.
		tableScroller = new ScrollPane(contactTable);
		tableScroller.setSize(row.getWidth(), listHeight);
		// Width follows the row width, x is fixed at 12, and the pane's top edge meets the
		// scroller header's bottom.
		tableScroller.setPosition(12f, scrollerHeader.getY() - tableScroller.getHeight());

		content.addActor(tableScroller);
		tableScroller.layout();
		// The divider is rebuilt after the pane is added, so it comes after the pane among the
		// content's children.
		addDivider();

		// Amounts are read from GlobalData on every rebuild, so the totals use the current values
		// each time.
		long inviteBonusAmt = GlobalData.getInstance().getInviteBonusAmt();
		int inviteHammers = GlobalData.getInstance().getInviteHammers();
		addTotalsRow(inviteBonusAmt, inviteHammers);

	}

	private void addScrollerFooter() {
		scrollerFooter = new Image(skin.getDrawable("contactList_scroller_footer"));
		scrollerFooter.setSize(825.66003f, 24.42f);
		scrollerFooter.setWidth(scrollerFooter.getWidth() * 0.991f);
		// Centred using footerBackground's width rather than its own, and placed directly on top
		// of the footer.
		scrollerFooter.setX(content.getWidth() / 2 - footerBackground.getWidth() / 2);
		scrollerFooter.setY(footerBackground.getY() + footerBackground.getHeight());
		content.addActor(scrollerFooter);
	}

	private void addFriendsHeaderLabels() {
		int count;
		TextLabel friends = new TextLabel();
		friends.setText("@###friends_count");

		friends.setPosition(100, scrollerHeader.getY() - scrollerHeader.getHeight() / 2 + friends.getDrawHeight() / 2);
		if (GameConfig.state == 0) {
			// The vertical factor is 0.5 of the draw height when GameConfig.state is 0 and 0.68
			// otherwise; selectFriend below follows the same rule.
			friends.setY(scrollerHeader.getY() - scrollerHeader.getHeight() / 2 + friends.getDrawHeight() * 0.5f);
		} else {
			friends.setY(scrollerHeader.getY() - scrollerHeader.getHeight() / 2 + friends.getDrawHeight() * 0.68f);
		}
		content.addActor(friends);

		// count equals contacts.size(), read once here, so the "(n)" label shows the full list
		// size and searches do not change it.
		if (contacts.size() > 0) count = contacts.size();
		else
			count = 0;
		Label.LabelStyle countStyle = new Label.LabelStyle(GamePlayScreen.countFont.getFont(), Color.valueOf("f1b703"));
		Actor countLabel = new Label("(" + count + ")", countStyle);
		content.addActor(countLabel);
		// Starts at 45% of the friends label's draw width to the right of its x.
		countLabel.setPosition(friends.getX() + friends.getDrawWidth() * 0.45f, scrollerHeader.getY() + scrollerHeader.getHeight() / 2 - countLabel.getHeight() * 0.44f);

		TextLabel selectFriend = new TextLabel();
		selectFriend.setText("@###select_friend");
		// x is 100 in from the header's right end.
		selectFriend.setPosition(scrollerHeader.getX() + scrollerHeader.getWidth() - 100, scrollerHeader.getY() - scrollerHeader.getHeight() / 2 + selectFriend.getDrawHeight() / 2);

		if (GameConfig.state == 0) {
			selectFriend.setY(scrollerHeader.getY() - scrollerHeader.getHeight() / 2 + selectFriend.getDrawHeight() * 0.5f);
		} else {
			selectFriend.setY(scrollerHeader.getY() - scrollerHeader.getHeight() / 2 + selectFriend.getDrawHeight() * 0.68f);
		}

		content.addActor(selectFriend);
	}

	private void addSearchBackground() {
		searchBar = new Image(skin.getDrawable("invt_contacts_search_bg"));
		searchBar.setSize(376.86002f, 44.22f);
		// Centred horizontally; its top sits 0.3 of its own height below the content's top.
		searchBar.setX(content.getWidth() / 2 - searchBar.getWidth() / 2);
		searchBar.setY(content.getHeight() - searchBar.getHeight() * 1.3f);

		content.addActor(searchBar);
	}

	private void addSearchHint() {
		searchHintLabel = new TextLabel();
		searchHintLabel.setText("@###search_friend");
		// x is the bar's centre, so the hint's left edge starts at the middle of the bar.
		searchHintLabel.setPosition(searchBar.getX() + searchBar.getWidth() / 2, searchBar.getY() + searchBar.getHeight() / 2 - searchHintLabel.getHeight() / 2);
		content.addActor(searchHintLabel);
	}

	private void addScrollerHeader() {
		scrollerHeader = new Image(skin.getDrawable("invt_contacts_scorell_header"));
		scrollerHeader.setSize(824.34f, 33.66f);
		scrollerHeader.setWidth(scrollerHeader.getWidth() * 0.992f);
		scrollerHeader.setX(content.getWidth() / 2 - scrollerHeader.getWidth() / 2);
		// The bottom sits 3.1 header heights, about 104.3 units, below the content's top; the
		// scroll pane hangs from this y and the divider reaches up to it.
		scrollerHeader.setY(content.getHeight() - scrollerHeader.getHeight() * 3.1f);
		content.addActor(scrollerHeader);
	}

	/**
	 * Must run before populateList, which fills contactTable.
	 */
	private void initTables() {
		contactTable = new Table();
		contactGroup = new Group();
	}

	/**
	 * Reports the click, clears the text, hides both buttons and shows the full list again with
	 * isMainList false, so the invite-contacts event is not sent a second time.
	 */
	private void clearSearch() {
		Map<String, String> data = new HashMap<>();
		Map<String, String> egloData = new HashMap<>();
		egloData.put("st1", "ABI_ClearClick");
		egloData.put("v", String.valueOf(GlobalData.getInstance().getAccountDetails().getChipsStack()));
		TrackingUtility.sendMap(egloData);
		setSearchButtonVisible(false);
		setClearButtonVisible(false);
		searchField.setText("");
		populateList(contacts, false);
	}

	/**
	 * egloPrem is 2 when recording is enabled and 1 otherwise; it goes into the tracking map as
	 * "n".
	 */
	private void inviteAll() {
		int egloPrem;
		if (GlobalData.getInstance().isRecordingEnabled()) {
			egloPrem = 2;
		} else {
			egloPrem = 1;
		}
		Map<String, String> data = new HashMap<>();
		Map<String, String> egloData = new HashMap<>();
		egloData.put("st1", "ABI_InviteAllClick");
		egloData.put("st2", String.valueOf(contacts.size()));
		egloData.put("st3", String.valueOf(contacts.size()));
		egloData.put("n", String.valueOf(egloPrem));
		egloData.put("v", String.valueOf(GlobalData.getInstance().getAccountDetails().getChipsStack()));
		TrackingUtility.sendMap(egloData);

		// The click is tracked even when the list is empty; nothing is sent to the server in that
		// case.
		if (contacts.size() <= 0)
			return;
		List<ContactDetails> contactDetailsList = new ArrayList<>();
		PopupContent contact;
		int size = contacts.size();
		for (int i = 0; i < size; i++) {
			contact = (PopupContent) contacts.get(i);
			// Each contact becomes a ContactDetails with id -1, the player's id, the getCode()
			// value, an empty string, a one-element list holding getMessage(), and an empty list.
			List<String> phones = new ArrayList<String>(1);
			phones.add(contact.getMessage());
			contactDetailsList.add(new ContactDetails(-1L, GlobalData.getInstance().getPlayerId(),
					contact.getCode(), "", phones, Collections.EMPTY_LIST));
		}

		// Contacts are sent to the server in chunks of 80.
		int contactsCount = contactDetailsList.size();
		// For example 170 contacts give ceil(170 / 80) = 3 chunks, and 160 give exactly 2.
		int chunks = (int) Math.ceil((double) contactDetailsList.size() / (double) 80);
		List<ContactList> messagesToSend = new ArrayList<>(chunks);
		int start = 0;
		int end = 80;
		List<ContactDetails> sublist;
		ContactList sendContactList;
		for (int i = 0; i < chunks; i++) {
			// Set false at the start of each chunk and true only after the last chunk is sent, so
			// it stays false while sending is in progress.
			GlobalData.getInstance().setContactsSynced(false);
			// subList throws once end passes the list size, and the catch then takes start to
			// contactsCount. With 170 contacts: 0–80, 80–160, then 160–240 throws and 160–170 is
			// sent.
			try {
				sublist = new ArrayList<ContactDetails>(
						contactDetailsList.subList(start, end));
			} catch (Exception e) {
				// The last chunk may be shorter than the chunk size.
				sublist = new ArrayList<ContactDetails>(
						contactDetailsList.subList(start, contactsCount));
			}
			start = start + 80;
			end = end + 80;
			// Each chunk goes out as its own ContactList message with id -1 and 1 as the last
			// argument.
			sendContactList = new ContactList(-1L,
					GlobalData.getInstance().getPlayerId(), sublist,
					1);
			MessageHandler.peekInstance().sendMessage(sendContactList);
			if (i == chunks - 1) {
				GlobalData.getInstance().setContactsSynced(true);
			}
		}
	}

	private void setClearButtonVisible(boolean isVisible) {
		clearButton.setVisible(isVisible);
	}

	private void setSearchButtonVisible(boolean isVisible) {
		searchButton.setVisible(isVisible);
	}

	/**
	 * Matches the search text against each contact's getCode() as a case-insensitive substring.
	 * Hits replace the shown list; with none, the current list stays and a toast appears. Either
	 * way the text and hit count are tracked. An empty contacts list returns before all of this,
	 * including the keyboard and the search flag.
	 */
	private void performSearch() {
		if (contacts.size() <= 0)
			return;
		GlobalData.getInstance().setSearchUsed(true);
		// Hides the onscreen keyboard before the list is rebuilt.
		Gdx.input.setOnscreenKeyboardVisible(false);
		String str = searchField.getText();
		ArrayList hits = new ArrayList();
		for (PopupContent c : (ArrayList<PopupContent>)contacts) {
			if (c.getCode().toLowerCase().contains(str.toLowerCase()))
				hits.add(c);
		}
		if (hits.size() > 0)
			populateList(hits, false);
		else
			TeenPattiGame.messageHandler.onEvent(
					"showToast", "No contacts found with the name " + str);

		Map<String, String> data = new HashMap<>();
		data.put("st1", "ABI_SearchClick");
		data.put("st2", str);
		data.put("st3", String.valueOf(hits.size()));
		data.put("v", String.valueOf(GlobalData.getInstance().getAccountDetails().getChipsStack()));
		TrackingUtility.sendMap(data);

	}

	protected void addBackButton() {
		Actor buttonBack = GameHelper.createButton("back", "back_sel", skin);
		buttonBack.setSize(66.66f, 66f);
		// 66.66 × 66 scaled by 0.9 gives about 60 × 59.4, placed at the content's top-left.
		buttonBack.setSize(buttonBack.getWidth() * 0.9f, buttonBack.getHeight() * 0.9f);
		buttonBack.setPosition(content.getX() + 5, content.getHeight() - buttonBack.getHeight() * 1.12f);
		content.addActor(buttonBack);

		buttonBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Map<String, String> data = new HashMap<>();
				data.put("st1", "ABI_BackClick");
				data.put("v", String.valueOf(GlobalData.getInstance().getAccountDetails().getChipsStack()));
				TrackingUtility.sendMap(data);
				GameHelper.playSound("button_click");
				// Back and close each send their own tracking event and then both call close().
				close();
			}
		});
	}

	protected void addClearButton() {
		clearButton = GameHelper.createCustomButton("invt_contacts_clear_btn", "invt_contacts_clear_btn", skin);
		clearButton.setSize(62.7f, 42.24f);
		// Sits at the right end inside the search bar, vertically centred on it.
		clearButton.setPosition(searchBar.getX() + searchBar.getWidth() - clearButton.getWidth(), searchBar.getY() + searchBar.getHeight() / 2 - clearButton.getHeight() / 2);
		content.addActor(clearButton);
		clearButton.setText("@###clear_btn_label");
		clearButton.setOffset(0f, 1f);
		clearButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				clearSearch();
			}

		});

		// Hidden until the field holds text.
		setClearButtonVisible(false);
	}

	protected void addCloseButton() {
		Actor buttonClose = GameHelper.createButton("close_btn", "close_btn_sel", skin);
		buttonClose.setSize(77.880005f, 77.880005f);
		buttonClose.setSize(buttonClose.getWidth() * 0.9f, buttonClose.getHeight() * 0.9f);
		// About 70.1 units square after scaling; 10% of its width extends past the content's right
		// edge and 20% of its height above the top.
		buttonClose.setPosition(content.getWidth() - buttonClose.getWidth() * 0.9f, content.getHeight() - buttonClose.getHeight() * 0.8f);
		content.addActor(buttonClose);

		buttonClose.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Map<String, String> data = new HashMap<>();
				data.put("st1", "ABI_CloseClick");
				data.put("v", String.valueOf(GlobalData.getInstance().getAccountDetails().getChipsStack()));
				TrackingUtility.sendMap(data);
				GameHelper.playSound("button_click");
				close();
			}
		});
	}

	protected void addInfoButton() {
		Actor buttonInfo = GameHelper.createButton("Sub_Info-button", "Sub_Info-button_sel", skin);
		buttonInfo.setSize(49.500004f, 49.500004f);
		// 40 units in from the content's x, vertically centred on the footer.
		buttonInfo.setPosition(content.getX() + 40f, footerBackground.getY() + footerBackground.getHeight() / 2 - buttonInfo.getHeight() / 2);
		content.addActor(buttonInfo);

		buttonInfo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Map<String, String> data = new HashMap<>();
				data.put("st1", "ABI_InfoClick");
				data.put("v", String.valueOf(GlobalData.getInstance().getAccountDetails().getChipsStack()));
				TrackingUtility.sendMap(data);
				GameHelper.playSound("button_click");
				// A current screen that is not a LobbyScreen is cast to GamePlayScreen, so any other
				// type throws ClassCastException.
				if (GlobalData.getInstance().getCurrentScreen() instanceof LobbyScreen) {
					((LobbyScreen) GlobalData.getInstance().getCurrentScreen()).showPromo();
				} else {
					((GamePlayScreen) GlobalData.getInstance().getCurrentScreen()).showHelpPopup();
				}
			}
		});
	}

	protected void addSearchButton() {
		searchButton = GameHelper.createCustomButton("invt_contacts_search_btn_normal", "invt_contacts_search_btn_sel", skin);
		searchButton.setSize(135.96f, 55.440002f);
		// Placed 10 units right of the search bar and vertically centred on it.
		searchButton.setPosition(searchBar.getX() + searchBar.getWidth() + 10, searchBar.getY() + searchBar.getHeight() / 2 - searchButton.getHeight() / 2);
		searchButton.setText("@###search_btn_label");
		if (GameConfig.state == 0) {
			searchButton.setOffset(0f, 2f);
		} else {
			searchButton.setOffset(-2f, 2f);
		}
		content.addActor(searchButton);
		searchButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				performSearch();
			}
		});
		setSearchButtonVisible(false);
	}

	/**
	 * Clears the search-used flag that performSearch sets. The order is required: searchBar
	 * precedes the hint, field and buttons; scrollerHeader and footerBackground precede the label,
	 * divider and info button; inviteLabel precedes the totals row; and initTables precedes
	 * populateList.
	 */
	protected void buildLayout() {
		GlobalData.getInstance().setSearchUsed(false);
		addBackground();
		addBackButton();
		addSearchBackground();
		addSearchHint();
		addCloseButton();
		addSearchField();
		addClearButton();
		addSearchButton();
		addScrollerHeader();
		addFooterBackground();
		addInviteLabel(); //add invite label
		addInfoButton();
		addInviteAllButton();
		initTables();
		populateList(this.contacts, true);//List of contacts
		// Called again after populateList; because addDivider removes the old one, one divider
		// remains, and one is added even when populateList returned early on an empty list.
		addDivider();
		addFriendsHeaderLabels();
		addScrollerFooter();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Polled every frame, so holding the back key closes the popup.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			close();
		}
	}
}
