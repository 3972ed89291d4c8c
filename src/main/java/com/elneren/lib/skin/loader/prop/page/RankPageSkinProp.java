package com.elneren.lib.skin.loader.prop.page;

/**
 * description:排行模块专用
 */
public class RankPageSkinProp extends DefaultPageSkinProp {

}
