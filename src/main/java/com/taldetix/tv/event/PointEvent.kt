/*
 * EventBus message: the user's points or membership changed (an exchange stored a new equity under
 * "user_equity_expire"); the screens that show the member label read it again.
 */
package com.taldetix.tv.event

class PointEvent
