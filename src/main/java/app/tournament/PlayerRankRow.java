/*
 * Builds one fixed-size leaderboard row actor from a PlayerInfo: a background chosen by the
 * selected and winner flags, an optional trophy, the rank, a shortened name, a chip count and an
 * avatar. The avatar starts as a silhouette and its drawable is swapped when RemoteTextureLoader
 * hands a texture to the callback. The avatarLoaded flag limits the download request to one per
 * row, even though act calls loadAvatar again once the row is older than the refresh interval.
 */
package app.tournament;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import app.ui.IconLabel;
import app.lobby.GamePlayScreen;
import app.core.GlobalData;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;

public class PlayerRankRow extends Group {
    Image avatarImage;
    Image rowBackground;
    Image trophyIcon;
    Label rankLabel;
    IconLabel nameLabel;
    Image chipIcon;
    Label chipLabel;
    PlayerInfo player;
    /**
     * Seconds act waits before calling loadAvatar again; elapsed is never reset, so after 2.5 s
     * the call repeats every frame and returns at once because avatarLoaded is already true.
     */
    private final float refreshInterval =2.5f;
    private float elapsed;
    boolean avatarLoaded = false;

    public PlayerRankRow(final Skin skin, PlayerInfo info) {
        player = info;
        avatarImage = new Image(skin.getDrawable("silhoutte_male"));
        avatarImage.setSize(44.22f,44.22f);
        addActor(avatarImage);
        String selectedImage = null;
        // Selection picks the _select variant and winning picks green over brown, giving four
        // possible backgrounds.
        if(info.isSelected()){
            if(info.isWinner()){

                selectedImage = "player_popup_green_select";
            } else {

                selectedImage = "player_popup_brown_select";
            }
        } else {
            if(info.isWinner()){

                selectedImage = "player_popup_green";
            } else {

                selectedImage = "player_popup_brown";
            }
        }
        rowBackground = new Image(skin.getDrawable(selectedImage));
        final float rowWidth = 186.78001f;
        final float rowHeight = 52.800003f;
        rowBackground.setSize(rowWidth,rowHeight);
        // The row takes the background's size, 186.78 by 52.8, which TournamentPopup multiplies by
        // the row count when sizing its scroll pane.
        setSize(rowBackground.getWidth(), rowBackground.getHeight());
        addActor(rowBackground);
        if(info.isWinner()){
            trophyIcon = new Image(skin.getDrawable("trophywithray"));
            trophyIcon.setSize(42.9f, 35.640003f);

            trophyIcon.setPosition(0, getHeight()-trophyIcon.getHeight());

            addActor(trophyIcon);

        }

        avatarImage.setPosition(48f, 0f+3.5f);

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.labelFont.getFont(), Color.WHITE);
        String rank = "" + info.getRank();
        rankLabel = new Label(rank, style);
        addActor(rankLabel);
        final float rankX = 10f;

        final float rankY = 3;
        // Ranks of up to three characters are centred on x = 10; longer ones are left-aligned at x
        // = 4, since centring a wider label on x = 10 would push its start further left.
        if(rank.length()<=3) {
            rankLabel.setPosition(rankX-rankLabel.getWidth()/2f, rankY);
        } else {
            rankLabel.setAlignment(Align.left);
            rankLabel.setPosition(4, rankY);
        }

        String name = info.getName();
        String cutName = name;
        // Names longer than 11 characters are cut to their first 10: a 12-character name shows 10
        // characters, while an 11-character name is kept whole.
        if(cutName.length()>11){
            cutName = ""+cutName.substring(0,10);
        }

        nameLabel = new IconLabel("",style);
        nameLabel.setWrap(true);
        nameLabel.setFontSize(GamePlayScreen.labelFont.getSize());
        nameLabel.setSubtitle("Roboto-Medium_0.ttf");
        nameLabel.setText(cutName);
        nameLabel.setOffset(30,0);
        addActor(nameLabel);
        // pack sizes the label to its text before its height is used to place it 5 units below the
        // row's top, just right of the avatar at x = 48 + 44.22 + 1 = 93.22.
        nameLabel.pack();
        nameLabel.setPosition(avatarImage.getX()+avatarImage.getWidth()+1, getHeight()-nameLabel.getHeight()-5);

        chipIcon =new Image(skin.getDrawable("tourneChip"));
        chipIcon.setSize(25.20f, 24.800001f);

        addActor(chipIcon);
        // The chip icon sits under the name, 5 units from the bottom; the label after it is
        // centred on the icon's vertical midpoint, plus 1.
        chipIcon.setPosition(avatarImage.getX()+avatarImage.getWidth()+0, 0+5);
         style = new Label.LabelStyle(GamePlayScreen.labelFont.getFont(), Color.valueOf("fad57c"));
        chipLabel = new Label(""+info.getChips(),style);

        addActor(chipLabel);
        chipLabel.setPosition(chipIcon.getX()+chipIcon.getWidth(),chipIcon.getY()+chipIcon.getHeight()/2-chipLabel.getHeight()/2+1);
        loadAvatar();

    }

    /**
     * Only the first call issues a request; the flag is set right after the request is made rather
     * than when the texture arrives, so a failed download is not requested again from this class.
     */
    private void loadAvatar() {
        if(avatarLoaded){
            return;
        }

        // stored avatar when one is set, else the Facebook profile picture
        if(player.getAvatarId()!=null&&!player.getAvatarId().equalsIgnoreCase("na")){
            // "na" in any letter case counts as no stored avatar. Both callbacks replace only the
            // drawable, so the image keeps its 44.22 size and position.
            RemoteTextureLoader.loadTexture("https://assets.cardgame.example/images/avatar/" + player.getAvatarId() + ".png", new RemoteTextureLoader.TextureCallback() {
                @Override
                public void onLoaded(TextureRegion region) {
                    final Image image = new Image(region);
                    avatarImage.setDrawable(image.getDrawable());
                }
            },false,new ByteChunk());
        } else
            RemoteTextureLoader.loadTexture(buildFacebookUrl(player.getFacebookId()), new RemoteTextureLoader.TextureCallback() {
                @Override
                public void onLoaded(TextureRegion region) {
                    final Image image = new Image(region);
                    avatarImage.setDrawable(image.getDrawable());
                }
            },false,new ByteChunk());
        avatarLoaded  =true;

    }

    /**
     * Asks for a square picture at 90% of the avatar width, truncated to int: (int)(44.22 * 0.9) =
     * 39, giving height=39 and width=39.
     */
    private String buildFacebookUrl(String facebookId) {
        final double scale = 0.9;
        int imageSize = (int)(avatarImage.getWidth()*scale);
        String url = "https://graph.facebook.com/" +facebookId + "/picture?"
                +"height="+imageSize+"&"
                +"width="+imageSize+"&"
                +"access_token="+ GlobalData.getInstance().getReferrerTag();
        return url;

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed = elapsed+delta;
        if(elapsed>refreshInterval) {
            loadAvatar();
        }
    }
}
