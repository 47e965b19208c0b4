/*
 * Shows a class schedule, one row per class with its start time, class name, instructor and a
 * colored status badge. getView reuses rows through a ViewHolder. On each bind it resets every
 * view it changes, including badge visibility and instructor color, so recycled rows carry nothing
 * over. The badge text comes from the class's cancelled and walk-in flags and from comparing
 * enrolled and waiting counts with their limits. The badge is shown only for clickable classes.
 */
package com.fensaro.vanguard.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.ClassScheduleInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ClassesListAdapter extends ArrayAdapter<ClassScheduleInfo> {

    private final Context context;
    /**
     * Same list reference given to ArrayAdapter, so getCount from the superclass and getItem from
     * this field count and read the same entries.
     */
    private ArrayList<ClassScheduleInfo> listClassDetails = new ArrayList<>();


    public ClassesListAdapter(Context context, int resource, ArrayList<ClassScheduleInfo> objects) {
        super(context, resource, objects);
        this.context = context;
        this.listClassDetails = objects;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public ClassScheduleInfo getItem(int position) {
        return listClassDetails.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder object
        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            rowView = inflater.inflate(R.layout.row_item_common, parent, false);
            // Now initialize the view holder object
            // Now we need to assign the properties of view holder from the row view.
            // All the returned object is of type TextView.
            holder = new ViewHolder();
            holder.txtTime = (TextView) rowView.findViewById(R.id.tv_time);
            holder.txtClassType = (TextView) rowView.findViewById(R.id.tv_classtype);
            holder.txtTrainerName = (TextView) rowView.findViewById(R.id.tv_trainername);
            holder.ivBooked = (TextView) rowView.findViewById(R.id.tv_class_status);

            // Once you are done with the setting up of this row, assign the view holder instance to the row view which will be reused in future.
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // now assign the data from the source to the TextViews of current row
        holder.ivBooked.setVisibility(View.GONE);


        final ClassScheduleInfo selectedClass = getItem(position);
        String startTime = selectedClass.getStartTime();

        SimpleDateFormat displayFormat, serverFormat;

        // The start time is parsed with hh:mm a and formatted again with h:mm a, which drops a
        // leading zero on the hour; for example, 09:30 AM becomes 9:30 AM.
        displayFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        serverFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);

        Date date = null;
        try {
            date = displayFormat.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Log.d("CSI", "Time is " + startTime);

        String output = serverFormat.format(date);

        holder.txtTime.setText(output);
        holder.txtClassType.setText(selectedClass.getClassName());
        holder.txtTrainerName.setText(selectedClass.getInstructor());
        Log.d("CSI", "value  " + selectedClass.isSubInstructor());

        // Both branches set a color, so a recycled row never keeps the red of a substitute
        // instructor.
        if (selectedClass.isSubInstructor()) {
            holder.txtTrainerName.setTextColor(Color.RED);
        } else {
            holder.txtTrainerName.setTextColor(Color.BLACK);
        }

        if (selectedClass.isClickable()) {
            // The branches are checked in order: cancelled wins over walk-in, and both win over
            // the count checks below.
            if (selectedClass.isCancelled()) {
                Log.d("CSI", "Walk up " + selectedClass.getMemMax() + "Enrolled" + selectedClass.getMemRolled() + "pos " + position);
                holder.ivBooked.setVisibility(View.VISIBLE);
                holder.ivBooked.setText("CANCELLED");
                holder.ivBooked.setBackgroundColor(Color.RED);
            } else if (selectedClass.isClassWalkIn()) {
                Log.d("CSI", "Walk up " + selectedClass.getMemMax() + "Enrolled" + selectedClass.getMemRolled() + "pos " + position);
                holder.ivBooked.setVisibility(View.VISIBLE);
                holder.ivBooked.setText("WALK-IN");
                holder.ivBooked.setBackgroundColor(Color.parseColor("#6666CC"));
            } else if ((selectedClass.getMemRolled() >= selectedClass.getMemMax()) &&
                    (selectedClass.getMemWaiting() >= selectedClass.getWaitingMax())) {
                // FULL needs enrollment at or over the enrollment limit and waiting at or over the
                // waiting limit; for example, 20 of 20 enrolled with 5 of 5 waiting.
                holder.ivBooked.setVisibility(View.VISIBLE);
                holder.ivBooked.setText("FULL");
                holder.ivBooked.setBackgroundColor(Color.parseColor("#333333"));
            } else if ((selectedClass.getMemRolled() >= selectedClass.getMemMax() && selectedClass.getMemWaiting() < selectedClass.getWaitingMax()) ||
                    (selectedClass.getMemRolled() < selectedClass.getMemMax() && selectedClass.getMemWaiting() > 0 && selectedClass.getMemWaiting() < selectedClass.getWaitingMax())) {
                // Reached when enrollment is full but the wait list has room (20 of 20 enrolled, 3
                // of 5 waiting), or when seats remain and someone already waits (15 of 20
                // enrolled, 2 of 5 waiting).
                holder.ivBooked.setVisibility(View.VISIBLE);
                holder.ivBooked.setText("WAITLIST");
                holder.ivBooked.setBackgroundColor(Color.parseColor("#599AFB"));
            } else {
                // Any other clickable class lands here; for example, 15 of 20 enrolled with no one
                // waiting.
                holder.ivBooked.setVisibility(View.VISIBLE);
                holder.ivBooked.setText("BOOK");
                holder.ivBooked.setBackgroundColor(Color.parseColor("#56720B"));
            }
        } else {
            // Non-clickable classes never show a badge, whatever their counts or flags.
            holder.ivBooked.setVisibility(View.GONE);
        }

        return rowView;
    }

    /**
     * Holds the four row views found once at inflation; ivBooked is a TextView that serves as the
     * status badge.
     */
    public static class ViewHolder {
        TextView txtTime;
        TextView txtClassType;
        TextView txtTrainerName;
        TextView ivBooked;
    }
}
