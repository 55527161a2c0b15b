package com.quasanor.quasanor;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows one chat image over the whole screen. Extra "type" is "local" for a file on this device
 * (a just-sent image) and "main" for a name on the chat media host; a tap closes it.
 */
public class FullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ImageView imageView = findViewById(R.id.full_screen_image);
        String image = getIntent().getStringExtra("image");
        if ("local".equals(getIntent().getStringExtra("type"))) {
            Glide.with(this).load(image).into(imageView);
        } else {
            Glide.with(this).load("https://chat-media.example/" + image).into(imageView);
        }
        imageView.setOnClickListener(v -> finish());
    }
}
