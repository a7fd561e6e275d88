/*
 * Fills a list with one row per account name and, on a row tap, asks for confirmation before
 * switching the active account. Switching reads the accounts through Action_UserAccount, clears
 * the active flag of the current active user if there is one, and sets it on the tapped name. It
 * then starts MayaBasic and finishes the hosting activity.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.lanmefen.period_diary.database.action.Action_UserAccount;
import com.lanmefen.period_diary.database.model.AddUser;

import java.util.ArrayList;

public class AddnewUserListAdapter extends BaseAdapter {
    // Declare Variables
    Activity activity;
    /**
     * These are the row labels, and the tapped row's name is also the key used to activate that
     * account.
     */
    String[] names;
    private LayoutInflater inflater;

    public AddnewUserListAdapter(Activity context, String[] names) {
        this.names = names;
        this.activity = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Holds the row's name view; getView makes a new one on each call.
     */
    public class Holder {
        TextView tv_name;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    /**
     * Returns the position itself, not the name; callers that need the name read names directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row without using convertView, and each row gets its own click
        // listener bound to its position.
        final Holder holder = new Holder();
        final View rowView;
        rowView = inflater.inflate(R.layout.addnewuserlistrow, null);
        // Locate the TextView in the row layout
        holder.tv_name = (TextView) rowView.findViewById(R.id.textView_AddUserListRow);
        // Set the results into TextViews
        holder.tv_name.setText(names[position]);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(activity);
                builder.setTitle(R.string.tip).
                        setMessage(R.string.switchaccount).
                        setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.swsitch, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Stays null when no user is active yet; then there is nothing to clear.
                        String myActiveUser=null;
                        Action_UserAccount action_userAccount = new Action_UserAccount(activity);
                        ArrayList<AddUser> addUsers = action_userAccount.getAdduserDbData();
                        // getActiveUserName is only asked when at least one account exists;
                        // otherwise myActiveUser stays null.
                        if (addUsers.size() > 0)
                            myActiveUser = action_userAccount.getActiveUserName(1);
                        if (myActiveUser != null)
                            action_userAccount.updateAcive_1_to_0(myActiveUser);
                        // The tapped name is set active only after the old active user is cleared,
                        // so the last flag written is the new one.
                        action_userAccount.updateAcive_0_to_1(names[position]);
                        // MayaBasic is started before this activity finishes, so it opens with the
                        // newly active account.
                        activity.startActivity(new Intent(activity, MayaBasic.class));
                        activity.finish();
                        dialog.dismiss();
                    }
                }).show();

            }
        });

        return rowView;


    }
}
