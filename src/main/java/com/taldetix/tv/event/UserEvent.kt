/*
 * EventBus message: the user's state changed. Type 5: logged out, the membership stored under
 * "user_equity_expire" is cleared (the main screen hides its member label).
 */
package com.taldetix.tv.event

class UserEvent(val type: Int)
