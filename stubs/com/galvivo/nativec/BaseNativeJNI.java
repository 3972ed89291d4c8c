/*
 * Stand-in for com.galvivo.nativec.BaseNativeJNI, the wrapper of the app's native base library,
 * which cannot be had. Its calls load nothing and do nothing.
 */
package com.galvivo.nativec;

public class BaseNativeJNI {
    private static final BaseNativeJNI instance = new BaseNativeJNI();

    public static BaseNativeJNI getInstance() {
        return instance;
    }

    /** Native start-up of the base library: nothing to start here. */
    public void method03() {
    }

    /** Native crash capture: nothing to install here. */
    public void method04() {
    }
}
