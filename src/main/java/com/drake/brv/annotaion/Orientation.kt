/*
 * Three orientation constants: vertical, horizontal and grid, as enum values.
 */
package com.drake.brv.annotaion

enum class Orientation {
    VERTICAL, HORIZONTAL, GRID
}
