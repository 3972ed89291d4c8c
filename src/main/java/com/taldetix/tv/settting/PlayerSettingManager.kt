package com.taldetix.tv.settting

import com.galvivo.player.kernel.PlayerSupportManager
import com.galvivo.utils.DefaultSPTools

/** The player settings kept in preferences: the play kernel (player type) and hard or soft decoding. */
class PlayerSettingManager private constructor() {

    /** Kernel code: 1 Tencent, 2 Ali, 3 IJK, 4 EXO; the default kernel until one is chosen. */
    var playerType: Int
        get() = DefaultSPTools.getInstance()
            .getLong(KEY_PLAYER_TYPE, PlayerSupportManager.getInstance().defaultCode.toLong()).toInt()
        set(value) = DefaultSPTools.getInstance().putLong(KEY_PLAYER_TYPE, value.toLong())

    /** true for hardware decoding (the default), false for software decoding. */
    var isHardDecode: Boolean
        get() = DefaultSPTools.getInstance().getBoolean(KEY_HARD_DECODE, true)
        set(value) = DefaultSPTools.getInstance().putBoolean(KEY_HARD_DECODE, value)

    companion object {
        private const val KEY_PLAYER_TYPE = "player_setting_type"
        private const val KEY_HARD_DECODE = "player_setting_hard_decode"

        @Volatile
        private var instance: PlayerSettingManager? = null

        @JvmStatic
        fun getInstance(): PlayerSettingManager =
            instance ?: synchronized(this) { instance ?: PlayerSettingManager().also { instance = it } }
    }
}
