/*
 * ComponentManager.loadProvider calls init once on each new provider, before registering it.
 */
package com.galvivo.plugin;

import android.content.Context;

public interface IComponentProvider {
    void init(Context context);
}
