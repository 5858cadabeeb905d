package com.ixvatro.gov.mvp.ui.activity;

import static com.ixvatro.gov.GovTests.row;
import static com.ixvatro.gov.GovTests.texts;
import static com.ixvatro.gov.GovTests.waitFor;
import static com.ixvatro.gov.GovTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.gov.GovTests;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.GovSubmitDT;
import com.ixvatro.gov.bean.result.GovSubmitResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.commonsdk.http.Api;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Apply for an organisation account in steps (type; contact details and licence photo; the
 * review status), then find the status the server keeps on the next "入驻".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1000dp")
public class ApplyForAccountTest {
    @BeforeClass
    public static void backend() {
        GovTests.server();
    }

    @Test
    public void applyInStepsThenSeeTheReviewStatus() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The type step ("入驻" opens it for a user with no application yet).
        GovStepReplyTypeActivity type = Robolectric.buildActivity(GovStepReplyTypeActivity.class).setup().get();
        waitFor("the types", () -> texts(type).contains("Public service"));
        assertFalse(type.findViewById(R.id.submit).isEnabled());
        row(withText(type.getWindow().getDecorView(), "Public service")).performClick();
        type.findViewById(R.id.submit).performClick();
        Intent infoIntent = shadowOf(type).getNextStartedActivityForResult().intent;
        assertEquals(GovStepReplyInfoActivity.class.getName(), infoIntent.getComponent().getClassName());

        // Contact details and the licence photo; submit opens only when all are given.
        GovStepReplyInfoActivity info = Robolectric.buildActivity(GovStepReplyInfoActivity.class, infoIntent).setup().get();
        ((EditText) info.findViewById(R.id.name)).setText("Harbin Library");
        ((EditText) info.findViewById(R.id.master)).setText("Li Wei");
        ((EditText) info.findViewById(R.id.phone)).setText("13900000012");
        info.findViewById(R.id.checkTv).performClick();
        assertFalse(info.findViewById(R.id.submit).isEnabled());
        info.findViewById(R.id.imglay).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull("the picker", picker);
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(photo())));
        assertTrue(info.findViewById(R.id.submit).isEnabled());
        info.findViewById(R.id.submit).performClick();
        waitFor("the submission", () -> shadowOf(info).peekNextStartedActivityForResult() != null);
        Intent resultIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        GovSubmitResult submitted = resultIntent.getParcelableExtra("data");
        assertTrue(submitted.isCheckIng());

        GovStepSubmitResultActivity result = Robolectric.buildActivity(GovStepSubmitResultActivity.class, resultIntent).setup().get();
        assertTrue(texts(result).contains("申请已经提交成功,请等待后台审核!"));

        // The server keeps it under review: the check "入驻" makes finds it, with its photo uploaded.
        final List<GovSubmitDT> last = new ArrayList<>();
        Api.getDefault(GovApiService.class).checkSubmit("").subscribe(last::add, e -> { });
        waitFor("the check", () -> !last.isEmpty());
        assertEquals(submitted.getId(), last.get(0).getData().getId());
        assertTrue(last.get(0).getData().isCheckIng());
        JsonObject stored = GovTests.server().lastApplication("");
        assertEquals("Harbin Library", stored.get("name").getAsString());
        assertTrue(stored.get("attachment").getAsString(), stored.get("attachment").getAsString().contains("/media/upload/"));
    }

    private static LocalMedia photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        return media;
    }
}
