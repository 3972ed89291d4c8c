/*
 * Holds the page-level settings that all five page modules share: status bar text hue mode, the
 * page background (color, gradient switch, start, end and direction, image, align and fill modes),
 * five text color tiers and the card background. The parser fills these fields and the inherited
 * map under the JSON keys. The handlers read only the map: a key containing _bg_ resolves as a
 * background, and one containing _text_ as a text color.
 */
package com.elneren.lib.skin.loader.prop.page;

import com.elneren.lib.skin.loader.prop.base.BaseSkinProp;

public class DefaultPageSkinProp extends BaseSkinProp {
    //解析状态栏文字色调
    public String statusbarTextHueMode;

    //解析页面背景-背景颜色
    public String pageBgColor;
    //解析页面背景-渐变开关
    public String pageBgGradientSwitch;
    //解析页面背景-渐变起始色
    public String pageBgGradientStart;
    //解析页面背景-渐变结束色
    public String pageBgGradientEnd;
    //解析页面背景-渐变方向
    public String pageBgGradientDirection;
    //解析页面背景-背景图片
    public String pageBgImg;
    //解析页面背景-对齐模式
    public String pageBgAlignMode;
    //解析页面背景-填充模式
    public String pageBgFillMode;

    //解析字体色-一级文本
    public String mainTitleTextColor;
    //解析字体色-二级文本
    public String subTitleTextColor;
    //解析字体色-常规文本
    public String mainTextColor;
    //解析字体色-副文本
    public String subTextColor;
    //解析字体色-操作文本
    public String focusTextColor;
    //解析卡片背景色
    public String cardBgColor;



    @Override
    public String toString() {
        // Each label matches its parser key except the last. The parser stores card_bg_color, not
        // card_bg_text_color, and focous_text_color is the exact key that lookups must use.
        return "DefaultPageSkinProp{" +
                "statusbar_text_hue_mode='" + statusbarTextHueMode + '\'' +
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
