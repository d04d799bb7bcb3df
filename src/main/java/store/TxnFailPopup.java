/*
 * Runs a failed-transaction deal popup whose actors all live in panelGroup, which the TweenManager
 * passed as host animates. The constructor builds the static layout; show then fills the value,
 * price and title texts and starts three remote image loads whose callbacks size and place
 * itemImage, secondImage and offerImage. act counts elapsed seconds and, past autoHideSeconds,
 * calls closeWithReason as the close button does, with another reason. closeWithReason sends a
 * tracking map, tweens panelGroup and calls the inherited close when the second tween ends. The
 * buy button sends its own tracking map and dispatches the item id to the current controller.
 */
package store;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.DormeVoGameApi;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

/**
 * Popup displayed when a transaction fails.
 *
 * Shows:
 * - Offer background image
 * - Remotely loaded deal images
 * - Price & value texts
 * - Buy, Close and sticker elements
 * - Auto-hide timer & analytics tracking
 */
public class TxnFailPopup extends BasePopup {

    Label priceLabel, titleLabel;
    Image itemImage, secondImage, offerImage;
    Image tagImage, dividerImage, bannerImage;
    Label valueLabel, subtitleLabel;

    protected final int popupWidth = 428;
    protected final int popupHeight = 381;

    /**
     * The slot in which loadImages places itemImage.
     */
    private final int slotHeight = 108;
    private final int slotY = 273;

    /**
     * Deal position passed to show and sent as the "v" value when the popup closes.
     */
    int dealIndex;
    /**
     * Item id set by show; sent as "st3" and dispatched with the buy action.
     */
    int itemId = 0;

    /**
     * Seconds added up by act, restarting from zero after each auto close; it grows only while act
     * is called.
     */
    float elapsedSeconds;
    /**
     * Tween manager that runs the open and close tweens; they advance only as this manager is
     * updated.
     */
    private TweenManager host;

    /**
     * Compared with elapsedSeconds, so the auto close fires on the first frame past 15 seconds.
     */
    public final int autoHideSeconds = 15;
    /**
     * Deal value from show, sent as "v" in the buy tracking map.
     */
    private long dealValue;

    Group panelGroup;

    public TxnFailPopup(Skin skin, TweenManager host) {
        super(skin);
        this.host = host;
        // panelGroup must exist before buildLayout, because every builder adds to it. It is also the
        // group passed to the open and close animations.
        panelGroup = new Group();
        buildLayout();
    }

    // ---------------------------------------------------------------------
    // Layout
    // ---------------------------------------------------------------------

    private void buildLayout() {
        // The order of adds sets drawing order: background, then the effect image, secondImage and
        // itemImage from buildOfferImage, then the buttons, the price texts, the tag and offer
        // image, and the rotated sticker on top.
        sizeContent(popupWidth, popupHeight);

        content.addActor(panelGroup);
        panelGroup.addActor(buildBackgroundImage());
        panelGroup.addActor(buildOfferImage());
        panelGroup.addActor(buildCloseButton());
        panelGroup.addActor(buildBuyButton());

        buildPriceTexts();
        buildTagImage();

        buildSticker();
    }

    // ---------------------------------------------------------------------
    // Build methods
    // ---------------------------------------------------------------------

    private Image buildBackgroundImage() {
        Image bg = new Image(skin.getDrawable("SelectVariationPopupBg"));
        bg.setSize(popupWidth, popupHeight);
        return bg;
    }

    protected Image buildOfferImage() {

        Image star = new Image(skin.getDrawable("txnFail_star"));
        star.setSize(193.38f, 153.12001f);

        Image sfx = new Image(skin.getDrawable("lobby_sfx"));
        sfx.setSize(496.32f, 446.82f);
        // The effect image is larger than the popup and offset by (-20, -60), so it spills past
        // the panel on every side.
        sfx.setPosition(-20, -60);
        panelGroup.addActor(sfx);

        // Both images start without a drawable; loadImages fills and places them when their
        // textures arrive.
        itemImage = new Image();
        secondImage = new Image();

        panelGroup.addActor(secondImage);
        // Only secondImage is added here; itemImage is returned so buildLayout adds it next and it
        // draws above secondImage.
        return itemImage;
    }

