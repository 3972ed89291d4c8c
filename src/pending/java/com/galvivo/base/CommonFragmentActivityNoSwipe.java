/*
 * Same fragment host as the swipe variant, but built on the plain activity base, so it has no
 * swipe-to-close. The intent's class name and optional plugin name choose between three outcomes:
 * a local fragment created by reflection, a plugin view, or a plugin fragment. The result is kept
 * in a field so activity results and back presses reach it. There is no start helper here, so
 * launchers must put the names under the keys fragment_clazz_name and fragment_plugin_name
 * themselves.
 */
package com.galvivo.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvivo.plugin.ComponentManager;
import com.galvivo.plugin.provider.IRepluginProvider;
import com.galvivo.views.IBackListener;
import com.galvivo.views.widgets.CommonToast;

/**
 * 此页面用于显示内部界面，通过className来映射对应的fragment
 *
 */

public class CommonFragmentActivityNoSwipe extends BaseActivity {

    /**
     * Stays null when the class name is empty, loading failed, or a plugin view was used.
     */
    private Fragment fragment;

    private String fragmentClassName = null;
    private String pluginName;
    private ViewHolder viewHolder;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Created first, because the plugin-view path adds into its container; the layout must
        // already be set.
        viewHolder = new ViewHolder(this);
        Intent intent = getIntent();
        fragmentClassName = intent.getStringExtra("fragment_clazz_name");
        pluginName = intent.getStringExtra("fragment_plugin_name");
        // An empty class name ends setup silently and leaves the page blank.
        if (TextUtils.isEmpty(fragmentClassName))
            return;

        if (TextUtils.isEmpty(pluginName)) {
            loadFragmentByClassName();
        } else {
            loadPluginFragment();//从插件加载fragment
        }
    }


    private void loadFragmentByClassName() {
        try {
            Class<?> fragmentClass = Class.forName(fragmentClassName);
            // Reflection requires a fully qualified name and an accessible no-argument
            // constructor.
            fragment = (Fragment) fragmentClass.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment receives the full intent extras, including both name keys, as its
            // arguments.
            fragment.setArguments(getIntent().getExtras());
            transaction.replace(R.id.g, fragment);
            // The commit is allowed even after state has been saved.
            transaction.commitAllowingStateLoss();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private IRepluginProvider pluginProvider;

    private void loadPluginFragment() {
        // A missing provider skips all loading and shows no message.
        pluginProvider = (IRepluginProvider) ComponentManager.getInstance().findProvider(IRepluginProvider.class);
        if (null != pluginProvider) {
            View pluginView = pluginProvider.getPluginView(pluginName, fragmentClassName);//加载插件布局，如果有则直接使用
            if (null != pluginView) {
                // When the plugin returns a view, it is added at full size and no fragment is
                // requested.
                viewHolder.container.addView(pluginView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else {
                fragment = pluginProvider.getPluginFragment(pluginName, fragmentClassName);
                if (null == fragment) {
                    // Reported only when the plugin returns neither a view nor a fragment.
                    CommonToast.show("加载插件Fragment失败");
                } else {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    fragment.setArguments(getIntent().getExtras());
                    transaction.replace(R.id.g, fragment);
                    transaction.commitAllowingStateLoss();
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d;
    }

    /**
     * Looks up the container by the same id the fragment transactions replace into.
     */
    static class ViewHolder {
        RelativeLayout container;

        ViewHolder(CommonFragmentActivityNoSwipe activity) {
            container = activity.findViewById(R.id.g);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only when a fragment was actually loaded.
        if (null != fragment)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof IBackListener) {
            // A true return from the fragment's IBackListener consumes the press. Otherwise the
            // default back handling runs.
            if (((IBackListener) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
