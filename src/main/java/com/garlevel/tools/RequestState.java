/*
 * Declares an enum of three constants with no fields or methods.
 */
package com.garlevel.tools;

public enum RequestState {
	fsfs,fs,fsfss;

}
