package com.elneren.lib.skin.loader.prop.page;

/**
 * description:房间模块专用
 */
public class RoomPageSkinProp extends DefaultPageSkinProp {

}
