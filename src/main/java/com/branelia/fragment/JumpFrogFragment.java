/*
 * Displays a static frog screen by inflating activity_jump_frog with no parent, so its root layout
 * parameters are not resolved against a container.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;

public class JumpFrogFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_jump_frog, null);
    }
}
