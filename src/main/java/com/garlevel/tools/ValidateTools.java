package com.garlevel.tools;

/**
 * The rules the registration and message forms check: a login name of 4 to 20 letters, digits or
 * underscores, a password of 6 to 20 letters and digits, an 11-digit mobile number starting with 1.
 */
public class ValidateTools {

	public static boolean userNameValidate(String name) {
		return name != null && name.matches("[A-Za-z0-9_]{4,20}");
	}

	public static boolean passwordValidate(String password) {
		return password != null && password.matches("[A-Za-z0-9]{6,20}");
	}

	public static boolean phoneValidate(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}
}
