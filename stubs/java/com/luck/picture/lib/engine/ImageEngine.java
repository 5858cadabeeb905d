// Stand-in for PictureSelector 2.x (com.luck.picture.lib.engine.ImageEngine): how the app loads a picked
// file's image into a view.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadGridImage(Context context, String url, ImageView imageView);
}
