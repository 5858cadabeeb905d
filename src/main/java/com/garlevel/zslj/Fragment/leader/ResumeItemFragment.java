/*
 * Shows the leader's record text, read from the "leader" argument, in a TextView, and shows a
 * placeholder label when that text is null or empty.
 */
package com.garlevel.zslj.Fragment.leader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlevel.domain.Leader;
import com.garlevel.sjdb.R;

@SuppressLint("HandlerLeak")
public class ResumeItemFragment extends Fragment {
    private Leader leader;
    private TextView textView_leadersummary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
            Bundle bundle) {
        Bundle bundle2 = this.getArguments();
        // The arguments must hold a Leader under "leader"; any other type fails the cast.
        leader = (Leader) bundle2.getSerializable("leader");
        View view = inflater.inflate(R.layout.resum_item, group, false);
        textView_leadersummary = (TextView) view
                .findViewById(R.id.textView_leadersummary);
        if (leader.getRecorde() != null && !leader.getRecorde().equals("")) {
            
            textView_leadersummary.setText(leader.getRecorde());
        } else {
            textView_leadersummary.setText("暂 无 履 历");
        }
        // Lets the text scroll inside the TextView when it is longer than the view.
        textView_leadersummary.setMovementMethod(new ScrollingMovementMethod());
        return view;
    }
    
}
