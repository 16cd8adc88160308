/*
 * Bottom-anchored popup with two share buttons for one bitmap. showPopupWindow builds the window:
 * the constructor inflates the layout and binds the buttons, then the bitmap is stored and the
 * popup is shown full width at the bottom of the activity's root view. Each button passes the
 * stored bitmap to WeChatShare with a different channel argument and then closes the popup.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.util.WeChatShare;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

public class ShareFriendsPopupWindow extends PopupWindow {

    private Context mContext;

    Bitmap mBitmap;

    @BindView(R.id.share_friends_wx)
    TextView mShareFriendsWx;

    @BindView(R.id.share_friends_wxcircle)
    TextView mShareFriendsWxcircle;

    private ShareFriendsPopupWindow(Context context) {
        this.mContext = context;

        init();
    }

    private void init() {
        View view = LayoutInflaterUtils.inflate(mContext, R.layout.pw_share_friends);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is a fixed dimension resource converted to pixels and truncated, so the
        // content does not size the window.
        int height = (int) mContext.getResources().getDimension(R.dimen.px_255);
        this.setHeight(height);
        // Binding must come before the listener setup, because the two TextView fields stay null
        // until it fills them.
        ButterKnife.bind(this, view);

        mShareFriendsWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no bitmap the click is ignored and the popup stays open.
                if (mBitmap != null){
                    WeChatShare.getInstance().shareImage(mBitmap, 0);
                    dismiss();
                }
            }

        });

        mShareFriendsWxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBitmap != null){
                    WeChatShare.getInstance().shareImage(mBitmap, 1);
                    dismiss();
                }
            }
        });
    }

    private void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public static void showPopupWindow(Context context, Bitmap bitmap) {
        ShareFriendsPopupWindow pw = new ShareFriendsPopupWindow(context);

        pw.setBitmap(bitmap);

        // The context must be a BaseFragmentActivity, otherwise this cast throws
        // ClassCastException.
        pw.showAtLocation(((BaseFragmentActivity) context).getWindow().getDecorView()
                        .getRootView(),
                Gravity.BOTTOM, 0, 0);
    }

}
