/*
 * Backs a list view with the medicines list it is given. The count and items come straight from
 * that list, and each item's id is its position. Each row is a platform single-line row whose text
 * is the medicine's name.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmefen.period_diary.database.model.Medicine;

import java.util.ArrayList;

/**
 * One row per stored medicine, showing its name in the platform's single-line list row.
 */
public class AddMedicine_ListAdapter extends BaseAdapter {
	Activity activity;
	/**
	 * The caller's list is held as it is, so rows follow that list's order and size.
	 */
	ArrayList<Medicine> medicines;
	private LayoutInflater inflater;

	public AddMedicine_ListAdapter(Activity context, ArrayList<Medicine> medicines) {
		this.activity = context;
		this.medicines = medicines;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public class Holder {
		TextView tv_name;
	}

	@Override
	public int getCount() {
		return medicines.size();
	}

	@Override
	public Object getItem(int position) {
		return medicines.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it changes whenever the list's order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;

		// Each call inflates a new row and does not reuse convertView. Passing false leaves
		// attaching the row to the list view.
		rowView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		holder.tv_name = (TextView) rowView.findViewById(android.R.id.text1);
		holder.tv_name.setText(medicines.get(position).getMedicine());

		return rowView;
	}

}
