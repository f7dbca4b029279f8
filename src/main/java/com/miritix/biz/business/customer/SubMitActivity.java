/*
 * Suggestion form screen: the confirm button starts greyed and disabled and is enabled only while
 * the input holds text. The latest text is kept in inputText for the submit listener. The back
 * button and toolbar title are set up from loaded resources.
 */
package com.miritix.biz.business.customer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.loader.ResourceManager;
import androidx.core.content.ContextCompat;
import app.ui.StatusBarUtils;
import viewstyle.ViewStyler;
import dialog.BackClickListener;
import app.vip.ui.SubmitClickListener;

import com.miritix.base.App;
import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;
import com.ixrorex.chat.R;

public class SubMitActivity extends BaseAty {

    public ImageView backView;
    public EditText inputEdit;
    /**
     * Holds the current input, or "" after the field is emptied; it stays null until the first
     * edit.
     */
    public String inputText;

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_layout);
        backView = findViewById(R.id.iv_back);
        StatusBarUtils.setStatusBarColor2(SubMitActivity.this, ContextCompat.getColor(App.instance,R.color.color_J5j6Ah));
        backView.setImageDrawable(ResourceManager.INSTANCE.loadImage(this,"iyh_ic_back_3.png"));
        ViewStyler.applyIconDirection(backView);
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(ResourceManager.INSTANCE.getString("suggesion"));
        backView.setOnClickListener(new BackClickListener(this, 0));
        RelativeLayout submitRl = (RelativeLayout) findViewById(R.id.submit_rl);
        inputEdit = (EditText)findViewById(R.id.submit_et);
        RelativeLayout confirmLayout = findViewById(R.id.submit_confirm_rl);
        // Starts disabled, so an empty form cannot be submitted before any typing.
        confirmLayout.setBackground(getResources().getDrawable(R.drawable.shape_mn_cor_r30_disable));
        confirmLayout.setEnabled(false);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Background and enabled state are switched together, so the look always matches
                // whether a click is accepted.
                if(!TextUtils.isEmpty(s)){
                    inputText = s.toString();
                    confirmLayout.setBackground(getResources().getDrawable(R.drawable.shape_mn_cor_r30));
                    confirmLayout.setEnabled(true);
                }else{
                    confirmLayout.setBackground(getResources().getDrawable(R.drawable.shape_mn_cor_r30_disable));
                    confirmLayout.setEnabled(false);
                    inputText = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The submit listener gets this activity and the code 0.
        confirmLayout.setOnClickListener(new SubmitClickListener(this, 0));

    }


}
