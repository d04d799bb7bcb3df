/*
 * Builds one tournament card as a scene2d group from a shared TournamentList entry at a fixed
 * index, then keeps it in step with a countdown. The constructor calls build, which lays out the
 * background, action button, player count, prizes button, timer, prize display, completed label
 * and grayout in that order. Every act frame calls updateState, which scales the timer fill and
 * writes the remaining time back into the TournamentDetails, or switches the card to its completed
 * look once the timer stops. Button clicks bundle the tournament data and the texture regions
 * handed in through the set methods, then dispatch an action named after the clicked button.
 */
package app.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

import aurelienribon.tweenengine.TweenManager;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.TournamentDetails;
import app.message.TournamentList;
import app.message.TournamentPlayerDetails;
import app.messaging2.CountdownTimer;
import app.messaging2.TintableGroup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class TournamentCard extends TintableGroup implements CountdownTimer.FinishListener
{

	protected   final int cardWidth = 312;
	protected   final int cardHeight = 612;
	int slotCount = 0;
	int tickCount = 0;
	boolean twoPrizes = false;
	private Image timerFiller;
	private TweenManager actorSet = null;
	private Image overlay;
	private int tournamentType = 0;
	private TextLabel completedLabel = null;
	private LocalizedButton prizesButton = null;
	private LocalizedButton joinButton = null;
	private LocalizedButton playButton = null;
	private Image chipIcon = null;
	private Label amountLabel = null;
	private Image grayout = null;
	TextureRegion banner;
	TextureRegion nameImage;
	TextureRegion priceSkin;
	CountdownTimer timer;
	Label countLabel;
	/**
	 * Attached to the whole card only while the completed state is shown (see setCompletedShown),
	 * so any tap on a finished card opens the completed popup.
	 */
	ClickListener closeListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			super.clicked(event, x, y);
			GameHelper.playSound("button_click");
			GlobalData.getInstance().getCurrentController().dispatchAction("tourCompletedPopup", null);
		}
	};
	/**
	 * Shared by the prizes, play, join and rejoin buttons; the clicked actor's name is both the
	 * branch key and the action name dispatched at the end, so renaming a button changes which
	 * controller action runs.
	 */
	ClickListener buttonListener = new ClickListener()
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			String bname = event.getTarget().getName();
			GameHelper.playSound("button_click");
			if (bname.equals("tour_prizes"))
			{
				Map<String, Object> singleTap = new HashMap<>();
				singleTap.put("st1", "TournamentLobby");
				singleTap.put("n", "ClickedMore");
				// The prizes tap also sends a tracking event carrying the tournament id as a
				// string.
				singleTap.put("v", ((TournamentDetails) tournaments.getTournamentDetList().get(index)).getTournamentId() + "");
				TrackingUtility.sendMap(singleTap);
			}
			else if (bname.equals("tour_play"))
			{
				GameState.logDebug(" tournaments TOUR_PLAY");
			}
			else if (bname.equals("tour_join"))
			{
				GameState.logDebug(" tournaments TOUR_JOIN");
			}
			else if (bname.equals("tour_rejoin"))
			{
				GameState.logDebug(" tournaments TOUR_REJOIN");
			}
			// Details and player details are read at the same index, so both lists must stay
			// aligned with this card's index. The regions stored here stay null if their setters
			// were never called.
			Map<String, Object> dataMap = new HashMap<>();
			dataMap.put(TournamentDetails.class.getSimpleName(), tournaments.getTournamentDetList().get(index));
			GlobalData.getInstance().setTournamentData(tournaments.getTournamentDetList().get(index));
			dataMap.put(TournamentPlayerDetails.class.getSimpleName(), tournaments.getPlayerTournaments().get(index));
			dataMap.put("tournamentbanner", banner);
			dataMap.put("tournamentName", nameImage);
			dataMap.put("tournamentpriceskin", priceSkin);
			GlobalData.getInstance().setStoreType(((TournamentDetails) tournaments.getTournamentDetList().get(index)).getEntryFeeChipType());
			GlobalData.getInstance().getCurrentController().dispatchAction(bname, dataMap);
		}
	};
	Skin skin;
	private TournamentList tournaments;
	int index;

	/**
	 * Index selects this card's entry in both getTournamentDetList and getPlayerTournaments; build
	 * runs here, so every child exists once construction returns.
	 */
	public TournamentCard(Skin skin, TournamentList tournaments, int index)
	{
		this.skin = skin;
		this.tournaments = tournaments;
		this.index = index;
		build();
	}

	/**
	 * Hidden until updateState sees the timer stop on a non-special tournament.
	 */
	private void addCompletedLabel()
	{
		completedLabel = new TextLabel();
		completedLabel.setText("@###tournamentCompleted");
		completedLabel.setX(getWidth() * 0.45f);
		completedLabel.setY(97);
		completedLabel.setVisible(false);
		addActor(completedLabel);
	}

	/**
	 * Sized to the whole card and added last in build, so it draws over everything built before
	 * it.
	 */
	private void addGrayout()
	{
		grayout = new Image(skin.getDrawable("tournaments_layout_grayout"));
		grayout.setSize(getWidth(), getHeight());
		grayout.setVisible(false);
		addActor(grayout);
	}

	private void addPrizesButton()
	{
		prizesButton = GameHelper.createCustomButton("tournaments_price_default",
				"tournaments_price_sel", skin);
		prizesButton.setSize(105.600006f, 62.04f);
		prizesButton.setText("@###tournaments_more");
		prizesButton.setPosition((this.getWidth() - prizesButton.getWidth()) / 2, 18);
		// Only the text offset depends on GameConfig.getState; size and position are the same for
		// every state.
		if (GameConfig.getState() == 2)
		{
			prizesButton.setOffset(0, -4);
		}
		else if (GameConfig.getState() == 3)
		{
			prizesButton.setOffset(0, -4);
		}
		else if (GameConfig.getState() == 1)
		{
			prizesButton.setOffset(0, -2);
		}
		else
		{
			prizesButton.setOffset(0, -5);
		}
		prizesButton.setName("tour_prizes");
		prizesButton.addListener(buttonListener);
		addActor(prizesButton);
	}

	/**
	 * Join status picks the action button: 1 adds Join, 2 adds Play, 3 adds Rejoin, and any other
	 * value adds none, leaving playButton and joinButton null. Special tournaments still get the
	 * button, but it is hidden and untouchable.
	 */
	private void addPlayButton()
	{
		tournamentType = ((TournamentPlayerDetails) tournaments.getPlayerTournaments().get(index)).getJoinStatus();
		switch (tournamentType)
		{
			case 1:
				addJoinButton("tournaments_join", "tour_join");
				break;
			case 2:
				playButton = GameHelper.createCustomButton("tournaments_play_default",
						"tournaments_play_sel", skin);
				playButton.setSize(123.420006f, 57.420002f);
				playButton.setText("@###tournaments_play");
				playButton.setPosition((this.getWidth() - playButton.getWidth()) / 2, 65);
				playButton.setName("tour_play");
				playButton.setOffset(0, 3);
				playButton.addListener(buttonListener);
				if (((TournamentDetails) tournaments.getTournamentDetList().get(index)).isSpecialTournament())
				{
					playButton.setTouchable(Touchable.disabled);
					playButton.setVisible(false);
				}
				addActor(playButton);
				break;
			case 3:
				addJoinButton("tournaments_rejoin", "tour_rejoin");
		}


	}

	/**
	 * Duration is endTime minus startTime, and elapsed is that span minus getTimeLeft, divided by
	 * 1000. With start 0, end 60000 and 20000 left, elapsed is 40. For special tournaments the
	 * timer pieces are created but not added to the card.
	 */
	private void addTimer()
	{
		long startTime = ((TournamentDetails) tournaments.getTournamentDetList().get(index)).getStartTime();
		long endTime = ((TournamentDetails) tournaments.getTournamentDetList().get(index)).getEndTime();
		long difference = ((TournamentDetails) tournaments.getTournamentDetList().get(index)).getTimeLeft();
		GameState.logDebug("timer value " + startTime + "*****" + endTime + "*****" + difference);
		Image timerbg = new Image(skin.getDrawable("tournaments_timerbg"));
		timerbg.setSize(128.04001f, 34.32f);
		timerbg.setPosition((getWidth() - timerbg.getWidth()) / 2 - 4, 130);
		timerFiller = new Image(skin.getDrawable("tournaments_timer_filler"));
		timerFiller.setSize(128.04001f, 34.32f);
		// The fill sits 5 above the background; updateState scales it horizontally from 0 to 1 as
		// the timer runs.
		timerFiller.setPosition(timerbg.getX(), timerbg.getY() + 5);
		Image timerimg = new Image(skin.getDrawable("tournaments_timer"));
		timerimg.setSize(128.04001f, 41.58f);
		timerimg.setPosition(timerbg.getX(), timerbg.getY() - 2);
		timer = new CountdownTimer(GamePlayScreen.font22Alt.getFont(), Color.WHITE);
		timer.setHideOnFinish(true);
		timer.setTouchable(Touchable.disabled);
		timer.setPosition((this.getWidth() - timer.getWidth()) / 2 - 28, timerimg.getY() + 5);
		timer.setDuration(endTime - startTime);
		timer.start();
		timer.setElapsed(((endTime - startTime) - difference) / 1000);
		if (!((TournamentDetails) tournaments.getTournamentDetList().get(index)).isSpecialTournament())
		{
			addActor(timerbg);
			addActor(timerFiller);
			addActor(timerimg);
			addActor(timer);
		}

	}

	/**
	 * Text stays empty when the player count is zero or less. The label is hidden until
	 * setNameImage places it beside the name image.
	 */
	private void addCountLabel()
	{
		countLabel = new Label("",
				new Label.LabelStyle(GamePlayScreen.labelFont.getFont(), Color.valueOf("ffffff")));
		if (((TournamentDetails) tournaments.getTournamentDetList().get(index)).getNoOfPlayers() > 0)
		{
			countLabel.setText("" + ((TournamentDetails) tournaments.getTournamentDetList().get(index)).getNoOfPlayers());
		}
		countLabel.pack();
		countLabel.setVisible(false);
		countLabel.setTouchable(Touchable.disabled);
		addActor(countLabel);
	}

	/**
	 * Also builds the entry fee badge: a chip icon and amount in a group centred on the button, 7
	 * below its middle. Chip type 4 uses the u_chip icon and getEntryFee, and any other type uses
	 * chip_icon and getEntryFeeInRegChips.
	 */
	private void addJoinButton(String text, String name)
	{
		joinButton = GameHelper.createCustomButton("tournaments_play_default", "tournaments_play_sel",
				skin);
		joinButton.setSize(123.420006f, 57.420002f);
		joinButton.setText("@###" + text);
		joinButton.setPosition((this.getWidth() - joinButton.getWidth()) / 2, 65);
		joinButton.setOffset(0, 15);
		joinButton.setName(name);
		joinButton.addListener(buttonListener);
		addActor(joinButton);
		if (((TournamentDetails) tournaments.getTournamentDetList().get(index)).isSpecialTournament())
		{
			joinButton.setTouchable(Touchable.disabled);
			joinButton.setVisible(false);
		}
		Group chipBox = new Group();
		chipBox.setTouchable(Touchable.disabled);
		addActor(chipBox);
		if (((TournamentDetails) tournaments.getTournamentDetList().get(index)).getEntryFeeChipType() == 4)
		{
			chipIcon = new Image(skin.getDrawable("u_chip"));
			chipIcon.setSize(24.82f, 25.16f);
		}
		else
		{
			chipIcon = new Image(skin.getDrawable("chip_icon"));
			chipIcon.setSize(28.4f, 28.4f);
		}
		chipIcon.setPosition(0, 0);
		chipIcon.setTouchable(Touchable.disabled);
		chipBox.addActor(chipIcon);
		Group amtGroup = new Group();
		amountLabel = new Label("", new Label.LabelStyle(
				GamePlayScreen.font22Alt.getFont(), Color.valueOf("fdfe02")));
		Long rupeesConverted = null;
		if (((TournamentDetails) tournaments.getTournamentDetList().get(index)).getEntryFeeChipType() == 4)
		{
			rupeesConverted = (long) ((TournamentDetails) tournaments.getTournamentDetList().get(index)).getEntryFee();

		}
		else
		{
			rupeesConverted = ((TournamentDetails) tournaments.getTournamentDetList().get(index))
					.getEntryFeeInRegChips();
		}
		// Fees above 999 use the compact format with arguments 3 and 5, and smaller ones use the
		// India-locale amount format, so 999 prints in full while 1000 goes compact.
		String rupees = "" + (rupeesConverted > 999 ? NumberFormatter.formatCompact(rupeesConverted, 3, 5) : NumberFormatter.formatAmount(rupeesConverted, GameState.getIndiaLocale()));
		amountLabel.setText(rupees);
		amountLabel.pack();
		amountLabel.setPosition(chipIcon.getX() + chipIcon.getWidth() + 8,
				chipIcon.getY() + (chipIcon.getHeight() - amountLabel.getHeight()) / 2 + 3);
		amountLabel.setTouchable(Touchable.disabled);
		amtGroup.addActor(amountLabel);
		// Scaling the amount group by 0.8 does not change the label's width, so the badge width
		// set below uses the unscaled text width.
		amtGroup.setScale(0.8f);
		chipBox.addActor(amtGroup);
		if (((TournamentDetails) tournaments.getTournamentDetList().get(index)).isSpecialTournament())
		{
			chipBox.setVisible(false);
		}
		chipBox.setSize(chipIcon.getWidth() + amountLabel.getWidth() + 2, chipIcon.getHeight());
		chipBox.setPosition(
				joinButton.getX() + joinButton.getWidth() / 2 - chipBox.getWidth() / 2,
				joinButton.getY() + joinButton.getHeight() / 2 - chipBox.getHeight() / 2 - 7);
	}
	/**
	 * Reads the cumulative prize types and values, keeping the two lists index-aligned. Type 4 is
	 * drawn with the left u_chip and any other type with the right chip_icon. Both chips, both
	 * labels and the plus icon are always created and then hidden or repositioned for the case at
	 * hand.
	 */
	private void addPrizeInfo()
	{
		List<Integer> prizeTypes = ((TournamentDetails) tournaments.getTournamentDetList().get(index))
				.getCumPrizeDetails().getChipTypes();
		List<Long> amounts = ((TournamentDetails) tournaments.getTournamentDetList().get(index)).getCumPrizeDetails()
				.getChipValues();
		int prizeCount = prizeTypes.size();
		// drop prizes without a positive amount
		for (int i = 0; i < prizeCount; i++)
		{
			// Removing by int index deletes from both lists at the same position. Stepping i back
			// re-checks the element that shifted into the slot, so values [0, 0, 500] with types
			// [4, 1, 1] leave [500] and [1]. These removals change the lists returned by
			// getCumPrizeDetails.
			if (amounts.get(i) <= 0)
			{
				amounts.remove(i);
				prizeTypes.remove(i);
				i--;
				prizeCount--;
			}
		}
		// Two remaining prizes show both chips with the plus icon between them. Otherwise only the
		// first remaining prize, if any, is shown, centred.
		if (prizeTypes.size() == 2)
		{
			twoPrizes = true;
		}

		Image prizeGlow = new Image(skin.getDrawable("tournaments_bgglow_single"));
		prizeGlow.setSize(137.94f, 139.26001f);
		prizeGlow.setPosition((getWidth() - prizeGlow.getWidth()) / 2, 165);
		addActor(prizeGlow);

		Image prizeBg = new Image(skin.getDrawable("tournaments_layout_gross"));
		prizeBg.setSize(129.36f, 77.22f);
		prizeBg.setPosition((getWidth() - prizeBg.getWidth()) / 2 - 4, 203);
		addActor(prizeBg);

		Image plusIcon = new Image(skin.getDrawable("tournaments_plus"));
		plusIcon.setSize(23.76f, 24.42f);
		plusIcon.setPosition((getWidth() - plusIcon.getWidth()) / 2,
				prizeBg.getY() + prizeBg.getHeight() / 2 - plusIcon.getHeight() + 5);
		addActor(plusIcon);

		TextLabel prizeLabel = new TextLabel();
		prizeLabel.setText("@###tournaments_innerprize");
		prizeLabel.setAlign(Align.center);
		prizeLabel.setPosition(-2 + (getWidth() - prizeLabel.getWidth()) / 2,
				plusIcon.getY() + plusIcon.getHeight() + prizeLabel.getHeight() + 9);
		addActor(prizeLabel);
		if (GameConfig.getState() == 3)
		{
			prizeLabel.setOffset(0, -3);
		}

		// The left and right chips start out placed around the plus icon, which is the layout for
		// two prizes; the single-prize branches below re-centre whichever chip stays visible.
		Image leftChip = new Image(skin.getDrawable("u_chip"));
		leftChip.setSize(43.800003f, 44.4f);
		leftChip.setPosition(plusIcon.getX() - leftChip.getWidth() - 10,
				plusIcon.getY() - 10);
		addActor(leftChip);

		Image rightChip = new Image(skin.getDrawable("chip_icon"));
		rightChip.setSize(42.9f, 43.56f);
		rightChip.setPosition(plusIcon.getX() + rightChip.getWidth() - 10,
				plusIcon.getY() - 10);
		addActor(rightChip);

		Label leftPrize = new Label("", new Label.LabelStyle(GamePlayScreen.fontBold.getFont(),
				Color.valueOf("ffffff")));
		leftPrize.setAlignment(Align.center);
		leftPrize.pack();
		leftPrize.setPosition(leftChip.getX() + leftChip.getWidth() / 2 - leftPrize.getWidth() / 2,
				leftChip.getY() - leftChip.getHeight() + 24);
		addActor(leftPrize);

		Label rightPrize = new Label("", new Label.LabelStyle(GamePlayScreen.fontBold.getFont(),
				Color.valueOf("ffffff")));
		rightPrize.setAlignment(Align.center);
		rightPrize.pack();
		rightPrize.setPosition(rightChip.getX()
				+ (rightChip.getWidth() - rightPrize.getWidth()) / 2 - 3, leftPrize.getY());
		addActor(rightPrize);
		if (prizeTypes.isEmpty())
		{
			plusIcon.setVisible(false);
			leftPrize.setVisible(false);
			leftChip.setVisible(false);
			rightPrize.setVisible(false);
			rightChip.setVisible(false);
		}
		else if (!twoPrizes)
		{
			// A single type 4 prize re-centres the left chip and its text. Any other single type
			// uses the right chip. The text is set before re-centring, so the width used for
			// centring matches the final string.
			if (prizeTypes.get(0) == 4)
			{
				plusIcon.setVisible(false);
				rightPrize.setVisible(false);
				rightChip.setVisible(false);
				// Prize amounts above 999 use the compact format with arguments 2 and 4, which are
				// narrower than the entry fee's 3 and 5.
				String rankText = amounts.get(0) > 999 ? NumberFormatter.formatCompact(amounts.get(0), 2, 4) : NumberFormatter.formatAmount(amounts.get(0), GameState.getIndiaLocale());
				leftPrize.setText(rankText);
				leftChip.setPosition((getWidth() - leftChip.getWidth()) / 2, plusIcon.getY() - 10);
				leftPrize.setPosition((getWidth() - leftPrize.getWidth()) / 2,
						leftChip.getY() - leftPrize.getHeight() - 15);
			}
			else
			{
				plusIcon.setVisible(false);
				leftPrize.setVisible(false);
				leftChip.setVisible(false);
				String rankText = amounts.get(0) > 999 ? NumberFormatter.formatCompact(amounts.get(0), 2, 4) : NumberFormatter.formatAmount(amounts.get(0), GameState.getIndiaLocale());
				rightPrize.setText(rankText);
				rightChip.setPosition((getWidth() - rightChip.getWidth()) / 2, plusIcon.getY() - 10);
				rightPrize.setPosition((getWidth() - rightPrize.getWidth()) / 2,
						rightChip.getY() - rightPrize.getHeight() - 15);
			}
		}
		else
		{
			// With two prizes, the first amount always goes on the left chip and the second on the
			// right, whatever their chip types.
			String left = amounts.get(0) > 999 ? NumberFormatter.formatCompact(amounts.get(0), 2, 4) : NumberFormatter.formatAmount(amounts.get(0), GameState.getIndiaLocale());
			String right = amounts.get(1) > 999 ? NumberFormatter.formatCompact(amounts.get(1), 2, 4) : NumberFormatter.formatAmount(amounts.get(1), GameState.getIndiaLocale());
			leftPrize.setText(left);
			rightPrize.setText(right);
		}

	}


	/**
	 * The early return keeps closeListener from being added twice and skips repeated work on each
	 * frame. Buttons are null-checked because only one of play or join exists, and chipIcon and
	 * amountLabel exist only when the join button was built.
	 */
	private void setCompletedShown(boolean value)
	{
		if (value == completedLabel.isVisible()) return;
		completedLabel.setVisible(value);
		grayout.setVisible(value);
		if (playButton != null) playButton.setVisible(!value);
		if (joinButton != null)
		{
			joinButton.setVisible(!value);
			chipIcon.setVisible(!value);
			amountLabel.setVisible(!value);
		}
		if (prizesButton != null) prizesButton.setVisible(!value);

		if (value)
		{
			addListener(closeListener);
		}
		else
		{
			removeListener(closeListener);
		}
	}


	/**
	 * Must run first in build: it sets the group size that all later positions read through
	 * getWidth and getHeight.
	 */
	private void addBackground()
	{
		Image bg = new Image(skin.getDrawable("tournaments_layout"));
		bg.setSize(205.92001f, 403.92f);
		bg.setPosition(0, 0);
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
	}

	/**
	 * Assumes actorSet is non-null whenever overlay is set.
	 */
	private void clearBanner()
	{
		if (overlay != null)
		{
			overlay.setVisible(false);
			if (actorSet.containsTarget(overlay))
			{
				actorSet.killTarget(overlay);
			}
		}
	}

	/**
	 * Children act first, then updateState reads the timer they may have advanced this frame.
	 */
	@Override
	public void act(float delta)
	{
		super.act(delta);
		updateState();
	}

	/**
	 * Reset timer when finished
	 */
	@Override
	public void onFinish()
	{
		timer.reset();
	}

	public void build()
	{
		addBackground();
		addPlayButton();
		addCountLabel();
		addPrizesButton();
		addTimer();
		addPrizeInfo();
		addCompletedLabel();
		addGrayout();
	}

	/**
	 * Returns the tournament id of this card's entry, or -1 if reading it throws for any reason,
	 * such as an index past the list's end.
	 */
	public long getPrizePool()
	{
		try
		{
			return ((TournamentDetails) tournaments.getTournamentDetList().get(index)).getTournamentId();
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	/**
	 * Adds GameState.getPausedSeconds to the elapsed count of a running timer so the countdown
	 * covers time the game spent paused; a stopped or missing timer is left alone.
	 */
	public void updateTimer()
	{
		long difference = GameState.getPausedSeconds();
		if (timer != null && timer.isRunning())
		{
			timer.setElapsed(timer.getElapsed() + difference);
		}
	}

	//----------------------------- UI Mutators ---------------------------------------------------
	public void setBanner(TextureRegion region)
	{
		banner = region;
		clearBanner();
		Image image = new Image(region);
		image.setSize(184.8f, 78.54f);
		image.setPosition((getWidth() - image.getWidth()) / 2 - 5, getHeight() - image.getHeight() - 2);
		// Inserted just below the last child, which after build is the grayout, so the banner
		// stays under the completed overlay.
		addActorAt(getChildren().size - 1, image);
	}

	public void setNameImage(TextureRegion region)
	{
		nameImage = region;
		clearBanner();
		Image image = new Image(region);
		image.setSize(image.getWidth() * 0.75f, image.getHeight() * 0.75f);
		// The name image and the count label are centred as one unit, with the count placed right
		// after the image; this needs countLabel from build.
		image.setPosition((getWidth() - (image.getWidth() + countLabel.getWidth())) / 2 - 3, getHeight() - image.getHeight() - 83);
		countLabel.setVisible(true);
		countLabel.setPosition(image.getX() + image.getWidth() - 4, image.getY() + (image.getHeight() + countLabel.getHeight()) / 2 - 26);
		addActorAt(getChildren().size - 1, image);
	}

	public void setPriceSkin(TextureRegion region)
	{
		priceSkin = region;
	}

	public void setCardImage(TextureRegion region)
	{
		clearBanner();
		Image image = new Image(region);
		image.setSize(186.12001f, 335.94f);
		image.setPosition((getWidth() - image.getWidth()) / 2 - 3.5f, getHeight() - image.getHeight() - 2);
		// Added on top of all children, including the grayout, unlike the banner and name image.
		addActor(image);
	}

	/**
	 * While the timer runs, the fill scale is elapsed divided by duration (40 of 60 gives about
	 * 0.67), and the remaining time is written back to the details in milliseconds. Once it stops,
	 * the completed state is shown once, only for non-special tournaments, and the fill is forced
	 * to full.
	 */
	public void updateState()
	{
		if (timer.isRunning())
		{
			setCompletedShown(false);
			float progress = (timer.getElapsed() * 1.0f) / timer.getDuration();
			timerFiller.setScaleX(progress);
			((TournamentDetails) tournaments.getTournamentDetList().get(index)).setTimeLeft(((long) ((timer.getDuration() - timer.getElapsed()))) * 1000);
		}
		else if (!completedLabel.isVisible() && !((TournamentDetails) tournaments.getTournamentDetList().get(index)).isSpecialTournament())
		{
			setCompletedShown(true);
			timerFiller.setScaleX(1.0f);
		}
	}
}
