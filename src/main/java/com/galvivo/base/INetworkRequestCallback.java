/*
 * Empty interface that declares no methods, so implementing it adds nothing.
 */
package com.galvivo.base;

public interface INetworkRequestCallback {
}
