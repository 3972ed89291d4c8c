/*
 * The P2P component as the engineer screen uses it: its debug page and the page that plays a URL.
 */
package com.galvivo.plugin.provider;

import android.content.Intent;

import com.galvivo.plugin.IComponentProvider;

public interface IP2pProvider extends IComponentProvider {
    Intent getDebugPage();

    Intent getPlayPage(String url);
}
