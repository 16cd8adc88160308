/*
 * Lets the user pick boy or girl. The constructor receives the current choice as 0, 1 or -1, and
 * setupViews shows the matching check mark. The two rows and the save button in the title bar each
 * get a listener that holds this fragment. updateCheckMarks both records the choice in the sex
 * field and refreshes the marks, so the selection shown always matches the stored value.
 */
package com.branelia.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class PersonalInfoSexChangeFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView titlebarBack;
    @ResId(R.id.titlebar_title)
    private TextView titlebarTitle;
    @ResId(R.id.titlebar_rightbtn)
    private TextView titlebar_rightbtn;
    @ResId(R.id.boy_layout)
    private RelativeLayout boy_layout;
    @ResId(R.id.girl_layout)
    private RelativeLayout girl_layout;
    @ResId(R.id.sex_boy_check)
    private ImageView sex_boy_check;
    @ResId(R.id.sex_girl_check)
    private ImageView sex_girl_check;
    /**
     * Current choice: 0 for boy, 1 for girl and -1 for none, the same codes
     * PersonalInfoFragment.onClick builds.
     */
    int sex = -1;

    public PersonalInfoSexChangeFragment() {}

    @SuppressLint("ValidFragment")
    public PersonalInfoSexChangeFragment(int sex) {
        this.sex=sex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.personalinfo_sex,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this,view);
        setupViews();

    }

    private void setupViews() {
        titlebarTitle.setText(getResources().getString(R.string.parentmode_sex));
        titlebarBack.setOnClickListener(new SexCloseClickListener(this));
        // Draws the starting marks from the value passed in before any row is tapped.
        updateCheckMarks(sex);
        boy_layout.setOnClickListener(new SexMaleClickListener(this));
        girl_layout.setOnClickListener(new SexFemaleClickListener(this));
        titlebar_rightbtn.setVisibility(View.VISIBLE);
        titlebar_rightbtn.setText(getResources().getString(R.string.save));
        titlebar_rightbtn.setOnClickListener(new SexSaveClickListener(this));
    }

    /**
     * Stores the choice first and then shows only the matching mark. -1 or any other value hides
     * both marks.
     */
    final void updateCheckMarks(int sex) {
        switch (sex){
            case 0:
                break;
            case 1:
                break;
        }
        this.sex=sex;
        sex_boy_check.setVisibility(sex==0?View.VISIBLE:View.GONE);
        sex_girl_check.setVisibility(sex==1?View.VISIBLE:View.GONE);
    }





}
