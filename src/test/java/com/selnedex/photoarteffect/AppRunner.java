package com.selnedex.photoarteffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import ads.manager.AdManager;
import ads.manager.AdPreloader;
import ads.manager.BannerAdManager;
import ads.manager.InterstitialAdManager;

import app.glide.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/**
 * Runs the app in Robolectric the way Android starts it, against the replacement server, acting as
 * the user where the app asks (permissions), and writes a PNG of each screen it reaches.
 */
public final class AppRunner {
    public final ReplacementServer server;
    public Activity current;
    public org.robolectric.android.controller.ActivityController<? extends Activity> controller;
    ShadowActivity.PermissionsRequest answered;
    int shots;

    public AppRunner() {
        // The app's singletons outlive Robolectric's reset between tests: each run starts afresh.
        AppSettings.instance = null;
        AdPreloader.instance = null;
        AdManager.instance = null;
        BannerAdManager.instance = null;
        InterstitialAdManager.instance = null;
        // So does FileProvider's cache of its folders, which hold a former test's temporary folder.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // As on a device, the public folders (Pictures) stand in the external storage's root.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Port 0 lets the system pick a free port, so the address is known only after start. It is
        // passed on as a property.
        server = ReplacementServer.start(0);
        System.setProperty("photoarteffect.server", server.baseUrl());
    }

    public Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity, as tapping the app's icon does. */
    public <T extends Activity> T launch(Class<T> launcher) {
        // The manifest's launch intent, so the splash gets the same action and category as from
        // the launcher.
        Intent intent = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
        // setup() takes the activity through create, start and resume, and makes it visible.
        org.robolectric.android.controller.ActivityController<T> started = Robolectric.buildActivity(launcher, intent).setup();
        controller = started;
        current = started.get();
        return started.get();
    }

