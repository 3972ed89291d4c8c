/*
 * Resolves a resource name to a ColorStateList from the skin. The module prefix picks the page's
 * property map, and what is left of the name is the key. A _bg_ key yields a single color that
 * defaults to transparent. A _text_ key yields a single color that defaults to black. A _text_ key
 * containing selector_ yields a normal/selected pair. A name that fits none of these returns null.
 */
package com.elneren.lib.skin.loader.handler.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.elneren.lib.skin.loader.entity.MaxSkin;
import com.elneren.lib.skin.loader.handler.BasePropHandler;
import com.elneren.lib.skin.loader.prop.base.BaseSkinProp;
import com.elneren.lib.skin.loader.utils.ColorUtil;

/**
 * description: 获取color
 */
public class SkinColorHandler extends BasePropHandler {

    public ColorStateList getColor(Context context, MaxSkin skin, String resName) {
        Log.e("SkinColorHandler", "getColor with resName: " + resName);

        String moduleName = matchModuleName(resName);
        // replace removes every occurrence of the module name in resName, not only the leading
        // prefix, so the key part must not repeat it.
        String keyName = resName.replace(moduleName, "");

        BaseSkinProp skinProp = getPropByModule(skin, moduleName);

        String colorStr = null;
        // _bg_ is checked first, so a key containing both _bg_ and _text_ is treated as a
        // background.
        if (keyName.contains("_bg_")) {
            colorStr = skinProp.getValue(keyName);
            Log.e("SkinColorHandler", "getColor colorStr for bg: " + colorStr);
            return ColorUtil.colorStateListFromString(colorStr, Color.TRANSPARENT);

        } else if (keyName.contains("_text_")) {
            //文本selector
            if (keyName.contains("selector_")) {
                // Example: selector_text_color becomes normal_text_color and select_text_color,
                // the two text color keys that the tab bar parser stores.
                String key_normal = keyName.replace("selector_", "normal_");
                String key_select = keyName.replace("selector_", "select_");
                String colorStr_normal = skinProp.getValue(key_normal);
                String colorStr_select = skinProp.getValue(key_select);
                Log.e("SkinColorHandler", "getColor colorStr for normalColor: " + colorStr_normal);
                Log.e("SkinColorHandler", "getColor colorStr for selectColor: " + colorStr_select);
                // Both strings must be non-empty, or control falls through to the null return. A
                // value that is present but unparseable still becomes black.
                if (!TextUtils.isEmpty(colorStr_normal) && !TextUtils.isEmpty(colorStr_select)) {
                    int normalColor = ColorUtil.parseColorOrDefault(colorStr_normal, Color.BLACK);
                    int selectColor = ColorUtil.parseColorOrDefault(colorStr_select, Color.BLACK);
                    return ColorUtil.selectedColorStateList(normalColor, selectColor);
                }

            } else {
                //普通文本
                colorStr = skinProp.getValue(keyName);
                Log.e("SkinColorHandler", "getColor colorStr for text: " + colorStr);
                return ColorUtil.colorStateListFromString(colorStr, Color.BLACK);
            }

        }

        // Also reached when a selector pair is incomplete, so callers get null rather than a
        // half-built list.
        return null;
    }

}
