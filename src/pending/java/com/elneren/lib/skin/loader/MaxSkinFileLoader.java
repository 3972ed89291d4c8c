/*
 * Loads a skin package and answers resource lookups from it. b reads the package from the app
 * assets when the name is default and from the download directory otherwise. It then decrypts the
 * package, writes it as a zip into the cache directory, extracts it and parses the extracted
 * skin.json into the skin field. The lookups intercept resources named skin_..._color (colors)
 * and, in a only, skin_..._img (drawables), and pass them with that MaxSkin to the color or
 * drawable handler; other resources go to the superclass. Since only b fills skin, lookups before
 * a successful load give the handlers a null skin.
 */
package com.elneren.lib.skin.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.elneren.lib.skin.loader.decode.SkinDecoder;
import com.elneren.lib.skin.loader.entity.MaxSkin;
import com.elneren.lib.skin.loader.handler.color.SkinColorHandler;
import com.elneren.lib.skin.loader.handler.drawable.SkinDrawableHandler;
import com.elneren.lib.skin.loader.prop.SkinPropParser;
import com.elneren.lib.skin.loader.utils.MaxSkinFileUtils;
import com.elneren.lib.skin.loader.utils.ZipUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.load.SkinSDCardLoader;
import skin.support.utils.SkinFileUtils;

/**
 * 从手机存储中加载皮肤
 */
public class MaxSkinFileLoader extends SkinSDCardLoader {

    /**
     * Written only by loadSkinConfig and read by a, d and e; a failed parse leaves the previous
     * value in place.
     */
    private MaxSkin skin;
    private String skinDir;

    /***
     * 获取下载的皮肤包地址
     * @param context
     * @param skinName
     * @return
     */
    public static String getSkinFilePath(Context context, String skinName) {
        return MaxSkinFileUtils.getSkinDownloadDir(context) + "/" + MaxSkinFileUtils.getSkinFileName(skinName);
    }

    private SkinDrawableHandler drawableHandler = new SkinDrawableHandler();
    private SkinColorHandler colorHandler = new SkinColorHandler();


