/*
 * Builds one prize-table row: a fixed-size background, a white label with RankInfo's text, and up
 * to two rewards, an item (hammer) icon and a chip icon, each with a formatted amount under it.
 * The constructor first walks the reward list, making an icon and label for each entry whose
 * getRank matches the item or chip id and ignoring the rest. If two entries share an id, the later
 * actors replace the earlier ones in the local variables while the earlier ones stay in the group.
 * Placement comes after the loop because it depends on which of the two rewards are present.
 */
package app.ui.nlbattle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.lobby.GamePlayScreen;
import analytics2.GameState;
import analytics2.NumberFormatter;

public class RankRow extends Group {


    RankInfo info;
    Image background;
    Label valueLabel;

    public  RankRow(Skin skin,RankInfo info){

        this.info=info;

        background = new  Image(skin.getDrawable("trprizerow_bg"));
        background.setSize(186.78001f,42.24f);
        // The group takes the background's size so getHeight() below centres the label vertically
        // in the row.
        setSize(background.getWidth(), background.getHeight());
        addActor(background);

        valueLabel = new Label(""+info.getLabel(),new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE));
        // Subtracting half the width centres the label on x=35, whatever its text length.
        valueLabel.setPosition(35-valueLabel.getWidth( )/2,getHeight()/2-valueLabel.getHeight()/2);
        addActor(valueLabel);

        Label.LabelStyle labelStyle= new Label.LabelStyle(GamePlayScreen.fontLarge.getFont(), Color.valueOf("f2ce78"));
        Image itemsImage=null;
        Image chipIcon=null;
        Label itemsLabel=null;
        Label chipLabel=null;


        for(int j=0;j<info.getRewards().size();j++){
            RankReward reward = (RankReward) info.getRewards().get(j);
            if(reward.getRank()== TypedReward.typeFiveId){//hammer
                itemsImage = new Image(skin.getDrawable("ccd_hammer"));
                itemsImage.setSize(27.060001f,25.080002f);
                addActor(itemsImage);

                long amount = reward.getAmount();

                String text="";
                // Amounts above 999 use the compact formatter with 2 and 4; 999 and below use the
                // locale formatter, so 999 and 1000 take different paths.
                if (amount > 999) {
                    text = NumberFormatter.formatCompact(amount, 2, 4);
                } else {
                    text = NumberFormatter.formatAmount(amount*1, GameState.getIndiaLocale());
                }

                itemsLabel=new Label(""+text,labelStyle);
                addActor(itemsLabel);

            }else if(reward.getRank()== TypedReward.typeOneId){//chip

                chipIcon = new Image(skin.getDrawable("chip_icon"));
                addActor(chipIcon);
                chipIcon.setSize(21.900002f,21.900002f);
                long amt = reward.getAmount();

                String text="";
                if (amt > 999) {
                    text = NumberFormatter.formatCompact(amt, 2, 4);
                } else {
                    text = NumberFormatter.formatAmount(amt*1, GameState.getIndiaLocale());
                }

                chipLabel=new Label(""+text,labelStyle);
                addActor(chipLabel);
            }
        }
        //set itemsPosition
        if(itemsImage!=null){

            itemsImage.setVisible(true);
            itemsLabel.setVisible(true);

            // With both rewards, the items icon sits at x=145 and the chip icon 55 units to its
            // left at x=90; each label hangs centred under its icon, the items label shifted 3
            // left.
            itemsImage.setPosition(145,17);
            itemsLabel.setPosition(itemsImage.getX()+itemsImage.getWidth()/2- itemsLabel.getWidth()/2-3,itemsImage.getY()-itemsLabel.getHeight());

            if(chipIcon!=null){
                chipIcon.setPosition(143-53,17);
                chipLabel.setPosition(chipIcon.getX()+chipIcon.getWidth()/2-chipLabel.getWidth()/2,chipIcon.getY()-chipLabel.getHeight());
            }else {
                // Alone, the items icon is centred on background width/2 + 35, about 128.4 for
                // this 186.78-wide row, right of the rank label.
                itemsImage.setPosition((background.getWidth()/2-itemsImage.getWidth()/2)+35,itemsImage.getY());
                itemsLabel.setPosition((background.getWidth()/2-itemsLabel.getWidth()/2)+35,itemsImage.getY()-itemsLabel.getHeight());
            }

        }else if(chipIcon!=null){
            // Same centring as the items-only case, at y=17 with the amount below.
            chipIcon.setPosition((background.getWidth()/2-chipIcon.getWidth()/2)+35,17);
            chipLabel.setPosition((background.getWidth()/2-chipLabel.getWidth()/2)+35,chipIcon.getY()-chipLabel.getHeight());
        }
    }
}
