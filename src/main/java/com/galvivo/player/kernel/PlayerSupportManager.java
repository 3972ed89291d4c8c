/*
 * A lazily created singleton keeps the supported kernel codes as one string in which each code
 * ends with '#'. getDefaultCode returns the first supported code checked in the order 1 to 5, and
 * falls back to 5. resolvePlayerCode keeps a requested code if that number followed by '#' appears
 * in the string, and otherwise uses the default.
 */
package com.galvivo.player.kernel;

/**
 * 保存播放器支持的编号
 */
public class PlayerSupportManager {
    private static PlayerSupportManager instance;
    private String supportedCodes;

    private PlayerSupportManager(){
        supportedCodes = "";
    }

    public static PlayerSupportManager getInstance(){
        // Each call synchronizes on the class, so only one instance is created even across
        // threads.
        synchronized (PlayerSupportManager.class){
            if(instance == null){
                instance = new PlayerSupportManager();
            }
        }
        return instance;
    }

    public int resolvePlayerCode(int playCode){
        // Example with "2#3#": code 3 stays 3, while code 1 is not found and becomes the default,
        // 2.
        if (supportedCodes.contains(playCode + "#")){
            return playCode;
        }else{
            return getDefaultCode();
        }
    }

    /**
     * 获取默认code
     */
    public int getDefaultCode(){
        if (isCode1Supported()){
            return 1;
        }else if (isCode2Supported()){
            return 2;
        }else if (isCode3Supported()){
            return 3;
        }else if (isCode4Supported()){
            return 4;
        }else {
            return 5;
        }
    }

    /**
     * 支持的编号，每个编号以#结尾
     * Set once at start by the Application (from the player setting PlayerSettingManager reads); until then
     * no code is supported and getDefaultCode() is 5.
     */
    public void setSupportedCodes(String supportedCodes) {
        this.supportedCodes = supportedCodes;
    }

    public boolean isCode2Supported(){
        return supportedCodes.contains("2#");
    }

    public boolean isCode4Supported(){
        return supportedCodes.contains("4#");
    }

    public boolean isCode3Supported(){
        return supportedCodes.contains("3#");
    }

    public boolean isCode5Supported(){
        return supportedCodes.contains("5#");
    }

    public boolean isCode1Supported(){
        return supportedCodes.contains("1#");
    }
}
