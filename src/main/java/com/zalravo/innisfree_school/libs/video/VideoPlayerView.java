/*
 * Hosts the player's controller and forwards the player and listeners to it. The view itself
 * handles only touches, turning each finger-down into a show or hide of the controller. Setting a
 * player also shows the controller, which starts its hide countdown.
 */
package com.zalravo.innisfree_school.libs.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.zalravo.innisfree_school.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The video area: a black surface under a PlayerControlView. A touch shows the controller, or
 * hides it when it shows.
 */
public class VideoPlayerView extends FrameLayout {

    private final PlayerControlView controller;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_player_view, this);
        setBackgroundColor(Color.BLACK);
        // The layout must contain a PlayerControlView with this id; the generic findViewById casts
        // it.
        controller = findViewById(R.id.controller);
    }

    public void setPlayer(SimpleExoPlayer player) {
        controller.setPlayer(player);
        // Shows the bar at once, so its times and polling start for the new player.
        controller.show();
    }

    public PlayerControlView getController() {
        return controller;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    public void setControllerFullScreenListener(PlayerControlView.FullScreenListener listener) {
        controller.setFullScreenListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN toggles; the rest of the gesture does nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        // Returning true claims every touch, so the follow-up events of a press keep coming here
        // and not to views behind.
        return true;
    }
}
