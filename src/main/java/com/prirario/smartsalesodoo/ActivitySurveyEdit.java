/*
 * Lets the user answer a stored survey for the current customer one question at a time, saving
 * each answer to the local database. onCreate fills a spinner with question sets from SQLiteDB;
 * choosing a set loads question 1 through ShowMarketSurvey. ShowMarketSurvey reads the question
 * and any saved answer into MarketSurvey's static records and shows only the widget group that
 * fits the answer type. Next checks that an answer is given, saves it with SaveSurvey and moves
 * QSeq forward, while Back moves it back; after the last question the survey header is marked "P"
 * and control returns to the calling screen. The position state lives in QSeq, QCount, _SetNo and
 * AnsType, next to static fields of MarketSurvey, Customer, Sales and RBS that other screens
 * share.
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
import android.view.WindowManager;
import android.widget.AdapterView;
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

public class ActivitySurveyEdit  extends Activity
{

	/**
	 * Holds the free-text answer for type "0" questions, and the extra "other" text for types "2"
	 * and "3".
	 */
	private EditText txtAnswer;
	private Button btnDone;
	private Button btnBack;
	private Button btnNext;
	private TextView txtCustNo;
	private TextView txtCustName;
	private TextView txtQuiz;
	/**
	 * Shows one label per question set, built as "SetNo SetDesc"; the set number for each label
	 * sits in results at the same index.
	 */
	private Spinner SpiQuestion;
	
	/**
	 * Checkboxes for type "3" (several choices); box N maps to AnswerChoiceN of the saved record.
	 */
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
	
	/**
	 * Yes/no buttons for type "1"; only yes is stored as AnswerYesNo 1, anything else is stored as
	 * 0.
	 */
	private RadioButton rdoYes;
	private RadioButton rdoNo;
	
	/**
	 * Radio buttons for type "2" (one choice); button N maps to AnswerChoiceN.
	 */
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
	
	/**
	 * ShowMarketSurvey makes at most one of these three groups visible, and only the group that
	 * matches AnsType.
	 */
	private RadioGroup radioYesNoGroup;
	private RadioGroup radioChoiceGroup;
	private RadioGroup radioCheckboxGroup;
	
	private ListView  listAns;
	/**
	 * Set number taken from results when a spinner item is chosen; "" is ignored and "-2" clears
	 * the screen.
	 */
	private  String iQuizCode="";
	
    final MarketSurvey MarketSurvey_2 = new MarketSurvey();
	/**
	 * The 1-based number of the question on screen; it is 0 while no set is chosen or the chosen
	 * set has no questions.
	 */
	private  Integer QSeq = 0;
	/**
	 * Number of questions in the current set, taken from the row count of SQLiteDB.GetCountQues.
	 */
	private Integer QCount = 0;
	private String _SetNo="";
	private String _SurveyStatus="";
	/**
	 * Answer type of the loaded question, copied from SurveyD: "0" free text, "1" yes/no, "2" one
	 * choice, "3" several choices.
	 */
	private String AnsType="";
	/**
	 * Result of the most recent save call, returned again by both save methods.
	 */
	private Boolean _Result=false;
	
	ArrayAdapter<String> adapterForSpinner;
	
	/**
	 * Cursor over the question sets, managed by the activity through startManagingCursor.
	 */
	Cursor   cQuestion;
	static TextView resultsView;
	/**
	 * Set numbers in the same order as the spinner items; the field is static, so every instance
	 * of this screen shares it.
	 */
	static String[] results;
	/**
	 * Keyguard lock obtained when the window attaches and released when it detaches.
	 */
	private KeyguardManager.KeyguardLock lock;
	
	/**
	 * Sets up the screen in a fixed order: bindWidgets must run before ClearData and before the
	 * listeners are added, because both use the widget fields. ShowQuestion then fills the spinner
	 * and ShowSurvey leaves the answer area hidden. The spinner reports its initial selection once
	 * it is laid out, so the first set in the list is normally loaded without a tap.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	// The language is switched before setContentView, so the layout is inflated with strings
    	// in the chosen language.
    	RBS.changeLang(RBS.Language, this);
    	setContentView(R.layout.survey);
    	getWindow().setSoftInputMode(
    			   WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    	setTitleColor(Color.WHITE);
		// MarketSurvey.SurveyTransH must be filled in by the caller before this screen starts,
		// because both the title and every save use its SurveyNo.
		setTitle(getString(R.string.Survey)+ " No. " + MarketSurvey.SurveyTransH.SurveyNo );

		// These overwrite shared static codes that other code reads later, for example
		// SaveSurveyOLD, which copies them into the saved record.
		Sales.CompanyID="52";
		Sales.BranchCode="00";
		
    	bindWidgets();
    	ClearData();
    	setWidgetsEventListener();

    	ShowQuestion();
		ShowSurvey();
    }
 
    /**
     * Looks up every widget once; all other methods use these fields and would throw a
     * NullPointerException before this has run.
     */
    private void bindWidgets() {
        
    	btnDone = (Button)findViewById(R.id.buttonDone);
    	btnBack = (Button)findViewById(R.id.buttonBack);
    	btnNext = (Button)findViewById(R.id.buttonNext);
    	txtCustNo = (TextView)findViewById(R.id.txtSurveyCustNo);
    	txtCustName = (TextView)findViewById(R.id.txtSurveyCustomerName);
    	txtQuiz = (TextView)findViewById(R.id.txtSurveyQuiz);
    	
    	SpiQuestion = (Spinner) findViewById(R.id.spinner1);
    	
    	listAns=(ListView) findViewById(R.id.lisAnsList);
    	
    	radioYesNoGroup = (RadioGroup) findViewById(R.id.gs_radioGroup);
		rdoYes = (RadioButton) findViewById(R.id.survey_yes);
		rdoNo = (RadioButton) findViewById(R.id.survey_no);
		radioChoiceGroup = (RadioGroup) findViewById(R.id.gs_radioGroup2);
		rdoChoice1 = (RadioButton) findViewById(R.id.survey_choice1);
		rdoChoice2 = (RadioButton) findViewById(R.id.survey_choice2);
		rdoChoice3 = (RadioButton) findViewById(R.id.survey_choice3);
		rdoChoice4 = (RadioButton) findViewById(R.id.survey_choice4);
		rdoChoice5 = (RadioButton) findViewById(R.id.survey_choice5);
		rdoChoice6 = (RadioButton) findViewById(R.id.survey_choice6);
		rdoChoice7 = (RadioButton) findViewById(R.id.survey_choice7);
		rdoChoice8 = (RadioButton) findViewById(R.id.survey_choice8);
		rdoChoice9 = (RadioButton) findViewById(R.id.survey_choice9);
		rdoChoice10 = (RadioButton) findViewById(R.id.survey_choice10);
		
		radioCheckboxGroup = (RadioGroup) findViewById(R.id.gs_checkboxGroup);
		chkChoice1 = (CheckBox) findViewById(R.id.Survey_checkBox1);
		chkChoice2 = (CheckBox) findViewById(R.id.Survey_checkBox2);
		chkChoice3 = (CheckBox) findViewById(R.id.Survey_checkBox3);
		chkChoice4 = (CheckBox) findViewById(R.id.Survey_checkBox4);
		chkChoice5 = (CheckBox) findViewById(R.id.Survey_checkBox5);
		chkChoice6 = (CheckBox) findViewById(R.id.Survey_checkBox6);
		chkChoice7 = (CheckBox) findViewById(R.id.Survey_checkBox7);
		chkChoice8 = (CheckBox) findViewById(R.id.Survey_checkBox8);
		chkChoice9 = (CheckBox) findViewById(R.id.Survey_checkBox9);
		chkChoice10 = (CheckBox) findViewById(R.id.Survey_checkBox10);
		
		txtAnswer = (EditText) findViewById(R.id.Survey_editText);
    	
    }

    /**
     * Wires the spinner and the three buttons; together they drive the question cursor QSeq within
     * the range 1..QCount.
     */
    private void setWidgetsEventListener() {
    	
    	// Spinner Select
    	SpiQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		  // An ArrayAdapter reports an item's position as its id, so id indexes results, which
    		  // was filled in the same row order as the labels.
    		  @Override
    		  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    		    
    			Log.e("BB", "Debug spinner2.getItemIdAtPosition)" + SpiQuestion.getItemIdAtPosition((int) id));
    			   iQuizCode  = results[(int) id];
    			   
    			   Log.e("Debug iQuizCode", "" + iQuizCode);
    			   
    			  if(iQuizCode.equals("")) return;
    			  
    			  try{
    				  
    				  // "-2" returns the screen to the no-set state: _SetNo is emptied, both
    				  // counters go to 0, and ShowSurvey hides the answers and disables Next.
    				  if(iQuizCode.equals("-2"))
    				  {
    					  Log.e("BB", "iQuizCode(ActivitySurvey)= -2"+ iQuizCode);
    					  
    					  _SetNo="";
    					  
    					  QSeq = Integer.valueOf(0);
    					  QCount= Integer.valueOf(0);
    					  ShowSurvey();
    					  
    				  }else
    				  {
    					  Log.e("BB", "iQuizCode(ActivitySurvey)<>-2"+ iQuizCode);
    					  _SetNo = iQuizCode.toString();
    					  
    					  
    					  // Every newly chosen set starts at its first question.
    					  QSeq = Integer.valueOf(1);
    					  // number of questions in the selected set
    					  Cursor CCount=					SQLiteDB.GetCountQues(_SetNo);
    					  // The row count becomes QCount; for example, a set with 5 rows makes
    					  // Next change to Finish once question 4 has been saved.
    					  QCount= Integer.valueOf(CCount.getCount());
    					  
    					  Log.e("CCount.getCount();", ""+ String.valueOf(QCount));
    					  // With an empty set QSeq is 0 and is passed on as is, so whether Next
    					  // becomes enabled depends on GetSurveyD finding a record for question 0.
    					  if(QCount == 0) 
    					  {
    						  QSeq = 0;
    					  }
    					  ShowMarketSurvey(_SetNo, QSeq);
    					  
    					  // This must come after ShowMarketSurvey, which shows Back for any loaded
    					  // question; on question 1 Back is hidden and Done is shown.
    					  btnBack.setEnabled(false);
    					  btnBack.setVisibility(View.GONE);
    					  btnDone.setVisibility(View.VISIBLE);
    					  
    				  }
    				  
    			  }catch(Exception e)
    			 {
    				 // Errors while loading a set are only logged, so the widgets stay as they
    				 // were before the failure.
    				 Log.e("BB", "Debug SpinerQuestion(ActivitySurvey)"+ e.toString());
    			 }
    			  
    		  }
    		  
    		  @Override
    		  public void onNothingSelected(AdapterView<?> parent) {
    			  }
    	 });
    	
    	       
    	// Goes back one question without saving the answer on screen; the earlier question is
    	// shown again from its saved record.
    	btnBack.setOnClickListener(new View.OnClickListener() 
        {
   	     	@Override
   	     	public void onClick(View v) 
   	     	{
    			  
    			 // Stepping back from the last question would otherwise leave the Next button
    			 // labelled Finish.
    			 btnNext.setText(getString(R.string.Next));
    			  QSeq = QSeq-1;
    			  
    			  // Reaching question 1 hides Back and shows Done again, undoing the Back button
    			  // that ShowMarketSurvey turned on.
    			  if (QSeq == 1)
    			  {
    				  
    				  ShowMarketSurvey(_SetNo,  QSeq);
    				  
    				  btnBack.setEnabled(false);
    				  btnBack.setVisibility(View.GONE);
    				  btnDone.setVisibility(View.VISIBLE);
    				  QSeq = 1;
    				  
    			  }else
    			  {
    				  ShowMarketSurvey(_SetNo,  QSeq);		 
    				  
    			  }
    			  
   	     	}
   	     });
    	
    	// Leaves the survey; an unfinished survey asks for confirmation first, and a finished one
    	// returns at once.
    	btnDone.setOnClickListener(new View.OnClickListener() 
        {
   	     	@Override
   	     	public void onClick(View v) 
   	     	{
   	     		Log.e("BB", "btnDone SurveyTransH.SurveyStatus=" + MarketSurvey.SurveyTransH.SurveyStatus);
   	     		
   	     		// The status comparison ignores case, so "n" also counts as unfinished;
   	     		// SurveyStatus must not be null at this point.
   	     		if("N".equals(MarketSurvey.SurveyTransH.SurveyStatus.toUpperCase())){
   	     			
   	     			Log.e("SurveyStatus", "N |SurveyTransH.SurveyNo=" + MarketSurvey.SurveyTransH.SurveyNo);
   	     			
   	     			// The dialog's message and its yes/no labels are fixed Thai text; choosing yes
   	     			// runs the header check and the return navigation in displayConfirm.
   	     			displayConfirm(ActivitySurveyEdit.this,
   	     					getString(R.string.Message),
   	     					"คำถามยังไม่สิ้นสุด.!!! ต้องการออก ใช่ หรือ ไม่ ?",
   	     					"ใช่",
   	     					"ไม่");
   				
   	     			}else{
			
	   				// RBS.From decides the return screen: "CustomerMenu" goes to
	   				// ActivitySurveyByCust, and any other value goes to ActivitySurveylist.
	   				if(RBS.From.equals("CustomerMenu")){
	   					DisplaySetting.BackMenu(ActivitySurveyEdit.this);
	    				Intent myIntent = new Intent(ActivitySurveyEdit.this, ActivitySurveyByCust.class);
	    				startActivityForResult(myIntent, 0);
	    				finish();
	   				
	   				}else{
	   					DisplaySetting.BackMenu(ActivitySurveyEdit.this);
	    				Intent myIntent = new Intent(ActivitySurveyEdit.this, ActivitySurveylist.class);
	    				startActivityForResult(myIntent, 0);
	    				finish();
	   				}

   	     			}
	    		
   	     	}
   	     });
    	
    	// Checks the current answer, saves it, then either shows the next question or, after the
    	// last one, marks the survey done and leaves.
    	btnNext.setOnClickListener(new View.OnClickListener() 
    	{
   	     	@Override
   	     	public void onClick(View v) 
   	     	{
   	     		// Once answering has begun the set can no longer be changed; nothing in this class
   	     		// enables the spinner again.
   	     		SpiQuestion.setEnabled(false);
   	     		
   	     		boolean checkpass=false;
				try{
   	     		
   	     		// Type "0" always passes, so an empty text answer is accepted.
   	     		if(AnsType.equals("0")){	
					checkpass=true;
   	     		}else if(AnsType.equals("1")){
   	     			if(rdoYes.isChecked()){
						checkpass=true;
					}else if(rdoNo.isChecked()){
						checkpass=true;
					}    	     			
   	     		}else if(AnsType.equals("2")){
   	     			// For one-choice questions any one of the ten radio buttons satisfies the
   	     			// check.
   	     			if(rdoChoice1.isChecked()){
						checkpass=true;
					}else if(rdoChoice2.isChecked()){
							checkpass=true;
					}else if(rdoChoice3.isChecked()){
						checkpass=true;
					}else if(rdoChoice4.isChecked()){
						checkpass=true;
					}else if(rdoChoice5.isChecked()){
						checkpass=true;
					}else if(rdoChoice6.isChecked()){
						checkpass=true;
					}else if(rdoChoice7.isChecked()){
						checkpass=true;
					}else if(rdoChoice8.isChecked()){
						checkpass=true;
					}else if(rdoChoice9.isChecked()){
						checkpass=true;
					}else if(rdoChoice10.isChecked()){
						checkpass=true;
					}   	   
				}else if(AnsType.equals("3"))
				{
					// Separate ifs rather than else-if: any one checked box among the ten is
					// enough.
					if(chkChoice1.isChecked()){
						checkpass=true;
					}
					if(chkChoice2.isChecked()){
						checkpass=true;
					}
					if(chkChoice3.isChecked()){
						checkpass=true;
					}
					if(chkChoice4.isChecked()){
						checkpass=true;
					}
					if(chkChoice5.isChecked()){
						checkpass=true;
					}
					if(chkChoice6.isChecked()){
						checkpass=true;
					}
					if(chkChoice7.isChecked()){
						checkpass=true;
					}
					if(chkChoice8.isChecked()){
						checkpass=true;
					}
					if(chkChoice9.isChecked()){
						checkpass=true;
					}
					if(chkChoice10.isChecked()){
						checkpass=true;
					}  	
				}

				// Any other AnsType, including "" before a question has loaded, also ends here, so
				// nothing is saved and QSeq does not move.
				if(!checkpass){		
					
	    			DialogClass.alertbox(getString(R.string.Message), 
		    				"ท่านยังไม่ได้เลือกข้อมูล.!!!" , ActivitySurveyEdit.this);
	    			
	    			return;
				}
				
				// The answer is saved under the current QSeq, so this must happen before the
				// increment below; the steps after it run whatever the save returned.
				_Result = SaveSurvey();
				
				QSeq = QSeq+1;

				// Example with QCount 5: saving question 4 makes QSeq 5, the button turns into
				// Finish, and question 5 is shown.
				if (QSeq.intValue() == QCount.intValue())
				{
					 btnNext.setText(getString(R.string.Finish));
					 QSeq = QCount;
				}
				
				 // Pressing Finish on question 5 makes QSeq 6, which is above 5; QSeq is clamped
				 // back to 5, the header status is set to "P", and the screen returns to its
				 // caller.
				 if (QSeq > QCount)
				 {
					 btnNext.setEnabled(false);
					 // all questions answered: mark the survey as done
					 QSeq = QCount;
					 
					 SQLiteDB.UpdateSurveyStatus(ActivitySurveyEdit.this, MarketSurvey.SurveyTransH.SurveyNo,"P");
					 
					 
						if(RBS.From.equals("CustomerMenu")){
			   				DisplaySetting.BackMenu(ActivitySurveyEdit.this);
			    			Intent myIntent = new Intent(ActivitySurveyEdit.this, ActivitySurveyByCust.class);
							startActivityForResult(myIntent, 0);
			   				finish();
			   				
			   			}else{
			   				DisplaySetting.BackMenu(ActivitySurveyEdit.this);
			    			Intent myIntent = new Intent(ActivitySurveyEdit.this, ActivitySurveylist.class);
							startActivityForResult(myIntent, 0);
							finish();
			   				
			   			}
					 
					 // finish() does not stop this method, so this line and the button updates
					 // below still run after navigation has started.
					 RBS.ProcessA="";
				 }else
				 {
					 // ShowMarketSurvey enables Next again only when the question record exists;
					 // this line enables it in either case.
					 ShowMarketSurvey(_SetNo,  QSeq);
					 
					 btnNext.setEnabled(true);
				 }
				 
				 // Question 1 shows Done instead of Back; any later question shows Back instead of
				 // Done.
				 if (QSeq  == 1)
				 {
					 btnBack.setEnabled(false);
					 btnBack.setVisibility(View.GONE);
					 btnDone.setVisibility(View.VISIBLE);
				 }else
				 {
					 btnBack.setEnabled(true);
					 btnBack.setVisibility(View.VISIBLE);
					 btnDone.setVisibility(View.GONE);
					 
				 }
   	     		}catch(Exception e){
   	     			// Any exception during save or navigation is only logged, and QSeq keeps
   	     			// whatever value it had reached.
   	     			Log.e("BB", "Exception btnNext(ActivitySurvey)"+ e.toString());
   	     		}
   	     	}
   	   });
    	
    	txtAnswer.setOnClickListener(new View.OnClickListener() {
   	     	@Override
   	     	public void onClick(View v) {
   	     	}
   	     });
    	
    }

    
    /**
     * Loads the question sets for SurveyTransH.SurveySetNo and fills both results and the spinner
     * adapter from the same cursor, so that their indices match.
     */
    private void ShowQuestion() {
     	
    	  cQuestion   = SQLiteDB.getQuestion(MarketSurvey.SurveyTransH.SurveySetNo);
		cQuestion.moveToFirst();
  		startManagingCursor(cQuestion);
  		
  	    // getColumnIndexOrThrow throws if the query result has no SetNo or SetDesc column.
  	    int firstnameColumnIndex = cQuestion.getColumnIndexOrThrow("SetNo");
  	    int ageColumnIndex = cQuestion.getColumnIndexOrThrow("SetDesc");
  	    
  	  adapterForSpinner = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item);
		adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SpiQuestion.setAdapter(adapterForSpinner);
  	    
  	  // set numbers, in spinner order
  	  results = new String[cQuestion.getCount()];
  	  // results was sized to the row count; each pass reads the current row before moving on, so
  	  // results[i] holds the set number of row i. An empty cursor gives an empty array.
  	  cQuestion.moveToFirst();
  	  for(int i=0; i<cQuestion.getCount();i++)
  	  {
  		String temp = cQuestion.getString(cQuestion.getColumnIndex("SetNo"));
            cQuestion.move(1);
            results[i] = new String(temp);
  	 }
  	    
  	  // The labels join the set number and its description with a space; for example, set number 3
  	  // with description X becomes "3 X".
  	  if  (cQuestion.moveToFirst())
         {
         	do{
	      		adapterForSpinner.add(cQuestion.getString(firstnameColumnIndex)
	      			+ " " + cQuestion.getString(ageColumnIndex) );
         		
         		} while (cQuestion.moveToNext());
         	
         }else{   
         	// resultsView is written only when it is non-null; with an empty cursor the spinner
         	// simply stays empty.
         	if (resultsView != null) {
         		resultsView.setText("DB EMPTY!!");
         	}
         }
    }
    
   
    /**
     * Starting state before any set is chosen: customer shown, question text blank, Back hidden,
     * Next disabled, and every answer area hidden.
     */
    private void ClearData   ()
    {
  		
    	// Concatenating with "" means a null customer number or name is shown as the text "null".
    	txtCustNo.setText("" + Customer.CustNo);
    	txtCustName.setText("" + Customer.CustName);
    	txtQuiz.setText("");
    	
    	btnBack.setEnabled(false);
		btnBack.setVisibility(View.GONE);
		btnDone.setVisibility(View.VISIBLE);
		btnNext.setEnabled(false);
    	
		radioChoiceGroup.setVisibility(View.GONE);
		radioYesNoGroup.setVisibility(View.GONE);
		listAns.setVisibility(View.GONE);
		txtAnswer.setVisibility(View.GONE);
		radioCheckboxGroup.setVisibility(View.GONE);
		
    }

	/**
	 * Puts the screen back into the no-set state; it is used both at start-up and when the set
	 * code is "-2".
	 */
	private void ShowSurvey() {

		btnBack.setEnabled(false);
		btnBack.setVisibility(View.GONE);
		btnDone.setVisibility(View.VISIBLE);
		
		 btnNext.setText(getString(R.string.Next));
		 btnNext.setEnabled(false);
		
		txtCustNo.setText("" + Customer.CustNo);
		txtCustName.setText("" + Customer.CustName);
		txtQuiz.setText("");
		
		// A new empty adapter on listAns discards any items it held before.
		ArrayAdapter<String> adapterForSpinner2 = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item);
		adapterForSpinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		listAns.clearChoices();
		listAns.invalidateViews();
		listAns.setAdapter(adapterForSpinner2);
		
		radioChoiceGroup.setVisibility(View.GONE);
		radioYesNoGroup.setVisibility(View.GONE);
		listAns.setVisibility(View.GONE);
		txtAnswer.setVisibility(View.GONE);
		radioCheckboxGroup.setVisibility(View.GONE);
		
	}

	/**
	 * Shows question QuesNo of set SetNo together with any answer already saved for it in the
	 * current survey. Both results are left in static MarketSurvey.SurveyD and SurveyTransD, and
	 * SaveSurvey later writes into SurveyTransD as well.
	 */
	private void ShowMarketSurvey(String SetNo , Integer QuesNo) {
    	
    	txtCustNo.setText("" + Customer.CustNo);
    	txtCustName.setText("" + Customer.CustName);
    	txtQuiz.setText("");
    	
    	Log.e("SurveyTransH.SurveyNo;", "" + MarketSurvey.SurveyTransH.SurveyNo);
		try {

			MarketSurvey.GetSurveyD(this ,SetNo, QuesNo);
			// The answer lookup uses QSeq rather than QuesNo; every caller passes QSeq as QuesNo,
			// so both lookups refer to the same question.
			MarketSurvey.GetSurveyTranNEW(this ,MarketSurvey.SurveyTransH.SurveyNo,SetNo, QSeq);
			
			// With no question record, the question text stays blank and neither the widgets nor
			// the buttons below are touched.
			if (MarketSurvey.SurveyD.IsRecord) {
				
				// The heading is the question number, a dot, then the description, for example "3.
				// " followed by the text.
				txtQuiz.setText("" + MarketSurvey.SurveyD.QuesNo + ". " + MarketSurvey.SurveyD.QuesDesc);
				
				AnsType = MarketSurvey.SurveyD.AnsType;
				
				Log.e("AnsType;", ""+ AnsType);
				
				if (AnsType.equals("0")) {
					if (MarketSurvey.SurveyTransD.IsRecord) {
						txtAnswer.setText(MarketSurvey.SurveyTransD.AnswerDesc);
					} else {
						txtAnswer.setText("");
					}

					radioChoiceGroup.setVisibility(View.GONE);
					radioYesNoGroup.setVisibility(View.GONE);
					listAns.setVisibility(View.GONE);
					txtAnswer.setVisibility(View.VISIBLE);
					radioCheckboxGroup.setVisibility(View.GONE);
					
				} else if (AnsType.equals("1")){
					
					if (MarketSurvey.SurveyTransD.IsRecord) {
						// A saved record always checks one of the two buttons: AnswerYesNo 1 means
						// yes, and any other value means no.
						if (MarketSurvey.SurveyTransD.AnswerYesNo == 1) {
							rdoYes.setChecked(true);
						} else {
							rdoNo.setChecked(true);
						}

					} else {
						// Clearing both buttons keeps the choice from a previous yes/no question
						// off an unanswered one.
						rdoYes.setChecked(false);
						rdoNo.setChecked(false);
					}
					radioChoiceGroup.setVisibility(View.GONE);
					radioYesNoGroup.setVisibility(View.VISIBLE);
					listAns.setVisibility(View.GONE);
					txtAnswer.setVisibility(View.GONE);
					radioCheckboxGroup.setVisibility(View.GONE);
					
				} else if (AnsType.equals("2")){
					
					// A choice whose text is blank or only whitespace hides its button, so a
					// question can show anywhere from none to ten options; a null choice text
					// throws and ends in the catch below.
					if(MarketSurvey.SurveyD.Choice1.trim().equals("")){
						rdoChoice1.setVisibility(View.GONE);
					}else{
						rdoChoice1.setText("" + MarketSurvey.SurveyD.Choice1);
						rdoChoice1.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice2.trim().equals("")){
						rdoChoice2.setVisibility(View.GONE);
					}else{
						rdoChoice2.setText("" + MarketSurvey.SurveyD.Choice2);
						rdoChoice2.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice3.trim().equals("")){
						rdoChoice3.setVisibility(View.GONE);
					}else{
						rdoChoice3.setText("" + MarketSurvey.SurveyD.Choice3);
						rdoChoice3.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice4.trim().equals("")){
						rdoChoice4.setVisibility(View.GONE);
					}else{
						rdoChoice4.setText("" + MarketSurvey.SurveyD.Choice4);
						rdoChoice4.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice5.trim().equals("")){
						rdoChoice5.setVisibility(View.GONE);
					}else{
						rdoChoice5.setText("" + MarketSurvey.SurveyD.Choice5);
						rdoChoice5.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice6.trim().equals("")){
						rdoChoice6.setVisibility(View.GONE);
					}else{
						rdoChoice6.setText("" + MarketSurvey.SurveyD.Choice6);
						rdoChoice6.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice7.trim().equals("")){
						rdoChoice7.setVisibility(View.GONE);
					}else{
						rdoChoice7.setText("" + MarketSurvey.SurveyD.Choice7);
						rdoChoice7.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice8.trim().equals("")){
						rdoChoice8.setVisibility(View.GONE);
					}else{
						rdoChoice8.setText("" + MarketSurvey.SurveyD.Choice8);
						rdoChoice8.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice9.trim().equals("")){
						rdoChoice9.setVisibility(View.GONE);
					}else{
						rdoChoice9.setText("" + MarketSurvey.SurveyD.Choice9);
						rdoChoice9.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice10.trim().equals("")){
						rdoChoice10.setVisibility(View.GONE);
					}else{
						rdoChoice10.setText("" + MarketSurvey.SurveyD.Choice10);
						rdoChoice10.setVisibility(View.VISIBLE);
					}
					
					// restore the saved answer
					
					if (MarketSurvey.SurveyTransD.IsRecord) 
					{
						
						// The first choice flagged 1 wins, matching the single choice a radio
						// group allows.
						if (MarketSurvey.SurveyTransD.AnswerChoice1 == 1) {
							rdoChoice1.setChecked(true);
						} else if (MarketSurvey.SurveyTransD.AnswerChoice2 == 1) {
							rdoChoice2.setChecked(true);
						} else if (MarketSurvey.SurveyTransD.AnswerChoice3 == 1) {
							rdoChoice3.setChecked(true);
						} else if (MarketSurvey.SurveyTransD.AnswerChoice4 == 1) {
							rdoChoice4.setChecked(true);
						} else if (MarketSurvey.SurveyTransD.AnswerChoice5 == 1) {
							rdoChoice5.setChecked(true);
						}else if (MarketSurvey.SurveyTransD.AnswerChoice6 == 1) {
							rdoChoice6.setChecked(true);
						}else if (MarketSurvey.SurveyTransD.AnswerChoice7 == 1) {
							rdoChoice7.setChecked(true);
						}else if (MarketSurvey.SurveyTransD.AnswerChoice8 == 1) {
							rdoChoice8.setChecked(true);
						}else if (MarketSurvey.SurveyTransD.AnswerChoice9 == 1) {
							rdoChoice9.setChecked(true);
						}else if (MarketSurvey.SurveyTransD.AnswerChoice10 == 1) {
							rdoChoice10.setChecked(true);
						}
						txtAnswer.setText(MarketSurvey.SurveyTransD.AnswerOther);
						
					} else {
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

					// One-choice questions also show the text box, which holds the "other" answer.
					radioChoiceGroup.setVisibility(View.VISIBLE);
					radioYesNoGroup.setVisibility(View.GONE);
					listAns.setVisibility(View.GONE);
					txtAnswer.setVisibility(View.VISIBLE);
					radioCheckboxGroup.setVisibility(View.GONE);
					
				} else if (AnsType.equals("3")){
					
					if(MarketSurvey.SurveyD.Choice1.trim().equals("")){
						chkChoice1.setVisibility(View.GONE);
					}else{
						chkChoice1.setText("" + MarketSurvey.SurveyD.Choice1);
						chkChoice1.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice2.trim().equals("")){
						chkChoice2.setVisibility(View.GONE);
					}else{
						chkChoice2.setText("" + MarketSurvey.SurveyD.Choice2);
						chkChoice2.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice3.trim().equals("")){
						chkChoice3.setVisibility(View.GONE);
					}else{
						chkChoice3.setText("" + MarketSurvey.SurveyD.Choice3);
						chkChoice3.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice4.trim().equals("")){
						chkChoice4.setVisibility(View.GONE);
					}else{
						chkChoice4.setText("" + MarketSurvey.SurveyD.Choice4);
						chkChoice4.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice5.trim().equals("")){
						chkChoice5.setVisibility(View.GONE);
					}else{
						chkChoice5.setText("" + MarketSurvey.SurveyD.Choice5);
						chkChoice5.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice6.trim().equals("")){
						chkChoice6.setVisibility(View.GONE);
					}else{
						chkChoice6.setText("" + MarketSurvey.SurveyD.Choice6);
						chkChoice6.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice7.trim().equals("")){
						chkChoice7.setVisibility(View.GONE);
					}else{
						chkChoice7.setText("" + MarketSurvey.SurveyD.Choice7);
						chkChoice7.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice8.trim().equals("")){
						chkChoice8.setVisibility(View.GONE);
					}else{
						chkChoice8.setText("" + MarketSurvey.SurveyD.Choice8);
						chkChoice8.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice9.trim().equals("")){
						chkChoice9.setVisibility(View.GONE);
					}else{
						chkChoice9.setText("" + MarketSurvey.SurveyD.Choice9);
						chkChoice9.setVisibility(View.VISIBLE);
					}
					
					if(MarketSurvey.SurveyD.Choice10.trim().equals("")){
						chkChoice10.setVisibility(View.GONE);
					}else{
						chkChoice10.setText("" + MarketSurvey.SurveyD.Choice10);
						chkChoice10.setVisibility(View.VISIBLE);
					}
					
					// restore the saved answer
					
					if (MarketSurvey.SurveyTransD.IsRecord) 
					{
						
						// The same ten checkboxes are reused for every question, so they are all
						// cleared before the saved flags are applied; otherwise ticks from the
						// previous question would stay.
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
						if (MarketSurvey.SurveyTransD.AnswerChoice1 == 1) {
							chkChoice1.setChecked(true);
						} 
						if (MarketSurvey.SurveyTransD.AnswerChoice2 == 1) {
							chkChoice2.setChecked(true);
						} 
						if (MarketSurvey.SurveyTransD.AnswerChoice3 == 1) {
							chkChoice3.setChecked(true);
						} 
						if (MarketSurvey.SurveyTransD.AnswerChoice4 == 1) {
							chkChoice4.setChecked(true);
						} 
						if (MarketSurvey.SurveyTransD.AnswerChoice5 == 1) {
							chkChoice5.setChecked(true);
						}
						if (MarketSurvey.SurveyTransD.AnswerChoice6 == 1) {
							chkChoice6.setChecked(true);
						}
						if (MarketSurvey.SurveyTransD.AnswerChoice7 == 1) {
							chkChoice7.setChecked(true);
						}
						if (MarketSurvey.SurveyTransD.AnswerChoice8 == 1) {
							chkChoice8.setChecked(true);
						}
						if (MarketSurvey.SurveyTransD.AnswerChoice9 == 1) {
							chkChoice9.setChecked(true);
						}
						if (MarketSurvey.SurveyTransD.AnswerChoice10 == 1) {
							chkChoice10.setChecked(true);
						}
						txtAnswer.setText(MarketSurvey.SurveyTransD.AnswerOther);
						
					} else {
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

					// Several-choice questions show the checkbox group plus the "other" text box.
					radioChoiceGroup.setVisibility(View.GONE);
					radioYesNoGroup.setVisibility(View.GONE);
					listAns.setVisibility(View.GONE);
					txtAnswer.setVisibility(View.VISIBLE);
					radioCheckboxGroup.setVisibility(View.VISIBLE);
					
				}
				
				// Every loaded question shows Back and enables Next; callers hide Back again when
				// QSeq is 1.
				btnBack.setEnabled(true);
				btnBack.setVisibility(View.VISIBLE);
				btnDone.setVisibility(View.GONE);
				btnNext.setEnabled(true);
				
			}

		} catch (Exception e) {
			// On any error, navigation is reduced to Done only and Next is disabled, so the user
			// can't go on from a question that failed to load.
			Log.e("BB", "Exception ShowMarketSurvey(ActivitySurvey)"+ e.toString());
			btnBack.setEnabled(false);
    		btnBack.setVisibility(View.GONE);
    		btnDone.setVisibility(View.VISIBLE);
    		btnNext.setEnabled(false);
		}

		
		listAns.clearChoices();
		listAns.invalidateViews();
		listAns.setAdapter(adapterForSpinner);
		 
	}

	/**
	 * Builds a MarketSurvey.SurveyTran record from the screen (salesperson, date, customer, set,
	 * question, answer flags, status "N", company and branch) and stores it with
	 * SQLiteDB.SaveSurveyTran. It returns false if anything throws.
	 */
	private boolean SaveSurveyOLD()
	{
		
		 try{
			
		MarketSurvey.SurveyTran.SalesNo   = Sales.sales_id;
		MarketSurvey.SurveyTran.SurveyDate   = RBS.CurrentDate;
		MarketSurvey.SurveyTran.CustNo   = Customer.CustNo;
		MarketSurvey.SurveyTran.SetNo   = _SetNo;
		MarketSurvey.SurveyTran.QuesNo   = QSeq;
		MarketSurvey.SurveyTran.AnswerDesc = "";
		// Every answer field is zeroed first, so only the widgets matching AnsType can set a flag
		// to 1.
		MarketSurvey.SurveyTran.AnswerYesNo = (short) 0;
		MarketSurvey.SurveyTran.AnswerChoice1 = (short) 0;
		MarketSurvey.SurveyTran.AnswerChoice2 = (short) 0;
		MarketSurvey.SurveyTran.AnswerChoice3 = (short) 0;
		MarketSurvey.SurveyTran.AnswerChoice4 = (short) 0;
		MarketSurvey.SurveyTran.AnswerChoice5 = (short) 0;
		MarketSurvey.SurveyTran.AnswerChoice6 = (short) 0;
		MarketSurvey.SurveyTran.AnswerChoice7 = (short) 0;
		MarketSurvey.SurveyTran.AnswerChoice8 = (short) 0;
		MarketSurvey.SurveyTran.AnswerChoice9 = (short) 0;
		MarketSurvey.SurveyTran.AnswerChoice10 = (short) 0;	
		
		MarketSurvey.SurveyTran.SurveyStatus = "N";
		
		
		// Only the answer form matching AnsType is copied; the fields of the other forms keep the
		// zeros set above.
		if (AnsType.equals("0")) {
			MarketSurvey.SurveyTran.AnswerDesc   =  txtAnswer.getText().toString().trim();
		} else if (AnsType.equals("1")){
			if (rdoYes.isChecked()) {
				MarketSurvey.SurveyTran.AnswerYesNo = (short) 1;
			} else {
				MarketSurvey.SurveyTran.AnswerYesNo = (short) 0;
			}
    	} else if (AnsType.equals("2")){
    		if (rdoChoice1.isChecked()) {
    			MarketSurvey.SurveyTran.AnswerChoice1 = (short) 1;
			} else if (rdoChoice2.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice2 = (short) 1;
			} else if (rdoChoice3.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice3 = (short) 1;
			} else if (rdoChoice4.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice4 = (short) 1;
			} else if (rdoChoice5.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice5 = (short) 1;
			}else if (rdoChoice6.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice6 = (short) 1;
			}else if (rdoChoice7.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice7 = (short) 1;
			}else if (rdoChoice8.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice8 = (short) 1;
			}else if (rdoChoice9.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice9 = (short) 1;
			}else if (rdoChoice10.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice10 = (short) 1;
			}
    	}else if (AnsType.equals("3")){
    		
			if (chkChoice1.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice1 = (short) 1;
			} 
			if (chkChoice2.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice2 = (short) 1;
			} 			
			if (chkChoice3.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice3 = (short) 1;
			} 
			if (chkChoice4.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice4 = (short) 1;
			} 
			if (chkChoice5.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice5 = (short) 1;
			}
			if (chkChoice6.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice6 = (short) 1;
			}
			if (chkChoice7.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice7 = (short) 1;
			}
			if (chkChoice8.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice8 = (short) 1;
			}
			if (chkChoice9.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice9 = (short) 1;
			}
			
			if (chkChoice10.isChecked()) {
				MarketSurvey.SurveyTran.AnswerChoice10 = (short) 1;
			}
			
		}
		
		MarketSurvey.SurveyTran.CompanyID = Sales.CompanyID;
		MarketSurvey.SurveyTran.BranchCode = Sales.BranchCode;
		
		_Result = 	SQLiteDB.SaveSurveyTran(ActivitySurveyEdit.this);
    
	 
		 }catch(Exception e){
			  Log.e("Exception save survey", "" + e.toString());
			  _Result = false;
		 }
		 
	return 	_Result;
	}
	
	/**
	 * Writes the on-screen answer into static SurveyTransD, keyed by SurveyNo, _SetNo and QSeq,
	 * and saves it with SaveSurveyTranNEW. Next calls it before moving QSeq forward. It returns
	 * false if anything throws.
	 */
	private boolean SaveSurvey()
	{
		
		 try{
			
			 // SurveyTransD may still hold the record that ShowMarketSurvey loaded, so the key and
			 // every answer field are reset before the screen is read.
			 MarketSurvey.SurveyTransD.SurveyNo = MarketSurvey.SurveyTransH.SurveyNo;
			 MarketSurvey.SurveyTransD.SetNo = _SetNo;
			 MarketSurvey.SurveyTransD.QuesNo   = QSeq;
			 MarketSurvey.SurveyTransD.AnswerDesc = "";
		
			 MarketSurvey.SurveyTransD.AnswerYesNo = (short) 0;
			 MarketSurvey.SurveyTransD.AnswerChoice1 = (short) 0;
			 MarketSurvey.SurveyTransD.AnswerChoice2 = (short) 0;
			 MarketSurvey.SurveyTransD.AnswerChoice3 = (short) 0;
			 MarketSurvey.SurveyTransD.AnswerChoice4 = (short) 0;
			 MarketSurvey.SurveyTransD.AnswerChoice5 = (short) 0;
			 MarketSurvey.SurveyTransD.AnswerChoice6 = (short) 0;
			 MarketSurvey.SurveyTransD.AnswerChoice7 = (short) 0;
			 MarketSurvey.SurveyTransD.AnswerChoice8 = (short) 0;
			 MarketSurvey.SurveyTransD.AnswerChoice9 = (short) 0;
			 MarketSurvey.SurveyTransD.AnswerChoice10 = (short) 0;	
			 MarketSurvey.SurveyTransD.AnswerOther = "";
		
		
		// For example, a type "2" question with its third button checked and "abc " typed stores
		// AnswerChoice3 1, the other nine flags 0, and AnswerOther "abc".
		if (AnsType.equals("0")) {
			MarketSurvey.SurveyTransD.AnswerDesc   =  txtAnswer.getText().toString().trim();
		
		} else if (AnsType.equals("1")){
			// Both "no" and "nothing chosen" store 0; Next's check makes sure one of the two
			// buttons is checked before this runs.
			if (rdoYes.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerYesNo = (short) 1;
			} else {
				MarketSurvey.SurveyTransD.AnswerYesNo = (short) 0;
			}
    	} else if (AnsType.equals("2")){
    		// The else-if chain sets at most one flag, matching a single choice.
    		if (rdoChoice1.isChecked()) {
    			MarketSurvey.SurveyTransD.AnswerChoice1 = (short) 1;
			} else if (rdoChoice2.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice2 = (short) 1;
			} else if (rdoChoice3.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice3 = (short) 1;
			} else if (rdoChoice4.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice4 = (short) 1;
			} else if (rdoChoice5.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice5 = (short) 1;
			}else if (rdoChoice6.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice6 = (short) 1;
			}else if (rdoChoice7.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice7 = (short) 1;
			}else if (rdoChoice8.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice8 = (short) 1;
			}else if (rdoChoice9.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice9 = (short) 1;
			}else if (rdoChoice10.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice10 = (short) 1;
			}
			MarketSurvey.SurveyTransD.AnswerOther   =  txtAnswer.getText().toString().trim();
			
    	}else if (AnsType.equals("3")){
    		
			// Each checked box sets its own flag, so a several-choice answer can store several 1s.
			if (chkChoice1.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice1 = (short) 1;
			} 
			if (chkChoice2.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice2 = (short) 1;
			} 			
			if (chkChoice3.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice3 = (short) 1;
			} 
			if (chkChoice4.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice4 = (short) 1;
			} 
			if (chkChoice5.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice5 = (short) 1;
			}
			if (chkChoice6.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice6 = (short) 1;
			}
			if (chkChoice7.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice7 = (short) 1;
			}
			if (chkChoice8.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice8 = (short) 1;
			}
			if (chkChoice9.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice9 = (short) 1;
			}
			
			if (chkChoice10.isChecked()) {
				MarketSurvey.SurveyTransD.AnswerChoice10 = (short) 1;
			}

			MarketSurvey.SurveyTransD.AnswerOther   =  txtAnswer.getText().toString().trim();
			
		}
		
		// SaveSurveyTranNEW takes no record argument; it works from the static SurveyTransD filled
		// in above.
		_Result = 	SQLiteDB.SaveSurveyTranNEW(ActivitySurveyEdit.this);
    
	 
		 }catch(Exception e){
			  Log.e("Exception save survey", "" + e.toString());
			  _Result = false;
		 }
		 
	return 	_Result;
	}
	
	
	  /**
	   * Releases the screen lock while this window is attached, and stays in step with
	   * onDetachedFromWindow.
	   */
	  @Override
	  public void onAttachedToWindow() {
	     Log.d("BB", "onAttachedToWindow");
	    // The keyguard is disabled while this window is attached, so the survey stays reachable
	    // without unlocking.
	    lock =  ((KeyguardManager)getSystemService(KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
	    lock.disableKeyguard();
	    super.onAttachedToWindow();
	  }

	  @Override
	  public void onDetachedFromWindow() {
	    // lock is set only once the window has attached, so it is checked before the keyguard is
	    // restored.
	    if (lock != null) {
	      lock.reenableKeyguard();
	    }
	    super.onDetachedFromWindow();
	  }

	  /**
	   * Returning true consumes Back and Menu, so their default actions don't run and a toast is
	   * shown instead; the survey can only be left with Done or Finish.
	   */
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		    if (keyCode == KeyEvent.KEYCODE_BACK) {
		      Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
		      return true;
		    }
		    else if (keyCode == KeyEvent.KEYCODE_MENU) {
		      Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
		      return true;
		    }
		    else if (keyCode == KeyEvent.KEYCODE_HOME) {
		      Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
		      return true;
		    }
		    return super.onKeyDown(keyCode, event);
		  }
	  

	/**
	 * Shows a yes/no dialog that can't be dismissed without choosing a button. Yes checks the
	 * survey header, reloads the sales data and returns to the calling screen; No only closes the
	 * dialog. The context must be an Activity, because the yes handler casts it in order to finish
	 * it.
	 */
	public static void displayConfirm(final Context context, String title,
			String message, String sOk, String sCancel) {

		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			builder.setTitle(title);
			builder.setMessage(message);
			builder.setCancelable(false);
			builder.setPositiveButton(sOk,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialogInterface, int i) {
							
							// Runs the header check for the current survey before leaving, so the
							// unfinished survey is handled before the list screens show it.
							OrderLogic.Check_SurveyHeader(context, MarketSurvey.SurveyTransH.SurveyNo);
							
							Sales.GetSales(context);  
							
	 		   				// Same return rule as the Done button: "CustomerMenu" leads back to
	 		   				// ActivitySurveyByCust, and anything else leads to ActivitySurveylist.
	 		   				if(RBS.From.equals("CustomerMenu")){
	 		   					DisplaySetting.BackMenu(context);
	 		    				Intent myIntent = new Intent(context, ActivitySurveyByCust.class);
	 		    				context.startActivity(myIntent);
	 		    				((Activity)context).finish();
	 		   				
	 		   				}else{
	 		   					DisplaySetting.BackMenu(context);
	 		    				Intent myIntent = new Intent(context, ActivitySurveylist.class);
	 		    				context.startActivity(myIntent);
	 		    				((Activity)context).finish();
	 		   					
	 		   				}
							
						}
					});

			
			// The negative button has an empty handler, so choosing it just closes the dialog and
			// leaves the user on the same question.
			builder.setNegativeButton(sCancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialogInterface, int i) {
						}
					});

			final AlertDialog dialog = builder.create();
			dialog.show();

		} catch (Exception e) {
			// A failure while building or showing the dialog is reported through a message box and
			// the log instead of being thrown.
			Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrderView): " + e.toString());
			android.util.Log.e("ERROR", "displayConfirm(ActivityOrderView): "+ e.toString());
			
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Asks the runtime for a garbage collection before the activity is destroyed; System.gc is
	 * only a request and may do nothing.
	 */
	@Override
	protected void onDestroy() {
	    Runtime.getRuntime().gc();
	    System.gc();
	    super.onDestroy();
	}
	
}
