package com.ixvatro.gov.mvp.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * All of one local category ("categoryId", titled "categoryName"), opened from its title row in a
 * local list: the news module's category list in its local mode (type 0).
 */
@Route(path = "/gov/local_more")
public class GovLocalMoreActivity extends GovLocalActivity {

    @Override
    protected String listPath(Bundle bundle) {
        bundle.putInt("type", 0);
        return "/news/gov_detail_category_news";
    }
}
