/*
 * Lets the user pick the app language and an optional paired Bluetooth printer, then saves both
 * choices into RBS after a confirmation dialog. onCreate binds the widgets, registers their
 * listeners, fills the three spinners and then preselects entries from the current RBS values. The
 * spinner listeners copy each selection into the Selected_ fields, and the Next button checks
 * those fields before Update_PropertyFile writes them back to RBS. The Back, Document and Register
 * buttons each start another activity and finish this one.
 */
package com.prirario.smartsalesodoo;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Set;

/**
 * Settings screen whose Selected_ and Use_ fields hold the pending choices until the user confirms
 * with Next.
 */
public class ActivitySetting extends AppCompatActivity {

    private Button buttonBack;
    private Button buttonNext;

    private Switch switchLanguage;
    private Spinner spinnerLanguage;

    private Switch switchBluetoothPrinter;
    private Spinner spinnerPrinterModel;
    private Spinner spinnerPrinter;

    private Button buttonDocument;
    private Button buttonRegister;

    private ArrayList<String> mLanguageList = new ArrayList<String>();
    private ArrayList<String> mModelList = new ArrayList<String>();
    private ArrayList<String> mDeviceList = new ArrayList<String>();

    /**
     * Outcome of the last Update_PropertyFile call; the dialog's Yes handler reads it to decide
     * whether to leave the screen.
     */
    private Boolean Result = false;

    /**
     * Pending values default to "None", which is also what the Next button writes back for every
     * printer field when the printer switch is off.
     */
    private String Use_Language = "None";
    private String Selected_Language = "EN";
    /**
     * Holds "Use" or "None", toggled by the printer switch and by Show_Setting, and copied to
     * RBS.Printer on save.
     */
    private String Use_Printer = "None";
    private String Selected_PrinterModel = "None";
    private String Selected_PrinterName = "None";
    private String Selected_PrinterAddress = "None";

