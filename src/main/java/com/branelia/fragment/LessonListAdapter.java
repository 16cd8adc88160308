/*
 * Lists the fragment's lessons after one fixed first row, so position n shows lessons[n-1] and the
 * count is one more than the list size. Row 0 is the read-along entry, with a pass icon read from
 * a stored flag for this scene and account. Every other row shows one lesson's cover, title and
 * score. Views are looked up with findViewById on each call, and no holder is kept in the tag.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class LessonListAdapter extends BaseAdapter {

    final LessonListFragment fragment;

    LessonListAdapter(LessonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // 加上第一行
        return fragment.lessons.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; LessonItemClickListener reads lessons directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // One item_lesson layout serves both row kinds; only content and visibility differ.
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout
                    .item_lesson, null);
        }
        ImageView ivCover = (ImageView) convertView.findViewById(R.id.lesson_cover);
        TextView tvName = (TextView) convertView.findViewById(R.id.lesson_name);
        TextView tvScore = (TextView) convertView.findViewById(R.id.lesson_score);
        RelativeLayout rlLearn = (RelativeLayout) convertView.findViewById(R.id.learn_layout);
        ImageView ivPassIcon = (ImageView) convertView.findViewById(R.id.lesson_pass_icon);
        View itemLiftview = convertView.findViewById(R.id.item_liftview);

        if (position == 0) {
            tvScore.setVisibility(View.GONE);
            itemLiftview.setVisibility(View.VISIBLE);
            ivCover.setImageResource(R.drawable.play_listen_read_words);
            tvName.setText(fragment.getActivity().getResources()
                    .getString(R.string.lesson_works));

            // The key joins scene id and account id with a dash, so scene 12 and account 7 give
            // 12-7; a missing key reads as false.
            boolean readOriginIsPass = SharedPreferencesUtils.getBoolean
                    (fragment.curScene.sceneId+"-"+AppParams.getInstance().getAccountId(), false);
            if (readOriginIsPass) {
                ivPassIcon.setVisibility(View.VISIBLE);
            } else {
                ivPassIcon.setVisibility(View.GONE);
            }
        } else {
            itemLiftview.setVisibility(View.GONE);
            rlLearn.setVisibility(View.VISIBLE);
            HDLessonInfoModel item = fragment.lessons.get(position - 1);
            tvName.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.VISIBLE);
            ImageProxy.displayRoundImage(ivCover, item.coverPath, fragment.getResources()
                    .getDimension(R.dimen.px_10));
            tvName.setText(item.title);
            GyLog.d("lessonListFragment------------------item.score == " + item.score);
            GyLog.d("lessonListFragment------------------item.score * 10== " + item.score * 10);
            // score is scaled by ten and truncated, so 6.5 shows 65 followed by the suffix string,
            // and a score of zero or less shows empty text.
            tvScore.setText(item.score > 0 ? (int) (item.score * 10) + StringUtils.getStringRes
                    (R.string.app_str1021) : "");

            // The pass icon needs the truncated scaled score to reach 65, so 6.5 passes, while
            // 6.49 gives 64 and does not.
            if (item.score > 0 && (int)(item.score * 10) >= 65) {
                ivPassIcon.setVisibility(View.VISIBLE);
            } else {
                ivPassIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
