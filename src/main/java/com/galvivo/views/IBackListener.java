/*
 * A page that wants the back key first: true when it handled it.
 */
package com.galvivo.views;

public interface IBackListener {
    boolean onBackPressed();
}
