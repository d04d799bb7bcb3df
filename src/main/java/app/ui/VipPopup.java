/*
 * A VIP offer popup: the constructor creates a background, star, congratulations label, deal
 * button and close button, positions them against the background in setupControls, and starts an
 * asynchronous banner load whose image is added when it arrives. Both buttons send a tracking map
 * tagged VIP before closing, and the deal button also dispatches an action to the current
 * controller. The tracking id appears both in that map and in the banner's image name.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.config.GameConfig;
import app.core.GlobalData;
import app.lobby.GameHelper;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;

public class VipPopup extends BasePopup {

    Image banner;
    private String trackingId;

	Image bonusBg;
	Image starImage;
	TextLabel congratsLabel;
	private Button closeButton;
	LocalizedButton dealButton;
	
    public VipPopup(Skin skin, String trackingId) {
        super(skin);
        this.trackingId = trackingId;

        //Background layer
        bonusBg = new Image(skin.getDrawable("bonusbgg"));

        //Star image
        starImage = new Image(skin.getDrawable("rateus_star"));

        //Congrats text
        congratsLabel = new TextLabel();
        congratsLabel.setText("@###vip_congrats");

        //closeBtn
        closeButton = GameHelper.createButton("close_btn", "close_btn_sel", this.skin);
        closeButton.setSize(78f, 78f);

        //dealBtn
        dealButton = GameHelper.createCustomButton("rateus_button", "rateus_sel", skin);

        //size
        bonusBg.setSize(543, 475);
        starImage.setSize(251, 178);
        dealButton.setSize(192.72f, 62.70f);

        // Runs after the sizes are set, since every position is computed from bonusBg's and the
        // controls' sizes.
        setupControls();

        //Add items
        content.addActor(bonusBg);
        content.addActor(starImage);
        content.addActor(dealButton);
        content.addActor(congratsLabel);

        // Async banner loading
        loadBanner();

        // Added after the other actors so it draws over them; the banner is added later from its
        // callback and then draws above it.
        content.addActor(closeButton);

        // Size content
        sizeContent(bonusBg.getWidth(), bonusBg.getHeight());
        
        dealButton.setText("@###vip_deal");
        dealButton.setOffset(0f, -3f);
    }

    private void setupControls() {

        // Centred horizontally and 70 below the vertical centre: (475 − 178) / 2 − 70 = 78.5.
        starImage.setPosition(
        	        (bonusBg.getWidth() - starImage.getWidth()) / 2,
        	      (bonusBg.getHeight() - starImage.getHeight()) / 2 -70
        	    );

        // 60 above the background's centre, 297.5, using the label's current width for centring.
        congratsLabel.setPosition(
        		 (bonusBg.getWidth() - congratsLabel.getWidth()) / 2,
                bonusBg.getHeight() / 2 + 60
            );

        dealButton.setPosition(
        		 (bonusBg.getWidth() - dealButton.getWidth()) / 2,
                40
            );

        // Dispatches the deal action, sends a tracking map including the tracking id, then closes.
        dealButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	GameHelper.playSound("button_click");
            	GlobalData.getInstance().getCurrentController().dispatchAction("Button_vip_deal", "Congrats");
				HashMap<String, String> property = new HashMap<>();
				Map<String, String> object = property;
				object.put("st1", "VIP");
				object.put("st3", trackingId);
				object.put("n", "ClickedVIPDeal");
				TrackingUtility.sendMap(object);
            	close();
            }
        });

        // Overhangs the right edge: 543 − 39 − 10 = 494, so 29 units of the 78-wide button stick
        // out; y is 50 above the centre, 287.5.
        closeButton.setPosition(
        		bonusBg.getX() + bonusBg.getWidth() - closeButton.getWidth() / 2-10,
        		bonusBg.getHeight() / 2 + 50
            );

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            	// Clicks from any pointer but the first are ignored, so they neither send tracking
            	// nor close the popup.
            	if(event.getPointer() > 0) {
                    return;
                }
            	GameHelper.playSound("button_click");
            	HashMap<String, String> paramsHashMap = new HashMap<>();
				Map<String, String> paramsObject = paramsHashMap;
				paramsObject.put("st1", "VIP");
				paramsObject.put("n", "Closedpopup");
				TrackingUtility.sendMap(paramsObject);
            	close();
            }
        });
    }

    /**
     * The banner Image starts empty and joins content only in the callback, scaled to 66% of the
     * loaded region and placed at a quarter of the background height plus 30, which is 148.75.
     */
    private void loadBanner() {
        banner = new Image();

        String url =
         "https://assets.cardgame.example/images/vip/"
            + trackingId
            + getLanguageSuffix();
        RemoteTextureLoader.loadTexture(url, new RemoteTextureLoader.TextureCallback()
			{
				@Override
				public void onLoaded(TextureRegion region)
				{

					// Scale banner down

					banner.setSize(region.getRegionWidth() * 0.66f,
						region.getRegionHeight() * 0.66f);

					// Takes the drawable from a temporary Image built on the loaded region.
					banner.setDrawable(new Image(region).getDrawable());

					// Center horizontally inside bonusBg

					banner.setPosition(
						(bonusBg.getWidth() - banner.getWidth()) / 2f,
						bonusBg.getHeight() / 4 + 30);

					content.addActor(banner);

				}
			
				
			}, false, new ByteChunk());
    }
    
  //Helper for language-based suffix

    private String getLanguageSuffix() {

    	//language based suffix
        switch (GameConfig.getState()) {
          // States 0 to 3 pick a suffixed PNG name; any other state falls back to the bare ".png".
          case 0:
            return "_en.png";
          case 1:
            return "_hi.png";
          case 2:
            return "_mr.png";
          case 3:
            return "_gu.png";
          default:
            return ".png";
        }
  }
}
