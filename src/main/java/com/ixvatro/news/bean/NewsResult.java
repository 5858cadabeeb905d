package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.Page;

/**
 * 新闻列表（置顶、头条、列表、栏目信息）. 可放进 Bundle 交给短视频页继续翻页.
 */
public class NewsResult extends BaseResult implements Parcelable {
    private NewsGroup data;

    public NewsResult() {
    }

    protected NewsResult(Parcel in) {
        setCode(in.readInt());
        setMsg(in.readString());
        setPage((Page) in.readParcelable(Page.class.getClassLoader()));
        setMore(in.readByte() != 0);
        data = in.readParcelable(NewsGroup.class.getClassLoader());
    }

    public NewsGroup getData() {
        return data;
    }

    public void setData(NewsGroup data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getCode());
        dest.writeString(getMsg());
        dest.writeParcelable(getPage(), flags);
        dest.writeByte((byte) (isMore() ? 1 : 0));
        dest.writeParcelable(data, flags);
    }

    public static final Creator<NewsResult> CREATOR = new Creator<NewsResult>() {
        @Override
        public NewsResult createFromParcel(Parcel source) {
            return new NewsResult(source);
        }

        @Override
        public NewsResult[] newArray(int size) {
            return new NewsResult[size];
        }
    };
}
