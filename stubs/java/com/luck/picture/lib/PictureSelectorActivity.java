// Stand-in for PictureSelector 2.x's gallery screen (com.luck.picture.lib): a plain list of the device's
// media files (from MediaStore, newest first) of the kind asked for; a tap picks (single mode: picks and
// returns), "确定" returns the picked files with PictureSelector.putIntentResult (nothing until a file is
// picked), back cancels.
// It needs an <activity android:name="com.luck.picture.lib.PictureSelectorActivity"/> in the manifest.
package com.luck.picture.lib;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private final List<LocalMedia> media = new ArrayList<>();
    private ListView list;
    private boolean single;
    private int maxSelect;
    private int maxVideoSelect;
    private boolean withVideoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        single = getIntent().getIntExtra(PictureConfig.EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        maxSelect = single ? 1 : getIntent().getIntExtra(PictureConfig.EXTRA_MAX_SELECT, 9);
        maxVideoSelect = getIntent().getIntExtra(PictureConfig.EXTRA_MAX_VIDEO_SELECT, maxSelect);
        withVideoImage = getIntent().getBooleanExtra(PictureConfig.EXTRA_WITH_VIDEO_IMAGE, false);
        loadMedia();

        List<String> names = new ArrayList<>();
        for (LocalMedia m : media) {
            names.add(new File(m.getRealPath()).getName());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button ok = new Button(this);
        ok.setText("确定");
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        ArrayList<LocalMedia> preselected = getIntent().getParcelableArrayListExtra(PictureConfig.EXTRA_SELECTED);
        if (preselected != null) {
            for (LocalMedia p : preselected) {
                for (int i = 0; i < media.size(); i++) {
                    if (media.get(i).getRealPath().equals(p.getRealPath())) {
                        list.setItemChecked(i, true);
                    }
                }
            }
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (single) {
                    finishWith(picked());
                } else if (list.isItemChecked(position) && !allowed(position)) {
                    list.setItemChecked(position, false);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!picked().isEmpty()) {
                    finishWith(picked());
                }
            }
        });
    }

    /** the newly ticked item keeps within the limits (count, videos, no mixing unless allowed) */
    private boolean allowed(int position) {
        List<LocalMedia> picked = picked();
        int videos = 0;
        boolean mixed = false;
        String firstKind = null;
        for (LocalMedia m : picked) {
            boolean video = PictureMimeType.isHasVideo(m.getMimeType());
            videos += video ? 1 : 0;
            String kind = video ? "video" : "image";
            if (firstKind == null) {
                firstKind = kind;
            } else if (!firstKind.equals(kind)) {
                mixed = true;
            }
        }
        String message = null;
        if (picked.size() > maxSelect) {
            message = "最多可以选择" + maxSelect + "个";
        } else if (PictureMimeType.isHasVideo(media.get(position).getMimeType()) && videos > maxVideoSelect) {
            message = "最多可以选择" + maxVideoSelect + "个视频";
        } else if (mixed && !withVideoImage) {
            message = "不能同时选择图片和视频";
        }
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private List<LocalMedia> picked() {
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < media.size(); i++) {
            if (list.isItemChecked(i)) {
                picked.add(media.get(i));
            }
        }
        return picked;
    }

    private void finishWith(List<LocalMedia> picked) {
        setResult(RESULT_OK, PictureSelector.putIntentResult(picked));
        finish();
    }

    /** the files of the asked kind from MediaStore, keeping those that exist and fit the limits */
    private void loadMedia() {
        int mode = getIntent().getIntExtra(PictureConfig.EXTRA_CHOOSE_MODE, PictureMimeType.ofAll());
        boolean gif = getIntent().getBooleanExtra(PictureConfig.EXTRA_GIF, true);
        int videoMaxSecond = getIntent().getIntExtra(PictureConfig.EXTRA_VIDEO_MAX_SECOND, 0);
        float maxMb = getIntent().getFloatExtra(PictureConfig.EXTRA_MAX_FILE_MB, 0);
        String where;
        if (mode == PictureMimeType.ofImage()) {
            where = MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'image/%'";
        } else if (mode == PictureMimeType.ofVideo()) {
            where = MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'video/%'";
        } else if (mode == PictureMimeType.ofAudio()) {
            where = MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'audio/%'";
        } else {
            where = "(" + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'image/%' OR "
                    + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'video/%')";
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] columns = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};
        Cursor c;
        try {
            c = getContentResolver().query(uri, columns, where, null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        } catch (RuntimeException e) {
            c = null; // no storage permission: nothing to offer
        }
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext()) {
                String path = c.getString(0);
                String mime = c.getString(1);
                long size = c.getLong(2);
                long duration = c.isNull(3) ? 0 : c.getLong(3);
                if (path == null || mime == null || !new File(path).isFile()) {
                    continue;
                }
                if (!gif && mime.toLowerCase().contains("gif")) {
                    continue;
                }
                if (maxMb > 0 && size > maxMb * 1024 * 1024) {
                    continue;
                }
                if (videoMaxSecond > 0 && PictureMimeType.isHasVideo(mime) && duration > videoMaxSecond * 1000L) {
                    continue;
                }
                LocalMedia m = new LocalMedia();
                m.setPath(path);
                m.setRealPath(path);
                m.setMimeType(mime);
                m.setSize(size);
                m.setDuration(duration);
                media.add(m);
            }
        } finally {
            c.close();
        }
    }
}
