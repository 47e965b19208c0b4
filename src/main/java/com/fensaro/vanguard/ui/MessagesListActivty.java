/*
 * Shows the member messages passed in the Serializable "MessageList" extra as a two-line list,
 * with the message text on the first line and its creation date on the second.
 */
package com.fensaro.vanguard.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;
import com.fensaro.vanguard.dataobjects.transfer.MemberMessageModel;
import com.fensaro.vanguard.framework.Util;
import com.fensaro.vanguard.whitelabel.DynamicWhiteLabelColor;
import com.fensaro.vanguard.whitelabel.SetBackgroundImageTask;

import java.util.ArrayList;

/**
 * Lists the member's messages from the login response, passed by the drawer as the Serializable
 * "MessageList" extra: each row shows the message and the date it was created.
 */
public class MessagesListActivty extends Activity {

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages_list);
		getActionBar().setTitle(Html.fromHtml("<font color='" + DynamicWhiteLabelColor.getPrimaryTextColor() + "'>MESSAGES</font>"));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(DynamicWhiteLabelColor.getPrimaryBG())));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		new SetBackgroundImageTask((RelativeLayout) findViewById(R.id.rl_messages)).execute();

		// The cast is unchecked, hence the annotation. The intent must carry extras, or
		// getExtras() returns null and this line throws.
		ArrayList<MemberMessageModel> messageList = (ArrayList<MemberMessageModel>) getIntent().getExtras()
				.getSerializable("MessageList");
		ListView listView = (ListView) findViewById(R.id.lv_messages);
		// The empty view is shown instead of the list when the adapter has no items.
		listView.setEmptyView(findViewById(R.id.tv_empty_text));
		// Because text1 is given as the field id, super.getView first writes each item's
		// toString() into text1. The override then replaces that text with the message and fills
		// text2 with the date.
		listView.setAdapter(new ArrayAdapter<MemberMessageModel>(this, android.R.layout.simple_list_item_2,
				android.R.id.text1, messageList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getMessage());
				((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getDateCreated());
				return row;
			}
		});
	}

	/**
	 * Any recreation from saved state restarts the app instead of rebuilding the list.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Util.restartApp(this);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return false;
	}
}
