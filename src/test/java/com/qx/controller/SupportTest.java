/*
 * Tests SupportActivity's feedback form end to end against the GameServer: a text-only submission,
 * a two-image submission, a blank question, and a failed upload or refused answer. openSupport
 * repeats the app's start for every test. It resets the gallery library's tap timer, installs the
 * screen-size provider before any activity exists, clears the server's kept forms, passes the
 * splash and grants image access, then builds the screen. pickImage answers the gallery intent
 * with a real PNG written through MediaStore. submit fills and sends the form, and confirmSuccess
 * checks the success dialog and then dismisses it, which must finish the screen.
 */
package com.qx.controller;

import static com.qx.controller.AppHarness.idleFor;
import static com.qx.controller.AppHarness.server;
import static com.qx.controller.AppHarness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.DoubleUtils;
import com.qx.controller.activity.SupportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import dialog.ConfirmDialog;
import gameserver.GameServer;
import me.jessyan.autosize.InitProvider;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SupportTest {
    private GameServer server;
    private SupportActivity support;

    @Before
    public void openSupport() throws ReflectiveOperationException {
        // Each test is a new start of the app, but the gallery library keeps the time of its last
        // tap, against double taps, in a static field that the tests' shared JVM carries over.
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        // As Android does at the app's start: the manifest's providers, then the user's consent.
        Robolectric.setupContentProvider(InitProvider.class, "com.qx.controller.autosize-init-provider");
        server = server();
        // Forms from earlier tests are cleared, so the size() == 1 checks below count only this
        // test's submission.
        server.supportForms.clear();
        AppHarness.splashToHome();
        // Granted before the screen is built, so any permission check the screen makes finds image
        // access already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        idleFor(100);
    }

    /**
     * Taps ADD and answers the system gallery as Android does, with a new picture of MediaStore.
     */
    private Uri pickImage(String name) throws IOException {
        // The last adapter item is the ADD cell, as the two-image test checks, so tapping it
        // starts the gallery picker.
        support.imageList.findViewHolderForAdapterPosition(support.imageAdapter.getData().size() - 1).itemView.performClick();
        idleFor(100);
        ShadowActivity.IntentForResult gallery = shadowOf(support).getNextStartedActivityForResult();
        // Other activities started for result before the pick intent are skipped; if none is
        // ACTION_PICK, the loop ends with a NullPointerException once the queue runs out.
        while (!Intent.ACTION_PICK.equals(gallery.intent.getAction())) {
            gallery = shadowOf(support).getNextStartedActivityForResult();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picture = support.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The DATA column of the new row names the file behind it; a real 4 by 4 PNG is written
        // there, its folders first, so the app can read the picked file's bytes.
        try (Cursor file = support.getContentResolver().query(picture, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            file.moveToFirst();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            Files.createDirectories(Paths.get(file.getString(0)).getParent());
            Files.write(Paths.get(file.getString(0)), png.toByteArray());
        }
        // Hands the activity RESULT_OK with the new row's Uri, as the gallery would, then allows
        // 600 ms for the picture to reach the adapter.
        shadowOf(support).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
        idleFor(600);
        return picture;
    }

    /**
     * Fills both fields and taps submit; whether a toast or a request follows depends on the
     * question not being blank.
     */
    private void submit(String contact, String question) {
        support.titleInput.setText(contact);
        support.contentInput.setText(question);
        support.submitButton.performClick();
    }

    /**
     * The success dialog closes the screen with its one button.
     */
    private void confirmSuccess() {
        // Polled because the success dialog appears only after the server has answered.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog success = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The loading dialog must be gone by the time the success dialog shows.
        assertFalse(support.loadingDialog.isShowing());
        assertTrue(success.isShowing());
        assertEquals(support.getString(R.string.submit_success), success.titleView.getText().toString());
        // With the cancel button gone, confirm is the only way out, and it must finish the screen.
        assertEquals(View.GONE, success.cancelView.getVisibility());
        success.confirmView.performClick();
        assertTrue(support.isFinishing());
    }

    @Test
    public void submitWithoutImagesSendsContactAndQuestion() {
        // 1280 / 740 is about 1.730: the provider sets density to the screen's 1280-pixel width
        // over the activity's size in dp, so this holds only while that size is 740 and based on
        // width.
        assertEquals(1280 / 740f, support.getResources().getDisplayMetrics().density, 0.001);
        submit("player@example.com", "The stick drifts left");
        waitFor(() -> server.supportForms.size() == 1);
        JsonObject form = server.supportForms.get(0);
        assertEquals("player@example.com", form.get("contact").getAsString());
        assertEquals("The stick drifts left", form.get("question").getAsString());
        // With no images picked, the form carries an empty images string rather than leaving the
        // field out.
        assertEquals("", form.get("images").getAsString());
        confirmSuccess();
    }

    @Test
    public void submitWithTwoImagesUploadsThemThenSendsTheirAddresses() throws IOException {
        pickImage("first.png");
        pickImage("second.png");
        // Two picks give three items: the pictures at 0 and 1, with the ADD cell still last at 2.
        assertEquals(3, support.imageAdapter.getData().size());
        assertEquals("ADD", support.imageAdapter.getData().get(2).getRealPath());

        submit("", "Buttons swap after sleep");
        // The loading dialog shows at once on submit, before any upload has been answered.
        assertTrue(support.loadingDialog.isShowing());
        waitFor(() -> server.supportForms.size() == 1);
        // The server receives the uploaded addresses as one comma-joined string.
        String[] images = server.supportForms.get(0).get("images").getAsString().split(",");
        assertEquals(2, images.length);
        for (int i = 0; i < 2; i++) {
            byte[] picked = Files.readAllBytes(Paths.get(support.imageAdapter.getData().get(i).getRealPath()));
            // Each address ends in /files/ followed by the stored file's name, so the text after
            // its last slash finds the upload in server.uploads; its bytes must equal picked image
            // i, which also checks that the order is kept.
            assertArrayEquals(picked, Files.readAllBytes(server.uploads.resolve(images[i].substring(images[i].lastIndexOf('/') + 1))));
        }
        confirmSuccess();
    }

    @Test
    public void anEmptyQuestionIsRefusedAndCancelOrBackClose() {
        submit("player@example.com", "   ");
        // A blank question is refused on the device with a toast, and a loading dialog that was
        // never created shows that no request went out.
        assertEquals("question can not be null", ShadowToast.getTextOfLatestToast());
        assertTrue(support.loadingDialog == null);

        support.cancelButton.performClick();
        assertTrue(support.isFinishing());
        // A fresh screen checks the other way out: a tap on uploadLayout finishes it too.
        SupportActivity again = Robolectric.buildActivity(SupportActivity.class).setup().get();
        again.uploadLayout.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aFailedUploadOrAnswerShowsTheErrorToast() throws IOException {
        pickImage("gone.png");
        // Deleting the picked file after the pick makes its upload fail at submit.
        new File(support.imageAdapter.getData().get(0).getRealPath()).delete();
        submit("", "Upload this");
        // The loading dialog closing marks the end of the failed attempt.
        waitFor(() -> !support.loadingDialog.isShowing());
        assertEquals(support.getString(R.string.error_upload_failure), ShadowToast.getTextOfLatestToast());

        // The server refuses an app that is not its catalogue's.
        support.imageAdapter.removeAt(0);
        // With an application id its catalogue does not hold, the server answers the form with
        // code 1001.
        MyApplication.instance.appInfo.setApplicationId("com.example.other");
        // Cleared so the wait below sees this attempt's toast and not the first one's.
        ShadowToast.reset();
        submit("", "Send this");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(support.getString(R.string.error_upload_failure), ShadowToast.getTextOfLatestToast());
        // The refused form is not stored, and the screen stays open for another try.
        assertTrue(server.supportForms.isEmpty());
        assertFalse(support.isFinishing());
    }
}
