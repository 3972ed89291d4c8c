/*
 * Declares no methods; EffectTextDotView implements it only as a type.
 */
package com.galvivo.views.widgets.effect_text;

public interface IEffectTextDot {
}
