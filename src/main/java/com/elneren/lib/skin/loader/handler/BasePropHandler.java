/*
 * Maps a resource name to a skin module and returns that module's property holder from a MaxSkin.
 * matchModuleName tests each module name as a prefix of the resource name and falls back to the
 * default module name. getPropByModule turns that name into one of five page or tab bar holders,
 * and any other name gets the default page holder. The handlers call matchModuleName first, then
 * getPropByModule with its result.
 */
package com.elneren.lib.skin.loader.handler;

import com.elneren.lib.skin.loader.constant.SkinModuleEnum;
import com.elneren.lib.skin.loader.entity.MaxSkin;
import com.elneren.lib.skin.loader.prop.base.BaseSkinProp;

/**
 * description: 根据默认布局命名规范，获取页面SkinProp的基础Hander类
 */
public class BasePropHandler {
    /**
     * 根据模块名称获取模块配置信息，未匹配时返回默认页面配置
     */
    protected BaseSkinProp getPropByModule(MaxSkin maxSkin, String moduleName) {
        if (moduleName.equals(SkinModuleEnum.TABBAR_MODULE.moduleName)) {
            return maxSkin.tabBarSkinProp;
        } else if (moduleName.equals(SkinModuleEnum.HOME_MODULE.moduleName)) {
            return maxSkin.homePageSkinProp;
        } else if (moduleName.equals(SkinModuleEnum.RANK_MODULE.moduleName)) {
            return maxSkin.rankPageSkinProp;
        } else if (moduleName.equals(SkinModuleEnum.ROOM_MODULE.moduleName)) {
            return maxSkin.roomPageSkinProp;
        } else if (moduleName.equals(SkinModuleEnum.MINE_MODULE.moduleName)) {
            return maxSkin.minePageSkinProp;
        } else {
            return maxSkin.defaultPageSkinProp;
        }
    }

    /**
     * 匹配模块名称（按资源名前缀），未匹配时返回默认模块名称
     */
    protected String matchModuleName(String resName) {
        // Modules are tried in enum declaration order and the first prefix match wins, so a module
        // name that prefixes another must come after it. A null resName throws.
        for (SkinModuleEnum moduleEnum : SkinModuleEnum.values()) {
            if (resName.startsWith(moduleEnum.moduleName)) {
                return moduleEnum.moduleName;
            }
        }
        return SkinModuleEnum.DEAULT_MODULE.moduleName;
    }

}
