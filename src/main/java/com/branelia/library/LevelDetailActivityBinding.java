/*
 * Binds LevelDetailActivity's views in the ButterKnife style. The constructor looks up four
 * required views by id, stores them in the target's fields, and attaches debounced click listeners
 * to the back button and the medal image; both listeners route to onViewClicked. unbind reverses
 * every step, which is why the binding keeps the two clickable views.
 */
package com.branelia.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class LevelDetailActivityBinding<T extends LevelDetailActivity> implements Unbinder {
    protected T target;
    private View backView;
    private View medalShowView;

    protected LevelDetailActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string only feeds that error message.
        View view = finder.findRequiredView(source, R.id.level_detail_back, "field 'mBackBtn' and method 'onViewClicked'");
        target.mBackBtn = (Button) finder.castView(view, R.id.level_detail_back, "field 'mBackBtn'");
        this.backView = view;
        view.setOnClickListener(new LevelDetailBackClickListener(this, target));
        View view2 = finder.findRequiredView(source, R.id.level_detail_medal_show, "field 'mMedalShowImg' and method 'onViewClicked'");
        target.mMedalShowImg = (ImageView) finder.castView(view2, R.id.level_detail_medal_show, "field 'mMedalShowImg'");
        this.medalShowView = view2;
        view2.setOnClickListener(new LevelDetailMedalClickListener(this, target));
        // The typed lookup both finds and casts, so these two fields need no separate castView
        // call.
        target.levelDetailBookRv = finder.findRequiredViewAsType(source, R.id.level_detail_book_rv, "field 'levelDetailBookRv'", RecyclerView.class);
        target.levelNameTxt = finder.findRequiredViewAsType(source, R.id.little_level_name_txt, "field 'levelNameTxt'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mBackBtn = null;
        target.mMedalShowImg = null;
        target.levelDetailBookRv = null;
        target.levelNameTxt = null;
        // Listeners are cleared before the view references are dropped, so the views stop holding
        // listeners that reference the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.medalShowView.setOnClickListener(null);
        this.medalShowView = null;
        this.target = null;
    }
}
