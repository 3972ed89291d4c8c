/*
 * EventBus message about the main screen's tabs; the main screen subscribes to it.
 */
package com.taldetix.tv.event

class TabEvent
