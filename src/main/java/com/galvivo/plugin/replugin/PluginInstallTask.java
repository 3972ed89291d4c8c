/*
 * One plugin the plugin framework installs: its name and version, the activity that starts it and
 * the view it shows in a fragment host.
 */
package com.galvivo.plugin.replugin;

public class PluginInstallTask {
    public String name;
    public String version;
    public String activityName;
    public String viewName;
}
