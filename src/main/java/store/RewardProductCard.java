/*
 * Draws one reward product as a 191 by 332 tile with a background that takes no touches, a
 * shortened title, a formatted reward price, a remotely loaded image and two optional badges. The
 * constructor builds each actor, with the badges hidden and the labels empty. setProduct fills
 * them in from a ProductDetails. updatePoints later refreshes only the available-count text from a
 * RewardStoreComplete message.
 */
package store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ProductDetails;
import app.message.RewardStoreComplete;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.TextLabel;
import analytics2.GameState;
import analytics2.NumberFormatter;

public class RewardProductCard extends Group
{
    private Button background;
    
    private Label titleLabel;
    
    private Label priceLabel;
    
    private TextLabel pointsBadge;
    private Group imageGroup;

    private final int cardWidth = 191;
    private final int cardHeight = 302;
    
    /**
     * Public and set by setProduct; null until setProduct is first called.
     */
    public ProductDetails product;

    Skin skin;
    
    private TextLabel popularBadge = null;
    
    private Group pointsBadgeGroup = null;

    private Label pointsLabel = null;
 
    public RewardProductCard(Skin skin)
    {
        this.skin = skin;
        
        // Made 30 px taller than the 302 px background so that the count badge, placed near the
        // top by setBadgeVisible, has room above the background.
        setSize(cardWidth, cardHeight+30);
        
        buildBackground();
        buildLabels();
        buildImageArea();
        buildPopularBadge();
        buildPointsBadge();
        
    }
    
    private void buildBackground() 
    {
        background = GameHelper.createButton("reward_product_bg","reward_product_bg_sel", skin);
        
        background.setSize(cardWidth, cardHeight);
        
        // The background button is set not to receive touches.
        background.setTouchable(Touchable.disabled);
        addActor(background);
    }

    
    private void buildImageArea() 
    {
        imageGroup = new Group();
        
        float x = background.getX() + 18;
        // The image area's top is 67 px below the background top: y = 302 - 150 - 67 = 85 and x =
        // 18, which leaves 23 px to the right of a 150 px image.
        float y = background.getY() + background.getHeight() - 150 - 67; 
        
        imageGroup.setPosition(x, y);
        addActor(imageGroup);
    }
    
    private void buildPopularBadge()
    {
        
        popularBadge = new TextLabel( skin.getDrawable("most_popular_graphic" + GameHelper.languageSuffix)); 
        popularBadge.setTextColor("#fff000");
        popularBadge.setTag("Roboto-Medium_0.ttf");
        popularBadge.setFontSize(21);
        popularBadge.setAngle(45);
        popularBadge.setText("@###store_bannerspop");
        
        popularBadge.setSize(73, 75);
        // Top-left of the image area: y = 302 - 75 - 63 = 164, so the badge top is at 239, 4 px
        // above the image top at 235.
        popularBadge.setPosition(12, cardHeight-popularBadge.getHeight() - 63);
        popularBadge.setTouchable(Touchable.disabled);
        popularBadge.setVisible(false);
        addActor(popularBadge);
    }
   
    
    private void buildPointsBadge()
    {
        pointsBadgeGroup = new  Group();
    
        pointsBadge = new TextLabel(skin.getDrawable("points_left_bg" + GameHelper.languageSuffix));
        pointsBadge.setSize(51, 51);
        // Drawn 35 px below the group origin; once setBadgeVisible positions the group at y 291.5,
        // the badge bottom lands at 256.5.
        pointsBadge.setPosition(0, -35);
        pointsBadge.setTouchable(Touchable.disabled);
        pointsBadgeGroup.addActor(pointsBadge);

        LabelStyle textStyle = new LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);

        pointsLabel = new Label("", textStyle);
        pointsLabel.setAlignment(Align.center);
        
        // The text is still empty here, so x comes from the empty label's width; later counts are
        // not centred again.
        float x = pointsBadge.getX() + pointsBadge.getWidth() / 2 - (pointsLabel.getWidth() / 2) - 1;
        float y = pointsBadge.getY() + pointsBadge.getHeight() - pointsLabel.getHeight() - 13;
        
        pointsLabel.setPosition(x, y);
        pointsLabel.setTouchable(Touchable.disabled);
        pointsBadgeGroup.addActor(pointsLabel);
        
        pointsBadgeGroup.setVisible(false);
        pointsBadgeGroup.setTouchable(Touchable.disabled);
        addActor(pointsBadgeGroup);
        
