/*
 * Lists the stored medicines and lets the user add one through a dialog opened by the floating
 * button. The dialog's submit builds a Medicine with the typed name and an id one above
 * getLastinsertRowid, and inserts it. It then reloads the whole list into a fresh adapter so the
 * new entry shows.
 */
package com.lanmefen.period_diary;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lanmefen.period_diary.database.action.Action_Medicine;
import com.lanmefen.period_diary.database.model.Medicine;

import java.util.ArrayList;

public class AddMedicine extends AppCompatActivity {

	ListView listViewAddMedicine;
	FloatingActionButton floatingActionButton;

	Action_Medicine action_medicine;
	Toolbar toolbar;
	Dialog myAddMedDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_medicine);

		toolbar = (Toolbar) findViewById(R.id.toolbar_AddMedicine);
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


		listViewAddMedicine = (ListView)findViewById(R.id.listViewMedcine);
		floatingActionButton = (FloatingActionButton)findViewById(R.id.fabaddMedicine);

		action_medicine = new Action_Medicine(AddMedicine.this);

		// Read once here; the list is refreshed again only after a dialog submit.
		ArrayList<Medicine> myMed = action_medicine.getMedicineDbData();

		AddMedicine_ListAdapter addMedicine_listAdapter = new AddMedicine_ListAdapter(AddMedicine.this,myMed);
		listViewAddMedicine.setAdapter(addMedicine_listAdapter);

		floatingActionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A new dialog is built on each tap, and the shared button and text fields are
				// reassigned to its views.
				myAddMedDialog = myAddMedDialog();
				myAddMedDialog.show();
			}
		});
	
	}


	//Dialog prompt for adding medicines;
	Button dialogCancel, dialogSubmit;
	EditText etMed;
	private Dialog myAddMedDialog() {

		final Dialog dialog = new Dialog(AddMedicine.this);

		dialog.setContentView(R.layout.addmed_dialog);
		dialog.setTitle(getString(R.string.addmedcine));


		dialogCancel = (Button)dialog.findViewById(R.id.dialogAddMed_Cancel);
		dialogSubmit = (Button)dialog.findViewById(R.id.dialogaddMed_Submit);
		etMed= (EditText)dialog.findViewById(R.id.dialogAddMed);

		//set up cancel button
		dialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		//set up submit button
		dialogSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The id is chosen here rather than by the insert, e.g. a last row id of 4 gives
				// the new medicine id 5. The typed text is not checked, so an empty field is saved
				// as an empty name.
				int lastRowId = action_medicine.getLastinsertRowid();
				lastRowId++;

				Medicine med = new Medicine();

				med.setMedicine(etMed.getText().toString());
				med.setId(lastRowId);

				action_medicine.insertMedicine(med);
				dialog.dismiss();

				// Replacing the adapter with one built from a fresh query is what makes the new
				// medicine appear.
				ArrayList<Medicine> myMed = action_medicine.getMedicineDbData();
				AddMedicine_ListAdapter addMedicine_listAdapter = new AddMedicine_ListAdapter(AddMedicine.this,myMed);
				listViewAddMedicine.setAdapter(addMedicine_listAdapter);

			}
		});

		return dialog;
	}
}
