/*
 * Edits the note stored for one calendar date, which arrives as the c_date intent extra. On open
 * it loads that date's note and, if one exists, fills the text box and switches the save button
 * from insert to update. A successful save shows a toast and goes back; a failed one shows an
 * error toast and stays on the screen.
 */
package com.lanmefen.period_diary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanmefen.period_diary.database.action.Action_Note;

public class Note extends AppCompatActivity {

    Toolbar toolbar;
    EditText etAddNote;
    Button buttonAddNote;
    Action_Note action_note;
    String myNoteContain;
    int myId;
     String cal_Date;
    boolean save = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        toolbar = (Toolbar) findViewById(R.id.toolbar_Note);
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
                    etAddNote = (EditText) findViewById(R.id.input_AddNote);
        buttonAddNote = (Button) findViewById(R.id.button_AddNote);
        action_note = new Action_Note(this);
        cal_Date = getIntent().getStringExtra("c_date");
        com.lanmefen.period_diary.database.model.Note   notes = action_note.getNote(cal_Date);
        // An id above zero is taken as an existing note; myId keeps it so the later update targets
        // the same row.
        if(notes.getId()>0){
            save = true;
            myNoteContain = notes.getNote();
            myId = notes.getId();
            etAddNote.setText(myNoteContain);
        }
        buttonAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so an empty box saves an empty note.
                myNoteContain = etAddNote.getText().toString();
                boolean check = false;
                com.lanmefen.period_diary.database.model.Note  note = new com.lanmefen.period_diary.database.model.Note();
                note.setDate(cal_Date);
                note.setNote(myNoteContain);
                // When no note existed, myId is still the default 0 and save is false, so the id
                // is set but insert is used.
                note.setId(myId);
                if(!save){
                     check = action_note.insertNote(note);
                }else{
                     check = action_note.updateNote(note);
                }
                // Both insert and update report success as true; only then does the screen close.
                if(check){
                    Toast.makeText(Note.this, getString(R.string.datasavesucesfuly), Toast.LENGTH_LONG).show();
                    onBackPressed();
                }else{
                    Toast.makeText(Note.this, getString(R.string.datasaveerr), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
