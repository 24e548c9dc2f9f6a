/*
 * Checks that edits made on the profile screen are sent to the test server and shown back. The
 * nickname is edited on a separate screen, and that screen's result is handed back to the profile
 * by hand. Gender is picked in place on the profile. The avatar goes through an album pick and
 * then a crop request, and the test answers both by returning results through Robolectric's shadow
 * of the activity. The last test checks that a picked photo carrying an orientation tag is not
 * rewritten on disk.
 */
package com.dorvezo.reader.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.activity.NickNameActivity;
import com.dorvezo.reader.ui.activity.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The profile screen: nickname, gender and avatar reach the server. */
public class ProfileTest extends AccountTest {

    @Test
    public void nicknameChangeReachesTheServer() throws Exception {
        String phone = loggedIn();
        PersonInfoActivity info = start(PersonInfoActivity.class, "user_name", "书友");
        click(info.findViewById(R.id.nickname_rl));
        Activity nick = next();
        assertEquals(NickNameActivity.class, nick.getClass());
        type(nick.getWindow().getDecorView(), R.id.nickname_et, "夜读的猫");
        click(nick.findViewById(R.id.save_tv));

        assertTrue(closes(nick));
        assertEquals("夜读的猫", server().userInfo(phone).get("nickName"));
        // The nickname screen's result code and intent are passed to the profile by hand, and only
        // then is the profile checked for the new name.
        shadowOf(info).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertShows(info, "夜读的猫");
    }

    @Test
    public void genderChangeReachesTheServer() throws Exception {
        String phone = loggedIn();
        PersonInfoActivity info = start(PersonInfoActivity.class);
        click(info.findViewById(R.id.sex_rl));
        click(info.findViewById(R.id.woman_tv));
        // The wait gives the gender update time to reach the server before the server is read.
        idle(800);

        // The server stores gender as a boolean, and choosing the woman option must store false.
        assertEquals(false, server().userInfo(phone).get("gender"));
        assertShows(info, "女");
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        String phone = loggedIn();
        PersonInfoActivity info = start(PersonInfoActivity.class);
        click(info.findViewById(R.id.avatar_rl));
        click(info.findViewById(R.id.from_album_select_tv));
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The picked image sits in the app's cache dir and is returned as a file URI, which is the
        // shape of an answer to the pick intent.
        File picked = new File(info.getCacheDir(), "picked.png");
        writePng(picked, Color.BLUE);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle(800);
        // After the pick result, the profile must start a crop request. The test writes the
        // cropped image to that request's output URI.
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePng(new File(output.getPath()), Color.RED);
        // The crop result carries no data, so the upload has only the output file written above to
        // work from.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idle(1500);

        String avatar = (String) server().userInfo(phone).get("avatar");
        // The avatar must be a URL under the server's img/avatar/ path; when it is not, the
        // failure message shows the actual value.
        assertTrue(avatar, avatar.startsWith(server().baseUrl() + "img/avatar/"));
    }

    @Test
    public void turnedPhotoFromTheAlbumIsLeftAsItWas() throws Exception {
        loggedIn();
        PersonInfoActivity info = start(PersonInfoActivity.class);
        click(info.findViewById(R.id.avatar_rl));
        click(info.findViewById(R.id.from_album_select_tv));
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();

        // The photo is a 40 by 20 JPEG tagged as rotated 90 degrees. Its bytes are saved before
        // the pick so that any rewrite of the file would show in the comparison below.
        File picked = new File(info.getCacheDir(), "turned.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(picked.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        byte[] photo = Files.readAllBytes(picked.toPath());

        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle(800);
        // The crop request must still be made, and the picked file must be byte for byte the same
        // as before the pick.
        assertEquals("com.android.camera.action.CROP", shadowOf(info).getNextStartedActivityForResult().intent.getAction());
        assertArrayEquals(photo, Files.readAllBytes(picked.toPath()));
    }

    /**
     * Writes a 40 by 40 PNG filled with a single colour, at quality 100.
     */
    private static void writePng(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
