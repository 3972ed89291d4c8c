/*
 * Builds a MaxSkin from a skin's JSON description. The package name comes from pkg at the top
 * level, and each module comes from its own object under theme: default, rank, room, home, mine
 * and tabbar. Every value goes through readProp, which stores it both in a public field and in the
 * holder's string map under the JSON key name. The handlers resolve resources through that map, so
 * these JSON key names are also the lookup keys. Home and mine read the shared page keys first and
 * then their own buttons, while rank, room and default read only the shared keys.
 */
package com.elneren.lib.skin.loader.prop;

import com.elneren.lib.skin.loader.entity.MaxSkin;
import com.elneren.lib.skin.loader.prop.base.BaseSkinProp;
import com.elneren.lib.skin.loader.prop.other.TabBarSkinProp;
import com.elneren.lib.skin.loader.prop.page.DefaultPageSkinProp;
import com.elneren.lib.skin.loader.prop.page.HomePageSkinProp;
import com.elneren.lib.skin.loader.prop.page.MinePageSkinProp;
import com.elneren.lib.skin.loader.utils.JsonUtil;

import org.json.JSONObject;

/**
 * description:解析皮肤属性配置
 */
public class SkinPropParser {
    /**
     * The single point where a value enters both stores: it writes the map entry and returns the
     * value for the caller to assign to a field. The put always happens, so each parsed key gets a
     * map entry holding whatever optJsonString returned for it.
     */
    private static String readProp(BaseSkinProp baseSkinProp, JSONObject jsonData, String name) {
        String value = JsonUtil.optJsonString(jsonData, name);
        baseSkinProp.putValue(name, value);
        return value;
    }

    /**
     * Reads the fifteen page-level keys shared by every page module into the given holder. The
     * reads are independent, so their order does not matter. The key is spelled focous_text_color,
     * and resource names looked up through the handlers must use that same spelling.
     */
    private static void parseDefaultPage(JSONObject jsonData, DefaultPageSkinProp defaultPageSkinProp) {
        //解析状态栏文字色调
        defaultPageSkinProp.statusbarTextHueMode = readProp(defaultPageSkinProp, jsonData, "statusbar_text_hue_mode");
        //解析页面背景-对齐模式
        defaultPageSkinProp.pageBgAlignMode = readProp(defaultPageSkinProp, jsonData, "page_bg_align_mode");
        //解析页面背景-填充模式
        defaultPageSkinProp.pageBgFillMode = readProp(defaultPageSkinProp, jsonData, "page_bg_fill_mode");
        //解析页面背景-渐变
        defaultPageSkinProp.pageBgGradientSwitch = readProp(defaultPageSkinProp, jsonData, "page_bg_gradient_switch");
        // Start, end and direction are read whether or not the gradient switch is set; nothing
        // here links them to it.
        defaultPageSkinProp.pageBgGradientStart = readProp(defaultPageSkinProp, jsonData, "page_bg_gradient_start");
        defaultPageSkinProp.pageBgGradientEnd = readProp(defaultPageSkinProp, jsonData, "page_bg_gradient_end");
        defaultPageSkinProp.pageBgGradientDirection = readProp(defaultPageSkinProp, jsonData, "page_bg_gradient_direction");
        //解析页面背景-图片链接地址
        defaultPageSkinProp.pageBgImg = readProp(defaultPageSkinProp, jsonData, "page_bg_img");
        //解析页面背景-背景颜色
        defaultPageSkinProp.pageBgColor = readProp(defaultPageSkinProp, jsonData, "page_bg_color");

        //解析字体色-一级文本
        defaultPageSkinProp.mainTitleTextColor = readProp(defaultPageSkinProp, jsonData, "maintitle_text_color");
        //解析字体色-二级文本
        defaultPageSkinProp.subTitleTextColor = readProp(defaultPageSkinProp, jsonData, "subtitle_text_color");
        //解析字体色-常规文本
        defaultPageSkinProp.mainTextColor = readProp(defaultPageSkinProp, jsonData, "main_text_color");
        //解析字体色-副文本
        defaultPageSkinProp.subTextColor = readProp(defaultPageSkinProp, jsonData, "sub_text_color");
        //解析字体色-操作文本
        defaultPageSkinProp.focusTextColor = readProp(defaultPageSkinProp, jsonData, "focous_text_color");
        //解析卡片背景色
        defaultPageSkinProp.cardBgColor = readProp(defaultPageSkinProp, jsonData, "card_bg_color");
    }

    /**
     * Reads the shared page keys first and then the three home buttons, all into the same map. A
     * button key equal to a page key would overwrite it, but none of these keys coincide.
     */
    private static void parseHomePage(JSONObject jsonData, HomePageSkinProp homePageSkinProp) {
        //首页解析
        parseDefaultPage(jsonData, homePageSkinProp);
        //解析模块 按钮
        //解析page首页-搜索按钮图片链接地址
        homePageSkinProp.searchBtnImg = readProp(homePageSkinProp, jsonData, "search_btn_img");
        //解析page首页-历史记录按钮图片链接地址
        homePageSkinProp.historyBtnImg = readProp(homePageSkinProp, jsonData, "history_btn_img");
        //解析page首页-下载按钮图片链接地址
        homePageSkinProp.downloadBtnImg = readProp(homePageSkinProp, jsonData, "download_btn_img");
    }

