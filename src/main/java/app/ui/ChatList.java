/*
 * Builds a fixed-size scrolling list with one tappable row per chat message held in GlobalData.
 * The constructor wraps a Table in a ScrollPane and, for each message, adds a Group holding a
 * button and a centered label as a table row. A tap looks the message up by its row index and
 * dispatches it to the current controller as a chatmessage action.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.message.MessageDetails;

public class ChatList extends Group
{

	Table table;
	ScrollPane scrollPane;
	ScrollPane.ScrollPaneStyle scrollStyle;
	public ChatList(Skin skin, float offset)
	{
		table=new Table();
		scrollStyle=new ScrollPane.ScrollPaneStyle();
		scrollPane=new ScrollPane(table, scrollStyle);

		setSize(317.6f, 350);

		// The pane fills the width and leaves offset pixels free at the top; with offset 50 it is
		// 317.6 by 300.
		scrollPane.setSize(getWidth(), getHeight()-offset);

		scrollPane.setPosition(0, 0);
		addActor(scrollPane);
		int j=0;

		for(int i=0; i<GlobalData.getInstance().getChatMessages().size(); i++)
		{
			final String name=((MessageDetails) GlobalData.getInstance().getChatMessages().get(i)).getMsgName();
			Group g=new Group();
			try
			{
				final LocalizedButton btn=GameHelper.createCustomButton("chatview_item_normal", "chatview_item_click", skin);
				TextLabel label=new TextLabel();
				label.setTouchable(Touchable.disabled);
				// The label text is @### plus the message name plus nnn; one particular name also
				// gets android inserted before nnn.
				if(name.equals("i_love_ultimate_teenpatti")) label.setText("@###" + name+"android"+"nnn");
				else label.setText("@###" + name+"nnn");
				btn.setSize(317.6f, 57);
				btn.getWidth();
				// The row index is stored as the button name so the click handler can recover it.
				btn.setName(i+"");
				g.addActor(btn);
				g.setSize(btn.getWidth(), btn.getHeight()+10);
				g.addActor(label);
				g.setPosition(10, getHeight()-++j*btn.getHeight());

				label.setPosition(btn.getWidth()/2-label.getWidth()/2, btn.getHeight()/2-label.getHeight()/2+4);
				table.add(g);
				if(i<GlobalData.getInstance().getChatMessages().size()-1) table.row();

				btn.addListener(new ClickListener()
					{

						@Override
						public void clicked(InputEvent event, float x, float y)
						{
							// The message is read from the current list at click time, so the
							// index must still be valid then.
							int num=Integer.parseInt(btn.getName());

							Gdx.input.setOnscreenKeyboardVisible(false);
							GameHelper.playSound("button_click");
							GlobalData.getInstance().getCurrentController().dispatchAction("chatmessage", GlobalData.getInstance().getChatMessages().get(num));


						}
					});

			}
			catch(Exception e)
			{
				// A failure while building one row is only printed, and the loop moves on to the
				// next message.
				e.printStackTrace();
			}
		}
	}
}
