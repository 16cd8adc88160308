/*
 * Base for study screens: each subclass supplies initView to build its views.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragment;

/**
 * 学习顶层fragment
 */
public abstract class BaseStudyFragment extends BaseFragment {

    public abstract void initView();
}
