/*
 * Holds the bottom tab bar's text colors and a normal/selected icon path for each of five tabs.
 * The parser writes every value twice: into these public fields and into the inherited map, under
 * the JSON key. The drawable handler reads only the map. For a button key such as home_btn_img it
 * derives home_normal_btn_img and home_select_btn_img, which are the key pairs stored here.
 */
package com.elneren.lib.skin.loader.prop.other;

import com.elneren.lib.skin.loader.prop.base.BaseSkinProp;

public class TabBarSkinProp extends BaseSkinProp {
    //解析tabBar-普通文本色
    public String normalTextColor;
    //解析tabBar-选中文本色
    public String selectTextColor;

    //解析tabBar-首页-普通图标链接地址
    public String homeNormalBtnImg;
    //解析tabBar-首页-选中图标链接地址
    public String homeSelectBtnImg;

    //解析tabBar-发现-普通图标链接地址
    public String discoverNormalBtnImg;
    //解析tabBar-发现-选中图标链接地址
    public String discoverSelectBtnImg;

    //解析tabBar-排行-普通图标链接地址
    public String rankNormalBtnImg;
    //解析tabBar-排行-选中图标链接地址
    public String rankSelectBtnImg;

    //解析tabBar-房间-普通图标链接地址
    public String roomNormalBtnImg;
    //解析tabBar-房间-选中图标链接地址
    public String roomSelectBtnImg;

    //解析tabBar-我的-普通图标链接地址
    public String mineNormalBtnImg;
    //解析tabBar-我的-选中图标链接地址
    public String mineSelectBtnImg;

    @Override
    public String toString() {
        // Labels follow the JSON keys, but icon labels end in _imgurl where the parser's keys end
        // in _img, so a label copied from here will not work as a getValue key.
        return "TabBarSkinProp{" +
                "normal_text_color='" + normalTextColor + '\'' +
                ", select_text_color='" + selectTextColor + '\'' +
                ", home_normal_btn_imgurl='" + homeNormalBtnImg + '\'' +
                ", home_select_btn_imgurl='" + homeSelectBtnImg + '\'' +
                ", discover_normal_btn_imgurl='" + discoverNormalBtnImg + '\'' +
                ", discover_select_btn_imgurl='" + discoverSelectBtnImg + '\'' +
                ", rank_normal_btn_imgurl='" + rankNormalBtnImg + '\'' +
                ", rank_select_btn_imgurl='" + rankSelectBtnImg + '\'' +
                ", room_normal_btn_imgurl='" + roomNormalBtnImg + '\'' +
                ", room_select_btn_imgurl='" + roomSelectBtnImg + '\'' +
                ", mine_normal_btn_imgurl='" + mineNormalBtnImg + '\'' +
                ", mine_select_btn_imgurl='" + mineSelectBtnImg + '\'' +
                '}';
    }
}
