/*
 * Butter Knife view binding for HomeMainActivity. The constructor looks up each required view by
 * resource id and stores it in a field of the activity. It attaches a debounced click handler to
 * eight of those views, and each handler forwards to the activity's onViewClicked. The clickable
 * views are also kept in private fields so that unbind can detach their listeners. unbind nulls
 * every activity field, removes those listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.branelia.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branelia.widget.MarqueeView;
import com.belbebex.guaeng.R;

public class HomeMainActivityBinding<T extends HomeMainActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the seven after it hold the clickable views only so that unbind can remove
   * their click listeners; the activity's own fields are nulled separately.
   */
  private View viewHeaderLayout;

  private View viewUserLevelLayout;

  private View viewLevelGrowUpAnim;

  private View viewStarLayout;

  private View viewAcheiveLayout;

  private View viewMapBtn;

  private View viewFrogBlinkBtn;

  private View viewNoviceTraining;

  /**
   * finder resolves views relative to source, and the findRequired calls throw when an id is
   * missing, so the layout must contain every id listed here; each string argument describes the
   * field for that error message.
   */
  protected HomeMainActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // Views without a click handler go through findRequiredViewAsType, which finds and casts in
    // one call.
    target.bgScrollView = finder.findRequiredViewAsType(source, R.id.home_main_bg_scroller, "field 'bgScrollView'", HorizontalScrollView.class);
    target.mapRv = finder.findRequiredViewAsType(source, R.id.home_class_map_rv, "field 'mapRv'", RecyclerView.class);
    target.userAvatar = finder.findRequiredViewAsType(source, R.id.home_user_header, "field 'userAvatar'", ImageView.class);
    target.userCrown = finder.findRequiredViewAsType(source, R.id.home_user_crown, "field 'userCrown'", ImageView.class);
    target.mUsername = finder.findRequiredViewAsType(source, R.id.mainusername, "field 'mUsername'", TextView.class);
    // Clickable views are found once with findRequiredView, and castView then checks the type, so
    // the same instance receives both the field and the listener.
    view = finder.findRequiredView(source, R.id.home_header_layout, "field 'headerLayout' and method 'onViewClicked'");
    target.headerLayout = (RelativeLayout) finder.castView(view, R.id.home_header_layout, "field 'headerLayout'");
    // Kept so unbind can detach the listener.
    viewHeaderLayout = view;
    // The listener holds this binding and the target, and passes the click to
    // target.onViewClicked.
    view.setOnClickListener(new HomeHeaderClick(this, target));
    target.mMedalLevelImg = finder.findRequiredViewAsType(source, R.id.medal_level_img, "field 'mMedalLevelImg'", ImageView.class);
    target.mMedalLevelTxt = finder.findRequiredViewAsType(source, R.id.medal_level_txt, "field 'mMedalLevelTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_user_level_layout, "field 'homeUserLevelLayout' and method 'onViewClicked'");
    target.homeUserLevelLayout = (RelativeLayout) finder.castView(view, R.id.home_user_level_layout, "field 'homeUserLevelLayout'");
    viewUserLevelLayout = view;
    // The same pattern repeats for the user level layout, with its own listener class.
    view.setOnClickListener(new HomeUserLevelClick(this, target));
    view = finder.findRequiredView(source, R.id.level_growup_anim_img, "field 'mLevelGrowUpAnim' and method 'onViewClicked'");
    target.mLevelGrowUpAnim = (ImageView) finder.castView(view, R.id.level_growup_anim_img, "field 'mLevelGrowUpAnim'");
    viewLevelGrowUpAnim = view;
    view.setOnClickListener(new HomeGrowUpClick(this, target));
    target.starNumTxt = finder.findRequiredViewAsType(source, R.id.home_star_num, "field 'starNumTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_star_layout, "field 'homeStarLayout' and method 'onViewClicked'");
    target.homeStarLayout = (RelativeLayout) finder.castView(view, R.id.home_star_layout, "field 'homeStarLayout'");
    viewStarLayout = view;
    view.setOnClickListener(new HomeStarClick(this, target));
    view = finder.findRequiredView(source, R.id.home_acheive_layout, "field 'acheiveLayout' and method 'onViewClicked'");
    target.acheiveLayout = (RelativeLayout) finder.castView(view, R.id.home_acheive_layout, "field 'acheiveLayout'");
    viewAcheiveLayout = view;
    view.setOnClickListener(new HomeAchieveClick(this, target));
    view = finder.findRequiredView(source, R.id.home_map_btn, "field 'mapBtn' and method 'onViewClicked'");
    target.mapBtn = (ImageView) finder.castView(view, R.id.home_map_btn, "field 'mapBtn'");
    viewMapBtn = view;
    view.setOnClickListener(new HomeMapClick(this, target));
    view = finder.findRequiredView(source, R.id.frog_blink_btn, "field 'frogBlinkBtn' and method 'onViewClicked'");
    target.frogBlinkBtn = (ImageView) finder.castView(view, R.id.frog_blink_btn, "field 'frogBlinkBtn'");
    viewFrogBlinkBtn = view;
    view.setOnClickListener(new HomeFrogBlinkClick(this, target));
    target.frogEventNotify = finder.findRequiredViewAsType(source, R.id.frog_event_notify, "field 'frogEventNotify'", ImageView.class);
    target.mCheckBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.recognizeLayout = finder.findRequiredViewAsType(source, R.id.recognize_layout, "field 'recognizeLayout'", FrameLayout.class);
    target.homeBg1 = finder.findRequiredViewAsType(source, R.id.home_bg1, "field 'homeBg1'", ImageView.class);
    target.homeBg2 = finder.findRequiredViewAsType(source, R.id.home_bg2, "field 'homeBg2'", ImageView.class);
    target.homeBg3 = finder.findRequiredViewAsType(source, R.id.home_bg3, "field 'homeBg3'", ImageView.class);
    target.homeBg4 = finder.findRequiredViewAsType(source, R.id.home_bg4, "field 'homeBg4'", ImageView.class);
    target.homeBg5 = finder.findRequiredViewAsType(source, R.id.home_bg5, "field 'homeBg5'", ImageView.class);
    // The novice training image is the last clickable view; its listener is set up the same way as
    // the others.
    view = finder.findRequiredView(source, R.id.home_novice_training, "field 'homeNoviceTraining' and method 'onViewClicked'");
    target.homeNoviceTraining = (ImageView) finder.castView(view, R.id.home_novice_training, "field 'homeNoviceTraining'");
    viewNoviceTraining = view;
    view.setOnClickListener(new HomeNoviceTrainingClick(this, target));
    target.announceTxt = finder.findRequiredViewAsType(source, R.id.home_announce_txt, "field 'announceTxt'", TextView.class);
    // MarqueeView is a project widget, bound the same way as the platform views.
    target.announceVerticalTxt = finder.findRequiredViewAsType(source, R.id.home_announce_txt_vertical, "field 'announceVerticalTxt'", MarqueeView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so that the null check and the writes below use the same reference.
    T target = this.target;
    // An unbind after the first one throws here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to every view bound in the constructor.
    target.bgScrollView = null;
    target.mapRv = null;
    target.userAvatar = null;
    target.userCrown = null;
    target.mUsername = null;
    target.headerLayout = null;
    target.mMedalLevelImg = null;
    target.mMedalLevelTxt = null;
    target.homeUserLevelLayout = null;
    target.mLevelGrowUpAnim = null;
    target.starNumTxt = null;
    target.homeStarLayout = null;
    target.acheiveLayout = null;
    target.mapBtn = null;
    target.frogBlinkBtn = null;
    target.frogEventNotify = null;
    target.mCheckBox = null;
    target.recognizeLayout = null;
    target.homeBg1 = null;
    target.homeBg2 = null;
    target.homeBg3 = null;
    target.homeBg4 = null;
    target.homeBg5 = null;
    target.homeNoviceTraining = null;
    target.announceTxt = null;
    target.announceVerticalTxt = null;

    // Each listener holds this binding and the activity, so listeners are removed before the view
    // references are dropped.
    viewHeaderLayout.setOnClickListener(null);
    viewHeaderLayout = null;
    viewUserLevelLayout.setOnClickListener(null);
    viewUserLevelLayout = null;
    viewLevelGrowUpAnim.setOnClickListener(null);
    viewLevelGrowUpAnim = null;
    viewStarLayout.setOnClickListener(null);
    viewStarLayout = null;
    viewAcheiveLayout.setOnClickListener(null);
    viewAcheiveLayout = null;
    viewMapBtn.setOnClickListener(null);
    viewMapBtn = null;
    viewFrogBlinkBtn.setOnClickListener(null);
    viewFrogBlinkBtn = null;
    viewNoviceTraining.setOnClickListener(null);
    viewNoviceTraining = null;

    // Cleared last, which marks the binding as unbound for the check above.
    this.target = null;
  }
}
