/*
 * Adds seven button image paths for the mine page on top of the shared page settings. They are
 * read from the mine JSON object into this holder's own fields and map. downloadBtnImg shares its
 * name and its JSON key download_btn_img with the home page, but each page reads it from its own
 * object into a separate field, so the two values can differ. Like the home buttons, each key is a
 * plain name_btn_img key, which the drawable handler loads through its fallback to the plain key.
 */
package com.elneren.lib.skin.loader.prop.page;

/**
 * description:我的
 */
public class MinePageSkinProp extends DefaultPageSkinProp {
    //解析page我的-设置按钮图片链接地址
    public String settingBtnImg;
    //解析page我的-扫码按钮图片链接地址
    public String scanBtnImg;
    //解析page我的-信息按钮图片链接地址
    public String messageBtnImg;
    //解析page我的-下载按钮图片链接地址
    public String downloadBtnImg;
    //解析页面我的-收藏按钮图片链接地址
    public String collectBtnImg;
    //解析页面我的-分享按钮图片链接地址
    public String shareBtnImg;
    //解析页面我的-反馈按钮图片链接地址
    public String feedbackBtnImg;

    @Override
    public String toString() {
        // Same layout as the other page holders: the seven button fields first, then the shared
        // page fields, with _imgurl in the labels.
        return "MinePageSkinProp{" +
                "setting_btn_imgurl='" + settingBtnImg + '\'' +
                ", scan_btn_imgurl='" + scanBtnImg + '\'' +
                ", message_btn_imgurl='" + messageBtnImg + '\'' +
                ", download_btn_imgurl='" + downloadBtnImg + '\'' +
                ", collect_btn_imgurl='" + collectBtnImg + '\'' +
                ", share_btn_imgurl='" + shareBtnImg + '\'' +
                ", feedback_btn_imgurl='" + feedbackBtnImg + '\'' +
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
