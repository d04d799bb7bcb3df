/*
 * Shows a dark-themed date picker that opens at January 1, 1990. Once a date is set, it sends the
 * picked month and year as strings to the activity under the event name "agepermissionvalue".
 * setActivity has to be called before the user confirms, because onDateSet uses the stored
 * activity.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.bralanor.android.games.teenpatti.views.TeenPattiActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class AgeDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    TeenPattiActivity activity;
    public void setActivity(TeenPattiActivity act){
        activity=act;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)  {


        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);


        // Month 00 is January, because Calendar months count from zero.
        DatePickerDialog dialog =
                new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_DARK,
                this,1990, 00, 1);

        if(Build.VERSION.SDK_INT != 24) {
            final int dayPickerId = getResources()
                    .getIdentifier("day", "id", "android");

            final View dayPicker = dialog.getDatePicker().findViewById(dayPickerId);
            // hide the day column so only month and year are picked
            dayPicker.setVisibility(View.GONE);
        }



        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        ArrayList<String> param =new ArrayList<String>();
        // The month arrives zero-based, so picking March sends "2", not "3".
        param.add(month+"");
        param.add(year+"");

        activity.sendEvent("agepermissionvalue",param);
    }
}
