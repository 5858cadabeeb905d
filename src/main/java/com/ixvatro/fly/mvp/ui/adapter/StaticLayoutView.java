/*
 * Declares an empty package-private class with no members.
 */
package com.ixvatro.fly.mvp.ui.adapter;

class StaticLayoutView {

}
