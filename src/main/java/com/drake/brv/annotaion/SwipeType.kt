/*
 * Runtime-retained annotation with no parameters and only an empty companion object.
 */
package com.drake.brv.annotaion

@Retention(AnnotationRetention.RUNTIME)
annotation class SwipeType {
    companion object
}
