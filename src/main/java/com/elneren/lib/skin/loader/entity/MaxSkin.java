/*
 * Holds one loaded skin: its name, its extracted folder, a package name, and one property object
 * per page or bar (default, home, mine, rank, room and tab bar). MaxSkinFileLoader sets the name
 * and path after parsing skin.json and passes the whole object to its drawable and color handlers.
 */
package com.elneren.lib.skin.loader.entity;

import com.elneren.lib.skin.loader.prop.other.TabBarSkinProp;
import com.elneren.lib.skin.loader.prop.page.DefaultPageSkinProp;
import com.elneren.lib.skin.loader.prop.page.HomePageSkinProp;
import com.elneren.lib.skin.loader.prop.page.MinePageSkinProp;
import com.elneren.lib.skin.loader.prop.page.RankPageSkinProp;
import com.elneren.lib.skin.loader.prop.page.RoomPageSkinProp;

public class MaxSkin {

    public String skinName;

    public String skinPath;

    public String packageName;

    /**
     * All six property objects are created with the skin, so none is null unless reassigned.
     */
    public DefaultPageSkinProp defaultPageSkinProp = new DefaultPageSkinProp();

    public HomePageSkinProp homePageSkinProp = new HomePageSkinProp();

    public MinePageSkinProp minePageSkinProp = new MinePageSkinProp();

    public RankPageSkinProp rankPageSkinProp = new RankPageSkinProp();

    public RoomPageSkinProp roomPageSkinProp = new RoomPageSkinProp();

    public TabBarSkinProp tabBarSkinProp = new TabBarSkinProp();

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

    @Override
    public String toString() {
        // Prints packageName under the key pkg and leaves out skinName and skinPath.
        return "MaxSkin{" +
                "pkg='" + packageName + '\'' +
                ", defaultPageSkinProp=" + defaultPageSkinProp +
                ", homePageSkinProp=" + homePageSkinProp +
                ", minePageSkinProp=" + minePageSkinProp +
                ", rankPageSkinProp=" + rankPageSkinProp +
                ", roomPageSkinProp=" + roomPageSkinProp +
                ", tabBarSkinProp=" + tabBarSkinProp +
                '}';
    }
}