    private void loadSkinConfig(Context context, String skinName){
        // Comes from f, not from the skinDir field, so skin.json is found only if f's base
        // directory is the one b extracts into.
        String skinDir = f(context, skinName);
        // A missing file yields an empty string, JSONObject then throws JSONException, and the
        // catch below keeps the old skin.
        String json = readTextFile(skinDir + "/skin.json");
        try {
            JSONObject jsonObject = new JSONObject(json);
            skin = SkinPropParser.parseSkin(jsonObject);
            // Stores the name it was given, which from b is the cache name, not the requested skin
            // name.
            skin.setSkinName(skinName);
            skin.setSkinPath(skinDir);
            Log.e("MaxSkin", skin.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String readTextFile(String filePath) {
        StringBuilder stringBuilder = new StringBuilder();
        try (FileInputStream inputStream = new FileInputStream(filePath);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Reads in 1024-byte chunks until read returns -1 and closes the stream even if a read throws,
     * so the caller cannot reuse it.
     */
    private byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // 定义一个缓冲区
        byte[] buf = new byte[1024];

        // 读取输入流的内容
        int bytesRead;
        try {
            while ((bytesRead = inputStream.read(buf, 0, buf.length)) != -1) {
                byteArrayOutputStream.write(buf, 0, bytesRead);
            }
        } finally {
            // 读取出错时也关闭输入流
            inputStream.close();
        }

        // 刷新输出流
        byteArrayOutputStream.flush();

        // 将 ByteArrayOutputStream 的内容转换为 byte[] 并返回
        byte[] bytes = byteArrayOutputStream.toByteArray();

        // 关闭流
        byteArrayOutputStream.close();

        return bytes;
    }

    @Override
    public Drawable a(Context context, String skinName, int resId) {
        // Both names come from the app's own resources, so getResourceEntryName throws
        // Resources.NotFoundException for an id the app does not define.
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        Log.e("MaxSkinFileLoader", "getDrawable resName: " + resName);
        Log.e("MaxSkinFileLoader", "getDrawable resType: " + resType);
        // Example: drawable skin_home_bg_img goes to getDrawable and color skin_home_text_color
        // goes to getColorDrawable, and either result is returned as is, even if null; drawable
        // skin_home_bg falls through to super.a.
        if (resName.startsWith("skin_")) {
            if ("drawable".equalsIgnoreCase(resType) && resName.endsWith("_img")) {
                return drawableHandler.getDrawable(context, skin, resName);
            } else if ("color".equalsIgnoreCase(resType) && resName.endsWith("_color")) {
                return drawableHandler.getColorDrawable(context, skin, resName);
            }
        }
        if ("color".equalsIgnoreCase(resType) && resName.startsWith("skin_")
                && resName.endsWith("_color")) {
            return drawableHandler.getColorDrawable(context, skin, resName);
        }
        return super.a(context, skinName, resId);
    }

    @Override
    public ColorStateList d(Context context, String skinName, int resId) {
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        Log.e("MaxSkinFileLoader", "getColor resName: " + resName);
        // Only a null from the handler falls back to super.d.
        if ("color".equalsIgnoreCase(resType) && resName.startsWith("skin_")
                && resName.endsWith("_color")) {
            ColorStateList colorStateList = colorHandler.getColor(context, skin, resName);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return super.d(context, skinName, resId);
    }

    @Override
    public ColorStateList e(Context context, String skinName, int resId) {
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        Log.e("MaxSkinFileLoader", "getColorStateList resName: " + resName);
        // Unlike d, the handler result is returned even when null.
        if ("color".equalsIgnoreCase(resType) && resName.startsWith("skin_")
                && resName.endsWith("_color")) {
            return colorHandler.getColor(context, skin, resName);
        }
        return super.d(context, skinName, resId);
    }

    /***
     * 加载皮肤包到缓存目录同时加载皮肤包配置文件
     * @param context
     * @param skinName
     * @return
     */
    @Override
    public String b(Context context, String skinName) {
        String skinFileName = MaxSkinFileUtils.getSkinFileName(skinName);
        try {
            // 1、读取皮肤包
            String skinFileDownlaodPath = "";
            InputStream fileStream = null;
            // Only the exact name default is read from the APK assets, under the same file name;
            // any other name is read from the download directory.
            if ("default".equals(skinName)) {
                Log.e("MaxSkinFileLoader", "SKIN_NAME_DEFAULT");
                Log.e("MaxSkinFileLoader", "skinFileName: " + skinFileName);
                fileStream = context.getAssets().open(skinFileName);
            } else {
                skinFileDownlaodPath = getSkinFilePath(context, skinName);
                Log.e("MaxSkinFileLoader", "skinFileDownlaodPath: " + skinFileDownlaodPath);
                File skinFile = new File(skinFileDownlaodPath);
                fileStream = new FileInputStream(skinFile);
            }
            // 2、解密
            byte[] zipFileBytes = SkinDecoder.decryptSkinData(readAllBytes(fileStream));
            // 3、写到缓存目录
            skinDir = MaxSkinFileUtils.getSkinCacheDir(context);
            // Example: file name night.skin gives night, written as night.zip and extracted to the
            // night subfolder; with no dot, indexOf returns -1, substring throws, and the catch
            // ends the load.
            String cacheSkinName = skinFileName.substring(0, skinFileName.indexOf("."));
            String zipFile = cacheSkinName + ".zip";
            File newFile = new File(skinDir, zipFile);

            // Holds the decrypted bytes, or the raw file bytes when decryption failed, since
            // decryptSkinData then returns its input; an existing file is overwritten.
            try (FileOutputStream writeStream = new FileOutputStream(newFile)) {
                writeStream.write(zipFileBytes);
            }
            fileStream.close();
            // 4、解压zip文件
            ZipUtil.extractZip(newFile.getAbsolutePath(), skinDir + "/" + cacheSkinName);
            // Must follow extraction, since it reads skin.json from the extracted folder.
            loadSkinConfig(context, cacheSkinName);
        } catch (Exception e){
            e.printStackTrace();
        }
        return super.b(context, skinFileName);
    }

    @Override
    protected String f(Context context, String skinName) {
        // loadSkinConfig reads skin.json under this path, which joins the name onto the directory
        // from SkinFileUtils.b.
        return new File(SkinFileUtils.b(context), skinName).getAbsolutePath();
    }

    @Override
    public int getType() {
        return 2147483646;
    }
}
