/*
 * Builds a scene2d panel for an auction offer: a background card, a chip-count row, an OK button
 * showing the price, and a countdown timer, all inside one inner container placed at originX and
 * centred vertically. The constructor's order matters, because buildBackground creates the
 * container and background that the other two builders position against. Every value comes from
 * the first SKU of the GlobalData auction. In test mode the price is a store price looked up by
 * product id and shown in a scaled group; otherwise it is "Rs." plus a formatted amount.
 * playEntrance, extendTimer and updatePrice change the built actors later, and updatePrice relies
 * on the parent chain that buildButton set up.
 */
package app.cyrolia;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import analytics2.GameState;
import analytics2.NumberFormatter;
import app.messaging2.CountdownTimer;
import app.ui.LocalizedButton;

public class CyroLiaPanel extends Group {

   Skin skin;
   /**
    * Starting x of the container, which playEntrance also uses as the tween's reference point.
    */
   float originX;
   /**
    * Panel height, used only to centre the container vertically.
    */
   float height;

   /**
    * Parent of every child actor, so moving it in playEntrance moves the whole card.
    */
   Group container;
   Image background;
   /**
    * Its parent is okButton outside test mode and a scaled priceGroup inside okButton in test
    * mode; updatePrice walks these parents.
    */
   Label priceLabel;
   CountdownTimer countdownTimer;

   public CyroLiaPanel(Skin skin, float originX, float height) {
      this.skin = skin;
      this.originX = originX;
      this.height = height;
      // Must run first: buildChipInfo and buildButton read container and background.
      buildBackground();
      buildChipInfo();
      buildButton();
   }

   private void buildBackground() {
      container = new Group();
      background = new Image(skin.getDrawable("ducth_auction_gamebg"));
      background.setSize(89.76f, 114.840004f);

      container.setSize(background.getWidth(), background.getHeight());
      // Centres the card vertically, e.g. height 480 gives y = 240 - 114.84/2 = 182.58.
      container.setPosition(originX, height/2 - background.getHeight()/2);

      container.addActor(background);

      addActor(container);
   }

