/*
 * Creates a new group or edits an existing one, depending on whether a serialized group_model
 * extra is present. initViews fills the title, name, intro and icon and wires the listeners. The
 * icon is held both as a display URL and as a Base64 PNG string, and updateIcon replaces the two
 * together. createGroup and editGroup send the current name, intro and Base64 icon and hand this
 * activity to their callbacks.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.Base64;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.ByteArrayOutputStream;

public class CreateGroupActivity extends BaseFragmentActivity {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.creategroup_icon_layout)
	private LinearLayout iconLayout;

	@ResId(R.id.creategroup_icon)
	private ImageView iconImage;

	@ResId(R.id.creategroup_submit)
	private ImageView submitButton;

	@ResId(R.id.creategroup_edit_introduce)
	EditText introduceEdit;

	@ResId(R.id.creategroup_edit_groupname)
	EditText groupNameEdit;
	
	/**
	 * groupName and groupIntro are sent as they stand, so they must be filled before createGroup
	 * or editGroup runs.
	 */
	String groupName;

	String groupIntro;

	GroupModel group;

	/**
	 * Base64 PNG sent as the icon. It stays empty when editing a group that already has a photo
	 * and no new icon has been picked.
	 */
	String iconBase64 = "";

	String iconUrl = null;
	
	/**
	 * Decodes a drawable resource to a bitmap, writes it as PNG (lossless, so the quality of 100
	 * has no effect) and Base64-encodes the bytes.
	 */
	private String encodeResource(int id) {

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

		return Base64.encodeBytes(outputStream.toByteArray());
	}

	private void initViews() {

		if (group != null) {
			titleText.setText(getResources().getString(R.string.group_edit));

			groupNameEdit.setText(group.groupname);
			if(group.groupcontent!=null){
				
				introduceEdit.setText(group.groupcontent);
			}
			// A group with no photo gets the default drawable and the encoded launcher icon, so an
			// edit still sends an icon.
			if(group.groupphoto==null){
				
				ImageProxy.displayAvatar(iconImage,"drawable://2130903040");
				iconBase64 = encodeResource(R.mipmap.ic_launcher);
				
			}
			else{
				
				ImageProxy.displayAvatar(iconImage, group.groupphoto);
			}
		} else {

			titleText.setText(getResources().getString(R.string.group_create));
			ImageProxy.displayAvatar(iconImage,
					"drawable://2130903040");
			iconBase64 = encodeResource(R.mipmap.ic_launcher);
		}
		backButton.setOnClickListener(new CreateGroupBackListener(this));
		iconLayout.setOnClickListener(new CreateGroupPhotoClickListener(this));

		submitButton.setOnClickListener(new CreateGroupSubmitListener(this));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, CreateGroupActivity.class);
		ViewUtils.startActivityWithAnimation(context, intent,
				LayoutOrientation.NONE);
	}

	public static void start(Context context, GroupModel model) {
		Intent intent = new Intent(context, CreateGroupActivity.class);
		intent.putExtra("group_model", model);
		ViewUtils.startActivityWithAnimation(context, intent,
				LayoutOrientation.NONE);
	}

	/**
	 * Both values are replaced only when both are non-null; otherwise the previous icon stays.
	 */
	final void updateIcon(String iconUrl, String iconBase64) {
		if (iconUrl != null && iconBase64 != null) {

			ImageProxy.displayAvatar(iconImage, iconUrl);
			this.iconBase64 = iconBase64;
			this.iconUrl = iconUrl;

		}
	}

	final void createGroup() {

		showLoading(true);
		GroupApi.createGroup(groupName, groupIntro, iconBase64,
				new CreateGroupCreateCallback(this));
	}

	final void editGroup() {
		showLoading(true);
		// Needs group to be non-null, so it is only valid in edit mode.
		GroupApi.modifyGroupInfo(group.groupId, groupName, groupIntro,
				iconBase64, new CreateGroupModifyCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_group);
		Injector.inject(this);

		Intent intent = getIntent();
		if(intent.getExtras() != null){
			// A non-null group switches initViews into edit mode.
			group = (GroupModel) intent.getSerializableExtra("group_model");
		}
		initViews();
	}
}
