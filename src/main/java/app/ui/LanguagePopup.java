/*
 * Builds a language chooser: one clickable image for each entry in languageKeys, inside a scroll
 * pane over a background. Clicking a row tints the chosen image white and the others with a second
 * colour. It then reports langselection with the row index to the given listener. The initial
 * highlight comes from GameConfig.getState().
 */
package app.ui;

import app.config.GameConfig;
import app.lobby.GameHelper;
import app.messaging2.EventListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

public class LanguagePopup extends Group {
	
	String[] languageKeys = {"langenglish", "langhindi"};
	/**
	 * Matched to languageKeys by position; the loop reads only as many widths as there are keys.
	 */
	float[] languageWidths = {176f, 129f, 152f, 201f};
	
	Image background;
	
	Table list = new Table();
	ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
	ScrollPane scrollPane = new ScrollPane(list, scrollStyle);
	
	ArrayList images = new ArrayList();
	
	public LanguagePopup(Skin skin, EventListener listener, float finalHeight)
	{
		background = new Image(skin.getDrawable("language_setting_pop_bg"));
		background.setSize(290.40002f, 259.38f);		
		setSize(background.getWidth(), background.getHeight());
		
		addActor(background);
		addActor(scrollPane);
		
		// The pane is shorter than the popup by finalHeight.
		scrollPane.setSize(getWidth(), getHeight() - finalHeight);
		scrollPane.setPosition(0.0f, 0.0f);
		
		for (int i = 0; i < languageKeys.length; i++)
		{
			final Group row = new Group();
			Image languageImage = new Image(skin.getDrawable(languageKeys[i]));
			// Width is scaled by 0.66, so 176 becomes 116.16.
			languageImage.setSize(languageWidths[i]*0.66f, 64.68f);
			languageImage.setName(languageKeys[i]);
			images.add(languageImage);
			row.setPosition(getWidth() / 2 - languageImage.getWidth() / 2, getHeight() - languageImage.getHeight() * (i+1) );
			row.addActor(languageImage);
			row.setSize(languageImage.getWidth(), languageImage.getHeight());
			
			list.add(row);
			if (i < languageKeys.length-1)
			{
				list.row();
			}
			// The index is kept in the row's name because the loop variable i is not effectively
			// final and so cannot be captured by the listener.
			row.setName(i+"");
			
			row.addListener(new ClickListener(){
				@Override public void clicked(InputEvent event, float x, float y)
				{
					int index = Integer.parseInt(row.getName()); 
					GameHelper.playSound("button_click");
					highlightLanguage(index);
					listener.onEvent("langselection", Integer.parseInt(row.getName()));
				}
			});
		}
		
		// Both branches pass the state as the index. A state with no matching image leaves every
		// image tinted.
		if(GameConfig.getState() == 0){
			highlightLanguage(0);
		}
		else{
			highlightLanguage(GameConfig.getState());
		}
	}
	
	private void highlightLanguage(int index){
		for(int i = 0; i < images.size(); i++){
			if(i == index){
				((Image)images.get(i)).setColor(Color.WHITE);
			}
			else{
				((Image)images.get(i)).setColor(Color.valueOf("AA6405"));
			}
		}
	}
}
