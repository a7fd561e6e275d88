/*
 * Lets the user pick the start or stop date of a period on a scrolling wheel and saves it. The
 * "startStop" extra chooses the mode. The start mode offers tomorrow back through 179 days ago,
 * and the stop mode offers two days ago forward through 178 days ahead. Each wheel selection is
 * turned into an "EEE, dd/MM/yyyy" string in textViewDate. On submit that text is written into the
 * Period passed in as the "period" extra, which is inserted for a start or updated for a stop, and
 * then the screen closes.
 */
package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanmefen.period_diary.database.action.Action_Period;
import com.lanmefen.period_diary.database.model.Period;
import com.lanmefen.period_diary.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ActivitySetPeriod extends AppCompatActivity {
	/**
	 * Compared against the literal "Period just started!", and any other value takes the stop
	 * branch. The extra must be present, since equals is called on it.
	 */
	String checkStartStop;
	private Period period;

	Action_Period action_period;
	ImageButton imageButtonSubmit;
	TextView textViewDate, textViewTittle, textViewDay;
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_period);


		toolbar = (Toolbar) findViewById(R.id.toolbar_Period);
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


		textViewTittle = (TextView) findViewById(R.id.textView_Wheel_Tittle);
		textViewDate = (TextView)findViewById(R.id.textView_Wheel_Date);
		imageButtonSubmit = (ImageButton)findViewById(R.id.imageButton_SubmitPeriod);
		WheelView dateWheel = (WheelView) findViewById(R.id.period_date_picker); //get DatePicker from view

		checkStartStop = getIntent().getStringExtra("startStop");
		period = (Period) getIntent().getSerializableExtra("period");


		// Puts today's date in the label before the wheel is touched, e.g. "Wed, 01/01/2020" in an
		// English locale.
		if(textViewDate.getText().toString().isEmpty()) {

			try {
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				textViewDate.setText(convertToDayDate(sdf.format(cal.getTime())));


			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		dateWheel.setOffset(1);

		if(checkStartStop.equals("Period just started!")){
			textViewTittle.setText(getString(R.string.pstartdate));
			dateWheel.setItems(getPreviousDatesForPicker()); // set a calculated array of date fo DatePicker
			// Index 1 of this list is the today label, so the wheel starts on today.
			dateWheel.setSeletion(1);
		}
		else{
			textViewTittle.setText(getString(R.string.pstopdate));
			dateWheel.setItems(getNextDatesForPicker()); // set a calculated array of date fo DatePicker
			// In the stop list the today label sits at index 2, after the two-days-ago date and
			// the yesterday label.
			dateWheel.setSeletion(2);
		}

		dateWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				try {


					// The today and yesterday entries are labels, not dates, so they are rebuilt
					// from the clock; every other entry is already a dd/MM/yyyy string.
					if(item.equals(getString(R.string.today))){

						textViewDate.setText(convertToDayDate(sdf.format(cal.getTime())));
					}
					else if(item.equals(getString(R.string.yesterday)))
					{
						cal.add(Calendar.DATE, -1);
						textViewDate.setText(convertToDayDate(sdf.format(cal.getTime())));
					}
					else{
						textViewDate.setText(convertToDayDate(item));
					}

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});

		action_period = new Action_Period(ActivitySetPeriod.this);

		imageButtonSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The shown text, e.g. "Wed, 01/01/2020", is stored as is, so saved dates carry
				// the weekday prefix.
				if(checkStartStop.equals("Period just started!"))
					{
						String startDate = textViewDate.getText().toString();
						period.setStartDate(startDate);
				 		action_period.insertPeriod(period);
					}
				else
					{
						String stopDate = textViewDate.getText().toString();
						period.setStopDate(stopDate);
						action_period.updatePeriod(period);
					}

				onBackPressed();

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



	/*
	Get an array od dates for setting DatePicker on adventageous before days
	 */
	private ArrayList<String> getPreviousDatesForPicker() {
		ArrayList<String> dates = new ArrayList<String>();

		Calendar cal = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		cal.add(Calendar.DATE, 1);

		dates.add(sdf.format(cal.getTime()));//Tomorrow;
		dates.add(getString(R.string.today));//Today;
		dates.add(getString(R.string.yesterday));//yesterday;

		// After the three fixed entries the calendar is moved from tomorrow back to yesterday, so
		// the loop's first step lands on two days ago. The list ends 179 days back with 3 + 178 =
		// 181 entries.
		cal.add(Calendar.DATE, -2);

		for (int i = 0; i < 178; i++) {

			cal.add(Calendar.DATE, -1);
			dates.add(sdf.format(cal.getTime()));
		}
		return dates;
	}

	/*
	Get an array od dates for setting DatePicker on adventageous next days
	 */
	private ArrayList<String> getNextDatesForPicker() {
		ArrayList<String> dates = new ArrayList<String>();

		Calendar cal = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		cal.add(Calendar.DATE, -2);
		dates.add(sdf.format(cal.getTime()));//2 days ago;
		dates.add(getString(R.string.yesterday));//yesterday;
		dates.add(getString(R.string.today));//Today;

		// Moves from two days ago back to today, so the loop starts at tomorrow and ends 178 days
		// ahead.
		cal.add(Calendar.DATE, 2);

		for (int i = 0; i < 178; i++) {

			cal.add(Calendar.DATE, 1);
			dates.add(sdf.format(cal.getTime()));
		}
		return dates;
	}


	//Metoda koja konvertuja datum u dan iz meseca u sledecem formatu: Mon, 15/06/2015;
	private String convertToDayDate(String date) throws ParseException {


		// The input must be dd/MM/yyyy, and anything else throws ParseException. The callers print
		// that exception and leave the label unchanged.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date date1 = sdf.parse(date);


		sdf = new SimpleDateFormat("EEE, dd/MM/yyyy");
		return sdf.format(date1);

	}


}
