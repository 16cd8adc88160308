/*
 * View holder for one mouldboard card; Injector.inject fills each @ResId field with the view of
 * that id from the item view.
 */
package com.branelia.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class MouldboardViewHolder extends RecyclerView.ViewHolder {

    /**
     * All four item layouts share this holder, so bindItem expects every id below to be present in
     * each of them.
     */
    @ResId(R.id.mouldboard_bg)
    ImageView mouldboardBg;
    @ResId(R.id.user_name)
    TextView userName;
    @ResId(R.id.user_avatar)
    ImageView userAvatar;
    @ResId(R.id.book_cover_img)
    ImageView bookCover;
    @ResId(R.id.book_name)
    TextView bookName;
    @ResId(R.id.editable_txt_show)
    EditText editableText;
    @ResId(R.id.qrcode_img)
    ImageView qrcodeImg;
    @ResId(R.id.item_root)
    RelativeLayout itemRoot;

    final MouldboardAdapter adapter;

    public MouldboardViewHolder(MouldboardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Runs after super(view) and before bindItem reads the fields, which are empty until it
        // runs.
        Injector.inject(this, view);
    }
}
