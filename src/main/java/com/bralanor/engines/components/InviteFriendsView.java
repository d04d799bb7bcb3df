/*
 * Builds a banner from two backgrounds, a share-code title, invite text, a code field and one
 * action button, and places it from ButtonFactory's screen dimensions. setStatus switches between
 * the share-code and invite layouts and stores the status. onActionClicked reads that status to
 * choose which message a click sends. Build order matters because later widgets are placed from
 * this view's l() and m(), which addBackground sets.
 */
package com.bralanor.engines.components;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.e;
import com.badlogic.gdx.scenes.scene2d.ui.d;
import com.badlogic.gdx.scenes.scene2d.ui.h;
import com.bralanor.engines.config.Colors;
import com.bralanor.engines.core.EngineHolder;
import com.bralanor.engines.screens.ButtonFactory;
import com.bralanor.engines.screens.ScreenTheme;

/**
 * Top banner that shows either an invite-friends prompt or the share code of a
 * private table, with an action button.
 */
public class InviteFriendsView extends e {
    /**
     * Holds ScreenTheme.skin and is used to look up images by name.
     */
    h stage = null;
    private SimpleLabel shareCodeTitle = null;
    private com.badlogic.gdx.scenes.scene2d.ui.e codeField = null;
    private d shareBackground = null;
    private d topBackground = null;
    private SimpleLabel inviteText = null;
    /**
     * Null until setStatus runs. onActionClicked then treats it like SHARE_CODE.
     */
    private InviteStatus status = null;
    private TextButton actionButton = null;


    public enum InviteStatus {
        SHARE_CODE,
        INVITE_FRIENDS
    }

    public InviteFriendsView() {
        stage = ScreenTheme.skin;
        buildLayout();
        // Called after buildLayout, so it reads the l() and m() values set while building.
        c(ButtonFactory.screenWidth / 2 - l() / 2, ButtonFactory.screenHeight - m());
    }

    public void setStatus(InviteStatus newStatus, Object param) {
        switch (newStatus) {
            case SHARE_CODE:
                inviteText.a(false);
                topBackground.a(false);
                // In SHARE_CODE the button x is l() minus the button's l(). INVITE_FRIENDS moves
                // it a further l() / 15 to the left.
                actionButton.b(l() - actionButton.l());
                shareCodeTitle.a(true);
                codeField.a(true);
                // param must be non-null here, because toString is called on it. INVITE_FRIENDS
                // ignores param.
                codeField.a((CharSequence) param.toString());
                shareBackground.a(true);
                break;
            case INVITE_FRIENDS:
                inviteText.a(true);
                topBackground.a(true);
                actionButton.b(l() - actionButton.l() - (l() / 15));
                shareCodeTitle.a(false);
                codeField.a(false);
                shareBackground.a(false);
                break;
            default:
                break;
        }
        status = newStatus;
    }

    private void buildLayout() {
        createBackgrounds();
        // Runs after createBackgrounds because the title and invite text are placed from this
        // view's l() and m().
        createShareCodeTitle();
        createInviteText();
        createActionButton();
        createCodeField();
    }

    private void createBackgrounds() {
        shareBackground = new d(stage.d("share_bg"));
        topBackground = new d(stage.d("plain_top_bg"));
        addBackground(shareBackground);
        // Each addBackground call sets this view's values from that background. The top background
        // is added last, so its values are the ones kept.
        addBackground(topBackground);
    }

    private void addBackground(d background) {
        // Both backgrounds go through fitSizeAcrossHeight with the argument 283.
        Vector2 newSize = ButtonFactory.fitSizeAcrossHeight(background.l(), background.m(), 283, true);
        background.e(newSize.d, newSize.e);
        e(background.l(), background.m());
        b(background);

    }

    private void createInviteText() {
        inviteText = new SimpleLabel(stage.d("transparent"));
        Vector2 newSize = ButtonFactory.fitSizeAcrossHeight(inviteText.l(), inviteText.m(), 156, true);
        inviteText.e(newSize.d, newSize.e);
        // The x inset of l() / 15 matches the gap the invite-layout button keeps from the right
        // edge.
        inviteText.c(l() / 15, m() / 2 - (inviteText.m() / 2));
        b(inviteText);
        inviteText.e(Colors.labelColor);
        inviteText.d("Roboto-Medium_0.ttf");
        inviteText.d(24);
        inviteText.e("@###invite_text");
        inviteText.a(-12, 3.5f);
    }

    private void createShareCodeTitle() {
        shareCodeTitle = new SimpleLabel();
        Vector2 newSize = ButtonFactory.fitSizeAcrossHeight(shareCodeTitle.l(), shareCodeTitle.m(), 101, true);
        shareCodeTitle.e(newSize.d, newSize.e);
        shareCodeTitle.e("@###share_code_private_table");
        shareCodeTitle.c(l() / 25, m() / 2 - (shareCodeTitle.m() / 2) + (m() / 14));
        b(shareCodeTitle);
    }

    private void createCodeField() {
        com.badlogic.gdx.scenes.scene2d.ui.e.a style = new com.badlogic.gdx.scenes.scene2d.ui.e.a(ScreenTheme.fonts.getFont(), b.c);
        // "123456" is the initial text. setStatus(SHARE_CODE) later passes param's string to the
        // field.
        codeField = new  com.badlogic.gdx.scenes.scene2d.ui.e("123456", style);
        codeField.T();
        codeField.c(l() * 0.529f - codeField.l() / 2, m() / 2 - (codeField.m() / 3) - (codeField.m() / 10));
        b(codeField);
    }

    private void createActionButton() {
        String normalImageName = "invite";
        String selectedImageName = "invite_sel";

        // The "_mul" variant uses the red button images instead of the invite images.
        if (ButtonFactory.variantSuffix.equals("_mul")) {
            normalImageName = "redbutton";
            selectedImageName = "redbutton_sel";

        }
        actionButton = ButtonFactory.createButton(normalImageName, selectedImageName, stage);

        actionButton.e(23);
        actionButton.c("Roboto-Medium_0.ttf");
        actionButton.f(Colors.buttonTextColor);
        actionButton.e("@###invite_button");
        actionButton.a(-1, 3);
        Vector2 newSize = ButtonFactory.fitSizeAcrossHeight(actionButton.l(), actionButton.m(), 82, true);
        actionButton.e(newSize.d, newSize.e);
        // Starts with the SHARE_CODE x; setStatus overrides it for either status.
        actionButton.c(l() - actionButton.l(), m() / 2 - (actionButton.m() / 2));
        b(actionButton);
        actionButton.a(new com.badlogic.gdx.scenes.scene2d.utils.d() {
            @Override
            public void b(InputEvent event, float x, float y) {
                onActionClicked();
            }
        });
    }

    private void onActionClicked() {
        ButtonFactory.playSound("button_click");
        String event;
        // Only INVITE_FRIENDS sends btnInviteFriends. SHARE_CODE and an unset status both send
        // shareInviteClicked.
        if (status == InviteStatus.INVITE_FRIENDS)
            event = "btnInviteFriends";
        else
            event = "shareInviteClicked";
        // Sent through EngineHolder's messaging with a null payload.
        EngineHolder.getInstance().getMessaging().send(event, null);
    }
}
