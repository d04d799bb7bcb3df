/*
 * Builds and runs a popup where the player picks a profile avatar from a horizontally scrolling
 * row and a display name from a vertical list, then confirms both. The constructor lays out every
 * fixed widget once. refreshChoices must run before the popup is used, because it creates the
 * fixed default and current-image entries that the grid's click handlers reset. Selection lives in
 * shared fields: selectedIndex, selectedAvatar and the text of nameLabel. Confirming closes the
 * popup, sends two tracking maps and dispatches the chosen item_id, item_img and item_name to the
 * current controller. The string "na" is treated throughout as "no image".
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.GameState;
import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;

public class AvatarPopup extends BasePopup {
    Image nameImage;
    ScrollPane avatarScroll;
    ScrollPane nameScroll;
    /**
     * Fixed default-profile entry drawn left of the grid. It is recreated on every refreshChoices
     * call, so it is null until the first call.
     */
    Image playerImage;
    Image playerCheck;
    /**
     * Fixed current-image entry in the second slot, built only when the player has a current
     * image. Like playerImage, it is recreated in refreshChoices.
     */
    Image newPlayerImage;
    Image newPlayerCheck;
    /**
     * Holds only the default-profile entry; it is cleared and refilled on each refreshChoices
     * call.
     */
    Group choiceGroup;
    Image avatarBackground;
    Label nameLabel;
    LocalizedButton changeButton;
    private final int popupWidth=753;
    private final int popupHeight=461;
    private final int gridOffsetX=102;
    private final int gridOffsetY=359;
    private Table avatarTable=null;
    private Group avatarGroup=null;
    /**
     * Selection code: 0 or more is a grid index, -1 is the default-profile entry, and -2 is the
     * current-image entry. Confirm uses it to choose item_img.
     */
    int selectedIndex=-1;
    /**
     * Set to the tapped name row and reset to -1 by refreshChoices.
     */
    int selectedNameIndex=-1;
    /**
     * Image name of the current-image entry. It is sent as item_img when selectedIndex is -2, and
     * is "na" when the player has no current image.
     */
    private String currentImageName="na";
    /**
     * Holds the name background plus the scrolling name list, and sits inside overlayGroup.
     */
    Group nameListHolder=new Group();
    /**
     * Full-popup layer that shows the name picker. It is hidden by default and toggled by the name
     * field, the change button, a name tap or a tap outside the list.
     */
    Group overlayGroup=new Group();
    /**
     * One slot more than the name list, because buildNameList may insert the player's custom name
     * at the front after these arrays are sized; field initializers run before the constructor
     * body.
     */
    Image []nameItemImages=new Image[GlobalData.getInstance().getAvatarList().getAvatarNameList().size()+1];
    Label []nameItemLabels=new Label[GlobalData.getInstance().getAvatarList().getAvatarNameList().size()+1];
    Table nameTable=null;


    /**
     * Grid size is fixed at construction; all per-avatar arrays below use this length.
     */
    private int avatarCount=GlobalData.getInstance().getAvatarList().getAvatarImageList().size();
    private Image[]playerImages=new Image[avatarCount];
    private Group []avatarGroups=new Group[avatarCount];
    /**
     * Index of the avatar the player currently has, or the last tapped grid index; -1 after a
     * fixed entry is tapped. Sent as item_id.
     */
    private int selectedAvatar=-1;
    private Image[]checkImages=new Image[avatarCount];
    private int padding=7;
    /**
     * True when the player has a current image (the current image is not "na"). It then reserves a
     * second fixed slot beside the grid.
     */
    private boolean columnsOverride=true;
    /**
     * Number of fixed slots (1 or 2) placed left of the scrolling grid; the grid's x offset and
     * width are derived from it.
     */
    private int columns=1;
    /**
     * 70%-black veils; the veil over the player's current avatar is shown and that cell is made
     * untouchable.
     */
    private Image[]selectionOverlays=new Image[avatarCount];
    /**
     * Start with a placeholder drawable that setSilhouette swaps for a loaded image.
     */
    Image[]silhouetteImages=new Image[avatarCount];
    Group currentAvatarGroup=new Group();

    /**
     * Builds the static layout. The popup still needs refreshChoices before display, since the
     * fixed entries and the current-avatar marking are created there.
     */
    public AvatarPopup(Skin skin){
        super(skin);
        buildLayout();
    }

    /**
     * Creates the scrolling name table inside nameListHolder, sized from the name background image
     * passed in by createOverlay.
     */
    private void buildNameList(Image bg){
        nameTable =new Table();
        Group nameGroup=new Group();
        nameScroll= GameState.addScrollableTable(nameTable,nameGroup,true,true);
        nameListHolder.addActor(nameGroup);
        String customName=GlobalData.getInstance().getAvatarList().getCurAvatarName();
        int maxWords=18;
        // Names of 18 or more characters are cut to 16. For example, a 20-character name keeps its
        // first 16, while a 17-character name stays whole.
        if(customName.length()>maxWords-1){
            customName=customName.substring(0,maxWords-2);
        }
        // The custom name is inserted at the front of the shared name list only when absent, so
        // repeated builds do not duplicate it.
        if(!GlobalData.getInstance().getAvatarList().getAvatarNameList().contains(customName)){
            GlobalData.getInstance().getAvatarList().getAvatarNameList().add(0,customName);
        }

        // Highlight images are created only here; fillNameList reuses them on each rebuild, while
        // labels are recreated every time.
        for(int i=0;i<GlobalData.getInstance().getAvatarList().getAvatarNameList().size();i++){
            nameItemImages[i]=new Image(skin.getDrawable("avatar_name_sel"));
        }
        fillNameList();
        // With the background at (376,0) and 246.84x273.24, the list area is placed at (376,30)
        // with size 256.84x233.24.
        nameGroup.setSize(bg.getWidth()+10,bg.getHeight()-40);
        nameGroup.setPosition(bg.getX(),bg.getY()+30);
    }

    /**
     * Builds one fixed entry (frame, avatar copy and check mark) left of the grid. hasCheck=false
     * is the default-profile slot at the first position; hasCheck=true is the current-image slot
     * one cell to the right.
     */
    private Group createAvatarEntry(Image source,boolean hasCheck,Image playerImage,Image playerCheck){
        Group entryGroup=new Group();
        // Net effect: the current-image entry is always drawn selected, and the default entry is
        // drawn selected only when the player has no current image (columnsOverride false).
        if(columnsOverride||hasCheck){
            if(hasCheck){
                playerImage.setDrawable(skin.getDrawable("avatar_selected"));
            }
        }
        else{
            playerImage.setDrawable(skin.getDrawable("avatar_selected"));
        }

        playerImage.setSize(83.82f,83.82f);
        entryGroup.addActor(playerImage);
        Image avatarImage=new Image(source.getDrawable());
        avatarImage.setSize(83.82f,83.82f);
        entryGroup.addActor(avatarImage);
        entryGroup.setSize(playerImage.getWidth()+padding,playerImage.getHeight());
        playerCheck.setSize(31.68f,29.7f);
        // Puts the check at the frame's bottom-right, pulled in by padding minus 3 px.
        playerCheck.setPosition((playerImage.getX()+playerImage.getWidth()-playerCheck.getWidth())-padding+3,playerImage.getY());
        playerCheck.setVisible(false);
        if(columnsOverride||hasCheck){
            if(hasCheck){
                playerCheck.setVisible(true);
            }
        }
        else{
            playerCheck.setVisible(true);
        }

        entryGroup.addActor(playerCheck);
        entryGroup.setSize(playerImage.getWidth()+padding,playerImage.getHeight());
        if(hasCheck){
            // The second slot starts one cell (83.82 + 7 = 90.82 px) right of the first; both
            // share the grid row's y, which populateAvatarGrid has already set.
            entryGroup.setPosition(avatarBackground.getX()+playerImage.getWidth()+padding,avatarGroup.getY());
        }
        else{
            entryGroup.setPosition(avatarBackground.getX(),avatarGroup.getY());
        }
        // Tapping a fixed entry clears every grid highlight and sets selectedAvatar to -1. The
        // parameters are this entry's images, while AvatarPopup.this fields reach the default
        // entry, so each branch switches highlight between the two fixed slots.
        entryGroup.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                selectedAvatar=-1;
                playerCheck.setVisible(true);
                playerImage.setDrawable(skin.getDrawable("avatar_selected"));
                for(int i=0;i<avatarCount;i++){
                    playerImages[i].setDrawable(skin.getDrawable("avatar_player"));
                    checkImages[i].setVisible(false);
                    if(hasCheck){
                        // -2 tells confirm to send currentImageName instead of a grid image.
                        selectedIndex=-2;
                        AvatarPopup.this.playerCheck.setVisible(false);
                        newPlayerCheck.setVisible(true);
                        AvatarPopup.this.playerImage.setDrawable(skin.getDrawable("avatar_player"));
                    }
                    else{
                        selectedIndex=-1;
                        newPlayerCheck.setVisible(false);
                        AvatarPopup.this.playerCheck.setVisible(true);
                        newPlayerImage.setDrawable(skin.getDrawable("avatar_player"));
                    }
                }
            }
        });
        return entryGroup;
    }

    /**
     * One-row grid wrapped in a scroll pane; populateAvatarGrid fills it and sizes it.
     */
    private void buildAvatarGrid(){
        avatarTable =new Table();
        avatarGroup=new Group();
        avatarScroll=GameState.addScrollableTable(avatarTable,avatarGroup,true,true);


        // Added before createOverlay runs, so the name overlay is drawn above and hit first over
        // the grid.
        content.addActor(avatarGroup);//Avatar Groups
    }

    /**
     * Order matters: avatarBackground must exist before the grid is sized, and changeButton and
     * the name section must exist before the overlay and the name-list handlers use them.
     */
    private void buildLayout() {
        sizeContent(popupWidth, popupHeight);
        createBackground();
        content.addActor(createTitle());
        content.addActor(createCloseButton());
        createAvatarBackground();
        createNameSection();
        buildAvatarGrid();
        createOverlay();
        populateAvatarGrid();

    }
    private Image createBackground(){
        Image bg=new Image(skin.getDrawable("broll_popupbg"));
        // The background is wider than the 753 px content, and it is centered horizontally at the
        // end of this method.
        bg.setSize(775.50006f,476.52002f);
        bg.setTouchable(Touchable.disabled);
        content.addActor(bg);

        Image topDesign=new Image(skin.getDrawable("top_design"));
        topDesign.setSize(118.14001f,97.68f);
        // Centered on top, poking 5 px above the content's upper edge.
        topDesign.setPosition((content.getWidth()/2)-(topDesign.getWidth()/2),content.getHeight()-topDesign.getHeight()+5);
        content.addActor(topDesign);

        Image sideDesign=new Image(skin.getDrawable("side_design"));//Side Design
        sideDesign.setSize(74.4f,79.8f);
        // Overhangs the left edge by 20 px; its flipped copy below mirrors it on the right.
        sideDesign.setPosition(-20,(content.getHeight()-sideDesign.getHeight()-24)+12);
        content.addActor(sideDesign);

        // Copying the region before flip keeps the skin's shared side_design region unflipped for
        // other users.
        TextureRegion flippedRegion=new TextureRegion(skin.getRegion("side_design"));
        flippedRegion.flip(true,false);
        Image flipSideDesign=new Image(flippedRegion);
        flipSideDesign.setSize(74.4f,79.8f);
        flipSideDesign.setPosition(content.getWidth()-flipSideDesign.getWidth()+20,(content.getHeight()-flipSideDesign.getHeight()-24)+12);
        content.addActor(flipSideDesign);

        // Trimmed only after the decorations are placed, which take their positions from content,
        // not from bg.
        bg.setHeight(bg.getHeight()-34);
        bg.setX((content.getWidth()/2)-(bg.getWidth()/2));
        return bg;
    }

    /**
     * Band behind the avatar row at (3,200), 747.78x151.8. The caption's y is 200 + 151.8 - 20 =
     * 331.8.
     */
    private void createAvatarBackground(){
        avatarBackground=new Image(skin.getDrawable("avatar_bg"));
        avatarBackground.setSize(747.78f,151.8f);
        avatarBackground.setPosition(3,200);
        TextLabel textImage=new TextLabel();
        textImage.setText("@###avatar_select_avatar");
        textImage.setPosition(364,avatarBackground.getY()+avatarBackground.getHeight()-20);
        content.addActor(avatarBackground);
        content.addActor(textImage);
    }

    private Button createCloseButton() {
        Button closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", skin);
        closeButton.setSize(55f, 55f);
        // With the 55 px button: x = 753 - 33 - 20 = 700 and y = 461 - 55 - 30 = 376.
        float closeX = popupWidth - closeButton.getWidth() * 0.6f - 20;
        float closeY = popupHeight - closeButton.getHeight() - 30;
        closeButton.setPosition(closeX, closeY);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignores any touch after the first pointer, so a second finger cannot trigger the
                // close.
                if (event.getPointer() > 0) return;
                GameHelper.playSound("button_click");
                // Sends "hide_key" before closing, then logs a close event for tracking.
                TeenPattiGame.messageHandler.onEvent("hide_key", "");
                close();
                HashMap<String, String> params=new HashMap<>();
                Map<String, String> map = new HashMap<>();
                map.put("st1", "PlayerDetails");
                map.put("n",  "ClosedDetailsPopup");
                TrackingUtility.sendMap(map);
            }
        });
        return closeButton;
    }

    private Image createTitle() {
        TextLabel stylishText=new TextLabel();
        stylishText.setText("@###avatar_title");
        stylishText.setSize(149.16f,40.260002f);
        // Centered horizontally: (753 - 149.16) / 2 = 301.92.
        stylishText.setPosition((popupWidth - stylishText.getWidth()) / 2, 392);
        return stylishText;
    }


    private void createNameSection(){
        nameImage=new Image(skin.getDrawable("avatar_name"));
        nameImage.setSize(190.74f,42.9f);
        // Right edge at x = 376, where the name list panel in the overlay begins (x = 185.26).
        nameImage.setPosition(376-nameImage.getWidth(),130);
        // Tapping the name field opens the name picker exactly as the change button does.
        nameImage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                overlayGroup.setVisible(true);
                changeButton.setVisible(false);
            }
        });
        content.addActor(nameImage);



        Label.LabelStyle ls=new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
        nameLabel=new Label("",ls);
        // At this point the label is empty, so this centering is provisional. The text and
        // re-centering happen in refreshChoices and on each name tap.
        nameLabel.setPosition(
                nameImage.getX() + (nameImage.getWidth() - nameLabel.getWidth()) / 2f,
                nameImage.getY() + (nameImage.getHeight() - nameLabel.getHeight()) / 2f
        );
        nameLabel.setTouchable(Touchable.disabled);
        content.addActor(nameLabel);

        //name Change Button
        changeButton=GameHelper.createCustomImageButton("avatar_greenbtn",skin);
        changeButton.setSize(244.86002f,66f);
        // Starts 10 px inside the name field's right edge: x = 185.26 + 190.74 - 10 = 366, and y =
        // 130 - 21.45 + 7 = 115.55.
        changeButton.setPosition(nameImage.getX()+nameImage.getWidth()-10,nameImage.getY()-(nameImage.getHeight()/2)+7);
        changeButton.setText("@###avatar_change_dpname");
        changeButton.setOffset(0,3);
        changeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                Group l=(Group) event.getListenerActor();
                overlayGroup.setVisible(true);
                changeButton.setVisible(false);

            }
        });
        content.addActor(changeButton);



        LocalizedButton confirmButton=GameHelper.createCustomButton("avatar_ylwbtn","avatar_ylwbtn_sel",skin);
        confirmButton.setSize(161.04001f,67.98f);
        // Centered on x = 376 and placed below changeButton: y = (115.55 - 66) - 67.98/4 ≈ 32.56.
        confirmButton.setPosition(376-(confirmButton.getWidth()/2),(changeButton.getY()-changeButton.getHeight())-(confirmButton.getHeight()/4));
        confirmButton.setText("@###avatar_confirm");
        confirmButton.setOffset(0,2);
        // Closes the popup, builds the result map, updates which grid cell is veiled as current,
        // logs image and name changes, and dispatches the map to the current controller.
        confirmButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                close();
                GameHelper.playSound("button_click");
                HashMap<String,String> itemMap=new HashMap<>();
                itemMap.put("item_id",""+selectedAvatar);
                // Unveils and re-enables every cell first, so only the newly confirmed avatar ends
                // up veiled and untouchable for the next opening.
                for(int i=0;i<GlobalData.getInstance().getAvatarList().getAvatarImageList().size();i++){
                    avatarGroups[i].setTouchable(Touchable.enabled);
                    selectionOverlays[i].setVisible(false);

                }
                // Grid pick: its image name is sent. -2 with a known current image sends that
                // image. Any other case (default entry, or no current image) sends "na".
                if(selectedIndex>=0){
                    itemMap.put("item_img",""+GlobalData.getInstance().getAvatarList().getAvatarImageList().get(selectedIndex));
                    selectionOverlays[selectedIndex].setVisible(true);
                    avatarGroups[selectedIndex].setTouchable(Touchable.disabled);

                }
                else{
                    if(selectedIndex==-2&&!currentImageName.equalsIgnoreCase("na")){
                        itemMap.put("item_img",currentImageName);
                    }
                    else{
                        itemMap.put("item_img","na");
                    }
                }
                // item_name comes from whatever nameLabel shows: the last tapped list name, or the
                // name set in refreshChoices.
                itemMap.put("item_name",""+ nameLabel.getText());
                HashMap<String, String> params1=new HashMap<>();
                Map<String, String> map=new HashMap<>();
                map.put("st1", "PlayerDetails");
                map.put("st2", ""+itemMap.get("item_img"));
                // st3 reads the previous image from GlobalData, which nothing here has updated
                // yet.
                map.put("st3",  ""+GlobalData.getInstance().getAvatarList().getCurAvatarImg());
                map.put("n", "ChangedImage");
                TrackingUtility.sendMap(map);

                HashMap<String, String> params2=new HashMap<>();
                Map<String, String> nameMap=new HashMap<>();
                nameMap.put("st1", "PlayerDetails");
                nameMap.put("st2", ""+itemMap.get("item_name"));
                // The previous name falls back to the current avatar name when the player name is
                // "na".
                if (!GlobalData.getInstance().getAvatarList().getPlayerName().equalsIgnoreCase("na")) {
                    nameMap.put("st3",  ""+GlobalData.getInstance().getAvatarList().getPlayerName());
                } else {
                    nameMap.put("st3",  ""+GlobalData.getInstance().getAvatarList().getCurAvatarName());
                }
                nameMap.put("n", "ChangedName");
                TrackingUtility.sendMap(nameMap);
                // itemMap holds item_id, item_img and item_name at this point.
                GlobalData.getInstance().getCurrentController().dispatchAction("avatarsubmitAnswer",itemMap);
            }
        });
        content.addActor(confirmButton);

    }


    /**
     * Adds one row per list name to nameTable. It highlights the row equal (ignoring case) to the
     * player name and wires each row to pick that name.
     */
    private void fillNameList(){
        for(int i=0;i<GlobalData.getInstance().getAvatarList().getAvatarNameList().size();i++){
            Group tempGroup=new Group();
            nameItemImages[i].setSize(199.98001f,35.640003f);
            nameItemImages[i].setPosition(-4,1);
            nameItemImages[i].setVisible(false);
            tempGroup.addActor(nameItemImages[i]);

            // Unselected rows use orange text; a white copy plus a highlight bar is shown over the
            // selected row.
            Label.LabelStyle tempLabelStyle=new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.valueOf("d88316"));
            Label tempLabel=new Label("",tempLabelStyle);
            tempLabel.setText((String) GlobalData.getInstance().getAvatarList().getAvatarNameList().get(i));
            tempLabel.pack();
            tempLabel.setX(10);
            tempGroup.addActor(tempLabel);

            Label.LabelStyle selectedLabelStyle=new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
            nameItemLabels[i]=new Label("",selectedLabelStyle);
            nameItemLabels[i].setText((String) GlobalData.getInstance().getAvatarList().getAvatarNameList().get(i));
            nameItemLabels[i].pack();
            nameItemLabels[i].setX(10);
            nameItemLabels[i].setVisible(false);
            nameItemLabels[i].setTouchable(Touchable.disabled);
            tempGroup.addActor(nameItemLabels[i]);
            if(GlobalData.getInstance().getAvatarList().getPlayerName().equalsIgnoreCase((String) GlobalData.getInstance().getAvatarList().getAvatarNameList().get(i))){
                nameItemImages[i].setVisible(true);
                nameItemLabels[i].setVisible(true);
            }

            Image nameItemline=new Image(skin.getDrawable("avatar_name_line"));
            nameItemline.setSize(199.98001f,1.32f);
            tempGroup.addActor(nameItemline);


            tempGroup.setSize(nameItemImages[i].getWidth(),nameItemImages[i].getHeight());

            // row() after each entry makes a vertical list. Rows are added in list order, so each
            // row's z-index in nameTable equals its list index.
            nameTable.add(tempGroup);
            nameTable.row();
            int finalI = i;
            tempGroup.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Uses the row's z-index as its list index, which holds because nameTable is
                    // cleared before each refill.
                    Group l=(Group) event.getListenerActor();

                    for(int i=0;i<GlobalData.getInstance().getAvatarList().getAvatarNameList().size();i++){
                        if(i==l.getZIndex()){
                            GameHelper.playSound("button_click");
                            nameItemImages[i].setVisible(true);
                            nameItemLabels[i].setVisible(true);
                            overlayGroup.setVisible(false);
                            changeButton.setVisible(true);
                            selectedNameIndex=i;
                        }
                        else{
                            nameItemImages[i].setVisible(false);
                            nameItemLabels[i].setVisible(false);
                        }
                    }
                    // finalI is the index captured for this row and matches the z-index match
                    // above.
                    nameLabel.setText((String) GlobalData.getInstance().getAvatarList().getAvatarNameList().get(finalI));
                    nameLabel.pack();
                    nameLabel.setPosition(
                            nameImage.getX() + (nameImage.getWidth() - nameLabel.getWidth()) / 2f,
                            nameImage.getY() + (nameImage.getHeight() - nameLabel.getHeight()) / 2f
                    );
                }
            });

        }
    }

    /**
     * Builds the name-picker layer: a transparent tap catcher under a panel holding the scrolling
     * name list.
     */
    private void createOverlay(){
        // Sized from the popup actor itself, so the catcher covers the whole popup.
        overlayGroup.setWidth(getWidth());
        overlayGroup.setHeight(getHeight());
        content.addActor(overlayGroup);

        Image overlayImage=new Image(skin.getDrawable("whiteimg"));
        overlayImage.setSize(overlayGroup.getWidth(),overlayGroup.getHeight());
        // Alpha 0 makes it invisible while it still receives taps outside the list.
        overlayImage.setColor(0f,0f,0f,0f);
        overlayGroup.addActor(overlayImage);
        // A tap outside the list dismisses the picker without changing the name.
        overlayImage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                overlayGroup.setVisible(false);
                changeButton.setVisible(true);
            }
        });

        // Name Background
        Image nameBg=new Image(skin.getDrawable("avatar_name_bg"));
        nameBg.setSize(246.84001f,273.24002f);
        nameBg.setPosition(376,0);
        nameListHolder.addActor(nameBg);
        // Added after the catcher, so it is drawn above it and receives taps first.
        overlayGroup.addActor(nameListHolder);
        overlayGroup.setVisible(false);
        buildNameList(nameBg);
    }

    /**
     * Creates one framed cell per avatar image, marks the player's current one, then sizes and
     * places the scroll area to the right of the fixed slots.
     */
    private void populateAvatarGrid(){
        if(GlobalData.getInstance().getAvatarList().getCurAvatarImg().equalsIgnoreCase("na")){
            columnsOverride=false;
        }
        if(columnsOverride){
            columns=2;
        }



        for(int i=0;i<avatarCount;i++){
            avatarGroups[i]=new Group();
            // Exact, case-sensitive match; refreshChoices uses equalsIgnoreCase for the same
            // lookup.
            if(GlobalData.getInstance().getAvatarList().getCurAvatarImg().equals(GlobalData.getInstance().getAvatarList().getAvatarImageList().get(i))){
                selectedAvatar=i;
            }
            // selectedAvatar is updated earlier in the same iteration, so the matching cell itself
            // gets the selected frame and check.
            if(i!=selectedAvatar){
                playerImages[i]=new Image(skin.getDrawable("avatar_player"));
            }
            else{
                playerImages[i]=new Image(skin.getDrawable("avatar_selected"));
            }


            playerImages[i].setSize(83.82f,83.82f);
            avatarGroups[i].addActor(playerImages[i]);
            silhouetteImages[i]=new Image(skin.getDrawable("silhoutte_male"));
            silhouetteImages[i].setSize(83.82f,83.82f);
            avatarGroups[i].addActor(silhouetteImages[i]);
            avatarGroups[i].setSize(playerImages[i].getWidth()+padding,playerImages[i].getHeight());

            checkImages[i]=new Image(skin.getDrawable("avatar_chk"));
            checkImages[i].setPosition((playerImages[i].getX()+playerImages[i].getWidth()-checkImages[i].getWidth())-padding,playerImages[i].getY());
            checkImages[i].setSize(31.68f,29.7f);
            if(i!=selectedAvatar){
                checkImages[i].setVisible(false);
            }

            avatarGroups[i].addActor(checkImages[i]);


            // Dims the whole cell and passes taps through; it is shown only for the current
            // avatar.
            selectionOverlays[i]=new Image(skin.getDrawable("whiteimg"));
            selectionOverlays[i].setSize(avatarGroups[i].getWidth(),avatarGroups[i].getHeight());
            selectionOverlays[i].setPosition(avatarGroups[i].getX(),avatarGroups[i].getY());
            selectionOverlays[i].setColor(0f,0f,0f,0.7f);
            selectionOverlays[i].setTouchable(Touchable.disabled);
            selectionOverlays[i].setVisible(false);
            avatarGroups[i].addActor(selectionOverlays[i]);


            // No row() is called, so every avatar sits in one horizontal row; the z-index inside
            // avatarTable equals i.
            avatarTable.add(avatarGroups[i]);//Grouped Avatar Line is Being Added Here
            avatarTable.columnDefaults(i);

            // A grid tap selects the cell whose z-index matches and clears both fixed entries.
            // Those entries come from refreshChoices, so it must have run first.
            avatarGroups[i].addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    Group l=(Group) event.getListenerActor();
                    selectedAvatar=l.getZIndex();

                    for(int i=0;i<avatarCount;i++){
                        if(i==l.getZIndex()){
                            GameHelper.playSound("button_click");
                            playerImages[i].setDrawable(skin.getDrawable("avatar_selected"));
                            checkImages[i].setPosition((playerImages[i].getX()+playerImages[i].getWidth()-checkImages[i].getWidth()),playerImages[i].getY());
                            checkImages[i].setVisible(true);
                            selectedIndex=i;
                        }
                        else{
                            playerImages[i].setDrawable(skin.getDrawable("avatar_player"));
                            checkImages[i].setVisible(false);
                        }
                    }
                    playerImage.setDrawable(skin.getDrawable("avatar_player"));
                    playerCheck.setVisible(false);
                    newPlayerImage.setDrawable(skin.getDrawable("avatar_player"));
                    newPlayerCheck.setVisible(false);
                }
            });

        }

        // Needs at least one avatar, since cell 0 supplies the size. With 2 columns: 747.78 -
        // 167.64 - 14 = 566.14 wide, x = 3 + 181.64 = 184.64. With 1 column: 656.96 wide, x =
        // 93.82.
        float contentwidth=avatarBackground.getWidth()-
                (playerImages[0].getWidth()*columns)-(padding*columns)
        ;

        float contentheight=playerImages[0].getHeight();
        // 200 + 75.9 + 30 = 305.9, so the row's y is 305.9 - 83.82 = 222.08; refreshChoices keeps
        // this y.
        float contenty=avatarBackground.getY()+(avatarBackground.getHeight()/2)+30;
        avatarGroup.setSize(contentwidth,contentheight);
        avatarGroup.setPosition(avatarBackground.getX()+(playerImages[0].getWidth()*columns)+(padding*columns),
                contenty-contentheight
        );

    }

    /**
     * Replaces the placeholder at index with a loaded image. Only the drawable is passed on, so
     * the cell keeps its 83.82 size, and an index whose cell is not built yet is skipped.
     */
    public void setSilhouette(TextureRegion avatarImage, int index){
        Image silhouetteImage=new Image(avatarImage);
        silhouetteImage.setSize(silhouetteImage.getWidth()*0.66f,silhouetteImage.getHeight()*0.66f);

        if(silhouetteImages[index]!=null){
            silhouetteImages[index].setDrawable(silhouetteImage.getDrawable());

        }

    }

    /**
     * Resets the popup for a new display: clears selections, recomputes fixed-slot count and grid
     * placement, rebuilds both fixed entries and the name list, and veils the current avatar.
     */
    public void refreshChoices(Image profileImage, Image currentImage, String customname){
        // choiceGroup and the first currentAvatarGroup are created only once; later calls replace
        // the entries in the same groups.
        if(choiceGroup==null){
            choiceGroup =new Group();
            content.addActor(choiceGroup);
            currentAvatarGroup=new Group();
        }

        overlayGroup.setVisible(false);
        changeButton.setVisible(true);
        selectedIndex=-1;
        selectedNameIndex=-1;
        // Two fixed slots when a current image exists, otherwise one; the grid is narrowed and
        // shifted right to match.
        if(!GlobalData.getInstance().getAvatarList().getCurAvatarImg().equalsIgnoreCase("na")){
            columnsOverride=true;
            columns=2;
        }
        else{
            columnsOverride=false;
            columns=1;
        }

        float contentwidth=avatarBackground.getWidth()-
                (playerImages[0].getWidth()*columns)-(padding*columns)
                ;

        float contentheight=playerImages[0].getHeight();
        float contenty=avatarBackground.getY()+(avatarBackground.getHeight()/2)+30;
        avatarGroup.setSize(contentwidth,contentheight);


        // Only x changes here; width follows columns, and y stays where populateAvatarGrid put it.
        avatarGroup.setX(avatarBackground.getX()+(playerImages[0].getWidth()*columns)+(padding*columns));
        // New images each call, so the fields used by the grid and entry handlers always point at
        // the entries being shown.
        playerImage=new Image(skin.getDrawable("avatar_player"));
        playerCheck=new Image(skin.getDrawable("avatar_chk"));

        // Same cut as in buildNameList: 18 or more characters become 16.
        if(customname.length()>17){
            customname=customname.substring(0,16);
        }
        nameLabel.setText(customname);
        nameLabel.pack();
        nameLabel.setPosition(
                nameImage.getX() + (nameImage.getWidth() - nameLabel.getWidth()) / 2f,
                nameImage.getY() + (nameImage.getHeight() - nameLabel.getHeight()) / 2f
        );

        newPlayerImage=new Image(skin.getDrawable("avatar_player"));
        newPlayerCheck=new Image(skin.getDrawable("avatar_chk"));

        // The default entry uses the profile image and is drawn selected only when columnsOverride
        // is false.
        Group defaultEntry = createAvatarEntry(profileImage,false, playerImage, playerCheck);
        choiceGroup.clearChildren();
        choiceGroup.addActor(defaultEntry);
        // Stays 0 if no image matches, so currentImageName would then take the first image's name.
        int currentIndex=0;
        for(int i=0;i<GlobalData.getInstance().getAvatarList().getAvatarImageList().size();i++){
            if(((String) GlobalData.getInstance().getAvatarList().getAvatarImageList().get(i)).equalsIgnoreCase(GlobalData.getInstance().getAvatarList().getCurAvatarImg())){
                selectionOverlays[i].setVisible(true);
                avatarGroups[i].setTouchable(Touchable.disabled);
                currentIndex=i;
            }
        }

        // Scroll positions go back to the start of both lists.
        avatarScroll.setScrollX(0);
        nameScroll.setScrollY(0);

        // Clearing restarts row z-indexes at 0 so the name-row handlers map to list indexes, and
        // the refill re-highlights the current player name.
        nameTable.clear();
        fillNameList();

        // With a current image, its entry becomes the preselected choice (selectedIndex -2).
        // Without one, the slot is removed and the default entry stays selected.
        if(columnsOverride){
            Image currentEntry=new Image(currentImage.getDrawable());

            currentAvatarGroup.clearChildren();
            currentAvatarGroup.addActor(createAvatarEntry(currentEntry,true,newPlayerImage,newPlayerCheck));
            currentImageName= (String) GlobalData.getInstance().getAvatarList().getAvatarImageList().get(currentIndex);
            selectedIndex=-2;
            // Re-adding puts the group on top of content's children, above the name overlay.
            content.addActor(currentAvatarGroup);
        }
        else{
            currentImageName="na";
            currentAvatarGroup.remove();
        }

        // Clears every grid highlight so only the fixed entries show a selection after opening.
        for(int i=0;i<avatarCount;i++){
            playerImages[i].setDrawable(skin.getDrawable("avatar_player"));
            checkImages[i].setVisible(false);
        }
    }
}
