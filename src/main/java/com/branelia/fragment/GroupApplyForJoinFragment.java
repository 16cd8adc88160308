/*
 * Shows a group's icon, name, number and introduction and lets the user send a request to join it.
 * newInstance stores the GroupModel in the arguments. onViewCreated binds the views, restores the
 * group and calls setupViews, which fills the header, puts a hint into the reason box and wires
 * the back and apply buttons. submitApply sends group.groupId and the reason field to
 * GroupApi.applyIntoGroup, and ApplyJoinCallback handles the reply.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GroupApplyForJoinFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.item_group_search_icon)
    private ImageView groupIcon;
    @ResId(R.id.item_group_search_name)
    private TextView groupName;
    @ResId(R.id.item_group_search_number)
    private TextView groupNumber;
    @ResId(R.id.item_group_search_cont)
    private TextView groupIntro;

    @ResId(R.id.group_applyfor_join_input)
    EditText inputEdit;
    @ResId(R.id.group_applyfor_join)
    private ImageView applyButton;

    private GroupModel group;
    String hint;
    /**
     * reason starts as an empty string, so a request sent before anything assigns it carries an
     * empty reason rather than null.
     */
    String reason = "";

    public static GroupApplyForJoinFragment newInstance(GroupModel group) {
        GroupApplyForJoinFragment fragment = new GroupApplyForJoinFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("group_model", group);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupViews() {
        // The hint embeds the child's name, which the signed-in account carries as its name.
        hint = getResources().getString(R.string.group_add_hint1)
                + AppParams.getInstance().getAccount().getName()
                + getResources().getString(R.string.group_add_hint2);
        // Without a group the header stays blank, but the hint, the title and both buttons are
        // still set up.
        if (group != null) {
            ImageProxy.displayAvatar(groupIcon, group.groupphoto);
            groupName.setText(group.groupname);
            // The numeric group id is what the screen shows as the group number.
            groupNumber.setText(String.valueOf(group.groupId));
            // The introduction is the group_introduce label followed directly by the group's text,
            // with no separator added.
            groupIntro.setText(getResources().getString(
                    R.string.group_introduce)
                    + group.groupcontent);
        }
        // The text is set as a placeholder hint only, so it never ends up in reason or in the
        // request.
        inputEdit.setHint(hint);
        titleText.setText(getResources().getString(
                R.string.group_add_apply_tital));
        backButton.setOnClickListener(new ApplyCloseListener(this));
        applyButton.setOnClickListener(new ApplySubmitListener(this));
    }

    /**
     * group must be non-null here; unlike setupViews, this method does not check it before reading
     * groupId.
     */
    final void submitApply() {
        showLoading(true);
        GroupApi.applyIntoGroup(group.groupId, reason, new ApplyJoinCallback(
                this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_applyfor_jion, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes before setupViews, which touches every bound view.
        Injector.inject(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            group = (GroupModel) bundle.getSerializable("group_model");
        }
        setupViews();
    }

}
