/*
 * Supplies list rows, one per entry in startDates. Each row shows a start date, a stop date and
 * one progress value that is shared by every row, in both a text label and a seek bar. getView
 * inflates a new row on each call without using convertView, and fills it by position from both
 * arrays, so stopDates needs at least as many entries as startDates.
 */
package com.lanmefen.period_diary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

public class PeriodTrack_ListAdapter extends BaseAdapter{
	String[] startDates;
	Activity activity;
	String[] stopDates;
	int progress;
	private LayoutInflater inflater;

	public PeriodTrack_ListAdapter(Activity context, String[] startDates, String[] stopDates, int progress){
		this.startDates=startDates;
		this.activity=context;
		this.stopDates=stopDates;
		this.progress=progress;

		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public class Holder
	{
		TextView tv_fDate,tv_sDate,tv_pL;
		SeekBar seekBar;

	}
	@Override
	public int getCount() {
		// The row count comes from startDates alone; stopDates is read at the same positions.
		return startDates.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the dates at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		Holder holder=new Holder();
		View rowView;

		rowView=inflater.inflate(R.layout.periodtrack_listrow, null);
		holder.tv_fDate=(TextView) rowView.findViewById(R.id.textView_list_FirstDate);
		holder.tv_sDate=(TextView) rowView.findViewById(R.id.textView_list_LastDate);
		holder.tv_pL=(TextView) rowView.findViewById(R.id.textViewplength_PT);
		holder.seekBar=(SeekBar) rowView.findViewById(R.id.seekBar_ListPdtrack);
		// Disabled so the bar only displays the value and cannot be dragged.
		holder.seekBar.setEnabled(false);
		holder.tv_fDate.setText(startDates[position]);
		holder.tv_sDate.setText(stopDates[position]);
		// Every row gets the same progress value, not a value for each row.
		holder.tv_pL.setText(String.valueOf(progress));
		holder.seekBar.setProgress(progress);

		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return rowView;
	}

}
