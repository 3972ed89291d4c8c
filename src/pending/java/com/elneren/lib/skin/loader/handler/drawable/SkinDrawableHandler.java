/*
 * Turns a resource name into a Drawable from the skin. The module prefix picks the page's property
 * map, and what is left of the name is the key. getColorDrawable builds a solid color for _bg_
 * keys, defaulting to transparent. getDrawable treats the stored value as a file name under the
 * skin's res folder. For _btn_ keys it prefers a state list built from the normal and selected
 * images, then either single image, then the image stored under the plain key.
 */
package com.elneren.lib.skin.loader.handler.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.elneren.lib.skin.loader.entity.MaxSkin;
import com.elneren.lib.skin.loader.handler.BasePropHandler;
import com.elneren.lib.skin.loader.prop.base.BaseSkinProp;
import com.elneren.lib.skin.loader.utils.DrawableUtil;

import java.io.File;

/**
 * description: 获取图片类的drawable
 */
public class SkinDrawableHandler extends BasePropHandler {

    /**
     * Joins skinPath, "/res/" and fileName without checks. A null fileName is appended as the text
     * "null", so the resulting path normally names no file.
     */
    private String buildFilePath(MaxSkin maxSkin, String fileName) {
        StringBuilder builder = new StringBuilder();
        builder.append(maxSkin.skinPath);
        builder.append("/res/");
        builder.append(fileName);
        return builder.toString();
    }

    /**
     * Only keys containing _bg_ yield a drawable; every other key returns null.
     */
    public Drawable getColorDrawable(Context context, MaxSkin skin, String resName) {
        Log.e("SkinDrawableHandler", "getColorDrawable with resName: " + resName);

        String moduleName = matchModuleName(resName);
        String keyName = resName.replace(moduleName, "");

        BaseSkinProp skinProp = getPropByModule(skin, moduleName);

        if (keyName.contains("_bg_")) {
            String colorStr = skinProp.getValue(keyName);
            Log.e("SkinDrawableHandler", "getColorDrawable colorStr: " + colorStr);
            return DrawableUtil.createColorDrawable(colorStr, Color.TRANSPARENT);
        }

        return null;
    }

    public Drawable getDrawable(Context context, MaxSkin skin, String resName) {
        Log.e("SkinDrawableHandler", "getDrawable with resName: " + resName);

        String moduleName = matchModuleName(resName);
        String keyName = resName.replace(moduleName, "");

        BaseSkinProp skinProp = getPropByModule(skin, moduleName);

        // _bg_ is checked before _btn_, so a key with both loads as a single background image. The
        // stored value is used as a file name, not as a color.
        if (keyName.contains("_bg_")) {
            String drawableFilePath = skinProp.getValue(keyName);
            String filePath = buildFilePath(skin, drawableFilePath);
            Log.e("SkinDrawableHandler", "getDrawable drawableFilePath: " + filePath);
            return DrawableUtil.loadDrawableFromPath(filePath);

        } else if (keyName.contains("_btn_")) {
            // Example: home_btn_img becomes home_normal_btn_img and home_select_btn_img. replace
            // rewrites every _btn_ in the key, not only the first.
            String key_normal = keyName.replace("_btn_", "_normal_btn_");
            String key_select = keyName.replace("_btn_", "_select_btn_");

            String normalDrawableFilePath = skinProp.getValue(key_normal);
            String selectedDrawableFilePath = skinProp.getValue(key_select);

            // Paths are built even when a key was absent, so a missing value becomes a
            // ".../res/null" path, and the exists checks below decide what to load.
            normalDrawableFilePath = buildFilePath(skin, normalDrawableFilePath);
            selectedDrawableFilePath = buildFilePath(skin, selectedDrawableFilePath);
            Log.e("SkinDrawableHandler", "getDrawable normalDrawableFilePath: " + normalDrawableFilePath);
            Log.e("SkinDrawableHandler", "getDrawable selectedDrawableFilePath: " + selectedDrawableFilePath);

            File normalFile = new File(normalDrawableFilePath);
            File selectFile = new File(selectedDrawableFilePath);

            // Order of preference: a state list from both files, then the normal file alone, then
            // the selected file alone.
            if (normalFile.exists() && selectFile.exists()) {
                return DrawableUtil.loadStateListDrawable(normalDrawableFilePath, selectedDrawableFilePath);
            } else {
                if (normalFile.exists()) {
                    return DrawableUtil.loadDrawableFromPath(normalDrawableFilePath);
                }
                if (selectFile.exists()) {
                    return DrawableUtil.loadDrawableFromPath(selectedDrawableFilePath);
                }
                //按钮默认图片
                String defaultDrawableFilePath = skinProp.getValue(keyName);
                // Reached only when neither state file exists. It loads the path stored under the
                // unmodified key, which is where the home and mine parsers store their button
                // images.
                defaultDrawableFilePath = buildFilePath(skin, defaultDrawableFilePath);
                return DrawableUtil.loadDrawableFromPath(defaultDrawableFilePath);
            }
        }


        // Returned for keys containing neither _bg_ nor _btn_.
        return null;
    }

}