    /**
     * Listeners are registered before the spinners are filled, so selections made by the Load_
     * methods and Show_Setting also pass through them and set the Selected_ fields. Show_Setting
     * must run after the three Load_ methods because it searches their lists for the stored model
     * and device.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language, ActivitySetting.this);
        setContentView(R.layout.activity_new_setting);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.Setting));
        bindWidgets();
        setWidgetsListener();
        Load_Language();
        Load_PrinterModel();
        Load_Bluetooth();
        Show_Setting();
    }

    private void bindWidgets() {
        buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonNext = (Button) findViewById(R.id.buttonNext);

        switchLanguage = (Switch)findViewById(R.id.switchLanguage);
        spinnerLanguage = (Spinner)findViewById(R.id.spinnerLanguage);

        switchBluetoothPrinter = (Switch)findViewById(R.id.switchBluetoothPrinter);
        spinnerPrinterModel = (Spinner)findViewById(R.id.spinnerPrinterModel);
        spinnerPrinter = (Spinner)findViewById(R.id.spinnerPrinter);

        buttonDocument = (Button)findViewById(R.id.buttonDocument);
        buttonRegister = (Button)findViewById(R.id.buttonRegister);
    }

    private void setWidgetsListener() {
        // Back, Document and Register all finish this activity after starting the next one, so
        // this screen is not left underneath it; any unsaved choices are dropped.
        buttonBack.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v)
            {
                Intent myIntent = new Intent(ActivitySetting.this, ActivitySmartVan.class);
                startActivity(myIntent);
                finish();
            }
        });

        buttonNext.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v)
            {
                // With the printer enabled, a model and a device must both be chosen; model
                // entries that start with "Select" are the placeholder at index 0.
                if ( switchBluetoothPrinter.isChecked() ) {
                    if ( Selected_PrinterModel.startsWith("Select") ) {
                        RBS.MessageBox(ActivitySetting.this, "Printer Model", "Invalid data.!!!");
                        return;
                    }
                    // The placeholder entry clears the name to an empty string
                    if ( Selected_PrinterName.startsWith("Select") || Selected_PrinterName.isEmpty() ) {
                        RBS.MessageBox(ActivitySetting.this, "Printer", "Invalid data.!!!");
                        return;
                    }
                } else {
                    // Printer disabled: all four printer values become "None" before saving,
                    // whatever the spinners show.
                    Use_Printer = "None";
                    Selected_PrinterModel = "None";
                    Selected_PrinterName = "None";
                    Selected_PrinterAddress = "None";
                }

                new AlertDialog.Builder(ActivitySetting.this)
                        .setTitle("Confirm Update")
                        .setMessage("Do you really want to update?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            // Only a successful save leaves the screen; if Update_PropertyFile
                            // fails, it has already shown the error and the user stays here to try
                            // again.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Log.i("BB", "Yes");
                                Result = Update_PropertyFile();
                                if ( Result ) {
                                    Intent myIntent = new Intent(ActivitySetting.this, ActivitySmartVan.class);
                                    startActivity(myIntent);
                                    finish();
                                }
                            }})
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                            // Choosing No only closes the dialog; the pending values stay as they
                            // are.
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Log.i("BB", "No");
                            }}).show();
            }
        });

        // The language switch only enables or disables the spinner; the chosen language is saved
        // whichever state it is in.
        switchLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if ( b ) {
                    spinnerLanguage.setEnabled(true);
                } else {
                    spinnerLanguage.setEnabled(false);
                }
            }
        });

        spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Entries look like "TH - Thai", so only the code before the dash is kept: any
                // entry starting with "TH" becomes "TH", every other entry becomes "EN".
                Selected_Language = adapterView.getItemAtPosition(i).toString();
                if ( Selected_Language.startsWith("TH") ) {
                    Selected_Language = "TH";
                } else {
                    Selected_Language = "EN";
                }
                // Showing selected spinner item
                Toast.makeText(ActivitySetting.this, "Selected : " + Selected_Language, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        switchBluetoothPrinter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps Use_Printer and the two printer spinners' enabled state in line with the
                // switch; Show_Setting relies on this when it sets the switch.
                if ( b ) {
                    Use_Printer = "Use";
                    spinnerPrinterModel.setEnabled(true);
                    spinnerPrinter.setEnabled(true);
                } else {
                    Use_Printer = "None";
                    spinnerPrinterModel.setEnabled(false);
                    spinnerPrinter.setEnabled(false);
                }
            }
        });

        spinnerPrinterModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the raw entry text, so the placeholder "Select Model" is stored as well
                // and later rejected by the Next button.
                Selected_PrinterModel = adapterView.getItemAtPosition(i).toString();
                // Showing selected spinner item
                Toast.makeText(ActivitySetting.this, "Selected : " + Selected_PrinterModel, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerPrinter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Device entries are built by Load_Bluetooth as name, " ##### ", address; for
                // example "P1 ##### X" splits into name "P1" and address "X". The placeholder
                // clears both fields to empty strings instead.
                Selected_PrinterName = adapterView.getItemAtPosition(i).toString();
                Log.d("BB", "Selected_PrinterName : " + Selected_PrinterName);
                if ( Selected_PrinterName.startsWith("Select") ) {
                    Selected_PrinterName = "";
                    Selected_PrinterAddress = "";
                } else {
                    String[] ResultARR = Selected_PrinterName.split(" ##### ");
                    Log.d("BB", "ResultARR : " + ResultARR[0]);
                    Log.d("BB", "ResultARR : " + ResultARR[1]);
                    Selected_PrinterName = ResultARR[0];
                    Selected_PrinterAddress = ResultARR[1];
                }
                // Showing selected spinner item
                Toast.makeText(ActivitySetting.this, "Selected : " + Selected_PrinterName + " : " + Selected_PrinterAddress, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        buttonDocument.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v)
            {
                Intent myIntent = new Intent(ActivitySetting.this, ActivityDocument.class);
                startActivity(myIntent);
                finish();
            }
        });

        buttonRegister.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v)
            {
                Intent myIntent = new Intent(ActivitySetting.this, ActivityRegister.class);
                startActivity(myIntent);
                finish();
            }
        });

    }

    /**
     * Fills the language spinner with two entries whose order matters: Show_Setting picks index 0
     * for English and index 1 for anything else.
     */
    private void Load_Language() {
        Log.d("BB", "Load_Language");
        try {
            mLanguageList.add("EN - English");
            mLanguageList.add("TH - Thai");
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, mLanguageList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerLanguage.setAdapter(arrayAdapter);
            spinnerLanguage.setSelection(0);
        } catch (Exception ex) {
            RBS.MessageBox(ActivitySetting.this, "ERROR", "Load_Language : " + ex.getMessage());
            Log.e("ERROR", "Load_Language : " + ex.getMessage());
        }
    }

    /**
     * Puts the placeholder at index 0, followed by the three supported models; Show_Setting
     * matches the stored model against these exact strings.
     */
    private void Load_PrinterModel() {
        Log.d("BB", "Load_PrinterModel");
        try {
            mModelList.add("Select Model");
            mModelList.add("Zenrato");
            mModelList.add("Zebra");
            mModelList.add("Sewoo");
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, mModelList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerPrinterModel.setAdapter(arrayAdapter);
            spinnerPrinterModel.setSelection(0);
        } catch (Exception ex) {
            RBS.MessageBox(ActivitySetting.this, "ERROR", "Load_PrinterModel : " + ex.getMessage());
            Log.e("ERROR", "Load_PrinterModel : " + ex.getMessage());
        }
    }

