/*
 * Annotation kept at runtime, with no parameters and an empty companion.
 */
package com.drake.brv.annotaion

@Retention(AnnotationRetention.RUNTIME)
annotation class DragType {
    companion object
}
