package com.taldetix.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The abstract parent class of the generated binding class for the layout/activity_host_more_layout.xml
 */
public abstract class ActivityHostMoreLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView moreVideoRecycler; //variable name in the XML layout
    protected ActivityHostMoreLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView moreVideoRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.moreVideoRecycler = moreVideoRecycler;
    }


}
