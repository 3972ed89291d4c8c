/*
 * Marker interface that extends data binding's Observable without adding members.
 */
package com.drake.brv

import androidx.databinding.Observable

interface ObservableIml : Observable
