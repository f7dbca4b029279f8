/*
 * Opens a user's detail page and keeps a DetailHelper set up for whichever user id the current
 * intent carries. startDetail launches the activity from the top activity, passing the id and the
 * call source as extras, and logs a client event. onCreate and onNewIntent both run setup, read
 * the id and register it for page logging. onNewIntent does this only when the id changes, and
 * exceptions in either are printed rather than thrown.
 */
package com.miritix.biz.business.detail.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.net.EventType;
import app.net.KeepAliveStrategy;
import app.pagelog.PageLogConfig;
import app.payresult.DetailHelper;

import com.miritix.base.App;
import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;
import com.ov.base.log.ClientEvent;

public class IyhDetailAty extends BaseAty {

  public DetailHelper presenter = new DetailHelper();

  public String userId;

  public static void startDetail(int newCallSource, String userId){
    // Nothing is started or logged when there is no top activity or when the id is null or empty.
    if(App.getTopActivity()==null)return;
    if(TextUtils.isEmpty(userId)) {
      return;
    }
    Intent intent = new Intent(App.getTopActivity(), IyhDetailAty.class);
    intent.putExtra("user_id",userId);
    intent.putExtra("new_call_source_key",newCallSource);
    App.getTopActivity().startActivity(intent);
    ClientEvent clientEvent=new ClientEvent();
    clientEvent.setEvent("detail");
    clientEvent.setExtData("open");
    clientEvent.setExtData1(userId);
    KeepAliveStrategy.log(EventType.ClientEvent,clientEvent);
  }

  @Override
  @Subscribe
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      presenter.setup(this);
      userId = getIntent().getStringExtra("user_id");
      PageLogConfig.setBroadcasterForPage(IyhDetailAty.class, userId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    String newUserId = intent.getStringExtra("user_id");
    if (!TextUtils.equals(userId, newUserId)) {
      // setIntent has to come first because the lines below read the id back through getIntent.
      setIntent(intent);
      try {
        presenter.setup(this);
        userId = getIntent().getStringExtra("user_id");
        PageLogConfig.setBroadcasterForPage(IyhDetailAty.class, userId);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  @Override
  public final void onResume() {
    super.onResume();
  }
}