    /**
     * Lists only bonded devices, after a placeholder at index 0. Each entry joins name and address
     * with " ##### ", the separator that the printer spinner listener splits on and Show_Setting
     * rebuilds. Any exception is shown in a message box and logged, and the rest of the loading is
     * skipped.
     */
    private void Load_Bluetooth() {
        Log.d("BB", "Load_Bluetooth");
        try {
            mDeviceList.add("Select Bluetooth Device");
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if ( pairedDevices.size() > 0 ) {
                for(BluetoothDevice device : pairedDevices) {
                    mDeviceList.add(device.getName() + " ##### " + device.getAddress());
                }
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, mDeviceList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerPrinter.setAdapter(arrayAdapter);
            spinnerPrinter.setSelection(0);
        } catch (Exception ex) {
            RBS.MessageBox(ActivitySetting.this, "ERROR", "Load_Bluetooth : " + ex.getMessage());
            Log.e("ERROR", "Load_Bluetooth : " + ex.getMessage());
        }
    }

    /**
     * Preselects the widgets from the current RBS values. The language switch is always turned on;
     * the language spinner goes to index 0 only when RBS.Language is "EN" in any letter case,
     * otherwise to index 1.
     */
    private void Show_Setting() {
        Log.d("BB", "Show_Setting");
        try {
            switchLanguage.setChecked(true);
            if ( RBS.Language.toUpperCase().equals("EN") ) {
                spinnerLanguage.setSelection(0);
            } else {
                spinnerLanguage.setSelection(1);
            }

            // Any stored printer value other than "None" counts as printer in use.
            if ( !RBS.Printer.equals("None") ) {
                Use_Printer = "Use";
                switchBluetoothPrinter.setChecked(true);
                spinnerPrinterModel.setEnabled(true);
                spinnerPrinter.setEnabled(true);
                // Both spinners are reset to the placeholder first, so if the stored model or
                // device is no longer in the list, the placeholder stays selected and Next refuses
                // to save until the user picks again.
                spinnerPrinterModel.setSelection(0);
                spinnerPrinter.setSelection(0);

                for(int i=0; i<mModelList.size(); i++) {
                    if ( mModelList.get(i).equals(RBS.PrinterModel) ) {
                        spinnerPrinterModel.setSelection(i);
                        break;
                    }
                }
                for(int i=0; i<mDeviceList.size(); i++) {
                    // A stored device is found by rebuilding its entry text from the saved name
                    // and address; a device that is no longer bonded is not found.
                    if ( mDeviceList.get(i).equals(RBS.PrinterName + " ##### " + RBS.PrinterAddress) ) {
                        spinnerPrinter.setSelection(i);
                        break;
                    }
                }

            } else {
                // No stored printer: the switch is turned off and both printer spinners are
                // disabled and reset to the placeholder.
                Use_Printer = "None";
                switchBluetoothPrinter.setChecked(false);
                spinnerPrinterModel.setEnabled(false);
                spinnerPrinter.setEnabled(false);
                spinnerPrinterModel.setSelection(0);
                spinnerPrinter.setSelection(0);
            }

        } catch (Exception ex) {
            RBS.MessageBox(ActivitySetting.this, "ERROR", "Show_Setting : " + ex.getMessage());
            Log.e("ERROR", "Show_Setting : " + ex.getMessage());
        }
    }

    /**
     * Copies the pending choices into RBS and calls RBS's language update and then its printer
     * update, in that order. It returns true only when every step finishes without an exception;
     * on failure it shows the exception in a message box and returns false. The Next button has
     * already checked or reset the printer fields before this runs.
     */
    private Boolean Update_PropertyFile() {
        Log.d("BB", "Update_PropertyFile.");
        try {

            if ( switchLanguage.isChecked() ) {
                RBS.Language = Selected_Language;
            } else {
                RBS.Language = Selected_Language;
            }
            Log.d("BB", "RBS.Language : " + RBS.Language);
            RBS.Update_PropertyFile_Language();

            // Use_Printer already follows the switch, so RBS.Printer ends up as "Use" when the
            // switch is on and "None" when it is off.
            if ( switchBluetoothPrinter.isChecked() ) {
                RBS.Printer = Use_Printer;
            } else {
                RBS.Printer = Use_Printer;
            }
            // The model, name and address are copied even when the printer is off; in that case
            // the Next button has already set them to "None".
            RBS.PrinterModel = Selected_PrinterModel;
            RBS.PrinterName = Selected_PrinterName;
            RBS.PrinterAddress = Selected_PrinterAddress;
            Log.d("BB", "RBS.Printer : " + RBS.Printer);
            Log.d("BB", "RBS.PrinterModel : " + RBS.PrinterModel);
            Log.d("BB", "RBS.PrinterName : " + RBS.PrinterName);
            Log.d("BB", "RBS.PrinterAddress : " + RBS.PrinterAddress);
            RBS.Update_PropertyFile_Printer();

            // Reached only after both RBS update calls have returned without an exception.
            Result = true;

        } catch (Exception ex) {
            Result = false;
            RBS.MessageBox(ActivitySetting.this, "ERROR", "Update_PropertyFile : " + ex.toString());
            Log.e("ERROR", "Update_PropertyFile : " + ex.toString());
        }
        return Result;
    }
}
