/*
 * Base page fragment that carries a PagerTag, keeps it across state save and restore under the
 * "pageTag" key, and refuses to build its views without one.
 */
package com.galvivo.views.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvivo.base.BaseFragment;

public abstract class PagerFragment extends BaseFragment implements IPagerFragment{
    protected PagerTag pagerTag;

    public PagerTag getPagerTag(){
        return pagerTag;
    }

    public void setPagerTag(PagerTag pagerTag){
        this.pagerTag = pagerTag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so the tag is read back from
        // what onSaveInstanceState stored.
        if (savedInstanceState != null) {
            //内存不足的时候恢复对应的数据
            pagerTag = (PagerTag) savedInstanceState.getSerializable("pageTag");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("pageTag",pagerTag);
    }

    @Override
    public void initViews() {
        // setPagerTag must run before initViews, and this check only runs when subclasses call
        // super.initViews.
        if(pagerTag == null) {
            throw new RuntimeException("PagerFragment must call setPagerTag method first!");
        }
    }
}
