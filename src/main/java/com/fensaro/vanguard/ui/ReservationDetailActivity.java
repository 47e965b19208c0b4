/*
 * Shows one class or scheduler booking described by intent extras and lets the member cancel it or
 * change its equipment. onCreate reads the extras into fields, and initUi fills and colours the
 * views. When the network is up, initUi also sends a request through the reservation-detail
 * presenter; its replies arrive in the listener callbacks at the bottom, which show or hide the
 * cancel button or store a multi-participant error message. After the member confirms, a group
 * class is cancelled through the same presenter. A scheduler booking instead chains a schedule
 * fetch, a stored-GUID step in the CancelScheduleDataItems singleton and a cancellation-amount
 * query, then goes either to payment or to a direct cancel. Successful cancels and equipment
 * changes report RESULT_OK to the caller.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.app.App;
import com.fensaro.vanguard.comm.CommuncationHelper;
import com.fensaro.vanguard.data.CancelScheduleDataItems;
import com.fensaro.vanguard.dataobjects.transfer.CanCancelSchedule;
import com.fensaro.vanguard.dataobjects.transfer.GetCancelParticipantAmount;
import com.fensaro.vanguard.dataobjects.transfer.GetSchedule;
import com.fensaro.vanguard.dataobjects.transfer.SchedulerDetailMemberInfo;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.pref.CSIPreferences;
import com.fensaro.vanguard.presenter.GetCancelParticipantAmountPresenterImpl;
import com.fensaro.vanguard.presenter.GetSchedulePresenterImpl;
import com.fensaro.vanguard.presenter.ReservationDetailPresenterImpl;
import com.fensaro.vanguard.services.GetCancelParticipantAmtServiceInteractor;
import com.fensaro.vanguard.services.GetScheduleServiceImpl;
import com.fensaro.vanguard.services.ReservationDetailInteractorImpl;
import com.fensaro.vanguard.ui.viewlisteners.GetCancParticipantAmtViewListener;
import com.fensaro.vanguard.ui.viewlisteners.GetScheduleViewListener;
import com.fensaro.vanguard.ui.viewlisteners.ReservationsDescView;
import com.fensaro.vanguard.ui.widget.CustomDialog;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the view for three presenters at once (reservation detail, get schedule, cancel amount)
 * and as the click and CustomDialog listener, so every callback here runs on this one activity's
 * fields.
 */
