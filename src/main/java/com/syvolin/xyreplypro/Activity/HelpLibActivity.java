package com.syvolin.xyreplypro.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cunoraz.gifview.library.GifView;
import com.syvolin.xyreplypro.R;

/**
 * Help for the phrase library: its three animations.
 */
public class HelpLibActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ((GifView) findViewById(R.id.id_gif1)).setGifResource(R.drawable.git10);
        ((GifView) findViewById(R.id.id_gif2)).setGifResource(R.drawable.git11);
        ((GifView) findViewById(R.id.id_gif3)).setGifResource(R.drawable.git12);
    }
}
