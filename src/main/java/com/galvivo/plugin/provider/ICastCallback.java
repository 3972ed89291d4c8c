/*
 * Result callback of the cast calls (search, stop, seek, disconnect). It declares nothing: callers pass
 * an empty instance or null, and a cast provider answers through its own members.
 */
package com.galvivo.plugin.provider;

public interface ICastCallback {
}
