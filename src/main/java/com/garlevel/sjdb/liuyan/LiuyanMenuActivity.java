/*
 * Menu screen for messages: it shows TouSuFragment in the tab_content container and offers three
 * buttons that open message submission, the user's own messages and the review list. Each button
 * first calls Tools.getUserInfo and opens LoginActivity instead when it returns null, so these
 * buttons reach their target screens only when user info is present.
 */
package com.garlevel.sjdb.liuyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.garlevel.zslj.user.LoginActivity;

public class LiuyanMenuActivity extends FragmentActivity {
    View btn_submitLiuyan,btn_myLiuyan,btn_review;
    FragmentTransaction transaction;// fragment的事务
    FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("进入TouSuActivity");
        setContentView(R.layout.activity_liuyan_menu);
        // The support manager is needed because the fragment is added through this support-library
        // FragmentActivity.
        manager = getSupportFragmentManager();
        btn_submitLiuyan = findViewById(R.id.btn_submitLiuyan);
        btn_myLiuyan = findViewById(R.id.btn_myLiuyan);
        btn_review = findViewById(R.id.btn_review);
        transaction = manager.beginTransaction();
        TouSuFragment fragment = new TouSuFragment();
        // Adds the fragment only on first creation; after recreation the manager restores it.
        if (savedInstanceState == null) {
            transaction.add(R.id.tab_content, fragment).commit();
        }

        btn_submitLiuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("btn_submitLiuyan.onclick");
                // Submitting needs stored user info; when getUserInfo returns null the login
                // screen opens instead and the submit screen is not started.
                if (Tools.getUserInfo(LiuyanMenuActivity.this) == null) {
                    Intent intent = new Intent(getApplicationContext(),
                            com.garlevel.zslj.user.LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The launch is wrapped so a failure to start the submit screen is printed
                    // rather than ending the menu.
                    try {
                        Intent intent = new Intent(LiuyanMenuActivity.this,
                                SubmitLiuyanActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        btn_myLiuyan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same login gate as the submit button, leading to the user's own message list
                // when user info exists.
                if (Tools.getUserInfo(LiuyanMenuActivity.this) == null) {
                    System.out.println("用户没有登录");
                    startActivity(new Intent(LiuyanMenuActivity.this, LoginActivity.class));
                } else {
                    try {
                        System.out.println("进入我的留言界面");
                        Intent intent = new Intent(LiuyanMenuActivity.this,
                                MyLiuyanActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        btn_review.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same gate before the review list; the check runs on every tap, so logging in
                // elsewhere and coming back makes the button work without recreating this screen.
                if (Tools.getUserInfo(LiuyanMenuActivity.this) == null) {
                    System.out.println("用户没有登录");
                    startActivity(new Intent(LiuyanMenuActivity.this, LoginActivity.class));
                } else {
                    try {
                        System.out.println("进入留言审核界面");
                        Intent intent = new Intent(LiuyanMenuActivity.this,
                                LiuyanReviewListActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads the person type chosen on the selection screen each time this screen comes to the
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int personType = PublicValue.personType;
    }
}
