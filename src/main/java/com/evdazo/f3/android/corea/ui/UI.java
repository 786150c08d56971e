package com.evdazo.f3.android.corea.ui;

import android.os.Bundle;
import android.view.View;

import com.evdazo.f3.ec690097.android.R;

/**
 * Base of a module's screens: the module type comes with the intent that opens it.
 */
public abstract class UI extends BaseFragmentActivity implements View.OnClickListener {
	protected int moduleType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is 0 when the intent carries no module_type.
		moduleType = getIntent().getIntExtra("module_type", 0);
	}

	public void showLoading() {
		// The layout must contain tb_loading. GONE, unlike INVISIBLE, frees its space.
		findViewById(R.id.tb_loading).setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		findViewById(R.id.tb_loading).setVisibility(View.GONE);
	}
}
