/*
 * Drives each book cover in the carousel: it builds and binds the item view, turns a tap into an
 * unlock, a share unlock or an open, and plays the open and close animations. A tap reaches
 * onClickedItem, which records the scene in LibiaryCacheManager and branches on price. A positive
 * price goes through unlockBook and buyScene to showUnlockBookEffect, -1 shows the share popup,
 * and anything else runs openBook. openBook scales the tapped view up until it covers the screen
 * and fades the other items out, saving their alpha in showAlpha; closeBook reverses this and
 * restores those alphas. The fields openedBook, showAnimationing and touchIntercepted are shared
 * between the animations and interceptTouchEvent, and reset clears them and cancels the running
 * animator.
 */
package com.branelia.widget.bookcarouse;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.analytics.Analytics;
import com.branelia.event.BooleanObserver10;
import com.branelia.event.BooleanObserver4;
import com.branelia.event.NotifyManager;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.api.SceneBuyApi;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.util.AnimUtils;
import com.branelia.util.DialogFactory;
import com.branelia.util.LoginChecker;
import com.branelia.widget.UnlockPopupwindow;
import com.branelia.widget.WXSharePopupwindow;
import com.branelia.manager.SoundEffectManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.ToastUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookCarouseAdapter {
    private static final String TAG = "BookCarouseAdapter";
    /**
     * View whose open animation has finished. While it is non-null, the next touch-down closes it;
     * closeBook clears it when its own animation ends.
     */
    View openedBook = null;
    /**
     * True from the start of an open or close animation until it ends or reset runs. While it is
     * true, interceptTouchEvent consumes every event and getRefreshDelay returns 2000.
     */
    boolean showAnimationing = false;
    /**
     * Set when a touch-down has triggered closeBook, so the rest of that gesture, up to ACTION_UP,
     * is consumed too.
     */
    private boolean touchIntercepted = false;
    /**
     * Item whose share popup was shown last, readable through getCurItem.
     */
    private CarouselItem curItem = null;

    /**
     * Holds the child views of one inflated item_book_carouse layout. Injector fills the fields
     * from their ResId annotations, and the holder is stored as the view's tag.
     */
    class ViewHolder
    {
        @ResId(R.id.frameLocked)
        ImageView frameLoacked;
        @ResId(R.id.cover)
        ImageView cover;
        @ResId(R.id.money)
        TextView money;
        @ResId(R.id.frameLockedLayout)
        View frameLoackedLayout;
        @ResId(R.id.guabi_bg)
        ImageView guabiBg;
        @ResId(R.id.pass_flag_img)
        ImageView passFlag;
        @ResId(R.id.level_img)
        ImageView mLvlimg;

        final void initWithView(View convertView)
        {
            Injector.inject(this, convertView);
        }

        final void bindData(CarouselItem carouselItem)
        {
            // The scene unlocked most recently is shown as free even if the model still carries a
            // positive price.
            if (carouselItem.data.sceneId == sceneId) {
                if (carouselItem.data.price > 0) {
                    carouselItem.data.price = 0;
                }
            }

            ImageProxy.displayImage(cover, carouselItem.data.coverPath, R.drawable.home_book_default_img);

            // Price encodes the lock state: a positive value shows the coin overlay with the
            // amount, -1 shows the share-to-unlock overlay, and any other value hides the overlay.
            // frameLoacked is cleared so an unlock image left by showUnlockBookEffect does not
            // stay visible.
            if (carouselItem.data.price > 0) {
                frameLoackedLayout.setVisibility(View.VISIBLE);
                frameLoacked.setImageBitmap(null);
                guabiBg.setImageResource(R.drawable.more_category_guabi_bg);
                money.setText(carouselItem.data.price + "呱币");
            } else if (carouselItem.data.price == -1) {
                frameLoackedLayout.setVisibility(View.VISIBLE);
                frameLoacked.setImageBitmap(null);
                guabiBg.setImageResource(R.drawable.more_category_share_bg);
                money.setText("分享解锁");
            } else {
                frameLoackedLayout.setVisibility(View.GONE);
            }

            //判断金银铜是否隐藏
            if (carouselItem.data.medal==1){
                // Medal 1, 2 and 3 map to the gold, silver and copper badge; any other value
                // clears the background with resource 0.
                mLvlimg.setBackgroundResource(R.drawable.main_book_gold);
            } else if (carouselItem.data.medal==2){
                mLvlimg.setBackgroundResource(R.drawable.main_book_silver);
            } else if (carouselItem.data.medal==3){
                mLvlimg.setBackgroundResource(R.drawable.main_book_copper);
            } else {
                mLvlimg.setBackgroundResource(0);
            }


            // Any positive passStatus shows the pass flag.
            passFlag.setVisibility(carouselItem.data.passStatus > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /*课本的总动画*/
    private AnimatorSet animatorSet;
    /*BookCarouselView*/
    private GyBookCarouselView mBookCarouselView;
    /*最近解锁的课本id*/
    int sceneId;

    //view 被点击时的入口
    public void onClickedItem(final View convertView, CarouselItem carouselItem) {
        // The tapped scene's type, sort and scene ids are stored as current in LibiaryCacheManager
        // before an action is chosen.
        final HDSceneInfoModel sceneInfoModel = carouselItem.data;

        if (sceneInfoModel != null) {
            LibiaryCacheManager.getInstance().setCurTypeId(sceneInfoModel.typeId);
            LibiaryCacheManager.getInstance().setCurSortId(sceneInfoModel.sortId);
            LibiaryCacheManager.getInstance().setCurSceneId(sceneInfoModel.sceneId);
        }

        // Example: price 30 goes to unlockBook, -1 opens the share popup centred on the window's
        // root view, and 0 opens the book.
        if (sceneInfoModel.price > 0) {
            //这里调解锁方法
            unlockBook(carouselItem);
        } else if(sceneInfoModel.price == -1) {
            // Stored before the popup is shown, so getCurItem returns this item while the popup is
            // up.
            setCurItem(carouselItem);
            WXSharePopupwindow wxSharePopupwindow = new WXSharePopupwindow((BaseFragmentActivity)carouselItem.view.getContext(), 0, sceneInfoModel);
            wxSharePopupwindow.showAtLocation(((BaseFragmentActivity)carouselItem.view.getContext()).getWindow().getDecorView().getRootView(),
                    Gravity.CENTER, 0, 0);
        } else {
            //启动WatchTvActivity
            openBook(carouselItem);
        }
    }

    /**
     * Sends the purchase with the price as a decimal string (30 becomes "30") while a loading
     * indicator is shown. The indicator is hidden on both success and failure.
     */
    final void buyScene(final BaseFragmentActivity context, final CarouselItem carouselItem){
        final HDSceneInfoModel data = carouselItem.data;

        long sceneId = data.sceneId;
        String price = data.price+"";

        context.showLoading(true);
        SceneBuyApi.buySceneById(sceneId, price, new HttpCallback<GyBaseResponse>() {
            @Override
            public void onSuccess(GyBaseResponse response) {
                context.showLoading(false);
                // Only a successful response notifies BooleanObserver10 observers, plays sound
                // effect 1005 and starts the unlock animation; otherwise the item stays locked.
                if (response.isSuccess()) {
                    NotifyManager.notifyObservers(BooleanObserver10.class, true);
                    SoundEffectManager.getInstance().playSound(1005);
                    showUnlockBookEffect(carouselItem);
                }
            }

            @Override
            public void onFailed(GyBaseResponse response, Throwable e) {
                context.showLoading(false);
            }
        });
    }

    /**
     * Chooses how to pay. Price -1 buys directly without a prompt. Otherwise, if the balance
     * covers the price, the unlock popup asks for confirmation before buyScene; if it does not,
     * the VIP dialog leads to the purchase page.
     */
    public void unlockBook(final CarouselItem carouselItem){

        final BaseFragmentActivity context = (BaseFragmentActivity) carouselItem.view.getContext();
        final HDSceneInfoModel data = carouselItem.data;

        if (data.price == -1) {
            buyScene(context, carouselItem);
        } else {
            // Example: a balance of 50 and a price of 30 shows the confirmation popup, while a
            // balance of 20 shows the buy dialog.
            if (AppParams.getInstance().getAccount().getMoney() >= data.price) {
                UnlockPopupwindow.showPopupwindow(context, data.sceneId, data.price, new UnlockPopupwindow.UnlockCallBack() {
                    @Override
                    public void unlock() {
                        buyScene(context, carouselItem);
                    }
                });
            } else {
                DialogFactory.showBuyVipDialog(context, data.sceneId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.showBuyPage(new BaseFragmentActivity.OnResult() {
                            @Override
                            public void onResult() {
                                // 判断是否为会员
                                if (AppParams.getInstance().getAccount().getViplevel() != 0) {
                                    NotifyManager.notifyObservers(BooleanObserver4.class, true);
                                } else {
                                    UnlockPopupwindow.showPopupwindow(context, data.sceneId, data.price, new UnlockPopupwindow.UnlockCallBack() {
                                        @Override
                                        public void unlock() {
                                            buyScene(context, carouselItem);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Records the scene as just unlocked, so bindData treats it as free, then swaps the overlay to
     * the unlock image and fades it out over 1000 ms.
     */
    final void showUnlockBookEffect(final CarouselItem carouselItem){

        final HDSceneInfoModel data = carouselItem.data;
        sceneId = data.sceneId;
        final ViewHolder tag = (ViewHolder)carouselItem.view.getTag();
        tag.frameLoacked.setImageResource(R.drawable.more_category_unlock_bg);

        AnimUtils.fadeAlpha(1000, tag.frameLoackedLayout, 1.0f, 0.0f, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tag.frameLoackedLayout.clearAnimation();
                tag.frameLoackedLayout.setVisibility(View.GONE);
                // The deduction must read data.price before the price is set to 0, or nothing
                // would be subtracted; for example, 50 - 30 leaves a balance of 20. Price 0 then
                // makes the rebind hide the overlay.
                AppParams.getInstance().getAccount().setMoney(AppParams.getInstance().getAccount().getMoney() - data.price);
                data.price = 0;
                bindView(carouselItem.view, carouselItem);
            }
        });
    }

    private void openBook(final CarouselItem carouselItem) {
        // Without an attached view there is nothing to animate, so the tap does nothing.
        if (carouselItem.view != null) {
            Map<String,String> eventValue = new HashMap<String, String>();
            eventValue.put("id",String.valueOf(carouselItem.data.sceneId));
            // Logs the open event with the scene id as its id value.
            Analytics.getInstance().onEvent("sy_ac8",eventValue);


            final View view = carouselItem.view;
            final HDSceneInfoModel data = carouselItem.data;

            final Context context = carouselItem.view.getContext();
            GyMediaPlayManager.getInstance().playMedia(context, R.raw.book_open, false);

            // Set before the animator is built, so interceptTouchEvent swallows touches and
            // getRefreshDelay reports 2000 from this point on.
            showAnimationing = true;
            GyLog.e(TAG, "openBook() called!");

            animatorSet = new AnimatorSet();
            List<Animator> items = new ArrayList<Animator>();

            float screenWidth = AppEnvironment.screenWidth;
            float screenHeight = AppEnvironment.screenHeight;
            float itemWidth = view.getWidth();
            float itemHeight = view.getHeight();

            // The larger of the two screen-to-item ratios is used so the view covers the whole
            // screen. Example: a 1080x1920 screen and a 270x400 item give a width ratio of 4.0 and
            // a height ratio of 4.8, so the scale is 4.8.
            float heightScale = screenHeight/itemHeight;
            float widthScale = screenWidth/itemWidth;
            float xxx = 1.0f;
            if(heightScale>widthScale) {
                xxx = heightScale;
            }else {
                xxx = widthScale;
            }

            //扩展
            items.add(ObjectAnimator.ofFloat(view, "scaleX", 1, xxx));
            items.add(ObjectAnimator.ofFloat(view, "scaleY", 1, xxx));
            items.add(ObjectAnimator.ofFloat(view, "alpha", 1, 0.5f));

            //其余课本淡出
            if (mBookCarouselView != null && mBookCarouselView.getItemsView() != null) {
                // Each other item's current alpha is saved in showAlpha before it fades to 0, so
                // closeBook can restore that exact value.
                CopyOnWriteArrayList<CarouselItem> itemsView = mBookCarouselView.getItemsView();
                for (int j = 0;j < itemsView.size(); j++) {
                    View itemView = itemsView.get(j).view;
                    if (itemView != null&&itemView!=view) {
                        itemsView.get(j).showAlpha = itemView.getAlpha();
                        items.add(ObjectAnimator.ofFloat(itemView, "alpha", itemView.getAlpha(), 0.0f));
                    }
                }

            }

            // One 2000 ms duration applies to all animators played together; getRefreshDelay uses
            // the same number.
            animatorSet.setDuration(2000);
            animatorSet.addListener(new Animator.AnimatorListener() {
                // Set when the animation is cancelled, for example by reset. Android still calls
                // onAnimationEnd after a cancel, so this flag makes that call skip opening the
                // book.
                private boolean cancelled = false;

                @Override
                public void onAnimationStart(Animator animation) {
                    GyLog.e(TAG, "openBook() onAnimationStart...");
                    // Marks every item as animating. isItemsAnimation reads this flag on the
                    // centre item to decide that a touch must close the book.
                    setItemAnimationState(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    GyLog.e(TAG, "openBook() onAnimationEnd...");
                    if (cancelled) {
                        return;
                    }
                    // openedBook is set only here, so touches during the animation are handled by
                    // the showAnimationing branch, and only later touches close the book.
                    openedBook = view;
                    showAnimationing = false;

                    // A logged-in user gets WatchTvActivity, and the scene's type, sort and scene
                    // ids are saved in shared preferences. Otherwise a login toast is shown and
                    // closeBook animates the book back into place.
                    if (LoginChecker.isLoggedIn(context)) {
                        //启动WatchTvActivity
                        WatchTvActivity.launchMain(context, true, data.title, data.sceneId, data.version);
                        SharedPreferencesUtils.putInt("category_id", data.typeId);
                        GyLog.e("sceneCategoryGroupModel.id+++++" + data.typeId);
                        SharedPreferencesUtils.putLong("sort_id", data.sortId);
                        SharedPreferencesUtils.putLong("scene_id", data.sceneId);
                    } else {
                        ToastUtils.showToast(context, context.getResources().getString(R.string.notify_need_vistor_login));
                        closeBook();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animatorSet.playTogether(items);
            animatorSet.start();
        }
    }

    public CarouselItem getCurItem() {
        return curItem;
    }

    public void setCurItem(CarouselItem curItem) {
        this.curItem = curItem;
    }

    /**
     * Inflates one item layout and attaches a new ViewHolder as its tag; bindView and
     * showUnlockBookEffect read the holder back from that tag.
     */
    public View createView(Context context) {
        GyLog.e(TAG, "createView()");
        View convertView = LayoutInflaterUtils.inflate(context, R.layout.item_book_carouse);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.initWithView(convertView);
        convertView.setTag(viewHolder);
        return convertView;
    }

    public void bindView(View view, CarouselItem carouselItem) {
        GyLog.e(TAG, "bindView()" + carouselItem.data.title);
        // Views without a ViewHolder tag are left untouched, with only a debug log.
        if (view != null && view.getTag() != null && view.getTag() instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.bindData(carouselItem);
        } else {
            GyLog.d("");
        }
    }

    public void setBookCarouselView(GyBookCarouselView bookCarouselView) {
        this.mBookCarouselView = bookCarouselView;
    }

    /**
     * Writes the flag to every carousel item. The copy-on-write iterator walks a snapshot, so
     * concurrent changes to the list do not disturb the loop.
     */
    final void setItemAnimationState(boolean isAnimation) {
        if (mBookCarouselView != null && mBookCarouselView.getItemsView() != null) {
            CopyOnWriteArrayList<CarouselItem> itemsView = mBookCarouselView.getItemsView();
            Iterator<CarouselItem> iterator = itemsView.iterator();
            while (iterator.hasNext()) {
                CarouselItem item = iterator.next();
                item.isAnimation = isAnimation;
            }
        }
    }

    /**
     * Returns 2000, the length of the open and close animations, while one of them runs, and 0
     * otherwise.
     */
    public int getRefreshDelay() {
        if (showAnimationing) {
            return 2000;
        }

        return 0;
    }

    /**
     * Returns true to consume the event. Example: with a book open, ACTION_DOWN starts closeBook
     * and sets touchIntercepted. Later events in that gesture are consumed through the
     * showAnimationing branch while the close runs, or through touchIntercepted once it has ended,
     * with ACTION_UP clearing the flag.
     */
    public boolean interceptTouchEvent(MotionEvent event) {
        boolean result = false;
        int action = event.getAction();

        if (!showAnimationing) {
            if (action == MotionEvent.ACTION_DOWN) {
                // Each new gesture starts out unintercepted.
                touchIntercepted = false;

                // isItemsAnimation also catches a centre item still flagged as animating while
                // openedBook is null, as after reset cancels an open.
                if (openedBook != null || isItemsAnimation()) {
                    touchIntercepted = true;
                    closeBook();
                }
            }

            if (touchIntercepted) {
                if (action == MotionEvent.ACTION_UP) {
                    touchIntercepted = false;
                }
                result = true;
            }
        } else {
            // 动画进行中，拦截所有触摸
            result = true;
        }

        return result;
    }
    public void closeBook() {
        // With no opened book, a centre item still flagged as animating is treated as the open
        // one, so it can be animated back.
        if (openedBook == null
                && (mBookCarouselView != null && mBookCarouselView.getCenterItem() != null
                && mBookCarouselView.getCenterItem().isAnimation)) {
            openedBook = mBookCarouselView.getCenterItem().view;
        }

        if (openedBook != null) {
            showAnimationing = true;
            GyLog.e(TAG, "closeBook() called!");

            animatorSet = new AnimatorSet();
            List<Animator> items = new ArrayList<Animator>();
            float xxx=openedBook.getScaleX();
            float aaa=openedBook.getAlpha();
            // Animates from the current scale and alpha back to 1, so a half-finished open is
            // reversed smoothly.
            items.add(ObjectAnimator.ofFloat(openedBook, "scaleX", openedBook.getScaleX(), 1));
            items.add(ObjectAnimator.ofFloat(openedBook, "scaleY", openedBook.getScaleY(), 1));
            items.add(ObjectAnimator.ofFloat(openedBook, "alpha", openedBook.getAlpha(), 1));

            if (mBookCarouselView != null && mBookCarouselView.getItemsView() != null) {
                CopyOnWriteArrayList<CarouselItem> itemsView = mBookCarouselView.getItemsView();
                for (int j = 0;j < itemsView.size(); j++) {
                    View view = itemsView.get(j).view;
                    if (view != null&&view!=openedBook) {
                        // Each other item is flagged as animating and fades back to its saved
                        // showAlpha. showAlpha is then set to -1, after the animator has already
                        // taken the target value.
                        itemsView.get(j).isAnimation = true;
                        items.add(ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), itemsView.get(j).showAlpha));
                        itemsView.get(j).showAlpha = -1;
                    }
                }
            }

            animatorSet.setDuration(2000);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    GyLog.e(TAG, "closeBook() onAnimationStart...");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    GyLog.e(TAG, "closeBook() onAnimationEnd...");
                    // Clearing the flags, openedBook and showAnimationing here makes the carousel
                    // respond to taps again.
                    setItemAnimationState(false);
                    openedBook = null;
                    showAnimationing = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animatorSet.playTogether(items);
            animatorSet.start();
        }
    }

    /**
     * Reports the centre item's isAnimation flag, or false when there is no carousel view or no
     * centre item.
     */
    private boolean isItemsAnimation() {
        if (mBookCarouselView != null
                && mBookCarouselView.getCenterItem() != null) {
            return mBookCarouselView.getCenterItem().isAnimation;
        }

        return false;
    }

    /**
     * Clears the touch and open state before cancelling. If an open animation is running, its
     * listener's onAnimationEnd then returns early through its cancelled flag, and no activity is
     * launched.
     */
    public void reset() {
        openedBook = null;
        showAnimationing = false;
        touchIntercepted = false;

        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
