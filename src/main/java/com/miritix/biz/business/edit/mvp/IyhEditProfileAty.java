/*
 * Hosts the edit-profile screen. An EditProfileHolder made in the constructor keeps the
 * EditProfileView and EditProfilePresenter that onCreate creates and links to each other.
 * onActivityResult forwards picker results to the presenter's MediaUploader along with a newly
 * created avatar file.
 */
package com.miritix.biz.business.edit.mvp;

import android.content.Intent;
import android.os.Bundle;

import editprofile.EditProfileHolder;

import app.profile.EditProfilePresenter;
import app.ui.StatusBarUtils;
import app.upload.MediaUploader;

import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;

public class IyhEditProfileAty extends BaseAty {

  public EditProfileHolder holder;

  public IyhEditProfileAty() {
    this.holder = new EditProfileHolder();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    EditProfilePresenter presenter = this.holder.presenter;
    // The result is dropped when onCreate has not set a presenter yet or the presenter has no
    // uploader.
    if (presenter != null) {
      MediaUploader uploader = presenter.mUploader;
      if (uploader != null) {
        uploader.handleSelectResult(requestCode, data, presenter.createAvatarFile());
      }
    }
  }

  @Override
  @Subscribe
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EditProfileHolder editHolder = this.holder;
    EditProfileView view = editHolder.view = new EditProfileView(this);
    EditProfilePresenter presenter = editHolder.presenter = new EditProfilePresenter(this, view);
    // The view gets its presenter before it becomes the content view, so its listeners have one by
    // the time they can be clicked.
    editHolder.view.setPresenter(presenter);
    setContentView(editHolder.view);
    StatusBarUtils.setStatusBarColor2(this, 0);
    StatusBarUtils.setLightStatusBar(this.getWindow(), true);
  }
}
