/*
 * Builds a horizontal avatar chooser as a scene2d group: a fixed main tile on the left and a
 * scrolling row with one tile per name in the global avatar list. Tapping a tile shows its tick
 * and selection frame and hides those of every other tile. It records the choice in selectedSlot
 * (-2 for the main tile, the list index otherwise) and copies the tile's drawable into the preview
 * image. The tile matching the current avatar name is dimmed and made untouchable. showPreview
 * supplies the preview image and must run before any tap, and setAvatarImage later swaps real
 * pictures into list slots.
 */
package app.friends;

import app.core.GlobalData;
import app.lobby.GameHelper;
import analytics2.GameState;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class AvatarPicker extends Group {
    Image mainTick, mainSelected, mainOverlay;
    boolean hasSelection;
    Image preview;
    ScrollPane scrollPane;
    Image mainAvatar;
    /**
     * Width of the area the scroll strip is fitted into; the strip's width is derived from it in
     * buildAvatars.
     */
    protected final float screenWidth = 417.78003f;
    protected final float screenHeight = 475.20f;
    private Table table;
    private Group scrollHolder;
    private int selectedIndex = -1;
    int lastIndex = -1;
    private String avatarId = "na";
    /**
     * The list size is read once, so every per-tile array below is fixed to the number of avatar
     * names present when the picker is constructed.
     */
    private int iconCount = GlobalData.getInstance().getAvatarList().getAvatarNameList().size();
    private Image[] avatarImages = new Image[iconCount];
    private Group[] itemImages = new Group[iconCount];
    public int selectedSlot = -1;
    private Image[] tickImages = new Image[iconCount];
    private Image[] selectedImages = new Image[iconCount];
    private int padding = -2;
    private boolean loading = true;
    private int spacing = 2;
    private Image[] overlays = new Image[iconCount];
    Image[] silhouettes = new Image[iconCount];
    Skin skin;

    public AvatarPicker(Skin mySkin) {
        skin = mySkin;
        loading = false;
        // Must run before buildAvatars, which adds tiles to the table and sizes the scroll holder
        // created here.
        initScrollPane();
        buildAvatars();
    }

    private void initScrollPane() {
        table = new Table();
        scrollHolder = new Group();
        // The helper's pane is kept in scrollPane, but only scrollHolder is added to this group.
        scrollPane = GameState.addScrollableTable(table, scrollHolder, true, true);
        addActor(scrollHolder);
    }

    private void buildAvatars() {
        Group tempGroup = new Group();
        Image playerImage = new Image(skin.getDrawable("soc_editAvaterPlayer"));
        playerImage.setSize(75.240005f, 75.90f);
        tempGroup.addActor(playerImage);
        mainAvatar = new Image(skin.getDrawable("silhoutte_male"));
        mainAvatar.setSize(58.08f, 58.74f);
        // Centres the silhouette in the frame: (75.24 - 58.08) / 2 = 8.58 on x and (75.9 - 58.74)
        // / 2 = 8.58 on y.
        mainAvatar.setPosition(playerImage.getWidth() / 2f - mainAvatar.getWidth() / 2, playerImage.getHeight() / 2 - mainAvatar.getHeight() / 2);
        tempGroup.addActor(mainAvatar);
        mainSelected = new Image(skin.getDrawable("soc_editAvaterPlayer_sel"));
        mainSelected.setPosition(mainAvatar.getX() - 2, mainAvatar.getY());
        mainSelected.setSize(62.04f, 62.70f);
        mainSelected.setVisible(false);
        tempGroup.addActor(mainSelected);
        mainTick = new Image(skin.getDrawable("soc_editAvatar_tick"));
        // The position is computed from the tick drawable's natural size, because setSize is only
        // called on the next line.
        mainTick.setPosition(playerImage.getX() + playerImage.getWidth() - mainTick.getWidth() - mainTick.getWidth() / 2, playerImage.getY() + mainTick.getHeight() / 2);
        mainTick.setSize(19.140001f, 19.800001f);
        mainTick.setVisible(false);
        tempGroup.addActor(mainTick);
        mainOverlay = new Image(skin.getDrawable("whiteimg"));
        mainOverlay.setSize(mainAvatar.getWidth(), mainAvatar.getHeight());
        mainOverlay.setPosition(mainAvatar.getX(), mainAvatar.getY());
        mainOverlay.setColor(0f, 0f, 0f, 0.7f);
        mainOverlay.setTouchable(Touchable.disabled);
        mainOverlay.setVisible(false);
        tempGroup.addActor(mainOverlay);
        // The negative padding makes the tile 73.24 wide, 2 units narrower than its frame.
        tempGroup.setSize(playerImage.getWidth() + (padding), playerImage.getHeight());
        // Sits at x = 75.24 and y = 30, the same height as the scroll strip to its right.
        tempGroup.setPosition(playerImage.getWidth(), 30);
        addActor(tempGroup);
        tempGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                // -2 marks the main tile, apart from -1 (nothing chosen) and the list indices 0
                // and up.
                selectedSlot = -2;
                mainTick.setVisible(true);
                mainSelected.setVisible(true);
                // preview is only assigned in showPreview, so a tap before that call throws a
                // NullPointerException.
                preview.setDrawable(mainAvatar.getDrawable());
                for (int i = 0; i < iconCount; i++) {
                    tickImages[i].setVisible(false);
                    selectedImages[i].setVisible(false);
                }
            }
        });
        for (int i = 0; i < iconCount; i++) {
            itemImages[i] = new Group();
            avatarImages[i] = new Image(skin.getDrawable("soc_editAvaterPlayer"));
            avatarImages[i].setSize(75.240005f, 75.90f);
            itemImages[i].addActor(avatarImages[i]);
            silhouettes[i] = new Image(skin.getDrawable("silhoutte_male"));
            silhouettes[i].setSize(58.08f, 58.74f);
            silhouettes[i].setPosition(avatarImages[i].getWidth() / 2f - silhouettes[i].getWidth() / 2, avatarImages[i].getHeight() / 2 - silhouettes[i].getHeight() / 2);
            itemImages[i].addActor(silhouettes[i]);
            selectedImages[i] = new Image(skin.getDrawable("soc_editAvaterPlayer_sel"));
            selectedImages[i].setPosition(silhouettes[i].getX() - 2, silhouettes[i].getY());
            selectedImages[i].setSize(62.04f, 62.70f);
            selectedImages[i].setVisible(false);
            itemImages[i].addActor(selectedImages[i]);
            tickImages[i] = new Image(skin.getDrawable("soc_editAvatar_tick"));

            // Like the main tick, positioned using the drawable's natural size before it is
            // resized.
            tickImages[i].setPosition(silhouettes[i].getX() + silhouettes[i].getWidth() - tickImages[i].getWidth(), silhouettes[i].getY() + tickImages[i].getHeight());
            tickImages[i].setSize(19.140001f, 19.800001f);
            // selectedSlot is still -1 while tiles are built, so each tick starts hidden here.
            if (i != selectedSlot) {
                tickImages[i].setVisible(false);
            }
            itemImages[i].addActor(tickImages[i]);
            // Tiles are laid out 73.24 apart while their frames are 75.24 wide, so neighbouring
            // frames overlap by 2 units.
            itemImages[i].setSize((avatarImages[i].getWidth() + (padding)), avatarImages[i].getHeight());
            overlays[i] = new Image(skin.getDrawable("whiteimg"));
            overlays[i].setSize(itemImages[i].getWidth(), itemImages[i].getHeight());
            // The tile has not been laid out yet, so this places the overlay at the tile's own
            // origin, covering its 73.24 by 75.9 area.
            overlays[i].setPosition(itemImages[i].getX(), itemImages[i].getY());
            overlays[i].setColor(0f, 0f, 0f, 0.7f);
            overlays[i].setTouchable(Touchable.disabled);
            overlays[i].setVisible(false);
            itemImages[i].addActor(overlays[i]);

            table.add(itemImages[i]);
            table.columnDefaults(i);

            // Recomputed with the same values on every pass; for example width = 417.78 - 150.48 +
            // 4 = 271.3.
            float width = screenWidth - (avatarImages[0].getWidth() * spacing) - (padding * spacing);
            float height = avatarImages[0].getHeight();
            // x = 150.48 - 4 = 146.48, just right of the main tile, which ends at 75.24 + 73.24 =
            // 148.48.
            scrollHolder.setPosition((avatarImages[0].getWidth() * spacing) + (padding * spacing), 30);
            // Width 271.3 - 37.62 = 233.68 and height 75.9, so one row of tiles is visible and the
            // rest scroll.
            scrollHolder.setSize(width - (avatarImages[0].getWidth() / 2f), height);

            itemImages[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The item's z-index inside the table is used as its slot index
                    Group thisActor = (Group) event.getListenerActor();
                    // This matches the array index only while the tiles sit in the table in the
                    // same order they were added in this loop.
                    selectedSlot = thisActor.getZIndex();
                    for (int j = 0; j < iconCount; j++) {
                        if (j == thisActor.getZIndex()) {
                            GameHelper.playSound("button_click");
                            // The tick moves to the frame's lower right: x = 75.24 - 19.14 - 6 =
                            // 50.1 and y = 9.9 - 3 = 6.9.
                            tickImages[j].setPosition(avatarImages[j].getX() + avatarImages[j].getWidth() - tickImages[j].getWidth() - 6f,
                                    avatarImages[j].getY() + tickImages[j].getHeight() / 2 - 3f);
                            tickImages[j].setVisible(true);
                            selectedImages[j].setVisible(true);
                            selectedIndex = j;
                            mainTick.setVisible(false);
                            mainSelected.setVisible(false);
                            preview.setDrawable(silhouettes[j].getDrawable());
                        } else {
                            tickImages[j].setVisible(false);
                            selectedImages[j].setVisible(false);
                        }
                    }
                }
            });

            // Names are compared ignoring case; each list entry is cast to String, so a non-string
            // entry throws ClassCastException.
            if (((String) GlobalData.getInstance().getAvatarList().getAvatarNameList().get(i)).equalsIgnoreCase(GlobalData.getInstance().getAvatarList().getCurAvatarName())) {
                overlays[i].setVisible(true);
                itemImages[i].setTouchable(Touchable.disabled);
                hasSelection = true;
            }
        }
        // When no listed avatar is active, the main avatar is dimmed and locked instead, unless
        // there is no current game (the game setup carries no type to check).
        if (!hasSelection && GlobalData.getInstance().getCurrentGame() != null) {
            mainOverlay.setVisible(true);
            tempGroup.setTouchable(Touchable.disabled);
        }
    }

    public void showPreview(Image previewImg, Image mainImage) {
        preview = previewImg;
        Group tempGroup = new Group();

        Image playerImage = new Image(skin.getDrawable("soc_editAvaterPlayer"));
        playerImage.setSize(75.240005f, 75.90f);
        tempGroup.addActor(playerImage);

        tempGroup.addActor(previewImg);
        previewImg.setSize(58.08f, 58.74f);
        previewImg.setPosition(playerImage.getWidth() / 2f - previewImg.getWidth() / 2, playerImage.getHeight() / 2 - previewImg.getHeight() / 2);
        tempGroup.setSize(playerImage.getWidth(), playerImage.getHeight());
        // Centres the tile near the top: x = 208.89 - 37.62 + 15 = 186.27 and y = 237.6 - 58.74 -
        // 65 = 113.86.
        tempGroup.setPosition((417.78003f / 2) - (tempGroup.getWidth() / 2) + 15, 237.60f - previewImg.getHeight() - 65);
        addActor(tempGroup);
        // Without a custom avatar the main tile keeps its silhouette drawable and mainImage is not
        // used.
        if (GlobalData.getInstance().hasCustomAvatar())
            mainAvatar.setDrawable(mainImage.getDrawable());
    }

    /**
     * slot must lie between 0 and iconCount - 1, otherwise the array access throws; a later tap on
     * that tile copies the new drawable into the preview.
     */
    public void setAvatarImage(TextureRegion avatarImage, int slot) {
        Image avatar = new Image(avatarImage);
        avatar.setSize(avatar.getWidth() * 0.66f, avatar.getHeight() * 0.66f);
        if (silhouettes[slot] != null) {
            silhouettes[slot].setDrawable(avatar.getDrawable());
        }
    }
}
