package com.evdazo.f3.android.corea.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdazo.f3.android.corea.personalcentre.LoginUI;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.ScreenManager;
import com.evdazo.f3.ec690097.android.R;

/**
 * Base of the program's screens. Subclasses set their content view, which includes the title
 * bar, before calling onCreate here.
 */
public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * These are in pixels and stay 0 until onCreate runs.
	 */
	public int screenWidth;
	public int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		// Screens without a title bar skip this. A layout with tb_title is expected to hold
		// tb_left too, or setOnClickListener throws.
		TextView title = (TextView) findViewById(R.id.tb_title);
		if (title != null) {
			String text = getIntent().getStringExtra("title");
			// The intent's "title" extra wins over the activity's label.
			title.setText(text == null ? getTitle() : text);
			findViewById(R.id.tb_left).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/** Shows the default cover in the screen's ad box (R.id.layout) until its ads arrive. */
	protected void showCover() {
		// The screen's layout must contain R.id.layout.
		findViewById(R.id.layout).setBackgroundResource(R.drawable.module_shelld_home_default_img);
	}

	/** Shows or hides the title bar's back button. */
	public void tbShowButtonLeft(boolean show) {
		// INVISIBLE keeps the button's space, so the title doesn't shift.
		findViewById(R.id.tb_left).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	/** The title bar's personal centre button, which opens the login screen. */
	public void initPersonalCentreEntre(final Activity activity) {
		View button = findViewById(R.id.tb_right);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No target class is passed, so after sign-in the login screen just closes.
				activity.startActivity(new Intent(activity, LoginUI.class));
			}
		});
	}

	/**
	 * Plug ids 22, 2, 4, 6 and 8 need a signed-in user; without one the login screen opens,
	 * to go on to entranceName, and false is returned.
	 */
	public boolean isLogin(Context context, int id, String entranceName) {
		// entranceName is started by class name after a successful sign-in. Any other id passes
		// without a check.
		boolean needsUser = id == 22 || id == 2 || id == 4 || id == 6 || id == 8;
		if (needsUser && TextUtils.isEmpty(new PreferencesManager(context).getUserNewId())) {
			LoginUI.goToLoginWithClassName(context, entranceName);
			return false;
		}
		return true;
	}

	/** Asks whether to leave; leaving closes the screens ScreenManager holds. */
	public void showExitPannel() {
		new AlertDialog.Builder(this).setTitle(R.string.exit_title).setMessage(R.string.exit_message)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ScreenManager.getScreenManager().popAllActivity();
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}
}
