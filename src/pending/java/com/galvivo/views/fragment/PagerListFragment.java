/*
 * List page fragment that keeps its PagerTag in the fragment arguments, so the tag lives wherever
 * the arguments are restored, and routes requestData to the subclass's loadData.
 */
package com.galvivo.views.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvivo.base.BaseListFragment;

public abstract class PagerListFragment extends BaseListFragment implements IPagerFragment{
    protected PagerTag pagerTag;
    @Override
    public void requestData() {
        loadData();
    }

    public abstract void loadData();

    @Override
    public PagerTag getPagerTag() {
        // Lazily reads the tag back from the arguments on the first call, for example after the
        // fragment was recreated from saved arguments.
        if(pagerTag != null) {
            return pagerTag;
        }else if(getArguments() != null){
            pagerTag = (PagerTag) getArguments().getSerializable("pageTag");
        }
        return pagerTag;
    }

    @Override
    public void setPagerTag(PagerTag pagerTag) {
        this.pagerTag = pagerTag;
        Bundle bundle = new Bundle();
        bundle.putSerializable("pageTag",pagerTag);
        // Replaces any earlier arguments bundle with one holding only the tag under "pageTag".
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
