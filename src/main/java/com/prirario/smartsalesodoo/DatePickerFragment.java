package com.prirario.smartsalesodoo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A date picker dialog that opens on the "year", "month" (0-based) and "day" set in its arguments
 * and hands the chosen date to the listener given by setCallBack.
 */
public class DatePickerFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener ondateSet;

    public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
        ondateSet = ondate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must be set before the dialog is shown. A missing key reads as 0. month
        // stays 0-based, as DatePickerDialog takes it.
        Bundle args = getArguments();
        return new DatePickerDialog(getActivity(), ondateSet,
                args.getInt("year"), args.getInt("month"), args.getInt("day"));
    }
}
