/*
 * Draws one leaderboard entry as a scene2d group: background strip, avatar with frame, chip icon
 * and count, name, star and rank. The setters only store values. initialize() builds every child
 * from those values at that moment, so call the setters first; later setter calls don't change
 * what is shown. The avatar is fetched asynchronously, and its image and frame are added only when
 * the texture callback runs. The current user's row is found by comparing currentUserId with
 * playerId, and its name and chips are coloured green.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import analytics2.GameState;
import analytics2.NumberFormatter;
import app.lobby.GamePlayScreen;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;

public class LeaderboardRow extends Group {
    Image background;
    private final int avatarSize = 46;
    private final int padding = 13;
    Skin skin;
    private int rank;
    private String displayName;
    private long playerId;
    private long currentUserId;
    private long chips;
    int index;
    protected final int width = 837;
    protected final int height = 59;
    private Image avatarFrame = null;
    private Image starIcon;

    public LeaderboardRow(Skin skin, int index) {
        this.skin = skin;
        this.index = index;
    }

    private void addBackground() {
        this.background = new Image(this.skin.getDrawable("playerinfobg"));
        this.background.setSize(437.0f, 59.0f);
        // Rows with index 0, 1 or 2 go at y 96. Every later index goes at y -4, so only the first
        // three rows sit 100 units higher.
        if (this.index > 2) {
            this.background.setPosition(368.0f, -4.0f);
        } else {
            this.background.setPosition(368.0f, 96.0f);
        }
        addActor(this.background);
    }

    /**
     * The frame is sized and placed here but not added. The avatar callback adds it after the
     * avatar image, so the frame draws on top. It must exist before addAvatar() because
     * buildAvatarUrl() reads its width.
     */
    private void addAvatarFrame() {
        this.avatarFrame = new Image(this.skin.getDrawable("invt_frnds_profile_bg"));
        this.avatarFrame.setSize(52.800003f, 52.800003f);
        this.avatarFrame.setPosition(this.background.getX() + 5.0f, this.background.getY() + 3.0f);
    }

    private void addRankLabel() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.valueOf("4E3107"));
        Label rankLabel = new Label("" + getRank(), labelStyle);
        rankLabel.setPosition((this.background.getX() + (this.background.getWidth() / 2.0f)) - 15.0f, this.background.getY() + 15.0f);
        // Uses the star's width and the same x as the star, so addStar() must run first or
        // starIcon is null. The centred text then sits over the star.
        rankLabel.setWidth(this.starIcon.getWidth());
        rankLabel.setAlignment(Align.center);
        addActor(rankLabel);
    }

    private void addStar() {
        this.starIcon = new Image(this.skin.getDrawable("leader_board_star"));
        this.starIcon.setSize(53.0f, 53.0f);
        this.starIcon.setPosition((this.background.getX() + (this.background.getWidth() / 2.0f)) - 15.0f, this.background.getY() + 3.0f);
        addActor(this.starIcon);
    }

    private void addChipsLabel() {
        Label countLabel;
        Label.LabelStyle countStyle;
        if (this.currentUserId == this.playerId) {
            countStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.GREEN);
        } else {
            countStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);
        }
        // Below 100000 the full amount is formatted with GameState.getIndiaLocale(); from 100000
        // up the compact formatter is used. For example, 99999 takes the first branch and 100000
        // the second.
        if (getChips() < 100000) {
            countLabel = new Label(NumberFormatter.formatAmount(getChips(), GameState.getIndiaLocale()), countStyle);
        } else {
            countLabel = new Label(NumberFormatter.formatCompact(getChips(), 2, 4), countStyle);
        }
        // Vertically centred on the background using the label's own height.
        countLabel.setPosition((this.background.getX() + (this.background.getWidth() / 2.0f)) + 100.0f, this.background.getY() + ((this.background.getHeight() - countLabel.getHeight()) / 2.0f));
        addActor(countLabel);
    }

    private void addChipIcon() {
        Image chipIcon = new Image(this.skin.getDrawable("chip_icon"));
        chipIcon.setSize(47.0f, 47.0f);
        chipIcon.setPosition((this.background.getX() + (this.background.getWidth() / 2.0f)) + 55.0f, this.background.getY() + 3.0f);
        addActor(chipIcon);
    }

    private void addAvatar() {
        // Avatar and frame appear only when this callback runs, and they are added after all other
        // children, so they draw above them.
        RemoteTextureLoader.loadTexture(buildAvatarUrl(getPlayerId()), new RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion region) {
                Image image = new Image(region);
                image.setPosition(LeaderboardRow.this.background.getX() + 8.0f, LeaderboardRow.this.background.getY() + 6.0f);
                LeaderboardRow.this.addActor(image);
                LeaderboardRow.this.addActor(LeaderboardRow.this.avatarFrame);
            }
        }, false, new ByteChunk());
    }

    private void addNameLabel() {
        Label.LabelStyle nameStyle;
        if (this.currentUserId == this.playerId) {
            nameStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.GREEN);
        } else {
            nameStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);
        }
        IconLabel nameLabel = new IconLabel("", nameStyle);
        nameLabel.setForceLabel(true);
        nameLabel.setFontSize(GamePlayScreen.buttonTexture.getSize());
        nameLabel.setSubtitle("Roboto-Medium_0.ttf");
        nameLabel.setText(getDisplayName());
        nameLabel.setPosition(this.background.getX() + 65.0f, (this.background.getY() + ((this.background.getHeight() - nameLabel.getHeight()) / 2.0f)) + 10.0f);
        nameLabel.setOffset(30.0f, -30.0f);
        addActor(nameLabel);
    }

    private String buildAvatarUrl(long playerId) {
        // Requests 90% of the frame width, truncated: 0.9 × 52.8 = 47.52 gives 47 for both height
        // and width.
        int size = (int) (0.9d * ((double) this.avatarFrame.getWidth()));
        return "https://graph.facebook.com/" + playerId + "/picture?height=" + size + "&width=" + size;
    }

    /**
     * Order matters: the background comes first because every other child is positioned from it.
     * The frame must come before the avatar, and the star before the rank label.
     */
    private void addChildren() {
        addBackground();
        addAvatarFrame();
        addAvatar();
        addChipIcon();
        addChipsLabel();
        addNameLabel();
        addStar();
        addRankLabel();
    }

    public void initialize() {
        addChildren();
        setSize(width, height);
    }

    public long getChips() {
        return this.chips;
    }

    public long getPlayerId() {
        return this.playerId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getRank() {
        return this.rank;
    }

    public void setChips(long chips) {
        this.chips = chips;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setDisplayName(String name) {
        // Names longer than 11 characters keep their first 10 and gain "..", so a 14-character
        // name becomes 12 characters; an 11-character name is kept whole. A null name throws,
        // since length() is called on it.
        if (name.length() > 11) {
            name = name.substring(0, 10) + "..";
        }
        this.displayName = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }
}