public class ReservationDetailActivity extends Activity implements View.OnClickListener, CustomDialog.OnDialogActionListener,
        ReservationsDescView, GetScheduleViewListener, GetCancParticipantAmtViewListener
{

    /**
     * Raw strings copied from the launching intent's extras. instructor is later rewritten to HTML
     * when a bio link exists.
     */
    private String instructor, classDate, classTime, duration, participant, bioUrl, scGuid, scId, type, resourceName;
    private TextView tvEqname;
    /**
     * Set once an equipment change comes back from ChangeEquipmentActivity; it decides RESULT_OK
     * versus RESULT_CANCELED when the user leaves.
     */
    private boolean equipmentChanged;
    private Button buttonCancel;
    /**
     * Created in initUi only when the network check passes, then reused for the class cancel and
     * the zero-amount schedule cancel.
     */
    private ReservationDetailPresenterImpl getDescPresenter;
    /**
     * Shared OK dialog for all server error messages; its actions come back through actionOnOK and
     * actionOnCancel.
     */
    private CustomDialog classDialog;
    private String memId;
    private String siteId;
    private String eqName;
    private String className;
    private String scheduleStatus;
    private String classType;
    /**
     * Module code derived from type in initUi ("GRX_Group_Exercise" or "SCH_Scheduler") and sent
     * with the presenter's first request; any other type leaves it empty.
     */
    private String modFor = "";
    /**
     * Message and flag stored by the two-argument showErrorMessage. onClick reads them to choose
     * between the confirm dialog and showing this message.
     */
    private String errorMultiplePartMsg;
    private boolean isMultiParterror;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_reservation_details);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle data = getIntent().getExtras();

        // type must be present in the extras: it is compared with equals here and in initUi,
        // showAlertDialog and sendReq.
        classType = data.getString("classType");
        type = data.getString("type");

        this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));

        // type picks the action bar title: "GrpxList" gives class details, "ScheduleList" gives
        // booking details, and any other type keeps the default title.
        if(type.equals("GrpxList"))
        	this.getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>CLASS DETAILS</font>"));
        else if(type.equals("ScheduleList"))
			this.getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + ">BOOKING DETAILS</font>"));

        classDialog = new CustomDialog(ReservationDetailActivity.this);
        classDate = data.getString("classDate");
        classTime = data.getString("classTime");
        duration = data.getString("duration");
        instructor = data.getString("instructor");
        resourceName = data.getString("ResourceName");
        className = data.getString("className");
        bioUrl = data.getString("biourl");
        participant = data.getString("participant");
        scGuid = data.getString("ScheduleGuid");
        scId = data.getString("ScheduleId");
        memId = data.getString("memId");
        siteId = data.getString("Siteid");
        eqName = data.getString("EquipmentName");
        scheduleStatus = data.getString("ScheduleStatus");

        initUi();
        
        if(type.equals("GrpxList"))
        	this.getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>CLASS DETAILS</font>"));
        else if(type.equals("ScheduleList"))
			this.getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>BOOKING DETAILS</font>"));

    }

    /**
     * Saved-state restore is not supported, because the fields come only from intent extras. A
     * restored instance restarts the app through Util and closes itself instead.
     */
    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

    /**
     * Initialize the UIs.
     */
    private void initUi()
    {

        TextView tv_class_type = (TextView) findViewById(R.id.tv_class_type);
        TextView tv_class_info = (TextView) findViewById(R.id.tv_class_info);
        TextView tv_date_info = (TextView) findViewById(R.id.tv_date_info);
        TextView tv_intructor_info = (TextView) findViewById(R.id.tv_instructor_info);
        TextView tv_duration_info = (TextView) findViewById(R.id.tv_duration_info);
        TextView tv_time_info = (TextView) findViewById(R.id.tv_time_info);
        TextView tv_participant_info = (TextView) findViewById(R.id.tv_participant_name);
        tvEqname = (TextView) findViewById(R.id.tv_eqname_info);

        TextView tv_resource_name = (TextView)findViewById(R.id.tv_resource_name);

        tv_class_type.setText(classType);
        tv_class_info.setText(className);
        tv_date_info.setText(classDate);
        RelativeLayout rl_pd_resourceName = (RelativeLayout) findViewById(R.id.rl_pd_resource);
        // The resource row appears only for a non-null, non-empty resource name; otherwise it is
        // removed from layout with GONE.
        if (resourceName != null && !resourceName.isEmpty())
        {
            rl_pd_resourceName.setVisibility(View.VISIBLE);
            tv_resource_name.setText(resourceName);
        }
        else
        {
            rl_pd_resourceName.setVisibility(View.GONE);
        }

        if(type.equals("GrpxList"))
        	modFor = "GRX_Group_Exercise";
        else if(type.equals("ScheduleList"))
        	modFor = "SCH_Scheduler";
        
        // Offline, no request is sent and getDescPresenter stays null. Online, the progress dialog
        // opened here stays up until one of the presenter callbacks dismisses it.
        if (Util.checkNetworkStatus(ReservationDetailActivity.this))
        {
            App.getInstance().showProgressDialog("Loading..", ReservationDetailActivity.this, false);
            getDescPresenter = new ReservationDetailPresenterImpl(new ReservationDetailInteractorImpl(
                    new CommuncationHelper()), ReservationDetailActivity.this);
            getDescPresenter.cancelBooking(siteId, scGuid, modFor);
        }

        if (instructor != null)
        {
            // "TBA" or a missing or empty bio link shows the name as plain, non-clickable text.
            if (instructor.equalsIgnoreCase("tba") || bioUrl == null || bioUrl.length() == 0)
            {
                tv_intructor_info.setText(instructor);
                tv_intructor_info.setOnClickListener(null);

            }
            else
            {
                // Underline and italics mark the name as a link. This branch is the only one that
                // registers the click that opens the instructor bio.
                instructor = "<u><i>" + instructor + "</i></u>";
                tv_intructor_info.setText(Html.fromHtml(instructor));
                tv_intructor_info.setOnClickListener(this);
            }
        }
        else
        {
            // With no instructor at all, the whole instructor row is hidden rather than left
            // blank.
            RelativeLayout rl_pd_instructor = (RelativeLayout) findViewById(R.id.rl_pd_instructor);
            rl_pd_instructor.setVisibility(View.GONE);
        }
            
            Button tvChangeEquipment =  (Button) findViewById(R.id.tv_change_equipment);
            LinearLayout rlEqname = (LinearLayout) findViewById(R.id.rl_eqname);
            // The equipment rows and the change button are set up only when an equipment name was
            // passed; otherwise the layout's own visibility applies.
            if(eqName != null && eqName.length()>0 )
            {
                rlEqname.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_space7).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_eqname).setVisibility(View.VISIBLE);
                tvEqname.setVisibility(View.VISIBLE);
                tvEqname.setText(eqName);
                //set change equipment button visiblity
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm aa",Locale.US);
                String currentTime =formatter.format(Calendar.getInstance().getTime());
                //get class end time
                try {
                    boolean isValid;
                    // classTime is expected as "start-end". For example, "9:00 AM-10:00 AM" gives
                    // the end "10:00 AM", which is joined to classDate to match the "MM/dd/yyyy
                    // hh:mm aa" pattern.
                    String tempTime[] = classTime.split("-");
                    String classEndTime = tempTime[1];
                    isValid = getDifferenceInMinutes(currentTime,classDate + " " + classEndTime);
                    // Equipment can be changed only while the class end is still later than now.
                    // INVISIBLE hides the button but keeps its space in the layout.
                    if(isValid)
                    {
                        tvChangeEquipment.setVisibility(View.VISIBLE);
                        tvChangeEquipment.setOnClickListener(this);
                    }
                    else
                    {
                        tvChangeEquipment.setVisibility(View.INVISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                skipButtonShape(tvChangeEquipment);
            }


        tv_participant_info.setText(participant);
        tv_duration_info.setText(duration);
        tv_time_info.setText(classTime);

        // Colours are applied after the texts are set, and this call also assigns the buttonCancel
        // field that onCanCancelSuccess later shows or hides.
        setwhiteLabelColor();

        Button canc_button = (Button) findViewById(R.id.btn_cancel);
        canc_button.setOnClickListener(this);
        
        ImageView iv_resv_status = (ImageView) findViewById(R.id.iv_reservation_status);
        
        // The waitlist icon is considered only for group or program lists, compared
        // case-insensitively. A "Tentative" status shows it; any other status hides it; other
        // types leave the layout's default.
        if(type.equalsIgnoreCase("GrpxList") || type.equalsIgnoreCase("ProgramList"))
        {
        	if(scheduleStatus != null && scheduleStatus.equalsIgnoreCase("Tentative"))
        	{
        		iv_resv_status.setVisibility(View.VISIBLE);
        		iv_resv_status.setImageResource(R.drawable.waitlist);
        	}
        	else
        		iv_resv_status.setVisibility(View.GONE);
        }
    }
//Check whether the second date lies after the first one
    private static boolean getDifferenceInMinutes(String serverCurrentTime, String fullDate) throws ParseException
    {
        // Returns true only when fullDate is strictly later than serverCurrentTime; equal times
        // give false. Both strings use the same minute-precision pattern, so "…09:30 AM" against
        // "…10:00 AM" gives a diff of 1,800,000 ms and true. A ParseException from either string
        // goes to the caller.
        boolean isValid;
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm aa",Locale.US);

        Date d1 = format.parse(serverCurrentTime);
        Date d2 = format.parse(fullDate);

        long diff = d2.getTime() - d1.getTime();

        if(diff > 0 )
        {
            isValid = true;
        }
        else
        {
            isValid = false;
        }
        return isValid;
    }
    /**
     * Set white label color for background and text.
     */
    private void setwhiteLabelColor()
    {
        // Starts the asynchronous background image load on the root layout, which onDestroy later
        // clears.
        RelativeLayout ll = (RelativeLayout) findViewById(R.id.reservationdetail_main);
        new SetBackgroundImageTask(ll).execute();

        // Colours come from DynamicWhiteLabelColor as strings. Color.parseColor throws
        // IllegalArgumentException if one cannot be parsed.
        findViewById(R.id.rl_class_detail).setBackgroundColor(
                Color.parseColor(DynamicWhiteLabelColor.getAccentBG()));

        Button canc_button = (Button) findViewById(R.id.btn_cancel);
        canc_button.setBackgroundColor(Color.parseColor(DynamicWhiteLabelColor
                .getSecondaryBG()));

        TextView tv_class_type = (TextView) findViewById(R.id.tv_class_type);

        TextView tv_date_info = (TextView) findViewById(R.id.tv_date_info);
        TextView tv_intructor_info = (TextView) findViewById(R.id.tv_instructor_info);
        TextView tv_duration_info = (TextView) findViewById(R.id.tv_duration_info);
        TextView tv_time_info = (TextView) findViewById(R.id.tv_time_info);
        TextView tv_participant_info = (TextView) findViewById(R.id.tv_participant_name);
        TextView tv_eqnameLabel = (TextView) findViewById(R.id.tv_eqname);
        TextView tv_class = (TextView) findViewById(R.id.tv_class);
        TextView tv_date = (TextView) findViewById(R.id.tv_date);
        TextView tv_instructor = (TextView) findViewById(R.id.tv_intructor);
        TextView tv_duration = (TextView) findViewById(R.id.tv_duration);
        TextView tv_time = (TextView) findViewById(R.id.tv_time_set);
        TextView tv_partip = (TextView) findViewById(R.id.tv_participant);
        TextView tv_class_info = (TextView) findViewById(R.id.tv_class_info);
        TextView tv_eqName =(TextView) findViewById(R.id.tv_eqname_info);
        // The same button view as in initUi, kept in a field so the cancel-eligibility callback
        // can change its visibility.
        buttonCancel = (Button) findViewById(R.id.btn_cancel);
        TextView tv_resource_name = (TextView)findViewById(R.id.tv_resource_name);
        TextView tv_resource = (TextView)findViewById(R.id.tv_resource);

        TextView tv_spaceResource = (TextView)findViewById(R.id.tv_space_resource);
        
        TextView tv_space1 = (TextView)findViewById(R.id.tv_space1);
        TextView tv_space2 = (TextView)findViewById(R.id.tv_space2);
        TextView tv_space3 = (TextView)findViewById(R.id.tv_space3);
        TextView tv_space4 = (TextView)findViewById(R.id.tv_space4);
        TextView tv_space5 = (TextView)findViewById(R.id.tv_space5);
        TextView tv_space6 = (TextView)findViewById(R.id.tv_space6);
        TextView tv_space7 = (TextView)findViewById(R.id.tv_space7);
        
        // Every label, value and spacer text in the details panel gets the accent text colour, so
        // the panel reads on the accent background set above.
        tv_resource_name.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_resource.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));

        tv_spaceResource.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_class_type.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        
        tv_duration_info.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_date_info.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_intructor_info.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_time_info.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_participant_info.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        buttonCancel.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getSecondaryTextColor()));
        tv_class.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_date.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_instructor.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_duration.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_time.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_partip.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_class_info.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_eqName.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        tv_eqnameLabel.setTextColor(Color.parseColor(DynamicWhiteLabelColor
                .getAccentTextColor()));
        
        tv_space1.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_space2.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_space3.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_space4.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_space5.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_space6.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        tv_space7.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        
    }

    @Override
	protected void onDestroy() {
    	// Drops the root layout's background drawable before the activity is torn down.
    	final RelativeLayout ll = (RelativeLayout) findViewById(R.id.reservationdetail_main);
    	ll.setBackgroundResource(0);

		super.onDestroy();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Leaving through the home button gives the caller the same result code as the back key:
        // OK only if the equipment was changed here.
        if(item.getItemId()== android.R.id.home) // Finish this Activity
        {
            if(equipmentChanged)
                setResult(RESULT_OK);
            else
                setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // Mirrors the home-button result so the caller can tell whether the equipment changed,
        // whichever way the user leaves.
        if(equipmentChanged)
            setResult(RESULT_OK);
        else
            setResult(RESULT_CANCELED);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View arg0)
    {
        if (arg0.getId() == R.id.btn_cancel)
        {
            // The confirm dialog opens when no error message is stored or when the stored flag is
            // true. Only a stored message with a false flag is shown instead, and in that case no
            // cancel request is sent.
            if (isMultiParterror || errorMultiplePartMsg == null  ) {
                showAlertDialog();
            }
            else
            {
                // When the server's text contains the string resource msg_svr_multipartic, it is
                // swapped for the display string msg_dsp_multipartic. The field is overwritten, so
                // later clicks show the display text directly.
                String cancelOrDel = getResources().getString(R.string.msg_svr_multipartic);

                //Replace the server's multi participant message with the display message
                if(errorMultiplePartMsg.contains(cancelOrDel)){
                    errorMultiplePartMsg = getResources().getString(R.string.msg_dsp_multipartic);
                }

                classDialog.showOkDialog(0, 0,
                		errorMultiplePartMsg, R.string.tv_ss_ok, 0, 50001,
                        0);
            }
        }
        else if (arg0.getId() == R.id.tv_instructor_info)
        {
            // The listener is set only when a bio link exists, so this check mainly guards the
            // intent extra.
            if (bioUrl != null)
            {
                Intent intent = new Intent(this, InstructorDetailsActivity.class);
                intent.putExtra("biourl", bioUrl);
                startActivity(intent);
            }
        }
        else if(arg0.getId() == R.id.tv_change_equipment)
        {
            // Request code 102 is the one onActivityResult matches to read back the new equipment
            // name.
            Intent intent = new Intent(this, ChangeEquipmentActivity.class);
            intent.putExtra("ScheduleId", scId);
            intent.putExtra("EquipmentName", eqName);
            startActivityForResult(intent, 102);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the "MESSAGE" extra is checked, not resultCode. An empty string means nothing
        // changed; any other name replaces the shown one and marks the activity to return
        // RESULT_OK.
        if(requestCode == 102)
        {
            String equipmentName = data.getStringExtra("MESSAGE");
            if(!"".equals(equipmentName))
            {
                equipmentChanged = true;
                tvEqname.setText(equipmentName);
                eqName = equipmentName;
            }
        }
    }

    /**
     * For this failure path the progress dialog is dismissed and nothing is shown to the user.
     */
    @Override
    public void onNetworkError()
    {
    	App.getInstance().dismissProgressDialog();
    }

    /**
     * Server error for the reservation-detail requests: the progress dialog is closed and the
     * message shown in the shared OK dialog with id 50001.
     */
    @Override
    public void showErrorMessage(String errorMessage)
    {
    	App.getInstance().dismissProgressDialog();
        if (errorMessage != null)
        {
            classDialog.showOkDialog(0, 0, errorMessage, R.string.tv_ss_ok, 0,
                    50001, 0);
            return;
        }
    }

    @Override
    public void onResponseFailed()
    {
    	App.getInstance().dismissProgressDialog();
    }

    @Override
    public void onDeviceBackPressed()
    {
    }

    /**
     * The dialog's cancel action closes the screen with RESULT_CANCELED, whatever dialogId it came
     * from.
     */
    @Override
    public void actionOnCancel(int dialogId)
    {
        Log.d("CSI", "ok Clicked");
        this.setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The OK action only logs; the activity stays open.
     */
    @Override
    public void actionOnOK(int dialogId)
    {
        Log.d("CSI", "cancel Clicked");
    }

    /**
     * Asks for confirmation before cancelling. The message depends on type, and other types get a
     * dialog with only a title. Only "Yes" leads to sendReq; "No" just dismisses.
     */
    public void showAlertDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ReservationDetailActivity.this);

// set title
        alertDialogBuilder.setTitle("Cancel Booking");

// set dialog message
        if(type.equals("GrpxList"))
	        alertDialogBuilder
	                .setMessage(R.string.cancel_class_msg);
        else if(type.equals("ScheduleList"))
	         alertDialogBuilder
	                .setMessage(R.string.cancel_sch_msg);

// set positive button: Yes message
        alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            	sendReq();
            }
        });

