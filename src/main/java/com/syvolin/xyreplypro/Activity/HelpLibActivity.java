/*
 * Help screen for the phrase library that shows three GIF animations under a title bar. Only the
 * bar's back button acts, closing the screen; title and menu taps are ignored.
 */
package com.syvolin.xyreplypro.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cunoraz.gifview.library.GifView;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xyreplypro.R;

/**
 * Help for the phrase library: its three animations.
 */
public class HelpLibActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ((LmiotTitleBar) findViewById(R.id.id_title_bar)).setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                // finish returns to whichever screen started this one.
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        ((GifView) findViewById(R.id.id_gif1)).setGifResource(R.drawable.git10);
        ((GifView) findViewById(R.id.id_gif2)).setGifResource(R.drawable.git11);
        ((GifView) findViewById(R.id.id_gif3)).setGifResource(R.drawable.git12);
    }
}
