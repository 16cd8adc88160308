/*
 * Shows another user's profile space: a header with avatar, sex, age, follow and fan counts and a
 * medal, plus a pull-to-refresh list of that user's works loaded ten per page. onCreate resolves
 * the profile id from the launch or push extras, wires the views, and requests the user info.
 * onResume reloads the first page of works each time. Request callbacks and listeners are built
 * with this activity and reach its package-visible state, such as works, isLoading, hasMore and
 * currentUser. Focus and fan lists open as fragments over the page, and needRefresh defers a
 * user-info reload until that fragment stack is empty again.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.event.BooleanObserver10;
import com.branelia.fragment.FocusListFragment;
import com.branelia.fragment.FocusListType;
import com.branelia.network.model.MilitaryRankModel;
import com.branelia.network.model.WorksModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.util.DateUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ChildrenSpaceActivity extends BaseFragmentActivity{

	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	
	@ResId(R.id.parentmode_plv)
	PullToRefreshListView parentModeListView;
	
	@ResId(R.id.parentmode_avatar)
	private ImageView parentAvatar;
	
	@ResId(R.id.vip_avatar)
	private ImageView vipAvatar;
	
	@ResId(R.id.crown)
	private ImageView crownImage;
	
	@ResId(R.id.vip_usericon_layout)
	private RelativeLayout vipIconLayout;
	
	@ResId(R.id.child_mode_name)
	private TextView nameText;
	
	@ResId(R.id.child_add_attention)
	private ImageView addAttentionButton;
	
	@ResId(R.id.attention_layout)
	private RelativeLayout attentionLayout;
	
	@ResId(R.id.attention_num)
	private TextView attentionNumText;
	
	@ResId(R.id.fans_layout)
	private RelativeLayout fansLayout;
	
	@ResId(R.id.child_mode_chat)
	private ImageView chatButton;
	
	@ResId(R.id.fans_num)
	private TextView fansNumText;
	
	@ResId(R.id.medal_level_img)
	private ImageView medalImage;
	
	@ResId(R.id.medal_level_txt)
	private TextView medalText;
	
	@ResId(R.id.sex_img)
	private ImageView sexImage;
	
	/**
	 * Id of the profile shown. It is set in onCreate from extra1 or, for push launches, from
	 * push_childener_id, and passed to the user-info, works and focus-list requests.
	 */
	String childId;

	/**
	 * Passed unchanged to FocusListFragment along with the profile id.
	 */
	private String focusKey;
	
	/**
	 * Converts the numeric id to its decimal string so launch can compare it with the account id.
	 */
	public static void launchById(Context context, boolean finishAfterLaunch, long userId) {

		launch(context, finishAfterLaunch, String.valueOf(userId));
	}

	public static void launch(Context context, boolean finishAfterLaunch, String userId) {
		// Opening one's own id goes to ParentModeActivity instead of this page. userId must be
		// non-null because equals is called on it.
		if (userId.equals(AppParams.getInstance().getAccount().getId())) {
			ParentModeActivity.start(context);
		} else {
			Intent intent = new Intent(context, ChildrenSpaceActivity.class);
			// Read back in onCreate under the same key.
			intent.putExtra("extra1", userId);
			ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
		}
	}
	
	
	
	/**
	 * Stacks the list fragment into fragment_layout. onBackPressed and onResume check this back
	 * stack to tell when the bare profile is showing again.
	 */
	final void showFocusList(FocusListType focusListType) {
		FocusListFragment fragment = FocusListFragment.newInstance(focusListType, childId, focusKey);
		addFragment(fragment, R.id.fragment_layout);
	}

	private void bindUser(UserBean user) {
	}

	/**
	 * Reset to the signed-in account in onCreate and onResume. refreshAttentionButton reads its
	 * focused flag, so it must be non-null by then.
	 */
	UserBean currentUser;
	
	/**
	 * True when the page shows the signed-in account. It hides the chat button and the follow
	 * button.
	 */
	private boolean isSelf;
	
	WorksAdapter adapter;
	
	MilitaryRankModel rankModel;
	
	ArrayList<WorksModel> works = new ArrayList<WorksModel>();

	/**
	 * When set, the next return to the bare profile reloads the user info once and clears the
	 * flag.
	 */
	boolean needRefresh = false;

	private BooleanObserver10 observer = new ChildrenSpaceStateListener(this);

	/**
	 * refresh asks for page 1 and resets hasMore. withProgress shows the loading view and also
	 * bypasses the hasMore check, so a forced load still goes out after the last page.
	 */
	final void loadWorks(final boolean refresh, final boolean withProgress) {

		// Drops calls while a request is in flight. The request path leaves isLoading true, so it
		// has to be cleared when the response is handled for any later load to run.
		if (isLoading)
			return;
		isLoading = true;

		if (refresh) {
			hasMore = true;
		}

		if (!withProgress && !hasMore) {
			isLoading = false;
			return;
		}

		// Next page to append: 20 loaded items give 20/10+1 = 3. 25 items give 25/10+1 = 3, plus 1
		// for the remainder, so 4.
		int page = 1;
		if (!refresh) {
			int offset = works.size();
			page = offset / 10 + 1;
			if (offset % 10 > 0)
				page += 1;
		}

		if (withProgress) {
			showLoading(true);
		}

		// The page size of 10 matches the divisor used to compute page.
		RetrofitClient.getStoryApis().getMixvideoList(childId, page, 10).enqueue(new WorksListCallback(this, withProgress, refresh));
	}

	boolean isLoading = false;

	/**
	 * Reset to true here only on refresh. While it is false, loads without progress stop at the
	 * check above.
	 */
	boolean hasMore = true;

	private void initViews() {

		findViewById(R.id.title_bar).setBackgroundResource(R.drawable.transparent);

		backButton.setOnClickListener(new FinishClickListener3(this));
		attentionLayout.setOnClickListener(new FocusTabClickListener(this));//关注
		fansLayout.setOnClickListener(new FunsTabClickListener(this));//粉丝
		
		// Hidden until user info arrives. refreshAttentionButton then shows it for other users.
		addAttentionButton.setVisibility(View.GONE);
		addAttentionButton.setOnClickListener(new FollowToggleListener(this));
		
		// Depends on isSelf, so onCreate must set isSelf before calling initViews.
		chatButton.setVisibility(isSelf?View.GONE:View.VISIBLE);
		chatButton.setOnClickListener(new ChatClickListener(this));
		
		adapter = new WorksAdapter(this, this);
		parentModeListView.setAdapter(adapter);
		parentModeListView.setOnRefreshListener(new WorksRefreshListener(this));
		parentModeListView.setOnItemClickListener(new WorksItemClickListener(this));
		parentModeListView.setOnScrollListener(new GyListScrollListener(10, new DelayedRefreshRunnable(this)));
	}

	/**
	 * A null user leaves the header unchanged.
	 */
	final void showUserInfo(UserBean user) {
		if (user != null) {
			if (getResources().getString(R.string.boy).equals(user.getSex())) {
				sexImage.setImageResource(R.drawable.icon_sex_boy);
			} else {
				sexImage.setImageResource(R.drawable.icon_sex_girl);
			}

			// Default drawable handed to displayAvatar: the girl background when the sex equals
			// this literal, otherwise the boy one.
			int defaultIcon = "\u5973".equals(user.getSex()) ? R.drawable.parentmode_avatar_girl_bg : R.drawable.parentmode_avatar_boy_bg;
			bindUser(user);
			attentionNumText.setText(String.valueOf(user.getFocusedcount()));
			fansNumText.setText(String.valueOf(user.getFanscount()));
			// VIP users get the framed avatar and crown; others get the plain avatar.
			if (user.getViplevel() > 0) {
				vipIconLayout.setVisibility(View.VISIBLE);
				parentAvatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(vipAvatar, user.getPhoto(), defaultIcon);
				crownImage.setVisibility(View.VISIBLE);
			} else {
				vipIconLayout.setVisibility(View.GONE);
				parentAvatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(parentAvatar, user.getPhoto(), defaultIcon);
				crownImage.setVisibility(View.GONE);
			}
			nameText.setText(user.getName());
			
			// Only today's year and month are used. The string must split on '-' with the year
			// first and the month second.
			String  todayIsoDate = DateUtils.getTodayIsoDate();
			String  todayArr[] = todayIsoDate.split("-");
			int thisYear = Integer.parseInt(todayArr[0]);
			int thisMonth = Integer.parseInt(todayArr[1]);
			int chayi = 0;
			String message = "";
			// A birthday is used only when it is non-empty and not "0". Its first four characters
			// are the year and the next two the month, so it needs at least six digits.
			if(!TextUtils.isEmpty(user.getBirthday())&&!user.getBirthday().equals("0")){
				
				int birthYear = Integer.parseInt(user.getBirthday().substring(0, 4));
				int birthMonth = Integer.parseInt(user.getBirthday().substring(4,6));
				// chayi is the year difference and chayiMonth the month difference; either can be
				// negative.
				chayi=thisYear-birthYear;
				int chayiMonth=thisMonth-birthMonth;
				// Same year: a positive month difference gives a month count, zero gives the
				// no-month text, and a later birth month gives the no-birth text.
				if(chayi==0){
					
					if(chayiMonth>0)
					{
						message=chayiMonth+getString(R.string.childrenmonth);
					}
					else if(chayiMonth==0)
					{
						message=getString(R.string.childrennomonth);
					}
					else{
						message=getString(R.string.childrennobirth);
					}
				}
				else if(chayi>0){
					
					if(chayiMonth>0)
					{
						message=chayi+getString(R.string.childrenyear)+chayiMonth+getString(R.string.childrenmonth);
					}
					else if(chayiMonth==0)
					{
						message=chayi+getString(R.string.childrenyear);
					}
					else{
						// Borrows a year. A year difference of 2 with a month difference of -4
						// becomes 1 year and 8 months. A year difference of 1 with -3 becomes 0
						// years, so only 9 months is shown.
						chayi=chayi-1;
						chayiMonth=12+chayiMonth;
						if(chayi==0)
						{
							message=chayiMonth+getString(R.string.childrenmonth);
						}
						else{
							message=chayi+getString(R.string.childrenyear)+chayiMonth+getString(R.string.childrenmonth);
						}
					}
				}
				else{
					// A birth year after this year gives the no-birth text.
					message=getString(R.string.childrennobirth);
				}
				nameText.setText(user.getName()+"("+message+")");
			}
			// With no phone number, the framed avatar is shown regardless of VIP level, replacing
			// the choice made above. Crown visibility stays as set above.
			if(TextUtils.isEmpty(user.getPhone())){
				
				vipIconLayout.setVisibility(View.VISIBLE);
				parentAvatar.setVisibility(View.GONE);
				if(StringUtils.getStringRes(R.string.app_str1007).equals(user.getSex())){
					parentAvatar.setImageResource(R.drawable.parentmode_avatar_boy_bg);
				}else{
					parentAvatar.setImageResource(R.drawable.parentmode_avatar_girl_bg);
				}
				ImageProxy.displayAvatar(vipAvatar, user.getPhoto(), defaultIcon);
				ImageProxy.displayAvatar(vipAvatar, user.getPhoto(), defaultIcon);
			}
			else{
				
				ImageProxy.displayAvatar(parentAvatar, user.getPhoto(), defaultIcon);
				if (user.getViplevel() > 0) {
					vipIconLayout.setVisibility(View.VISIBLE);
					parentAvatar.setVisibility(View.GONE);
					crownImage.setVisibility(View.VISIBLE);
					ImageProxy.displayAvatar(vipAvatar, user.getPhoto(), defaultIcon);//加载圆形头像
				} else {
					vipIconLayout.setVisibility(View.GONE);
					parentAvatar.setVisibility(View.VISIBLE);
					crownImage.setVisibility(View.GONE);
					ImageProxy.displayAvatar(parentAvatar, user.getPhoto(), defaultIcon);
				}
			}
			// Final name text: the name alone when no age text was built, otherwise the name
			// followed by the age text in parentheses.
			nameText.setText(TextUtils.isEmpty(message) ? user.getName() : user.getName()+"("+message+")");
	 
			// Runs last so the follow button reflects currentUser once the header is filled.
			refreshAttentionButton();
		}
		
	}
	
	
	/**
	 * Shows the loading view and requests the profile for childId. The callback is built with this
	 * activity.
	 */
	final void loadUserInfo() {
		showLoading(true);
		
		RetrofitClient.getUserApis().getUserInfo(childId).enqueue(new ChildrenSpaceUserCallback(this));
	}



	/**
	 * Does nothing until rankModel is set.
	 */
	final void showMedal() {
		if (rankModel != null) {
			ImageProxy.displayImage(medalImage, rankModel.coverpath);
			medalText.setText(rankModel.title);
		}

	}
	
	/*************************************** 关注事件Listener 开始*******************************************/
	
	final void attend() {
		// The follow request goes through the base-class helper with currentUser. FocusOnCallback
		// is built with this activity.
		addAttention(currentUser, new FocusOnCallback(this));
	}
	
	final void cancelAttention() {
		removeAttention(currentUser, new FocusOffCallback(this));
	}
	
	/**
	 * Other users see the followed or follow drawable, depending on currentUser.isFocused(). On
	 * one's own page the button is always hidden.
	 */
	public void refreshAttentionButton() {
		if(!isSelf){
			addAttentionButton.setVisibility(View.VISIBLE);
			addAttentionButton.setImageResource(currentUser.isFocused()?R.drawable.children_attentioned:R.drawable.children_add_attention);
		}
		else{
			
			addAttentionButton.setVisibility(View.GONE);
		}
	}
	
	/*************************************** 关注事件Listener 结束*******************************************/

	@Override
	public void onBackPressed() {

		// The back-stack size is read before super pops it. A count of 1 means this press removes
		// the last fragment and returns to the bare profile, the only case that runs the deferred
		// reload.
		int count = getSupportFragmentManager().getBackStackEntryCount();
		super.onBackPressed();
		if (count == 1) {
			if (needRefresh) {
				needRefresh = false;
				loadUserInfo();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_children_space);
		// Must follow setContentView so the @ResId fields can be bound, and must precede
		// initViews, which uses them.
		Injector.inject(this);

		Intent intent = getIntent();
		currentUser = AppParams.getInstance().getAccount();
		childId = intent.getStringExtra("extra1");
		// Push launches override the id with push_childener_id.
		if (intent.getExtras()!=null&&"push".equals(intent.getStringExtra("push"))) {
			childId = intent.getStringExtra("push_childener_id");
		}
		
		// childId must be non-null here; a launch with neither extra would throw.
		isSelf = childId.equals(AppParams.getInstance().getAccount().getId());
		initViews();
		loadUserInfo();

		addAutoUnregisterObserver(observer);

		// A push aimed at the fans page opens the fan list over the profile immediately.
		if("fens".equals(intent.getStringExtra("push_page"))){
			showFocusList(FocusListType.FUNS);
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Re-reads the account and reloads works page 1 with the loading view on every resume,
		// including the first one right after onCreate.
		currentUser = AppParams.getInstance().getAccount();
		loadWorks(true, true);

		// Reloads only when no fragment is on top. While one is showing, onBackPressed handles the
		// reload instead.
		if (needRefresh&&getSupportFragmentManager().getBackStackEntryCount()==0) {
			needRefresh = false;
			loadUserInfo();
		}
	}

}
