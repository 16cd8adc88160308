/*
 * Exchanges a typed amount into coins and lists past exchanges in a pull-to-refresh list, ten per
 * page. The launch extra "num" supplies the balance shown on screen. Submit and refresh listeners
 * built with this activity lead to convertGuabi and loadRecords, whose callbacks also get this
 * activity. On the first open, as recorded in shared preferences, a task is posted shortly after
 * setup.
 */
package com.branelia.library;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.ExchangeApi;
import com.branelia.network.model.ConverGuabiModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ConvertGuaBiActivity extends BaseFragmentActivity {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_rightimgbtn)
	private ImageView helpButton;

	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.convert_edit)
	EditText convertInput;

	@ResId(R.id.convert_btn)
	private TextView convertButton;

	@ResId(R.id.naili_num)
	TextView naiLiNumText;

	@ResId(R.id.plv)
	PullToRefreshListView listView;

	@ResId(R.id.cur_guabi)
	TextView currentGuabiText;

	/**
	 * Balance from the "num" extra, 0 when absent. initViews reads it, so onCreate sets it before
	 * that call.
	 */
	int guabiCount;

	ConvertGuaBiRecordsAdapter adapter;

	ArrayList<ConverGuabiModel> records = new ArrayList<ConverGuabiModel>();

	private void initViews() {

		backButton.setOnClickListener(new ConvertGuaBiBackListener(this));

		// Resizes the right title button to the px_42 dimension before giving it the help icon.
		helpButton.getLayoutParams().width = (int) this.getResources().getDimension(R.dimen.px_42);
		helpButton.getLayoutParams().height = (int) this.getResources().getDimension(R.dimen.px_42);
		helpButton.setImageResource(R.drawable.btn_exchange_help);
		helpButton.setOnClickListener(new ConvertGuaBiNoopClickListener(this));

		titleText.setText(R.string.exchange_coin);
		naiLiNumText.setText(String.valueOf(guabiCount));
		convertButton.setOnClickListener(new ConvertGuaBiSubmitListener(this));

		adapter = new ConvertGuaBiRecordsAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ConvertGuaBiRefreshListener(this));
		loadRecords(true);
	}

	final void convertGuabi(int count) {
	
		showLoading(true);
		// The requested amount is also passed on to the callback.
		ExchangeApi.exchangeMoney(count, new ConvertGuaBiExchangeCallback(this, count));
	
	}

	final void loadRecords(boolean isRefresh) {

		int page = 1;
		if (!isRefresh) {//这里isRefresh == true :加载第一页，反之，计算页数

			int offset = records.size();
			// The records already held set the page: 30 records give page 4, and 31 give 3+1, plus
			// 1 for the remainder, so 5.
			page = offset / 10 + 1;
			if (offset % 10 > 0)
				page += 1;
		}
		// The request is sent before the loading view is shown.
		ExchangeApi.getExchangeMoneyList(page, 10, new ConvertGuaBiRecordsCallback(this, isRefresh));
		showLoading(true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert);

		Injector.inject(this);
		Intent intent = getIntent();
		if(intent.getExtras() != null)
		{
			guabiCount = intent.getIntExtra("num", 0);
		}
		initViews();
		// The flag defaults to true, so the first open runs the task. It is written as false at
		// once, so later opens skip the task posted after 100 ms.
		if (SharedPreferencesUtils.getBoolean("show_exchange_coin", true)) {
			SharedPreferencesUtils.putBoolean("show_exchange_coin", false);
			getHandler().postDelayed(new ConvertGuaBiEmptyTask(this), 100);
		}
	}

}
