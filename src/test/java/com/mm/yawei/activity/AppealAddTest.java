/*
 * Drives the appeal screens under Robolectric against the replacement server: the notice opened
 * from the main list, SuqiuAddActivity with its pickers, camera and album photos, validation and
 * submission, and AlbumActivity's folder scan and pick limit. openMain and openAdd go through the
 * real start-up, optionally after registering an account. The helpers click list rows through
 * adapter-built views and write blank 800x600 JPEGs wherever a picture file is expected. After
 * submitting, the test reads the appeal back from the server's appeal/list to check the fields
 * that were sent. It reads the activities' imagePaths, cityPicker, typePicker and folderPopup
 * fields directly.
 */
package com.mm.yawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.mm.yawei.AppRunner;
import com.mm.yawei.BaseApplication;
import com.mm.yawei.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 5, jobs 1-3: the appeal notice, adding an appeal with photos, the album picker. */
@RunWith(RobolectricTestRunner.class)
public class AppealAddTest {

    /**
     * Settles three seconds so that the logo delay and start-up requests finish, then returns the
     * activity the logo started.
     */
    static Activity openMain() {
        AppRunner.server();
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        AppRunner.settle(Duration.ofSeconds(3));
        return AppRunner.follow(logo);
    }

    static void clickRow(AdapterView<?> list, int position) {
        // Robolectric does no list layout, so each row view is built from the adapter and clicked
        // with id 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    static void pick(PopupWindow popup, int position) {
        // Both the organ picker and the type picker hold their rows in a ListView with id
        // list_view.
        clickRow((ListView) popup.getContentView().findViewById(R.id.list_view), position);
    }

    static void writeJpeg(File file) throws Exception {
        // The camera output and media-store paths may point into directories that do not exist
        // yet.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void noticeOpensFromTheMainListsFirstRowAndGoesBack() {
        Activity main = openMain();
        clickRow((AdapterView<?>) main.findViewById(R.id.news_list), 0);
        Activity notice = AppRunner.follow(main);
        assertTrue(notice instanceof AppealNoticeActivity);
        assertEquals("市民填写诉求须知", text(notice, R.id.class_name));
        assertTrue(text(notice, R.id.tv_content).startsWith("一、受理范围"));
        notice.findViewById(R.id.back_image).performClick();
        assertTrue(notice.isFinishing());
    }

    static SuqiuAddActivity openAdd(String mobile) {
        // Registering first means the start-up logs this user in, and the add screen fills name
        // and phone from that profile.
        AppRunner.signIn(mobile, "pass1234");
        Activity main = openMain();
        main.findViewById(R.id.iv_add_suqiu).performClick();
        SuqiuAddActivity add = (SuqiuAddActivity) AppRunner.follow(main);
        // The spinner gets its adapter only when the type list has arrived from the server.
        AppRunner.waitFor(() -> ((Spinner) add.findViewById(R.id.spinner)).getAdapter() != null);
        return add;
    }

    static void clickAddCell(Activity add, int gridId) {
        GridView grid = (GridView) add.findViewById(gridId);
        // The last grid cell is the add cell while the grid holds fewer than three photos.
        View cell = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        cell.findViewById(R.id.suqiu_add).performClick();
    }

    @Test
    public void addAppealWithPhotosSubmitsUploadsEachAndCloses() throws Exception {
        SuqiuAddActivity add = openAdd("13800050001");
        assertEquals("测试用户|13800050001|诉求", text(add, R.id.et_name) + "|" + text(add, R.id.et_phone) + "|"
                + ((Spinner) add.findViewById(R.id.spinner)).getSelectedItem());
        // Opening the add screen shows a notice dialog, which has to be confirmed before the form
        // is used.
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.confirm_btn).performClick();
        assertFalse(notice.isShowing());

