/*
 * Adapter that turns a list of TouSuBean records into baoliao_item rows, reusing row views through
 * a Holder kept as the view tag. Each row shows the creation date as year/month/day, the id, title
 * and type name. The constructor's isPublic flag picks between a relative age and the audit state
 * plus target name. The date helpers parse createTime as "yyyy-MM-dd HH:mm:ss", and on a parse
 * failure fall back to today's year, month or day.
 */
package com.garlevel.sjdb.liuyan;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TouSuAdapter extends BaseAdapter {	

	Context context;
	List<TouSuBean> list;
	LayoutInflater inflater;
	Typeface typeface;
	/**
	 * True shows the relative time; false shows the audit flag and target person.
	 */
	boolean isPublic;

	public TouSuAdapter(Context context, List<TouSuBean> data,boolean isPublic) {
		this.context = context;
		list = data;
		inflater = LayoutInflater.from(context);
		this.isPublic = isPublic;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		if (list != null && list.size() > 0) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Callers needing a bean must read list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.baoliao_item, null);
			holder = new Holder();
			holder.date = (TextView) convertView.findViewById(R.id.baoliao_date);
			holder.id = (TextView) convertView.findViewById(R.id.baoliao_id);
			holder.time = (TextView) convertView.findViewById(R.id.baoliao_time);
			holder.title = (TextView) convertView.findViewById(R.id.baoliao_title);
			holder.digest = (TextView) convertView.findViewById(R.id.baoliao_digest);
			holder.flag = (TextView) convertView.findViewById(R.id.baoliao_flag);
			holder.type = (TextView) convertView.findViewById(R.id.tv_liuyanType);
			holder.tv_targetperson = (TextView) convertView.findViewById(R.id.tv_targetperson);
		} else {
			// The tag is set at the end of every getView, so a recycled view always carries its
			// Holder.
			holder = (Holder) convertView.getTag();
		}
		holder.date.setText(getYear(position) + "/" + getMonth(position) + "/" + getDay(position));
		holder.id.setText("[" + list.get(position).getId() + "]");
		holder.time.setText(getHour(position));
		holder.title.setText(list.get(position).getTitle());
		holder.digest.setVisibility(View.GONE);
		// isAudit 1 gives the audited label; any other value gives the unaudited one.
		holder.flag.setText(list.get(position).getIsAudit() == 1 ? "已审核" : "未审核");
		
		if (isPublic){
			holder.time.setVisibility(View.VISIBLE);
			holder.flag.setVisibility(View.GONE);
			holder.tv_targetperson.setVisibility(View.GONE);
		}else {
			holder.time.setVisibility(View.GONE);
			holder.flag.setVisibility(View.VISIBLE);
			holder.tv_targetperson.setVisibility(View.VISIBLE);
			// personType must be a valid index into liuyanTargetNames.
			holder.tv_targetperson.setText(PublicValue.liuyanTargetNames[list.get(position).getPersonType()]);
		}
		// Requires getComplaintType() to be non-null for every bean.
		holder.type.setText("[" + list.get(position).getComplaintType().getTypeName() + "]");// 留言类型
		convertView.setTag(holder);
		return convertView;
	}

	class Holder {
		TextView date;
		TextView id;
		TextView time;
		TextView title;
		TextView digest;
		TextView flag;
		TextView type;
		TextView tv_targetperson;
	}

	/**
	 * 返回年份
	 */
	@SuppressWarnings("deprecation")
	public String getYear(int position) {
		// Date.getYear counts years since 1900, hence the +1900 below.
		int year = new Date().getYear();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			if (list != null) {
				Date date = sdf.parse(list.get(position).getCreateTime());
				year = date.getYear();
			}
		} catch (ParseException e) {
			year = new Date().getYear();
		}
		year += 1900;
		return String.valueOf(year);
	}

	/**
	 * 返回月份
	 */
	@SuppressWarnings("deprecation")
	public String getMonth(int position) {
		// Date.getMonth is zero-based; the +1 below turns January's 0 into 1.
		int month = new Date().getMonth();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			if (list != null) {
				Date date = sdf.parse(list.get(position).getCreateTime());
				month = date.getMonth();
			}
		} catch (ParseException e) {
			month = new Date().getMonth();
		}
		month += 1;
		return String.valueOf(month);
	}

	/**
	 * 返回天
	 */
	@SuppressWarnings("deprecation")
	public String getDay(int position) {
		// getDate is already the 1-based day of month; values are not zero-padded.
		int day = new Date().getDate();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			if (list != null) {
				Date date = sdf.parse(list.get(position).getCreateTime());
				day = date.getDate();
			}
		} catch (ParseException e) {
			day = new Date().getDate();
		}
		return String.valueOf(day);
	}

	/**
	 * 返回小时
	 */
	@SuppressWarnings("deprecation")
	public String getHour(int position) {
		// Minutes from createTime to now. Examples: 0, 1 or a negative value gives the one-minute
		// label, 45 gives 45 minutes, and 150 gives 150/60 = 2 hours. 1440 or more gives 24+ hours
		// and falls through to a plain date. Any exception, including a parse failure, returns the
		// empty initial string.
		Date date = new Date();
		long lineTime = date.getTime();
		String hour = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = sdf.parse(list.get(position).getCreateTime());
			long feedTime = date.getTime();
			int minutes = (int) ((lineTime - feedTime) / 1000 / 60);
			if (minutes <= 1) {
				hour = "1分钟前";
			} else if (1 < minutes && minutes < 60) {
				hour = minutes + "分钟前";
			} else if ((minutes / 60) < 24) {
				int hours = minutes / 60;
				hour = hours + "小时前";
			} else {
				// Re-parses createTime and keeps only the date part.
				hour = new SimpleDateFormat("yyyy-MM-dd").format(sdf.parse(list.get(position).getCreateTime()));
			}

		} catch (Exception e) {
			// 未知错误
			e.printStackTrace();
		}
		return hour;
	}
}