   private void buildButton() {
      String priceString;
      LocalizedButton okButton = new LocalizedButton(skin.getDrawable("dutch_auction_ok"), skin.getDrawable("dutch_auction_ok_sel"));
      okButton.setSize(88.2f, 44.1f);

      // The background sits at (0,0) in the container, so x = 44.88 - 44.1 + 3 = 3.78 and y =
      // 57.42 - 22.05 - 5 = 30.37: the button is centred on the card, nudged right and down.
      okButton.setPosition(background.getX() + (background.getWidth() /2 - okButton.getWidth() /2) + 3,
              background.getY() + background.getHeight() / 2 - okButton.getHeight() / 2-5);
      container.addActor(okButton);


      // Requires at least one SKU; get(0) throws on an empty list.
      double price = GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getPrice();
      // Prices above 99999 use the compact formatter; smaller ones use formatAmount with the India
      // locale.
      priceString = "" + (price > 99999 ? NumberFormatter.formatCompact((long) price, 2, 4) : NumberFormatter.formatAmount(price, GameState.getIndiaLocale()));

      if( GameConfig.isTestMode==true )
      {

         // the product id is the key into the store price map
         priceString = "" + GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getProductId();

         // With no SKU data map, the label is left blank.
         if( GlobalData.getInstance().getSkuDataMap()!=null  )
         {
            Map fishCashMap=GlobalData.getInstance().getSkuDataMap();
            // A known product id uses the map's "price" string. Otherwise the price is derived,
            // e.g. price 50000 with getPrice() 2 gives 50000/25000*2 = 4, prefixed with the
            // currency.
            if( fishCashMap!=null && fishCashMap.containsKey(priceString) )
            {
               Map productPriceMap=(Map)fishCashMap.get(priceString);
               priceString=(String)productPriceMap.get("price");
            }
            else {
               float tempPrice=(float)price;
               float sdkPrice=(tempPrice/25000)* GlobalData.getInstance().getPrice();
               priceString=GlobalData.getInstance().getCurrency()+NumberFormatter.formatInr(sdkPrice);
            }
         } else {
            priceString = "";
         }

         Group priceGroup=new Group();

         Label.LabelStyle timerLabelStyle = new Label.LabelStyle(GamePlayScreen.font22.getFont(), Color.WHITE);
         priceLabel = new Label("", timerLabelStyle);
         priceLabel.setText(priceString);


         priceLabel.setOrigin(okButton.getWidth() / 2 - priceLabel.getWidth() / 2+30,
                 okButton.getHeight() / 2 - priceLabel.getHeight() / 2+10);

         // Half size; HKD prices are shrunk further to 0.42.
         priceGroup.setScale(0.5f,0.5f);
         if( GlobalData.getInstance().getCurrency().equals("HKD") ){
            priceGroup.setScale(0.42f,0.42f);
         }
         // Cuts the last three characters whatever the dot's position, so "12.50" becomes "12".
         if( GlobalData.getInstance().getCurrency().equals("INR") && priceString.isEmpty()==false && priceString.contains(".") ){
            priceLabel.setText(""+priceString.substring(0,priceString.length()-3));
         }
         // Pack before positioning so getWidth returns the real text width.
         priceLabel.pack();
         // Centres using the unscaled label width, then shifts 30 right (55 for HKD) and 10 up.
         priceGroup.setPosition(okButton.getWidth() / 2 - priceLabel.getWidth() / 2+30,
                 okButton.getHeight() / 2 - priceLabel.getHeight() / 2+10);
         if( GlobalData.getInstance().getCurrency().equals("HKD") ){
            priceGroup.setPosition(okButton.getWidth() / 2 - priceLabel.getWidth() / 2+55,
                    okButton.getHeight() / 2 - priceLabel.getHeight() / 2+10);
         }
         priceGroup.addActor(priceLabel);

         okButton.addActor(priceGroup);
      }
      else {

         // Outside test mode the label goes straight on the button, centred and raised 3.
         Label.LabelStyle timerLabelStyle = new Label.LabelStyle(GamePlayScreen.rewardPanel.getFont(), Color.WHITE);
         priceLabel = new Label("", timerLabelStyle);
         priceLabel.setText("Rs."+priceString);
         priceLabel.pack();
         priceLabel.setPosition(okButton.getWidth() / 2 - priceLabel.getWidth() / 2,
                                okButton.getHeight() / 2 - priceLabel.getHeight() / 2 + 3);
         okButton.addActor(priceLabel);
      }

      okButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // Only the first pointer triggers the purchase; extra multi-touch pointers are
            // ignored.
            if (event.getPointer() > 0) return;
            GameHelper.playSound("button_click");
            GlobalData.getInstance().getCurrentController().dispatchAction("Button_Dutch_Auction", null);
         }
      });

      // The timer hides itself when done. It is not touchable, so it never blocks input. It starts
      // with the deal time left from GameState.
      countdownTimer = new CountdownTimer(GamePlayScreen.timerFont.getFont(), Color.WHITE);
      countdownTimer.setHideOnFinish(true);
      countdownTimer.setTouchable(Touchable.disabled);
      countdownTimer.setDuration(GameState.getDutchDealTimeLeft());
      countdownTimer.start();
      countdownTimer.setPosition(background.getX() + 25, background.getY() + 10);
      container.addActor(countdownTimer);
   }

   private void buildChipInfo() {
      Group chipGroup = new Group();
      // The count is compacted first, then passed through formatCrLabel.
      long chipCount = GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getCyroLiaChips();
      String chipText = NumberFormatter.formatCompact(chipCount, 2, 4);

      chipText = GameState.formatCrLabel(chipText);


      Actor chipImageActor = new Image(skin.getDrawable("chip_icon"));
      chipImageActor.setSize(21.300001f, 21.300001f);

      chipGroup.addActor(chipImageActor);

      Label.LabelStyle timerLabelStyle = new Label.LabelStyle(GamePlayScreen.chipTexture.getFont(), Color.YELLOW);
      Label countLabel = new Label("", timerLabelStyle);
      countLabel.setText(""+chipText);
      countLabel.pack();
      // The label sits just right of the icon on the same baseline.
      countLabel.setPosition(chipImageActor.getX()+chipImageActor.getWidth(), 0);

      // The width is set by hand so the centring below works. The group's height stays 0, so it is
      // placed 30 above the card's centre.
      chipGroup.setWidth(chipImageActor.getWidth()+countLabel.getWidth());
      chipGroup.setPosition(background.getX() + (background.getWidth()  / 2 - chipGroup.getWidth() / 2),
              background.getY() + background.getHeight()  / 2 + 30);


      chipGroup.addActor(countLabel);

      container.addActor(chipGroup);

   }

   /**
    * Resets the container to its start position, so repeated calls begin from the same place. It
    * then runs tween type 1 toward (originX - width, current y) for 1.5 seconds on
    * tableTweenManager; the callback ignores every event.
    */
   public void playEntrance(){
      container.setPosition(originX, height/2 - background.getHeight()/2);
      Tween.to(container, 1, 1.5f).
              target(originX-container.getWidth(),container.getY()).
              setCallbackTriggers(TweenCallback.ANY).
              setCallback(new TweenCallback() {
                 @Override
                 public void onEvent(int type, BaseTween<?> source) {
                    // nothing to do on tween events
                 }}).
              start(GamePlayScreen.tableTweenManager);
   }

   /**
    * Adds time to the elapsed value of a running timer; a missing or stopped timer is left
    * unchanged.
    */
   public void extendTimer(long time) {
      if (countdownTimer!=null && countdownTimer.isRunning()) {
         countdownTimer.setElapsed(countdownTimer.getElapsed() + time);
      }
   }

   /**
    * Re-reads the first SKU's price into the label, then restarts the timer from the current deal
    * time left.
    */
   public void updatePrice()
   {
      double price = GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getPrice();
      String priceString="";

      priceString = "" + (price > 99999 ? NumberFormatter.formatCompact((long) price, 2, 4) : NumberFormatter.formatAmount(price, GameState.getIndiaLocale()));
      priceLabel.setText("Rs." + priceString);

      priceLabel.pack();
      if (!GameConfig.isTestMode) {
         // Outside test mode the label's parent is the OK button itself.
         Group okButton = priceLabel.getParent();
         priceLabel.setPosition(okButton.getWidth() / 2 - priceLabel.getWidth() / 2,
                 okButton.getHeight() / 2 - priceLabel.getHeight() / 2 + 3);
      }

      // In store mode the "Rs." text set above is replaced, then the label is packed and its
      // group placed again.
      if( GameConfig.isTestMode==true )
      {
         priceString = "" + GlobalData.getInstance().getAuction().getAuctionSkusList().get(0).getProductId();
         if( GlobalData.getInstance().getSkuDataMap()!=null  )
         {
            Map fishCashMap=GlobalData.getInstance().getSkuDataMap();
            if( fishCashMap!=null && fishCashMap.containsKey(priceString) )
            {
               Map productPriceMap=(Map)fishCashMap.get(priceString);
               priceString=(String)productPriceMap.get("price");
            }
            else {
               float tempPrice=(float)price;
               float sdkPrice=(tempPrice/25000)* GlobalData.getInstance().getPrice();
               priceString=GlobalData.getInstance().getCurrency()+NumberFormatter.formatInr(sdkPrice);
            }
         } else {
            priceString = "";
         }

         priceLabel.setText(priceString);
         if( GlobalData.getInstance().getCurrency().equals("INR") && priceString.isEmpty()==false && priceString.contains(".") ){
            priceLabel.setText(""+priceString.substring(0,priceString.length()-3));
         }
         priceLabel.pack();
         // In test mode the label sits in priceGroup inside the button; the group keeps the scale
         // set in buildButton.
         Group priceGroup = priceLabel.getParent();
         Group okButton = priceGroup.getParent();
         // Same offsets as buildButton: 55 for HKD, 30 otherwise.
         float offsetX = GlobalData.getInstance().getCurrency().equals("HKD") ? 55 : 30;
         priceGroup.setPosition(okButton.getWidth() / 2 - priceLabel.getWidth() / 2+offsetX,
                 okButton.getHeight() / 2 - priceLabel.getHeight() / 2+10);

      }

      // Reset before setDuration and start, so the countdown restarts rather than continuing.
      countdownTimer.reset();
      countdownTimer.setDuration(GameState.getDutchDealTimeLeft());
      countdownTimer.start();
   }


}
