/*
 * Base fragment: inflates getLayoutId(), keeps it as the content view and runs initViews().
 */
package com.galvivo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView; null before that, and this class never clears it.
     */
    private View contentView;

    public abstract int getLayoutId();

    /**
     * Called from onCreateView after contentView is set, so getContentView already works here,
     * though the view is not attached yet.
     */
    public void initViews() {
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return contentView;
    }
}
