package com.ixvatro.comment;

import static com.ixvatro.usercenter.UserTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.comment.mvp.ui.activity.CommentEditActivity;
import com.ixvatro.comment.mvp.ui.activity.CommentListActivity;
import com.ixvatro.comment.mvp.ui.activity.MyCommentActivity;
import com.ixvatro.usercenter.UserTests;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

/**
 * A logged-in reader writes a comment with a picture (empty text refused), it shows in the
 * article's comment list and is liked; another reader replies to it; the author sees it under my
 * comments and the reply under the replies to me, and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (instrumentedPackages), so ImageView takes this test's shadow whatever ran before
@Config(application = BaseApplication.class, shadows = CommentTest.ShadowFileImageView.class,
        instrumentedPackages = "com.luck.picture.lib.entity")
public class CommentTest {

    @BeforeClass
    public static void backend() {
        UserTests.server();
    }

    @Test
    public void writeWithPictureListLikeReplyAndDelete() throws Exception {
        BackendServer server = UserTests.server();
        UserTests.images();
        UserTests.login(server, "13900000041");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // The editor as an article page opens it (CommentManager's extras, pictures allowed).
        Intent open = new Intent().putExtra("articleId", "205").putExtra("sysCode", "article")
                .putExtra("categoryId", "1").putExtra("showAddPic", true);
        CommentEditActivity editor = Robolectric.buildActivity(CommentEditActivity.class, open).setup().get();
        editor.findViewById(R.id.save).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        pickPicture(editor, "bridge.png");
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img).getVisibility());
        ((EditText) editor.findViewById(R.id.edit)).setText("A fine bridge");
        editor.findViewById(R.id.save).performClick();
        waitFor(editor::isFinishing);
        String echo = shadowOf(editor).getResultIntent().getStringExtra("data");
        assertTrue(echo, echo.contains("/media/upload/"));

        // The article's comment list shows it; a like is counted by the server.
        Intent listIntent = new Intent().putExtra("articleId", "205").putExtra("sysCode", "article").putExtra("categoryId", "1");
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, listIntent).setup().get();
        waitFor(() -> texts(list).contains("A fine bridge"));
        View row = row(list.getWindow().getDecorView(), "A fine bridge");
        row.findViewById(R.id.praise_layout).performClick();
        CommentListActivity again = Robolectric.buildActivity(CommentListActivity.class, listIntent).setup().get();
        waitFor(() -> texts(again).contains("A fine bridge")
                && "1".equals(((TextView) row(again.getWindow().getDecorView(), "A fine bridge").findViewById(R.id.phraiseNum)).getText().toString()));

        // Another reader replies from the list (a tap on the row opens the editor for a reply).
        UserTests.login(server, "13900000042");
        row(again.getWindow().getDecorView(), "A fine bridge").performClick();
        Intent reply = shadowOf(again).getNextStartedActivityForResult().intent;
        assertTrue(reply.getBooleanExtra("isReply", false));
        CommentEditActivity replying = Robolectric.buildActivity(CommentEditActivity.class, reply).setup().get();
        ((EditText) replying.findViewById(R.id.edit)).setText("Agreed");
        replying.findViewById(R.id.save).performClick();
        waitFor(replying::isFinishing);

        // The author: my comments and the replies to me; deleting one.
        UserTests.login(server, "13900000041");
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        Fragment my = mine.getSupportFragmentManager().getFragments().get(0);
        Fragment replies = mine.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> texts(my.getView()).contains("A fine bridge") && texts(replies.getView()).contains("Agreed"));
        assertFalse(texts(my.getView()).contains("Agreed"));
        row(my.getView(), "A fine bridge").performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(my.getView()).contains("A fine bridge"));
        CommentListActivity after = Robolectric.buildActivity(CommentListActivity.class, listIntent).setup().get();
        waitFor(() -> texts(after).contains("Agreed"));
        // only the reply's quote of it is left
        assertEquals(1, Collections.frequency(texts(after), "A fine bridge"));
    }

    @Test
    public void aFailedPictureUploadLetsTheReaderTryAgain() throws Exception {
        BackendServer server = UserTests.server();
        UserTests.login(server, "13900000041");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent open = new Intent().putExtra("articleId", "205").putExtra("sysCode", "article")
                .putExtra("categoryId", "1").putExtra("showAddPic", true);
        CommentEditActivity editor = Robolectric.buildActivity(CommentEditActivity.class, open).setup().get();
        File picture = pickPicture(editor, "gone.png");
        ((EditText) editor.findViewById(R.id.edit)).setText("A fine bridge");
        // the picture can no longer be read, so its upload fails
        assertTrue(picture.delete());
        editor.findViewById(R.id.save).performClick();
        assertFalse(editor.findViewById(R.id.save).isEnabled());
        // the failure is told and the save button works again
        waitFor(() -> editor.findViewById(R.id.save).isEnabled());
        assertEquals(editor.getString(R.string.text_submit_comment_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    /** Adds a picture (a small PNG named name) through the editor's picker; returns its file. */
    private static File pickPicture(CommentEditActivity editor, String name) throws Exception {
        editor.findViewById(R.id.add_pic).performClick();
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        File picture = new File(editor.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        return picture;
    }

    /**
     * Robolectric's ImageDecoder (sdk 35) cannot read a file: a file URI shown in an ImageView is
     * decoded with BitmapFactory instead.
     */
    @Implements(android.widget.ImageView.class)
    public static class ShadowFileImageView extends org.robolectric.shadows.ShadowView {
        @RealObject
        private android.widget.ImageView real;

        @Implementation
        protected void setImageURI(android.net.Uri uri) {
            real.setImageBitmap(android.graphics.BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    /** The list row (a child of the list) holding this text. */
    private static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits with the clock moving, as lists start loading after a short delay. */
    private static void waitFor(Callable<Boolean> condition) {
        UserTests.waitFor("the screen", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }
}
