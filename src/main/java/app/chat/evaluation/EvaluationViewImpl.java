/*
 * Builds the evaluation screen from the activity_ed_cal layout and keeps its views as public
 * fields that the callbacks and listeners in this package read and write directly. The constructor
 * looks up the views, styles the end-call area, sets click listeners, and loads texts and icons
 * from ResourceManager. showRecommendList later hides the first scene, shows the second and fills
 * the tag list.
 */
package app.chat.evaluation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.TagAdapter;
import app.loader.ResourceManager;
import app.ui.UiUtils;

import com.miritix.base.view.BaseAty;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixrorex.chat.R;

import java.util.ArrayList;

public final class EvaluationViewImpl implements EvaluationView{
	public BaseAty activity;
	public View rootView;
	public TextView durationView;
	public ImageView avatarView;
	public TextView nicknameView;
	public View emptyView;
	public RecyclerView recommendRecycler;
	public RecyclerView tagRecycler;
	/**
	 * Replaced on each showRecommendList call.
	 */
	public TagAdapter adapter;
	public View sceneOneView;
	public View sceneTwoView;
	public ImageView goodView;
	public ImageView badView;
	public TextView confirmView;
	public TextView anotherView;
	/**
	 * Not set here. It must be assigned before the bad-rating view is clicked, because that click
	 * calls setEvaluateEnabled on it.
	 */
	public EvaluationPresenter listener;

	public EvaluationViewImpl(BaseAty param1) {

		activity = param1;
		// Inflated with a null parent, so rootView is not attached to anything yet and the caller
		// must attach it.
		rootView = LayoutInflater.from(param1).inflate(R.layout.activity_ed_cal, null, false);
		durationView = rootView.findViewById(R.id.duration);
		avatarView = rootView.findViewById(R.id.avatar);
		nicknameView = rootView.findViewById(R.id.nickname);
		emptyView = rootView.findViewById(R.id.empty);
		recommendRecycler = rootView.findViewById(R.id.recommend_recycler);
		tagRecycler = rootView.findViewById(R.id.tag_recycler);
		sceneOneView = rootView.findViewById(R.id.evaluate_scene_1);
		sceneTwoView = rootView.findViewById(R.id.evaluate_scene_2);
		goodView = rootView.findViewById(R.id.iv_evaluate_good);
		badView = rootView.findViewById(R.id.iv_evaluate_bad);
		confirmView = rootView.findViewById(R.id.tv_evaluate_confirm);
		anotherView = rootView.findViewById(R.id.tv_try_another);

		Drawable bg = UiUtils.createTopRoundedDrawable((Context) activity, -1, 15);
		(rootView.findViewById(R.id.end_call)).setBackground(bg);
		// Each listener gets this view and kind 0, and the kind picks its action; for example,
		// EvaluationClickListener kind 0 turns evaluation off.
		confirmView.setOnClickListener(new MultiClickListener(this, 0));
		goodView.setOnClickListener(new DialogClickListener(this, 0));
		badView.setOnClickListener(new EvaluationClickListener(this, 0));
		emptyView.setOnClickListener(new ActionClickListener(this, 0));
		TextView tv2 = confirmView;
		ResourceManager manager = ResourceManager.INSTANCE;
		tv2.setText(manager.getString("next"));
		anotherView.setText(manager.getString("evaluation_title_another"));
		Drawable icon = manager.loadImage((Context) activity, "iyh_ic_evaluate_good_iyhh.png");
		goodView.setImageDrawable(icon);
		icon = manager.loadImage((Context) activity, "iyh_ic_evaluate_bad_iyhh.png");
		badView.setImageDrawable(icon);

}

	public final void showRecommendList(ArrayList list) {
		// Swaps the scenes so only the second one, which holds the tag list, is visible.
		sceneOneView.setVisibility(View.GONE);
		sceneTwoView.setVisibility(View.VISIBLE);
		adapter = new TagAdapter(activity, list);
		FlexboxLayoutManager flayout = new FlexboxLayoutManager(activity);
		flayout.setFlexDirection(0);
		flayout.setFlexWrap(1);
		flayout.setAlignItems(4);
		flayout.setJustifyContent(4);
		tagRecycler.setLayoutManager(flayout);
		tagRecycler.setAdapter(adapter);
	}
}