// set negative button: No
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // if this button is clicked, close the dialog
                dialog.cancel();
            }
        });

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

// show it
        alertDialog.show();
    }
    
    /**
     * For a group class, the cancel goes straight to the reservation-detail presenter with member
     * and schedule ids. For a scheduler booking, the three-step schedule chain starts. Its memId
     * comes from CSIPreferences, not from the intent extra.
     */
    private void sendReq(){
    	
    	// For Group Exercise
    	if(type.equals("GrpxList"))
    		{
    			
    			App.getInstance().showProgressDialog("Loading..", ReservationDetailActivity.this, false);
    			getDescPresenter.cancelClassBooking(memId,scId);
    		}
    	// For Schedule
    	else if(type.equals("ScheduleList"))
    		{
    			GetSchedulePresenterImpl presenter = new GetSchedulePresenterImpl(this,
    	                new GetScheduleServiceImpl(new CommuncationHelper()));
    			
    			CSIPreferences pref = new CSIPreferences(ReservationDetailActivity.this);
    			// This progress dialog stays open through the schedule fetch. It is closed by the
    			// cancel-amount reply or by one of the error callbacks.
    			App.getInstance().showProgressDialog("Loading..", ReservationDetailActivity.this, false);
    			presenter.getSchedule(scGuid, pref.getKeyString("memId"));
    		}
    	
    }

    @Override
    public void onCanCancelSuccess(CanCancelSchedule ccs)
    {
    	App.getInstance().dismissProgressDialog();
        // The cancel button stays visible only when a reply object exists and reports success; a
        // null reply hides it too.
        if (ccs != null && ccs.isSuccess()) {
            buttonCancel.setVisibility(View.VISIBLE);
        } else {
            buttonCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Both success callbacks close the screen with RESULT_OK after a short toast, so the caller
     * can refresh its list.
     */
    @Override
    public void onCancelClassSuccess(CanCancelSchedule ccs) {
    	
    	App.getInstance().dismissProgressDialog();
    	Toast.makeText(ReservationDetailActivity.this, "Cancel Class Successful", Toast.LENGTH_SHORT).show();
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCancelSchSuccess(CanCancelSchedule ccs){
    	
    	App.getInstance().dismissProgressDialog();
    	Toast.makeText(ReservationDetailActivity.this, "Cancel Booking Successful", Toast.LENGTH_SHORT).show();
        this.setResult(RESULT_OK);
        finish();
    	
    }

    /**
     * Replaces the button background with an outlined rounded rectangle. STROKE paint draws a
     * 3-pixel outline in the accent text colour, matched by the button text.
     */
    private void skipButtonShape(Button button) {
        ShapeDrawable sd = new ShapeDrawable();
        sd.setBounds(10, 10, 10, 10);

        sd.getPaint().setStyle(Paint.Style.STROKE);
        sd.getPaint().setStrokeWidth(3);
        sd.getPaint().setColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
        // RoundRectShape takes eight values, an x and y radius for each corner in the order noted
        // below, so every corner gets a 15-pixel radius.
        float[] radius = new float[8];

        // top-left, top-right, bottom-right, bottom-left
        radius[0] = 15;
        radius[1] = 15;
        radius[2] = 15;
        radius[3] = 15;
        radius[4] = 15;
        radius[5] = 15;
        radius[6] = 15;
        radius[7] = 15;

        sd.setShape(new RoundRectShape(radius, new RectF(), radius));
        button.setBackgroundDrawable(sd);
        button.setTextColor(Color.parseColor(DynamicWhiteLabelColor.getAccentTextColor()));
    }


    //Callback from Get Schedule
    @Override
    public void onGetScheduleSuccess(GetSchedule mGetSchedule) {
        // Step two of the scheduler cancel. The schedule and session GUIDs and the first member's
        // number are written to the CancelScheduleDataItems singleton, shared state that outlives
        // this activity. The list must therefore hold at least one member. The cancellation amount
        // is then requested by service GUID.
        if(mGetSchedule != null)
        {
            String itemGUId  = mGetSchedule.getServiceGuid();
            CancelScheduleDataItems.getInstance().setScheduleGuid(mGetSchedule.getScheduleGuid());
            CancelScheduleDataItems.getInstance().setSessionGuid(mGetSchedule.getSessionGuid());
            CancelScheduleDataItems.getInstance().setMemNum(((SchedulerDetailMemberInfo) mGetSchedule.getScheduleMembers().get(0)).getMemNum());

            GetCancelParticipantAmountPresenterImpl presenter = new GetCancelParticipantAmountPresenterImpl(this,
                    new GetCancelParticipantAmtServiceInteractor(new CommuncationHelper()));
            presenter.getCancelParticipantAmount(itemGUId);
        }

    }

    @Override
    public void onNetworkErrorGetSchedule() {
        // Failures in the schedule fetch end the chain here; the progress dialog is closed and the
        // booking stays as it is.
        App.getInstance().dismissProgressDialog();

    }

    @Override
    public void showErrorMessageGetSchedule(String errorMessage) {
        App.getInstance().dismissProgressDialog();
        if (errorMessage != null)
        {
            classDialog.showOkDialog(0, 0, errorMessage, R.string.tv_ss_ok, 0, 50001, 0);
        }

    }

    /* Callback from getCancelParticipantAmount*/
    @Override
    public void onGetCancParticipantAmt(GetCancelParticipantAmount cancParticipantAmount) {
        // Step three decides the path. A positive amount registers this activity in App's
        // activities list and opens BookingProcessActivity with the amount and tax as strings and
        // the ScheduleCancel flag. An amount of zero or less cancels directly through the
        // reservation-detail presenter with site id and schedule GUID.
        App.getInstance().dismissProgressDialog();

        if (cancParticipantAmount.getAmount() > 0) {

            App.getInstance().activities
                    .add(ReservationDetailActivity.this);

            Intent intent = new Intent(
                    ReservationDetailActivity.this,
                    BookingProcessActivity.class);

            intent.putExtra("TotalAmount",
                    String.valueOf((cancParticipantAmount.getAmount())));
            intent.putExtra("Tax", String.valueOf((cancParticipantAmount.getTax())));
            intent.putExtra("SiteID", siteId);
            intent.putExtra("ScheduleCancel",true);
            intent.putExtra("ProgramName", classType);
            intent.putExtra("timeExpected", classTime);
            startActivity(intent);
        }
        else
        {
            getDescPresenter.cancelSchedule(siteId, scGuid);
        }

    }

    @Override
    public void onNetworkErrorGetCancParticipantAmt() {
        // Same handling as the schedule-fetch errors: the progress dialog closes and the cancel
        // chain stops.
        App.getInstance().dismissProgressDialog();
    }

    @Override
    public void showErrorMessageGetCancParticipantAmt(String errorMessage) {
        App.getInstance().dismissProgressDialog();
        if (errorMessage != null) {
            classDialog.showOkDialog(0, 0, errorMessage, R.string.tv_ss_ok, 0, 50001, 0);
        }

    }

    /**
     * Unlike the one-argument version, this shows nothing: it stores the message and flag for
     * onClick to consult the next time the cancel button is pressed.
     */
    @Override
    public void showErrorMessage(String message, boolean isMultiParterror) {
        //store error message for multi participant
        App.getInstance().dismissProgressDialog();
        errorMultiplePartMsg = message;
        this.isMultiParterror = isMultiParterror;

    }
}
