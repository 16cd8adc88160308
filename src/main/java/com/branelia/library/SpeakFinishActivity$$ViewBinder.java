/*
 * Plugs SpeakFinishActivity into Butter Knife's ViewBinder contract: bind passes the finder,
 * target and source to a new SpeakFinishBinding and returns it as the Unbinder.
 */
package com.branelia.library;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
* Generated class from Butter Knife. Do not modify!
*/
public class SpeakFinishActivity$$ViewBinder<T extends SpeakFinishActivity> implements ViewBinder<T>{
    public SpeakFinishActivity$$ViewBinder(){
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source){
        return new SpeakFinishBinding<T>(target, finder, source);
    }
}
