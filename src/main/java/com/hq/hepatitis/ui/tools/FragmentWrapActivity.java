/*
 * Hosts a single fragment chosen by the "TYPE" extra. Only type 4 is handled: it sets the toolbar
 * title and adds an AmongFragment to fl_content. startActivity also puts a BabyAssayBean under
 * "BABYDATA", which this class never reads itself.
 */
package com.hq.hepatitis.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.bean.BabyAssayBean;
import com.hq.hepatitis.ui.tools.among.AmongFragment;
import com.hq.library.widget.ProgressLayout;

public class FragmentWrapActivity extends ToolbarActivity {
	private int type;
	private FragmentManager manager;

	public static void startActivity(Context context, int position, BabyAssayBean babyAssayBean) {
		Intent intent = new Intent(context, FragmentWrapActivity.class);
		intent.putExtra("TYPE", position);
		intent.putExtra("BABYDATA", babyAssayBean);
		context.startActivity(intent);
	}

	@Override
	protected void initViewAndEvents() {
		type = getIntent() != null ? getIntent().getIntExtra("TYPE", 0) : 0;
		manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		if (type == 4) {
			setTitleBackBtn("化验单");
			// Checking the container first keeps a fragment restored after recreation from being
			// added a second time. For other types, the empty transaction is still committed.
			if (manager.findFragmentById(R.id.fl_content) == null) {
				transaction.add(R.id.fl_content, new AmongFragment());
			}
		}

		transaction.commit();
	}

	@Override
	protected void initPresenter() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_among_wrap;
	}

	@Override
	protected ProgressLayout getLoadingView() {
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
