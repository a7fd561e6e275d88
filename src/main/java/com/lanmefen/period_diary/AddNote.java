/*
 * Shows and edits the entry for one day, given as the "c_date" extra, which the arrow buttons
 * parse as "EEE, dd/MM/yyyy". On open and after each arrow step, getPeriodDropDbData reloads the
 * stored period rating for cal_Date and sets the save flag. The same steps mark whether a period
 * starts or stops that day. The intercourse row is shown only when the ShowHide setting is 1, and
 * the detail rows open other screens with the shown date. Submit inserts or updates the rating for
 * cal_Date depending on save.
 */
package com.lanmefen.period_diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmefen.period_diary.database.action.Action_Period;
import com.lanmefen.period_diary.database.action.Action_PeriodRating;
import com.lanmefen.period_diary.database.action.Action_ShowHide;
import com.lanmefen.period_diary.database.model.Period_Rating;
import com.lanmefen.period_diary.database.model.ShowHide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddNote extends AppCompatActivity {

	//Header Instance
	Toolbar toolbar;
	ImageButton imageButtonSubmit, imageButtonAddDate, imageButtonSubDate, periodStarts;
	TableRow tableRowWeight;
	TableRow tableRowTemp;
	TableRow tableRowInterCourse;
	TableRow tableRowNote;
	TableRow tableRowSymptomps;
	TableRow tableRowMoods;
	TableRow tableRowMed;
	RatingBar ratingBarPeriod;
	CheckBox checkBoxIC, checkBox_PeriodEndToday;
	TextView textViewDate;
	/**
	 * inter_Course and cOption_Intent hold "true" or "false" from the ShowHide settings, or stay
	 * null when no settings row exists. cal_Date is the day being shown and is moved by the
	 * arrows.
	 */
	String inter_Course, cOption_Intent, cal_Date, ratingValue;
	View lineIntercourse;
	Action_PeriodRating action_periodRating;
	Action_Period ap;
	Action_ShowHide action_showHide;
	/**
	 * True when a rating row already exists for cal_Date, which makes submit update instead of
	 * insert. Set by getPeriodDropDbData.
	 */
	boolean save = false;
	/**
	 * Id of the rating row loaded for cal_Date; it is assigned only when such a row exists.
	 */
	int myId;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_note);
		
		//Findiding Header Item
		toolbar = (Toolbar) findViewById(R.id.toolbar_AddNote);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.setNavigationIcon(R.drawable.ic_action_playback_play);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		tableRowWeight = (TableRow)findViewById(R.id.tableRowWeight);
		tableRowTemp = (TableRow)findViewById(R.id.tableRowTemp);
		tableRowInterCourse = (TableRow)findViewById(R.id.tableRow_InterCourse);
		tableRowNote = (TableRow)findViewById(R.id.tableRowNote);
		tableRowSymptomps = (TableRow)findViewById(R.id.tableRowAddNoteSymptomps);
		tableRowMoods = (TableRow)findViewById(R.id.tableRowMoods);

		textViewDate = (TextView)findViewById(R.id.textViewDate);

		imageButtonAddDate = (ImageButton)findViewById(R.id.imageButton_Right);
		imageButtonSubDate = (ImageButton)findViewById(R.id.imageButton_Left);

		ratingBarPeriod = (RatingBar)findViewById(R.id.ratingBarAddNote);

		imageButtonSubmit = (ImageButton)toolbar.findViewById(R.id.addNoteSubmit);
		checkBoxIC = (CheckBox)findViewById(R.id.checkBox_InterCourse);
		tableRowMed =(TableRow)findViewById(R.id.tableRowMed);

		lineIntercourse = findViewById(R.id.line6);

		periodStarts = (ImageButton)findViewById(R.id.checkBox_PeriodStartToday);
		checkBox_PeriodEndToday = (CheckBox)findViewById(R.id.checkBox_PeriodEndToday);

		//by default image button and check button is not enabled;
		periodStarts.setEnabled(false);
		// Nothing in this screen enables them again, so the start marker and end box only display
		// state.
		checkBox_PeriodEndToday.setEnabled(false);

		cal_Date = getIntent().getStringExtra("c_date");

		/*
		Connect with Database - Action Class
		 */

		ap = new Action_Period(AddNote.this);

		action_periodRating = new Action_PeriodRating(AddNote.this);

		int val = 	ap.getPeriodIdByStartDate(cal_Date);
		// In onCreate a start day keeps the image from the layout; only a day with no period
		// starting gets the grey box.
		if(val== 0)
			periodStarts.setImageResource(R.drawable.greybox_new);


		int stopVal = 	ap.getPeriodIdByStopDate(cal_Date);
		// Checked when a period's stop date matches cal_Date; the text must equal the stored stop
		// date exactly.
		if(stopVal> 0)
			checkBox_PeriodEndToday.setChecked(true);
		else
			checkBox_PeriodEndToday.setChecked(false);




		//hide intercourse settings:

		tableRowInterCourse.setVisibility(View.GONE);
		// Hidden up front so that a missing settings row leaves the row hidden; the check further
		// down makes the final choice.
		lineIntercourse.setVisibility(View.GONE);


		/*
		Get intercourse and condom option settings from the database
		 */
		action_showHide = new Action_ShowHide(AddNote.this);
		ShowHide sh = action_showHide.getShowhideDbData();


		// With no settings row both strings stay null, which the "true".equals tests treat as
		// false.
		if(sh != null){
			int interCourse, condomoption;
			interCourse = sh.getIntrcourse();
			condomoption = sh.getCondomOption();

			if (interCourse == 1){
				checkBoxIC.setChecked(true);
				inter_Course = "true";
			}
			else {
				checkBoxIC.setChecked(false);
				inter_Course = "false";
			}

			if (condomoption == 1){
				cOption_Intent = "true";
			}
			else {
				cOption_Intent = "false";
			}

		}



		if("true".equals(inter_Course)){
			tableRowInterCourse.setVisibility(View.VISIBLE);
			lineIntercourse.setVisibility(View.VISIBLE);
		} else {
			tableRowInterCourse.setVisibility(View.GONE);
			lineIntercourse.setVisibility(View.GONE);
		}



		// The rows below pass textViewDate's text, which always equals cal_Date because the two
		// are set together.
		textViewDate.setText(cal_Date);
		getPeriodDropDbData();

		//Add one DAy from calendar
		imageButtonAddDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SimpleDateFormat sdf1 = new SimpleDateFormat("EEE, dd/MM/yyyy");
				Calendar calendar = Calendar.getInstance();

				// If cal_Date does not parse, the error is printed and the calendar keeps the
				// current time, so the step is taken from now. For example, "Fri, 31/01/2020"
				// becomes "Sat, 01/02/2020", with the calendar handling the month change.
				try {
					calendar.setTime(sdf1.parse(cal_Date));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				calendar.add(Calendar.DATE, 1);


				cal_Date = sdf1.format(calendar.getTime());
				textViewDate.setText(cal_Date);//Tomorrow;

				getPeriodDropDbData();

				// The start marker and the stop box are rechecked for the new date; a start day
				// gets the layout's marker back.
				int val = 	ap.getPeriodIdByStartDate(cal_Date);
				// Here a start day gets colorPrimary as its image, and a day with no start gets
				// the grey box.
				if(val== 0)
					periodStarts.setImageResource(R.drawable.greybox_new);
				else
					periodStarts.setImageResource(R.color.colorPrimary);
				checkBox_PeriodEndToday.setChecked(ap.getPeriodIdByStopDate(cal_Date) > 0);

			}
		});

		//Substract one day from calendar;
		imageButtonSubDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SimpleDateFormat sdf1 = new SimpleDateFormat("EEE, dd/MM/yyyy");
				Calendar calendar = Calendar.getInstance();

				try {
					calendar.setTime(sdf1.parse(cal_Date));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// The forward step in reverse, e.g. "Sat, 01/02/2020" becomes "Fri, 31/01/2020".
				// The rating, start marker and end box are then reloaded for that day.
				calendar.add(Calendar.DATE, -1);


				cal_Date = sdf1.format(calendar.getTime());
				textViewDate.setText(cal_Date);

				getPeriodDropDbData();


				int val = 	ap.getPeriodIdByStartDate(cal_Date);
				if(val== 0)
					periodStarts.setImageResource(R.drawable.greybox_new);
				else
					periodStarts.setImageResource(R.color.colorPrimary);
				checkBox_PeriodEndToday.setChecked(ap.getPeriodIdByStopDate(cal_Date) > 0);

			}
		});

		tableRowWeight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				Intent intent = new Intent(AddNote.this, Weight.class);
				intent.putExtra("c_date",textViewDate.getText().toString());
				startActivity(intent);

			}
		});

		tableRowTemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				Intent intent = new Intent(AddNote.this, Temperature.class);
				intent.putExtra("c_date",textViewDate.getText().toString());
				startActivity(intent);

			}
		});


		// Without the condom option set to 1, the intercourse row gets no click listener, so it
		// can be shown but does nothing when tapped.
		if("true".equals(cOption_Intent)) {
			//using condom
			tableRowInterCourse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(AddNote.this, InterCourse.class);
					intent.putExtra("c_date", textViewDate.getText().toString());
					intent.putExtra("coption", cOption_Intent);
					intent.putExtra("intercourse", inter_Course);
					startActivity(intent);

				}
			});

		}



		tableRowNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				Intent intent = new Intent(AddNote.this, Note.class);
				intent.putExtra("c_date",textViewDate.getText().toString());
				startActivity(intent);

			}
		});



		tableRowSymptomps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				Intent intent = new Intent(AddNote.this, AddNote_Symptomps.class);
				intent.putExtra("c_date",textViewDate.getText().toString());
				startActivity(intent);

			}
		});

		tableRowMoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				Intent intent = new Intent(AddNote.this, AddNote_Moods.class);
				intent.putExtra("c_date",textViewDate.getText().toString());
				startActivity(intent);

			}
		});

		tableRowMed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Unlike the other rows, no date is passed, so the medicine screen is not tied to
				// the shown day.
				Intent intent = new Intent(AddNote.this, AddMedicine.class);
				startActivity(intent);

			}
		});

		//Submit button
		imageButtonSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// RatingBar gives a float, stored as text such as "3.5". getPeriodDropDbData reads
				// it back with Float.parseFloat, so the stored format must stay parseable.
				String rating = String.valueOf(ratingBarPeriod.getRating());

				Period_Rating pr = new Period_Rating();
				pr.setDate(cal_Date);
				pr.setRatig(rating);
				pr.setId(myId);

				boolean dataSaved;

				// save comes from the last getPeriodDropDbData call, which runs after every change
				// of cal_Date, so it refers to the day now shown.
				if(!save){

					dataSaved = action_periodRating.insertRating( pr);

				}
				else{

					// The update is matched on cal_Date with the new rating text, not on myId.
					dataSaved = action_periodRating.updatePRating(rating,cal_Date);
				}


				// On success the screen closes; on failure it stays open with the rating kept, so
				// the user can retry.
				if(dataSaved)
				{
					Toast.makeText(AddNote.this, getString(R.string.datasavesucesfuly), Toast.LENGTH_LONG).show();
					onBackPressed();
				} else {
					Toast.makeText(AddNote.this, getString(R.string.datasaveerr), Toast.LENGTH_LONG).show();
				}

			}
		});
	}


	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}



	public void getPeriodDropDbData(){

		// A new action object is created on each call, replacing the one built in onCreate.
		action_periodRating = new Action_PeriodRating(AddNote.this);
		Period_Rating period_rating = action_periodRating.getRatingDbData(cal_Date);
		// The result is used without a null check, and an id above zero is what marks a stored
		// row.
		if(period_rating.getId() > 0){ //if rating saved;
			save = true;
			ratingValue = period_rating.getRatig();
			myId = period_rating.getId();
			float rating = Float.parseFloat(ratingValue);
			ratingBarPeriod.setRating(rating);
		}
		else
		{
			save = false;
			// Clears the bar so a day without a rating does not show the previous day's value.
			ratingBarPeriod.setRating(0);
		}


	}

}