        pointsBadge.setText("@###lefttext");
        pointsBadge.setOffset(000, -8);
    }
    
    private void buildLabels()
    {
        LabelStyle textStyle = new LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.BLACK);

        titleLabel = new Label("", textStyle);
        titleLabel.setTouchable(Touchable.disabled);
        titleLabel.setAlignment(Align.left);
        
        LabelStyle style = new LabelStyle(GamePlayScreen.fontTitle.getFont(), Color.valueOf("ffbf00"));
        priceLabel = new Label("", style);
        priceLabel.setTouchable(Touchable.disabled);
        priceLabel.setAlignment(Align.left);
        
        addActor(titleLabel);
        addActor(priceLabel);
    }

    private void reset() 
    {
        
    }
    
    
    private void loadImage(String imageUrl)
    {
        RemoteTextureLoader.loadTexture(imageUrl, new RemoteTextureLoader.TextureCallback 
        	()
        	{
		        @Override
		        public void onLoaded(TextureRegion texture) 
		        {
		        	
		            Actor image = new Image(texture);
		            image.setSize(150, 150);
		            // Each loaded texture becomes a 150 px image appended to imageGroup.
		            imageGroup.addActor(image);
		            
		        }
    		}, false, new ByteChunk());
    }

    private void positionLabels()
    {
        titleLabel.setPosition(30, background.getY() + background.getHeight() - titleLabel.getHeight() - 40);
        // The price sits its own height plus 40 px above the background bottom; this is called
        // after every text change in setProductInfo.
        priceLabel.setPosition(65, background.getY() + priceLabel.getHeight() + 40);
    }
    
    private void setProductInfo(String title, String price)
    {
    	// Titles longer than 9 characters keep their first 9 plus "...", so "Gold Necklace" (13)
    	// becomes "Gold Neck..."; a title of exactly 9 is left as it is.
    	final int titleLimit = 9;
    	String subTitle = title;
    	
    	if (title.length() > titleLimit)
    		subTitle = title.substring(0, titleLimit) + "...";
    	
        titleLabel.setText(subTitle);
        
        // The price arrives as the reward value turned into text, so parseLong turns it back into
        // a number before formatting; a non-numeric string would throw NumberFormatException.
        price = NumberFormatter.formatAmount(Long.parseLong(price), GameState.getIndiaLocale());
        priceLabel.setText(price);
        positionLabels();
    }
    
    @SuppressWarnings("incomplete-switch")
    private void updatePopularBadge(int popularBroadcastType)
    {
    	// Hidden first, then shown only for types 1 to 4; 0 and any other value, for example 5,
    	// leave it hidden.
    	popularBadge.setVisible(false);

    	switch(popularBroadcastType)
    	{
        	case 0 :
        	{
        		break;
        	}

            case 1:
            {
            		popularBadge.setVisible(true);
            	
            		break;
            }
            
            case 2:
            {
            		popularBadge.setVisible(true);
            	
            		break;
            }

            case 3:
            {
            		popularBadge.setVisible(true);
            	
            		break;
            }

            case 4:
            {
            		popularBadge.setVisible(true);
            	
            		break;
            }
           
    	}       
    }

    
    private void setBadgeVisible(Boolean visible)
    {
        // Places the group near the top-right of the tile: x = 191 - 25.5 - 13 = 152.5 and y = 332
        // - 25.5 - 15 = 291.5.
        pointsBadgeGroup.setPosition(getWidth() - pointsBadge.getWidth()/2 - 13, getHeight() - pointsBadge.getHeight()/2 - 15);
        pointsBadgeGroup.setVisible(visible);
    }
    
    public void setProduct(ProductDetails product)
    {
        this.product = product;
        reset();
        
        setProductInfo(product.getProductName(), product.getRewardPoint()+"");
        updatePopularBadge(product.getTag());
        
        // Only -255 hides the badge; every other count, including 0 and negative values, is shown
        // as text.
        if(product.getAvailableCnt() == -255)
        {
        	 setBadgeVisible(false);
        }
        else
        {
        	 pointsLabel.setText(product.getAvailableCnt() + "");
             setBadgeVisible(true);
        }
    
        String serverUrl = "https://assets.game.example/images/";
        String imageUrl  = serverUrl+"store/"+product.getImage();
        loadImage(imageUrl);
    }

	/**
	 * Updates only the count text; the badge's visibility and position stay as setProduct left
	 * them, so a hidden badge stays hidden.
	 */
	public void updatePoints(RewardStoreComplete msg) 
	{
		pointsLabel.setText(msg.getAvailCnt() + "");
	}
}
