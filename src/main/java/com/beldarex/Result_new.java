/*
 * Shows the finished result of an effect. onCreate reads the "NAME" extra and starts a
 * DownloadTask, which reports back through onProgress, onUrlReady and onError. onUrlReady stores
 * the URL, and showResult then replaces the circular progress with a looping video or an image and
 * reveals the save and share menu items. Save and share both run a SaveImageTask on resultUrl,
 * whose onSaved callback opens a share chooser or shows a toast, depending on shareAfterDownload.
 * onSaved also sets the downloaded flag and filePath, so a later share reuses the saved file
 * without saving again.
 */
package com.beldarex;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import c.a.a.a_2;
import c.a.a.h_2;
import c.a.a.i_2;

import com.selnedex.photoarteffect.AppSettings;
import com.selnedex.photoarteffect.R;

import helper.MyApplication;

import server.api.tasks.DownloadTask;
import server.api.tasks.SaveImageTask;

import java.util.Random;

import org.java.view.ProgressView;

/**
 * Registered as the listener of both tasks it starts, so all their callbacks land on this
 * activity's fields and views.
 */
public class Result_new extends AppCompatActivity implements DownloadTask.Listener, SaveImageTask.Listener {

    /**
     * resultUrl stays null until onUrlReady fills it, and filePath stays null until onSaved fills
     * it.
     */
    String resultUrl, fileName, filePath;
    /**
     * onCreate overwrites this with the extension of NAME including its dot, so "photo.png" yields
     * ".png".
     */
    String fileExtension = "jpg";
    AppSettings appHelper = AppSettings.getInstance();
    Toolbar toolbar;
    ImageView mainImage;
    VideoView mainVideo;
    MenuItem saveItem, shareItem;
    ProgressView progressView;
    TextView percentageText;
    FrameLayout adBar;
    Dialog exitDialog;
    DownloadTask downloadTask;
    /**
     * The last menu action decides this value: save sets it false and share sets it true. onSaved
     * reads it to choose between opening the share chooser and showing a toast.
     */
    boolean shareAfterDownload = true;
    /**
     * Becomes true only in onSaved; from then on the share action sends filePath directly.
     */
    boolean downloaded = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only a task that is still RUNNING is cancelled. The try keeps any failure here from
        // skipping the screen-change call below.
        try {
            if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING)
                downloadTask.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The true flag here pairs with the false passed to the same call in onCreate.
        appHelper.onScreenChange(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed or recreated otherwise than by back leaves no download behind.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_result);
        // Keeps the display awake while the download runs and the result plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        appHelper.onScreenChange(this, false);

        appHelper.loadBanner(this, (ImageView) findViewById(R.id.banner_ad));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Looks Awesome!");

        mainImage = findViewById(R.id.main_image);
        mainVideo = findViewById(R.id.main_video);
        progressView = findViewById(R.id.progressview);
        percentageText = findViewById(R.id.percentage_text);
        adBar = findViewById(R.id.adbar);