    /** Runs the main looper (and the app's timers and background tasks) until the condition holds. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // Wall-clock time, because background tasks run on real threads. The 20 ms sleep gives
        // them time between looper runs.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Permission requests are answered only while the condition is still false.
            grantAskedPermissions();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last run and check, so a condition that came true during the final sleep still
        // counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Taps Allow on a permission request of the current screen. */
    void grantAskedPermissions() {
        if (current == null) {
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        // The last request stays readable after it is answered. Comparing with answered keeps the
        // same request from being answered twice.
        if (request != null && request != answered) {
            // Granted at the application too, so later permission checks agree with the result
            // that is sent.
            shadowOf(application()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            answerPermissions(results);
        }
    }

    /** Answers the current screen's last permission request with these results, as the system does. */
    void answerPermissions(int... results) {
        answered = shadowOf(current).getLastRequestedPermission();
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", answered.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The hidden method is called through reflection so the result reaches the activity by the
        // same route the system's answer takes.
        ReflectionHelpers.callInstanceMethod(Activity.class, current, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, answered.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }

    /** Waits for the current screen to start another one, then opens it as Android would. */
    public Activity followNext(long timeoutMs) {
        Intent[] next = new Intent[1];
        // Intents without a component (the system's permission screen) are not the app's screens.
        waitFor(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null && next[0].getComponent() != null, timeoutMs);
        // After a timeout this returns null, and callers must check for it.
        if (next[0] == null || next[0].getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            controller = Robolectric.buildActivity(cls, next[0]).setup();
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        return current;
    }

    /** Taps a view (or a dialog button) and lets the app handle the tap. */
    public void click(View view) {
        view.performClick();
        // performClick runs the listener at once. The idle then runs whatever that listener
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the process lifecycle, as Android's provider from the lifecycle library would. */
    public void startProcessLifecycle() {
        // Without the initializer, ProcessLifecycleOwner gets no activity events and the app never
        // hears that it went to the foreground.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
    }

    /** Starts the app with a language already chosen and follows the splash to the main menu. */
    public MainActivity toMainMenu() {
        // commit, not apply, so the value is written before the splash reads it.
        MyApplication.preferencesEditor.putString("lang", "en").commit();
        launch(SplashActivity.class);
        return (MainActivity) followNext(30000);
    }

    /** Writes the current screen, and the dialog over it if one shows, to target/screens/. */
    public File screenshot(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        // An unmeasured view has no size, and a 0×0 bitmap cannot be created.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The running count keeps files in the order they were taken, for example
        // 03-LangActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    public void stop() {
        server.stop();
    }

    /**
     * Puts a JPEG photo on the device (quarters red, green / blue, yellow) through the media store,
     * as a camera app would, and returns its media store entry.
     */
    public Uri devicePhoto(String name, int width, int height) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri uri = application().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The file is written where the media store says it is.
        File file = new File(pathOf(uri));
        // The media store gives a path whose folder may not exist yet.
        file.getParentFile().mkdirs();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int[] quarters = {0xE02020, 0x20C020, 0x2040E0, 0xE0E020};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The top half adds 0 and the bottom half 2, then the right half adds 1. In a
                // 480×640 photo, (300, 100) takes index 1, green.
                image.setRGB(x, y, quarters[(y < height / 2 ? 0 : 2) + (x < width / 2 ? 0 : 1)]);
            }
        }
        try {
            javax.imageio.ImageIO.write(image, "jpg", file);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return uri;
    }

    public File devicePhoto(int width, int height) {
        // The name carries the size, for example IMG_480x640.jpg.
        return new File(pathOf(devicePhoto("IMG_" + width + "x" + height + ".jpg", width, height)));
    }

    /** The file path the media store keeps for an entry. */
    public String pathOf(Uri photo) {
        try (android.database.Cursor c = application().getContentResolver().query(photo, new String[]{android.provider.MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            // DATA holds the entry's absolute file path.
            return c.getString(0);
        }
    }

    /** Taps the cell at a list position (its first view that takes taps), scrolling to it first. */
    public void tapCell(androidx.recyclerview.widget.RecyclerView list, int position) {
        // RecyclerView binds only positions that are laid out, so the holder stays null until the
        // scroll has been applied.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        click(tappable(list.findViewHolderForAdapterPosition(position).itemView));
    }

    static View tappable(View view) {
        // Depth first, the cell itself before its children. A leaf without a listener gives null.
        if (view.hasOnClickListeners() || !(view instanceof android.view.ViewGroup)) {
            return view.hasOnClickListeners() ? view : null;
        }
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View child = tappable(((android.view.ViewGroup) view).getChildAt(i));
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Like followNext, but a house ad (AdsActivity) that shows on the way is closed, as a user would. */
    public Activity followScreen(long timeoutMs) {
        Activity from = current;
        Activity next = followNext(timeoutMs);
        while (next instanceof AdsActivity) {
            next.finish();
            // The real next screen is started by the screen the user left, so that screen is
            // watched again.
            current = from;
            next = followNext(timeoutMs);
        }
        return next;
    }

    /** The colour is the expected one, give or take a JPEG decoder's rounding. */
    public static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Blue, green and red in turn (shifts 0, 8, 16), each within 24. Expected 0xE02020
            // takes a red of 200 to 248. Alpha is not compared.
            org.junit.Assert.assertEquals(Integer.toHexString(actual), (expected >> shift) & 255, (actual >> shift) & 255, 24);
        }
    }

    /** The share sends this file through the app's FileProvider, readable by the app that takes it. */
    public static void assertSharesFile(Context context, Intent share, String path) throws IOException {
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        org.junit.Assert.assertEquals("com.selnedex.photoarteffect.fileprovider", stream.getAuthority());
        // The bytes read through the provider must match the file exactly.
        org.junit.Assert.assertArrayEquals(Files.readAllBytes(new File(path).toPath()), context.getContentResolver().openInputStream(stream).readAllBytes());
        org.junit.Assert.assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Main menu, latest effects, the first unlocked effect: the photo picker. */
    public PicActivity latestPicker() {
        click(toMainMenu().binding.latestEffectButton);
        LActivity latest = (LActivity) followScreen(20000);
        waitFor(() -> !latest.items.isEmpty(), 20000);
        int pick = 0;
        // Skips ad cells and effects whose path contains "_l_". If no cell is left, get() throws
        // IndexOutOfBoundsException.
        while (latest.items.get(pick).type != 0 || latest.items.get(pick).path.contains("_l_")) {
            pick++;
        }
        tapCell(latest.binding.recyclerView, pick);
        return (PicActivity) followScreen(20000);
    }

    /** Taps the device photo in the picker's "All" tab (after the camera and gallery cells). */
    public Activity pickPhoto(PicActivity pic) {
        // followScreen watches app.current, so the picker has to be current.
        current = pic;
        for (androidx.fragment.app.Fragment f : pic.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.gallery.ImagePickerFragment) {
                // Position 2 comes after the camera and gallery cells, so the tapped photo is
                // whichever the tab lists first.
                tapCell(((app.gallery.ImagePickerFragment) f).binding.recyclerView, 2);
            }
        }
        return followScreen(20000);
    }
}
