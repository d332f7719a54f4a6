/*
 * Shows a swipeable pager of images and shares the image on screen; the file paths and the
 * starting index come from the launching intent. onCreate builds the pager from the "LIST" paths
 * and jumps to the "NAME" index. The page listener keeps position in step with each swipe, and the
 * share action reads position to pick the file.
 */
package com.beldarex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.selnedex.photoarteffect.AppSettings;
import com.selnedex.photoarteffect.R;

import image.pager.adapter.ImagePagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class ShowItem extends AppCompatActivity {

    Toolbar toolbar;
    AppSettings adManager = AppSettings.getInstance();
    ViewPager viewPager;
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Index into imagePaths of the page on screen; it is written at start-up and by
     * onPageSelected, and read when sharing.
     */
    int position;
    FrameLayout adBarLayout;

    public void onBackPressed() {
        super.onBackPressed();
      // Runs after super.onBackPressed has already begun finishing this screen; the flag is true
      // here, while onCreate passes false.
      adManager.showInterstitialAd(this,true);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_show_item);
        // keep the screen on while this screen is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        adManager.showInterstitialAd(this,false);

     adManager.loadBannerImage(this,(ImageView) findViewById(R.id.banner_ad));
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Created Effect");
        adBarLayout = findViewById(R.id.adbar);
        this.viewPager = findViewById(R.id.htab_viewpager);
        this.imagePaths = getIntent().getStringArrayListExtra("LIST");
        // Index of the image to show first; for example, NAME 2 with a five-path list opens on the
        // third image.
        this.position = getIntent().getExtras().getInt("NAME");
        this.viewPager.setAdapter(new ImagePagerAdapter(this,this.imagePaths));
        this.viewPager.setCurrentItem(this.position);

                this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrollStateChanged(int arg0) {}

                    public void onPageScrolled(int arg0, float arg1, int arg2) {}

                    public void onPageSelected(int arg0) {
                        // Without this update, sharing would send the image opened first rather
                        // than the one swiped to.
                        ShowItem.this.position = arg0;
                    }
                });


                adManager.loadAdBar(this,adBarLayout);

        adManager.styleToolbar(toolbar);
    }



    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + getPackageName());
                // The path is turned into a content URI through the FileProvider authority, so the
                // chosen app can read the file under the read-permission flag added next.
                shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.selnedex.photoarteffect.fileprovider", new File(this.imagePaths.get(this.position))));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share by..."));
                break;
            case android.R.id.home:
                // Routes the toolbar's up arrow through the same back handling as the system
                // button.
                onBackPressed();
                break;


        }
        return super.onOptionsItemSelected(item);
    }
}
