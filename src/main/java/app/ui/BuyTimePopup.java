/*
 * Builds a purchase popup on the content group inherited from BasePopup. The constructor lays out
 * a background, a close button and a header, and populatePackages later adds one tappable card for
 * each shop entry in a PaymentShopResponse. The background goes first because it sizes the content
 * group, and every later position is computed from that content width and height. Each card's
 * button carries its product id as its actor name, and a click sends that name to the current
 * controller as a "purchasingRewardTime" action.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.List;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.message.PaymentShopDetails;
import app.message.PaymentShopResponse;

public class BuyTimePopup extends BasePopup {

    public BuyTimePopup(Skin skin) {
        super(skin);
        this.initLayout();
    }

    private void addHeaderImage() {
        Image header = new Image(this.skin.getDrawable("buy_time_header"));
        header.setSize(440.22003F, 34.98F);
        // Centred horizontally; y is the content height minus 1.5 header heights, which leaves
        // half a header height of space above it.
        header.setPosition((this.content.getWidth() - header.getWidth()) / 2.0F, this.content.getHeight() - header.getHeight() * 1.5f);
        this.content.addActor(header);
    }

    private void clearPlaceholder() {
    }

    private void initLayout() {
        this.addBigBackground();
        this.addCloseButton();
        this.addHeaderImage();
        this.clearPlaceholder();
    }

    private void addCloseButton() {
        Button closeButton = GameHelper.createButton("close_btn", "close_btn_sel", this.skin);
        closeButton.setSize(77.880005F, 77.880005F);
        // Placing the button 0.7 of its size in from the top-right corner lets 30% of it overhang
        // the popup edge in both directions.
        closeButton.setPosition(this.content.getWidth() - closeButton.getWidth() * 0.7F, this.content.getHeight() - closeButton.getHeight() * 0.7f);
        this.content.addActor(closeButton);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
    }

    private void addBigBackground() {
        Image background = new Image(this.skin.getDrawable("big_popup_bg"));
        // The skin image's size goes through GameHelper.computeAspectVector with 690. The result
        // also becomes the content size, so this must run before anything reads the content width
        // or height.
        Vector2 size = GameHelper.computeAspectVector(background.getWidth(), background.getHeight(), 690.0F, true);
        background.setSize(size.x, size.y);
        this.content.addActor(background);
        this.sizeContent(size.x, size.y);
    }

    private void addPackageItem(String imageName, String productId, int price) {
        Actor itemButton = GameHelper.createImageButton("buy_button_background", skin);
        itemButton.setSize(163.02F, 226.38F);
        // The product id is stored as the actor name so the click listener can read it back from
        // the event target.
        itemButton.setName(productId);
        float itemY = this.content.getHeight() * 0.1f;
        float itemX = 0.0F;
        // Only the three known image names choose a column. item1 sits half a button width from
        // the left edge, item2 is centred, and item3 mirrors item1 from the right edge. Any other
        // name keeps x at 0.
        if(imageName.equals("buy_time_item1")) {
            itemX = itemButton.getWidth() * 0.5f;
        } else if(imageName.equals("buy_time_item2")) {
            itemX = (this.content.getWidth() - itemButton.getWidth()) / 2.0F;
        } else if(imageName.equals("buy_time_item3")) {
            itemX = this.content.getWidth() - itemButton.getWidth() * 1.5f;
        }

        itemButton.setPosition(itemX, itemY);
        // The lower 40% of the card holds the price. With a height of 226.38 that band is 90.552
        // high, and the label is centred inside it.
        float priceAreaHeight = itemButton.getHeight() * 0.4f;
        Label.LabelStyle priceStyle = new Label.LabelStyle(GamePlayScreen.bonusPanel.getFont(), Color.valueOf("480004"));
        Label priceLabel = new Label("Rs. " + price, priceStyle);
        priceLabel.setTouchable(Touchable.disabled);
        priceLabel.setAlignment(Align.center);
        priceLabel.setPosition(itemX + (itemButton.getWidth() - priceLabel.getWidth()) / 2.0F, itemY + (priceAreaHeight - priceLabel.getHeight()) / 2.0F);
        Image itemImage = new Image(this.skin.getDrawable(imageName));
        itemImage.setTouchable(Touchable.disabled);
        itemImage.setSize(122.100006F, 122.100006F);
        // The icon is centred in the upper 60%: itemY + 90.552 + (226.38 - 90.552 - 122.1) / 2
        // gives itemY + 97.416.
        itemImage.setPosition(itemX + (itemButton.getWidth() - itemImage.getWidth()) / 2.0F, itemY + priceAreaHeight + (itemButton.getHeight() - priceAreaHeight - itemImage.getHeight()) / 2.0F);

        Image shine = new Image(this.skin.getDrawable("buy_time_top_shine"));
        shine.setTouchable(Touchable.disabled);
        shine.setSize(itemButton.getWidth(), itemButton.getHeight());
        shine.setPosition(itemButton.getX(), itemButton.getY());
        // This order draws the shine over the button, the price and the icon. The overlays have
        // touch disabled, so taps fall through to the button beneath.
        this.content.addActor(itemButton);
        this.content.addActor(priceLabel);
        this.content.addActor(itemImage);
        this.content.addActor(shine);
        itemButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GlobalData.getInstance().getCurrentController().dispatchAction("purchasingRewardTime", event.getTarget().getName());
            }
        });
    }

    public void populatePackages(PaymentShopResponse response) {
        // Image name prefix "buy_time_item"; the 1-based item index is appended
        String prefix = "buy_time_item1".substring(0, 13);
        // A null response or a null detail list adds no cards.
        if(response != null) {
            List details = response.getShopDetails();
            if(details != null) {
                // The index is 1-based so it can complete the image names item1, item2 and item3.
                // A null entry is skipped but still uses up its index, so later entries keep their
                // columns.
                for(int index = 1; index <= details.size(); ++index) {
                    PaymentShopDetails item = (PaymentShopDetails)details.get(index - 1);
                    if(item != null)
                        this.addPackageItem(prefix + index, "" + item.getProductId(), (int) item.getPrice());
                }
            }
        }
    }
}
