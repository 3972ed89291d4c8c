/*
 * EventBus message from PreloadManager: a load of the category list has come back. isLoadEnd is true
 * when the server answered (the list is final), false when only the stored list could be offered.
 */
package com.taldetix.tv.event

class HomeTagDataLoadEvent(val isLoadEnd: Boolean)
