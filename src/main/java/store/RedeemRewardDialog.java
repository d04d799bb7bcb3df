/*
 * Builds a fixed 690 by 380 popup that shows one reward product and works out which action the
 * player is offered for it. The constructor lays out the actors once through buildLayout.
 * setReward then fills in the texts and shows or hides the badges. It also chooses between the
 * redeem row, the premium-table button and the sign-in invite button, based on the product's
 * stock, the player's points and signedIn. A redeem click opens a RewardClaimPopup as a child of
 * this dialog, animated by the tween manager that matches the sourceScreen given at construction.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ProductDetails;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.config.GameConfig;
import app.core.GlobalData;
import analytics2.GameState;
import analytics2.NumberFormatter;
import analytics2.TrackingUtility;
import app.ui.BasePopup;
import app.ui.LocalizedButton;
import app.ui.TextLabel;

public class RedeemRewardDialog extends BasePopup
{

    private Label descriptionLabel, infoLabel;
    private TextLabel pointsBadge  = null;
    private Group           pointsBadgeGroup = null;
    private Label  pointsCostLabel          = null;

    private LocalizedButton playPremiumButton;
    /**
     * Set at construction and read only by setReward, which shows the redeem row when this is true
     * and the invite button when it is false.
     */
    private boolean signedIn;
    Image                  popupBackground;
    Image productImage;
    
    /**
     * Size of the content and the background; the close-button position and the horizontal centre
     * of 345 used by the bottom buttons and the redeem row come from these values.
     */
    protected final int width = 690;
    protected final int height = 380;

    private ProductDetails product;
    
    private Label redeemForLabel, subtitleLabel;
    private Label priceLabel;
    private Button redeemButton;


    private TextLabel        popularBadge;
    private LocalizedButton        inviteFbButton;

    private Group                  productImageGroup;
    /**
     * Points passed to the latest setReward call, compared there against the product's reward
     * cost.
     */
    private long 				   userPoints;
    /**
     * openClaimDialog compares this with "LobbyScreen", so it must be non-null before the redeem
     * button is clicked.
     */
    private String 				   sourceScreen;
    
    public RedeemRewardDialog(Skin skin, boolean signedIn, String sourceScreen)
    {
        super(skin);
        
        this.signedIn = signedIn;
        this.sourceScreen = sourceScreen;
        buildLayout();
    }
    
    private void buildCloseButton()
    {

        Button button = GameHelper.createButton("close_btn", "close_btn_sel", skin);
        button.setSize(78, 78);
        // Places the 78 px button so it overhangs the top-right corner: x = 690 - 46.8 = 643.2 and
        // y = 380 - 62.4 = 317.6.
        button.setPosition(width - button.getWidth() * 0.6f, height - button.getHeight() * 0.8f);
        button.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                close();
            }
        });
        content.addActor(button);
    }
    
    private void buildInfoLabel()
    {
        LabelStyle style = new LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        // Starts as a single space with no position; setReward fills the text and moves the label
        // below the description.
        infoLabel = new Label(" ", style);
        infoLabel.setAlignment(Align.left);
        infoLabel.setWidth(430);
        infoLabel.setWrap(true);
        content.addActor(infoLabel);
    }

    private void buildDescriptionLabel()
    {
        LabelStyle style = new LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
        descriptionLabel = new Label("Product Description", style);
        descriptionLabel.setAlignment(Align.left);
        descriptionLabel.setWidth(430);
        descriptionLabel.setWrap(true);
        
        // The first position is 30 px right of the product image and 30 px below its top;
        // setReward moves the label again after setting the text, without the 30 px top offset.
        float x = productImage.getX() + productImage.getWidth() + 30;
        float y = productImage.getY() + productImage.getHeight() - descriptionLabel.getHeight() - 30;
        descriptionLabel.setPosition(x,y);
        
        content.addActor(descriptionLabel);
    }
    
    private void buildFbInviteButton()
    {
        inviteFbButton = GameHelper.createCustomButton("invt_fb_btn_normal", "invt_fb_btn_hilight", skin);// LocalizedButton
        inviteFbButton.setSize(231, 95);
        // Centred horizontally on the background and 15 px above its bottom, the same slot the
        // play-premium button uses: for this 231 px button x = 345 - 115.5 = 229.5.
        float x = popupBackground.getX() + popupBackground.getWidth() / 2 - inviteFbButton.getWidth() / 2;
        float y = popupBackground.getY() + 15;
 
        inviteFbButton.setPosition(x, y);
        inviteFbButton.setFontSize(32);
        inviteFbButton.setTooltip("Roboto-Medium_0.ttf");
        inviteFbButton.setTextLimit(GameConfig.STATE_5);
        inviteFbButton.setText("@###fbbuttonforinvite");
        inviteFbButton.setOffset(28, 00);
        // Stays hidden until setReward finds a product that can be redeemed while signedIn is
        // false.
        inviteFbButton.setVisible(false);
        inviteFbButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                // Dispatches the login-invite action to the current controller first, then sends a
                // tracking map that describes the click.
                GlobalData.getInstance().getCurrentController().dispatchAction("inviteFrndsFbLogin", null);
                Map<String, String> info = new HashMap<String, String>();
                info.put("st1", "Fconnect");
                info.put("n", "ClickedFconnect");
                info.put("st3", "5");
                TrackingUtility.sendMap(info);
            }

        });
        content.addActor(inviteFbButton);
    }
    
    private void buildTitleLabel()
    {
        LabelStyle style = new LabelStyle(GamePlayScreen.fontCaption.getFont(), Color.valueOf("ffbf00"));
        // Its text, scale and position are set by setReward from the product header.
        subtitleLabel = new Label(" ", style);
        subtitleLabel.setAlignment(Align.center);
        content.addActor(subtitleLabel);
    }
    
    private void buildProductImage()
    {
        productImage = new Image(skin.getDrawable("reward_product_info_image_bg"));
        productImage.setSize(157, 157);
        float x = 50;
        // Centred vertically on the background, which stays at its default origin: y = 190 - 78.5
        // = 111.5.
        float y = (popupBackground.getY() + (popupBackground.getHeight()/2)) - (productImage.getHeight()/2);
        productImage.setPosition(x, y);
        content.addActor(productImage);
    }
    
    private void buildImageGroup()
    {
        productImageGroup = new Group();
        // Inset 3 px into the 157 px frame, so a loaded 150 px image sits at (53, 114.5) and
        // leaves a 4 px margin on its right and top.
        float x = productImage.getX() + 3;
        float y = productImage.getY() + 3;
        productImageGroup.setPosition(x,y);
        content.addActor(productImageGroup);
    }
    
    private void buildPopularBadge()
    {
        popularBadge = new TextLabel(skin.getDrawable("most_popular_graphic" + GameHelper.languageSuffix));
        popularBadge.setSize(73, 75);
        // Pinned to the top-left corner of the product image frame; setReward shows it when the
        // product tag is non-zero.
        popularBadge.setPosition(productImage.getX(), productImage.getY() + productImage.getHeight() - popularBadge.getHeight());        
        popularBadge.setTouchable(Touchable.disabled);
        popularBadge.setVisible(false);
        content.addActor(popularBadge);
        
        popularBadge.setTextColor("#fff000");
        popularBadge.setTag("Roboto-Medium_0.ttf");
        popularBadge.setFontSize(21);
        popularBadge.setAngle(45);
         
        popularBadge.setText("@###store_bannerspop");
    }

    private void buildPlayPremiumButton()
    {
        playPremiumButton = GameHelper.createCustomButton("reward_product_info_playpremiumbut", "reward_product_info_playpremiumbut_sel",
            skin);
        
        playPremiumButton.setSize(265, 84);
        
        float x = popupBackground.getX() + popupBackground.getWidth() / 2 - playPremiumButton.getWidth() / 2;
        float y = popupBackground.getY() + 15;
        
        playPremiumButton.setPosition(x, y);
        
        playPremiumButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                // The table limit and seat index are both set to 5 before the premium-table action
                // is dispatched.
                GameState.setTableLimit(5);
                GameState.setSeatIndex(5);
                GlobalData.getInstance().getCurrentController().dispatchAction("Button_Premium_Table", null);
            }
        });

        content.addActor(playPremiumButton);
        // Hidden as soon as it is added; setReward shows it when the reward cannot be claimed.
        setPlayPremiumVisible(false);
        
        playPremiumButton.setTextLimit(GameConfig.STATE_17);
        playPremiumButton.setText("@###play_ppremium");
    }
    
    private void buildPointsBadge()
    {
        pointsBadgeGroup = new  Group();
        
        pointsBadge = new TextLabel(skin.getDrawable("points_left_bg" + GameHelper.languageSuffix));
        pointsBadge.setSize(51, 51);
        pointsBadge.setPosition(0, 0);
        pointsBadge.setTouchable(Touchable.disabled);
        pointsBadgeGroup.addActor(pointsBadge);

        LabelStyle textStyle = new LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);

        // The placeholder "00" gives the label a two-digit width for the centring below; setReward
        // later replaces the text with the stock count without centring it again.
        pointsCostLabel = new Label("00", textStyle);
        pointsCostLabel.setAlignment(Align.center);
        
        // Centres the label across the 51 px badge, 1 px left of the exact centre, with its top 5
        // px below the badge top.
        float x = pointsBadge.getX() + pointsBadge.getWidth() / 2 - (pointsCostLabel.getWidth() / 2) - 1;
        float y = pointsBadge.getY() + pointsBadge.getHeight() - pointsCostLabel.getHeight() - 5;
        
        pointsCostLabel.setPosition(x, y);
        pointsBadgeGroup.addActor(pointsCostLabel);
        
        // The group's position is set only in setPointsBadgeVisible, so it stays at the content
        // origin until setReward runs.
        pointsBadgeGroup.setVisible(false);
        pointsBadgeGroup.setTouchable(Touchable.disabled);
        content.addActor(pointsBadgeGroup);
        
        
        pointsBadge.setText("@###lefttext");
        pointsBadge.setOffset(000, -8);
    }
    
    private void buildRedeemRow()
    {
        LabelStyle redeemForStyle = new LabelStyle(GamePlayScreen.cardBackTexture.getFont(), Color.valueOf("ffbf00"));
        redeemForLabel = new Label(" ", redeemForStyle);
        redeemForLabel.setAlignment(Align.right);
        redeemForLabel.setText("Redeem For");
     
        // The label's right edge sits on the background's horizontal centre, and its y is 40 above
        // this dialog's own Y.
        redeemForLabel.setPosition(popupBackground.getX() + popupBackground.getWidth()/2 - redeemForLabel.getWidth(),  getY() + 40);
        content.addActor(redeemForLabel);

        redeemButton = GameHelper.createButton("reward_store_product_info_upchipbut", "reward_store_product_info_upchipbut_sel", skin);
        redeemButton.setSize(201, 81);
        // The button starts 15 px right of the label and is centred on it vertically, so the label
        // and button sit on either side of the centre line.
        float x = redeemForLabel.getX() + redeemForLabel.getWidth() + 15;
        float y = redeemForLabel.getY() + redeemForLabel.getHeight()/2 - redeemButton.getHeight()/2;
        redeemButton.setPosition(x, y);
        redeemButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                GameHelper.playSound("button_click");
                
                openClaimDialog();
            }
        });
        content.addActor(redeemButton);

        LabelStyle priceStyle = new LabelStyle(GamePlayScreen.fontTitle.getFont(), Color.valueOf("ffbf00"));
        priceLabel = new Label(" ", priceStyle);
        // Placed 80 px into the button and centred on it vertically, plus 3 px; the left alignment
        // makes longer prices extend to the right.
        priceLabel.setPosition(redeemButton.getX() + 80, redeemButton.getY() + redeemButton.getHeight()/2 - priceLabel.getHeight()/2 + 3);
        priceLabel.setTouchable(Touchable.disabled);
        priceLabel.setAlignment(Align.left);
        
        content.addActor(priceLabel);

        // The whole row starts hidden; only setReward's signed-in, claimable branch shows it.
        setRedeemVisible(false);
    }

    private void buildLayout()
    {
        // Order matters: several builders read popupBackground, and productImage must exist before
        // the image group, the popular badge, the points badge and the description. Actors added
        // later draw on top.
        sizeContent(width, height);

        buildBackground();
        buildTitleLabel();
        buildCloseButton();
        buildRedeemRow();
        buildPlayPremiumButton();
        buildFbInviteButton();       
        buildProductImage();
        buildImageGroup();
        buildPopularBadge();
        buildPointsBadge();
        buildDescriptionLabel();
        buildInfoLabel();
    }

    private void clearState()
    {
        
    }

    private void setFbInviteVisible(boolean visible)
    {
        inviteFbButton.setVisible(visible);
    }
    
    private void loadImage(String imageUrl)
    {
        RemoteTextureLoader.loadTexture(imageUrl, new RemoteTextureLoader.TextureCallback() 
        	{
        			
			        @Override
			        public void onLoaded(TextureRegion texture) 
			        {
			        	
			            Actor image = new Image(texture);
			            image.setSize(150, 150);
			            productImageGroup.addActor(image);
			            
			        }
    		}, false,new ByteChunk());
    }
    
    private void openClaimDialog()
    {
    	// The shared claim state is reset to 0 before the claim popup is created.
    	GameConfig.rewardClaimState = 0;
		
    	RewardClaimPopup rewardClaimDialog = new RewardClaimPopup(skin);
    	addActor(rewardClaimDialog);
    	rewardClaimDialog.show(true, false);
    	// Passes the product from the latest setReward call after the popup is shown; if setReward
    	// was never called, this is null.
    	rewardClaimDialog.setProduct(product);
    	
    	// Any value other than "LobbyScreen" animates the popup with the game-table tween manager.
    	if (sourceScreen.equals("LobbyScreen"))
    		rewardClaimDialog.animateIn(BaseScreen.tweenManager);
    	else
    		rewardClaimDialog.animateIn(GamePlayScreen.tableTweenManager);
		
    }
    
    private void setPopularBadgeVisible(Boolean visible)
    {
        popularBadge.setVisible(visible);
    }

    private void setPlayPremiumVisible(boolean visible)
    {
        playPremiumButton.setVisible(visible);
    }

    private void setPointsBadgeVisible(Boolean visible)
    {
        // Sets the badge group's position on every call, near the image's top-right corner: x = 50
        // + 157 - 25.5 - 3 = 178.5 and y = 111.5 + 157 - 25.5 - 6 = 237.
        pointsBadgeGroup.setPosition(productImage.getX() + productImage.getWidth() - pointsBadge.getWidth()/2 - 3, productImage.getY() + productImage.getHeight() - pointsBadge.getHeight()/2 - 6);
        pointsBadgeGroup.setVisible(visible);
    }

    private void setRedeemVisible(boolean visible)
    {
        // The label, button and price are always toggled together, so the row is never shown in
        // part.
        redeemButton.setVisible(visible);
        redeemForLabel.setVisible(visible);
        priceLabel.setVisible(visible);
    }
    
    private void buildBackground()
    {
        popupBackground = new Image(skin.getDrawable("redeem_history_bg"));
        popupBackground.setSize(width, height);
        content.addActor(popupBackground);
    }
    
    /**
     * Each call replaces the stored product and points and decides visibility again. Inside, the
     * description must be positioned before infoLabel, because infoLabel is placed relative to it
     * at the end.
     */
    public void setReward(ProductDetails product, long userPointsLeft)
    {
    	userPoints = userPointsLeft;
        this.product = product;
        // Any non-zero tag shows the popular badge, for example 3 or -1.
        setPopularBadgeVisible(product.getTag() != 0);
        
        long stock = product.getAvailableCnt();
        // Only a positive stock shows the count badge; 0, negative values and -255 hide it.
        if (stock > 0) 
        {
        	pointsCostLabel.setText(stock+"");
        	setPointsBadgeVisible(true);
        }
        else 
        	setPointsBadgeVisible(false);
        

        descriptionLabel.setText(product.getDescription());
        // Aligns the top of the description with the top of the product image.
        descriptionLabel.setPosition(productImage.getX() + productImage.getWidth() + 30, productImage.getY() + productImage.getHeight() - descriptionLabel.getHeight());

        clearState();

        subtitleLabel.setText(product.getHeader());
        subtitleLabel.setScale(2);
        // Centred with the label's unscaled width and set 18 px below the background top.
        subtitleLabel.setPosition(popupBackground.getX() + popupBackground.getWidth()/2 - subtitleLabel.getWidth()/2, popupBackground.getY() + popupBackground.getHeight() - subtitleLabel.getHeight() - 18);

        // Takes the premium-table branch when stock is at most zero but not -255, or when the
        // player has fewer points than the cost. Example: stock 0, 1000 points, cost 500 gives the
        // premium button; stock -255, 1000 points, cost 500 goes to the else branch.
        if(((product.getAvailableCnt() <= 0)&&(product.getAvailableCnt() != -255)) || (userPoints< product.getRewardPoint()))
        {
        	setRedeemVisible(false);
        	setPlayPremiumVisible(true);
        	infoLabel.setText("You don't have enough Ultimate Points to claim this reward. Earn more by playing on Premium table");

        }
        else
        {
        	// Signed-in players get the formatted price and the redeem row; in the other branch
        	// the only visibility change is showing the invite button.
        	if (signedIn)
        	{
	        	priceLabel.setText(NumberFormatter.formatAmount(product.getRewardPoint(), GameState.getIndiaLocale()));
	        	setRedeemVisible(true);
	        	setPlayPremiumVisible(false);
	        	infoLabel.setText("Click on redeem to get this item");
        	}
        	else
        	{
        		setFbInviteVisible(true);
        		infoLabel.setText("You need to be signed in to Facebook to claim rewards");
        	}
        	
        }
        	
        // Placed 50 px below the bottom of the description, so this must follow the description
        // positioning above.
        infoLabel.setPosition(descriptionLabel.getX(),descriptionLabel.getY()- infoLabel.getHeight() - 50);
        String serverUrl = "https://assets.game.example/images/";
        // The image path joins a fixed server base, "store/" and the product's image name, and is
        // passed to loadImage.
        String imageUrl  = serverUrl+"store/"+product.getImage();
        loadImage(imageUrl);
    }
    
    
}
