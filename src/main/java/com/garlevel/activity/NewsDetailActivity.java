package com.garlevel.activity;

/**
 * A text news item. It is shown by the article screen of the voice news (the detail template
 * with read-aloud, comments, collecting and sharing), which takes the same extras.
 */
public class NewsDetailActivity extends VoiceNewsDetailActivity {
}