    private Button buildCloseButton() {
        Button close = GameHelper.createButton("close_btn", "close_btn_sel", skin);

        close.setSize(73, 73);
        // For the 73 px button: x = 428 - 43.8 - 20 = 364.2, y = 381 - 51.1 = 329.9.
        close.setPosition(popupWidth - close.getWidth() * 0.6f - 20,
                popupHeight - close.getHeight() * 0.7f);
        panelGroup.addActor(close);

        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The reason "user" becomes the "st3" value of the close tracking map.
                closeWithReason("user");
            }
        });

        return close;
    }

    private Button buildBuyButton() {
        LocalizedButton buy = GameHelper.createCustomButton("greenbutton", "greenbutton_sel", skin);

        buy.setSize(127.380005f, 59.4f);
        // Centred horizontally near the bottom: x = (428 - 127.38) / 2 = 150.31, y = 23.76 - 20 =
        // 3.76.
        buy.setPosition((popupWidth - buy.getWidth()) / 2,
                buy.getHeight() * 0.4f - 20);

        buy.setText("@###custstop_Deal");

        buy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                GameHelper.playSound("button_click");


                Map<String, Object> map = new HashMap<>();
                map = new HashMap<>();
                map.put("st1", "FailedDeal");
                // st2 carries the player's chips stack as text at the moment of the click.
                map.put("st2", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());


                map.put("st3", "" + itemId);
                map.put("v", "" + dealValue);
                map.put("n", "SelectBuy");
                TrackingUtility.sendMap(map);

                DormeVoGameApi.getInstance().setStoreWall(null);
                // The current controller receives itemId only after the tracking map has been sent.
                GlobalData.getInstance().getCurrentController().dispatchAction("shopItemClicked",itemId);
            }
        });

        return buy;
    }

    private void buildPriceTexts() {

        bannerImage = new Image(skin.getDrawable("txnFail_offer"));
        bannerImage.setSize(275.88f, 148.5f);
        // The banner is centred horizontally with its centre 40 px below y 190: x = 76.06, y = 190
        // - 74.25 - 40 = 75.75.
        bannerImage.setPosition((popupWidth - bannerImage.getWidth()) / 2,
                190 - bannerImage.getHeight() / 2 - 40);
        panelGroup.addActor(bannerImage);



        Label.LabelStyle cash = new Label.LabelStyle(
                GamePlayScreen.fontTitle.getFont(), Color.YELLOW);

        valueLabel = new Label("", cash);
        valueLabel.pack();
        // With the banner at y 75.75 the value text sits at y 75.75 + 74.25 + 20 = 170; show moves
        // it to x 214 for compact values.
        valueLabel.setPosition(199,
                bannerImage.getY() + bannerImage.getHeight() / 2 + 20);

        panelGroup.addActor(valueLabel);

        // Price text style
        Label.LabelStyle priceStyle = new Label.LabelStyle(
                GamePlayScreen.tipPanel.getFont(),Color.GREEN);

        // subtitleLabel stays at 0,0 until show sets its text and moves it to x 214.
        subtitleLabel = new Label("", priceStyle);
        subtitleLabel.pack();
        panelGroup.addActor(subtitleLabel);

        // A black bar 3 px high laid across the vertical middle of subtitleLabel; show widens it
        // to the label's width once the text is set.
        dividerImage = new Image(skin.getDrawable("whiteimg"));
        dividerImage.setColor(0, 0, 0, 1.0f);
        dividerImage.setSize(10, 3);
        dividerImage.setPosition(subtitleLabel.getX(),
                subtitleLabel.getY() + (subtitleLabel.getHeight() - dividerImage.getHeight()) / 2);
        panelGroup.addActor(dividerImage);

        // Value note style
        Label.LabelStyle noteStyle = new Label.LabelStyle(
                GamePlayScreen.fontRegular.getFont(), Color.WHITE);

        priceLabel = new Label("", noteStyle);
        priceLabel.pack();

        // In test mode priceLabel is never added. show adds a TextLabel carrying the
        // device-map price in its place.
        if(!GameConfig.isTestMode)
            panelGroup.addActor(priceLabel);
    }

    private void buildTagImage() {
        tagImage = new Image(skin.getDrawable("txnFail_redTag"));
        tagImage.setSize(87.78001f, 37.620003f);
        // The tag sits in the banner's top-left corner: y = 75.75 + 148.5 - 37.62 = 186.63.
        tagImage.setPosition(bannerImage.getX(),
                bannerImage.getY() + bannerImage.getHeight() - tagImage.getHeight());
        panelGroup.addActor(tagImage);

        // Empty until the third texture in loadImages arrives, then centred over the tag.
        offerImage = new Image();
        panelGroup.addActor(offerImage);
    }

    private void buildSticker() {

        Image sticker = new Image(skin.getDrawable("txnFail_sticker"));
        sticker.setSize(106.920006f, 109.560005f);
        // The sticker straddles the banner's right edge, half its width past it plus 7 px: x =
        // 76.06 + 275.88 - 53.46 + 7 = 305.48, y = 150 + 25 = 175.
        sticker.setPosition(
                bannerImage.getX() + bannerImage.getWidth() - sticker.getWidth() / 2 + 7,
                bannerImage.getY() + bannerImage.getHeight() / 2 + 25);
        panelGroup.addActor(sticker);


        Group roo = new Group();
        roo.setSize(sticker.getWidth(), sticker.getHeight());
        // With the origin at the group's centre, the 20 degree rotation below turns the title and
        // chips text about their middle.
        roo.setOrigin(roo.getWidth() / 2, roo.getHeight() / 2);
        roo.setPosition(sticker.getX() + 7,
                sticker.getY() + sticker.getHeight() / 2 + 10);

        // Chips amount label
        Label.LabelStyle titleStyle = new Label.LabelStyle(
                GamePlayScreen.font17Alt.getFont(), Color.valueOf("ffce24"));

        titleLabel = new Label("", titleStyle);
        titleLabel.pack();
        roo.addActor(titleLabel);


        // Chips text
        TextLabel chipsText = new TextLabel();
        chipsText.setText("@###fail_txn_chips");
        // Indented by a quarter of the text's drawn width and placed 15 px below the group's
        // bottom edge; state 1 adds an offset of (0, 6).
        chipsText.setPosition(chipsText.getDrawWidth() / 4, -15);

        if(GameConfig.getState()== 1) {
            chipsText.setOffset(0, 6);
        }

        roo.addActor(chipsText);


        panelGroup.addActor(roo);
        roo.setRotation(20);
    }

    // ---------------------------------------------------------------------
    // Dynamic content loading
    // ---------------------------------------------------------------------

    private void loadImages(final String src, String other,String coins) {
        String baseUrl = "https://assets.cardgame.example/images/txnfail/";

        // Each load builds its path from the base path, an image name and imageSuffix; the first
        // takes src, the second other, the third the fixed "txnFail_offer" name.
        RemoteTextureLoader.loadTexture(baseUrl + src+ imageSuffix(),
                new RemoteTextureLoader.TextureCallback() {
                    @Override
                    public void onLoaded(TextureRegion atlas) {

                        // Textures are shown at 66 percent, so a 200 x 150 region becomes 132 x
                        // 99.
                        itemImage.setSize(atlas.getRegionWidth() * 0.66f,
                                atlas.getRegionHeight() * 0.66f);

                        itemImage.setDrawable(new Image(atlas).getDrawable());

                        // Centred horizontally and within the 108 px slot at y 273, raised 25 px:
                        // the 99 px tall example lands at x 148, y 4.5 + 273 + 25 = 302.5.
                        itemImage.setPosition(
                                (popupWidth - itemImage.getWidth()) / 2,
                                (slotHeight - itemImage.getHeight()) / 2 + slotY + 25);
                    }
                }, false, new ByteChunk());

        RemoteTextureLoader.loadTexture(baseUrl + other + imageSuffix(),
                new RemoteTextureLoader.TextureCallback() {
                    @Override
                    public void onLoaded(final TextureRegion atlas) {

                        secondImage.setSize(atlas.getRegionWidth() * 0.66f,
                                atlas.getRegionHeight() * 0.66f);

                        secondImage.setDrawable(new Image(atlas).getDrawable());
                        // Centred in the popup and raised 85 px; a 99 px tall image lands at y
                        // (381 - 99) / 2 + 85 = 226.
                        secondImage.setPosition(
                                (popupWidth - secondImage.getWidth()) / 2,
                                (popupHeight - secondImage.getHeight()) / 2 + 85);
                    }
                }, false, new ByteChunk());

        RemoteTextureLoader.loadTexture(baseUrl + "txnFail_offer"+ imageSuffix(),
                new RemoteTextureLoader.TextureCallback() {
                    @Override
                    public void onLoaded(final TextureRegion atlas) {

                        offerImage.setSize(atlas.getRegionWidth() * 0.66f,
                                atlas.getRegionHeight() * 0.66f);
                        offerImage.setDrawable(new Image(atlas).getDrawable());
                        // Centred over the tag horizontally, with its bottom 20 px above the tag's
                        // bottom.
                        offerImage.setPosition(
                                tagImage.getX() + tagImage.getWidth() / 2 - offerImage.getWidth() / 2,
                                tagImage.getY() + 20);
                    }
                }, false, new ByteChunk());


    }

    private String imageSuffix() {
        int state = GameConfig.getState();

        // For name "deal" this loads "deal_en.png" at state 0, "deal_hi.png" at state 1 and
        // "deal.png" at any other state.
        switch(state) {
            case 0: return "_en.png";
            case 1: return "_hi.png";
            default: return ".png";
        }
    }

    // ---------------------------------------------------------------------
    // Open animation
    // ---------------------------------------------------------------------

    public void playOpenAnimation() {
        // Both tweens start together on host and last half a second; these are the same tween
        // types that closeWithReason drives to (-107, 190) and (0.3, 0.3).
        Tween.to(panelGroup, 1, 0.5f)
                .target(0f, 0f)
                .setCallbackTriggers(TweenCallback.END)
                .start(host);

        Tween.to(panelGroup, 3, 0.5f)
                .target(1f, 1f)
                .setCallbackTriggers(TweenCallback.END)
                .start(host);
    }

    // ---------------------------------------------------------------------
    // Show popup
    // ---------------------------------------------------------------------

    public void show(int id, long price, long mrpPrice, long value, String title,
                      String bgImage, String first, String second,int index) {

        // The image loads start before the fields below are set; their callbacks touch only the
        // image actors.
        loadImages(bgImage, first,second);

        this.itemId = id;

        this.dealIndex=index;
        this.dealValue=value;
        // Values above 9,999,999 use the compact format and x 214, smaller ones the full locale
        // format and x 199; 12,500,000 takes the compact path, 5,000,000 the full one.
        String text = value > 9999999L
                ? NumberFormatter.formatCompact(value,2,4)
                : NumberFormatter.formatAmount(value,GameState.getIndiaLocale());
        valueLabel.setText(text);

        if(value>9999999L)
        {
            valueLabel.setPosition(214,
                    bannerImage.getY() + bannerImage.getHeight() / 2 + 20);
        }
        else
        {
            valueLabel.setPosition(199,
                    bannerImage.getY() + bannerImage.getHeight() / 2 + 20);
        }

        // The mrpPrice text uses the same threshold.
        String mrpText = mrpPrice > 9999999L
                ? NumberFormatter.formatCompact(mrpPrice,2,4)
                : NumberFormatter.formatAmount(mrpPrice,GameState.getIndiaLocale());

        subtitleLabel.setText(mrpText);
        subtitleLabel.pack();

        subtitleLabel.setPosition(214, bannerImage.getY() + bannerImage.getHeight()/2 -10);

        // The bar's width follows the packed subtitle, so it spans the whole price text.
        dividerImage.setSize(subtitleLabel.getWidth(), 3);
        dividerImage.setPosition(subtitleLabel.getX(),
                subtitleLabel.getY() + (subtitleLabel.getHeight() - dividerImage.getHeight()) / 2);

        if(GameConfig.isTestMode)
        {
            // Test mode reads the "price" of the SKU entry keyed by the id as text; the numeric
            // part is divided by 100 for euros, so "499" becomes 4.99 and then "4,99".
            Map map = (Map) GlobalData.getInstance().getSkuDataMap().get("" + id);
            String testPrice = NumberFormatter.filterNumeric((CharSequence) map.get("price"), true);
            String sym = GlobalData.getInstance().getDisplayCurrency();
            String euro= ""+(Float.parseFloat(testPrice)/100);


            TextLabel txt = new TextLabel();
            txt.setTag("Roboto-Medium_0.ttf");
            txt.setFontSize(30);
            txt.setTextColor("#FFFF00");
            txt.setText(""+sym+" "+NumberFormatter.formatInr(Double.parseDouble(testPrice)));

            if(GlobalData.getInstance().getCurrency().equals("EUR")) {
                txt.setText("" +sym+" "+ euro.replace(".",","));
            }

            txt.setPosition(214, bannerImage.getY() + priceLabel.getHeight());
            txt.pack();
            panelGroup.addActor(txt);

        }
        else {
            // Outside test mode the price is the raw number after "Rs.", e.g. 499 gives "Rs.499".
            priceLabel.setText("Rs." + price);
        }
        priceLabel.setPosition(184, bannerImage.getY() + priceLabel.getHeight()-10);

        titleLabel.setText(title);
    }

    // ---------------------------------------------------------------------
    // Auto hide + close handling
    // ---------------------------------------------------------------------

    private void closeWithReason(String reason) {
        // The map records the reason under st3 and the deal index under v before any animation
        // starts.
        Map<String, Object> deviceMap = new HashMap<>();
        deviceMap = new HashMap<>();
        deviceMap.put("st1", "FailedDeal");
        deviceMap.put("st2", "" + GlobalData.getInstance().getAccountDetails().getChipsStack());

        deviceMap.put("st3", reason);
        deviceMap.put("n", "FailedDealMinimized");
        deviceMap.put("v", "" + dealIndex);

        TrackingUtility.sendMap(deviceMap);


        // Shrink towards (-107, 190), then close
        Tween.to(panelGroup, 1, 0.5f)
                .target(-107, 190)
                .setCallbackTriggers(TweenCallback.END)
                .start(host);

        // The END callback of this second tween calls close, so the popup stays until host has run
        // the half-second tween to its end.
        Tween.to(panelGroup, 3, 0.5f)
                .target(0.3f, 0.3f)
                .setCallbackTriggers(TweenCallback.END)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> event) {
                        close();
                    }
                })
                .start(host);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        elapsedSeconds += delta;

        // Once 15 seconds have passed the popup closes with reason "Auto", and the counter
        // restarts from zero.
        if (elapsedSeconds > autoHideSeconds) {
            closeWithReason("Auto");
            elapsedSeconds = 0;
        }
    }

}
