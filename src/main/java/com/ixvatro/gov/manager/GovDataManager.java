/*
 * Declares an empty public class with no fields and no methods.
 */
package com.ixvatro.gov.manager;

public class GovDataManager {

}
