/*
 * Builds a modal loyalty-benefits popup with three parts: a header holding the player's
 * status-point progress bar and the current and next level badges, a strip of six level badges,
 * and a grid. The grid's first column names each benefit, and the other six columns hold per-level
 * chip-and-hammer amounts or a multiplier. The constructor runs the builders in a fixed order
 * because later builders read positions set by earlier ones. buildHeader calls updateLevel, which
 * sets currentLevel before buildBenefits uses it to pick the highlighted column. After a
 * one-second tween wait, the first grid cell of that column is framed by animated strips and a
 * pulsing highlight. Opening, closing and the help button each send an analytics map.
 */
package app.loyalty;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.BenefitInfo;
import app.message.LoyaltyBenefitInfo;
import app.message.PlayerLoyaltyPointsDetails;
import app.messaging2.AnimatedDrawable;
import app.messaging2.AnimatedImage;
import app.messaging2.ScrollClipGroup;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;

/**
 * Builds everything inside the content group inherited from BasePopup, using the inherited skin
 * and the callback tween manager.
 */
public class LoyaltyBenefitsDialog extends BasePopup{

    public static String sliderActorName="loyaltySlider";
    public static String profileActorName="playerprofile";
    public static String levelUpActorName="loyaltylevelUP";

    ScrollClipGroup progressBar;
    TextLabel currentLevelLabel;
    TextLabel nextLevelLabel;
    Button closeButton;
    Image leftPanel;
    Image headerBg;
    Image barBg;
    TextLabel yourLevelLabel;
    TextLabel yourStatusLabel;
    ScrollPane scrollPane;
    Table benefitsTable;
    Table rowsTable;
    Image popupBg;
    Image medalHolder;
    AnimatedImage leftStrip;
    AnimatedImage rightStrip;
    Image highlightImage;
    Label progressText;
    /**
     * Set in buildHeader to the medal holder width divided by 2.5 (62.7 / 2.5 = 25.08). The
     * progress fill starts at this width, and the progress text is shifted right by half of it.
     */
    float medalOffset=0;
    float textOffsetY=3.0f;
    /**
     * Defaults to 1, but updateLevel overwrites it with the club id before createLevelEntries
     * reads it.
     */
    private int currentLevel=1;
    Label.LabelStyle whiteStyle=new Label.LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.WHITE);
    Label.LabelStyle goldStyle=new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
    /**
     * Set to the grid cell in the first data row of the highlighted level's column. The delayed
     * tween frames this cell and does nothing while it is null.
     */
    Group currentCell=null;
    LoyaltyBenefitInfo loyaltyData;
    private String openSource;

    /**
     * One grid cell. Label cells use only textKey. Data cells use value for chips, rank for
     * hammers and multiplier; the string "na" in value and rank selects the multiplier display.
     */
    public class BenefitEntry{

        String textKey;
        String value;
        String rank;
        String multiplier;

        public BenefitEntry(String textKeyIn,String valueIn,String rankIn,String multiplierIn){
            textKey=textKeyIn;
            value=valueIn;
            rank=rankIn;
            multiplier=multiplierIn;
        }

        public String getValue(){
            return value;
        }

        public String getRank(){
            return rank;
        }

        public String getMultiplier(){
            return multiplier;
        }

        public String getTextKey(){
            return textKey;
        }
    }

    /**
     * Order matters here. content is sized before the close button is placed, and closeButton must
     * exist before buildHeader anchors the help button to it. buildLevelLabels places headerBg,
     * leftPanel and yourLevelLabel before buildBenefits sizes the scroll pane from them.
     * addDividers needs the finished scroll pane bounds.
     */
    public LoyaltyBenefitsDialog(Skin skin, TweenManager mTweenManager,LoyaltyBenefitInfo q,String source){

        super(skin);
        this.callback=mTweenManager;
        loyaltyData=q;
        openSource=source;
        buildBackground();
        buildStrips();
        addCloseButton();
        buildHeader();
        buildLevelLabels();

        buildBenefits();
        addAllActors();
        addDividers();
        // The load event reads club id and points from the global loyalty details and is skipped
        // when they are null. The close and help events read from loyaltyData instead.
        PlayerLoyaltyPointsDetails loyaltyDetails= GlobalData.getInstance().getLoyaltyInfo();
        if(loyaltyDetails!=null) {
            Map<String,String> ga= new HashMap<>();
            ga.put("st1", "Loyalty");
            ga.put("st2", "" + loyaltyDetails.getClubId());
            ga.put("st3", "" + source);
            ga.put("n", "BenefitsLoaded");
            ga.put("v", ""+loyaltyDetails.getStatusPoints());
            TrackingUtility.sendMap(ga);
        }
    }

    private void addDividers(){
        Image div=new Image(skin.getDrawable("whiteimg"));
        Image rightdiv=new Image(skin.getDrawable("whiteimg"));

        div.setColor(Color.valueOf("462514"));//brown
        rightdiv.setColor(Color.valueOf("986525"));

        div.setSize(7,scrollPane.getHeight());
        rightdiv.setSize(2,scrollPane.getHeight()-6);

        div.setPosition(scrollPane.getX()-div.getWidth()+6,scrollPane.getY());
        rightdiv.setPosition(scrollPane.getX()+scrollPane.getWidth()-7,scrollPane.getY()+2);

        content.addActor(div);
        content.addActor(rightdiv);
    }

    public void addCloseButton(){
        closeButton = GameHelper.createButton("close_btn_green_normal","close_btn_green_click", skin);
        closeButton.setSize(77.880005f,77.880005f);
        // Placing the button at the content size minus 90% and 85% of its own size lets 10% of it
        // overhang the right edge and 15% overhang the top.
        closeButton.setPosition(content.getWidth()-closeButton.getWidth()*0.90f, content.getHeight()-closeButton.getHeight()*0.85f);
        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                // The popup is closed first; the event that follows still reads club id and points
                // from the loyaltyData field.
                close();
                Map<String, String> data = new HashMap<>();
                Map<String,String> ga= new HashMap<>();
                ga.put("st1", "Loyalty");
                ga.put("st2", ""+loyaltyData.getCurrentClubId());
                ga.put("st3", ""+ openSource);
                ga.put("n", "BenefitsClosed");
                ga.put("v", ""+loyaltyData.getStatusPoints());
                TrackingUtility.sendMap(ga);
            }
        });
        closeButton.setName("closeLoyaltyBenefits");
        content.addActor(closeButton);

    }

    /**
     * Builds rowsTable, one LoyaltyBadge per level laid over headerBg, and benefitsTable, the
     * benefit grid inside scrollPane. The grid has levels.size() + 1 columns, and the first column
     * holds benefit names.
     */
    public void buildBenefits(){
        rowsTable=new Table();
        ScrollPane.ScrollPaneStyle paneStyle=new ScrollPane.ScrollPaneStyle();
        ArrayList<LoyaltyLevel> levels= createLevelEntries();
        float width=0;
        float height=0;
        int highlightIndex=0;
        for(int i=0;i<levels.size();i++) {
            LoyaltyBadge levelButton = new LoyaltyBadge(skin, levels.get(i), callback);
            // Negative padding of 2.5 on each side overlaps neighbouring badges, which is why the
            // table width below subtracts 5 per badge. height keeps only the last badge's height.
            rowsTable.add(levelButton).pad(-2.5f);
            width += levelButton.getWidth();
            height = levelButton.getHeight();
            // If no level is highlighted, highlightIndex stays 0 and the first level column gets
            // framed.
            if(levels.get(i).isHighlighted()){
                highlightIndex=i;
            }
        }


        // With six badges of width w this gives 6w - 30 + 5 = 6w - 25.
        rowsTable.setSize(width-(levels.size()*2.5f*2)+5,height);
        rowsTable.setPosition(headerBg.getX(),headerBg.getY()+1);


        benefitsTable=new Table();

        ScrollPane.ScrollPaneStyle style=new ScrollPane.ScrollPaneStyle();

        scrollPane=new ScrollPane(benefitsTable, style);

        ArrayList<BenefitEntry> benefits=buildBenefitRows(levels.size());

        int added=0;
        for(int i=0;i<benefits.size();i++) {
            String type="";
            Vector2 reducedSize=new Vector2(103.29f,49.500004f);
            // The column is i % (levels + 1). Column 0 uses the label background at a slightly
            // wider size, and other columns use the cell background. With six levels, i = 9 is row
            // 1, column 2.
            if(i%(levels.size()+1)!=0){
                type="ly_cell";
            }else{
                reducedSize=new Vector2(104.94f,49.500004f);
                type="ly_withoutlinebg";
            }
            TextLabel textButton=new TextLabel(skin.getDrawable(type));

            if(i%(levels.size()+1)==0){
                textButton.setText("@###"+benefits.get(i).getTextKey());
            }

            textButton.setSize(reducedSize.x,reducedSize.y);

            Group group=new Group();
            // added lets only the first row's cell in the highlighted column become currentCell.
            // With highlightIndex 2 that cell is i = 3.
            if(i%(levels.size()+1)==highlightIndex+1 && added==0){
                currentCell=group;
                added=1;
            }

            group.addActor(textButton);
            group.setSize(textButton.getWidth(),textButton.getHeight());

            if(i%(levels.size()+1)!=0) {
                //Chips Text
                if(!benefits.get(i).getRank().equals("na") || !benefits.get(i).getValue().equals("na")) {
                    Image chip=new Image(skin.getDrawable("chip_red"));
                    Image rankIcon=new Image(skin.getDrawable("lobby_hammer_icon"));
                    chip.setSize(17.2f,18);
                    rankIcon.setSize(20.65f,25.90f);
                    group.addActor(chip);
                    group.addActor(rankIcon);
                    String text = benefits.get(i).getValue();
                    if (!benefits.get(i).getValue().equals("na")) {
                        //try format amount.
                                if (text.length() > 4) {
                                    text = NumberFormatter.formatCompact(Long.parseLong(text),2,4);
                                } else if (text.length() > 3) {
                                    text = NumberFormatter.formatAmount(Double.parseDouble(text), GameState.getIndiaLocale());
                                }



                    }
                    Label chipText = new Label("" + text, goldStyle);
                    chipText.pack();
                    group.addActor(chipText);
                    // The chip icon and amount are centred together as one block, 10 units above
                    // the cell's middle. The hammer row below starts at the chip's x, so both rows
                    // share a left edge.
                    float totalW=chip.getWidth()+chipText.getWidth();
                    chip.setPosition(group.getWidth()/2f-(totalW/2),group.getHeight()/2-chipText.getHeight()/2f+10);
                    chipText.setPosition(group.getWidth()/2f-(totalW/2)+chip.getWidth(),group.getHeight()/2-chipText.getHeight()/2f+10);

                    //Rank Text
                    Label rankText = new Label("" + benefits.get(i).getRank(), goldStyle);
                    rankText.pack();
                    group.addActor(rankText);
                    float rankW = rankIcon.getWidth() + rankText.getWidth();
                    rankIcon.setPosition(chip.getX(), group.getHeight() / 2.0f - rankText.getHeight() / 2 - 13);
                    rankText.setPosition(chip.getX() + rankIcon.getWidth(), group.getHeight() / 2 - rankText.getHeight() / 2 - 10);


                }
                else{
                    Label multiplierText=new Label(""+benefits.get(i).getMultiplier()+"x",whiteStyle);
                    multiplierText.pack();
                    group.addActor(multiplierText);

                    multiplierText.setPosition(group.getWidth()/2-multiplierText.getWidth()/2,group.getHeight()/2-
                            multiplierText.getHeight()/2);
                }

            }
            benefitsTable.add(group);

            // A new row starts after every levels + 1 cells, so with six levels it starts after i
            // = 6, 13, 20 and so on.
            if(i!=0 && (i+1)%(levels.size()+1)==0){
                benefitsTable.row();
            }


        }

        // More than four rows gets a fixed height equal to leftPanel, so the pane scrolls. Four or
        // fewer rows get exactly 49.5 per row, the cell height, so nothing scrolls. In both cases
        // the pane hangs down from headerBg's bottom edge.
        if(benefitsTable.getRows()>4) {
            scrollPane.setSize(headerBg.getWidth() + yourLevelLabel.getWidth()-10, leftPanel.getHeight());
            scrollPane.setPosition(yourLevelLabel.getX() - 5, headerBg.getY() - leftPanel.getHeight());
        }else{
            scrollPane.setSize(headerBg.getWidth() + yourLevelLabel.getWidth()-10, 49.500004f*benefitsTable.getRows());
            scrollPane.setPosition(yourLevelLabel.getX() - 5, headerBg.getY() - 49.500004f*benefitsTable.getRows());
        }
        // Turns off libGDX's elastic scrolling past both ends on both axes.
        scrollPane.setOverscroll(false,false);

        content.addActor(scrollPane);



    }

    /**
     * These actors are added after the scroll pane, so they draw above it. barBg is made
     * untouchable so it does not take touches meant for actors under it.
     */
    public void addAllActors(){
        barBg.setTouchable(Touchable.disabled);
        content.addActor(barBg);
        content.addActor(yourLevelLabel);
        content.addActor(yourStatusLabel);
        content.addActor(leftPanel);
        content.addActor(headerBg);

        content.addActor(rowsTable);

    }

    /**
     * Sizes content to the background image, centres it in the popup, and puts its origin at its
     * centre so any scale or rotation pivots there.
     */
    public void buildBackground() {

        // BROLL_PopupBG
        popupBg=new Image(skin.getDrawable("broll_popupbg"));
        popupBg.setSize(830.94006f,462.66f);


        content.addActor(popupBg);
        content.setSize(popupBg.getWidth(), popupBg.getHeight());
        content.setPosition(getWidth() / 2f - content.getWidth() / 2f, getHeight() / 2f - content.getHeight() / 2f);
        content.setOrigin(content.getWidth() / 2f, content.getHeight() / 2f);
        content.setName("centerGroup");
    }

    void buildStrips(){
        // Both strips play the lystrip atlas frames in order at 0.05 s per frame, looping. The
        // delayed tween in buildHeader adds them to content and starts them.
        leftStrip=new AnimatedImage(new AnimatedDrawable("lystrip",skin.getAtlas().createSprites("lystrip")));
        leftStrip.setSize(3.96f,228.36002f);
        leftStrip.getDrawable().setFrames(GamePlayScreen.createIndexArray(leftStrip.getDrawable().getFrameCount()), 0.05f);
        leftStrip.getDrawable().setLooping();
        leftStrip.setTouchable(Touchable.disabled);

        rightStrip=new AnimatedImage(new AnimatedDrawable("lystrip",skin.getAtlas().createSprites("lystrip")));
        rightStrip.setSize(3.96f,228.36002f);
        rightStrip.getDrawable().setFrames(GamePlayScreen.createIndexArray(rightStrip.getDrawable().getFrameCount()), 0.05f);
        rightStrip.getDrawable().setLooping();
        rightStrip.setTouchable(Touchable.disabled);

        // The highlight starts hidden and unsized. The delayed tween sizes it to the span between
        // the strips and shows it.
        highlightImage=new Image(skin.getDrawable("whiteimg"));
        highlightImage.setColor(Color.valueOf("fff60000"));
        content.addActor(highlightImage);
        highlightImage.setVisible(false);
    }
    public void buildLevelLabels(){
        // Your level label  // Your Level
        yourLevelLabel =new  TextLabel(skin.getDrawable("ly_yellow"));
        yourLevelLabel.setSize(106.26f,70.62f);
        // Local-only mode raises these labels by 40 units, in step with barBg's higher position in
        // buildHeader.
        if(GlobalData.getInstance().isLocalOnly()){
            yourLevelLabel.setPosition(45, 251);
        }else{
            yourLevelLabel.setPosition(45, 211);
        }

        yourLevelLabel.setText("@###lyyour1");
        // Both labels share one frame, and the opposite vertical offsets of 11 stack their two
        // text lines.
        yourLevelLabel.setOffset(0,11);

        yourStatusLabel =new  TextLabel();
        yourStatusLabel.setSize(106.26f, 67.98f);
        if(GlobalData.getInstance().isLocalOnly()){
            yourStatusLabel.setPosition(45,251);
        }else{
            yourStatusLabel.setPosition(45,211);
        }
        yourStatusLabel.setText("@###lyyour2");
        yourStatusLabel.setOffset(0,-11);


        // leftPanel and headerBg have no drawable and act only as layout bounds. leftPanel sits
        // under the level label and gives the scrolling pane height. headerBg sits 3 units to its
        // right and anchors rowsTable and the scroll pane.
        leftPanel=new Image();
        leftPanel.setSize(110.880005f,231.00002f);
        leftPanel.setPosition(yourLevelLabel.getX(), yourLevelLabel.getY()-leftPanel.getHeight());

        headerBg=new Image();
        headerBg.setSize(640.2f,75.240005f);
        headerBg.setPosition(yourLevelLabel.getX()+yourLevelLabel.getWidth()+3,yourLevelLabel.getY()-1);


    }

    /**
     * Returns six levels, indices 0 to 5, because the loop bound is inclusive. The entry whose
     * index + 1 equals currentLevel is highlighted, so level 3 highlights index 2.
     */
    public ArrayList<LoyaltyLevel > createLevelEntries(){
        ArrayList<LoyaltyLevel > res=new ArrayList<>();
        int count=5;
        for(int i=0;i<=count;i++){
            boolean highlight=i+1==currentLevel?true:false;
            res.add(new LoyaltyLevel(i,highlight));
        }
        return res;
    }

    /**
     * Flattens benefit data into grid order: per row, one label entry followed by levels data
     * entries. With no data it returns six placeholder rows labelled benefitstext1 to
     * benefitstext6, whose data cells hold bbb with an empty rank and multiplier.
     */
    public ArrayList<BenefitEntry> buildBenefitRows(int levels){

        if(loyaltyData.getBenefitInformation().size()==0){
            ArrayList<BenefitEntry> entries=new ArrayList<>();
            for(int i=0;i<(levels+1)*6;i++) {
                if(i%(levels+1)==0){
                    entries.add(new BenefitEntry("benefitstext"+(i/(levels+1)+1),"","",""));
                }else{
                    entries.add(new BenefitEntry("","bbb","",""));
                }
            }
            return entries;
        }


        // max is the number of rows, and rows is the total entry count including one label per
        // row. Example with 12 benefits and 6 levels: max is 2 and there are 14 entries. i = 0 is
        // labelled with benefit 0's type, i = 1..6 map to benefits 0..5, i = 7 is labelled with
        // benefit 6's type, and i = 8..13 map to 6..11.
        int max=loyaltyData.getBenefitInformation().size()/levels;
        //building from data
        int rows=loyaltyData.getBenefitInformation().size()+(max);
        ArrayList<BenefitEntry> entries=new ArrayList<>();
        int newRowCount=0;
        for(int i=0;i<rows;i++){

            // newRowCount counts the labels emitted so far, so i - newRowCount turns a grid
            // position back into a benefit index.
            if(i%(levels+1)==0){
                entries.add(new BenefitEntry("benefitstext"+((BenefitInfo) loyaltyData.getBenefitInformation().get(i-newRowCount)).getType(),"","",""));
                newRowCount++;
            }else{

                int index=i-newRowCount;
                entries.add(new BenefitEntry("",""+
                        ((BenefitInfo) loyaltyData.getBenefitInformation().get(index)).getChips(),""+
                        ((BenefitInfo) loyaltyData.getBenefitInformation().get(index)).getHammers(),""+
                        ((BenefitInfo) loyaltyData.getBenefitInformation().get(index)).getMultiplier()));
            }

        }
        return entries;


    }

    public void buildHeader(){
        barBg=new Image(skin.getDrawable("semibg"));
        barBg.setSize(749.76f,79.200005f);
        if(GlobalData.getInstance().isLocalOnly()){
            barBg.setPosition(39,246.04001f);
        }else{
            barBg.setPosition(39,209.74f);
        }

        // trophy is never added to content; its bounds only position the header text.
        Image trophy=new Image();
        trophy.setSize(75.240005f,71.28001f);
        trophy.setPosition(20, content.getHeight()-trophy.getHeight()-7);

        LocalizedButton buttonRules=GameHelper.createCustomButton("ly_howtoearn","ly_howtoearnhighlight",skin);

        buttonRules.setText("@###lyhowtoearn");
        buttonRules.setSize(227.04001f,43.56f);
        // The help button sits 5 units left of the close button, so closeButton must already be
        // built and placed.
        buttonRules.setPosition(closeButton.getX()-buttonRules.getWidth()-5,content.getHeight()-buttonRules.getHeight()-23);
        buttonRules.setOffset(0,3);
        content.addActor(buttonRules);
        buttonRules.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                GameHelper.playSound("button_click");
                // Posts LY_HOWTOEARN to the current screen along with loyaltyData's benefit image.
                GlobalData.getInstance().getCurrentScreen().postMessage("LY_HOWTOEARN",loyaltyData.getBenefitImage());
                Map<String, String> data = new HashMap<>();
                Map<String,String> ga= new HashMap<>();
                ga.put("st1", "LoyaltyHelp");
                ga.put("st2", ""+loyaltyData.getCurrentClubId());
                ga.put("n", "LoyaltyHelpClicked");
                ga.put("v", ""+loyaltyData.getStatusPoints());

                TrackingUtility.sendMap(ga);
            }
        });

        TextLabel loyaltyBenefits=new TextLabel();
        loyaltyBenefits.setText("@###ly_clubtextnew");
        loyaltyBenefits.setPosition(trophy.getX()+trophy.getWidth()/4f+loyaltyBenefits.getDrawWidth()/2f,trophy.getY()+trophy.getHeight()/2f);
       loyaltyBenefits.setName("loyaltyBenfetisHeader");

        content.addActor(loyaltyBenefits);

        Image progressBarBg =new Image(skin.getDrawable("ly_bluebartop"));
        progressBarBg.setSize(360.36002f,33.66f);
        // The bar's right edge extends one fifth of its width past the help button's left edge,
        // and the bar sits 13 units above barBg's top.
        progressBarBg.setPosition(buttonRules.getX()-progressBarBg.getWidth()*4/5f,barBg.getY()+barBg.getHeight()+13);

        content.addActor(progressBarBg);


        final Group milestoneArea = new Group();
        progressBar = new ScrollClipGroup(skin.getDrawable("ly_bluebar"));
        progressBar.setPrefSize(360.36002f, 33.66f);
        progressBar.setPosition(progressBarBg.getX(), progressBarBg.getY());
        milestoneArea.addActor(progressBar);
        content.addActor(milestoneArea);


        medalHolder=new Image(skin.getDrawable("ly_medalHolder"));
        medalHolder.setSize(62.7f,64.68f);
        // The medal holder is centred on the bar's left end, so half of it lies outside the bar.
        medalHolder.setPosition(progressBarBg.getX()-medalHolder.getWidth()/2f,progressBarBg.getY()+progressBarBg.getHeight()/2f-medalHolder.getHeight()/2f);
        content.addActor(medalHolder);
        medalOffset=medalHolder.getWidth()/2.5f;
        

        Label.LabelStyle style=new Label.LabelStyle(GamePlayScreen.font17Alt.getFont(),Color.WHITE);
        progressText=new Label("",style);
        content.addActor(progressText);

        // Both calls need progressBar, medalHolder, medalOffset and progressText to exist already.
        // updateLevel also sets currentLevel before buildBenefits runs in the constructor.
        updateProgress(loyaltyData.getStatusPoints(),loyaltyData.getMaxStatusPoints());
        updateLevel(loyaltyData.getCurrentClubId());
        // The throwaway Image is a tween target only, so callback's manager produces a one-second
        // wait before the END callback runs.
        Image image=new Image();
        // After a short delay, frame the current level's column with animated strips and a pulsing highlight
        Tween.to(image, 2, 1f).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> adTweenEvent) {
                {

                    if (currentCell != null) {

                        // Short grids shrink the strips to the unscrolled pane height; otherwise
                        // the strips keep their build height of 228.36.
                        if(benefitsTable.getRows()<=4){
                            leftStrip.setHeight(scrollPane.getHeight());
                            rightStrip.setHeight(scrollPane.getHeight());
                        }


                        // Takes the cell origin's stage position offset by content's position to
                        // get a position for the strips, which are children of content. The left
                        // strip is then placed 1 unit left of the cell and the right strip at its
                        // right edge, both from the pane's bottom.
                        Vector2 position = currentCell.localToStageCoordinates(new Vector2(0 - content.getX(), 0 - content.getY()));
                        leftStrip.setPosition(position.x - 1, scrollPane.getY());

                        rightStrip.setPosition(position.x + currentCell.getWidth(), scrollPane.getY());
                        content.addActor(leftStrip);
                        leftStrip.start();
                        content.addActor(rightStrip);
                        rightStrip.start();
                        highlightImage.setSize(rightStrip.getX() - leftStrip.getX(), leftStrip.getHeight());
                        highlightImage.setPosition(leftStrip.getX(), leftStrip.getY());
                        highlightImage.setVisible(true);
                        // One leg lasts half the strip cycle (frames × 0.05 s × 0.5), so one yoyo
                        // out and back matches one strip loop. A repeat count of -1 repeats
                        // forever.
                        Tween.to(highlightImage, 5, leftStrip.getDrawable().getFrameCount() * 0.05f * 0.5f).target(1).repeatYoyo(-1, 0).start(callback);
                    }
                }

            }
        }).start(callback);

    }

    /**
     * Stores level and adds the current-level text and badge at the medal holder. For levels below
     * 6 it also adds the next-level text, badge and next-status caption to the right of the bar.
     */
    public void updateLevel(int level){
        currentLevel =level;

        currentLevelLabel=new TextLabel();
        currentLevelLabel.setText("@###ly_txt_lvl"+ currentLevel);
        // Levels 3 and 6 move the label 8 and 6 units further left than the default 10-unit gap.
        if(level==3){
            currentLevelLabel.setPosition(medalHolder.getX()-currentLevelLabel.getDrawWidth()/2f-10-8,progressBar.getY()-currentLevelLabel.getHeight()/3.5f+6);
        }else if(level==6){
            currentLevelLabel.setPosition(medalHolder.getX()-currentLevelLabel.getDrawWidth()/2f-10-6,progressBar.getY()-currentLevelLabel.getHeight()/3.5f+6);
        }
        else{
            currentLevelLabel.setPosition(medalHolder.getX()-currentLevelLabel.getDrawWidth()/2f-10,progressBar.getY()-currentLevelLabel.getHeight()/3.5f+6);
        }

        currentLevelLabel.setName("loyaltyCurrentLevel");
        content.addActor(currentLevelLabel);

        Image levelNo=new Image(skin.getDrawable("ly_lvl"+ currentLevel));
       // Level 6 uses a wider, shorter badge of 66 by 47.52 instead of the 54.12 square; the
       // next-level badge below follows the same rule at a smaller scale.
       if(level==6 ){
           levelNo.setSize(66f, 47.52f);
       }
       else{
           levelNo.setSize(54.120003f, 54.120003f);
       }

        levelNo.setPosition(medalHolder.getX()+medalHolder.getWidth()/2f-levelNo.getWidth()/2f,medalHolder.getY()+medalHolder.getHeight()/2f-levelNo.getHeight()/2f+3);
        content.addActor(levelNo);

        TextLabel nextStatusLabel=null;
         if(level<6){
             nextStatusLabel=new TextLabel();
             nextStatusLabel.setText("@###lynextstatus");


         nextLevelLabel =new TextLabel();
         nextLevelLabel.setText("@###ly_txt_lvl"+(level+1));
         nextLevelLabel.setName("loyaltyNextLevel");
        content.addActor(nextLevelLabel);
         nextLevelLabel.setPosition(progressBar.getX()+progressBar.getWidth()+nextLevelLabel.getDrawWidth()/2f, progressBar.getY()-nextLevelLabel.getHeight()/3.5f+6);
             Image nextLevelNo=new Image(skin.getDrawable("ly_lvl"+ (currentLevel+1)));

         if(currentLevel+1==6 ){
             nextLevelNo.setSize(50f, 36f);
         }
         else{
           nextLevelNo.setSize(41f, 41f);
         }

           // The next-status caption sits 30 units above the next-level label.
           nextStatusLabel.setPosition(nextLevelLabel.getX(),nextLevelLabel.getY()+30);
             content.addActor(nextStatusLabel);

             // The next badge starts 3 units past the next-level label's half width, or at the
             // status caption's half width if that reaches further right, so it clears both texts.
             float offset=nextLevelLabel.getX()+nextLevelLabel.getDrawWidth()/2f+3;
             if(offset<nextStatusLabel.getX()+nextStatusLabel.getDrawWidth()/2f){
                 offset=nextStatusLabel.getX()+nextStatusLabel.getDrawWidth()/2;
             }
           nextLevelNo.setPosition(offset,nextLevelLabel.getY()+nextLevelLabel.getHeight()/2f-nextLevelNo.getHeight()/2f);
             content.addActor(nextLevelNo);

         }






        TextLabel currentStatusLabel=new TextLabel();
        currentStatusLabel.setText("@###lyyourstatus");
        // The current-status caption takes the next-status caption's height when that caption
        // exists, otherwise it sits 30 units above the current-level label.
        if(nextStatusLabel!=null){
            currentStatusLabel.setPosition(currentLevelLabel.getX(),nextStatusLabel.getY());
        }
        else{
            currentStatusLabel.setPosition(currentLevelLabel.getX(),currentLevelLabel.getY()+30);
        }
        content.addActor(currentStatusLabel);
    }

    /**
     * A maxPercent of -1 fills the bar fully and shows the points alone. Otherwise fill =
     * medalOffset + (width - medalOffset) × percent / maxPercent. If the bar is 360.36 wide and
     * medalOffset is 25.08, 500 of 1000 gives 25.08 + 335.28 × 0.5 = 192.72. Points are truncated
     * to int for display.
     */
    public void updateProgress(float percent,float maxPercent){
        if(maxPercent==-1){
            progressBar.setOffset(progressBar.getWidth(),progressBar.getHeight());
            progressText.setText(NumberFormatter.formatInr((int)(percent)));
            progressText.pack();
            // Centring on the bar and then adding half of medalOffset centres the text on the span
            // from medalOffset to the bar's end.
            progressText.setPosition(medalOffset/2f+progressBar.getX()+progressBar.getWidth()/2f-progressText.getWidth()/2f,progressBar.getY()+progressBar.getHeight()/2f-progressText.getHeight()/2f+textOffsetY);

        }else {
            progressBar.setOffset(medalOffset + (progressBar.getWidth() - medalOffset) * percent / maxPercent, progressBar.getHeight());
            progressText.setText(NumberFormatter.formatInr((int) (percent)) + " / " + NumberFormatter.formatInr((int) (maxPercent)));
            progressText.pack();
            progressText.setPosition(medalOffset/2f+progressBar.getX()+progressBar.getWidth()/2f-progressText.getWidth()/2f,progressBar.getY()+progressBar.getHeight()/2f-progressText.getHeight()/2f+textOffsetY);

        }
        progressText.setName("loyaltyBenefitsprogressText");
    }



}
