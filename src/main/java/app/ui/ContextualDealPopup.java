/*
 * Builds a timed deal offer popup in one of two layouts, sized 678x415 or 284x347, chosen from the
 * deal config's pop type. The constructor stores the deal data and optional payment wall and
 * prepares a shared tracking map, then build() fixes the size and isBig and adds actors in a fixed
 * order, reading popupBackground and the chip image from earlier steps. When the game SDK is ready
 * and the chips type is not 10, the badge text, sku, chip count and display price come from the
 * wall's minimum slot; otherwise they come from the deal config. animateIn grows the content and
 * hides the parent group, animateOut2 shrinks it, closes it and shows the parent again, and act
 * closes it on a timer.
 */
package app.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dormevo.api.paymentwall.PaymentWall;
import com.dormevo.api.paymentwall.PaymentWallSlot;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.json.JsonObject;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.message.DealContextConfig;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.DormeVoGameApi;
import analytics2.TrackingUtility;

public class ContextualDealPopup extends BasePopup {
   /**
    * Static, so every instance shares it; each constructor overwrites it with its deal's
    * auto-close time in whole seconds.
    */
   public static int autoCloseSeconds = 15;
   Image popupBackground;
   Image heading;
   Image banner;
   /**
    * Seconds since the popup started acting, summed from frame deltas in act.
    */
   private float elapsedTime;
   private int width;
   private int height;
   private Image chipImage;
   /**
    * The fixed layout sizes; build copies one width and height pair into width and height.
    */
   protected final int bigWidth = 678;
   protected final int bigHeight = 415;
   protected final int smallWidth = 284;
   protected final int smallHeight = 347;
   /**
    * Vertical shift added only to the small layout's positions.
    */
   private int offsetY = 50;
   /**
    * Set by build before any add step runs; every add method branches on it.
    */
   public boolean isBig = false;
   /**
    * Makes sure the hammer minimized event is sent at most once per popup, even if animateOut2
    * runs more than once.
    */
   private boolean hammerMinimizedSent = false;
   int selectedIndex = 0;
   int pendingIndex = 0;
   /**
    * Cleared the first time the auto-close timer fires, so act triggers the close only once.
    */
   private boolean active = true;
   private final String popupTag = this.getClass().getSimpleName();
   /**
    * Chooses between an animated and an instant auto-close in act; close() resets it to false.
    */
   private boolean closing = false;
   /**
    * Compared with the deal's chips type; the SDK checks elsewhere test against the literal 10,
    * which equals this starting value.
    */
   int hammerType = 10;
   private PaymentWall paymentWall;
   private DealContextConfig dealData;
   private Group parentGroup;
   private Label.LabelStyle bigPriceStyle;
   private Label.LabelStyle smallPriceStyle;
   /**
    * Built once in the constructor with the deal's base keys; each listener overwrites "n" before
    * sending, so the map always carries the last event name.
    */
   private Map trackingParams;

