/*
 * RecyclerView adapter for MouldboardChooseActivity that shows each mouldboard model as a card.
 * The model's modelid serves as the view type and picks one of four item layouts. bindItem fills
 * each card with the account's name and avatar, the scene's title and cover, the model's text and
 * background, and the activity's QR code. Card clicks go through MouldboardItemClickListener to
 * itemClickListener.
 */
package com.branelia.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.AppParams;
import com.branelia.listener.LevelMapItemListener;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.MouldboardModel;
import com.branelia.network2.bean.UserBean;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

class MouldboardAdapter extends RecyclerView.Adapter{

    private Context context;

    /**
     * Null until setModels is called; while it is null, getItemCount returns 0.
     */
    private ArrayList<MouldboardModel> models;

    /**
     * MouldboardItemClickListener reads this at click time; while it is null, clicks are ignored.
     */
    LevelMapItemListener itemClickListener;
    private HDSceneInfoModel sceneInfo;

    final MouldboardChooseActivity activity;

    public MouldboardAdapter(MouldboardChooseActivity activity, Context context, HDSceneInfoModel sceneInfo) {
        this.activity = activity;
        this.context = context;
        this.sceneInfo = sceneInfo;
    }

    /**
     * Stores the list reference only; the caller must then call notifyDataSetChanged, as
     * MouldboardLoadCallback does.
     */
    void setModels(ArrayList<MouldboardModel> models) {
        this.models = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MouldboardViewHolder mouldboardHolder = (MouldboardViewHolder) holder;
        bindItem(mouldboardHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The modelid doubles as the view type, so createHolder receives it and chooses the
        // layout.
        return models == null? 0 : models.get(position).modelid;
    }

    @Override
    public int getItemCount() {
        return models == null? 0 : models.size();
    }

    /**
     * Types 1 to 4 get their own layouts, and any other value, such as 0 or 5, falls back to the
     * mouldboard1 layout. When models is null, getItemCount is 0, so no holder is requested.
     */
    public MouldboardViewHolder createHolder(ViewGroup parent, int viewType) {
        if (models == null) {
            return null;
        }
        View view = null;
        if (viewType == 4) {
            view = LayoutInflaterUtils.inflate(context, R.layout.item_share_lesson_mouldboard4, parent, false);
        }
        else if(viewType == 3){
            view = LayoutInflaterUtils.inflate(context, R.layout.item_share_lesson_mouldboard3, parent, false);
        }
        else if(viewType == 2){
            view = LayoutInflaterUtils.inflate(context, R.layout.item_share_lesson_mouldboard2, parent, false);
        }
        else if(viewType == 1){
            view = LayoutInflaterUtils.inflate(context, R.layout.item_share_lesson_mouldboard1, parent, false);
        }
        else {
            view = LayoutInflaterUtils.inflate(context, R.layout.item_share_lesson_mouldboard1, parent, false);
        }
        return new MouldboardViewHolder(this, view);
    }

    public void setItemClickListener(LevelMapItemListener listener) {
        this.itemClickListener = listener;
    }

    @SuppressWarnings("ConstantConditions")
    public void bindItem(MouldboardViewHolder holder, int position) {
        if (models == null || models.size() <= 0) {
            return;
        }
        MouldboardModel model = models.get(position);
        UserBean user = AppParams.getInstance().getAccount();
        if(user != null){
            String name = user.getName();
            // Names longer than five characters are cut, so "abcdefg" shows as "by: abcde...". A
            // null name would throw here.
            if(name.length() > 5){
                name = name.substring(0, 5) + "...";
            }
            String message = "by: " + name;
            holder.userName.setText(message);
            ImageProxy.displayAvatar(holder.userAvatar, user.getPhoto());
        }
        if(sceneInfo != null){
            String bookMsg = "《" + sceneInfo.title + "》";
            holder.bookName.setText(bookMsg);
            ImageProxy.displayImage(holder.bookCover, sceneInfo.coverPath, R.drawable.home_book_default_img);
        }

        // The filter is set before setText, so a bgword longer than 15 characters is cut to 15.
        // The null key listener keeps the text from being edited.
        holder.editableText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        holder.editableText.setText(model.bgword);
        holder.editableText.setKeyListener(null);
        float used = context.getResources().getDimension(R.dimen.px_20);

        ImageProxy.displayRoundImage(holder.mouldboardBg, model.bgimage, used);
        holder.qrcodeImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // qrCode is read when the card binds, so a code set later appears only after the item is
        // bound again.
        if (activity.qrCode != null) {
            holder.qrcodeImg.setImageBitmap(activity.qrCode);
        }
        else {
            holder.qrcodeImg.setImageResource(R.drawable.default_book_cover);
        }

        // Each bind creates a listener that captures this position and model; the position is
        // stale if items move without a rebind.
        holder.itemRoot.setOnClickListener(new MouldboardItemClickListener(this, position, model));
    }
}
