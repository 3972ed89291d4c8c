/*
 * Names six skin modules, each carrying a string prefix that starts with skin_ and ends with an
 * underscore.
 */
package com.elneren.lib.skin.loader.constant;

public enum SkinModuleEnum {

    DEAULT_MODULE("skin_default_"),

    HOME_MODULE("skin_home_"),

    RANK_MODULE("skin_rank_"),

    ROOM_MODULE("skin_room_"),

    MINE_MODULE("skin_mine_"),

    TABBAR_MODULE("skin_tabbar_");

    public String moduleName;

    SkinModuleEnum(String moduleName){
        this.moduleName = moduleName;
    }

}
