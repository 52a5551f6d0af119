/*
 * Runs a question-by-question survey for the current customer: a spinner lists question sets, and
 * once a set is picked the screen shows one question at a time as free text, yes/no, single choice
 * or multiple choice, by its answer type. Question definitions and saved answers pass through
 * static records on MarketSurvey (SurveyD, SurveyTransD, SurveyTransH); ShowMarketSurvey fills
 * them before drawing and SaveSurvey fills them before writing through SQLiteDB. QSeq and QCount,
 * moved by Next and Back, track the position. Passing the last question marks the survey header
 * "P" and returns to the list screen chosen by RBS.From.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivitySurvey extends Activity {

	private Spinner SpiQuestion;
	private ListView listAns;
	private RadioGroup radioYesNoGroup;
	private RadioButton rdoYes;
	private RadioButton rdoNo;
	private RadioGroup radioChoiceGroup;
	private RadioButton rdoChoice1;
	private RadioButton rdoChoice2;
	private RadioButton rdoChoice3;
	private RadioButton rdoChoice4;
	private RadioButton rdoChoice5;
	private RadioButton rdoChoice6;
	private RadioButton rdoChoice7;
	private RadioButton rdoChoice8;
	private RadioButton rdoChoice9;
	private RadioButton rdoChoice10;
	private RadioGroup radioCheckboxGroup;
	private CheckBox chkChoice1;
	private CheckBox chkChoice2;
	private CheckBox chkChoice3;
	private CheckBox chkChoice4;
	private CheckBox chkChoice5;
	private CheckBox chkChoice6;
	private CheckBox chkChoice7;
	private CheckBox chkChoice8;
	private CheckBox chkChoice9;
	private CheckBox chkChoice10;
	private EditText txtAnswer;
	private TextView txtCustNo,txtCustName;
	ArrayAdapter<String> adapterForSpinner;
	static TextView resultsView;
	static String[] results;
	/**
	 * Set number of the chosen spinner entry, read from results at the selected position; "-2"
	 * means clear, and an empty string makes the listener do nothing.
	 */
	private String iQuizCode = ""; // Spinner CustomerQuestion
	private TextView txtQuiz;
	private Button btnDone, btnBack, btnNext;
	Cursor cQuestion;
	final MarketSurvey MarketSurvey_2 = new MarketSurvey();
	/**
	 * 1-based number of the question on screen, or 0 when no set is chosen or the set has no
	 * questions; it is also the QuesNo written by SaveSurvey.
	 */
	private Integer QSeq = 0;
	/**
	 * Row count returned by SQLiteDB.GetCountQues for the chosen set; Next finishes the survey
	 * once QSeq goes past it.
	 */
	private Integer QCount = 0;
	private String _SetNo = "";
	private String _SurveyStatus="";
	/**
	 * Answer type of the current question, copied from SurveyD: "0" text, "1" yes/no, "2" single
	 * choice, "3" multiple choice. Next validation and SaveSurvey both branch on it.
	 */
	private String AnsType="";
	private Boolean _Result=false;
	/**
	 * Held between onAttachedToWindow and onDetachedFromWindow so the keyguard disabled on attach
	 * can be re-enabled on detach.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The language is applied before setContentView so the layout inflates with the chosen
		// locale's strings.
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.survey);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		this.setTitleColor(Color.WHITE);
		this.setTitle(this.getString(R.string.Survey) + " No. "+MarketSurvey.SurveyTransH.SurveyNo);
		// The widgets must be bound before any later step, since each one calls methods on these
		// fields.
		bindWidgets();
		ClearData();
		setWidgetsEventListener();
		// Setting the spinner adapter here leads Android to report a selection for the first
		// entry, which runs the spinner listener.
		ShowQuestion();//Show Question Spinner 
		ShowSurvey();//Clear Survey

	}


	/* Assigns each UI widget with its corresponding member variable. */
	private void bindWidgets() {
		btnDone = (Button) this.findViewById(R.id.buttonDone);
		btnBack = (Button) this.findViewById(R.id.buttonBack);
		btnNext = (Button) this.findViewById(R.id.buttonNext);
		
		txtCustNo = (TextView) this.findViewById(R.id.txtSurveyCustNo);
		txtCustName = (TextView) this.findViewById(R.id.txtSurveyCustomerName);
		txtQuiz = (TextView) this.findViewById(R.id.txtSurveyQuiz);
		
		SpiQuestion = (Spinner) this.findViewById(R.id.spinner1);	
		listAns=(ListView) this.findViewById(R.id.lisAnsList);
		radioYesNoGroup=(RadioGroup) this.findViewById(R.id.gs_radioGroup);
		rdoYes=(RadioButton) this.findViewById(R.id.survey_yes);
		rdoNo=(RadioButton) this.findViewById(R.id.survey_no);
		radioChoiceGroup=(RadioGroup) this.findViewById(R.id.gs_radioGroup2);
		rdoChoice1=(RadioButton) this.findViewById(R.id.survey_choice1);
		rdoChoice2=(RadioButton) this.findViewById(R.id.survey_choice2);
		rdoChoice3=(RadioButton) this.findViewById(R.id.survey_choice3);
		rdoChoice4=(RadioButton) this.findViewById(R.id.survey_choice4);
		rdoChoice5=(RadioButton) this.findViewById(R.id.survey_choice5);
		rdoChoice6=(RadioButton) this.findViewById(R.id.survey_choice6);
		rdoChoice7=(RadioButton) this.findViewById(R.id.survey_choice7);
		rdoChoice8=(RadioButton) this.findViewById(R.id.survey_choice8);
		rdoChoice9=(RadioButton) this.findViewById(R.id.survey_choice9);
		rdoChoice10=(RadioButton) this.findViewById(R.id.survey_choice10);
		radioCheckboxGroup=(RadioGroup) this.findViewById(R.id.gs_checkboxGroup);
		chkChoice1=(CheckBox) this.findViewById(R.id.Survey_checkBox1);
		chkChoice2=(CheckBox) this.findViewById(R.id.Survey_checkBox2);
		chkChoice3=(CheckBox) this.findViewById(R.id.Survey_checkBox3);
		chkChoice4=(CheckBox) this.findViewById(R.id.Survey_checkBox4);
		chkChoice5=(CheckBox) this.findViewById(R.id.Survey_checkBox5);
		chkChoice6=(CheckBox) this.findViewById(R.id.Survey_checkBox6);
		chkChoice7=(CheckBox) this.findViewById(R.id.Survey_checkBox7);
		chkChoice8=(CheckBox) this.findViewById(R.id.Survey_checkBox8);
		chkChoice9=(CheckBox) this.findViewById(R.id.Survey_checkBox9);
		chkChoice10=(CheckBox) this.findViewById(R.id.Survey_checkBox10);
		txtAnswer=(EditText) this.findViewById(R.id.Survey_editText);
		
		
	}



	/* Assigns listeners for various widgets. */
	private void setWidgetsEventListener() {
		/* Choose question set event */
		SpiQuestion.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				
				// For an ArrayAdapter the id equals the position, so the id can index results,
				// which ShowQuestion fills in the same order as the spinner labels.
				Log.e("BB", "Debug spinner2.getItemIdAtPosition)"+SpiQuestion.getItemIdAtPosition((int) id));
				iQuizCode =results[(int)id];
				Log.e("Debug iQuizCode", ""+iQuizCode);
				if (iQuizCode.equals(""))
					return;
				
				try {
					// The "-2" entry resets position and count and blanks the answer area without
					// touching any saved answers.
					if (iQuizCode.equals("-2")){//Clear
						Log.e("BB", "iQuizCode(ActivitySurvey)= -2"+iQuizCode);
						_SetNo="";
						QSeq=0;
						QCount=0;
						ShowSurvey();
					} else{
						Log.e("BB", "iQuizCode(ActivitySurvey)<>-2"+iQuizCode);
						// Example: a set with 3 question rows gives QSeq=1 and QCount=3, and
						// question 1 is shown; a set with 0 rows sets QSeq to 0, so
						// ShowMarketSurvey finds no question and leaves Next disabled.
						_SetNo=iQuizCode.toString();
						QSeq=1;
						Cursor CCount = SQLiteDB.GetCountQues(_SetNo);
						QCount=CCount.getCount();
						Log.e("CCount.getCount();",""+String.valueOf(QCount));
						if (QCount==0)
							QSeq=0;
						
						ShowMarketSurvey(_SetNo,QSeq);
						// Back is hidden after ShowMarketSurvey, because that method re-enables
						// Back whenever a question loads, and the first question has nothing
						// before it. Visibility 8 is View.GONE and 0 is View.VISIBLE.
						btnBack.setEnabled(false);
						btnBack.setVisibility(8);
						btnDone.setVisibility(0);
					}
				} catch (Exception e) {
					Log.e("BB", "Debug SpinerQuestion(ActivitySurvey)" + e.toString());
				}	

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		
		btnDone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("BB", "btnDone SurveyTransH.SurveyStatus="+MarketSurvey.SurveyTransH.SurveyStatus);
				// Status "N" on the survey header, compared case-insensitively, leads to a
				// confirmation dialog; any other status goes straight back to the calling screen.
				if  ("N".equals(MarketSurvey.SurveyTransH.SurveyStatus.toUpperCase())){
					Log.e("SurveyStatus", "N |SurveyTransH.SurveyNo="+MarketSurvey.SurveyTransH.SurveyNo);
					displayConfirm(
							ActivitySurvey.this, 
							getString(R.string.Message), 
							"คำถามยังไม่สิ้นสุด.!!! ต้องการออก ใช่ หรือ ไม่ ?", 
							"ใช่", 
							"ไม่");
				}
				else
					if (RBS.From.equals("CustomerMenu")) {
						DisplaySetting.BackMenu(ActivitySurvey.this);
						Intent myIntent = new Intent(ActivitySurvey.this,
								ActivitySurveyByCust.class);
						startActivityForResult(myIntent, 0);

						ActivitySurvey.this.finish();
					} else {
						DisplaySetting.BackMenu(ActivitySurvey.this);
						Intent myIntent = new Intent(ActivitySurvey.this,
								ActivitySurveylist.class);
						startActivityForResult(myIntent, 0);

						ActivitySurvey.this.finish();
					}
			}
		});

		btnBack.setOnClickListener(new OnClickListener() {
		@Override			
			public void onClick(View v){
				// Stepping back always leaves the last question, so a "Finish" label set by Next
				// goes back to "Next".
				btnNext.setText(getString(R.string.Next));
				QSeq=QSeq-1;
				// Example: going back from question 2 gives QSeq=1, so Back is hidden and Done
				// shown again after the redraw. From question 3 it gives 2, and ShowMarketSurvey
				// leaves Back visible.
				if (QSeq.intValue()==1){
					ShowMarketSurvey(_SetNo,QSeq);
					btnBack.setEnabled(false);
					btnBack.setVisibility(8);
					btnDone.setVisibility(0);
					QSeq=1;
				} else{
					ShowMarketSurvey(_SetNo,QSeq);
				}
			}
		});
		
		

		btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once the first answer is submitted the spinner is locked, so the set cannot
				// change partway through a survey.
				SpiQuestion.setEnabled(false);
				try{
					//Check .............................................
					boolean checkpass;
					checkpass=false;
					// Free-text questions always pass, even with an empty box. The other types
					// need at least one of their buttons or boxes checked.
					if (AnsType.equals("0")){
						//edittext
						checkpass=true;
					} else if (AnsType.equals("1")){
						if (rdoYes.isChecked()==true)
							checkpass=true;
						else
							if (rdoNo.isChecked()==true)
							checkpass=true;
					} else if (AnsType.equals("2")){
						if (rdoChoice1.isChecked()==true)
							checkpass=true;
						else
						if (rdoChoice2.isChecked()==true)
							checkpass=true;
						else
						if (rdoChoice3.isChecked()==true)
							checkpass=true;
						else
						if (rdoChoice4.isChecked()==true)
							checkpass=true;
						else 
						if (rdoChoice5.isChecked()==true)
							checkpass=true;
						else 
						if (rdoChoice6.isChecked()==true)
							checkpass=true;
						else 
						if (rdoChoice7.isChecked()==true)
							checkpass=true;
						else 
						if (rdoChoice8.isChecked()==true)
							checkpass=true;
						else
						if (rdoChoice9.isChecked()==true)
							checkpass=true;
						else
						if (rdoChoice10.isChecked()==true)
							checkpass=true;
						
					} else if (AnsType.equals("3")){
						if (chkChoice1.isChecked()==true)
							checkpass=true;
						if (chkChoice2.isChecked()==true)
							checkpass=true;
						if (chkChoice3.isChecked()==true)
							checkpass=true;
						if (chkChoice4.isChecked()==true)
							checkpass=true;
						if (chkChoice5.isChecked()==true)
							checkpass=true;
						if (chkChoice6.isChecked()==true)
							checkpass=true;
						if (chkChoice7.isChecked()==true)
							checkpass=true;
						if (chkChoice8.isChecked()==true)
							checkpass=true;
						if (chkChoice9.isChecked()==true)
							checkpass=true;
						if (chkChoice10.isChecked()==true)
							checkpass=true;

					}
					
					if (checkpass==false){
						DialogClass.alertbox(getString(R.string.Message),"ท่านยังไม่ได้เลือกข้อมูล.!!!", ActivitySurvey.this);
						return;
					}
					//Save Result Answer
					_Result=SaveSurvey(); 
					QSeq=QSeq+1;
				

					// Example with QCount=3: saving question 2 makes QSeq=3, so the label turns to
					// "Finish" and question 3 is drawn. Saving question 3 makes QSeq=4, which is
					// past QCount and ends the survey. With QCount=1 the first save gives 2, which
					// ends it with no "Finish" label ever shown.
					if (QSeq==QCount){
						btnNext.setText(getString(R.string.Finish));			
						QSeq=QCount;
					}
					
					//Compare QCount
					if (QSeq.intValue()>QCount.intValue()){
						btnNext.setEnabled(false);
						QSeq=QCount;
						// Marking the header "P" is what lets a later Done press leave without the
						// "N" confirmation dialog.
						SQLiteDB.UpdateSurveyStatus(ActivitySurvey.this, MarketSurvey.SurveyTransH.SurveyNo, "P");
						if (RBS.From.equals("CustomerMenu")) {
							DisplaySetting.BackMenu(ActivitySurvey.this);
							Intent myIntent = new Intent(ActivitySurvey.this,
									ActivitySurveyByCust.class);
							startActivityForResult(myIntent, 0);
		
							ActivitySurvey.this.finish();
						} else {
							DisplaySetting.BackMenu(ActivitySurvey.this);
							Intent myIntent = new Intent(ActivitySurvey.this,
									ActivitySurveylist.class);
							startActivityForResult(myIntent, 0);
		
							ActivitySurvey.this.finish();
						}
						
						// finish() only queues the close, so this line still runs after the new
						// screen is started.
						RBS.ProcessA="";
					} else {
				
						ShowMarketSurvey(_SetNo,QSeq);
				
						btnNext.setEnabled(true);
					}
					//Button Back------------			
					if (QSeq.intValue()==1){
						btnBack.setEnabled(false);
						btnBack.setVisibility(8);
						btnDone.setVisibility(0);
					} else {
						btnBack.setEnabled(true);
						btnBack.setVisibility(0);
						btnDone.setVisibility(8);
					}
				} catch (Exception e) {
					Log.e("BB", "Exception btnNext(ActivitySurvey)"+ e.toString());
				}
			}
		});

		/* Click event on answer text */
		txtAnswer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}
	
	/**
	 * Builds two views of the same cursor: results holds the bare SetNo values, and the spinner
	 * adapter holds "SetNo SetDesc" labels in the same row order, so spinner position i maps to
	 * results[i].
	 */
	private void ShowQuestion() {
		
		
			cQuestion = SQLiteDB.getQuestion();
			cQuestion.moveToFirst();
			// startManagingCursor ties the cursor's lifecycle to this activity, so it is not
			// closed here.
			startManagingCursor(cQuestion);
			final int firstnameColumnIndex = cQuestion.getColumnIndexOrThrow("SetNo");
			final int ageColumnIndex = cQuestion.getColumnIndexOrThrow("SetDesc");
			adapterForSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			adapterForSpinner
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			SpiQuestion.setAdapter(adapterForSpinner);
			/* Fill our array of the results. */
			results = new String[cQuestion.getCount()];
			cQuestion.moveToFirst();
			for (int i = 0; i < cQuestion.getCount(); i++) {
				String temp = cQuestion.getString(cQuestion.getColumnIndex("SetNo"));
				// The cursor is read first and then moved one row, so the loop reads rows 0
				// through count-1.
				cQuestion.move(1);
				results[i] = new String(temp);
			}
			/* Fill up our adapter for Spinner */
			if (cQuestion.moveToFirst()) {
				do {
					/* Loop over the results and fill them into our ArrayAdapter. */
					adapterForSpinner.add(cQuestion.getString(firstnameColumnIndex)+" "+cQuestion.getString(ageColumnIndex));
				} while (cQuestion.moveToNext());
				
			} else if (resultsView != null) {
				resultsView.setText("DB EMPTY!!");
			}
		
	
	}

	/**
	 * Sets the start state before any set is chosen: customer number and name shown, question text
	 * blank, every answer widget hidden, Back hidden, Done shown and Next disabled.
	 */
	private void ClearData() {
		txtCustNo.setText(""+Customer.CustNo);	
		txtCustName.setText(""+Customer.CustName);
		txtQuiz.setText("");
		btnBack.setEnabled(false);
		btnBack.setVisibility(8);
		btnDone.setVisibility(0);
		btnNext.setEnabled(false);
		
		
		radioChoiceGroup.setVisibility(8);
		radioYesNoGroup.setVisibility(8);
		listAns.setVisibility(8);
		txtAnswer.setVisibility(8);
		radioCheckboxGroup.setVisibility(8);
		
		
	}
	
	
	/**
	 * Returns the screen to its no-set state after the clear entry is picked or at start-up.
	 * Unlike ClearData it also resets the Next label and gives listAns a fresh, empty adapter.
	 */
	private void ShowSurvey() {
		
		btnBack.setEnabled(false);
		btnBack.setVisibility(8);
		btnDone.setVisibility(0);
		btnNext.setText(this.getString(R.string.Next));
		btnNext.setEnabled(false);
		
		
		
		txtCustNo.setText(""+Customer.CustNo);	
		txtCustName.setText(""+Customer.CustName);
		//Clear data for display 
		txtQuiz.setText("");
		
		ArrayAdapter<String> adapterForSpinner2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adapterForSpinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		listAns.clearChoices();
		listAns.invalidateViews();
		listAns.setAdapter(adapterForSpinner2);
	
		radioChoiceGroup.setVisibility(8);
		radioYesNoGroup.setVisibility(8);
		listAns.setVisibility(8);
		txtAnswer.setVisibility(8);
		radioCheckboxGroup.setVisibility(8);
		
	}	
	
	/**
	 * Draws question QuesNo of set SetNo with any answer already saved for it. GetSurveyD loads
	 * the definition into SurveyD and GetSurveyTranNEW loads the saved answer into SurveyTransD;
	 * the widgets are then filled from those static records.
	 */
	private void ShowMarketSurvey(String SetNo, Integer QuesNo) {
	
		txtCustNo.setText(""+Customer.CustNo);	
		txtCustName.setText(""+Customer.CustName);
		//Clear data for display 
		txtQuiz.setText("");
		Log.e("SurveyTransH.SurveyNo;",""+MarketSurvey.SurveyTransH.SurveyNo);
		
		try {
			
			MarketSurvey.GetSurveyD(ActivitySurvey.this,SetNo, QuesNo);
			// The saved-answer lookup reads the QSeq field, not QuesNo; every caller passes QSeq
			// as QuesNo, so both give the same question.
			MarketSurvey.GetSurveyTranNEW(ActivitySurvey.this,MarketSurvey.SurveyTransH.SurveyNo,SetNo, QSeq);
			//Get Type Answer
			if (MarketSurvey.SurveyD.IsRecord==true){
				txtQuiz.setText(MarketSurvey.SurveyD.QuesNo+". "+MarketSurvey.SurveyD.QuesDesc);
				AnsType=MarketSurvey.SurveyD.AnsType;
				Log.e("AnsType;",""+AnsType);
			// Each answer type shows its own widgets and hides the rest. Types 2 and 3 also show
			// txtAnswer for the extra "other" answer text.
			if (AnsType.equals("0")){
				//Answer
				if (MarketSurvey.SurveyTransD.IsRecord==true){
					txtAnswer.setText(MarketSurvey.SurveyTransD.AnswerDesc);
				} else{
					txtAnswer.setText("");
				}
				//Display Textbox --------------
				radioChoiceGroup.setVisibility(8);
				radioYesNoGroup.setVisibility(8);
				listAns.setVisibility(8);
				txtAnswer.setVisibility(0);
				radioCheckboxGroup.setVisibility(8);
			} else if (AnsType.equals("1")){
				if (MarketSurvey.SurveyTransD.IsRecord==true){
					//AnswerYesNo
					if (MarketSurvey.SurveyTransD.AnswerYesNo.shortValue()==1)
					{
						rdoYes.setChecked(true);						
					}
					else
			           {
						rdoNo.setChecked(true);	
			           }
					
				} else{			
					rdoYes.setChecked(false);
					rdoNo.setChecked(false);	
				}
				//Display Yes/No
				radioChoiceGroup.setVisibility(8);
				radioYesNoGroup.setVisibility(0);
				listAns.setVisibility(8);
				txtAnswer.setVisibility(8);
				radioCheckboxGroup.setVisibility(8);
					
			} else if (AnsType.equals("2")){
				//Display Choice 1
				if (MarketSurvey.SurveyD.Choice1.trim().equals("")){
					rdoChoice1.setVisibility(8);					
				} else{
					rdoChoice1.setText(MarketSurvey.SurveyD.Choice1);
					rdoChoice1.setVisibility(0);
				}
				//Display Choice 2
				if (MarketSurvey.SurveyD.Choice2.trim().equals("")){
					rdoChoice2.setVisibility(8);					
				} else{
					rdoChoice2.setText(MarketSurvey.SurveyD.Choice2);
					rdoChoice2.setVisibility(0);
				}
				//Display Choice 3
				if (MarketSurvey.SurveyD.Choice3.trim().equals("")){
					rdoChoice3.setVisibility(8);					
				} else{
					rdoChoice3.setText(MarketSurvey.SurveyD.Choice3);
					rdoChoice3.setVisibility(0);
				}				
				//Display Choice 4
				if (MarketSurvey.SurveyD.Choice4.trim().equals("")){
					rdoChoice4.setVisibility(8);					
				} else{
					rdoChoice4.setText(MarketSurvey.SurveyD.Choice4);
					rdoChoice4.setVisibility(0);
				}				
				//Display Choice 5
				if (MarketSurvey.SurveyD.Choice5.trim().equals("")){
					rdoChoice5.setVisibility(8);					
				} else{
					rdoChoice5.setText(MarketSurvey.SurveyD.Choice5);
					rdoChoice5.setVisibility(0);
				}
				//Display Choice 6
				if (MarketSurvey.SurveyD.Choice6.trim().equals("")){
					rdoChoice6.setVisibility(8);					
				} else{
					rdoChoice6.setText(MarketSurvey.SurveyD.Choice6);
					rdoChoice6.setVisibility(0);
				}
				//Display Choice 7
				if (MarketSurvey.SurveyD.Choice7.trim().equals("")){
					rdoChoice7.setVisibility(8);					
				} else{
					rdoChoice7.setText(MarketSurvey.SurveyD.Choice7);
					rdoChoice7.setVisibility(0);
				}
				//Display Choice 8
				if (MarketSurvey.SurveyD.Choice8.trim().equals("")){
					rdoChoice8.setVisibility(8);					
				} else{
					rdoChoice8.setText(MarketSurvey.SurveyD.Choice8);
					rdoChoice8.setVisibility(0);
				}	
				//Display Choice 9
				if (MarketSurvey.SurveyD.Choice9.trim().equals("")){
					rdoChoice9.setVisibility(8);					
				} else{
					rdoChoice9.setText(MarketSurvey.SurveyD.Choice9);
					rdoChoice9.setVisibility(0);
				}
				//Display Choice 10
				if (MarketSurvey.SurveyD.Choice10.trim().equals("")){
					rdoChoice10.setVisibility(8);					
				} else{
					rdoChoice10.setText(MarketSurvey.SurveyD.Choice10);
					rdoChoice10.setVisibility(0);
				}
				
				//----Answer Survey-----
				if (MarketSurvey.SurveyTransD.IsRecord==true){
					// Only the first choice stored as 1 is checked, which matches the single
					// selection allowed by the radio group.
					if (MarketSurvey.SurveyTransD.AnswerChoice1==1)
						rdoChoice1.setChecked(true);
					else if (MarketSurvey.SurveyTransD.AnswerChoice2==1)
						rdoChoice2.setChecked(true);
					else if (MarketSurvey.SurveyTransD.AnswerChoice3==1)
						rdoChoice3.setChecked(true);
					else if (MarketSurvey.SurveyTransD.AnswerChoice4==1)
						rdoChoice4.setChecked(true);
					else if (MarketSurvey.SurveyTransD.AnswerChoice5==1)
						rdoChoice5.setChecked(true);
					else if (MarketSurvey.SurveyTransD.AnswerChoice6==1)
						rdoChoice6.setChecked(true);
					else if (MarketSurvey.SurveyTransD.AnswerChoice7==1)
						rdoChoice7.setChecked(true);
					else if (MarketSurvey.SurveyTransD.AnswerChoice8==1)
						rdoChoice8.setChecked(true);
					else if (MarketSurvey.SurveyTransD.AnswerChoice9==1)
						rdoChoice9.setChecked(true);
					else if (MarketSurvey.SurveyTransD.AnswerChoice10==1)
						rdoChoice10.setChecked(true);
					txtAnswer.setText(MarketSurvey.SurveyTransD.AnswerOther);
				} else{
					rdoChoice1.setChecked(false);
					rdoChoice2.setChecked(false);
					rdoChoice3.setChecked(false);
					rdoChoice4.setChecked(false);
					rdoChoice5.setChecked(false);
					rdoChoice6.setChecked(false);
					rdoChoice7.setChecked(false);
					rdoChoice8.setChecked(false);
					rdoChoice9.setChecked(false);
					rdoChoice10.setChecked(false);
					txtAnswer.setText("");
				}	
				//Display Answer
				radioChoiceGroup.setVisibility(0);
				radioYesNoGroup.setVisibility(8);
				listAns.setVisibility(8);
				txtAnswer.setVisibility(0);
				radioCheckboxGroup.setVisibility(8);
			} else if (AnsType.equals("3")){
				//Display Choice 1
				if (MarketSurvey.SurveyD.Choice1.trim().equals("")){
					chkChoice1.setVisibility(8);					
				} else{
					chkChoice1.setText(MarketSurvey.SurveyD.Choice1);
					chkChoice1.setVisibility(0);
				}
				//Display Choice 2
				if (MarketSurvey.SurveyD.Choice2.trim().equals("")){
					chkChoice2.setVisibility(8);					
				} else{
					chkChoice2.setText(MarketSurvey.SurveyD.Choice2);
					chkChoice2.setVisibility(0);
				}
				//Display Choice 3
				if (MarketSurvey.SurveyD.Choice3.trim().equals("")){
					chkChoice3.setVisibility(8);					
				} else{
					chkChoice3.setText(MarketSurvey.SurveyD.Choice3);
					chkChoice3.setVisibility(0);
				}				
				//Display Choice 4
				if (MarketSurvey.SurveyD.Choice4.trim().equals("")){
					chkChoice4.setVisibility(8);					
				} else{
					chkChoice4.setText(MarketSurvey.SurveyD.Choice4);
					chkChoice4.setVisibility(0);
				}				
				//Display Choice 5
				if (MarketSurvey.SurveyD.Choice5.trim().equals("")){
					chkChoice5.setVisibility(8);					
				} else{
					chkChoice5.setText(MarketSurvey.SurveyD.Choice5);
					chkChoice5.setVisibility(0);
				}
				//Display Choice 6
				if (MarketSurvey.SurveyD.Choice6.trim().equals("")){
					chkChoice6.setVisibility(8);					
				} else{
					chkChoice6.setText(MarketSurvey.SurveyD.Choice6);
					chkChoice6.setVisibility(0);
				}
				//Display Choice 7
				if (MarketSurvey.SurveyD.Choice7.trim().equals("")){
					chkChoice7.setVisibility(8);					
				} else{
					chkChoice7.setText(MarketSurvey.SurveyD.Choice7);
					chkChoice7.setVisibility(0);
				}
				//Display Choice 8
				if (MarketSurvey.SurveyD.Choice8.trim().equals("")){
					chkChoice8.setVisibility(8);					
				} else{
					chkChoice8.setText(MarketSurvey.SurveyD.Choice8);
					chkChoice8.setVisibility(0);
				}	
				//Display Choice 9
				if (MarketSurvey.SurveyD.Choice9.trim().equals("")){
					chkChoice9.setVisibility(8);					
				} else{
					chkChoice9.setText(MarketSurvey.SurveyD.Choice9);
					chkChoice9.setVisibility(0);
				}
				//Display Choice 10
				if (MarketSurvey.SurveyD.Choice10.trim().equals("")){
					chkChoice10.setVisibility(8);					
				} else{
					chkChoice10.setText(MarketSurvey.SurveyD.Choice10);
					chkChoice10.setVisibility(0);
				}
				
				// Each checkbox is set from its own stored flag, so several can come back checked.
				if (MarketSurvey.SurveyTransD.IsRecord==true){
					
					chkChoice1.setChecked(MarketSurvey.SurveyTransD.AnswerChoice1==1);
					chkChoice2.setChecked(MarketSurvey.SurveyTransD.AnswerChoice2==1);
					chkChoice3.setChecked(MarketSurvey.SurveyTransD.AnswerChoice3==1);
					chkChoice4.setChecked(MarketSurvey.SurveyTransD.AnswerChoice4==1);
					chkChoice5.setChecked(MarketSurvey.SurveyTransD.AnswerChoice5==1);
					chkChoice6.setChecked(MarketSurvey.SurveyTransD.AnswerChoice6==1);
					chkChoice7.setChecked(MarketSurvey.SurveyTransD.AnswerChoice7==1);
					chkChoice8.setChecked(MarketSurvey.SurveyTransD.AnswerChoice8==1);
					chkChoice9.setChecked(MarketSurvey.SurveyTransD.AnswerChoice9==1);
					chkChoice10.setChecked(MarketSurvey.SurveyTransD.AnswerChoice10==1);
					txtAnswer.setText(MarketSurvey.SurveyTransD.AnswerOther);
			
				} else{
					chkChoice1.setChecked(false);
					chkChoice2.setChecked(false);
					chkChoice3.setChecked(false);
					chkChoice4.setChecked(false);
					chkChoice5.setChecked(false);
					chkChoice6.setChecked(false);
					chkChoice7.setChecked(false);
					chkChoice8.setChecked(false);
					chkChoice9.setChecked(false);
					chkChoice10.setChecked(false);
					txtAnswer.setText("");
				}	
				//Display Check Box
				radioChoiceGroup.setVisibility(8);
				radioYesNoGroup.setVisibility(8);
				listAns.setVisibility(8);
				txtAnswer.setVisibility(0);
				radioCheckboxGroup.setVisibility(0);
			}
			
			// A loaded question always turns Back on here, so callers on question 1 must hide it
			// again after this call.
			btnBack.setEnabled(true);
			btnBack.setVisibility(0);
			btnDone.setVisibility(8);
			btnNext.setEnabled(true);
			}
		} catch (Exception e) {
			Log.e("BB", "Exception ShowMarketSurvey(ActivitySurvey)"+ e.toString());
			
			btnBack.setEnabled(false);
			btnBack.setVisibility(8);
			btnDone.setVisibility(0);
			btnNext.setEnabled(false);
		}
		// listAns is hidden in every branch above; here it is given the spinner adapter after its
		// choices are cleared.
		listAns.clearChoices();
		listAns.invalidateViews();
		listAns.setAdapter(adapterForSpinner);
		
	}
	
	
	/**
	 * Fills the static SurveyTran record with salesperson, date, customer, set, question number,
	 * company and branch, and status "N", then saves through SQLiteDB.SaveSurveyTran. Every answer
	 * field is zeroed first, then set from the widgets for the current AnsType. Returns false on
	 * any exception.
	 */
	private boolean SaveSurveyOLD(){
		try {
			MarketSurvey.SurveyTran.SalesNo=Sales.sales_id;
			MarketSurvey.SurveyTran.SurveyDate=RBS.CurrentDate;
			MarketSurvey.SurveyTran.CustNo=Customer.CustNo;
			MarketSurvey.SurveyTran.SetNo=_SetNo;
			MarketSurvey.SurveyTran.QuesNo=QSeq;
			MarketSurvey.SurveyTran.AnswerDesc="";
			MarketSurvey.SurveyTran.AnswerYesNo=(short) 0;
			MarketSurvey.SurveyTran.AnswerChoice1=(short) 0;
			MarketSurvey.SurveyTran.AnswerChoice2=(short) 0;
			MarketSurvey.SurveyTran.AnswerChoice3=(short) 0;
			MarketSurvey.SurveyTran.AnswerChoice4=(short) 0;
			MarketSurvey.SurveyTran.AnswerChoice5=(short) 0;
			MarketSurvey.SurveyTran.AnswerChoice6=(short) 0;
			MarketSurvey.SurveyTran.AnswerChoice7=(short) 0;
			MarketSurvey.SurveyTran.AnswerChoice8=(short) 0;
			MarketSurvey.SurveyTran.AnswerChoice9=(short) 0;
			MarketSurvey.SurveyTran.AnswerChoice10=(short) 0;
			MarketSurvey.SurveyTran.SurveyStatus="N";
			//Type 0=EditText, 1=YesNo, 2=Choice (Single), 3=Check Box(Multiple)
			if (AnsType.equals("0")){
				MarketSurvey.SurveyTran.AnswerDesc=txtAnswer.getText().toString().trim();
			} else if (AnsType.equals("1")){
				if (rdoYes.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerYesNo=(short) 1;
				else
				   MarketSurvey.SurveyTran.AnswerYesNo=(short) 0;
			
			} else if (AnsType.equals("2")){
				if (rdoChoice1.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice1=(short) 1;
				else
				if (rdoChoice2.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice2=(short) 1;
				else
				if (rdoChoice3.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice3=(short) 1;
				else
				if (rdoChoice4.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice4=(short) 1;
				else
				if (rdoChoice5.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice5=(short) 1;
				else
				if (rdoChoice6.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice6=(short) 1;
				else
				if (rdoChoice7.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice7=(short) 1;
				else
				if (rdoChoice8.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice8=(short) 1;
				else
				if (rdoChoice9.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice9=(short) 1;
				else
				if (rdoChoice10.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice10=(short) 1;
			}	else if (AnsType.equals("3")){
				if (chkChoice1.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice1=(short) 1;
				if (chkChoice2.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice2=(short) 1;
				if (chkChoice3.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice3=(short) 1;
				if (chkChoice4.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice4=(short) 1;
				if (chkChoice5.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice5=(short) 1;
				if (chkChoice6.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice6=(short) 1;
				if (chkChoice7.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice7=(short) 1;
				if (chkChoice8.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice8=(short) 1;
				if (chkChoice9.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice9=(short) 1;
				if (chkChoice10.isChecked()==true)
					MarketSurvey.SurveyTran.AnswerChoice10=(short) 1;
			}
			
			MarketSurvey.SurveyTran.CompanyID = Sales.CompanyID;
			MarketSurvey.SurveyTran.BranchCode = Sales.BranchCode;
			//Save ------------------------------------------------
			
			_Result=SQLiteDB.SaveSurveyTran(ActivitySurvey.this);
		} catch (Exception e) {
			Log.e("Exception save survey", "" + e.toString());
			_Result=false;
		}
		return _Result;
	}
	
	/**
	 * Copies the current widget state into the static SurveyTransD record and saves it with
	 * SQLiteDB.SaveSurveyTranNEW. It returns that call's result, or false if an exception is
	 * thrown.
	 */
	private boolean SaveSurvey(){
		try {
			
			MarketSurvey.SurveyTransD.SurveyNo=MarketSurvey.SurveyTransH.SurveyNo;
			MarketSurvey.SurveyTransD.SetNo=_SetNo;
			MarketSurvey.SurveyTransD.QuesNo=QSeq;
			// Every answer field is reset first because SurveyTransD still holds the saved answer
			// loaded by ShowMarketSurvey. Without the reset, a choice cleared by the user would be
			// written again.
			MarketSurvey.SurveyTransD.AnswerDesc="";
			MarketSurvey.SurveyTransD.AnswerYesNo=(short) 0;
			MarketSurvey.SurveyTransD.AnswerChoice1=(short) 0;
			MarketSurvey.SurveyTransD.AnswerChoice2=(short) 0;
			MarketSurvey.SurveyTransD.AnswerChoice3=(short) 0;
			MarketSurvey.SurveyTransD.AnswerChoice4=(short) 0;
			MarketSurvey.SurveyTransD.AnswerChoice5=(short) 0;
			MarketSurvey.SurveyTransD.AnswerChoice6=(short) 0;
			MarketSurvey.SurveyTransD.AnswerChoice7=(short) 0;
			MarketSurvey.SurveyTransD.AnswerChoice8=(short) 0;
			MarketSurvey.SurveyTransD.AnswerChoice9=(short) 0;
			MarketSurvey.SurveyTransD.AnswerChoice10=(short) 0;
			MarketSurvey.SurveyTransD.AnswerOther="";
			//Type 0=EditText, 1=YesNo, 2=Choice (Single), 3=Check Box(Multiple)
			if (AnsType.equals("0")){
				MarketSurvey.SurveyTransD.AnswerDesc=txtAnswer.getText().toString().trim();
			} else if (AnsType.equals("1")){
				// Validation in Next has already required Yes or No, so the 0 here stands for No.
				if (rdoYes.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerYesNo=(short) 1;
				else
				   MarketSurvey.SurveyTransD.AnswerYesNo=(short) 0;
			
			} else if (AnsType.equals("2")){
				// The else-if chain records only the first checked choice, at most one flag set to
				// 1.
				if (rdoChoice1.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice1=(short) 1;
				else
				if (rdoChoice2.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice2=(short) 1;
				else
				if (rdoChoice3.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice3=(short) 1;
				else
				if (rdoChoice4.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice4=(short) 1;
				else
				if (rdoChoice5.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice5=(short) 1;
				else
				if (rdoChoice6.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice6=(short) 1;
				else
				if (rdoChoice7.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice7=(short) 1;
				else
				if (rdoChoice8.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice8=(short) 1;
				else
				if (rdoChoice9.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice9=(short) 1;
				else
				if (rdoChoice10.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice10=(short) 1;
				//Add Answer 
				MarketSurvey.SurveyTransD.AnswerOther=txtAnswer.getText().toString().trim();
			}	else if (AnsType.equals("3")){
				// Each checked box sets its own flag, so the multiple-choice type can record
				// several answers, or none when called outside Next's validation.
				if (chkChoice1.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice1=(short) 1;
				if (chkChoice2.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice2=(short) 1;
				if (chkChoice3.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice3=(short) 1;
				if (chkChoice4.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice4=(short) 1;
				if (chkChoice5.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice5=(short) 1;
				if (chkChoice6.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice6=(short) 1;
				if (chkChoice7.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice7=(short) 1;
				if (chkChoice8.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice8=(short) 1;
				if (chkChoice9.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice9=(short) 1;
				if (chkChoice10.isChecked()==true)
					MarketSurvey.SurveyTransD.AnswerChoice10=(short) 1;
				//Add Answer 
				MarketSurvey.SurveyTransD.AnswerOther=txtAnswer.getText().toString().trim();
				
			}
			
			//Save ------------------------------------------------
			
			_Result=SQLiteDB.SaveSurveyTranNEW(ActivitySurvey.this);
		} catch (Exception e) {
			Log.e("Exception save survey", "" + e.toString());
			_Result=false;
		}
		return _Result;
	}

	/**
	 * Shows a confirmation dialog that cannot be cancelled by Back or by an outside tap. Class
	 * must be an Activity, because the positive handler casts it to finish it.
	 */
	public static void displayConfirm(final Context Class, String title,
			String message, String positiveButton, String negativeButton) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(Class);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setCancelable(false);
			builder.setPositiveButton(positiveButton,
					new DialogInterface.OnClickListener() {
						// On Yes, the header is checked through OrderLogic and sales data is
						// reloaded through Sales.GetSales before returning to the screen chosen by
						// RBS.From.
						public void onClick(DialogInterface arg0, int arg1) {
							OrderLogic.Check_SurveyHeader(Class,MarketSurvey.SurveyTransH.SurveyNo);
							Sales.GetSales(Class);
						
							if (RBS.From.equals("CustomerMenu")){
								DisplaySetting.BackMenu(Class);
								Intent myIntent = new Intent(Class,ActivitySurveyByCust.class);
								Class.startActivity(myIntent);
								((Activity) Class).finish();
							} else {
								DisplaySetting.BackMenu(Class);
								Intent myIntent = new Intent(Class,ActivitySurveylist.class);
								Class.startActivity(myIntent);
								((Activity) Class).finish();
							}									
							
						}
					});

			builder.setNegativeButton(negativeButton,
					new DialogInterface.OnClickListener() {
						// No keeps the user on the survey; the dialog closes without any other
						// action.
						public void onClick(DialogInterface arg0, int arg1) {

						}
					});

			AlertDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			Function.Msg(Class,
					"ERROR",
					"ERROR IN CODE(displayConfirm)(ActivityOrderView): "
							+ e.toString());
			Log.e("ERROR", "displayConfirm(ActivityOrderView): " + e.toString());
			e.printStackTrace();

		}
	}

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		// The keyguard is disabled while this window is attached, so the screen lock does not
		// appear over the survey.
		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		keyguardLock = km.newKeyguardLock("keyguard");
		keyguardLock.disableKeyguard();
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// Re-enables the keyguard and drops the lock; the null check makes a second detach do
		// nothing.
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
			keyguardLock = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, Menu and Home are consumed with only a toast, so the screen is left through Done,
		// the finishing Next press or the dialog. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Requests garbage collection before the normal destroy; both calls only ask the runtime
		// to collect.
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

}
