/*
 * Edits the display name on its own screen. The constructor receives the current name and
 * setupViews puts it in the text field. The save button in the title bar is shown and wired only
 * when a name was passed, and closing and saving go to listeners that are given this fragment.
 */
package com.branelia.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class PersonalInfoNameChangeFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView titlebarBack;
    @ResId(R.id.titlebar_title)
    private TextView titlebarTitle;

    @ResId(R.id.inputname)
    EditText inputname;

    /**
     * Name passed in by the caller; it stays null when the no-argument constructor is used.
     */
    String initialname;
    @ResId(R.id.titlebar_rightbtn)
    private TextView titlebar_rightbtn;

    public PersonalInfoNameChangeFragment() {}

    /**
     * Android recreates fragments through the no-argument constructor, so after recreation
     * initialname is null and the save button stays hidden.
     */
    @SuppressLint("ValidFragment")
    public PersonalInfoNameChangeFragment(String initialname) {
        this.initialname=initialname;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.personalinfo_babyname,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this,view);
        setupViews();

    }

    private void setupViews() {
        titlebarTitle.setText(getResources().getString(R.string.parentmode_nikename));
        titlebarBack.setOnClickListener(new CloseClickListener(this));
        // Without an initial name the field stays empty and no save listener is attached.
        if (initialname != null) {
            inputname.setText(initialname);
            titlebar_rightbtn.setVisibility(View.VISIBLE);
            titlebar_rightbtn.setText(getResources().getString(R.string.save));
            titlebar_rightbtn.setOnClickListener(new NameSaveClickListener(this));
        }
    }



}
