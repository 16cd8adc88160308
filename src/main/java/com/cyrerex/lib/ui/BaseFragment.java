/*
 * Base fragment for the app's screens that logs each lifecycle step under the subclass name and
 * reports page start and end to two analytics services. It cleans up on teardown: onDestroyView
 * clears its Handler's queue, and onDestroy unregisters the notification observers it added. It
 * hosts child fragments in its child FragmentManager and remembers the latest one so hideFragment
 * can remove it. It also offers helpers for list empty views, toasts, the loading indicator and
 * closing itself through a listener or the hosting BaseFragmentActivity.
 */
package com.cyrerex.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.analytics.Analytics;
import com.branelia.event.NotifyManager;
import com.branelia.event.NotifyObserver;
import com.branelia.util.ScaleUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Base fragment with shared lifecycle logging, child fragment and toast helpers.
 */
public class BaseFragment extends Fragment {

    /**
     * Pending posts on this handler are all dropped in onDestroyView, so delayed work queued here
     * does not run after the view is gone.
     */
    private Handler handler = new Handler();
    private OnCloseListener onCloseListener;
    /**
     * Cleared in onResume and set at the end of onPause.
     */
    private boolean mStateSaved = false;
    public int firstRequestDelay = 300;
    /**
     * Holds observers registered through addAutoUnregisterObserver. onDestroy removes each one
     * from NotifyManager and empties the list.
     */
    private ArrayList<NotifyObserver> observers = new ArrayList<>();
    private final static String TAG = "BaseFragment";
    private onDestroyListener onDestroyListener;
    /**
     * The last child shown by showFragment. Only this one is tracked, so hideFragment removes just
     * the most recent child.
     */
    private BaseFragment fragment;


    private View listEmptyView;
    /**
     * Inflates the network-error layout once and reuses it, so every list this fragment passes to
     * constructEmptyView shares the same view.
     */
    private View getListEmptyViewiew(){
        if (listEmptyView == null){
            listEmptyView = LayoutInflater.from(getParentActivity()).inflate(R.layout.view_network_error,null);
        }
        return listEmptyView;
    }

