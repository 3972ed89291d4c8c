/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.galvivo.views.widgets.effect_text;

public class EffectTextHelper {
}
