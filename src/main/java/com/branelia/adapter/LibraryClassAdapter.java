/*
 * Shows library classes in a RecyclerView. Each row gets its head and level images, a background
 * tint that cycles through four colors, and scrollable sample text. Click handlers are created on
 * each bind. Row and content clicks go to the ClassItemListener set through
 * setOnItemClickListener. The detail area opens a popup through ClassDetailClickListener, which
 * reads items, context and popupShowing from this adapter.
 */
package com.branelia.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.network.model.LibiaryClassModel;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

public class LibraryClassAdapter extends RecyclerView.Adapter {

  /**
   * Replaced wholesale by setItems and may become null, which getItemCount treats as empty.
   */
  ArrayList<LibiaryClassModel> items = new ArrayList<LibiaryClassModel>();
  ClassItemListener listener;
  Context context;
  /**
   * Set to true by ClassDetailClickListener when it shows a detail popup.
   */
  public boolean popupShowing = false;

  /**
   * Tint colors, chosen by position modulo 4.
   */
  private int[] colors = {R.color.libchoose_color_item1, R.color.libchoose_color_item2, R.color.libchoose_color_item3, R.color.libchoose_color_item4};

  public LibraryClassAdapter(Context context) {
    this.context = context;
  }

  public ClassViewHolder createItemHolder(ViewGroup parent, int viewType) {
    View lessonView = LayoutInflaterUtils.inflate(context, R.layout.item_libchoose_classify1, parent, false);
    return new ClassViewHolder(this, lessonView);
  }

  public void setOnItemClickListener(ClassItemListener ll) {
    this.listener = ll;
  }

  public void bindItem(ClassViewHolder holder, final int position) {
    LibiaryClassModel m = items.get(position);
    GyLog.e("N0." + position + ", title url:" + m.coverpathLevel);
    GyLog.e("N0." + position + ", content url:" + m.coverpathContent);
    GyLog.e("N0." + position + ", background url:" + m.coverpathBg);
    ImageProxy.displayAvatar(holder.coverImg, m.coverpathHead);
    ImageProxy.displayImage(holder.levelImg, m.coverpathLevelNew);
    // Position 5 gives index 1, so rows repeat the four colors in order; the row background must
    // be a GradientDrawable for setColor to apply.
    int index = position % 4;
    GradientDrawable itemLayoutBg = (GradientDrawable) holder.itemLayout.getBackground();
    itemLayoutBg.setColor(context.getResources().getColor(colors[index]));
    // Empty sample text clears contentTxt, so a recycled holder does not keep its earlier text.
    if (!TextUtils.isEmpty(m.sampleContent)) {
      holder.contentTxt.setText(StringUtils.toHalfWidth(m.sampleContent));
      holder.contentTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
    } else {
      holder.contentTxt.setText("");
    }
    // Row and text click handlers are attached only if a listener is already set at bind time, and
    // they use the position as it is now.
    if (listener != null) {
      holder.itemView.setOnClickListener(new ClassItemClickListener(this, position));

      holder.contentTxt.setOnClickListener(new ClassTitleClickListener(this, position));
    }
    holder.detailLayout.setOnClickListener(new ClassDetailClickListener(this, position, holder, m));
  }

  /**
   * Stores the caller's list without copying it, and nothing here notifies the RecyclerView of the
   * change.
   */
  public void setItems(ArrayList<LibiaryClassModel> items) {
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ClassViewHolder vh = (ClassViewHolder) holder;
    bindItem(vh, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }


}
