package com.evdazo.f3.android.corea.ui;

import android.os.Bundle;

import com.evdazo.f3.ec690097.android.R;

/**
 * The help screen; its back button returns to the caller.
 */
public class SettingHelpUI extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view comes before super.onCreate so the base class finds the title bar.
		setContentView(R.layout.corea_setting_help);
		super.onCreate(savedInstanceState);
		tbShowButtonLeft(true);
	}
}
