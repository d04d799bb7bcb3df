/*
 * Builds one fixed-size leaderboard row from a PlayerInfo: a background chosen by the highlight
 * and colour flags, the rank centred at the left, a silhouette that a remotely loaded picture
 * replaces, the name, and a chip icon with a formatted score. The constructor lays out every child
 * and then starts the avatar download. act keeps a running time and calls loadAvatar again after
 * 2.5 seconds, which the loaded flag turns into an early return once the first attempt has run. A
 * loaded texture swaps the silhouette's drawable in place, so its size and position stay as set
 * here.
 */
package app.ui.nlbattle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import analytics2.GameState;
import analytics2.NumberFormatter;
import app.core.GlobalData;
import app.lobby.GamePlayScreen;
import app.messaging2.ByteChunk;
import app.messaging2.RemoteTextureLoader;
import app.ui.IconLabel;

public class PlayerRow extends Group {
PlayerInfo info;
Image silhouetteImage;
Image background;
Label nameLabel;
IconLabel nameText;
Image chipImage;
Label scoreLabel;
private final float pad=2.5f;
public PlayerRow(Skin skin,PlayerInfo info)
{
	this.info=info; 
	silhouetteImage=new Image(skin.getDrawable("silhoutte_male"));
	silhouetteImage.setSize(40.2f, 40.2f);
	addActor(silhouetteImage);
	String bgName;
	// Four backgrounds cover the flag pairs: highlighted picks the selected variant, and green
	// versus not green picks the colour.
	if(info.isHighlighted())
	{
		if(info.isGreen())
			bgName="nlbattle_player_popup_green_sel";
		else
			bgName="nlbattle_player_popup_brown_select";
	}
	else
	if(info.isGreen())
		bgName="nlbattle_player_popup_green";
		else
			bgName="nlbattle_player_popup_brown";
			
		background=new Image(skin.getDrawable(bgName));
		background.setSize(186.78f,48.84f);
		// The row takes the background's size, so later positions that use getHeight() are
		// measured against 186.78 by 48.84.
		setSize(background.getWidth(), background.getHeight());
		addActor(background);
		if(info.isGreen())
		{
			silhouetteImage.setPosition(51, 3.5f);
		}
		else
		{
			silhouetteImage.setPosition(51, 3.5f);
		}
	
		Label.LabelStyle style=new Label.LabelStyle(GamePlayScreen.fontInfo.getFont(),Color.WHITE);
		addActor(nameLabel=new Label(info.getRank()+"",style));
		System.out.println("The rank text value is "+nameLabel.getWidth());
		// Centres the rank text on x = 23; for example, a label 12 units wide starts at 17.
		nameLabel.setPosition(23-nameLabel.getWidth()/2, 5);
		String label=info.getName();
		// Names longer than 11 characters are cut to their first 10; an 11-character name is kept
		// whole.
		if(label.length()>11)
			label = label.substring(0,10);
		nameText=new IconLabel("",  style);
		nameText.setForceLabel(true);
		nameText.setFontSize(GamePlayScreen.fontInfo.getSize());
		nameText.setSubtitle("Roboto-Medium_0.ttf");
		nameText.setText(label);
		nameText.setOffset(30,0);		
		addActor(nameText);
		nameText.pack();
		// The label is packed first so its height is known; the name then starts 1 unit right of
		// the silhouette (51 + 40.2 + 1 = 92.2) and sits 5 units below the row's top.
		nameText.setPosition(silhouetteImage.getX()+silhouetteImage.getWidth()+1, getHeight()-nameText.getHeight()-5);

		
		
		
		chipImage=new Image(skin.getDrawable("chip_icon"));
		chipImage.setSize(22.05f, 21.7f);
		addActor(chipImage);
		chipImage.setPosition(silhouetteImage.getX()+silhouetteImage.getWidth(), 5);

		Label.LabelStyle style2=new Label.LabelStyle(GamePlayScreen.fontInfo.getFont(),Color.valueOf("fad57c"));
		String score;
		long score2;
		// A null score shows as 0; a non-numeric string makes Long.parseLong throw, and the
		// constructor fails.
		if(info.getScore()!=null)
		 score2=Long.parseLong(info.getScore());
		else score2=0;
		long value=score2;
		// Scores above 999999 use the compact formatter; for example, 1500000 goes to
		// formatCompact, while 999999 goes to formatAmount with the India locale.
		score=""+(score2>999999? NumberFormatter.formatCompact(value, 2, 4):NumberFormatter.formatAmount(value, GameState.getIndiaLocale()));		
		addActor(scoreLabel=new Label(""+score,style2));
		scoreLabel.setPosition(chipImage.getX()+chipImage.getWidth(), chipImage.getY()+chipImage.getHeight()/2-scoreLabel.getHeight()/2+1);
		loadAvatar();
}
private float elapsed;
boolean loaded=false;
@Override
public void act(float delta) {
	super.act(delta);
	elapsed+=delta;
	// The constructor's loadAvatar call already set loaded, so this call returns at once unless
	// that first call did not finish.
	if(elapsed>2.5f)
	{
		loadAvatar();
	}

}
/**
 * Picks one image source per row and requests it asynchronously; each callback replaces the
 * silhouette's drawable. Source 3 with a non-empty photo path uses the profile service, while
 * source 3 with an empty path falls through to the later checks. Source 2 uses the Facebook
 * picture. Otherwise an avatar name other than "na" (in any case) loads that avatar's PNG, and
 * every other case falls back to Facebook.
 */
private void loadAvatar()
{
	if(loaded)
		return;
	if(info.getSource() == 3 && info.getPhotoPath().length()!=0)		
	{
		String url="https://profiles.example/player/" + info.getPhotoPath();
		ByteChunk temp=new ByteChunk();
		RemoteTextureLoader.loadTexture(url, new RemoteTextureLoader.TextureCallback() {
					
					@Override
					public void onLoaded(TextureRegion region) {
						silhouetteImage.setDrawable(new Image(region).getDrawable());	
					}
				}, false, temp);
	}
	else
	if(info.getSource() == 2)
	{
		String url = buildFacebookUrl(info.getFacebookId());
			ByteChunk temp=new ByteChunk();
			RemoteTextureLoader.loadTexture(url, new RemoteTextureLoader.TextureCallback() {
						
						@Override
						public void onLoaded(TextureRegion region) {
							silhouetteImage.setDrawable(new Image(region).getDrawable());		
				
						}
					}, false, temp);
	}
	else
	if(info.getAvatarName()!=null && !info.getAvatarName().equalsIgnoreCase("na"))
	{
		String url="https://assets.example/images/avatar/" + info.getAvatarName() + ".png";
		ByteChunk temp=new ByteChunk();
		RemoteTextureLoader.loadTexture(url, new RemoteTextureLoader.TextureCallback() {
					
					@Override
					public void onLoaded(TextureRegion region) {
						silhouetteImage.setDrawable(new Image(region).getDrawable());	
					}
				}, false, temp);
	}
	else
	{

		String url = buildFacebookUrl(info.getFacebookId());
			ByteChunk temp=new ByteChunk();
			RemoteTextureLoader.loadTexture(url, new RemoteTextureLoader.TextureCallback() {
						
						@Override
						public void onLoaded(TextureRegion region) {
							silhouetteImage.setDrawable(new Image(region).getDrawable());		
				
						}
					}, false, temp);
	}
	// Set once the request is issued, not when it completes, so a failed download is not requested
	// again.
	loaded=true;
}
/**
 * Builds the Facebook profile picture URL sized to the avatar image.
 * 
 * @param facebookId
 * @return
 */
private String buildFacebookUrl(String facebookId) {
	// Requests a square picture at 90% of the silhouette width, truncated (40.2 × 0.9 = 36.18
	// gives 36), and sends GlobalData's referrer tag as the access_token parameter.
	int nSize=(int) (silhouetteImage.getWidth()*0.90);	
	String url = "https://graph.facebook.com/" + facebookId +"/picture?height="+nSize+"&width="+nSize+"&access_token="+GlobalData.getInstance().getReferrerTag();
	return url;
}
}
