/*
 * Contract for a floating player window that can be attached to a player, shown, dismissed, moved
 * and queried.
 */
package com.galvivo.player.float_video

import android.view.View
import com.galvivo.player.esplayer.IFloatPlayerInterface

/***
 * esplayer的悬浮类
 */
interface IFloatPlayerHandler {

    fun moveTo(x:Float, y:Float)

    fun show()

    fun dismiss()

    fun exitFloat():Boolean

    fun getFloatView(): View?

    fun attachPlayer(playerInterface: IFloatPlayerInterface)
}
