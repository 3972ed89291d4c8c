/*
 * Activity base whose getDelegate returns SkinAppCompatDelegateImpl.get(this, this) and whose x
 * walks the fragment tree depth first, calling x on every fragment that implements
 * SkinCompatSupportable, child fragments included. afterSkinUpdate runs once the walk ends,
 * whether or not it threw.
 */
package com.elneren.lib.skin.base;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import skin.support.widget.SkinCompatSupportable;

public abstract class BaseSkinActivity extends AppCompatActivity implements SkinCompatSupportable {

    //使用支持换肤的 AppCompatDelegate
    @Override
    @NonNull
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    //递归更新所有 Fragment 的皮肤
    private void applySkinToFragments(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        // A fragment is handled before its own children, and every fragment recurses into its
        // children whether or not it implements the interface.
        for (Fragment fragment : fragments) {
            if (fragment instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) fragment).x();
            }
            // 递归处理子 Fragment
            applySkinToFragments(fragment.getChildFragmentManager());
        }
    }

    //更新所有 Fragment 的皮肤，异常时忽略
    @Override
    public void x() {
        try{
            // An exception stops the walk, so later fragments are skipped.
            applySkinToFragments(getSupportFragmentManager());
        }catch (Exception e){
        }
        afterSkinUpdate();
    }

    private void afterSkinUpdate() {

    }

}
