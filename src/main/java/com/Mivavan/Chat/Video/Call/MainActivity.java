/*
 * Launch screen whose one button starts CallActivity with the room id from the string resources
 * and the video flag set. CallActivity finishes at once if that resource string is empty.
 */
package com.Mivavan.Chat.Video.Call;

import android.content.Intent;
import android.os.Bundle;

import b.b.c.j;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

/**
 * Starts a video call: its one button opens the call in the room named in the resources.
 */
public class MainActivity extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_start_call).setOnClickListener(view -> startActivity(new Intent(this, CallActivity.class)
                .putExtra(CallActivity.EXTRA_ROOMID, getString(R.string.call_room_id))
                .putExtra(CallActivity.EXTRA_VIDEO_CALL, true)));
    }
}