        // Text size scales with screen width against a 720 px reference. On a 1080 px wide screen,
        // 1080*42/720 gives 63 px.
        percentageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.screenWidth * 42 / 720);

        // The progress ring is a centred square 350/720 of the screen width, which is 525 px at
        // 1080 px. The stroke below is 1080*15/720 = 22 px after integer division.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(appHelper.screenWidth * 350 / 720, appHelper.screenWidth * 350 / 720, Gravity.CENTER);
        progressView.setLayoutParams(params);
        progressView.setStrokeWidth(appHelper.screenWidth * 15 / 720);
        appHelper.setupAdBar(this, adBar);

        // NAME must be present. A name without a dot makes lastIndexOf return -1, and substring
        // then throws.
        fileName = getIntent().getExtras().getString("NAME");
        fileExtension = fileName.substring(fileName.lastIndexOf("."));

        // The ring and the label start at zero before the task runs, so the first onProgress call
        // moves them up from a known state.
        progressView.setProgress(0f);
        percentageText.setText("0%");

        // Passing this as the listener routes the task's progress, URL and error callbacks into
        // the methods below.
        downloadTask = new DownloadTask(this, fileName, this);
        downloadTask.execute();

        appHelper.styleToolbar(toolbar);
        // nextBoolean shows the rating dialog on roughly half the openings. It never shows once
        // MyApplication reports rated, and the rate button sets that flag.
        if (!MyApplication.isRated() && new Random().nextBoolean())
            showExitDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items start hidden, and only showResult makes them visible, so neither can be
        // tapped before a result has arrived.
        getMenuInflater().inflate(R.menu.save_share, menu);
        saveItem = menu.findItem(R.id.save);
        shareItem = menu.findItem(R.id.share);
        saveItem.setVisible(false);
        shareItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow goes through onBackPressed, so it also cancels a running
            // download.
            case android.R.id.home:
                onBackPressed();
                break;
            // Save runs SaveImageTask with shareAfterDownload false, so onSaved ends with a toast
            // rather than a chooser.
            case R.id.save:
                shareAfterDownload = false;
                new SaveImageTask(Result_new.this, resultUrl, fileExtension, Result_new.this).execute();
                break;
            case R.id.share:
                // After a save, filePath is shared immediately. Otherwise the image is saved first
                // with shareAfterDownload true, and onSaved opens the chooser.
                if (downloaded) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/text");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + filePath));
                    startActivity(Intent.createChooser(shareIntent, "Share by..."));
                } else {
                    shareAfterDownload = true;
                    new SaveImageTask(Result_new.this, resultUrl, fileExtension, Result_new.this).execute();
                }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is built only on the first call and reused afterwards. The final guard keeps an
     * already visible dialog from being shown again.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.Theme_Transparent);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.exit);
            exitDialog.setCancelable(true);

            LinearLayout design_main = exitDialog.findViewById(R.id.main_linear);
            TextView tv = exitDialog.findViewById(com.unity3d.ads.R.id.title);
            TextView desc = exitDialog.findViewById(R.id.desc);
            LinearLayout buttonLinear = exitDialog.findViewById(R.id.button_linear);
            TextView exit = exitDialog.findViewById(R.id.exit);
            TextView rate = exitDialog.findViewById(R.id.rate);
            TextView later = exitDialog.findViewById(R.id.later);

            // Text sizes follow screen width: the title is 45/720 and the rest 35/720, which gives
            // 67 and 52 px at 1080 px.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.screenWidth * 45 / 720);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.screenWidth * 35 / 720);
            exit.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.screenWidth * 35 / 720);
            rate.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.screenWidth * 35 / 720);
            later.setTextSize(TypedValue.COMPLEX_UNIT_PX, appHelper.screenWidth * 35 / 720);

            tv.setTypeface(appHelper.typeface);
            desc.setTypeface(appHelper.typeface);
            exit.setTypeface(appHelper.typeface);
            rate.setTypeface(appHelper.typeface);
            later.setTypeface(appHelper.typeface);

            // Heights use a 1280 px reference height. The title row is 100/1280 of the screen
            // height, 150 px on a 1920 px screen, with a 15/1280 bottom margin of 22 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, appHelper.screenHeight * 100 / 1280);
            params.bottomMargin = appHelper.screenHeight * 15 / 1280;
            tv.setLayoutParams(params);

            // The button row is 670/720 of the width and sits 55/1280 of the height below the
            // text.
            params = new LinearLayout.LayoutParams(appHelper.screenWidth * 670 / 720, appHelper.screenHeight * 100 / 1280);
            params.bottomMargin = appHelper.screenHeight * 15 / 1280;
            params.topMargin = appHelper.screenHeight * 55 / 1280;
            buttonLinear.setLayoutParams(params);

            // Weight 1 gives each button an equal share of the row; exit and later share this
            // single params object.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            exit.setLayoutParams(params);
            later.setLayoutParams(params);

            // Rate gets its own params because only it carries the 40/720 right margin.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.rightMargin = appHelper.screenWidth * 40 / 720;
            rate.setLayoutParams(params);

            FrameLayout.LayoutParams paramss = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            paramss.leftMargin = appHelper.screenWidth * 10 / 720;
            paramss.rightMargin = appHelper.screenWidth * 10 / 720;
            design_main.setLayoutParams(paramss);

            // Exit is hidden, so only rate and later remain in the row.
            exit.setVisibility(View.GONE);

            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rated flag is set before the store opens, so later onCreate calls skip
                    // this dialog.
                    MyApplication.setRated(true);
                    if (exitDialog != null && exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                    // The market: scheme is tried first; if no app handles it,
                    // ActivityNotFoundException falls back to the web store page.
                    try {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(viewIntent);
                    }
                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (exitDialog != null && exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                }
            });
        }
        if (exitDialog != null && !exitDialog.isShowing())
            exitDialog.show();
    }

    @Override
    public void onUrlReady(String downloadUrl) {
        // The URL must be stored before showResult, which loads from resultUrl and enables the
        // actions that use it.
        resultUrl = downloadUrl;
        showResult();
    }

    @Override
    public void onProgress(final int perc) {
        // runOnUiThread makes the view updates run on the main thread, whichever thread reports
        // progress.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The value is shown as given: 42 sets the ring to 42 and the label to "42%".
                progressView.setProgress(perc);
                percentageText.setText(perc + "%");
            }
        });
    }

    @Override
    public void onError() {
        // Only a toast is shown; the progress ring and label stay on screen.
        Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
    }

    private void showResult() {
        // The mp4 check uses the name from the intent, not resultUrl.
        if (fileName.endsWith("mp4")) {
            mainImage.setVisibility(View.GONE);
            mainVideo.setVisibility(View.VISIBLE);
            Uri vid = Uri.parse(resultUrl);
            // Playback starts right away, and onPrepared then turns on looping and starts again on
            // the prepared player.
            mainVideo.setVideoURI(vid);
            mainVideo.start();
            mainVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            mainImage.setVisibility(View.VISIBLE);
            mainVideo.setVisibility(View.GONE);

            if(fileName.endsWith("gif")) {
                h_2<String> gifRequest = i_2.v(this)
                        .u(resultUrl)
                        .J();
                gifRequest.A(c.a.a.p.i.b_2.SOURCE);
                gifRequest.k(mainImage);
            } else {
                a_2 imgRequest = i_2.v(this)
                        .u(resultUrl)
                        .I();
                imgRequest.z(c.a.a.p.i.b_2.SOURCE);
                imgRequest.k(mainImage);
            }
        }

        // The progress ring and percentage are hidden whichever branch ran.
        progressView.setVisibility(View.GONE);
        percentageText.setVisibility(View.GONE);
        // The menu may not exist yet when this runs, leaving saveItem null; the try keeps
        // showResult from failing in that case.
        try {
            saveItem.setVisible(true);
            shareItem.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaved(String filePath) {
        // The save item disappears after one successful save, while share stays and now reuses
        // filePath.
        saveItem.setVisible(false);
        downloaded = true;
        this.filePath = filePath;
        if (shareAfterDownload) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/text");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + filePath));
            startActivity(Intent.createChooser(shareIntent, "Share by..."));
        } else
            Toast.makeText(Result_new.this, "Download Successfully!", Toast.LENGTH_SHORT).show();
    }

}
