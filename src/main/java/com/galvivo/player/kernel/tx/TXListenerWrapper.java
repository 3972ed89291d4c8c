/*
 * Turns Tencent VOD player events into listener callbacks and status changes on ListenerWrapper,
 * and caches the latest network speed for loading reports. TXPlayKernel feeds it from the player's
 * listener: onNetStatus calls updateNetSpeed and onPlayEvent calls onEvent. Every event is first
 * passed with its text from describeEvent, and events whose parent is null stop there.
 */
package com.galvivo.player.kernel.tx;

import android.os.Bundle;

import com.galvivo.log.MaxLog;
import com.galvivo.player.kernel.ListenerWrapper;
import com.tencent.rtmp.TXVodPlayer;

public class TXListenerWrapper extends ListenerWrapper<TXVodPlayer> {

    /**
     * Holds the last NET_SPEED value seen. It stays 0 until the first network status arrives, so a
     * 2007 that comes earlier reports speed 0.
     */
    protected int netSpeed;
    /**
     * Package-private so that TXPlayKernel, in the same package, can call it; the parent argument
     * is not used.
     */
    void updateNetSpeed(TXVodPlayer parent,Bundle bundle){
        netSpeed = bundle.getInt("NET_SPEED");
    }

    @Override
    public void onEvent(TXVodPlayer parent, int event, Bundle bundle) {
        MaxLog.e("PlayEvent", "onPlayEvent event:" + event + "    " + describeEvent(event));

        if (parent == null) {
            return;
        }
        // Unlike the GSY wrapper, 2007 changes no status here. It sends info 701 and then info 703
        // with the cached speed.
        if (event == 2007) {
            if (infoListener != null) {
                infoListener.onInfo(null, 701,0);
                infoListener.onInfo(null, 703,netSpeed);
            }
        } else if (event == 2013) {
            setStatus(2);
            if (preparedListener != null) {
                preparedListener.onPrepared(null);
            }
        } else if (event == 2014) {
            setStatus(3);
            if (infoListener != null) {
                infoListener.onInfo(null, 702,0);
            }
        } else if (event == 2019) {
            // 2019 only reaches seekCompleteListener and leaves the status as it is.
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(null);
            }
        } else if (event == 2006) {
            // 2006 is the only code that sets status 5, and it does so before completionListener
            // runs.
            setStatus(5);
            if (completionListener != null) {
                completionListener.onCompletion(null);
            }
        } else if (event == 2004) {
            // 2013 and 2004 both notify preparedListener, with statuses 2 and 3 respectively.
            setStatus(3);
            if (preparedListener != null) {
                preparedListener.onPrepared(null);
            }
        } else if (event < 0) {
            // Any negative code, including every negative case in describeEvent, sets status -1
            // and reports error -1, -1.
            setStatus(-1);
            if(errorListener != null){
                errorListener.onError(null,-1,-1);
            }
        }
    }
    /**
     * Supplies text only for the entry in onEvent. Codes not in the switch return an empty string,
     * and nothing here affects status or callbacks.
     */
    private String describeEvent(int event) {
        String desc = "";
        switch (event) {
            case -2301:
                desc = "网络断连, 且经多次重连抢救无效";
                break;
            case -2305:
                desc = "HLS 解密 key 获取失败。";
                break;
            case -2306:
                desc = "获取点播文件信息失败";
                break;
            case -2303:
                desc = "文件不存在";
                break;
            case -2304:
                desc = "h265 解码失败";
                break;
            case 2017:
                desc = "点播，收到首帧数据";
                break;
            case 2014:
                desc = "Loading 结束";
                break;
            case 2103:
                desc = "网络断连, 已启动自动重连";
                break;
            case 2006:
                desc = "视频播放结束";
                break;
            case 2010:
                desc = "获取点播文件信息成功";
                break;
            case 2009:
                desc = "视频分辨率改变";
                break;
            case 2008:
                desc = "解码器启动";
                break;
            case 2003:
                desc = "网络接收到首个视频数据包（IDR）";
                break;
            case 2004:
                desc = "视频播放开始";
                break;
            case 2005:
                desc = "视频播放进度更新";
                break;
            case 2013:
                desc = "视频加载完毕";
                break;
            case 2007:
                desc = "视频播放 Loading";
                break;
            case 2011:
                desc = "视频旋转信息";
                break;
            case 2026:
                desc = "音频首次播放。";
                break;
            case 2106:
                desc = "硬解启动失败，采用软解";
                break;

        }
        return desc;
    }
}
