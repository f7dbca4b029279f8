/*
 * Builds the edit-profile screen as a FrameLayout. The constructor inflates the layout into this
 * view, caches its child views, wires their click and text listeners, and fills the labels and the
 * back icon from ResourceManager. The setters push profile data in: avatar, about text, album
 * grid, language and nickname. setPresenter stores the presenter that the listeners reach through
 * this view. All listeners are created before any presenter is set, so presenter is still null
 * while the constructor runs.
 */
package com.miritix.biz.business.edit.mvp;

import com.ov.network.biz.entity.CommonBean2;

import com.ov.network.biz.entity.CommonBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recommend.GridSpacingDecoration;

import app.chat.evaluation.DialogClickListener;
import app.chat.evaluation.MultiClickListener;
import app.profile.ClickDispatcher;
import app.profile.ClickFinishListener;
import app.profile.AvatarClickListener;
import app.profile.EditProfilePresenter;
import app.profile.NameTextWatcher;
import app.profile.edit.MediaGridAdapter;
import app.ui.UiUtils;
import app.url.BaseView2;

import com.miritix.base.view.widget.IyhRoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ov.network.biz.entity.CommonBean.IyhMedia;
import com.ov.network.biz.entity.CommonBean2.IyhDefaultAvatar;
import com.ixrorex.chat.R;

import app.loader.ResourceManager;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.List;

import viewstyle.ViewStyler;

public class EditProfileView extends FrameLayout {
  public RecyclerView albumRecycler;
  public IyhRoundImageView avatarView;
  public TextView languageText;
  public EditText nicknameEdit;
  public View languageRow;
  public TextView birthText;
  public View birthRow;
  public ImageView backButton;
  public EditText aboutMeEdit;
  public View submitButton;
  public TextView aboutCountText;
  public MediaGridAdapter albumAdapter;
  public EditProfilePresenter presenter;
  public int maxAboutLength = 300;

  public EditProfileView(@NonNull Context context) {
    super(context);
    // Passing this as root attaches the layout to this view, and inflate then returns this same
    // view, so view.findViewById and findViewById search the same tree.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_edt, this);

   albumRecycler = view.findViewById(R.id.recycler);

    this.avatarView = view.findViewById(R.id.edit_avatar);
    this.languageText = view.findViewById(R.id.tv_edit_language);
    this.nicknameEdit = view.findViewById(R.id.et_edit_nickname);
    this.languageRow = view.findViewById(R.id.rl_edit_language);
    this.birthText = view.findViewById(R.id.tv_edit_birth);
    this.birthRow = view.findViewById(R.id.rl_edit_birth);
    this.backButton = view.findViewById(R.id.iv_back);
    this.aboutMeEdit = view.findViewById(R.id.et_about_me);
    this.submitButton = view.findViewById(R.id.tv_edit_submit);
    this.aboutCountText = view.findViewById(R.id.tv_about_count);
    aboutMeEdit.addTextChangedListener(new NameTextWatcher(this));
    // The counter starts at the current length over maxAboutLength, giving "0/300" for an empty
    // field; after that, NameTextWatcher receives this view on each text change.
    aboutCountText.setText(String.valueOf(aboutMeEdit.getText().length()) + "/" + maxAboutLength);

    // Each listener gets this view plus an int argument, and all are attached while presenter is
    // still null.
    birthRow.setOnClickListener(new ClickDispatcher(this, 0));
    avatarView.setOnClickListener(new AvatarClickListener(this));
    backButton.setOnClickListener(new ClickFinishListener(this, 0));
    submitButton.setOnClickListener(new MultiClickListener(this, 1));
    languageRow.setOnClickListener(new DialogClickListener(this, 1));

    ((TextView) view.findViewById(R.id.tv_birth_title)).setText(ResourceManager.INSTANCE.getString("date_of_birth"));
    ((TextView)view.findViewById(R.id.tv_edit_nickname)).setText(ResourceManager.INSTANCE.getString("nick_name"));
    ((TextView)view.findViewById(R.id.tv_edit_title)).setText(ResourceManager.INSTANCE.getString("edit_profile_title"));
    ((TextView)view.findViewById(R.id.tv_language_title)).setText(ResourceManager.INSTANCE.getString("edit_language"));
    backButton.setImageDrawable(ResourceManager.INSTANCE.loadImage(getContext(), "iyh_ic_back_3.png"));
    ((View)this.findViewById(R.id.rl_content)).setBackground(UiUtils.createRoundedDrawable(getContext(), ContextCompat.getColor(getContext(), R.color.color_wiU9zb), 10));
    ViewStyler.applyIconDirection(backButton);
  }

  public void setAvatar(CommonBean2.IyhDefaultAvatar avatar) {
    RequestManager requestManager = Glide.with(getContext());
    // The avatar's url is treated as a local file path, so it must name a file on the device.
    File file = new File(avatar.getUrl());
    RequestBuilder requestBuilder = requestManager.asDrawable();
    // Set the file as the request's model, then load it into the avatar view
    requestBuilder.load(file).into(this.avatarView);
  }

  public void setAboutMe(String aboutMe) {
    this.aboutMeEdit.setText(aboutMe);
  }

  public void setAlbum(List<CommonBean.IyhMedia> mediaList) {
    // Each call replaces any earlier adapter with a new one whose listener is an
    // EditProfileViewHolder bound to this view.
    this.albumAdapter = new MediaGridAdapter(getContext(), mediaList, new EditProfileViewHolder());
    // The grid has four columns, with 10 dp spacing converted to pixels for the decoration.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
    this.albumRecycler.setLayoutManager(layoutManager);
    // Each call adds another decoration without removing earlier ones, so calling setAlbum again
    // adds the spacing again.
    this.albumRecycler.addItemDecoration(new GridSpacingDecoration(UiUtils.dpToPx(getContext(), 10.0F)));
    this.albumRecycler.setAdapter(this.albumAdapter);
  }

  /**
   * The album adapter's listener. The grid's click listeners reach this view, and through it the
   * presenter as it is at click time, from here.
   */
  public final class EditProfileViewHolder implements MediaGridAdapter.MediaAdapterListener {
    public final EditProfileView view = EditProfileView.this;
  }

  public void setLanguage(String language) {
    this.languageText.setText(language);
  }

  public void setNickName(String nickName) {
    this.nicknameEdit.setText(nickName);
  }

  public void setPresenter(BaseView2 presenter) {
    // The cast throws ClassCastException when the BaseView2 passed in is not an
    // EditProfilePresenter.
    this.presenter = (EditProfilePresenter) presenter;
  }
}
