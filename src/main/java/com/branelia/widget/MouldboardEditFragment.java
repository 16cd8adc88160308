/*
 * Builds an editable share card from one of four card layouts picked by mould id and lets the user
 * edit its caption and publish it as an image. The card shows the account's name and avatar, the
 * template's background and caption, the lesson cover and title, and an optional QR bitmap.
 * getInstance packs the arguments, and onViewCreated injects views, unpacks them and runs init.
 * init builds the card, wires the dismiss area and publish button, and registers a decor-view
 * layout listener that infers keyboard state to clear or restore the caption. In novice mode, an
 * edit notice must be dismissed before a one-time share notice appears; onDestroyView unregisters
 * the listener.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.analytics.Analytics;
import com.branelia.library.MouldboardChooseActivity;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.MouldboardModel;
import com.branelia.network2.bean.UserBean;
import com.branelia.util.WeChatShare;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.ToastUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class MouldboardEditFragment extends BaseFragment {
    private static final String TAG = "MouldboardEditFragment";
    @ResId(R.id.publish_button)
    private Button publishBtn;
    @ResId(R.id.root_view)
    private GyRelativeLayout root_view;
    /**
     * Not injected: it is taken from the inflated card in setMouldboardContainerWithData, so it
     * stays null until init has run.
     */
    EditText showTxt;

    @ResId(R.id.dismiss_layout)
    private RelativeLayout dismissLayout;
    @ResId(R.id.mouldboard_container)
    RelativeLayout mouldboardContainer;

    /**
     * Kept from onCreateView because the card is inflated later, in
     * setMouldboardContainerWithData, after the view exists.
     */
    private LayoutInflater inflater;

    private ImageView bgImg, userAvatar, coverImg, qrcodeImg;
    private TextView bookName, userName;

    /**
     * Selects the card layout; only values 1 to 4 have a layout.
     */
    private int mouldId;
    MouldboardModel mouldboardData;
    private HDSceneInfoModel sceneInfoModel;
    private Bitmap bitmap;
    /**
     * When true, the edit notice is shown on setup and the share notice after the first keyboard
     * close that follows its dismissal.
     */
    boolean isNoviceGuider = false;

    /**
     * Arguments go under keys extra0 to extra4, which onViewCreated reads back under the same keys
     * and types; the QR bitmap travels as a Parcelable.
     */
    public static MouldboardEditFragment getInstance(int mouldId, MouldboardModel mouldboardModel, HDSceneInfoModel lessonInfo, Bitmap bitmap, boolean isNoviceGuider) {
        MouldboardEditFragment minfo = new MouldboardEditFragment();
        Bundle args = new Bundle();
        args.putInt("extra0", mouldId);
        args.putSerializable("extra1", mouldboardModel);
        args.putSerializable("extra2", lessonInfo);
        args.putParcelable("extra3", bitmap);
        args.putBoolean("extra4", isNoviceGuider);
        minfo.setArguments(args);
        return minfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_mouldboard_edit, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before init, which uses the injected publishBtn, dismissLayout and
        // mouldboardContainer.
        Injector.inject(this, view);

        Bundle args = getArguments();
        // Without arguments, init never runs: no card is built and no listeners are attached.
        if (args != null) {
            mouldId = args.getInt("extra0");
            mouldboardData = (MouldboardModel) args.getSerializable("extra1");
            sceneInfoModel = (HDSceneInfoModel) args.getSerializable("extra2");
            bitmap = args.getParcelable("extra3");
            isNoviceGuider = args.getBoolean("extra4", false);

            init();
        }
    }

    /**
     * Snapshots the view through its drawing cache and copies the cache with createBitmap before
     * disabling it, so the result does not depend on the cache. Returns null when no cache could
     * be built, for example for a view that has no size yet.
     */
    public static Bitmap getCacheBitmapFromView(View view) {//View 生成Bitmap
        final boolean drawingCacheEnabled = true;

        view.setDrawingCacheEnabled(drawingCacheEnabled);
        view.buildDrawingCache(drawingCacheEnabled);
        final Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {

            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        } else {
            bitmap = null;
        }
        return bitmap;

    }

    /**
     * Set in init and cleared by the edit notice's button; the share notice waits until it is
     * false. isShareNoticeShowing is never reset, so the share notice shows at most once per
     * fragment instance.
     */
    boolean isEditNoticeShowing = false;
    boolean isShareNoticeShowing = false;

    private void init() {
        // Set before the card and listener exist, so a layout pass that runs before the edit
        // notice is dismissed cannot open the share notice.
        isEditNoticeShowing = true;
        setMouldboardContainerWithData(mouldId, mouldboardData, sceneInfoModel, bitmap);

        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf(0);
            }
        });

        publishBtn.setOnClickListener(mShareListener);

        // Stored so onDestroyView can remove the listener from the same view.
        final View activityRootView = getActivity().getWindow().getDecorView();
        mDecorView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                // Keyboard height is the decor height minus the visible frame. With a decor height
                // of 1920 and a visible height of 1000, keyboardHeight is 920 and the ratio 0.52
                // is not above 0.8, so hide is false. With a visible height of 1800, the ratio is
                // 0.94 and hide is true.
                int displayHeight = r.bottom - r.top;
                int height = activityRootView.getHeight();
                int keyboardHeight = height - displayHeight;
                GyLog.d(TAG, "keyboardHeight == " + keyboardHeight + ", previousKeyboardHeight ==" + previousKeyboardHeight + ",displayHeight == " + displayHeight + ", height == " + height);

                // Acts only when the height changes, so ordinary relayouts don't clear or reset
                // the caption.
                if (previousKeyboardHeight != keyboardHeight) {
                    boolean hide = (double) displayHeight / height > 0.8;
                    GyLog.d(TAG, "监听到软键盘弹起..." + "hide === " + hide);
                    if (hide) {
                        // Share notice: novice mode only, edit notice already dismissed, never
                        // shown before.
                        if (isNoviceGuider && !isEditNoticeShowing && !isShareNoticeShowing) {
                            isShareNoticeShowing = true;
                            // Shows the window only while the host is a MouldboardChooseActivity
                            // that has not finished and the fragment is active.
                            if (getActivity() instanceof MouldboardChooseActivity && !((MouldboardChooseActivity) getActivity()).isActivityFinished() && isFragmentActive()) {
                                SpeakMouldShareNoticeWindow.showWindow(getActivity(), mShareListener);
                            }
                        }
                        // If the keyboard closes with an empty caption, the template's own word
                        // comes back.
                        if (TextUtils.isEmpty(showTxt.getText())) {
                            showTxt.setText(mouldboardData.bgword);
                        }
                    } else {
                        // Opening the keyboard clears the caption so the user types from empty.
                        showTxt.setText("");
                    }
                }
                // Updated on every pass; it starts at 0, so the first pass with any nonzero
                // measured height counts as a change.
                previousKeyboardHeight = keyboardHeight;
            }
        });
    }

    int previousKeyboardHeight = 0;

    private View mDecorView;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;

    @Override
    public void onDestroyView() {
        // Without this, the decor view keeps calling a listener that touches this fragment's
        // destroyed views.
        if (mDecorView != null && mKeyboardListener != null) {
            mDecorView.getViewTreeObserver().removeGlobalOnLayoutListener(mKeyboardListener);
        }
        mDecorView = null;
        mKeyboardListener = null;
        super.onDestroyView();
    }

    /**
     * Shared by the publish button and the share notice window.
     */
    View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Analytics.getInstance().trackEvent("hb_ac17");

            if (mouldboardContainer != null) {
                // Hides the caret so it does not appear in the snapshot.
                showTxt.setCursorVisible(false);
                // Raises the container from its 1.25 display scale to 1.29 before capture; the
                // scale is not restored afterwards, on success or failure.
                mouldboardContainer.setScaleX(1.29f);
                mouldboardContainer.setScaleY(1.29f);

                Bitmap shareBmp = getCacheBitmapFromView(mouldboardContainer);
                if (shareBmp != null) {
                    // Logs the size in KB as rowBytes times height divided by 1024; for example,
                    // 2880 bytes per row times 1000 rows gives 2812.
                    GyLog.d(TAG, "shareBmp size is " + shareBmp.getRowBytes() * shareBmp.getHeight() / 1024);
                    WeChatShare.getInstance().shareImage(shareBmp, 1);

                    // Only closes if the fragment is still active after the share call.
                    if (isFragmentActive())
                        closeSelf(0);
                } else {
                    // On a null snapshot the card stays as it is, with the caret hidden and the
                    // container at 1.29 scale.
                    ToastUtils.showToast(getActivity(), "合成图片失败");
                }
            }

        }
    };

    /**
     * Inflates the card layout for mouldId, looks up its child views by id, fills them from the
     * account, template and lesson, and adds the card to mouldboardContainer at 1.25 scale. Called
     * once from init; each call would add another card.
     */
    private void setMouldboardContainerWithData(int mouldId, MouldboardModel mouldboardModel, HDSceneInfoModel hdSceneInfoModel, Bitmap bitmap) {
        View moundBoard = null;
        switch (mouldId) {
            case 1:
                moundBoard = inflater.inflate(R.layout.item_share_lesson_mouldboard1, null, false);
                break;
            case 2:
                moundBoard = inflater.inflate(R.layout.item_share_lesson_mouldboard2, null, false);
                break;
            case 3:
                moundBoard = inflater.inflate(R.layout.item_share_lesson_mouldboard3, null, false);
                break;
            case 4:
                moundBoard = inflater.inflate(R.layout.item_share_lesson_mouldboard4, null, false);
                break;
        }
        bgImg = (ImageView) moundBoard.findViewById(R.id.mouldboard_bg);
        userName = (TextView) moundBoard.findViewById(R.id.user_name);
        userAvatar = (ImageView) moundBoard.findViewById(R.id.user_avatar);
        coverImg = (ImageView) moundBoard.findViewById(R.id.book_cover_img);
        bookName = (TextView) moundBoard.findViewById(R.id.book_name);
        showTxt = (EditText) moundBoard.findViewById(R.id.editable_txt_show);
        qrcodeImg = (ImageView) moundBoard.findViewById(R.id.qrcode_img);
        // Caps the caption at 15 characters. It is set before setText below, so a longer template
        // word is cut to its first 15 characters as well.
        showTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});//限制字符长度为最大15个字符

        // Requires a logged-in account: its name and photo are read without a null check.
        UserBean accountInfo = AppParams.getInstance().getAccount();
        userName.setText("by :" + accountInfo.getName());
        ImageProxy.displayAvatar(userAvatar, accountInfo.getPhoto(), R.drawable.parent_default_avatar);
        ImageProxy.displayImage(bgImg, mouldboardModel.bgimage + "?haha", R.drawable.home_book_default_img);
        ImageProxy.displayImage(coverImg, hdSceneInfoModel.coverPath, R.drawable.home_book_default_img);
        // Wraps the lesson title in book-title brackets.
        bookName.setText("《" + hdSceneInfoModel.title + "》");
        showTxt.setText(mouldboardModel.bgword);
        if (bitmap != null)
            qrcodeImg.setImageBitmap(bitmap);

        mouldboardContainer.addView(moundBoard);
        mouldboardContainer.setScaleX(1.25f);
        mouldboardContainer.setScaleY(1.25f);

        // The edit notice's button focuses the caption, toggles the soft keyboard and clears
        // isEditNoticeShowing, so the share notice can follow once the keyboard next closes.
        if (isNoviceGuider) {
            SpeakMouldEditNoticeWindow.showWindow(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTxt.requestFocus();
                    InputMethodManager imm = (InputMethodManager) showTxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    isEditNoticeShowing = false;
                }
            });

        }
    }

}