    /**
     * Same pattern as the home page, with seven button keys read from the mine object. Its
     * download_btn_img value goes to this holder only and does not affect the home page's field of
     * the same name.
     */
    private static void parseMinePage(JSONObject jsonData, MinePageSkinProp minePageSkinProp) {
        //解析page我的-通用页面属性
        parseDefaultPage(jsonData, minePageSkinProp);

        //解析模块 按钮
        //解析page我的-下载按钮图片链接地址
        minePageSkinProp.downloadBtnImg = readProp(minePageSkinProp, jsonData, "download_btn_img");
        //解析page我的-扫码按钮图片链接地址
        minePageSkinProp.scanBtnImg = readProp(minePageSkinProp, jsonData, "scan_btn_img");
        //解析page我的-信息按钮图片链接地址
        minePageSkinProp.messageBtnImg = readProp(minePageSkinProp, jsonData, "message_btn_img");
        //解析page我的-设置按钮图片链接地址
        minePageSkinProp.settingBtnImg = readProp(minePageSkinProp, jsonData, "setting_btn_img");
        //解析页面我的-收藏按钮图片链接地址
        minePageSkinProp.collectBtnImg = readProp(minePageSkinProp, jsonData, "collect_btn_img");
        //解析页面我的-分享按钮图片链接地址
        minePageSkinProp.shareBtnImg = readProp(minePageSkinProp, jsonData, "share_btn_img");
        //解析页面我的-反馈按钮图片链接地址
        minePageSkinProp.feedbackBtnImg = readProp(minePageSkinProp, jsonData, "feedback_btn_img");
    }

    /**
     * The tab bar takes no shared page keys, only two text colors and a normal/select icon pair
     * for each of five tabs. The icon keys have the name_normal_btn_img and name_select_btn_img
     * form that SkinDrawableHandler derives from name_btn_img. The two text color keys are the
     * ones SkinColorHandler derives from a selector_ text key.
     */
    private static void parseTabBar(JSONObject jsonData, TabBarSkinProp tabBarSkinProp) {
        //解析tabBar-普通文本色
        tabBarSkinProp.normalTextColor = readProp(tabBarSkinProp, jsonData, "normal_text_color");
        //解析tabBar-选中文本色
        tabBarSkinProp.selectTextColor = readProp(tabBarSkinProp, jsonData, "select_text_color");
        //解析tabBar-首页-普通图标链接地址
        tabBarSkinProp.homeNormalBtnImg = readProp(tabBarSkinProp, jsonData, "home_normal_btn_img");
        //解析tabBar-首页-选中图标链接地址
        tabBarSkinProp.homeSelectBtnImg = readProp(tabBarSkinProp, jsonData, "home_select_btn_img");
        //解析tabBar-发现-普通图标链接地址
        tabBarSkinProp.discoverNormalBtnImg = readProp(tabBarSkinProp, jsonData, "discover_normal_btn_img");
        //解析tabBar-发现-选中图标链接地址
        tabBarSkinProp.discoverSelectBtnImg = readProp(tabBarSkinProp, jsonData, "discover_select_btn_img");
        //解析tabBar-排行-普通图标链接地址
        tabBarSkinProp.rankNormalBtnImg = readProp(tabBarSkinProp, jsonData, "rank_normal_btn_img");
        //解析tabBar-排行-选中图标链接地址
        tabBarSkinProp.rankSelectBtnImg = readProp(tabBarSkinProp, jsonData, "rank_select_btn_img");
        //解析tabBar-房间-普通图标链接地址
        tabBarSkinProp.roomNormalBtnImg = readProp(tabBarSkinProp, jsonData, "room_normal_btn_img");
        //解析tabBar-房间-选中图标链接地址
        tabBarSkinProp.roomSelectBtnImg = readProp(tabBarSkinProp, jsonData, "room_select_btn_img");
        //解析tabBar-我的-普通图标链接地址
        tabBarSkinProp.mineNormalBtnImg = readProp(tabBarSkinProp, jsonData, "mine_normal_btn_img");
        //解析tabBar-我的-选中图标链接地址
        tabBarSkinProp.mineSelectBtnImg = readProp(tabBarSkinProp, jsonData, "mine_select_btn_img");
    }

    /**
     * 解析配置信息
     *
     * @param data 皮肤详细信息
     */
    public static MaxSkin parseSkin(JSONObject data) {
        // The parse calls below write into the holders already on this MaxSkin rather than
        // assigning new ones, so all six must exist once it is constructed.
        MaxSkin maxSkin = new MaxSkin();
        //解析包名
        maxSkin.packageName = JsonUtil.optJsonString(data, "pkg");

        // Every module object is read from under theme; pkg is the only value taken from the top
        // level.
        JSONObject theme = JsonUtil.optJsonObject(data, "theme");

        JSONObject defaultJson = JsonUtil.optJsonObject(theme, "default");
        // Rank and room are parsed from their own objects into their own holders and copy nothing
        // from default. The default holder is used only for resource names that match none of the
        // five listed modules.
        JSONObject rankJson = JsonUtil.optJsonObject(theme, "rank");
        JSONObject roomJson = JsonUtil.optJsonObject(theme, "room");
        JSONObject homeJson = JsonUtil.optJsonObject(theme, "home");
        JSONObject mineJson = JsonUtil.optJsonObject(theme, "mine");
        JSONObject tabBarJson = JsonUtil.optJsonObject(theme, "tabbar");


        //默认
        parseDefaultPage(defaultJson, maxSkin.defaultPageSkinProp);
        //排行
        parseDefaultPage(rankJson, maxSkin.rankPageSkinProp);
        //房间
        parseDefaultPage(roomJson, maxSkin.roomPageSkinProp);
        //首页
        parseHomePage(homeJson, maxSkin.homePageSkinProp);
        //我的
        parseMinePage(mineJson, maxSkin.minePageSkinProp);
        //底部标签栏
        parseTabBar(tabBarJson, maxSkin.tabBarSkinProp);

        // Returned without validation; a key missing from the JSON leaves whatever optJsonString
        // produced in both the field and the map.
        return maxSkin;
    }

}
