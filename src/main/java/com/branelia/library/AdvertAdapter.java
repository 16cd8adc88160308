/*
 * Feeds the activity's adverts list into a list view of rounded cover images. It reads the list
 * from the activity on every call, so the rows follow whatever adverts the activity holds. Each
 * row is inflated once, paired with an AdvertViewHolder stored in the view's tag, and reused on
 * later calls.
 */
package com.branelia.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.AdvertModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class AdvertAdapter extends BaseAdapter {

    final SignNewActivity1 activity;
    private Context context;

    AdvertAdapter(SignNewActivity1 activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until adverts are assigned.
        return activity.adverts == null ? 0 : activity.adverts.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.adverts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup vg) {
        AdvertViewHolder holder;
        if (v == null) {
            v = LayoutInflaterUtils.inflate(context, R.layout.item_signad);
            holder = new AdvertViewHolder(this);
            holder.bindViews(v);
            v.setTag(holder);
        } else {
            holder = (AdvertViewHolder) v.getTag();
        }
        int paddingLeft;
        int paddingRight;
        // The first row gets px_40 on the left and px_26 on the right, the last row px_0 and
        // px_40, and every other row px_0 and px_26. With three adverts that gives 40/26, 0/26 and
        // 0/40. A single advert takes only the first branch.
        if (0 == i) {
            paddingLeft = (int) activity.getResources().getDimension(R.dimen.px_40);
            paddingRight = (int) activity.getResources().getDimension(R.dimen.px_26);
        } else if ((getCount() - 1) == i) {
            paddingLeft = (int) activity.getResources().getDimension(R.dimen.px_0);
            paddingRight = (int) activity.getResources().getDimension(R.dimen.px_40);
        } else {
            paddingLeft = (int) activity.getResources().getDimension(R.dimen.px_0);
            paddingRight = (int) activity.getResources().getDimension(R.dimen.px_26);
        }
        // Side padding is set on every bind, not only on inflation, because a recycled row may
        // still carry another position's padding; top and bottom are kept as they are.
        v.setPadding(paddingLeft, v.getPaddingTop(), paddingRight, v.getPaddingBottom());

        AdvertModel advert = activity.adverts.get(i);
        ImageProxy.displayRoundImage(holder.coverView, advert.getAdimg(), 20f);
        return v;
    }

}
