/*
 * Contract for types that supply two integer values through a and b.
 */
package com.drake.brv.item

interface ItemTouchable {

    fun a(): Int

    fun b(): Int
}
