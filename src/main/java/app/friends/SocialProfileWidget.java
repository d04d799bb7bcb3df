/*
 * Builds the friendship controls placed beside a player's profile image and keeps them in step
 * with invite messages. bindProfile stores the context it is given, then either builds four
 * overlapping sections (add friend, friends, request sent, request received) and shows the one
 * chosen by computeSectionIndex, or, when the buddy id is 0, builds a pending-requests button and
 * possibly an invite button. onFriendUpdate later runs the same index logic on an incoming invite
 * message and switches which section is visible. Button handlers send requests, responses and
 * tracking through the FriendsInfraManager singleton and show toasts through the message handler.
 * Glow tweens started here are tracked so they can be killed when the widget leaves the stage.
 */
package app.friends;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import analytics2.TrackingUtility;
import app.core.GlobalData;
import app.lobby.BaseScreen;
import app.lobby.GameHelper;
import app.lobby.GamePlayScreen;
import app.lobby.TeenPattiGame;
import app.message.InviteMsgDet;
import app.message.ProfileDetails;
import app.ui.LocalizedButton;

public class SocialProfileWidget extends Group {
    /**
     * Skin, callback, anchor, friend and inLobby are all assigned by bindProfile, which must run
     * before any build method, click handler or onFriendUpdate reads them.
     */
    Skin skin;
    ProfilePanel callback;
    Image anchor;
    ProfileDetails friend;
    boolean inLobby;
    /**
     * One group per friendship state, indexed as described above computeSectionIndex; all four are
     * built and added together, and visibility alone selects which is shown.
     */
    Group sections[] = new Group[4];

