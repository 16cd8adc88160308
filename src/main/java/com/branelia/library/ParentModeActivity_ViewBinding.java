/*
 * Butterknife binding for ParentModeActivity. The constructor looks up each required view in the
 * source through the Finder and stores it in the matching activity field, and unbind later clears
 * those same fields. The two methods must stay in step: a field added to one must also be added to
 * the other, or that view reference outlives the binding. Each is meant to be called once,
 * construction first and then a single unbind.
 */
package com.branelia.library;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

/**
 * The type parameter lets the binding serve ParentModeActivity and its subclasses while writing
 * fields declared on ParentModeActivity.
 */
public class ParentModeActivity_ViewBinding<T extends ParentModeActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
     * name goes into that error message. A layout without one of these ids therefore fails here
     * rather than later with a null field.
     */
    protected ParentModeActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Lookups run in order, so if one throws, the fields set before it are already assigned on
        // the activity.
        target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.avatarIv = finder.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
        target.crownIv = finder.findRequiredViewAsType(source, R.id.crown_iv, "field 'crownIv'", ImageView.class);
        target.avatarLayout = finder.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", RelativeLayout.class);
        target.nameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.medalIv = finder.findRequiredViewAsType(source, R.id.medal_iv, "field 'medalIv'", ImageView.class);
        target.medalTv = finder.findRequiredViewAsType(source, R.id.medal_tv, "field 'medalTv'", TextView.class);
        target.starTv = finder.findRequiredViewAsType(source, R.id.star_tv, "field 'starTv'", TextView.class);
        target.moneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.showidTv = finder.findRequiredViewAsType(source, R.id.showid_tv, "field 'showidTv'", TextView.class);
        target.vipDate = finder.findRequiredViewAsType(source, R.id.vip_date, "field 'vipDate'", TextView.class);
        target.topLayout = finder.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.workLayout = finder.findRequiredViewAsType(source, R.id.work_layout, "field 'workLayout'", LinearLayout.class);
        target.guaguaGroupLayout = finder.findRequiredViewAsType(source, R.id.guagua_group_layout, "field 'guaguaGroupLayout'", LinearLayout.class);
        target.groupPoint = finder.findRequiredViewAsType(source, R.id.group_point, "field 'groupPoint'", ImageView.class);
        target.moerLayout = finder.findRequiredViewAsType(source, R.id.moer_layout, "field 'moerLayout'", LinearLayout.class);
        target.vipLayout = finder.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipLayout'", LinearLayout.class);
        target.loginTv = finder.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
        target.loginLayout = finder.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
        target.recommendRedpoint = finder.findRequiredViewAsType(source, R.id.recommend_redpoint, "field 'recommendRedpoint'", RelativeLayout.class);
        target.parentmodelRecommendTxt = finder.findRequiredViewAsType(source, R.id.parentmodel_recommend_txt, "field 'parentmodelRecommendTxt'", TextView.class);
        target.recomendIcon = finder.findRequiredViewAsType(source, R.id.recomend_icon, "field 'recomendIcon'", ImageView.class);
        target.recommendPersonLayout = finder.findRequiredViewAsType(source, R.id.recommend_person_layout, "field 'recommendPersonLayout'", LinearLayout.class);
        target.signDayTv = finder.findRequiredViewAsType(source, R.id.sign_day_tv, "field 'signDayTv'", TextView.class);
        target.signLayout = finder.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", LinearLayout.class);
        target.qrcodeLayout = finder.findRequiredViewAsType(source, R.id.qrcode_layout, "field 'qrcodeLayout'", LinearLayout.class);
        target.sicenceMedalPayout = finder.findRequiredViewAsType(source, R.id.sicence_medal_payout, "field 'sicenceMedalPayout'", LinearLayout.class);
        target.messageLayout = finder.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
        target.settingNewFlag = finder.findRequiredViewAsType(source, R.id.setting_new_flag, "field 'settingNewFlag'", ImageView.class);
        target.settingLayout = finder.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
        target.guideIv = finder.findRequiredViewAsType(source, R.id.guide_iv, "field 'guideIv'", ImageView.class);
        // headerArea is found as a plain view with no type check, so any view type under that id
        // is accepted.
        target.headerArea = finder.findRequiredView(source, R.id.header_area, "field 'headerArea'");
        target.guideLayout = finder.findRequiredViewAsType(source, R.id.guide_layout, "field 'guideLayout'", FrameLayout.class);
        target.fragmentLayout = finder.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    }

    /**
     * Clears the same fields the constructor set, so the activity holds no view references after
     * unbinding.
     */
    @Override
    public void unbind() {
        // Read into a local so the null check and all the field writes use one reference.
        T target = this.target;
        // A second call finds target already null and throws, so unbind works once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.backBtn = null;
        target.avatarIv = null;
        target.crownIv = null;
        target.avatarLayout = null;
        target.nameTv = null;
        target.medalIv = null;
        target.medalTv = null;
        target.starTv = null;
        target.moneyTv = null;
        target.showidTv = null;
        target.vipDate = null;
        target.topLayout = null;
        target.workLayout = null;
        target.guaguaGroupLayout = null;
        target.groupPoint = null;
        target.moerLayout = null;
        target.vipLayout = null;
        target.loginTv = null;
        target.loginLayout = null;
        target.recommendRedpoint = null;
        target.parentmodelRecommendTxt = null;
        target.recomendIcon = null;
        target.recommendPersonLayout = null;
        target.signDayTv = null;
        target.signLayout = null;
        target.qrcodeLayout = null;
        target.sicenceMedalPayout = null;
        target.messageLayout = null;
        target.settingNewFlag = null;
        target.settingLayout = null;
        target.guideIv = null;
        target.headerArea = null;
        target.guideLayout = null;
        target.fragmentLayout = null;
        // Cleared last, so the guard above trips on any later call and the binding stops holding
        // the activity.
        this.target = null;
    }
}
