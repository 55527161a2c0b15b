package com.quasanor.quasanor;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

/**
 * Shows one chat image over the whole screen. Extra "type" is "local" for a file on this device
 * (a just-sent image) and "main" for a name on the chat media host; a tap closes it.
 */
public class FullScreenActivity extends AppCompatActivity {

    @BindView(R.id.full_screen_image)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        String image = getIntent().getStringExtra("image");
        if ("local".equals(getIntent().getStringExtra("type"))) {
            Glide.with(this).load(image).into(imageView);
        } else {
            Glide.with(this).load("https://chat-media.example/" + image).into(imageView);
        }
    }

    @OnClick(R.id.full_screen_image)
    public void close() {
        finish();
    }
}
