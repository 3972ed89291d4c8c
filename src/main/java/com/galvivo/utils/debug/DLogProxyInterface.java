/*
 * Receives every DLog line: tag, the calling place (class.method:line) and the text.
 */
package com.galvivo.utils.debug;

public interface DLogProxyInterface {
    void logDebug(String tag, String name, String info);

    void logWarn(String tag, String name, String info);

    void logError(String tag, String name, String info);

    void logInfo(String tag, String name, String info);

    void logVerbose(String tag, String name, String info);
}
