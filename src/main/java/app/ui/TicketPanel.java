/*
 * Builds a panel that lists a player's lottery tickets beneath a top bar with a back button and
 * header. After construction, setTickets must be called once to add the line showing the ticket
 * number and count and then the ticket grid. The grid places TicketView items four per row in a
 * scroll pane sized to the content. When the list is null or empty, only the no-ticket text is
 * shown. The back button forwards to the PrizeCallback from setBackListener, which must be set
 * before the button can be clicked.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import app.config.GameConfig;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.AllLotteryTicket;

import java.util.List;

public class TicketPanel extends Group {
    TextLabel ticketHeader;
    TextLabel noTicketText;

    private SweepstakesScreen.PrizeCallback backListener;
    private IconLabel luckyDrawLabel;
    private Label ticketNumberLabel;
    private IconLabel ticketsCountLabel;
    private Label ticketsValueLabel;
    private AllLotteryTicket ticketList;
    /**
     * Panel size in local units; init applies it, and 364 in init is half of the 728 width.
     */
    private final int panelWidth = 728;
    private final int panelHeight = 406;
    private Skin skin = null;
    private Group topBar = null;
    private Image fadeImage = null;

    Table ticketTable = new Table();

    ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
    /**
     * Wraps ticketTable, but is not added to the panel until addTicketRows finds at least one
     * ticket.
     */
    ScrollPane scrollPane = new ScrollPane(this.ticketTable, this.scrollStyle);

    private Group infoGroup = null;

    public TicketPanel(final Skin skin) {
        super();
        this.infoGroup = null;
        this.skin = skin;
        init();
    }

    private void addTicketRows(final List ticketList, final String drawID) {
        if (ticketList != null && ticketList.size() != 0) {
            showScrollPane();
            Actor ticketView = null;
            final int ticketCount = ticketList.size();

            // Four tickets per row
            for (int i = 0; i < ticketCount; ++i) {
                // Each element of the raw list is cast to Long, so a list holding any other type
                // throws here.
                ticketView = new TicketView(this.skin, (Long) ticketList.get(i), drawID);

                // Every fourth cell, at indexes 3, 7, 11 and so on, ends its row and gets no right
                // padding; the other cells keep a 16-unit gap.
                if ((i + 1) % 4 == 0) {
                    this.ticketTable.add(ticketView).padBottom(3.0f);
                    this.ticketTable.row();
                } else {
                    this.ticketTable.add(ticketView).padRight(16.0f).padBottom(3.0f);
                }
            }

            if (ticketView != null) {
                float columnCount;
                if (ticketCount <= 4) {
                    columnCount = ticketCount;
                } else {
                    columnCount = 4.0f;
                }

                // Height comes from integer row count times one ticket's height: 10 tickets give
                // (9 / 4 + 1) = 3 rows, and the result is capped at 280 so longer lists scroll.
                float panelHeight = ((ticketCount - 1) / 4 + 1) * ticketView.getHeight();

                if (panelHeight > 280.0f) {
                    panelHeight = 280.0f;
                }

                // Width is one ticket width plus the 16 gap per column, using at most four
                // columns; with 3 tickets that is 3w + 48.
                this.scrollPane.setSize(columnCount * ticketView.getWidth() + columnCount * 16.0f, panelHeight);
            }
            // Puts the pane 30 in from the top bar's left edge and 36 below its bottom, so it
            // grows downward as its height increases.
            this.scrollPane.setPosition(this.topBar.getX() + 30.0f, this.topBar.getY() - this.scrollPane.getHeight() - 36.0f);

            // Created only once, so calling this again does not stack a second fade overlay.
            if (this.fadeImage == null) {
                this.fadeImage = new Image(this.skin.getDrawable("ld_scroll_fade_patch"));
                this.fadeImage.setSize(712.0f, 110.0f);
                // Not touchable, so the fade overlay does not block touches to the tickets beneath
                // it.
                this.fadeImage.setTouchable(Touchable.disabled);
                this.fadeImage.setPosition(0.0f, -393.0f);
                this.addActor(this.fadeImage);
            }

            return;
        }

        // Reached only for a null or empty list, in which case the scroll pane stays off the
        // panel.
        this.noTicketText.setVisible(true);
    }

    private void addInfoLabels(final String ticketName, final String ticketCount) {
        this.addActor(this.infoGroup = new Group());
        final Label.LabelStyle whiteStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        (this.luckyDrawLabel = new IconLabel(" ", whiteStyle)).setAlignment(Align.left);
        this.luckyDrawLabel.setText("@###lucky_draw");
        this.luckyDrawLabel.pack();
        this.infoGroup.addActor(this.luckyDrawLabel);
        (this.ticketNumberLabel = new Label(" ", whiteStyle)).setAlignment(Align.left);
        this.ticketNumberLabel.setText("#" + ticketName);
        this.ticketNumberLabel.pack();
        this.infoGroup.addActor(this.ticketNumberLabel);
        (this.ticketsCountLabel = new IconLabel(" ", whiteStyle)).setAlignment(Align.left);
        this.ticketsCountLabel.setText("@###total_tickets");
        this.ticketsCountLabel.pack();
        this.infoGroup.addActor(this.ticketsCountLabel);
        (this.ticketsValueLabel = new Label("", whiteStyle)).setAlignment(Align.left);
        this.ticketsValueLabel.setText(ticketCount);
        this.ticketsValueLabel.pack();
        this.infoGroup.addActor(this.ticketsValueLabel);
        // Layout must come after every label is packed, because each position depends on the width
        // of the label before it.
        this.layoutInfoLabels();
    }

    private void buildTopBar() {
        this.addActor(this.topBar = new Group());
        final Actor topBarBg = new Image(this.skin.getDrawable("ld_top_bar_bg"));
        topBarBg.setSize(713.0f, 79.0f);
        topBarBg.setTouchable(Touchable.disabled);
        this.topBar.addActor(topBarBg);

        final Group backGroup = new Group();
        final Actor backBtn = GameHelper.createButton("ld_back_but", "ld_back_but_sel", this.skin);
        backBtn.setSize(50.0f, 55.0f);
        backBtn.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                GameHelper.playSound("button_click");
                TicketPanel.this.onBackClicked();
            }
        });
        backGroup.addActor(backBtn);
        backGroup.setSize(backBtn.getWidth(), backBtn.getHeight());
        // Rotating about the group's center keeps the back button in place while it turns 90
        // degrees.
        backGroup.setOrigin(backGroup.getWidth() / 2.0f, backGroup.getHeight() / 2.0f);
        backGroup.setPosition(13.0f, topBarBg.getHeight() / 2.0f - backBtn.getHeight() / 2.0f - 3.0f);
        backGroup.setRotation(90.0f);
        this.topBar.addActor(backGroup);
        this.topBar.setSize(topBarBg.getWidth(), topBarBg.getHeight());
        // A negative y makes the bar hang below the panel's origin, from 0 down to -79, and later
        // content is placed further down from there.
        this.topBar.setPosition(0.0f, -this.topBar.getHeight());
        this.ticketHeader = new TextLabel();
        this.ticketHeader.setText("@###yourticketheader");
        this.addActor(this.ticketHeader);
        this.ticketHeader.setOffset(0.0f, 3.0f);
        // Centers the header on the bar, 10 above the bar's bottom edge.
        this.ticketHeader.setPosition(this.topBar.getX() + this.topBar.getWidth() / 2.0f - this.ticketHeader.getWidth() / 2.0f, this.topBar.getY() + 10.0f);
    }

    private void onBackClicked() {
        this.backListener.onSpinFinished();
    }

    private void showScrollPane() {
        this.addActor(this.scrollPane);
    }

    private void init() {
        this.setSize(panelWidth, panelHeight);
        this.buildTopBar();

        this.noTicketText = new TextLabel();
        this.noTicketText.setText("@###notickettext");
        // Centered horizontally on the 728-wide panel and placed below the bar, hidden until
        // addTicketRows finds no tickets.
        this.noTicketText.setPosition(364.0f - this.noTicketText.getWidth() / 2.0f, -230.0f);
        this.noTicketText.setVisible(false);
        this.addActor(this.noTicketText);
    }

    private void layoutInfoLabels() {
        this.luckyDrawLabel.setPosition(0.0f, 0.0f);
        this.ticketNumberLabel.setPosition(this.luckyDrawLabel.getX() + this.luckyDrawLabel.getWidth() + 5.0f, this.luckyDrawLabel.getY());
        // The labels are chained left to right with gaps of 5, 15 and 5, and the same gaps are
        // added into totalWidth.
        this.ticketsCountLabel.setPosition(this.ticketNumberLabel.getX() + this.ticketNumberLabel.getWidth() + 15.0f, this.ticketNumberLabel.getY());
        this.ticketsValueLabel.setPosition(this.ticketsCountLabel.getX() + this.ticketsCountLabel.getWidth() + 5.0f, this.ticketsCountLabel.getY());
        final float totalWidth = this.luckyDrawLabel.getWidth() + this.ticketNumberLabel.getWidth() + this.ticketsCountLabel.getWidth() + this.ticketsValueLabel.getWidth() + 5.0f + 15.0f + 5.0f;
        this.infoGroup.setSize(totalWidth, this.luckyDrawLabel.getHeight());
        int yOffset = 0;

        // Any language state other than 0 raises the line by 15.
        if (GameConfig.getState() != 0) {
            yOffset = 15;
        }

        // Centers the line under the top bar, with its top edge at the bar's bottom before yOffset
        // is applied.
        this.infoGroup.setPosition(this.topBar.getX() + this.topBar.getWidth() / 2.0f - this.infoGroup.getWidth() / 2.0f, this.topBar.getY() - this.infoGroup.getHeight() + yOffset);
    }

    public void setBackListener(final SweepstakesScreen.PrizeCallback backListener) {
        this.backListener = backListener;
    }

    public void setTickets(final AllLotteryTicket ticketData, final String drawName, final int ticketCount) {
        this.ticketList = ticketData;

        // Pads single-digit counts to two digits: 7 tickets show as "07" and 12 as "12", while an
        // empty list shows "00".
        if (ticketData.getTicketList().size() <= 9) {
            this.addInfoLabels("" + ticketCount, "0" + ticketData.getTicketList().size());
        } else {
            this.addInfoLabels("" + ticketCount, "" + ticketData.getTicketList().size());
        }

        this.addTicketRows(ticketData.getTicketList(), drawName);
    }
}
