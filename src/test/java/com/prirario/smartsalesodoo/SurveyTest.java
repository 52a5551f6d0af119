/*
 * Answers surveys for customer 101 through the customer menu. One test creates a new survey from
 * the list and answers it step by step; the other edits a downloaded survey. setUp sets the survey
 * numbering in Sales and adds set S1 with a yes/no question and a text question. It also adds an
 * unanswered survey SV001 dated today. Each screen is reached from the intent the previous one
 * started, and queries read back the answers and status the screens write.
 */
package com.prirario.smartsalesodoo;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 6: the customer survey from the customer menu. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @Before
    public void setUp() throws Exception {
        VisitTest.freshStart();
        VisitTest.customer("101", "First Shop", "G1");
        // With format SV00000 and an empty SurveyNo, the next new survey is numbered SV00001.
        TestApp.sql("UPDATE Sales SET SurveyFormat = 'SV00000', SurveyNo = ''");
        TestApp.sql("INSERT INTO SurveyMasterHeader (SetNo, SetDesc) VALUES ('S1', 'Shelf survey')");
        // Question 1 (AnsType '1') is answered with the yes/no radio buttons and question 2
        // (AnsType '0') in the text box, as the tests below do.
        TestApp.sql("INSERT INTO SurveyMasterDetail (SetNo, QuesNo, QuesDesc, AnsType) VALUES ('S1', 1, 'Is the cooler clean?', '1'), ('S1', 2, 'Remarks', '0')");
        // A survey of the customer as the back office downloads it, not yet answered in full.
        TestApp.sql("INSERT INTO SurveyTransHeader (SurveyNo, SurveyDate, SurveyTime, SalesNo, CustNo, SurveyStatus, SyncStatus, Export)"
                + " VALUES ('SV001', ?, '09:00', '7', '101', 'N', '0', 0)", TestApp.today());
        // Question 2 already holds 'old', which the edit screen is expected to show.
        TestApp.sql("INSERT INTO SurveyTransDetail (SurveyNo, SetNo, QuesNo, AnswerDesc, AnswerYesNo, OtherChoice) VALUES ('SV001', 'S1', 1, '', 0, ''), ('SV001', 'S1', 2, 'old', 0, '')");
    }

    /** The customer menu, as the customer's order, return and call-card lists go Back to it, after a check-in. */
    static ActivitySurveyByCust surveysOfTheVisitedCustomer() {
        VisitTest.checkIn(TestApp.mainMenu(), 0);
        // The customer menu is built directly, with no intent, instead of being followed from the
        // visit screen.
        ActivityCustomerMainMenu customerMenu = Robolectric.buildActivity(ActivityCustomerMainMenu.class).setup().get();
        TestApp.click(customerMenu, R.id.cust_survey);
        return TestApp.next(customerMenu);
    }

    @Test
    public void aNewSurveyIsAnsweredQuestionByQuestion() {
        ActivitySurveyByCust surveys = surveysOfTheVisitedCustomer();
        TestApp.click(surveys, R.id.button3);
        // Pressing button3 writes the header at once, before any answer, and saves the new number
        // in Sales.SurveyNo.
        assertEquals("101|N", TestApp.value("SELECT CustNo || '|' || SurveyStatus FROM SurveyTransHeader WHERE SurveyNo = 'SV00001'"));
        assertEquals("SV00001", TestApp.value("SELECT SurveyNo FROM Sales"));

        ActivitySurvey survey = TestApp.next(surveys);
        VisitTest.select(survey, R.id.spinner1, 1); // S1 Shelf survey
        ((RadioButton) survey.findViewById(R.id.survey_no)).setChecked(true);
        // Each Next saves the current question and moves on. The Next after the last question also
        // finishes the survey.
        TestApp.click(survey, R.id.buttonNext);
        ((EditText) survey.findViewById(R.id.Survey_editText)).setText("Needs a new cooler");
        TestApp.click(survey, R.id.buttonNext);
        // The answers are read in QuesNo order: the yes/no value of question 1 (0 for no), then
        // the text of question 2.
        assertEquals("0|Needs a new cooler", TestApp.value("SELECT group_concat(CASE QuesNo WHEN 1 THEN AnswerYesNo ELSE AnswerDesc END, '|')"
                + " FROM (SELECT * FROM SurveyTransDetail WHERE SurveyNo = 'SV00001' AND SetNo = 'S1' ORDER BY QuesNo)"));
        // The status goes from N to P once both questions are answered, and the screen then
        // returns to the survey list.
        assertEquals("P", TestApp.value("SELECT SurveyStatus FROM SurveyTransHeader WHERE SurveyNo = 'SV00001'"));
        assertTrue(TestApp.next(survey) instanceof ActivitySurveyByCust);
    }

    @Test
    public void aDownloadedSurveyIsEdited() {
        ActivitySurveyByCust surveys = surveysOfTheVisitedCustomer();
        ListView list = surveys.findViewById(R.id.SCHEDULE);
        assertEquals(1, list.getAdapter().getCount());
        VisitTest.clickRow(list, 0);
        TestApp.click(surveys, R.id.buttonNext);

        ActivitySurveyEdit survey = TestApp.next(surveys);
        ((RadioButton) survey.findViewById(R.id.survey_yes)).setChecked(true);
        TestApp.click(survey, R.id.buttonNext);
        // The yes answer is saved as 1 on the first Next, before the second question is answered.
        assertEquals("1", TestApp.value("SELECT AnswerYesNo FROM SurveyTransDetail WHERE SurveyNo = 'SV001' AND QuesNo = 1"));
        EditText remarks = survey.findViewById(R.id.Survey_editText);
        assertEquals("old", remarks.getText().toString());
        remarks.setText("Cooler moved to the front");
        TestApp.click(survey, R.id.buttonNext);
        assertEquals("Cooler moved to the front", TestApp.value("SELECT AnswerDesc FROM SurveyTransDetail WHERE SurveyNo = 'SV001' AND QuesNo = 2"));
        // Editing keeps the downloaded number SV001 and only updates its rows, and its status N
        // becomes P.
        assertEquals("P", TestApp.value("SELECT SurveyStatus FROM SurveyTransHeader WHERE SurveyNo = 'SV001'"));
        assertTrue(TestApp.next(survey) instanceof ActivitySurveyByCust);
    }
}
