/*
 * Lists the user's stored, unpublished recordings from ProductionDbManager and lets the user
 * delete, upload and share them. refreshList reloads the adapter from the database, both at setup
 * and after each delete. uploadWork opens a progress dialog held in uploadDialog, which
 * updateUploadProgress and showUploadProgress(false) act on later. showWinMedal stacks a medal
 * fragment over the host activity's fragment_layout.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.db.ProductionDbManager;
import com.branelia.network.model.WorksModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.ShareUtils;
import com.branelia.util.StringUtils;
import com.branelia.widget.DialogUploadProgress;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UnpublishWorksFragment extends BaseFragment {
	@ResId(R.id.plv)
	private PullToRefreshListView listView;
	@ResId(R.id.empty_layout)
	private RelativeLayout emptyLayout;
    @ResId(R.id.empty_notice_txt)
    private TextView emptyNoticeText;
	WorksManagerAdapter adapter;
	private DialogUploadProgress uploadDialog;
	HDSceneInfoResponse sceneInfoResponse ;
	private void setupViews() {
		adapter = new WorksManagerAdapter(this);
		listView.setAdapter(adapter);

		// Pull-to-refresh is switched off, so the list only changes through refreshList.
		listView.setMode(Mode.DISABLED);
        emptyNoticeText.setText("快去录制属于我的第一个作品吧~");
		refreshList();
	}

	void deleteWork(int workId) {
		ProductionDbManager dbManager = new ProductionDbManager(getActivity());
		// deleteProduction takes the id as a string. The list is reloaded afterwards so the
		// deleted row disappears.
		dbManager.deleteProduction("" + workId);
		dbManager.closeDB();
		refreshList();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// When restored from saved state, the fragment hides itself before super.onCreate runs, so
		// it comes back hidden.
		if (savedInstanceState != null) {
			FragmentTransaction trans = getFragmentManager().beginTransaction();
			trans.hide(this);
			trans.commit();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_workslist, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		setupViews();
	}

	void onSceneIdChanged(long oldSceneId){
		
	}

	
	
	final void uploadWork(final WorksModel model) {
		// A new dialog is created here, and updateUploadProgress writes to it.
		showUploadProgress(true);
		
		// The same callback object goes to the multipart body and to enqueue, so it sees both
		// upload progress and the server response.
		ShareWorksCallback callback = new ShareWorksCallback(this, model);
        okhttp3.MultipartBody.Part bodyPart = RetrofitClient.getMultipartBodyPart("file", model.filePath, callback);
		// The score is sent as a string, e.g. 85 becomes "85".
		RetrofitClient.getStoryApis().uploadMixVideo(model.sceneId, model.lessonId, "" + model.score, bodyPart)
				.enqueue(callback);
	}
	
	void shareWork(String mixVideoId, String sceneName) {
		String appName = getActivity().getResources().getString(R.string.app_name);
        String title = StringUtils.getStringRes(R.string.app_str1033);
        // In the title template, "*" is replaced by the account name and "#" by the scene name,
        // and replace changes every occurrence.
        title = title.replace("*", AppParams.getInstance().getAccount().getName());
        title = title.replace("#", sceneName);
        String url = AppConfig.webBaseUrl + "share.jsp?mixvideoId=" + mixVideoId;
        ShareUtils.shareText(getActivity(), appName, title, url);
	}

	void showUploadProgress(boolean show) {
		if (show) {
			// Each call makes a new dialog and overwrites the field. Hiding dismisses only the
			// latest dialog and does nothing if none was ever shown.
			uploadDialog = new DialogUploadProgress(getParentActivity());
			uploadDialog.show();
		} else {
			if (uploadDialog != null) {
				uploadDialog.dismiss();
			}
		}
	}

	private void refreshList() {
		ProductionDbManager dbManager = new ProductionDbManager(getActivity());
		// The adapter's backing list is emptied and refilled in place, then notifyDataSetChanged
		// makes the list redraw.
		adapter.getWorks().clear();
		adapter.getWorks().addAll(dbManager.getProductionList());
        dbManager.closeDB();
			// With no rows, the list is hidden and the empty layout shown instead.
			if(adapter.getWorks().size() <= 0){
				listView.setVisibility(View.INVISIBLE);
				emptyLayout.setVisibility(View.VISIBLE);
		        constructEmptyView(listView.getRefreshableView(), getString(R.string.no_record_), null);
				}
		
		adapter.notifyDataSetChanged();
		adapter.closeAllItems();
	}

	public void updateUploadProgress(int current, int total) {
		if (uploadDialog != null) {
			uploadDialog.updateProgress(current, total);
		}
	}
	
	public boolean showWinMedal(String mixVideoId) {
		// A null or empty id returns false without showing anything.
		if (TextUtils.isEmpty(mixVideoId)) {
			return false;
		}
		FragmentManager fragManager = getParentActivity().getSupportFragmentManager();
		FragmentTransaction trans = fragManager.beginTransaction();
		WinMedalFragment fragment = new WinMedalFragment();
		Bundle args = new Bundle();
		args.putString("extra0", mixVideoId);
		// The medal fragment gets the id as "extra0" and -1 as "extra1".
		args.putInt("extra1", -1);
		fragment.setArguments(args);
		fragment.setOnCloseListener(new UnpublishCloseListener(this));
		
		trans.add(R.id.fragment_layout, fragment);
		trans.addToBackStack(fragment.toString());
		// commitAllowingStateLoss lets the transaction go through even after the activity has
		// saved its state. The cost is that the transaction is lost if the activity is later
		// restored.
		trans.commitAllowingStateLoss();
		return true;
	}
}