    /**
     * Shared bold white style for most labels; built when the widget is constructed, so
     * GamePlayScreen.fontBold must already be set by then.
     */
    Label.LabelStyle labelStyle = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(), Color.WHITE);
    /**
     * Guards the accept and reject buttons so only the first click of either sends a response;
     * computeSectionIndex clears it whenever it selects the request-received section.
     */
    boolean requestHandled=false;
    /**
     * Glows started by playGlowAnimation, with the tween manager each runs on. Their tweens are
     * killed when the widget leaves the stage.
     */
    Map<Image, TweenManager> glows = new HashMap<>();

    @Override
    protected void setStage(Stage stage) {
        // Acts only on removal from a stage, not on moves between stages or repeated null calls.
        // Clearing the map means glows do not restart if the widget is added to a stage again.
        if (stage == null && getStage() != null) {
            // Each glow is killed on the manager it was started on, since the two screens use
            // different managers.
            for (Map.Entry<Image, TweenManager> glow : glows.entrySet())
                glow.getValue().killTarget(glow.getKey());
            glows.clear();
        }
        super.setStage(stage);
    }




    private void buildAddFriendButton(){
        LocalizedButton button = GameHelper.createCustomButton("soc_prof_reqbtn","soc_prof_reqbtn_sel",skin);
        button.setSize(151.14f,54.12f);
        // Placed relative to the anchor image: horizontally just left of its centre and vertically
        // centred, 7 units lower.
        button.setPosition(anchor.getWidth()/2-3,anchor.getHeight()/2-button.getHeight()/2 -7);
        button.setName("playerProfileAddFriend");
        // Called before the icon and label are added, so the glow image is the button's first
        // child and draws beneath them.
        playGlowAnimation(button);
        Image img = new Image(skin.getDrawable("soc_prof_addfrnd"));
        img.setSize(33.66f,32.34f);
        // Icon offset by half its own size, giving about (16.8, 13.2) inside the button.
        img.setPosition(img.getWidth()/2,img.getHeight()/2 -3);
        button.addActor(img);
        Label label = new Label("Add friend",labelStyle);
        label.setPosition(img.getX() +img.getWidth()+5,img.getY()+5);
        label.setName("playerProfileAddFriendText");
        label.pack();
        label.setAlignment(Align.center);
        button.addActor(label);
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Sends the invite on every click; this button has no requestHandled-style guard,
                // and the section stays visible until onFriendUpdate switches it.
                FriendsInfraManager.getInstance().sendInviteInAppPlayer(friend.getBuddyId());
                FriendsInfraManager.getInstance().trackAddFriendClicked(friend,inLobby,true);
                TeenPattiGame.messageHandler.onEvent("showToast","Friend request sent");
            }
        });
        sections[0].addActor(button);
    }

    private void buildRequestSection(){
        Group group = new Group();
        sections[3].addActor(group);

        Label label = new Label("Sent you friend request",labelStyle);
        // The x offset puts the label's right edge 10 units in from the anchor's right edge; y
        // sits 20 units above the anchor's middle.
        label.setPosition(anchor.getX()+anchor.getWidth()-label.getWidth()-10,anchor.getHeight()/2+20);
        label.setName("friendRequestText");
        group.addActor(label);

        LocalizedButton acceptButton = GameHelper.createCustomButton("soc_prof_frnd_accept","soc_prof_frnd_accept_sel",skin);
        acceptButton.setSize(59.4f,57.42f);
        acceptButton.setPosition(anchor.getWidth()/2,anchor.getHeight()/2-acceptButton.getHeight()/2 -10);
        acceptButton.setName("playerProfileAccept");
        group.addActor(acceptButton);

        LocalizedButton rejectButton = GameHelper.createCustomButton("soc_prof_frnd_rej","soc_prof_frnd_rej_sel",skin);
        rejectButton.setSize(59.4f,57.42f);
        rejectButton.setPosition(acceptButton.getX()+acceptButton.getWidth()+20,acceptButton.getY());
        rejectButton.setName("playerProfileReject");
        group.addActor(rejectButton);

        Label acceptLabel = new Label("Accept",labelStyle);
        // Centres the caption horizontally under the button, with half its height overlapping the
        // button's bottom edge.
        acceptLabel.setPosition(acceptButton.getX()+(acceptButton.getWidth()/2 -acceptLabel.getWidth()/2), acceptButton.getY()-acceptLabel.getHeight()/2);
        acceptLabel.setName("playerProfileAcceptText");
        group.addActor(acceptLabel);
        Label rejectLabel = new Label("Reject",labelStyle);
        rejectLabel.setPosition(rejectButton.getX()+(rejectButton.getWidth()/2-rejectLabel.getWidth()/2),rejectButton.getY()-rejectLabel.getHeight()/2);
        rejectLabel.setName("playerProfileRejectText");
        group.addActor(rejectLabel);

        acceptButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!requestHandled){
                    requestHandled=true;
                    GameHelper.playSound("button_click");
                    // Reads the invite id at click time, so an id replaced by onFriendUpdate is
                    // the one sent.
                    FriendsInfraManager.getInstance().sendInAppInviteResponse(friend.getBuddyId(), true,friend.getPlayerProfileStatus().getInviteId());
                    TeenPattiGame.messageHandler.onEvent("showToast","You are now friends with "+friend.getName());
                    FriendsInfraManager.getInstance().trackRequestResponse(friend,inLobby,true);
                }
            }
        });

        rejectButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!requestHandled) {
                    requestHandled=true;
                    GameHelper.playSound("button_click");
                    FriendsInfraManager.getInstance().sendInAppInviteResponse(friend.getBuddyId(), false, friend.getPlayerProfileStatus().getInviteId());
                    TeenPattiGame.messageHandler.onEvent("showToast", "Friend Request rejected");
                    FriendsInfraManager.getInstance().trackRequestResponse(friend, inLobby, false);
                }
            }
        });

    }

    /**
     * Builds a yes/no confirmation panel inside the given group. Type 1 means cancel a sent
     * request and any other type means unfriend; the caller controls the group's visibility.
     * friendMid is sent only for type 1.
     */
    private void buildConfirmTooltip(Button button,Skin skin,String text,Group group,long friendId,String friendMid,int type,ProfileDetails friend,boolean inLobby){
        Image panel = new Image(skin.getDrawable("soc_prof_tooltip1"));
        panel.setSize(244.2f,99.66f);
        group.addActor(panel);
        group.setSize(panel.getWidth(),panel.getHeight());
        // The tooltip is centred under the button, shifted 10 units right and overlapping the
        // button's bottom by 15 units.
        group.setPosition(button.getX()+button.getWidth()/2 - group.getWidth()/2+10,button.getY()-group.getHeight()+15);

        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontSmall.getFont(), Color.valueOf("DCDCDE"));
        Label messageLabel = new Label(text,style);
        messageLabel.setName("wantText");
        // Message centred horizontally and 23 units below the panel's top.
        messageLabel.setPosition(group.getWidth()/2-messageLabel.getWidth()/2,group.getHeight()-messageLabel.getHeight()-23);
        group.addActor(messageLabel);

        LocalizedButton yesButton = GameHelper.createCustomButton("soc_prof_tool_yes","soc_prof_tool_yes_sel",skin);
        yesButton.setSize(98.34f,36.96f);
        yesButton.setName("yesBtn");
        // Yes sits 10 units left of the panel centre and No 10 units right, both 15 units above
        // the bottom.
        yesButton.setPosition(group.getWidth()/2-yesButton.getWidth()-10,15);
        group.addActor(yesButton);

        Label.LabelStyle buttonLabelStyle = new Label.LabelStyle(GamePlayScreen.tipPanel.getFont(),Color.WHITE);
        Label yesLabel = new Label("Yes",buttonLabelStyle);
        // The +3 nudges each caption slightly above the button's vertical centre.
        yesLabel.setPosition(yesButton.getWidth()/2-yesLabel.getWidth()/2,yesButton.getHeight()/2-yesLabel.getHeight()/2+3);
        yesButton.addActor(yesLabel);

        LocalizedButton noButton = GameHelper.createCustomButton("soc_prof_tool_no","soc_prof_tool_no_sel",skin);
        noButton.setSize(98.34f,36.96f);
        noButton.setName("noBtn");
        noButton.setPosition(panel.getWidth()/2+10,15);
        group.addActor(noButton);

        Label noLabel = new Label("No",buttonLabelStyle);
        noLabel.setPosition(noButton.getWidth()/2-noLabel.getWidth()/2,noButton.getHeight()/2-noLabel.getHeight()/2 +3);
        noButton.addActor(noLabel);

        yesButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Hides the tooltip before acting, so it disappears whichever branch runs.
                group.setVisible(false);
                if(type==1) {
                    FriendsInfraManager.getInstance().sendUserMessageRequest(friendId,friendMid);
                    TeenPattiGame.messageHandler.onEvent("showToast", "Friend request Cancelled");
                    FriendsInfraManager.getInstance().trackProfileAction(friend, inLobby, true, false, true);
                }
                else {
                    // Unfriend also closes the whole profile panel through the callback, while
                    // cancelling a request leaves it open.
                    FriendsInfraManager.getInstance().sendUnFriendRequest(friendId);
                    TeenPattiGame.messageHandler.onEvent("showToast", "You are no longer friends with " + friend.getName());
                    callback.close();
                    FriendsInfraManager.getInstance().trackUnfriendAction(friend, inLobby, true, false);
                }
            }
        });

        noButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                group.setVisible(false);
                // No only hides the tooltip and records which kind of prompt was declined; nothing
                // is sent to the server.
                if(type==1)
                    FriendsInfraManager.getInstance().trackProfileAction(friend, inLobby, false, true, true);
                else
                    FriendsInfraManager.getInstance().trackUnfriendAction(friend, inLobby, false, true);
            }
        });

    }

    private void buildFriendsSection(boolean unfriendPopUp){
        // Final so the click listener can show the tooltip group that is filled in further down.
        final Group group = new Group();
        LocalizedButton button = GameHelper.createCustomButton("soc_prof_frnd_blue","soc_prof_frnd_blue_sel",skin);
        button.setSize(59.4f,57.42f);
        button.setName("playerProfileAlreadyFriendsIcon");
        button.setPosition(anchor.getWidth()/2+7,anchor.getHeight()/2-button.getHeight()/2 -7);
        sections[1].addActor(button);
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameHelper.playSound("button_click");
                // Shows the unfriend confirmation; the tracking call records the prompt opening
                // with both yes and no set to false.
                group.setVisible(true);
                FriendsInfraManager.getInstance().trackUnfriendAction(friend,inLobby,false,false);
                //Unfriend clicked track

            }
        });

        Label friendsLabel = new Label("Friends",labelStyle);
        friendsLabel.setName("playerProfileAlreadyFriendsText");
        friendsLabel.setPosition(button.getX()+button.getWidth()+12,button.getY()+(button.getHeight()/2-friendsLabel.getHeight()/2));
        sections[1].addActor(friendsLabel);

        // Added after the button and label, so the tooltip draws above them.
        sections[1].addActor(group);
        // Type 2 selects the unfriend branch; the invite id is captured as a value at build time.
        buildConfirmTooltip(button,skin,"Do you want to unfriend",group,friend.getBuddyId(),friend.getPlayerProfileStatus().getInviteId(),2,friend,inLobby);

        group.setVisible(false);

        // Lets the caller open the panel with the unfriend prompt already showing.
        if(unfriendPopUp)
            group.setVisible(true);
    }

    private void buildSentSection(){
        final Group group = new Group();
        LocalizedButton button = GameHelper.createCustomButton("soc_prof_frnd_already","soc_prof_frnd_already_sel",skin);
        button.setSize(59.4f,57.42f);
        button.setPosition(anchor.getWidth()/2+10,anchor.getHeight()/2-button.getHeight()/2 -7);
        button.setName("playerProfileAlreadySentIcon");
        sections[2].addActor(button);
        // The icon ignores touches, so clicks fall through to whatever lies beneath it.
        button.setTouchable(Touchable.disabled);
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontBold.getFont(),Color.valueOf("DCDCDE"));
        Label label = new Label("Request \n sent",style);
        label.setName("playerProfileAlreadySentText");
        label.setPosition(button.getX()+button.getWidth(),button.getY()+(button.getHeight()/2-label.getHeight()/2));
        sections[2].addActor(label);

        sections[2].addActor(group);
        // Type 1 selects the cancel-request branch of the tooltip.
        buildConfirmTooltip(button,skin,"Do you want to cancel request?",group,friend.getBuddyId(),friend.getPlayerProfileStatus().getInviteId(),1,friend,inLobby);
        group.setVisible(false);

    }

    // Section index: 0 add friend, 1 already friends, 2 request sent, 3 request received
    private int computeSectionIndex(int type, int state){
        // Worked cases: state 1 with type 0 gives 2; state 2 with type 0 gives 3; type 1 in either
        // state gives 1 outside the lobby or when the friend is a buddy, else 0; type 4 is handled
        // only in state 1; any other state or type gives 0.
        int index = 0;
        if(state == 1){
            // In state 1, type 0 always maps to request sent, whatever the lobby or buddy status.
            if (type == 0)
                index = 2;
            else if (type == 1 && (!inLobby || FriendsInfraManager.getInstance().isBuddy(friend.getBuddyId())))
                index = 1;
            else if( type == 4 && (!inLobby || FriendsInfraManager.getInstance().isBuddy(friend.getBuddyId())))
                index = 1;
            else
                index = 0;
        }
        else if(state == 2){
            if(type == 0){
                // A newly received request re-arms the accept and reject buttons.
                requestHandled = false;
                index = 3;
            }
            else if(type == 1) {
                if(!inLobby || FriendsInfraManager.getInstance().isBuddy(friend.getBuddyId()))
                    index = 1;
                else
                    index = 0;
            }
            else
                index = 0;
        }
        return index;
    }

    /**
     * Anchor, skin and callback must be non-null and are used throughout; the friend's buddy id
     * picks the layout, and unfriendPopUp only affects the nonzero-id layout.
     */
    public void bindProfile(Image anchor, ProfileDetails friend,Skin skin,ProfilePanel callback,boolean inLobby,boolean unfriendPopUp){
        this.skin = skin;
        this.callback = callback;
        this.anchor = anchor;
        this.friend = friend;
        this.inLobby = inLobby;
        // friend.getPlayerProfileStatus() must be non-null on this branch, because its type, state and message
        // id are all read.
        if(friend.getBuddyId()!=0){
            // Uses the friend's stored transmit type and process state; a confirmed buddy then
            // overrides to the friends section, whatever the state.
            int index = computeSectionIndex(friend.getPlayerProfileStatus().getTransmitType(),friend.getPlayerProfileStatus().getProcessState());
            if(FriendsInfraManager.getInstance().isBuddy(friend.getBuddyId()))
                index = 1;

            // Sections must exist before the build methods run, because each adds its actors to
            // sections[i].
            for(int i=0;i<sections.length;i++){
                sections[i] = new Group();
                sections[i].setVisible(false);
                addActor(sections[i]);
            }

            buildAddFriendButton();
            buildFriendsSection(unfriendPopUp);
            buildSentSection();
            buildRequestSection();
            // Every section is built but only the chosen one is shown, so onFriendUpdate can
            // switch states without rebuilding actors.
            sections[index].setVisible(true);
        }
        else{
            final LocalizedButton pendingButton = GameHelper.createCustomButton("soc_prof_reqbtn","soc_prof_reqbtn_sel",skin);
            pendingButton.setSize(151.14f,54.12f);
            pendingButton.setName("pendingRequestBtn");
            // Same size and position as the add-friend button, so the layouts line up.
            pendingButton.setPosition(anchor.getWidth()/2 - 3,anchor.getHeight()/2 - pendingButton.getHeight()/2 - 7);
            addActor(pendingButton);
            playGlowAnimation(pendingButton);

            Image image = new Image(skin.getDrawable("soc_prof_frnd_icon"));
            image.setSize(40.92f,29.7f);
            image.setPosition(image.getWidth()/2 -10,image.getHeight()/2);
            pendingButton.addActor(image);

            Label pendingLabel = new Label("Pending\nRequests",labelStyle);
            // Label placed 50 units right of the icon and 5 units lower; pack after positioning
            // sizes it to its two lines of text.
            pendingLabel.setPosition(image.getX() +50 ,image.getY()-5);
            pendingLabel.pack();
            pendingLabel.setName("pendingRequestText");
            pendingLabel.setAlignment(Align.center);
            pendingButton.addActor(pendingLabel);

            pendingButton.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GameHelper.playSound("button_click");
                    callback.close();
                    FriendsInfraManager.getInstance().openFriendsInfraTab("navRequests","viewReceived",false);
                    String from = inLobby ? "Lobby" : "GameTable";
                    // The current request-tab count is sent as a string in the third tracking
                    // slot.
                    trackEvent("Request",from,FriendsInfraManager.getInstance().getRequestTabNotifCount()+"","UserSelfProfileFriendsInfraClicked");
                }
            });

            FriendsInfraManager.getInstance().getInviteMsgMap();
            // The count decides between the red-dot badge and the extra invite button.
            int count = FriendsInfraManager.getInstance().getRequestTabNotifCount();
            if(count>0) {
                Image redDot = new Image(skin.getDrawable("soc_prof_reddot"));
                redDot.setSize(30.36f, 32.34f);
                // The badge is centred on the button's top-right corner, 5 units lower.
                redDot.setPosition(pendingButton.getWidth()-redDot.getWidth()/2,pendingButton.getHeight()- redDot.getHeight()/2 -5);
                pendingButton.addActor(redDot);

                // Caps the shown number at two digits: 150 requests display as 99, while 7
                // displays as 7.
                count = count>99?99:count;
                Label countText = new Label(count+"",labelStyle);
                countText.pack();
                countText.setPosition(redDot.getX()+(redDot.getWidth()/2 -countText.getWidth()/2), redDot.getY()+(redDot.getHeight()/2-countText.getHeight()/2) +2);
                pendingButton.addActor(countText);
            }
            else{
                // Placed at the same position as the pending button; being added later, it draws
                // over it.
                final LocalizedButton inviteFriendsBtn = GameHelper.createCustomButton("soc_prof_reqbtn","soc_prof_reqbtn_sel",skin);
                inviteFriendsBtn.setSize(151.14f,54.12f);
                inviteFriendsBtn.setPosition(anchor.getWidth()/2 - 3,anchor.getHeight()/2 - inviteFriendsBtn.getHeight()/2 - 7);
                inviteFriendsBtn.setName("InviteFriendsBtn");
                addActor(inviteFriendsBtn);
                playGlowAnimation(inviteFriendsBtn);

                Image addFriendsIcon = new Image(skin.getDrawable("soc_prof_addfrnd"));
                addFriendsIcon.setSize(33.66f,32.34f);
                addFriendsIcon.setPosition(addFriendsIcon.getWidth()/2,addFriendsIcon.getHeight()/2 -3);
                inviteFriendsBtn.addActor(addFriendsIcon);

                Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.avatarTexture.getFont(), Color.WHITE);
                final Label addFriendsText = new Label("Invite",style);
                // Positioned relative to the pending button's icon image, whose x is 10.46 and y
                // 14.85.
                addFriendsText.setPosition(image.getX() +image.getWidth()+20,image.getY()+2);
                addFriendsText.pack();
                addFriendsText.setName("InviteFriendsText");
                addFriendsText.setAlignment(Align.center);
                inviteFriendsBtn.addActor(addFriendsText);

                inviteFriendsBtn.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        GameHelper.playSound("button_click");
                        callback.close();
                        FriendsInfraManager.getInstance().openFriendsInfraTab("navAddFriends",null,false);
                        // Sends two tracking events per click: one through the manager and one
                        // through this widget's trackEvent.
                        FriendsInfraManager.getInstance().trackEvent("Profile","","InviteFriendButtonClicked");
                        String from = inLobby ? "Lobby" : "GameTable";
                        trackEvent("Invite",from,"","OnGameTableSelfRequestsIconClicked");
                    }
                });
            }

        }

        // The friends count label is added in both layouts.
        int count = friend.getFriendsCount();
        Label.LabelStyle style = new Label.LabelStyle(GamePlayScreen.fontSet.getFont(), Color.YELLOW);
        Label countLabel = new Label(count+"",style);
        countLabel.setName("myProfileFriendsCount");
        // Fixed x of 90 within the widget; y is 8 units below the anchor's middle.
        countLabel.setPosition(90,anchor.getHeight()/2 - 8);
        countLabel.pack();
        countLabel.setAlignment(Align.center);
        addActor(countLabel);
        Label countText = new Label("Friends",labelStyle);
        // Centres "Friends" under the count, overlapping the count label's height by 10 units.
        countText.setPosition(countLabel.getX() + (countLabel.getWidth()/2 - countText.getWidth()/2),(countLabel.getY()-countLabel.getHeight()+10));
        countText.setName("myProfileFriendsText");
        countText.pack();
        addActor(countText);

    }

    /**
     * Adds a looping glow image to the button and registers it in glows so setStage can kill its
     * tweens.
     */
    void playGlowAnimation(final Button button){
        final Image glow = new Image(skin.getDrawable("fi_button_glow"));
        glow.setSize(144.54f,42.9f);
        glow.setPosition(4,8);
        // Origin starts at the top centre while the glow's y scale is 0, so the first tween grows
        // it from the top edge.
        glow.setOrigin(glow.getWidth()/2,glow.getHeight());
        button.addActor(glow);
        glow.setScale(1,0);
        glow.setColor(new Color(1,1,1,0.7f));

        Timeline glowSequence = Timeline.createSequence();
        glowSequence.beginParallel();
        // After a 1 s delay, tween type 3 runs to (1,1) over 0.4 s; on completion the origin moves
        // to the bottom centre, so the next type 3 tween back to (1,0) works about the bottom
        // edge.
        glowSequence.push(Tween.to(glow, 3,0.4f).delay(1).target(1,1).ease(TweenEquations.easeNone).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
                glow.setOrigin(glow.getWidth()/2,0);
            }
        }));
        glowSequence.end();
        glowSequence.push(Tween.to(glow,3,0.4f).target(1,0).ease(TweenEquations.easeNone));
        // Type 5 runs to 0 over 0.2 s after a 0.2 s delay; its completion callback restores the
        // top origin and the 0.7 alpha colour so each repeat starts from the same state.
        glowSequence.push(Tween.to(glow,5,0.2f).target(0).delay(0.2f).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> event) {
                glow.setOrigin(glow.getWidth()/2,glow.getHeight());
                glow.setColor(new Color(1,1,1,0.7f));
            }
        }));
        // -1 repeats forever with no pause between cycles, so only killTarget in setStage stops
        // it.
        glowSequence.repeat(-1,0);
        // Runs on the game screen's tween manager when the current screen is the game screen,
        // otherwise on the base screen's manager.
        TweenManager manager = GlobalData.getInstance().getCurrentScreen() instanceof GamePlayScreen
                ? GamePlayScreen.tableTweenManager : BaseScreen.tweenManager;
        // The manager must be recorded before start so removal from the stage kills the glow on
        // the manager it actually runs on.
        glows.put(glow, manager);
        glowSequence.start(manager);
    }

    public void onFriendUpdate(InviteMsgDet msgDet){
        // Ignores messages about other profiles; friend must already be bound by bindProfile.
        if(friend.getBuddyId()==msgDet.getTargetProfileDet().getBuddyId()) {
            // Stores the new invite id so the accept and reject buttons send it on their next
            // click.
            friend.getPlayerProfileStatus().setInviteId(msgDet.getInviteId());
            // Uses the message's type and state rather than the stored ones, with the same buddy
            // override as bindProfile.
            int index = computeSectionIndex(msgDet.getTransmitType(),msgDet.getProcessState());
            if (FriendsInfraManager.getInstance().isBuddy(msgDet.getTargetProfileDet().getBuddyId()))
                index = 1;

            if(sections!=null) {
                for (int i = 0; i < sections.length; i++)
                    sections[i].setVisible(false);
                if(sections[index]!=null)
                    sections[index].setVisible(true);
            }
        }
    }

    /**
     * Sends one tracking map with four string entries: category, reference, number and event name
     * under the keys st1, st2, st3 and n.
     */
    public void trackEvent(String category,String ref,String number,String name){
        Map<String,Object> map = new HashMap<>();
        map.put("st1",category);
        map.put("st2",ref);
        map.put("st3", number);
        map.put("n",name);
        TrackingUtility.sendMap(map);	}

}
