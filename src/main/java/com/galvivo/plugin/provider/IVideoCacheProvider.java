/*
 * The video cache component; the player only looks it up.
 */
package com.galvivo.plugin.provider;

import com.galvivo.plugin.IComponentProvider;

public interface IVideoCacheProvider extends IComponentProvider {
}
