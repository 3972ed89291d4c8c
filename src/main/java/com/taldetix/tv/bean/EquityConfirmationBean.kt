/*
 * Serializable holder for a single boolean result, false by default.
 */
package com.taldetix.tv.bean

import java.io.Serializable

data class EquityConfirmationBean (var res : Boolean = false): Serializable
