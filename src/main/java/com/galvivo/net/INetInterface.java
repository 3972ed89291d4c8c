/*
 * What the network layer asks of the application: whether an update the server offers is to be taken.
 */
package com.galvivo.net;

import com.galvivo.net.resp.VersionInfoResp;

public interface INetInterface {
    boolean shouldUpdate(VersionInfoResp resp);
}
