/*
 * Builds two text-entry AlertDialogs for a report: one for an email address capped at 50
 * characters, and one for an issue description capped at 100. Each dialog is prefilled from
 * PreferenceStore and saved back to it under its own key. Pressing Enter saves the text, sends the
 * activity an event with true and dismisses the dialog. Typing also saves and sends the same
 * event, but with false. dismissDialogsDelayed closes whichever dialogs exist two seconds later
 * and reports at once whether one is showing.
 */
package app.dialog;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import analytics2.PreferenceStore;

import com.bralanor.android.games.teenpatti.views.TeenPattiActivity;

public class ReportDialogs {

    TeenPattiActivity activity;
    /**
     * Kept so the key listeners and dismissDialogsDelayed can reach the dialogs; each show call
     * replaces the previous dialog.
     */
    private AlertDialog issueDialog = null;
    private AlertDialog emailDialog = null;

    public ReportDialogs(TeenPattiActivity act) {
        this.activity = act;
    }

    /**
     * The return value is read before the posted dismissal runs, so it reports what is showing
     * now, not what will be showing after the 2 s delay.
     */
    public boolean dismissDialogsDelayed(Handler handler ) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (issueDialog != null) {
                    issueDialog.dismiss();
                }

                if (emailDialog != null) {
                    emailDialog.dismiss();
                }
            }
        }, 2000);

        // the email dialog's state wins once it exists
        boolean visible = issueDialog != null && issueDialog.isShowing();
        if (emailDialog != null) visible = emailDialog.isShowing();
        return visible;
    }


    public void showEmailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Enter the EmailID");

        final EditText input = new EditText(activity);
        String stringValue = PreferenceStore.getStringSameKey("keyTypevalemail");

        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(50);

        input.setFilters(fArray);

        input.setText(stringValue);
        // Puts the caret after the restored text so that typing continues it.
        input.setSelection(input.getText().length());

        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter acts, so one press saves and sends once;
                // returning true stops Enter from being handled further by the field.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {


                    PreferenceStore.setStringSameKey("keyTypevalemail",input.getText()+"");
                    activity.sendEvent("reportkeypademailenter",true);
                    // emailDialog is assigned before show, so it is set by the time any key
                    // arrives.
                    emailDialog.dismiss();
                    return true;
                }
                return false;
            }
        });


        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is never saved. Deleting "ab" back to nothing therefore leaves "a"
                // stored, which is the value from the last non-empty change.
                if(input.getText().length()>0 ) {

                    PreferenceStore.setStringSameKey("keyTypevalemail", input.getText()+"");
                    activity.sendEvent("reportkeypademailenter",false);

                }
            }
        });


        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(input);

        emailDialog = builder.create();

        emailDialog.show();
    }



    public void showIssueDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Describe issue in detail");

        final EditText input = new EditText(activity);

        String stringValue = PreferenceStore.getStringSameKey("keyTypeval");
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(100);

        input.setFilters(fArray);
        input.setText(stringValue);
        input.setSelection(input.getText().length());

        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                    PreferenceStore.setStringSameKey("keyTypeval",input.getText()+"");
                    activity.sendEvent("reportkeypadenter",true);
                    issueDialog.dismiss();
                    return true;
                }
                return false;
            }
        });


        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saves only when the last character is a space. Typing "no sound " saves at the
                // trailing space, while "no sound" without it stays unsaved until Enter.
                if(input.getText().length()>0 && (String.valueOf(s.charAt(input.getText().length()-1)).equals(" "))) {

                    PreferenceStore.setStringSameKey("keyTypeval", input.getText()+"");
                    activity.sendEvent("reportkeypadenter",false);
                }
            }
        });

        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(input);

        issueDialog = builder.create();

        issueDialog.show();
    }

}
