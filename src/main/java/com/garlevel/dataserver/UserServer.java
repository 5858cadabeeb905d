package com.garlevel.dataserver;

import android.content.Context;

import com.garlevel.domain.Member;
import com.garlevel.tools.HttpTools;
import com.garlevel.tools.MD5;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.StringTools;
import com.garlevel.tools.Tools;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Members: log in, register, find a password. Passwords travel as their MD5 (the form the server
 * keeps them in), in a request's body, never in its address.
 */
public class UserServer {

	/** Logs in; the member is kept as the logged-in user. null when the login failed. */
	public Member userLogin(String memcode, String password, Context context) {
		Map<String, Object> form = new HashMap<String, Object>();
		form.put("memcode", memcode);
		form.put("password", MD5.md5(password));
		try {
			String json = HttpTools.httpPost(form, PublicValue.BASEURL + "member/login.do", true, "utf-8");
			JSONObject obj = new JSONObject(json);
			if (obj.getInt("ret") != 1)
				return null;
			Member member = new Gson().fromJson(obj.getJSONObject("data").toString(), Member.class);
			Tools.saveUserInfo(context, member);
			return member;
		} catch (Exception e) {
			return null;
		}
	}

	/** Registers (memcode, password as MD5, email, nickname, photo): {"ret":1|0,"msg":..}. */
	public String rigest(Map<String, Object> member) {
		try {
			return HttpTools.httpPost(member, PublicValue.BASEURL + "member/regist.do", true, "utf-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** Sends the password of the login name (URL-encoded) to its email: {"ret":1|0,"msg":..}. */
	public String findPwd(String memcode, String email) {
		return Tools.executeHttpGet(PublicValue.BASEURL + "member/findPwd.do?memcode=" + memcode + "&email="
				+ StringTools.URLEncoding(email, StringTools.UTF8));
	}
}
