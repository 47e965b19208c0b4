package com.fensaro.vanguard.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensaro.vanguard.R;

/**
 * Two-button dialog that reports the pressed button to a listener once it has been dismissed.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

	/**
	 * The listener interface for receiving dialog action events. The hosting
	 * context must implement this interface.
	 */
	public interface OnDialogActionListener {
		
		/**
		 * Perform action on ok.
		 * 
		 * @param actionTypeRightClick
		 *            the action type right click
		 */
		public void actionOnOK(int actionTypeRightClick);
		
		
		/**
		 * Perform action on cancel.
		 * 
		 * @param actionTypeLeftClick
		 *            the action type left click
		 */
		public void actionOnCancel(int actionTypeLeftClick);
		
		
		/**
		 * On device back pressed.
		 */
		public void onDeviceBackPressed();
	}

	/** The Constant DIALOG_ACTION_LEFT. */
	public static final int DIALOG_ACTION_LEFT = 1193046;
	
	/** The Constant DIALOG_ACTION_RIGHT. */
	public static final int DIALOG_ACTION_RIGHT = 1193047;

	
	/** The Constant DIALOG_ACTION_CANCEL. */
	
	public static final int DIALOG_ACTION_CANCEL = -1;

	/** The text view message. */
	private TextView textViewMessage;
	
	/** The text view title. */
	private TextView textViewTitle;
	
	/** The button dialog ok. */
	private Button buttonDialogOK;
	
	/** The button dialog cancel. */
	private Button buttonDialogCancel;
	
	/** The dialog action. */
	private int dialogAction = DIALOG_ACTION_LEFT;
	
	/** The m on dialog action listener. */
	private OnDialogActionListener mOnDialogActionListener;
	
	/** The m divider. */
	private View mDivider;

	/**
	 * Instantiates a new custom dialog.
	 * 
	 * @param context
	 *            the context
	 */
	public CustomDialog(Context context) {
		super(context);
		// A transparent window background lets the custom layout supply the visible frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		init(context);
	}

	/**
	 * Gets the m on dialog action listener.
	 * 
	 * @return the m on dialog action listener
	 */
	public OnDialogActionListener getmOnDialogActionListener() {
		return mOnDialogActionListener;
	}

	/**
	 * Sets the m on dialog action listener.
	 * 
	 * @param mOnDialogActionListener
	 *            the new m on dialog action listener
	 */
	public void setmOnDialogActionListener(
			OnDialogActionListener mOnDialogActionListener) {
		this.mOnDialogActionListener = mOnDialogActionListener;
	}

	/**
	 * Inits the dialog.
	 * 
	 * @param context
	 *            the context
	 */
	private void init(Context context) {
		// The constructing context must implement OnDialogActionListener, or this cast throws
		// ClassCastException.
		mOnDialogActionListener = (OnDialogActionListener) context;
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		setCanceledOnTouchOutside(false);
		initializeUIElements();
	}

	/**
	 * Initialize ui elements.
	 */
	private void initializeUIElements() {
		textViewTitle = (TextView) findViewById(R.id.textview_dialog_title);
		textViewMessage = (TextView) findViewById(R.id.textView_dialog_message);
		mDivider = (View) findViewById(R.id.bottom_diver);
		buttonDialogCancel = (Button) findViewById(R.id.button_cancel);
		buttonDialogCancel.setOnClickListener(this);
		// Button ids are replaced with the action constants so that onClick can store v.getId()
		// directly as the action.
		buttonDialogCancel.setId(CustomDialog.DIALOG_ACTION_LEFT);

		buttonDialogOK = (Button) findViewById(R.id.button_ok);
		buttonDialogOK.setOnClickListener(this);
		buttonDialogOK.setId(CustomDialog.DIALOG_ACTION_RIGHT);

	}

	/**
	 * Sets the title.
	 * 
	 * @param title
	 *            the new title
	 */
	public void setTitle(String title) {
		textViewTitle.setText(title);
	}

	/**
	 * Sets the title.
	 * 
	 * @param resId
	 *            the new title
	 */
	@Override
	public void setTitle(int resId) {
		textViewTitle.setText(resId);
	}

	/**
	 * Sets the message.
	 * 
	 * @param message
	 *            the new message
	 */
	public void setMessage(String message) {
		textViewMessage.setText(message);
	}

	/**
	 * Sets the message.
	 * 
	 * @param resId
	 *            the new message
	 */
	public void setMessage(int resId) {
		textViewMessage.setText(resId);
	}

	/**
	 * Sets the text for button cancel.
	 * 
	 * @param resId
	 *            the new text for button cancel
	 */
	public void setTextForButtonCancel(int resId) {
		buttonDialogCancel.setText(resId);
	}

	/**
	 * Sets the text for button cancel.
	 * 
	 * @param text
	 *            the new text for button cancel
	 */
	public void setTextForButtonCancel(String text) {
		buttonDialogCancel.setText(text);
	}

	/**
	 * Sets the text for button ok.
	 * 
	 * @param resId
	 *            the new text for button ok
	 */
	public void setTextForButtonOK(int resId) {
		buttonDialogOK.setText(resId);
	}

	/**
	 * Sets the text for button ok.
	 * 
	 * @param text
	 *            the new text for button ok
	 */
	public void setTextForButtonOK(String text) {
		buttonDialogOK.setText(text);
	}

	/**
	 * Records the clicked button as the dialog action and dismisses the dialog.
	 * 
	 * @param v
	 *            the clicked view
	 */
	@Override
	public void onClick(View v) {
		// The action is recorded before dismiss, because the dismiss listener reads it to pick the
		// callback.
		dialogAction = v.getId();
		dismiss();
	}

	/**
	 * Gets the action type.
	 * 
	 * @return the action type
	 */
	public int getActionType() {
		return dialogAction;
	}

	/**
	 * Hide title.
	 */
	public void hideTitle() {
		textViewTitle.setVisibility(View.GONE);
	}

	public void hideCancelButton() {
		buttonDialogCancel.setVisibility(View.GONE);
		hideDivider();
		// The remaining button gets weight 1 with zero width so it fills the row alone.
		buttonDialogOK.setLayoutParams(new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
	}

	public void hideOKButton() {
		buttonDialogOK.setVisibility(View.GONE);
		hideDivider();
		buttonDialogCancel.setLayoutParams(new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
	}

	/**
	 * Hide divider.
	 */
	public void hideDivider() {
		mDivider.setVisibility(View.GONE);
	}

	/**
	 * Show dialog.
	 * 
	 * @param dialogRequestCode
	 *            the dialog request code
	 * @param message
	 *            the message
	 * @param cancelText
	 *            the cancel text
	 * @param actionTypeLeftClick
	 *            the action type left click
	 */
	public void showDialog(int dialogRequestCode, int message, int cancelText,
			final int actionTypeLeftClick) {
		// A -1 okText hides the OK button; -1 as the right action is never delivered because that
		// button is hidden.
		showDialog(dialogRequestCode, R.string.lbl_dialog_title, message,
				cancelText, -1, actionTypeLeftClick, -1);
	}

	/**
	 * Show dialog.
	 * 
	 * @param dialogRequestCode
	 *            the dialog request code
	 * @param message
	 *            the message
	 * @param cancelText
	 *            the cancel text
	 */
	public void showDialog(int dialogRequestCode, int message, int cancelText) {
		showDialog(dialogRequestCode, R.string.lbl_dialog_title, message,
				cancelText, -1, DIALOG_ACTION_LEFT, -1);
	}

	/**
	 * Show dialog.
	 * 
	 * @param dialogRequestCode
	 *            the dialog request code
	 * @param messageTitle
	 *            the message title
	 * @param message
	 *            the message
	 * @param cancelText
	 *            the cancel text
	 * @param okText
	 *            the ok text
	 */
	public void showDialog(int dialogRequestCode, int messageTitle, int message,
			int cancelText, int okText) {
		showDialog(dialogRequestCode, messageTitle, message, cancelText, okText,
				DIALOG_ACTION_LEFT, DIALOG_ACTION_RIGHT);
	}

	/**
	 * Show dialog.
	 * 
	 * @param dialogRequestCode
	 *            the dialog request code
	 * @param messageTitle
	 *            the message title
	 * @param messageString
	 *            the message string
	 * @param cancelText
	 *            the cancel text
	 * @param okText
	 *            the ok text
	 */
	public void showDialog(int dialogRequestCode, int messageTitle, String messageString,
			int cancelText, int okText) {
		showDialog(dialogRequestCode, messageTitle, messageString, cancelText, okText,
				DIALOG_ACTION_LEFT, DIALOG_ACTION_RIGHT);
	}

	/**
	 * Show dialog.
	 * 
	 * @param dialogRequestCode
	 *            the dialog request code
	 * @param messageTitle
	 *            the message title
	 * @param message
	 *            the message
	 * @param cancelText
	 *            the cancel text
	 * @param okText
	 *            the ok text
	 * @param actionTypeLeftClick
	 *            the action type left click
	 */
	public void showDialog(int dialogRequestCode, int messageTitle, int message,
			int cancelText, int okText, final int actionTypeLeftClick) {
		showDialog(dialogRequestCode, messageTitle, message, cancelText, okText,
				actionTypeLeftClick, DIALOG_ACTION_RIGHT);
	}

	/**
	 * Show dialog.
	 * 
	 * @param dialogRequestCode
	 *            the dialog request code
	 * @param messageTitle
	 *            the message title
	 * @param message
	 *            the message
	 * @param cancelText
	 *            the cancel text
	 * @param okText
	 *            the ok text
	 * @param actionTypeLeftClick
	 *            the action type left click
	 * @param actionTypeRightClick
	 *            the action type right click
	 */
	public void showDialog(int dialogRequestCode, int messageTitle, int message,
			int cancelText, int okText, final int actionTypeLeftClick,
			final int actionTypeRightClick) {
		setTitle(messageTitle);
		setMessage(message);
		setTextForButtonCancel(cancelText);

		// Resource ids are positive, so any zero or negative okText means a single-button dialog.
		if (okText > 0) {
			setTextForButtonOK(okText);
			buttonDialogOK.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.VISIBLE);
		} else {
			hideOKButton();
		}

		// Each show replaces the previous dismiss listener; an action other than left or right,
		// such as the initial left default after a non-button dismissal, follows the same
		// branches.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// dialogAction starts as DIALOG_ACTION_LEFT and is never reset, so a dismissal
				// without a click reports cancel, or repeats the last pressed button.
				if (getActionType() == DIALOG_ACTION_LEFT) {
					mOnDialogActionListener
							.actionOnCancel(actionTypeLeftClick);
				} else if (getActionType() == DIALOG_ACTION_RIGHT) {
					mOnDialogActionListener.actionOnOK(actionTypeRightClick);
				}
			}
		});

		// Reusing a visible dialog only updates its texts and listener.
		if (!isShowing()) {
			show();
		}
	}
	
	public void showDialogCustom(int dialogRequestCode, int messageTitle,
			String message, int cancelText, int okText,
			final int actionTypeLeftClick, final int actionTypeRightClick) {
		setTitle(messageTitle);
		setMessage(message);
		setTextForButtonCancel(cancelText);

		if (okText > 0) {
			setTextForButtonOK(okText);
			buttonDialogOK.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.VISIBLE);
		} else {
			hideOKButton();
		}

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (getActionType() == DIALOG_ACTION_LEFT) {
					mOnDialogActionListener.actionOnCancel(actionTypeLeftClick);
				} else if (getActionType() == DIALOG_ACTION_RIGHT) {
					mOnDialogActionListener.actionOnOK(actionTypeRightClick);
				}
			}
		});

		if (!isShowing()) {
			show();
		}
	}

	/**
	 * Show dialog.
	 * 
	 * @param dialogRequestCode
	 *            the dialog request code
	 * @param title
	 *            the title
	 * @param message
	 *            the message
	 * @param cancelText
	 *            the cancel text
	 * @param okText
	 *            the ok text
	 * @param actionTypeLeftClick
	 *            the action type left click
	 * @param actionTypeRightClick
	 *            the action type right click
	 */
	public void showDialog(int dialogRequestCode, int title, String message,
			int cancelText, int okText, final int actionTypeLeftClick,
			final int actionTypeRightClick) {
		// This overload ignores title and cancelText; the title and cancel label keep their
		// previous values.
		setMessage(message);
		if (okText > 0) {
			setTextForButtonOK(okText);
			buttonDialogOK.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.VISIBLE);
		} else {
			hideOKButton();
		}

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (getActionType() == DIALOG_ACTION_LEFT) {
					mOnDialogActionListener
							.actionOnCancel(actionTypeLeftClick);
				} else if (getActionType() == DIALOG_ACTION_RIGHT) {
					mOnDialogActionListener.actionOnOK(actionTypeRightClick);
				}
			}
		});

		if (!isShowing()) {
			show();
		}
	}
	
	public void showOkDialog(int dialogRequestCode, int title, String message,
			int cancelText, int okText, final int actionTypeLeftClick,
			final int actionTypeRightClick) {
		setMessage(message);
		if (okText > 0) {
			setTextForButtonOK(okText);
		} else {
			// Unlike showDialog, a non-positive okText hides the cancel button here and leaves OK
			// visible.
			hideCancelButton();
		}

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (getActionType() == DIALOG_ACTION_LEFT) {
					mOnDialogActionListener.actionOnCancel(actionTypeLeftClick);
				} else if (getActionType() == DIALOG_ACTION_RIGHT) {
					mOnDialogActionListener.actionOnOK(actionTypeRightClick);
				}
			}
		});

		if (!isShowing()) {
			show();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed to the listener without dismissing, so the host decides
		// whether to close.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mOnDialogActionListener.onDeviceBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