    /**
     * 为列表设置空视图：listener为空时显示提示文字，否则显示可点击的失败布局
     */
    public void constructEmptyView(AbsListView listView, String emptyText, View.OnClickListener retryListener) {
        // Does nothing for a null list or when the fragment is detached, because inflating needs
        // the host activity.
        if (listView != null && getParentActivity() != null) {
            View emptyView = getListEmptyViewiew();
            // Attaching happens only when the list has no empty view yet. Later calls only switch
            // between the text layout and the retry layout.
            if (listView.getEmptyView() == null) {
                // Starts hidden. Once it is set as the list's empty view, AbsListView shows it
                // only while the adapter is empty.
                emptyView.setVisibility(View.GONE);
                if (listView.getParent() != null && listView.getParent() instanceof ViewGroup) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // A view may have only one parent, so the shared view is detached from its
                    // previous container, such as another list's parent, before it is added here.
                    // Without this, addView would throw.
                    if (emptyView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    }
                    ((ViewGroup) listView.getParent()).addView(emptyView, params);
                }
                listView.setEmptyView(emptyView);
            }
            LinearLayout successLayout = (LinearLayout) emptyView.findViewById(R.id.success_layout);
            RelativeLayout failedLayout = (RelativeLayout) emptyView.findViewById(R.id.failed_layout);
            TextView notifyText = (TextView) emptyView.findViewById(R.id.network_error_notify);
            if (retryListener == null) {
                successLayout.setVisibility(View.VISIBLE);
                failedLayout.setVisibility(View.GONE);
                notifyText.setText(emptyText == null ? "" : emptyText);
                notifyText.setTextColor(getResources().getColor(R.color.gray01));
            } else {
                successLayout.setVisibility(View.GONE);
                failedLayout.setVisibility(View.VISIBLE);
                // The whole failed layout is the click target for retrying.
                failedLayout.setOnClickListener(retryListener);
            }
        }
    }


    public interface onDestroyListener{
        void onDestroy();
    }

    public void setOnDestroyListener(onDestroyListener onDestroyListener) {
        this.onDestroyListener = onDestroyListener;
    }

    public void addAutoUnregisterObserver(NotifyObserver observer) {
        if (observer != null) {
            // Each accepted observer is registered immediately and kept for removal in onDestroy.
            // Adding the same observer twice stores it in the list twice.
            observers.add(observer);
            NotifyManager.addObserver(observer);
        }
    }

    protected void unregisterAllObservers() {
        for (NotifyObserver o : observers) {
            NotifyManager.removeObserver(o);
        }
        observers.clear();
    }

    @Deprecated
    public interface OnCloseListener{
        void onClose();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Logs each visibility change under the subclass name.
        GyLog.e(TAG, this.getClass().getSimpleName() + " setUserVisibleHint:" + isVisibleToUser);
    }

    /**
     * 关闭当前fragment
     * 
     * @param transit
     */
    public void closeSelf(int transit) {
        // A set close listener takes full charge of closing. Otherwise the hosting activity
        // removes this fragment with the given transition.
        if (onCloseListener != null) {
            onCloseListener.onClose();
        } else {
            getParentActivity().removeFragment(this, transit);
        }
    }

    /**
     * 切换fragment专用，用于切换前获取View时用
     * 
     * @param id
     * @return
     */
    public View findViewById(int id) {
        // Returns null whenever the fragment currently has no view.
        if (getView() != null) {
            return getView().findViewById(id);
        }
        return null;
    }

    public BaseFragmentActivity getParentActivity() {
        // The cast throws ClassCastException if the host is not a BaseFragmentActivity, and the
        // method returns null when detached.
        return (BaseFragmentActivity)getActivity();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 表明Fragment在活动中，即已关联Activity且有View
     */
    public boolean isFragmentActive() {
        // Exact negation of isFragmentInactive: true only when the fragment is attached and holds
        // a view.
        return getActivity() != null && getView() != null;
    }

    /**
     * 表明Fragment完成销毁或准备被销毁
     */
    public boolean isFragmentInactive() {
        return getActivity() == null || getView() == null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GyLog.d(TAG, getClass().getSimpleName() + " onCreate");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GyLog.d(TAG, getClass().getSimpleName() + " onActivityResult");
    }

    public void onResume() {
        super.onResume();
        GyLog.d(TAG, getClass().getSimpleName() + " onResume");
        mStateSaved = false;
        // Starts the page record under the subclass name and counts a ViewPage event. It then
        // flushes the second analytics service before opening its page.
        GyAnalyseProxy.onPageStart(getActivity(), getClass().getSimpleName());
        GyAnalyseProxy.onEvent(getActivity(), "ViewPage", getClass().getSimpleName());
        Analytics.flush();
        Analytics.pageStart(this, this.getClass().getSimpleName());
    }

    public void onPause() {
        super.onPause();
        GyLog.d(TAG, getClass().getSimpleName() + " onPause");
        // Mirrors onResume by ending both page records. The saved flag is set only after
        // super.onPause and the analytics calls.
        GyAnalyseProxy.onPageEnd(getActivity(), getClass().getSimpleName());
        Analytics.flush();
        Analytics.pageEnd(this, this.getClass().getSimpleName());
        mStateSaved = true;
    }

    public void onStart() {
        super.onStart();
        GyLog.d(TAG, getClass().getSimpleName() + " onStart");
    }

    public void onStop() {
        super.onStop();
        GyLog.d(TAG, getClass().getSimpleName() + " onStop");
    }

    public void onDestroyView() {
        GyLog.d(TAG, getClass().getSimpleName() + " onDestroyView");
        super.onDestroyView();
        // A null token removes every pending callback and message. This runs after
        // super.onDestroyView.
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        GyLog.d(TAG, getClass().getSimpleName() + " onDestroy");
        // The destroy listener runs while the observers are still registered and before
        // super.onDestroy.
        if(onDestroyListener != null){
            onDestroyListener.onDestroy();
        }
        unregisterAllObservers();
        super.onDestroy();
    }

    /**
     * 根据屏幕尺寸放大view的控件大小
     * 
     * @param view
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scaling covers the whole view hierarchy before the root is tagged and given its click
        // listener.
        ScaleUtils.scaleViewRecursively(view);
        getView().setTag("ignore_touch_effect");
        // 拦截点击，避免穿透到下层界面
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    protected void onRefreshComplete(PullToRefreshListView pullToRefreshLv) {
        Activity activity = getActivity();
        // Skipped when the view is null or the fragment is detached.
        if (pullToRefreshLv != null && activity != null) {
            pullToRefreshLv.onRefreshComplete();
        }
    }

    protected void onRefreshComplete(PullToRefreshGridView pullToRefreshLv) {
        Activity activity = getActivity();
        if (pullToRefreshLv != null && activity != null) {
            pullToRefreshLv.onRefreshComplete();
        }
    }

    /**
     * 显示toast
     * 
     * @param msg
     */
    public void showToast(String msg) {
        if (getActivity() != null) {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    public void showToast(int resId) {
        if (getActivity() != null) {
            // Resolves the string resource only while attached, because getResources needs an
            // attached fragment.
            ToastUtils.showToast(getActivity(), getResources().getText(resId).toString());
        }
    }

    /**
     * 显示加载框
     * 
     * @param isShow
     *            是否显示加载
     */
    public void showLoading(boolean isShow) {
        // Unlike getParentActivity, this checks the host's type first, so a different host just
        // shows no loading indicator.
        if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity)getActivity();
            activity.showLoading(isShow);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Uses reflection to set the support Fragment's private child FragmentManager field to
            // null after detach. If the field is missing or inaccessible, the stack trace is
            // printed and detach still completes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void showFragment(BaseFragment fragment, int containerViewID) {
        // Adds the child to the back stack with the default slide animations.
        showFragment(fragment, containerViewID, true);
    }

    /**
     * 使用默认动画在容器中添加子fragment
     * 
     * @param fragment
     * @param containerViewID
     * @param isAddBackStack
     */
    public void showFragment(BaseFragment fragment, int containerViewID, boolean isAddBackStack) {
        showFragment(fragment, containerViewID, isAddBackStack, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
    }

    /**
     * fragment展示在containerViewID容器之上
     * 
     * @param fragment
     * @param containerViewID
     * @param addBackStack
     */
    public void showFragment(BaseFragment fragment, int containerViewID, boolean addBackStack, int inAnim, int outAnim) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Resource ids are positive, so passing 0 for both animations skips custom animations. For
        // example, showFragment(f, id) uses slide_in_from_right as the enter animation and
        // slide_out_to_right as the pop-exit animation, with activity_hold in both middle slots.
        if (inAnim > 0 || outAnim > 0) {
            transaction.setCustomAnimations(inAnim, R.anim.activity_hold, R.anim.activity_hold, outAnim);
        }
        // The child is added, not replaced, so the existing content stays beneath it in the
        // container.
        transaction.add(containerViewID, fragment);
        if (addBackStack) {
            // The back-stack entry is named after the child's toString.
            transaction.addToBackStack(fragment.toString());
        }
        // Commits even after the state was saved, at the cost of losing this transaction if the
        // activity is later restored from saved state.
        transaction.commitAllowingStateLoss();
        this.fragment = fragment;
    }

    public void hideFragment() {
        GyLog.d(getClass().getSimpleName(), "----------hideInfoFragment()");
        if (fragment != null) {
            // Passes 0, which is not -1, so the slide-out animation is applied.
            hideFragmentImpl(fragment, 0);
            fragment = null;
        }
    }

    private void hideFragmentImpl(final BaseFragment cFragment, int type) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only -1 skips the animations. Any other type slides the fragment out toward the bottom.
        if (type != -1)
        {
            ft.setCustomAnimations(
                    R.anim.slide_out_to_bottom,
                    R.anim.slide_out_to_bottom);
        }
        // popBackStack only queues the pop. The explicit remove is then committed in its own
        // transaction.
        fm.popBackStack();
        ft.remove(cFragment);
        ft.commitAllowingStateLoss();
    }

    public void setVipLevel(int level, String sex, ImageView img) {
        // Only the exact string "女" picks the girl crowns. Null or any other value picks the boy
        // crowns.
        boolean isWomen = "女".equals(sex);
        // Levels 1 to 3 share the first crown, level 4 uses the second and level 5 the third. For
        // example, level 4 with "女" shows crown_gril_02. Level 0, negative levels and levels above
        // 5 leave the image unchanged.
        if (level > 0 && level <= 3) {// lv1-3 皇冠1
            img.setImageResource(isWomen ? R.drawable.crown_gril_01 : R.drawable.crown_boy_01);
        } else if (level == 4) {// lv4 皇冠2
            img.setImageResource(isWomen ? R.drawable.crown_gril_02 : R.drawable.crown_boy_02);
        } else if (level == 5) {// lv5 皇冠3
            img.setImageResource(isWomen ? R.drawable.crown_gril : R.drawable.crown_boy);
        }
    }
}
