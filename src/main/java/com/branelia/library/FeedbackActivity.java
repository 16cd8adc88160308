/*
 * Shows a pull-to-refresh list of feedback entries and an input box for sending new feedback.
 * onCreate inflates the layout, fills the @ResId fields, and then initViews wires the listeners
 * and starts the first load. Each listener and callback is given this activity and calls back into
 * loadFeedbacks and submitFeedback. loadFeedbacks turns the number of items already held in
 * feedbacks into a page number for the paged request.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.HDFeedbackModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class FeedbackActivity extends BaseFragmentActivity{

	 @ResId(R.id.titlebar_back)
	 private ImageView backButton;
	 @ResId(R.id.titlebar_title)
	 private TextView titleView;
	 
	 @ResId(R.id.plv)
	 PullToRefreshListView listView;
	 
	 @ResId(R.id.inputfeedbcak)
	 EditText inputEditText;
	 @ResId(R.id.sendfeedback)
	 private ImageView sendButton;
	 
	 FeedbackAdapter adapter;
	 /**
	  * loadFeedbacks reads the size of this list to pick the next page, so the list must match
	  * what has already been loaded.
	  */
	 ArrayList<HDFeedbackModel> feedbacks=new ArrayList<HDFeedbackModel>();
	 
	 private void initViews(){
		 titleView.setText(R.string.feedback);
		 backButton.setOnClickListener(new FeedbackCloseListener(this));
		 sendButton.setOnClickListener(new FeedbackSubmitListener(this));
		 adapter=new FeedbackAdapter(this);
		 listView.setAdapter(adapter);
		 listView.setOnRefreshListener(new FeedbackRefreshListener(this));
		 // The first load runs as a refresh, so it asks for page 1, and it runs only after the
		 // adapter and refresh listener are attached.
		 loadFeedbacks(true);
	 }
	 
	 public static void start(Context ctx){
		 ViewUtils.startActivityWithAnimation(ctx, new Intent(ctx,FeedbackActivity.class), LayoutOrientation.HORIZONTAL);
	 }
	 
	 /**
	  * With isRefresh true the page is always 1; otherwise it is derived from the loaded count,
	  * e.g. 0 items give page 1 and 20 items give 20/10+1 = 3.
	  */
	 final void loadFeedbacks(boolean isRefresh){
		 
		 int page;
		 if(isRefresh){
			 page=1;
		 }else{
			 // pages hold 10 items; request the page after the loaded ones
			 int count=feedbacks.size();
			 page=count/10+1;
			 page+=count%10>0?1:0;
		 }
		 
         int pagesize=10;
		 
		 showLoading(true);
		 // The callback receives isRefresh along with the activity, and the page size is fixed at
		 // 10 to match the arithmetic above.
		 RetrofitClient.getUserApis().getCommentList_v6(page, pagesize).enqueue(new FeedbackListCallback(this, isRefresh));
		 
	 }
	 
	 
	 
	 /**
	  * Empty text comes back as null, and TextUtils.isEmpty treats null as empty, so callers need
	  * only one check.
	  */
	 private String getInputText(){
		return  TextUtils.isEmpty(inputEditText.getText().toString())?null:inputEditText.getText().toString();
	 }
	 
	 /**
	  * Does nothing while the input is empty; otherwise it shows the loading state and sends the
	  * current text.
	  */
	 final void submitFeedback(){
		 if(!TextUtils.isEmpty(getInputText())){
			 showLoading(true);
			 RetrofitClient.getUserApis().saveStuComment_v6(getInputText()).enqueue(new FeedbackSubmitCallback(this));
		 }
	 }
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_feedback);
		// Runs after setContentView so the annotated views can be found in the inflated layout,
		// and before initViews, which uses them.
		Injector.inject(this);
		initViews();
	}


	
}
