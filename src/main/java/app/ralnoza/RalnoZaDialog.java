/*
 * Bottom sheet that shows the goods offered through an invitation channel key. onCreate sets the
 * sheet theme and sends the goods request, and its ChannelCallback fills recyclerView when the
 * response arrives. onCreateView binds the header texts to localized strings and the user's
 * nickname, then sizes and lays out the list.
 */
package app.ralnoza;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.loader.ResourceManager;
import app.usercenter.SpaceItemDecoration;

import api.UserRequests;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixrorex.chat.R;

public final class RalnoZaDialog extends BottomSheetDialogFragment {

  /**
   * Key sent with the goods request. It stays null when the sheet was built with the no-argument
   * constructor.
   */
  public String channelKey;

  // item列表
  public RecyclerView recyclerView;
  // 优惠来自你
  public AppCompatTextView specialText;
  // 名字
  public AppCompatTextView nameText;
  // 到账
  public AppCompatTextView getText;
  // 更多
  public AppCompatTextView moreText;

  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.play_dialog_fgm, container, false);

    recyclerView = view.findViewById(R.id.py_dl_rc);
    specialText = view.findViewById(R.id.py_dl_special_tv);
    nameText = view.findViewById(R.id.py_dl_name_tv);
    getText = view.findViewById(R.id.py_dl_get_tv);
    moreText = view.findViewById(R.id.py_dl_more_tv);

    this.specialText.setText(ResourceManager.INSTANCE.getString("special_offer_from"));
    this.nameText.setText(AccountManager.getNickname2());
    this.getText.setText(ResourceManager.INSTANCE.getString("get"));
    this.moreText.setText(ResourceManager.INSTANCE.getString("more_coins"));

    // The list height is the display height divided by 2.5; for example, 2000 px gives 800 px.
    recyclerView.getLayoutParams().height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2.5);

    LinearLayoutManager ch_manager = new LinearLayoutManager(getContext());
    recyclerView.addItemDecoration(new SpaceItemDecoration());
    ch_manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(ch_manager);

    return view;
  }

  public RalnoZaDialog(String channelKey) {
    this.channelKey = channelKey;
  }

  /** The system's constructor when it recreates the sheet. */
  public RalnoZaDialog() {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

    // The request is sent here, before onCreateView runs. ChannelCallback touches recyclerView
    // only once the response arrives.
    UserRequests.fetchGoodsByInvitation(this.channelKey, new ChannelCallback(this));
  }
}
