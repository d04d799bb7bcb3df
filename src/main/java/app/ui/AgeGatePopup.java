/*
 * Shows a modal age check: a white card with a title, a policy note, month and year boxes, a
 * Continue button that starts disabled, and a close mark and underage warning that start hidden.
 * Tapping either box raises the agepermission event and enables Continue. A date passed to
 * setBirthDate fills the boxes and the birthMonth and birthYear fields, and Continue then sends an
 * AgeGateRequest through the socket-message event. The outcome comes back through confirmAge,
 * which logs success and closes, or setPopupVisible, which reveals the warning and close mark and
 * logs a rejection.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import app.core.GlobalData;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.AgeGateRequest;
import analytics2.TrackingUtility;

public class AgeGatePopup extends BasePopup {
	
	Label closeLabel;
	/**
	 * Card size in content units; the layout positions below are measured from these two values.
	 */
	protected final float  screenWidth = 673.2f;
	protected final float  screenHeight = 432.00003f;
	
	protected final float  headerHeight = 96.00001f;
	/**
	 * Height left under the header band: 432.00003 - 96.00001 = 336.00002, the baseline for the
	 * title and the policy text.
	 */
	protected final float  centerY = (screenHeight-headerHeight);
	private Button continueButton;
	private Image monthImage;
	private Image yearImage;
    private Image popupBackground;
    private Label monthLabel;
    private Label yearLabel;
    private Group ageWarningGroup = new Group();
    /**
     * Indexed directly by the zero-based month string given to setBirthDate, so it needs twelve
     * entries in calendar order.
     */
    String[] monthNames = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
		   	"July", "Aug", "Sep", "oct", "Nov", "Dec" };
	/**
	 * Both stay 0 until setBirthDate runs, and the Continue listener treats 0 as not yet picked.
	 */
	int birthMonth;
	int birthYear;
	
	public AgeGatePopup(Skin skin) {
		super(skin);
		
		// Build order matters here: the background goes first so every later actor draws over it,
		// and buildContinueButton reads yearLabel's position, so buildBirthPicker must run before
		// it.
		sizeContent(screenWidth,screenHeight);
		content.addActor(buildBackground());
	
		
		buildTitle();
		buildPolicyText();
		
		buildBirthPicker();
		
		buildContinueButton();
		
		buildCloseButton();
		
		// The warning starts hidden; setPopupVisible shows it, and a tap on either date box hides
		// it again.
		buildUnderageWarning();
		
		// The appeared event is sent once per popup instance, at construction.
		sendAgeGateShown();
		
	}

	/**
	 * Lays three labels on one baseline inside ageWarningGroup, each 5 units after the one before,
	 * so only the middle phrase is red.
	 */
	private void buildUnderageWarning() {
		LabelStyle blackStyle = new LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.BLACK);
		LabelStyle redStyle = new LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.RED);
		
		Label label = new Label("You are",blackStyle);
		
		ageWarningGroup.addActor(label);
		
		Label label1 = new Label("below 18 years",redStyle);
		label1.setPosition(label.getWidth()+5, 0);
		
		ageWarningGroup.addActor(label1);
		
		Label label2 = new Label("of age. Please exit the game",blackStyle);
		label2.setPosition(label1.getX()+label1.getWidth()+5, 0);
		
		ageWarningGroup.addActor(label2);
		
		// A plain Group does not size itself from its children, so the width is summed by hand
		// (three label widths plus the two 5-unit gaps); the centring on the next line depends on
		// it.
		ageWarningGroup.setWidth(label.getWidth()+label1.getWidth()+label2.getWidth()+10);
		
		// Centred horizontally on the card, 15 units above its bottom edge.
		ageWarningGroup.setPosition(screenWidth/2.0f - ageWarningGroup.getWidth()/2.0f, 15);
		this.content.addActor(ageWarningGroup);
		ageWarningGroup.setVisible(false);
		
	}

	/**
	 * The grey X stays hidden until setPopupVisible(true). When tapped it logs the close click and
	 * asks the message handler to show the exit-game popup; it does not close this popup itself.
	 */
	private void buildCloseButton() {
		LabelStyle style = new LabelStyle(GamePlayScreen.fontLight.getFont(),Color.valueOf("A9A9A9"));
		closeLabel = new Label("X",style);
		// Anchors the X 20 units in from the card's top-right corner, using the label's own
		// measured size.
		closeLabel.setPosition(screenWidth-(closeLabel.getWidth()+20), screenHeight-(closeLabel.getHeight()+20));
		closeLabel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				GameHelper.playSound("button_click");
				sendCloseClicked();
				TeenPattiGame.messageHandler.onEvent("showExitGamePopup", null);
			}
		});
		closeLabel.setVisible(false);
		this.content.addActor(closeLabel);
	}

	private void buildPolicyText() {
		LabelStyle style = new LabelStyle(GamePlayScreen.buttonTexture.getFont(),Color.BLACK);
		Label label = new Label("As per Google Policy, you must be above 18 years of age to \n play this game",style);
		label.setAlignment(Align.center);
		// Centred horizontally, about 70 units under the header baseline (336 - 70 = 266).
		label.setPosition(screenWidth/2.0f - label.getWidth()/2.0f, centerY-70);
		this.content.addActor(label);
		
	}

	private void buildTitle() {
		LabelStyle style = new LabelStyle(GamePlayScreen.fontLight.getFont(), Color.valueOf("36beff"));
		Label titleLabel = new Label("Confirm your Age",style);
		titleLabel.setAlignment(Align.center);
		// The vertical terms reduce to headerHeight/2 + centerY - 1, minus half the label height:
		// about 383 - h/2, roughly centred in the header band.
		titleLabel.setPosition(
				screenWidth/2.0f-titleLabel.getWidth()/2.0f,
				headerHeight/2.0f-titleLabel.getHeight()/2.0f + centerY-3 + 13-11
				);
		content.addActor(titleLabel);
			
		Image splitLine = new Image(skin.getDrawable("whiteimg"));
		splitLine.setColor(Color.valueOf("36beff"));
		splitLine.setSize(screenWidth-10.0f, 4.0f);
		// A 4-unit accent line, 10 units narrower than the card and centred on it, sits 20 units
		// below the title.
		splitLine.setPosition(screenWidth/2.0f - splitLine.getWidth()/2.0f, titleLabel.getY()-20);
		content.addActor(splitLine);
		
	}
	
	/**
	 * Builds a grey 570x150 panel holding a caption and the month and year boxes. The box and
	 * value-label positions are local to the inner group, not to the card.
	 */
	private void buildBirthPicker(){
		Group pickGroup = new Group();
		
		Image actor = new Image(skin.getDrawable("whiteimg"));
		actor.setColor(Color.valueOf("d9d9d9"));
		actor.setSize(570, 150);
		
		pickGroup.addActor(actor);
		
		pickGroup.setSize(actor.getWidth(), actor.getHeight());
		// Centres the panel on the card: x = 336.6 - 285 = 51.6 and y = 216 - 75 - 48 - 20, which
		// is about 73.
		pickGroup.setPosition(
				screenWidth/2.0f - pickGroup.getWidth()/2.0f,
				screenHeight/2.0f-actor.getHeight()/2.0f-headerHeight/2.0f - 20
				);
		content.addActor(pickGroup);
		
		
		LabelStyle style = new LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.BLACK);
		Label headerActor = new Label("Enter Month and Year of birth",style);
		headerActor.setAlignment(Align.center);
		headerActor.setPosition(
				pickGroup.getWidth()/2.0f -headerActor.getWidth()/2.0f , pickGroup.getHeight()-headerActor.getHeight() - 10);
		pickGroup.addActor(headerActor);
		
		float startY = 15.0f;
		
		Group dMYGRoup = new Group();
		pickGroup.addActor(dMYGRoup);
		
		
		monthImage = new Image(skin.getDrawable("age_month"));
		monthImage.setSize(178.86f, 48.18f);
		monthImage.setPosition(25.0f, startY);
		dMYGRoup.addActor(monthImage);
		// A tap does not fill in a date itself. It raises agepermission on the message handler,
		// clears any earlier rejection display and enables Continue with its highlighted style, so
		// a new attempt can follow a rejection.
		monthImage.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				TeenPattiGame.messageHandler.onEvent("agepermission", null);
				ageWarningGroup.setVisible(false);
				closeLabel.setVisible(false);
				continueButton.setDisabled(false);
				continueButton.setStyle(GameHelper.createButtonStyle("age_continue_sel","age_continue_high",skin));
			}
		});
		
		LabelStyle style2 = new LabelStyle(GamePlayScreen.buttonTexture.getFont(), Color.BLACK);
		
		Label headerLabel = new Label("Month", style2);
		headerLabel.setPosition(monthImage.getX() + monthImage.getWidth()/2.0f - headerLabel.getWidth()/2.0f-10,
				monthImage.getY() + monthImage.getHeight() );
		dMYGRoup.addActor(headerLabel);
		
		// Starts empty; setBirthDate fills it and centres it again, because the centring here uses
		// the width of an empty label.
		monthLabel = new Label("",style2);
		monthLabel.setPosition(monthImage.getX() + monthImage.getWidth()/2.0f - monthLabel.getWidth()/2.0f ,
				monthImage.getY() + monthImage.getHeight()/2.0f - monthLabel.getHeight()/2.0f);
		dMYGRoup.addActor(monthLabel);
		
		
		yearImage = new Image(skin.getDrawable("age_year"));
		yearImage.setSize(145.86f, 48.18f);
		// The year box sits 15 units right of the month box, on the same row.
		yearImage.setPosition(monthImage.getX() + monthImage.getWidth()+15, startY);
		dMYGRoup.addActor(yearImage);
		yearImage.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				TeenPattiGame.messageHandler.onEvent("agepermission", null);
				ageWarningGroup.setVisible(false);
				closeLabel.setVisible(false);
				continueButton.setDisabled(false);
				continueButton.setStyle(GameHelper.createButtonStyle("age_continue_sel","age_continue_high",skin));
			}
		});
		
		headerLabel = new Label("Year", style2);
		headerLabel.setPosition(yearImage.getX() + yearImage.getWidth()/2.0f - headerLabel.getWidth()/2.0f-10,
				yearImage.getY() + yearImage.getHeight() );
		dMYGRoup.addActor(headerLabel);
		
		yearLabel = new Label("",style2);
		yearLabel.setAlignment(Align.center);
		yearLabel.setPosition(yearImage.getX() + yearImage.getWidth()/2.0f - yearLabel.getWidth()/2.0f ,
				yearImage.getY() + yearImage.getHeight()/2.0f - yearLabel.getHeight()/2.0f);
		dMYGRoup.addActor(yearLabel);
		
	}
	
	/**
	 * Keeps the backdrop in a field and returns it, so the constructor can add it before every
	 * other actor.
	 */
	private Image buildBackground() {
		popupBackground = new Image(skin.getDrawable("whiteimg"));
		popupBackground.setSize(screenWidth, screenHeight);
		return popupBackground;
	}
	
	/**
	 * Each tracking call builds a new map with st1 set to AgeGate and n naming the event; the
	 * rejection and success events share one n value and differ only in st2.
	 */
	private void sendAgeGateShown(){
		Map<String,Object> maps = new HashMap<String,Object>();
		maps.put("st1", "AgeGate");
		maps.put("n","AgeGateAppeared");
		TrackingUtility.sendMap(maps);
	}
	
	private void sendCloseClicked(){
		Map<String,Object> maps = new HashMap<String,Object>();
		maps.put("st1", "AgeGate");
		maps.put("n","ClickedAgeGateClose");
		TrackingUtility.sendMap(maps);
	}
	
	private void sendRejected(){
		Map<String,Object> maps = new HashMap<String,Object>();
		maps.put("st1", "AgeGate");
		maps.put("n","AgeGateEnteredAge");
		maps.put("st2","Rejected");
		TrackingUtility.sendMap(maps);
	}
	
	private void sendSuccess(){
		Map<String,Object> maps = new HashMap<String,Object>();
		maps.put("st1", "AgeGate");
		maps.put("n","AgeGateEnteredAge");
		maps.put("st2","Success");
		TrackingUtility.sendMap(maps);
	}
	
	/**
	 * Called when the submitted date is accepted: logs success, then closes the popup through the
	 * base class.
	 */
	public void confirmAge(){
		sendSuccess();
		close();
	}
	
	protected void buildContinueButton() {
		continueButton = GameHelper.createButton("age_continue","age_continue",skin);
		continueButton.setSize(166.98001f, 52.140003f);
		// Y is taken from yearLabel's local y inside the picker group, plus the button height,
		// minus 5, so this must run after buildBirthPicker.
		continueButton.setPosition(screenWidth - continueButton.getWidth()-70, 
				(yearLabel.getY()+ continueButton.getHeight()-5));
		content.addActor(continueButton);
		// Stays disabled until a month or year box is tapped; that tap also swaps in the enabled
		// style.
		continueButton.setDisabled(true);
		continueButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameHelper.playSound("button_click");
				
				GlobalData glob = GlobalData.getInstance();
				long playerId = glob.getPlayerId();
				// the request is only sent once both month and year have been picked
				if(birthMonth > 0 && birthYear > 0){
					// birthMonth is already one-based here because setBirthDate added 1 to the
					// index.
					AgeGateRequest ageGateRequest = new AgeGateRequest(-1,playerId,birthMonth,birthYear);
					TeenPattiGame.messageHandler.onEvent("SENDSOCKETMESSAGE", ageGateRequest);
				}
			}
		});
		
	}
	
	/**
	 * Reports a rejected date: shows or hides the warning and the close mark together, and sends
	 * the rejection event on every call, whatever the value of visible.
	 */
	public void setPopupVisible(boolean visible){
		ageWarningGroup.setVisible(visible);
		closeLabel.setVisible(visible);
		sendRejected();
	}
	
	/**
	 * Both strings must parse as integers, and month is a zero-based index into monthNames. For
	 * example, month "2" and year "1990" give birthMonth 3 and birthYear 1990 and display Mar and
	 * 1990. A non-numeric string throws NumberFormatException, and an index outside 0 to 11 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setBirthDate(String month, String year){
		birthMonth = (Integer.parseInt(month)+1);
		birthYear = Integer.parseInt(year);
		monthLabel.setText(""+monthNames[Integer.parseInt(month)]);
		yearLabel.setText(""+year);
		
		// Centres each text in its box again from the label's current width, with an extra left
		// shift of 25 for the month and 8 for the year.
		monthLabel.setPosition(monthImage.getX() + monthImage.getWidth()/2.0f - monthLabel.getWidth()/2.0f - 25 ,
				monthImage.getY() + monthImage.getHeight()/2.0f - monthLabel.getHeight()/2.0f);
		
		yearLabel.setPosition(yearImage.getX() + yearImage.getWidth()/2.0f - yearLabel.getWidth()/2.0f - 8 ,
				yearImage.getY() + yearImage.getHeight()/2.0f - yearLabel.getHeight()/2.0f);
	}
	
}
