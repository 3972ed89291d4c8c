/*
 * Adds three home page button image paths on top of the shared page settings, read from the home
 * JSON object. For a key such as search_btn_img, the drawable handler first asks for
 * search_normal_btn_img and search_select_btn_img. The home parser does not store these, so the
 * values are null. Unless a file exists at the path built from that null, the handler loads the
 * image stored under search_btn_img itself.
 */
package com.elneren.lib.skin.loader.prop.page;

/**
 * description:首页模块专用
 */
public class HomePageSkinProp extends DefaultPageSkinProp {
    //解析page首页-搜索按钮图片链接地址
    public String searchBtnImg;
    //解析page首页-历史记录按钮图片链接地址
    public String historyBtnImg;
    //解析page首页-下载按钮图片链接地址
    public String downloadBtnImg;

    @Override
    public String toString() {
        // Button fields print first, then every inherited page field. Button labels use the
        // _imgurl suffix rather than the _img keys held in the map.
        return "HomePageSkinProp{" +
                "search_btn_imgurl='" + searchBtnImg + '\'' +
                ", history_btn_imgurl='" + historyBtnImg + '\'' +
                ", download_btn_imgurl='" + downloadBtnImg + '\'' +
                ", statusbar_text_hue_mode='" + statusbarTextHueMode + '\'' +
                ", page_bg_color='" + pageBgColor + '\'' +
                ", page_bg_gradient_switch='" + pageBgGradientSwitch + '\'' +
                ", page_bg_gradient_start='" + pageBgGradientStart + '\'' +
                ", page_bg_gradient_end='" + pageBgGradientEnd + '\'' +
                ", page_bg_gradient_direction='" + pageBgGradientDirection + '\'' +
                ", page_bg_imgurl='" + pageBgImg + '\'' +
                ", page_bg_align_mode='" + pageBgAlignMode + '\'' +
                ", page_bg_fill_mode='" + pageBgFillMode + '\'' +
                ", maintitle_text_color='" + mainTitleTextColor + '\'' +
                ", subtitle_text_color='" + subTitleTextColor + '\'' +
                ", main_text_color='" + mainTextColor + '\'' +
                ", sub_text_color='" + subTextColor + '\'' +
                ", focous_text_color='" + focusTextColor + '\'' +
                ", card_bg_text_color='" + cardBgColor + '\'' +
                '}';
    }
}
