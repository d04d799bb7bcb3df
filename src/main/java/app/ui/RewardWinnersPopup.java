/*
 * A popup listing reward winners: the constructor builds a fixed layout of background, title,
 * close button, play button and a rank row, and showProducts later fills a row of up to four
 * product cards above the rank row. Layout steps depend on earlier ones: addRankRow places itself
 * from playButton, and showProducts places cards from rankGroup. Each card loads a profile picture
 * and a product image asynchronously and adds them when they arrive. productGroups holds the cards
 * now shown, so each showProducts call first removes the previous set.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import analytics2.GameState;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.ProductDetailsPopup;
import app.message.RewardWinnerBroadcastPopup;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;

public class RewardWinnersPopup extends BasePopup {

	private LocalizedButton playButton = null;
	private Group rankGroup = null;
	/**
	 * Cards added by the last showProducts call, kept so clearProducts can remove them from
	 * content.
	 */
	private List productGroups = null;
	
	public RewardWinnersPopup(Skin skin) {
		super(skin);
		productGroups = new ArrayList();
		buildLayout();
	}

	
	/**
	 * Centred horizontally, with its bottom one and a half label heights below the content's top:
	 * with content height 461.34 and label height 43.56, y is 461.34 − 65.34 = 396.
	 */
	private void addTopWinnersTitle() {
		TextLabel topWinnersText = new TextLabel();
		
		topWinnersText.setSize(531.30005f,43.56f);
		topWinnersText.setPosition(
		        (content.getWidth() - topWinnersText.getWidth()) / 2,
		        content.getHeight()
		            - topWinnersText.getHeight() * 1.5f
		    );
		topWinnersText.setTag("Roboto-Medium_0.ttf");
		topWinnersText.setFontSize(55);
		topWinnersText.setAlign(GameConfig.STATE_17);
		topWinnersText.setText("@###top_winners");
		topWinnersText.setOffset(0f, 0f);
		
		content.addActor(topWinnersText);
	}
	    
	/**
	 * Centred horizontally and raised by 5% of its own height, about 4.22 units, from the bottom.
	 */
	private void addPlayButton() {
		// Play button
		playButton
		      = GameHelper.createCustomButton(
		        "reward_product_info_playpremiumbut",
		        "reward_product_info_playpremiumbut_sel",
		        this.skin
		    );

		playButton.setSize(264.66f,84.48f);

		playButton.setPosition(
		        (content.getWidth() - playButton.getWidth()) / 2,
		      (playButton.getHeight() * 0.05f)
		    );
		
		playButton.setTextLimit(GameConfig.STATE_17);
		playButton.setText("@###play_ppremium");

		// Stores 2 as both table limit and seat index in GameState, then dispatches the premium
		// table action.
		playButton.addListener(new ClickListener() {
			        @Override
			        public void clicked(InputEvent event, float x, float y) {
			            GameHelper.playSound("button_click");
			            GameState.setTableLimit(2);
			            GameState.setSeatIndex(2);
			            GlobalData.getInstance().getCurrentController().dispatchAction(
							"Button_Premium_Table",
							null
						);

			        }
			    });

		content.addActor(playButton);
	}
	    
	/**
	 * Must run after addPlayButton, because the row is placed 1.1 button heights above the
	 * button's bottom, that is 10% of its height above its top.
	 */
	private void addRankRow() {
		// Rank row
		    rankGroup = new Group();

		    // Reads fonts from GamePlayScreen statics, so those must exist before this popup is
		    // built.
		    Label.LabelStyle whiteStyle
		        = new Label.LabelStyle(GamePlayScreen
						.cardBackTexture.getFont(), Color.WHITE);

		    IconLabel startWinning1
		        = new IconLabel("@###startwinning1UP", whiteStyle);

		    IconLabel upwins
		        = new IconLabel("@###startwinning2UP", whiteStyle);

		    Image upIcon = new Image(skin.getDrawable("up_icon"));
		    upIcon.setSize(33f, 37.620003f);

		    // Centres the labels vertically on the 37.62-high icon; a label taller than the icon
		    // gives a negative y.
		    float y = (upIcon.getHeight() - startWinning1.getHeight()) / 2;

		    startWinning1.setPosition(0, y);
		    // Items are laid out left to right, each starting where the previous one ends.
		    upIcon.setPosition(startWinning1.getWidth(), 0);
		    upwins.setPosition(upIcon.getX() + upIcon.getWidth(), y);

		    // IconLabel.draw applies this offset only when drawing an image region.
		    startWinning1.setOffset(0f, 8f);
		    upwins.setOffset(0f, 8f);

		    // The row width is the right edge of the last label, so the group is centred on its
		    // real content width.
		    float totalWidth = upwins.getX() + upwins.getWidth();

		    rankGroup.setSize(totalWidth, upIcon.getHeight());
		    rankGroup.setPosition(
		            (content.getWidth() - rankGroup.getWidth()) / 2,
		            playButton.getY() + playButton.getHeight() * 1.1f
		        );

		    rankGroup.addActor(startWinning1);
		    rankGroup.addActor(upIcon);
		    rankGroup.addActor(upwins);

		    content.addActor(rankGroup);
	}
	    
	/**
	 * addBackground runs first because it calls sizeContent with the background's size and the
	 * later steps centre against content's width and height; addRankRow must follow addPlayButton.
	 */
	private void buildLayout() {
        addBackground();
        addTopWinnersTitle();
        addCloseButton();
        addPlayButton();
        addRankRow();
    }

	/**
	 * Returns a fixed-size card at once; the profile picture and product image are added later
	 * from the loader callbacks.
	 */
	private Group buildProductCard(
			final String productName,
			String productImage,
			final long fbuid,
			final String fbname) {

		 // ================= CARD BACKGROUND =================
		    Image bg = new Image(skin.getDrawable("reward_product_bg"));
		    bg.setSize(137.80801f,217.64162f);

		    // ================= PROFILE PIC BG =================
		    Image profilePicBg = new Image(skin.getDrawable("profilePicBg"));
		    profilePicBg.setSize(38.016003f, 38.016003f);
		    profilePicBg.setPosition(12,15);

		    String displayName = fbname;
		    // Names over 9 characters keep 7 and gain "..", so "abcdefghijk" becomes "abcdefg..",
		    // 9 characters.
		    if (displayName.length() > 9) {
		        displayName = displayName.substring(0, 7) + "..";
		    }

		    // ================= HANDLER LABEL =================
		    Label handlerLabel = new Label(
		            displayName,
		            new Label.LabelStyle(
		                    GamePlayScreen.rewardPanel.getFont(),
		                    Color.ORANGE
		            )
		    );

		    handlerLabel.setHeight(profilePicBg.getHeight());
		    handlerLabel.setAlignment(Align.center);

		    // x is 1.25 × 12 + 38.016 = 53.016, leaving a 3-unit gap right of the picture
		    // background.
		    handlerLabel.setPosition(
		            profilePicBg.getX() * 1.25f + profilePicBg.getWidth(),
		            profilePicBg.getY()
		    );

		    // ================= PRODUCT NAME =================
		    String truncated = productName;
		    // Names over 15 characters keep 12 and gain "...", giving exactly 15.
		    if (truncated.length() > 15) {
		        truncated = truncated.substring(0, 12) + "...";
		    }

		    final Label productNameLabel = new Label(
		            truncated,
		            new Label.LabelStyle(
		                    GamePlayScreen.productNameFont.getFont(),
		                    Color.BLACK
		            )
		    );

		    // Centred on the label's own width, with its bottom 1.9 label heights below the card
		    // top.
		    productNameLabel.setPosition(
				  (bg.getWidth() - productNameLabel.getWidth())*0.5f,
				  bg.getHeight() - productNameLabel.getHeight()*1.9f
		    );

		    // ================= CARD GROUP =================
		    final Group card = new Group();
		    card.addActor(bg);
		    card.addActor(profilePicBg);
		    card.addActor(handlerLabel);
		    card.addActor(productNameLabel);

		    card.setSize(bg.getWidth(), bg.getHeight());

		    // ================= LOAD USER PROFILE PICTURE =================
		    int size = (int)(profilePicBg.getWidth() * 0.9f);

			// Requests the user's picture by id and size; the loaded image is centred on the
			// picture background at its natural size, not scaled.
			RemoteTextureLoader.loadTexture(
						"https://graph.facebook.com/"
								+ fbuid
								+ "/picture?height=" + size + "&width=" + size + "&access_token="
								+ GlobalData.getInstance().getReferrerTag(),
						new RemoteTextureLoader.TextureCallback() {
							@Override
							public void onLoaded(TextureRegion texture) {
								Image profilePic = new Image(texture);
								profilePic.setPosition(
										profilePicBg.getX() +
												(profilePicBg.getWidth() - profilePic.getWidth()) / 2f,
										profilePicBg.getY() +
												(profilePicBg.getHeight() - profilePic.getHeight()) / 2f
								);
								// Added after the other actors, so it draws above the picture
								// background.
								card.addActor(profilePic);
							}
						}, false, new ByteChunk()
				);

		    RemoteTextureLoader.loadTexture(
					"https://assets.cardgame.example/images/store/"
							+ productImage,
					new RemoteTextureLoader.TextureCallback() {
						@Override
						public void onLoaded(TextureRegion texture) {
							// ================= PRODUCT IMAGE =================
							int productImageSize = (int) (card.getWidth() * 0.8f);
							Image productImg = new Image(texture);
							productImg.setSize(productImageSize, productImageSize);

							productImg.setPosition(
									(card.getWidth() - productImg.getWidth()) * 0.5f,
									(card.getHeight() - productImg.getHeight()) * 0.55f
							);
							card.addActor(productImg);

						}
					}, false, new ByteChunk()
			);

		    return card;
		}

		// ================= CLEAR OLD PRODUCTS =================
		private void clearProducts() {
		    // Removes each earlier card from its parent before the list is emptied, so no stale
		    // card stays on screen.
		    for (Group g : (List<Group>)productGroups) {
		        g.remove();
		    }
		    productGroups.clear();
		}

		// ================= BACKGROUND =================
		private void addBackground() {
		    Image background
		        = new Image(skin.getDrawable("big_popup_bg"));

		    background.setSize(839.52f, 461.34003f);
		    content.addActor(background);

		    sizeContent(background.getWidth(), background.getHeight());
		}

		// ================= CLOSE BUTTON =================
		private void addCloseButton() {
		    Button closeButton
		        = GameHelper.createButton(
		            "close_btn",
		            "close_btn_sel",
		            skin
		        );

		    closeButton.setSize(77.880005f, 77.880005f);
		    // Overhangs the top-right corner by 10% of its width and 20% of its height.
		    closeButton.setPosition(
		            content.getWidth() - closeButton.getWidth() * 0.9f,
		            content.getHeight() - closeButton.getHeight() * 0.8f
		        );

		    content.addActor(closeButton);

		    closeButton.addListener(new ClickListener() {
		        @Override
		        public void clicked(InputEvent event, float x, float y) {
		            GameHelper.playSound("button_click");
		            close();
		        }
		    });
		}

		// ================= SHOW PRODUCTS =================
		public void showProducts(RewardWinnerBroadcastPopup rewardWinnerPopup) {

		    // Elements are cast to ProductDetailsPopup and at most four are shown; an empty list
		    // makes the loop run zero times.
		    clearProducts();

		    List productList = rewardWinnerPopup.getProductIdList();
		    int itemsToShow = productList.size() <= 4 ? productList.size() : 4;

		    // Cards share 90% of the width in equal cells, each card centred in its cell: at width
		    // 839.52 the row starts at 41.976, four cells are 188.892 wide, and card 0 sits at
		    // 41.976 + (188.892 − 137.808) / 2 = 67.518.
		    float screenWidth = content.getWidth() * 0.9f;
		    float startX = (content.getWidth() - screenWidth) / 2f;
		    // Cards sit above the rank row by 20% of its height.
		    float y = rankGroup.getY() + rankGroup.getHeight() * 1.2f;

		    float cellWidth = screenWidth / itemsToShow;

		    for (int i = 0; i < itemsToShow; i++) {

		        ProductDetailsPopup product
		                = (ProductDetailsPopup) productList.get(i);

		        Group card = buildProductCard(
		                product.getProductName(),
		                product.getProductImage(),
		                product.getFbuid(),
		                product.getFbname()
		        );

		        float cardX = startX + (i * cellWidth)
		                + (cellWidth - card.getWidth()) / 2f;

		        card.setPosition(cardX, y);

		        productGroups.add(card);
		        content.addActor(card);
		    }
		}


	
	
}
