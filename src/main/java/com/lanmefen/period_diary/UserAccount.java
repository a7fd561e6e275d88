/*
 * Lists stored user account names and adds new ones through a dialog. onCreate loads the names
 * from Action_UserAccount into AddnewUserListAdapter. Tapping the new-user row builds a dialog
 * whose add button writes the typed name through the same Action_UserAccount. When that insert
 * reports success, the handler reloads the names and replaces the list adapter.
 */
package com.lanmefen.period_diary;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanmefen.period_diary.database.action.Action_UserAccount;
import com.lanmefen.period_diary.database.model.AddUser;

public class UserAccount extends AppCompatActivity {

    Toolbar toolbar;
    SharedPreferences shp;
    String[] namesUser;
    ListView listViewUser;
    TableRow tableRowNewUser;
    Action_UserAccount action_userAccount;
    /**
     * A single instance is reused for every insert; setUser overwrites its name on each add.
     */
    AddUser addUser;

    /**
     * Replaced by a newly built dialog each time the new-user row is tapped.
     */
    private Dialog dialogUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account);
        toolbar=(Toolbar)findViewById(R.id.toolbar_UserAccount);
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

        shp=getSharedPreferences("mayaSharePref",MODE_PRIVATE);
        action_userAccount=new Action_UserAccount(UserAccount.this);
        addUser=new AddUser();
        // The names come back as an array and go to the adapter as they are; the list changes only
        // when a new adapter is set, as the add handler does.
        namesUser=action_userAccount.getUserNameOnlyData();
        listViewUser=(ListView)findViewById(R.id.listView_NewUser);
        listViewUser.setAdapter(new AddnewUserListAdapter(UserAccount.this,namesUser));

        tableRowNewUser=(TableRow)findViewById(R.id.tableRowUserAccount);
        tableRowNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            dialogUser=myAddUserDialog();
                dialogUser.show();
            }
        });
    }

    /**
     * Builds a fresh dialog on each call, with cancel only dismissing it. The EditText is final so
     * the add listener can read it when clicked.
     */
    private Dialog myAddUserDialog(){

         final Dialog dialog = new Dialog(UserAccount.this);
         dialog.setContentView(R.layout.addnewuser_dialog);
         dialog.setTitle(getString(R.string.addacountt));
         TextView textViewCancel = (TextView) dialog.findViewById(R.id.textView_UserCancel);
         TextView textViewAddUser = (TextView)dialog.findViewById(R.id.textView_UserAdd);
         final EditText editTextAddUser = (EditText)dialog.findViewById(R.id.editText_AddNewUser);

        textViewCancel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 dialog.dismiss();
             }
         });
         textViewAddUser.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
              boolean check;
                 // The name is taken exactly as typed, including an empty string, and the result
                 // of insertUserAccount alone decides check.
                 addUser.setUser(editTextAddUser.getText().toString());
                 check=action_userAccount.insertUserAccount(addUser);
                 // On failure the list is left unchanged, but the dialog is dismissed either way,
                 // so the typed name is dropped.
                 if(check){
                   namesUser=action_userAccount.getUserNameOnlyData();
                   listViewUser.setAdapter(new AddnewUserListAdapter(UserAccount.this,namesUser));
                 }
                 dialog.dismiss();
             }
         });
        return dialog;

    }
}
