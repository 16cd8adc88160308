/*
 * Lists medals through BaseItemEffectAdapter's createItemView hook. Each row shows a medal cover,
 * how many the user holds against the total, and the medal title followed by a fixed string
 * resource. The adapter takes no list from outside: callers fill the list returned by getMedals,
 * and its size drives getCount.
 */
package com.branelia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.MedalListModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

public class MedalListAdapter extends BaseItemEffectAdapter {

  private ArrayList<MedalListModel> medals = new ArrayList<MedalListModel>();
  private BaseFragmentActivity activity;

  public MedalListAdapter(BaseFragmentActivity activity) {
    this.activity = activity;
  }

  private void bindMedal(MedalViewHolder viewHolder, int position) {
    // An empty list returns without touching the views.
    if (medals.size() == 0){
      return;
    }
    else {
      MedalListModel medal = medals.get(position);
      ImageProxy.displayCover(viewHolder.medalImg, medal.coverPath);
      // Shows the count held over the total, for example 3/10.
      viewHolder.countTxt.setText((medal.getMyCount()) + "/" + medal.totalCount);
      viewHolder.titleTxt.setText(medal.title + activity.getResources().getString(R.string.win_medal_card));
    }
  }

  /**
   * 获得奖章列表
   */
  public ArrayList<MedalListModel> getMedals() {
    // Returns the internal list itself, so medals added through it are what the adapter displays.
    return this.medals;
  }

  @Override
  public int getCount() {
    return medals.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position itself as the item.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View createItemView(int position, View convertView, ViewGroup parent) {

    MedalViewHolder viewHolder;
    View view;

    // A recycled view is expected to carry the MedalViewHolder tag that is set below when the view
    // is first inflated.
    if (convertView == null) {
      viewHolder = new MedalViewHolder();
      view = LayoutInflaterUtils.inflate(activity, R.layout.medal_item);
      viewHolder.medalImg = (ImageView) view.findViewById(R.id.medal);
      viewHolder.countTxt = (TextView) view.findViewById(R.id.medal_count);
      viewHolder.titleTxt = (TextView) view.findViewById(R.id.medal_title);
      view.setTag(viewHolder);
    } else {
      view = convertView;
      viewHolder = (MedalViewHolder) view.getTag();
    }

    bindMedal(viewHolder, position);

    return view;
  }

}
