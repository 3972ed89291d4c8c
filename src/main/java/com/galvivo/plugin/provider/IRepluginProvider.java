/*
 * The plugin framework as the engineer screen and CommonFragmentActivity use it: the plugins it
 * installs, starting a plugin's activity, and a plugin's view or fragment by name.
 */
package com.galvivo.plugin.provider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvivo.plugin.IComponentProvider;
import com.galvivo.plugin.replugin.PluginInstallTask;

import java.util.List;

public interface IRepluginProvider extends IComponentProvider {
    List<PluginInstallTask> getInstallTasks();

    void startPlugin(Context context, String pluginName, String activityName, Bundle extras);

    View getPluginView(String pluginName, String viewName);

    Fragment getPluginFragment(String pluginName, String fragmentClassName);
}
