/*
 * Binds thirteen views of SpeakFinishActivity's layout to the activity's fields through
 * ButterKnife and clears them again in unbind. Construction looks each view up by id in source
 * through the Finder. unbind nulls every field and then drops the target, so each binding can be
 * unbound only once.
 */
package com.branelia.library;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belbebex.guaeng.R;
import com.belbebex.sdk.widget.QmVideoPlayerView;
import butterknife.internal.Finder;

public class SpeakFinishBinding<T extends SpeakFinishActivity> implements Unbinder {
  protected T target;

  /**
   * target is kept so that unbind can clear the same fields later.
   */
  protected SpeakFinishBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted field name appears only in that error message.
    target.videoPlayLayout = finder.findRequiredViewAsType(source, R.id.video_play_layout, "field 'videoPlayLayout'", RelativeLayout.class);
    target.videoPlayerView = finder.findRequiredViewAsType(source, R.id.qm_video_player_view, "field 'videoPlayerView'", QmVideoPlayerView.class);
    target.frameImg = finder.findRequiredViewAsType(source, R.id.frame_img, "field 'frameImg'", ImageView.class);
    target.operatLayout = finder.findRequiredViewAsType(source, R.id.speakfinish_bottommenus, "field 'operatLayout'", LinearLayout.class);
    target.playBtn = finder.findRequiredViewAsType(source, R.id.speakfinish_playvideo, "field 'playBtn'", ImageView.class);
    target.mSeekbarProgress = finder.findRequiredViewAsType(source, R.id.speakfinish_seekbar_progress, "field 'mSeekbarProgress'", SeekBar.class);
    target.fullScreenBtn = finder.findRequiredViewAsType(source, R.id.speakfinish_fullscreen, "field 'fullScreenBtn'", ImageView.class);
    target.mVideoTime = finder.findRequiredViewAsType(source, R.id.speakfinish_videotime, "field 'mVideoTime'", TextView.class);
    target.scoreLayout = finder.findRequiredViewAsType(source, R.id.speakfinish_score_layout, "field 'scoreLayout'", LinearLayout.class);
    target.nextBtn = finder.findRequiredViewAsType(source, R.id.speak_finish_share_next, "field 'nextBtn'", ImageView.class);
    target.mGuabiAnimation = finder.findRequiredViewAsType(source, R.id.guabianim, "field 'mGuabiAnimation'", ImageView.class);
    target.getGuabiLayout = finder.findRequiredViewAsType(source, R.id.get_guabi_layout, "field 'getGuabiLayout'", LinearLayout.class);
    target.addGuabiNum = finder.findRequiredViewAsType(source, R.id.add_guabi_num_txt, "field 'addGuabiNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind must be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These thirteen assignments mirror the constructor's; a field left out here would keep its
    // view referenced after unbind.
    target.videoPlayLayout = null;
    target.videoPlayerView = null;
    target.frameImg = null;
    target.operatLayout = null;
    target.playBtn = null;
    target.mSeekbarProgress = null;
    target.fullScreenBtn = null;
    target.mVideoTime = null;
    target.scoreLayout = null;
    target.nextBtn = null;
    target.mGuabiAnimation = null;
    target.getGuabiLayout = null;
    target.addGuabiNum = null;

    this.target = null;
  }
}
