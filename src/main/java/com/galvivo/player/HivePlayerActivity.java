/*
 * Plays a single URL in a BaseVideoPlayerView. launch passes the URL as the "playUrl" extra, and
 * initViews reads it back, selects the type 0 controller and starts playback; onDestroy then
 * releases the player.
 */
package com.galvivo.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvivo.base.BaseActivity;

public class HivePlayerActivity extends BaseActivity {

    private ViewHolder viewHolder;
    private String playUrl;

    static class ViewHolder {
        BaseVideoPlayerView player;

        ViewHolder(AppCompatActivity activity) {
            player = activity.findViewById(R.id.hive_player_view);
        }
    }

    public static void launch(Context context, String playUrl) {
        Intent intent = new Intent(context, HivePlayerActivity.class);
        intent.putExtra("playUrl", playUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hive_player;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewHolder = new ViewHolder(this);
        // setupController must come before playUrl, so a controller is in place and the float
        // handler has been applied.
        viewHolder.player.setupController(0);

        this.playUrl = getIntent().getStringExtra("playUrl");
        viewHolder.player.playUrl(playUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewHolder.player.destroyPlayer();
    }
}