   /**
    * dealConfig and parent must be non-null because both are read unconditionally; a null wall
    * leaves paymentWall null, so heading and hurry text fall back to remote images and localized
    * keys.
    */
   public ContextualDealPopup(Skin skin, DealContextConfig dealConfig, PaymentWall wall, Group parent, String name) {
      super(skin);
      this.hammerMinimizedSent = false;
      if(wall != null) {
         GameState.logDebug(this.popupTag + " : ContextualLobbyDealPopup/TargetedLobbyDealPopup = " + wall.toString() + " " + dealConfig.toString());
         this.paymentWall = wall;
      }

      this.dealData = dealConfig;
      // Integer division truncates, so an auto-closer of 15500 ms gives 15 seconds and anything
      // under 1000 ms gives 0.
      autoCloseSeconds = dealConfig.getAutoCloser() / 1000;
      // Stored in a static field, so the most recently built popup's deal replaces any earlier
      // one.
      GameConfig.chipsListener = dealConfig;
      this.parentGroup = parent;
      this.bigPriceStyle = new Label.LabelStyle(GamePlayScreen.font22Alt.getFont(), Color.YELLOW);
      this.smallPriceStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.YELLOW);
      this.trackingParams = new HashMap();
      this.trackingParams.put("st1", "ContextDeal");
      this.trackingParams.put("st3", "" + this.dealData.getProdId());
      this.trackingParams.put("v", "" + this.dealData.getDealId());
      this.trackingParams.put("type", "contextualDealsTracking");
      // Pop type 1 selects the small layout; every other value, including 0, selects the big one.
      if(dealConfig.getPopType() == 1) {
         this.build("contextualDealPopupSmall");
      } else {
         this.build("contextualDealPopupBig");
      }

   }

   /**
    * Adds nothing when the badge message is "0" in any case. SDK path: the slot's adjustment text
    * minus its last six characters, so a ten-character adjustment shows its first four; it must be
    * at least six characters long. Otherwise the text is "+" followed by the badge message.
    */
   private void addBadge() {
      if(!this.dealData.getBadgeMessage().equalsIgnoreCase("0")) {
         String badgeText;
         if(DormeVoGameApi.getInstance().isSdkReady() && this.dealData != null && this.dealData.getChipsType() != 10) {
            badgeText = this.findSlot().getAdjustment();
            badgeText = badgeText.substring(0, badgeText.length() - 6);
         } else {
            badgeText = "+" + this.dealData.getBadgeMessage();
         }

         Image badge = new Image(this.skin.getDrawable("contextual_badge"));
         if(this.isBig) {
            badge.setSize(75.240005F, 79.86F);
            // Big layout example: x = 2 * 75.24 + 5 = 155.48 and y = 415 - 79.86 - 70 = 265.14.
            badge.setPosition(badge.getWidth() * 2.0F + 5.0F, (float)this.height - badge.getHeight() - 70.0F);
         } else {
            badge.setSize(60.192005F, 63.888F);
            // Small layout example with a 347 high background: y = 50 + 173.5 - 63.888 + 10 =
            // 169.612.
            badge.setPosition(this.popupBackground.getX() + 10.0F, (float)this.offsetY + this.popupBackground.getHeight() / 2.0F - badge.getHeight() + 10.0F);
         }

         this.content.addActor(badge);
         Label.LabelStyle badgeStyle = new Label.LabelStyle(GamePlayScreen.fontNumber.getFont(), Color.valueOf("224000"));
         Label badgeLabel = new Label(badgeText, badgeStyle);
         badgeLabel.setAlignment(Align.center);
         short labelOffset;
         if(!this.isBig) {
            labelOffset = 11;
         } else {
            labelOffset = 17;
         }

         // Centers the label horizontally on the badge and insets it from the badge top by 11 px
         // (small) or 17 px (big).
         badgeLabel.setPosition(badge.getX() + (badge.getWidth() - badgeLabel.getWidth()) / 2.0F, badge.getY() + badge.getHeight() - badgeLabel.getHeight() - (float)labelOffset);
         this.content.addActor(badgeLabel);
         TextLabel promoText = new TextLabel();
         promoText.setText("@###cd_promo_label");
         // Centers the promo text under the badge label with a 2 px gap.
         promoText.setPosition(badgeLabel.getX() + (badgeLabel.getWidth() - promoText.getWidth()) / 2.0F, badgeLabel.getY() - promoText.getHeight() - 2.0F);
         this.content.addActor(promoText);
      }
   }

   /**
    * Decorative corner images for the big layout; build adds them last, so they draw above every
    * other actor.
    */
   private void addBackgrounds() {
      Image topLeft = new Image(this.skin.getDrawable("contextual_bg3"));
      topLeft.setSize(70.62F, 89.76F);
      topLeft.setPosition(30.0F, (float)(this.height - 60));
      this.content.addActor(topLeft);
      Image right = new Image(this.skin.getDrawable("contextual_bg1"));
      right.setSize(84.48F, 102.3F);
      // Example with width 678 and height 415: x = 339 + 168.96 - 20 = 487.96 and y = 207 - 10 =
      // 197, since height / 2 uses integer division.
      right.setPosition((float)(this.width / 2) + right.getWidth() * 2.0F - 20.0F, (float)(this.height / 2 - 10));
      this.content.addActor(right);
      Image bottom = new Image(this.skin.getDrawable("contextual_bg2"));
      bottom.setSize(203.94F, 160.38F);
      bottom.setPosition(80.0F, -40.0F);
      this.content.addActor(bottom);
   }

   /**
    * Big layout example: x = (678 - 106.26) / 2 - 7 = 278.87 and y = 415 - 45.54 - 210 = 159.46.
    */
   private void addBuyButton() {
      LocalizedButton buyButton = GameHelper.createCustomButton("contextual_buy", "contextual_buy_sel", this.skin);
      if(this.isBig) {
         buyButton.setSize(106.26F, 45.54F);
         buyButton.setText("@###cd_buy_but_big");
         buyButton.setPosition(((float)this.width - buyButton.getWidth()) / 2.0F - 7.0F, (float)this.height - buyButton.getHeight() - 210.0F);
      } else {
         buyButton.setSize(95.634F, 40.986F);
         buyButton.setText("@###cd_buy_but");
         buyButton.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2.0F - buyButton.getWidth() / 2.0F - 1.0F, (float)this.offsetY + (float)this.height - buyButton.getHeight() * 2.0F - 249.0F);
      }

      // Steps on click: sound, payment mode, ClickedBuy tracking, pick the sku, tell the SDK in
      // the SDK path, set the store wall, dispatch the click, then minimize after a delay.
      buyButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            GameHelper.playSound("button_click");
            GameConfig.paymentMode = "contextualPayment";
            ContextualDealPopup.this.trackingParams.put("n", "ClickedBuy");
            TrackingUtility.sendMap(ContextualDealPopup.this.trackingParams);
            // Typed Object because the fallback passes the product id unconverted; the String cast
            // below runs only in the SDK branch, where sku is the slot's sku.
            Object sku;
            if(DormeVoGameApi.getInstance().isSdkReady() && ContextualDealPopup.this.dealData != null && ContextualDealPopup.this.dealData.getChipsType() != 10) {
               sku = ContextualDealPopup.this.findSlot().getSku();
            } else {
               sku = ContextualDealPopup.this.dealData.getProdId();
            }

            if(DormeVoGameApi.getInstance().isSdkReady() && ContextualDealPopup.this.dealData != null && ContextualDealPopup.this.dealData.getChipsType() != 10) {
               String skuId = (String)sku;
               // Purchase-started is sent before the wall is consumed, both with the same slot
               // sku.
               DormeVoGameApi.getInstance().sendPurchaseStarted(skuId, ContextualDealPopup.this.paymentWall);
               DormeVoGameApi.getInstance().consumePaymentWall(ContextualDealPopup.this.paymentWall, skuId);
            }

            // Runs on both paths, so a popup built without a wall passes null here.
            DormeVoGameApi.getInstance().setStoreWall(ContextualDealPopup.this.paymentWall);
            // The controller receives either a slot sku string or the raw product id, depending on
            // the branch taken.
            GlobalData.getInstance().getCurrentController().dispatchAction("shopItemClicked", sku);
            // dummy tween used as a one second delay before the popup is minimized
            Tween.to(new Image(), 3, 1.0F).target(0.0F, 0.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
               @Override
               public void onEvent(int type, BaseTween<?> source) {
                  ContextualDealPopup.this.animateOut2();
               }
            }).start(GamePlayScreen.tableTweenManager);
         }
      });
      this.content.addActor(buyButton);
      Image effect = new Image(this.skin.getDrawable("contextual_effect"));
      if(this.isBig) {
         effect.setSize(25.740002F, 25.740002F);
      } else {
         effect.setSize(20.592001F, 20.592001F);
      }

      // Puts the sparkle at the button's right edge, raised by the sparkle's own height.
      effect.setPosition(buyButton.getX() + buyButton.getWidth() - 10.0F, buyButton.getY() + effect.getHeight());
      this.content.addActor(effect);
   }

   /**
    * Stores chipImage for addChips, which reads its width in the big layout, so this must run
    * first. Both images use the same sizes; only the small layout's y differs.
    */
   private void addChip() {
      if(this.dealData.getChipsType() == this.hammerType) {
         this.chipImage = new Image(this.skin.getDrawable("contextual_chip_both"));
         if(this.isBig) {
            this.chipImage.setSize(99.66F, 69.3F);
            this.chipImage.setPosition((float)this.width / 2.0F - this.chipImage.getWidth() / 2.0F - this.chipImage.getWidth(), (float)this.height - this.chipImage.getHeight() - 125.0F);
         } else {
            this.chipImage.setSize(79.728004F, 55.440002F);
            // Small hammer example: y = 50 + 347 - 110.88 - 190 = 96.12, 40 px below the plain
            // chip's 136.12.
            this.chipImage.setPosition(this.popupBackground.getX() + 10.0F, (float)this.offsetY + (float)this.height - this.chipImage.getHeight() * 2.0F - 190.0F);
         }

         this.content.addActor(this.chipImage);
      } else {
         this.chipImage = new Image(this.skin.getDrawable("contextual_chip"));
         if(this.isBig) {
            this.chipImage.setSize(99.66F, 69.3F);
            this.chipImage.setPosition((float)this.width / 2.0F - this.chipImage.getWidth() / 2.0F - this.chipImage.getWidth(), (float)this.height - this.chipImage.getHeight() - 125.0F);
         } else {
            this.chipImage.setSize(79.728004F, 55.440002F);
            this.chipImage.setPosition(this.popupBackground.getX() + 10.0F, (float)this.offsetY + (float)this.height - this.chipImage.getHeight() * 2.0F - 150.0F);
         }

         this.content.addActor(this.chipImage);
      }

   }

   /**
    * priceLabel always shows "Rs." and the deal price in Indian formatting. In test mode a
    * TextLabel with the store price is added in its place, but priceLabel still positions the two
    * sparkles.
    */
   private void addPrice() {
      Label priceLabel = new Label("Rs." + NumberFormatter.formatAmount(this.dealData.getPrice(), GameState.getIndiaLocale()), this.bigPriceStyle);
      priceLabel.setAlignment(Align.center);
      priceLabel.setName("CDeals_priceVal");
      if(this.isBig) {
         priceLabel.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2.0F - priceLabel.getWidth() / 2.0F - 7.0F, (float)(this.height - 200));
      } else {
         priceLabel.setStyle(this.smallPriceStyle);
         priceLabel.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2.0F - priceLabel.getWidth() / 2.0F, (float)this.offsetY + this.popupBackground.getY() + this.popupBackground.getHeight() / 2.0F - 100.0F);
      }

      if(GameConfig.isTestMode) {
         boolean sdkReady = DormeVoGameApi.getInstance().isSdkReady();
         PaymentWallSlot slot = null;
         String sku;
         if(sdkReady && this.dealData != null && this.dealData.getChipsType() != 10) {
            slot = this.findSlot();
            sku = slot.getSku();
         } else {
            sku = "" + this.dealData.getProdId();
         }

         TextLabel priceText = new TextLabel();
         // The sku data map must hold an entry for this sku with a "price" value; the lookup is
         // not null-checked.
         String price = (String)((Map)GlobalData.getInstance().getSkuDataMap().get(sku)).get("price");
         long displayPrice = 0L;
         if(DormeVoGameApi.getInstance().isSdkReady()) {
            // A display price is read only when a slot was found in the SDK branch and carries
            // non-empty extra JSON.
            if(slot != null && slot.getExtra() != null && slot.getExtra().length() > 0 && this.dealData != null && this.dealData.getChipsType() != 10) {
               String extra = slot.getExtra();
               if(extra != null && extra.length() > 0) {
                  JsonObject extraJson = new JsonObject(extra);
                  if(extraJson.get("displayPrice") != null) {
                     String displayValue = extraJson.get("displayPrice").toString();
                     // Long.parseLong throws NumberFormatException if displayPrice is not a whole
                     // number.
                     displayPrice = Long.parseLong(displayValue);
                     String currency = GlobalData.getInstance().getDisplayCurrency();
                     if(displayPrice > 0L) {
                        // A positive display price replaces the store price with the display
                        // currency followed by the raw value text.
                        price = currency + displayValue;
                     }
                  }
               }
            } else {
               // With no usable extra data, displayPrice stays 0, so the fallback formatting below
               // applies.
               displayPrice = 0L;
            }
         }

         priceText.setTag("Roboto-Medium_0.ttf");
         priceText.setFontSize(40);
         priceText.setTextColor("#FFFF00");
         priceText.setText(price);
         if(GlobalData.getInstance().isEnabled() && displayPrice <= 0L) {
            priceText.setText(price);
            if(GlobalData.getInstance().getCurrency().equals("INR")) {
               // For INR the last three characters are dropped, so "499.00" would show as "499";
               // the price must be at least three characters long.
               priceText.setText(price.substring(0, price.length() - 3));
            }
         }

         priceText.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2.0F - priceText.getWidth() / 2.0F, (float)(this.height - 215));
         priceText.pack();
         this.content.addActor(priceText);
      } else {
         this.content.addActor(priceLabel);
      }

      // Positioned from priceLabel even in test mode, where priceLabel itself is never added.
      Image leftEffect = new Image(this.skin.getDrawable("contextual_effect"));
      leftEffect.setSize(25.740002F, 25.740002F);
      leftEffect.setPosition(priceLabel.getX() - 10.0F, priceLabel.getY() + 10.0F);
      this.content.addActor(leftEffect);
      Image rightEffect = new Image(this.skin.getDrawable("contextual_effect"));
      if(this.isBig) {
         rightEffect.setSize(25.740002F, 25.740002F);
      } else {
         rightEffect.setSize(20.592001F, 20.592001F);
      }

      rightEffect.setPosition(priceLabel.getX() + priceLabel.getWidth() - 10.0F, priceLabel.getY() - 5.0F);
      this.content.addActor(rightEffect);
   }

   /**
    * The chip count comes from the deal, or in the SDK path from the slot's "CHIPS" redemption
    * value turned into text and parsed. Hammer deals get a chips and hammer row and a
    * HammerDealShown event; other deals get one centered amount.
    */
   private void addChips() {
      Label.LabelStyle chipStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.WHITE);
      Long chips = this.dealData.getChips();
      if(DormeVoGameApi.getInstance().isSdkReady() && this.dealData != null && this.dealData.getChipsType() != 10) {
         chips = Long.parseLong("" + this.findSlot().getRedemptionValue().get("CHIPS"));
      }

      if(this.dealData.getChipsType() == this.hammerType) {
         long premiumChips = this.dealData.getPremiumChips();
         Group chipGroup = new Group();
         Label chipLabel = new Label(NumberFormatter.formatCompact(chips.longValue(), 2, 4), chipStyle);
         chipLabel.setName("CDeals_chipVal");
         if(this.isBig) {
            chipLabel.setPosition((float)this.width / 2.0F - this.chipImage.getWidth() / 2.0F - 5.0F, (float)this.height - 160.0F);
            chipLabel.setAlignment(Align.center);
            this.content.addActor(chipLabel);
         } else {
            // Small hammer row, left to right: chip icon, chip count, "&", hammer icon and premium
            // count, each placed 5 px after the previous one's right edge.
            Actor chipIcon = new Image(this.skin.getDrawable("chip_red"));
            chipIcon.setSize(21.5F, 22.5F);
            chipIcon.setY(3.0F);
            chipGroup.addActor(chipIcon);
            Label.LabelStyle smallStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);
            chipLabel.setStyle(smallStyle);
            chipLabel.setX(chipIcon.getX() + chipIcon.getWidth() + 5.0F);
            chipGroup.addActor(chipLabel);
            Label.LabelStyle ampersandStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.YELLOW);
            Label ampersand = new Label("&", ampersandStyle);
            chipGroup.addActor(ampersand);
            ampersand.setX(chipLabel.getX() + chipLabel.getWidth() + 5.0F);
            Image hammerIcon = new Image(this.skin.getDrawable("fs_hammer_small"));
            hammerIcon.setSize(25.800001F, 27.000002F);
            hammerIcon.setX(ampersand.getX() + ampersand.getWidth() + 5.0F);
            chipGroup.addActor(hammerIcon);
            Label premiumLabel = new Label(NumberFormatter.formatInr(premiumChips), chipStyle);
            premiumLabel.setStyle(smallStyle);
            premiumLabel.setX(hammerIcon.getX() + hammerIcon.getWidth() + 5.0F);
            chipGroup.addActor(premiumLabel);
            // The group width adds the five item widths without the four 5 px gaps, so centering
            // uses a width 20 px smaller than the laid-out row.
            chipGroup.setSize(chipIcon.getWidth() + chipLabel.getWidth() + ampersand.getWidth() + hammerIcon.getWidth() + premiumLabel.getWidth(), hammerIcon.getHeight() + 20.0F);
            chipGroup.setY(160.0F);
            chipGroup.setX(this.popupBackground.getX() + this.popupBackground.getWidth() / 2.0F - chipGroup.getWidth() / 2.0F);
            this.content.addActor(chipGroup);
         }

         Map hammerParams = new HashMap();
         // A missing current game is reported as game id 0.
         hammerParams.put("st2", "" + (GlobalData.getInstance().getCurrentGame() != null ? GlobalData.getInstance().getCurrentGame().getGameId() : 0));
         hammerParams.put("n", "HammerDealShown");
         hammerParams.put("v", "" + this.dealData.getDealId());
         TrackingUtility.sendMap(hammerParams);
      } else {
         // Non-hammer deals show the full amount in Indian formatting rather than the compact
         // form.
         Label chipLabel = new Label(NumberFormatter.formatAmount(chips.longValue(), GameState.getIndiaLocale()), chipStyle);
         if(this.isBig) {
            chipLabel.setPosition((float)this.width / 2.0F - this.chipImage.getWidth() / 2.0F - 5.0F, (float)this.height - 160.0F);
         } else {
            Label.LabelStyle smallStyle = new Label.LabelStyle(GamePlayScreen.fontRegular.getFont(), Color.WHITE);
            chipLabel.setStyle(smallStyle);
            chipLabel.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2.0F - chipLabel.getWidth() / 2.0F, (float)this.offsetY + this.popupBackground.getY() + this.popupBackground.getHeight() / 2.0F - 70.0F);
         }

         chipLabel.setAlignment(Align.center);
         this.content.addActor(chipLabel);
      }

   }

   /**
    * Most later steps read popupBackground, so it must be set before them. The big background
    * starts at y = -50, 50 px below content's origin; the small one fills width by height at 0,0.
    */
   private void addBackground(String name) {
      if(this.isBig) {
         this.popupBackground = new Image(this.skin.getDrawable("big_popup_bg"));
         this.popupBackground.setSize(bigWidth, bigHeight);
         this.popupBackground.setPosition(this.popupBackground.getX(), this.popupBackground.getY() - 50.0F);
      } else {
         this.popupBackground = new Image(this.skin.getDrawable("SelectVariationPopupBg"));
         this.popupBackground.setSize((float)this.width, (float)this.height);
      }

      this.content.addActor(this.popupBackground);
   }

   /**
    * Example positions: big x = 678 - 46.8 = 631.2 and y = 415 - 117 = 298; small x = 284 - 37.44
    * = 246.56 and y = 347 - 93.6 + 50 = 303.4.
    */
   private void addCloseButton(String name) {
      Actor closeButton = GameHelper.createButton("close_btn_green_normal", "close_btn_green_click", this.skin);
      if(this.isBig) {
         closeButton.setSize(78.0F, 78.0F);
      } else {
         closeButton.setSize(62.4F, 62.4F);
      }

      short popupWidth;
      if(name == "contextualDealPopupBig") {
         popupWidth = bigWidth;
      } else {
         popupWidth = smallWidth;
      }

      short popupHeight;
      if(name == "contextualDealPopupBig") {
         popupHeight = bigHeight;
      } else {
         popupHeight = smallHeight;
      }

      if(this.isBig) {
         closeButton.setPosition((float)popupWidth - closeButton.getWidth() * 0.6F, (float)popupHeight - closeButton.getHeight() * 1.5F);
      } else {
         closeButton.setPosition((float)popupWidth - closeButton.getWidth() * 0.6F, (float)popupHeight - closeButton.getHeight() * 1.5F + (float)this.offsetY);
      }

      closeButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            // The shrink starts before the click sound and DealMinimized tracking, which still run
            // at once because the tween only completes later.
            ContextualDealPopup.this.animateOut2();
            GameHelper.playSound("button_click");
            ContextualDealPopup.this.trackingParams.put("n", "DealMinimized");
            TrackingUtility.sendMap(ContextualDealPopup.this.trackingParams);
         }
      });
      this.content.addActor(closeButton);
   }

   /**
    * Big layout example: y = 415 - 175.56 - 90 = 149.44; both sizes are centered on width.
    */
   private void addLayout() {
      Image layout = new Image(this.skin.getDrawable("contextual_layout"));
      if(this.isBig) {
         layout.setSize(329.34003F, 175.56001F);
         layout.setPosition((float)this.width / 2.0F - layout.getWidth() / 2.0F, (float)this.height - layout.getHeight() - 90.0F);
      } else {
         layout.setSize(263.2F, 165.0F);
         layout.setPosition((float)this.width / 2.0F - layout.getWidth() / 2.0F, (float)this.offsetY + (float)this.height - layout.getHeight() - 180.0F);
      }

      this.content.addActor(layout);
   }

   /**
    * Only the exact name passed by the constructor for the big layout selects it; any other name
    * builds the small one.
    */
   private void build(String name) {
      boolean big;
      if(name == "contextualDealPopupBig") {
         big = true;
      } else {
         big = false;
      }

      this.isBig = big;
      short popupWidth;
      if(name == "contextualDealPopupBig") {
         popupWidth = bigWidth;
      } else {
         popupWidth = smallWidth;
      }

      this.width = popupWidth;
      short popupHeight;
      if(name == "contextualDealPopupBig") {
         popupHeight = bigHeight;
      } else {
         popupHeight = smallHeight;
      }

      this.height = popupHeight;
      // Order matters: width, height and popupBackground are read by almost every later step. Actors
      // added later draw above earlier ones.
      this.sizeContent(popupWidth, popupHeight);
      this.addBackground(name);
      this.addCloseButton(name);
      this.loadHeading();
      this.loadBanner();
      this.addLayout();
      this.addHurryMessage();
      this.addChip();
      this.addBadge();
      this.addBuyButton();
      this.addChips();
      this.addPrice();
      if(this.isBig) {
         this.addMoreDealsLink();
         this.addBackgrounds();
      } else {
         // The small layout hides the shade and moves the content 5 px right.
         this.setShadeVisible(false);
         this.content.setX(5.0F);
      }

      // Sets the scale origin to the parent group's center in content coordinates, so the grow and
      // shrink tweens expand from and collapse toward that point.
      this.content.setOrigin(this.parentGroup.getX() + this.parentGroup.getWidth() / 2.0F - this.content.getX(), this.parentGroup.getY() + this.parentGroup.getHeight() / 2.0F - this.content.getY());
      // The default InputListener touchDown returns false, so this listener does not claim touches
      // on the content.
      this.content.addListener(new InputListener() {
         @Override
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return super.touchDown(event, x, y, pointer, button);
         }
      });
      this.animateIn();
      this.trackingParams.put("n", "ContextShown");
      TrackingUtility.sendMap(this.trackingParams);
      // Uses the wall's first slot, not findSlot(), so the wall must have at least one slot, and
      // the slot's sku must be in the sku data map.
      if(DormeVoGameApi.getInstance().isSdkReady() && this.dealData != null && this.dealData.getChipsType() != 10) {
         PaymentWallSlot slot = (PaymentWallSlot)DormeVoGameApi.getInstance().getSlots(this.paymentWall).get(0);
         String chips = "" + slot.getRedemptionValue().get("CHIPS");
         String adjustment = slot.getAdjustment();
         String sku = slot.getSku();
         String price = (String)((Map)GlobalData.getInstance().getSkuDataMap().get(sku)).get("price");
         Map receivedParams = new HashMap();
         receivedParams.put("st1", "" + this.dealData.getPrice());
         receivedParams.put("st2", chips + "_" + adjustment);
         receivedParams.put("st3", "PostLobby");
         receivedParams.put("n", "ReceivedContextualDealsSR");
         receivedParams.put("v", "" + price);
         TrackingUtility.sendMap(receivedParams);
      }

   }

   /**
    * The empty image is added at once so the banner keeps its draw order between the heading and
    * the layout, even though its texture arrives later. The path joins the deal message and
    * localeSuffix().
    */
   private void loadBanner() {
      this.banner = new Image();
      this.content.addActor(this.banner);
      RemoteTextureLoader.loadTexture("https://assets.cardgame.example/images/contextualdeal/" + this.dealData.getMessage() + this.localeSuffix(), new RemoteTextureLoader.TextureCallback() {
         @Override
         public void onLoaded(TextureRegion region) {
            // Scales the loaded region to 66% of its pixel size before centering it on the
            // background.
            ContextualDealPopup.this.banner.setSize((float)region.getRegionWidth() * 0.66F, (float)region.getRegionHeight() * 0.66F);
            ContextualDealPopup.this.banner.setDrawable((new Image(region)).getDrawable());
            ContextualDealPopup popup = ContextualDealPopup.this;
            byte topOffset;
            if(ContextualDealPopup.this.isBig) {
               topOffset = 75;
            } else {
               topOffset = 125;
            }

            // Top offset example: y = 415 - 75 = 340 for big and 347 - 125 = 222 for small.
            ContextualDealPopup.this.banner.setPosition(ContextualDealPopup.this.popupBackground.getX() + ContextualDealPopup.this.popupBackground.getWidth() / 2.0F - ContextualDealPopup.this.banner.getWidth() / 2.0F, (float)popup.height - (float)topOffset);
         }
      }, false, new ByteChunk());
   }

   private void addHurryMessage() {
      // When the SDK is usable and a wall exists, the wall's short title replaces the localized
      // hurry message.
      if(DormeVoGameApi.getInstance().isReadyForUse() && this.paymentWall != null) {
         Actor titleText = this.createLabel(this.paymentWall.getShortTitle(), "#ffde00", 24, false, false, "");
         titleText.setPosition(this.popupBackground.getX() + (this.popupBackground.getWidth() - titleText.getWidth()) / 2.0F, this.popupBackground.getHeight() - 330.0F);
         this.content.addActor(titleText);
      } else {
         TextLabel hurryText = new TextLabel();
         String messageKey = "cd_hurry_msg_big";
         short bottomOffset;
         if(this.isBig) {
            bottomOffset = 242;
         } else {
            bottomOffset = 330;
            messageKey = "cd_hurry_msg_small";
         }

         hurryText.setText("@###" + messageKey);
         float bgX = this.popupBackground.getX();
         float bgWidth = this.popupBackground.getWidth();
         // Example: y = 415 - 242 = 173 for big and 347 - 330 = 17 for small.
         hurryText.setPosition(bgX + (bgWidth - hurryText.getWidth()) / 2.0F, this.popupBackground.getHeight() - (float)bottomOffset);
         this.content.addActor(hurryText);
      }
   }

   /**
    * Only the big layout calls this, placing the store text and button below the content origin.
    */
   private void addMoreDealsLink() {
      TextLabel storeText = new TextLabel();
      storeText.setText("@###cd_more_deals_visit_store");
      storeText.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2.0F - storeText.getWidth() / 2.0F - 30.0F, -20.0F);
      this.content.addActor(storeText);
      Actor storeButton = GameHelper.createImageButton("contextual_store", this.skin);
      storeButton.setSize(52.800003F, 52.140003F);
      // The two half-height terms cancel, so the button sits 20 px below the text: y = -20 - 20 =
      // -40.
      storeButton.setPosition(storeText.getX() + storeText.getWidth() + 120.0F, storeText.getY() + storeText.getHeight() / 2.0F - storeText.getHeight() / 2.0F - 20.0F);
      storeButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            GameHelper.playSound("button_click");
            // Re-puts st1 and overwrites n in the shared map before sending, then opens the store
            // without closing the popup.
            ContextualDealPopup.this.trackingParams.put("st1", "ContextDeal");
            ContextualDealPopup.this.trackingParams.put("n", "ClickedStore");
            TrackingUtility.sendMap(ContextualDealPopup.this.trackingParams);
            GlobalData.getInstance().getCurrentController().dispatchAction("openStore", null);
         }
      });
      this.content.addActor(storeButton);
   }

   private void loadHeading() {
      // With the SDK ready and a wall present, the heading is the wall's heading text at 66% size;
      // otherwise a remote header image is loaded as in loadBanner.
      if(DormeVoGameApi.getInstance().isReadyForUse() && this.paymentWall != null) {
         Actor headingText = this.createLabel(this.paymentWall.getPaymentWallHeading(), "#630408", 50, true, true, "#deca10");
         headingText.setSize(headingText.getWidth() * 0.66F, headingText.getHeight() * 0.66F);
         this.content.addActor(headingText);
         // Placed after it is added, against the background's top edge, which is y = -50 in the
         // big layout.
         headingText.setPosition(this.popupBackground.getX() + this.popupBackground.getWidth() / 2.0F - headingText.getWidth() / 2.0F - 0.0F, this.popupBackground.getY() + this.popupBackground.getHeight() - headingText.getHeight() - 25.0F + 7.0F);
      } else {
         this.heading = new Image();
         this.content.addActor(this.heading);
         RemoteTextureLoader.loadTexture("https://assets.cardgame.example/images/contextualdeal/" + this.dealData.getHeader() + this.localeSuffix(), new RemoteTextureLoader.TextureCallback() {
            @Override
            public void onLoaded(TextureRegion region) {
               ContextualDealPopup.this.heading.setSize((float)region.getRegionWidth() * 0.66F, (float)region.getRegionHeight() * 0.66F);
               ContextualDealPopup.this.heading.setDrawable((new Image(region)).getDrawable());
               Image headingImage = ContextualDealPopup.this.heading;
               float bgX = ContextualDealPopup.this.popupBackground.getX();
               float halfBgWidth = ContextualDealPopup.this.popupBackground.getWidth() / 2.0F;
               float halfWidth = ContextualDealPopup.this.heading.getWidth() / 2.0F;
               byte xOffset;
               if(!ContextualDealPopup.this.isBig) {
                  xOffset = 10;
               } else {
                  xOffset = 0;
               }

               float bgY = ContextualDealPopup.this.popupBackground.getY();
               float bgHeight = ContextualDealPopup.this.popupBackground.getHeight();
               byte yOffset;
               if(!ContextualDealPopup.this.isBig) {
                  yOffset = -7;
               } else {
                  yOffset = 15;
               }

               // Small layout example: x = 0 + 142 - halfWidth - 10 and y = 0 + 347 - height + 7 +
               // 7.
               headingImage.setPosition(bgX + halfBgWidth - halfWidth - (float)xOffset, bgY + bgHeight - ContextualDealPopup.this.heading.getHeight() - (float)yOffset + 7.0F);
            }
         }, false, new ByteChunk());
      }

   }

   // image name suffix for the current language
   private String localeSuffix() {
      String suffix;
      // States 0 to 3 select a suffix; any other state yields just ".png".
      switch(GameConfig.getState()) {
      case 0:
         suffix = "_en";
         break;
      case 1:
         suffix = "_hi";
         break;
      case 2:
         suffix = "_mr";
         break;
      case 3:
         suffix = "_gu";
         break;
      default:
         suffix = "";
      }

      return suffix + ".png";
   }

   /**
    * Asks the SDK for the wall slot matching the deal's chip count; each call queries the SDK
    * again rather than reusing an earlier slot.
    */
   private PaymentWallSlot findSlot() {
      return DormeVoGameApi.getInstance().getMinimumSlot(this.paymentWall, this.dealData.getChips());
   }

   /**
    * Every label uses the same font tag; the shadow, offset 3,3, is added only when shadowed is
    * true, and locked is passed through unchanged.
    */
   private TextLabel createLabel(String text, String color, int fontSize, boolean locked, boolean shadowed, String shadowColor) {
      new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.valueOf("ffffff"));
      TextLabel label = new TextLabel();
      label.setTag("Roboto-Medium_0.ttf");
      if(shadowed) {
         label.setShadow(shadowColor, 3.0F, 3.0F, 1.0F);
      }

      label.setFontSize(fontSize);
      label.setTextColor(color);
      label.setLocked(locked);
      label.setText(text);
      return label;
   }

   // scales the popup in and hides the parent group once it is shown
   private void animateIn() {
      // The zero-duration tween sets the start value of 0.2 at once; the next tween takes it to 1
      // over 0.3 s on the same manager.
      Tween.to(this.content, 3, 0.0F).target(0.2F, 0.2F).setCallbackTriggers(TweenCallback.ANY).start(GamePlayScreen.tableTweenManager);
      Tween.to(this.content, 3, 0.3F).target(1.0F, 1.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
         @Override
         public void onEvent(int type, BaseTween<?> source) {
            // The parent stays hidden until animateOut2 or the instant auto-close shows it again.
            ContextualDealPopup.this.parentGroup.setVisible(false);
         }
      }).start(GamePlayScreen.tableTweenManager);
   }

   public boolean isClosing() {
      return this.closing;
   }

   /**
    * Shrinks the content to 0 over 0.3 s, then closes, shows the parent again and, for hammer
    * deals, sends the minimized event once. Reached from the close button, after the buy delay, or
    * from act when closing is set.
    */
   public void animateOut2() {
      Tween.to(this.content, 3, 0.3F).target(0.0F, 0.0F).setCallbackTriggers(TweenCallback.END).setCallback(new TweenCallback() {
         @Override
         public void onEvent(int type, BaseTween<?> source) {
            ContextualDealPopup.this.close();
            ContextualDealPopup.this.parentGroup.setVisible(true);
            if(ContextualDealPopup.this.dealData.getChipsType() == ContextualDealPopup.this.hammerType && !ContextualDealPopup.this.hammerMinimizedSent) {
               ContextualDealPopup.this.hammerMinimizedSent = true;
               Map minimizedParams = new HashMap();
               minimizedParams.put("st2", "" + (GlobalData.getInstance().getCurrentGame() != null ? GlobalData.getInstance().getCurrentGame().getGameId() : 0));
               minimizedParams.put("n", "HammerDealMinimized");
               minimizedParams.put("v", "" + ContextualDealPopup.this.dealData.getDealId());
               TrackingUtility.sendMap(minimizedParams);
            }

         }
      }).start(GamePlayScreen.tableTweenManager);
   }

   /**
    * Setting true makes the auto-close in act animate instead of closing at once.
    */
   public void setClosing(boolean closing) {
      this.closing = closing;
   }

   // closes the popup once it has been shown for autoCloseSeconds
   @Override
   public void act(float delta) {
      super.act(delta);
      // The timer keeps counting after it fires, but active stops any further close.
      this.elapsedTime += delta;
      // Integer seconds from the constructor; checked every frame until the time has passed.
      if(this.active && this.elapsedTime > (float)autoCloseSeconds) {
         // Cleared before closing, so later frames cannot trigger a second close.
         this.active = false;
         if(this.isClosing()) {
            this.animateOut2();
         } else {
            // The instant path skips the shrink animation and the hammer minimized event, but
            // still shows the parent group.
            this.close();
            this.parentGroup.setVisible(true);
         }
      }

   }

   @Override
   public void close() {
      // Resets the closing flag and tells the SDK the payment wall closed before the base close
      // runs; this happens on every call, including the one at the end of animateOut2.
      this.setClosing(false);
      DormeVoGameApi.getInstance().sendPaymentWallClosed();
      super.close();
   }
}
