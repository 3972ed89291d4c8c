/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.galvivo.event;

public class UpdateClearCacheConfigEvent {

}