        ((TextView) add.findViewById(R.id.et_title)).setText("路灯不亮");
        ((TextView) add.findViewById(R.id.et_content)).setText("南湖路路灯坏了");
        // tv_address shows the characters left for the content: the 7-character content leaves 493
        // of 500.
        assertEquals("还可以输入493个字", text(add, R.id.tv_address));
        add.findViewById(R.id.tv_organ).performClick();
        pick(add.cityPicker, 0);
        assertEquals("桃城区", text(add, R.id.tv_organ));
        add.findViewById(R.id.tv_type).performClick();
        pick(add.typePicker, 1);
        assertEquals("诉求", text(add, R.id.tv_type));
        add.findViewById(R.id.rb_public).performClick();
        add.findViewById(R.id.rb_no).performClick();

        // camera: the photo file is filled in, then the result comes back
        clickAddCell(add, R.id.img_grid);
        // In the chooser dialog, textView1 starts the camera and textView2 the album.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView1).performClick();
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Like a camera app, the test writes the photo to the EXTRA_OUTPUT file before returning
        // RESULT_OK.
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        // The result is handled asynchronously, so the test waits for the path to be added.
        AppRunner.waitFor(() -> add.imagePaths.size() == 1);

        // album: it may add the two photos left, and they fill the grid
        clickAddCell(add, R.id.img_grid);
        ShadowDialog.getLatestDialog().findViewById(R.id.textView2).performClick();
        Intent album = shadowOf(add).getNextStartedActivityForResult().intent;
        // The limit is three photos minus those already taken: 3 - 1 gives 2.
        assertEquals(2, album.getIntExtra("limitCount", 0));
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[] { "a.jpg", "b.jpg" }) {
            picked.add(Files.createTempFile("album", name).toString());
            writeJpeg(new File(picked.get(picked.size() - 1)));
        }
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("images", picked));
        AppRunner.waitFor(() -> add.imagePaths.size() == 3);
        GridView grid = (GridView) add.findViewById(R.id.img_grid);
        assertEquals(3, grid.getAdapter().getCount());
        // With three photos the grid has no add cell, so position 2 holds a photo.
        assertNull(grid.getAdapter().getView(2, null, grid).findViewById(R.id.suqiu_add));

        View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.suqiu_add_thumb).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        File removed = new File(add.imagePaths.get(0));
        // Deleting removes the file on disk and its path. The grid stays at 3 because the add cell
        // comes back next to the two photos.
        cell.findViewById(R.id.suqiu_add_delete).performClick();
        assertFalse(removed.exists());
        assertEquals(2, add.imagePaths.size());
        assertEquals(3, grid.getAdapter().getCount());

        add.findViewById(R.id.btn_submit).performClick();
        AppRunner.waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The successful upload clears the path list.
        assertTrue(add.imagePaths.isEmpty());
        // The screen closes after a delay, so the test lets 1.2 seconds pass before checking.
        AppRunner.settle(Duration.ofMillis(1200));
        assertTrue(add.isFinishing());

        // The newest appeal of this user (keytype=1 with the profile id, first page) comes first
        // in data.
        JSONObject sent = AppRunner.post("appeal/list", "keytype=1&keyid=" + BaseApplication.getInstance()
                .getUserProfile().getId() + "&type=0&page=0").getJSONArray("data").getJSONObject(0);
        // ispublic and secrecy follow the rb_public and rb_no buttons, and type follows the
        // spinner.
        assertEquals("路灯不亮|南湖路路灯坏了|1|false|3|诉求", String.join("|", sent.getString("title"),
                sent.getString("content"), sent.getString("ispublic"),
                sent.getString("secrecy"), sent.getString("ldlb"), sent.getString("type")));
    }

    @Test
    public void eachEmptyFieldStopsTheAppeal() {
        SuqiuAddActivity add = openAdd("13800050002");
        int[] fields = { R.id.et_title, R.id.et_content, R.id.tv_organ, R.id.tv_type, R.id.et_name, R.id.et_address,
                R.id.et_phone };
        String[] values = { "标题", "内容", "桃城区", "咨询", "张三", "南湖路1号", "13800050002" };
        for (int i = 0; i < fields.length; i++) {
            for (int j = 0; j < fields.length; j++) {
                ((TextView) add.findViewById(fields[j])).setText(i == j ? "" : values[j]);
            }
            // Resetting means the assertion only sees a toast produced by this round's submit.
            ShadowToast.reset();
            add.findViewById(R.id.btn_submit).performClick();
            assertEquals("请检查信息的是否填写完整", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anAppealSentBeforeTheTypeListComesGoesOutAsAnAppeal() throws Exception {
        AppRunner.signIn("13800050004", "pass1234");
        Activity main = openMain();
        // The property is changed only after the main screen is open, so just the add screen's
        // type-list request goes to the stopped server.
        System.setProperty("yawei.server", AppealListsTest.stoppedServer());
        main.findViewById(R.id.iv_add_suqiu).performClick();
        SuqiuAddActivity add = (SuqiuAddActivity) AppRunner.follow(main);
        AppRunner.settle(Duration.ofMillis(500));
        AppRunner.server();
        // The type list never arrived, so the spinner has no adapter when the form is sent.
        assertNull(((Spinner) add.findViewById(R.id.spinner)).getAdapter());
        int[] fields = { R.id.et_title, R.id.et_content, R.id.tv_organ, R.id.tv_type };
        String[] values = { "标题", "内容", "桃城区", "咨询" };
        for (int i = 0; i < fields.length; i++) {
            ((TextView) add.findViewById(fields[i])).setText(values[i]);
        }
        add.findViewById(R.id.btn_submit).performClick();
        AppRunner.waitFor(() -> "诉求发表成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Adds an image to the media store and writes its file where the store puts it. */
    static String image(String folder, String name) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        image.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/" + folder);
        image.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
        // Robolectric's media store assigns the file path, which the DATA column then returns.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        try (Cursor row = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
            row.moveToFirst();
            // A real file is written at the stored path so that the album can find it.
            writeJpeg(new File(row.getString(0)));
            return row.getString(0);
        }
    }

    @Test
    public void albumScansTheFoldersPicksUpToTheLimitAndReturnsThePaths() throws Exception {
        // Two images in Shots, one of them a PNG, and three in Camera.
        String[] paths = { image("Shots", "s1.jpg"), image("Camera", "c1.jpg"), image("Camera", "c2.jpg"),
                image("Shots", "s2.png"), image("Camera", "c3.jpg") };
        // The album is run with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        SuqiuAddActivity add = openAdd("13800050003");
        clickAddCell(add, R.id.img_grid);
        ShadowDialog.getLatestDialog().findViewById(R.id.textView2).performClick();
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        // The album activity is built from the captured request intent; the empty grid gives a
        // limit of 3 - 0 = 3.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, request).setup().get();
        // folderPopup is set only once the scan is done, so the test waits for it.
        AppRunner.waitFor(() -> album.folderPopup != null);
        GridView grid = (GridView) album.findViewById(R.id.album_grid);
        assertEquals(3, grid.getAdapter().getCount());
        // Before a folder is chosen, the count shows all five images while the grid holds three.
        assertEquals("5张", text(album, R.id.album_count_text));

        album.findViewById(R.id.album_folder_bar).performClick();
        assertTrue(album.folderPopup.isShowing());
        clickRow((ListView) album.folderPopup.getContentView().findViewById(R.id.album_folder_list), 0);
        assertFalse(album.folderPopup.isShowing());
        assertEquals("Shots", text(album, R.id.album_folder_text));
        assertEquals("2张", text(album, R.id.album_count_text));
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        // Selects both Shots images, leaving room for one more.
        grid.getAdapter().getView(1, null, grid).performClick();

        album.findViewById(R.id.album_folder_bar).performClick();
        clickRow((ListView) album.folderPopup.getContentView().findViewById(R.id.album_folder_list), 1);
        grid.getAdapter().getView(0, null, grid).performClick();
        // The first Camera pick reaches the limit of three, and the second is refused with a
        // toast.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("最多只能选择3张图片", ShadowToast.getTextOfLatestToast());

        album.findViewById(R.id.album_confirm).performClick();
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        ArrayList<String> images = shadowOf(album).getResultIntent().getStringArrayListExtra("images");
        assertEquals(3, images.size());
        // The result holds both Shots paths and then the one Camera image, in the order they were
        // picked.
        assertTrue(images.contains(paths[0]) && images.contains(paths[3]));
        assertTrue(images.get(2).contains("/Camera/"));
    }
}
