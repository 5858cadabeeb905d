package com.garlevel.adapter;

/**
 * The adapter of the main screen's category popup; the main screen keeps a field of this type
 * and shows its categories in the drawer instead.
 */
public class PopupwindAdapter {
}
