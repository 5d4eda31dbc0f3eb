package com.d2w.examready;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * Launch screen: a random background, a logo animation played twice, then fade-in text and a
 * delayed start of signin.
 */
public class splash extends AppCompatActivity {
    TextView splashText;
    ImageView img;
    int backgroundIds[];
    RelativeLayout sprel;
    Handler handler;
    Runnable launchSigninTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Define the array of background resource IDs
        backgroundIds = new int[]{R.drawable.spl,R.drawable.bg1,R.drawable.bg2,R.drawable.bg3};
        sprel=findViewById(R.id.sprel);

        // Generate a random index to select a background; each background has the same chance.
        Random random = new Random();
        int randomIndex = random.nextInt(backgroundIds.length);

        // Set the background based on the randomly selected resource
        sprel.setBackground(getResources().getDrawable(backgroundIds[randomIndex]));
        // Load the animation
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim);
        // One repeat means two plays, and onAnimationEnd fires only after the second.
        anim.setRepeatCount(1); // Animate the view twice
        img=findViewById(R.id.img);
        splashText=findViewById(R.id.stxt);
        // Show the text and schedule the sign-in screen once the animation ends
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                splashText.setVisibility(View.VISIBLE);
                show(splashText, 500);

                handler = new Handler();
                // Delay and launch signin activity
                handler.postDelayed(launchSigninTask, 1500);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        img.setAnimation(anim);
// Assigned after the listener is set but before the animation can end, so the listener reads a
// non-null task.
launchSigninTask = new Runnable() {
            @Override
            public void run() {

                startActivity(new Intent(splash.this,signin.class));
                finish();

            }
        };

    }
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(launchSigninTask);
        }
        super.onDestroy();
    }
    private void show(View view, int duration) {
        view.animate().alpha(1).setDuration(duration);
    }

}
