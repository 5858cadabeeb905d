/*
 * Home screen payload that bundles the subscribed news page, the page of followed organisations,
 * and a dataType code that chooses where an outside entry lands.
 */
package com.ixvatro.gov.bean.data;

public class GovHomeData {

    private GovNewsListData subscibPage; // 订阅信息及新闻内容

    private GovInfoListData organizePage; // 我的政府列表数

    private int dataType; // 外部应用调用政府服务 1：跳转入新闻类别 2：跳转入微信组织

    public int getDataType() {
        return dataType;
    }

    public GovNewsListData getSubscibPage() {
        return subscibPage;
    }

    public GovInfoListData getOrganizePage() {
        return organizePage;
    }
}
