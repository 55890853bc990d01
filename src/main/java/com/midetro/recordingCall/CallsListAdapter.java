/*
 * Binds a list of Call objects to the platform's two-line row. ArrayAdapter inflates or reuses the
 * row and writes into text1, then getView replaces both lines from the Call at that position.
 */
package com.midetro.recordingCall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import call.recorder.common.Utilities;
import call.recorder.dbmodels.Call;

import java.util.List;

/**
 * Shows each recorded call as a two-line row: the number, then date, duration and direction.
 */
public class CallsListAdapter extends ArrayAdapter<Call> {
	public CallsListAdapter(Context context, List<Call> calls) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, calls);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		Call call = getItem(position);
		// Id and duration go in as strings, and the duration is parsed back for formatting, so
		// 65000 ms shows as 00:01:05 between the date and the direction.
		Position item = new Position(position, false, call.getId() + "", call.getDuration() + "",
				call.getIncomingNumber(), call.getDirection(), call.getDateDB());
		((TextView) row.findViewById(android.R.id.text1)).setText(item.num);
		((TextView) row.findViewById(android.R.id.text2)).setText(item.date + "  "
				+ Utilities.ConvertMilisecondsToHMS(Long.parseLong(item.dur)) + "  " + item.dir);
		return row;
	}
}
