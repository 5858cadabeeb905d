/*
 * Declares a static method that takes a context and a member; its body performs no work.
 */
package com.garlevel.tools;

import android.content.Context;

import com.garlevel.domain.Member;

public class LoginTools {

	public static void CyanLoad(Context ctx, Member user) {
	}


	
	

}
